/*
 * Checks that no purchase can succeed on this host: every buy flow ends in send state 3, and
 * money, goods and weapon data stay as they were. The trial door stays shut unless a full version
 * is saved, and the daily reward is given once a day. The streak count resets after a gap of days.
 * The helpers buyFails, restart and today are shared with other tests. Because restart exits the
 * canvas and starts again, a value read after it is the one kept across a start.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Purchases on the J2ME host, the full-version check and the daily reward. */
public class PurchaseTest {

	/** Answers yes to the purchase of this type, which ends failed with no billing channel. */
	static void buyFails(int type) {
		// Waits for the purchase prompt in state 4,45, then checks that the prompt is for the
		// expected type before confirming.
		waitState(4, 45);
		assertEquals(type, GameLogic.smsType);
		press(-6);
		// Send state 3 is the failed end, and the next press leaves it.
		assertEquals("failed", 3, gL.sendState);
		press(-6);
	}

	static void restart() {
		canvas.exitGame();
		start();
	}

	static int today() {
		// Gives whole days since the epoch in local standard time. The raw offset shifts UTC
		// milliseconds to local time before dividing by 86,400,000 ms per day. Daylight saving is
		// not counted, because getRawOffset excludes it.
		return (int) ((System.currentTimeMillis() + java.util.TimeZone.getDefault().getRawOffset()) / 86400000L);
	}

	@Test
	public void eachPurchaseEndsFailedOnTheJ2meHostAndGrantsNothing() {
		newGame();
		int money = gL.player.money[0];
		press(35);
		SaveTest.pauseEntry(0);
		waitState(4, 40);
		// From the pause menu's first row, which is state 4,40, the touch at x 170 starts purchase
		// type 2 and the touch at x 320 starts type 3.
		touch(170, 190);
		buyFails(2);
		waitState(4, 40);
		touch(320, 190);
		buyFails(3);
		// The touch at x 470 opens a list in state 4,41. One move and a confirm there set
		// shortData[128] to 1 and start type 4.
		touch(470, 190);
		waitState(4, 41);
		press(-2);
		press(-6);
		assertEquals(1, gL.shortData[128]);
		buyFails(4);
		waitState(4, 41);
		press(-7);
		press(-7);
		press(-7);
		waitState(7, 0);
		// Money, the count of goods 27 and weapon data [0][3] must still hold their new-game
		// values.
		assertEquals(money, gL.player.money[0]);
		assertEquals(0, gL.goodsCounter[27]);
		assertEquals(-1, gL.weaponData[0][3]);

		// In room 1, standing at x 470 and pressing 5 starts purchase type 5, which must also
		// leave weaponData[9][0] at 0.
		door(600);
		gL.player.x = 470;
		sleep(300);
		press(53);
		buyFails(5);
		assertEquals(0, gL.weaponData[9][0]);
	}

	@Test
	public void theTrialDoorHoldsUnpaidAndOpensFromASavedPurchase() {
		newGame();
		gL.isFullVersion = false;
		gL.saveSetting();
		// Two doors reach room 2, where the door at 920 asks for purchase type 0 while the saved
		// flag is false.
		for (int x : new int[] { 600, 600 }) {
			door(x);
		}
		door(920);
		buyFails(0);
		waitState(7, 0);
		assertEquals(0, gL.sceneId);
		assertFalse(gL.isFullVersion);

		// With the flag saved as true, a restart must read it back, and the same path then reaches
		// scene 1 without asking.
		gL.isFullVersion = true;
		gL.saveSetting();
		restart();
		assertTrue(gL.isFullVersion);
		newGame();
		throughDoors(600, 600, 920);
		assertEquals(1, gL.sceneId);
	}

	@Test
	public void theDailyRewardWaitsForItsClaimAndFollowsTheKeptDate() {
		title();
		// A last day of yesterday with a count of 2 makes the reward due. Two restarts that never
		// reach play must leave it due and the count unchanged.
		gL.lastDay = today() - 1;
		gL.everydayCount = 2;
		gL.saveSetting();
		restart();
		restart();
		assertTrue("a start that never reached play keeps the reward", gL.isEveryday);
		assertEquals(2, gL.everydayCount);
		title();
		StartTest.choose("新的游戏");
		// menuType 1 here is the question asked when a save already exists.
		if (gL.menuType == 1) {
			press(-6);
		}
		press(-7);
		waitState(7, 46);
		int potions = gL.goodsCounter[16];
		// Claiming the reward in state 7,46 adds 3 of goods 16. After that, the next start finds
		// today already claimed.
		touch(300, 300);
		waitState(7, 0);
		assertEquals(potions + 3, gL.goodsCounter[16]);
		restart();
		assertFalse("once a day", gL.isEveryday);

		// A gap of five days resets the count to 1.
		gL.lastDay = today() - 5;
		gL.saveSetting();
		restart();
		assertEquals(1, gL.everydayCount);
	}
}
