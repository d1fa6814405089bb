/*
 * Exercises the save point, continuing from the title, a new game over an existing save, and every
 * reachable pause-menu entry. The helpers pauseEntry and toTitleByPause are also used by other
 * test classes. toTitleByPause goes through pause row 6 and its confirmation back to the title
 * screen, state 4,1.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The save point, continuing, a new game over a save, and the pause menu. */
public class SaveTest {

	@Before
	public void newGame() {
		Host.newGame();
	}

	/** Opens the pause menu by its touch icon and touches row i. */
	static void pauseEntry(int row) {
		if (!in(7, 2)) {
			touch(600, 30);
			waitState(7, 2);
		}
		// Rows start at y 96 and are 30 high, so the extra 15 touches the middle of a row: row 0
		// at 111, row 6 at 291.
		touch(320, 96 + 30 * row + 15);
	}

	static void toTitleByPause() {
		pauseEntry(6);
		waitState(7, 14);
		press(-6);
		waitState(4, 1);
	}

	@Test
	public void savingThenContinuingRestoresThePlaceAndTheStats() {
		door(600);
		gL.player.x = 180;
		gL.player.blood[0] = 10;
		gL.player.money[0] = 1000;
		// Pressing 5 at x 180 in room 1 uses the save point. It takes saveNeedMoney from the 1000
		// and refills blood to blood[1].
		press(53);
		waitState(7, 25);
		waitFor("the save", () -> gL.menuType == 1);
		assertTrue(gL.booSaveNeedMoney);
		assertEquals(gL.player.blood[1], gL.player.blood[0]);
		assertEquals(1000 - gL.saveNeedMoney, gL.player.money[0]);
		press(53);
		waitState(7, 0);
		int money = gL.player.money[0];
		// Money is zeroed after saving, so continuing must bring back the saved amount rather than
		// keep the live one.
		gL.player.money[0] = 0;
		toTitleByPause();
		// shortData[34] becomes 1 once a save exists, and choose uses it to pick which title label
		// list to search.
		assertEquals(1, gL.shortData[34]);
		StartTest.choose("继续游戏");
		waitState(7, 0);
		assertEquals(1, gL.roomId);
		assertEquals(180, gL.player.x);
		assertEquals(money, gL.player.money[0]);
	}

	@Test
	public void aNewGameOverASaveAsksAndClearsIt() {
		// rmsData(true, 1) writes a save directly, so the title asks before a new game. The first
		// answer declines and the second accepts, after which a restart finds no save.
		gL.rmsData(true, 1);
		toTitleByPause();
		StartTest.choose("新的游戏");
		assertEquals(1, gL.menuType);
		press(-7);
		assertEquals(0, gL.menuType);
		waitState(4, 1);
		StartTest.choose("新的游戏");
		press(-6);
		waitState(7, 0);
		PurchaseTest.restart();
		assertEquals("a restart finds no save", 0, gL.shortData[34]);
	}

	@Test
	public void eachPauseEntryReachesItsScreenAndComesBack() {
		press(35);
		waitState(7, 2);
		press(-2);
		assertEquals(1, gL.buttonState[0][0][0]);
		// Each entry holds a pause row followed by the state pair that row must reach.
		int[][] entries = { { 0, 4, 40 }, { 1, 7, 13 }, { 4, 4, 4 }, { 5, 4, 3 } };
		for (int[] e : entries) {
			pauseEntry(e[0]);
			waitState(e[1], e[2]);
			// The minimap (state 13) closes with key 0 and then needs # to reopen the pause menu.
			// The other screens go straight back to it.
			press(e[2] == 13 ? 48 : -7);
			if (e[2] == 13) {
				press(35);
			}
			waitState(7, 2);
		}
		pauseEntry(2);
		// Row 2 stays in the pause menu until the portable shop is owned.
		assertTrue("the shop is closed until bought", in(7, 2));
		pauseEntry(3);
		waitState(7, 0);
		press(35);
		press(-7);
		waitState(7, 0);
		pauseEntry(6);
		waitState(7, 14);
		press(-7);
		waitState(7, 2);
		press(-6);
		waitState(7, 14);
		press(-6);
		waitState(4, 1);
	}
}
