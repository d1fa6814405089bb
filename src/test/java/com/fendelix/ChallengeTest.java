/*
 * Before each test, a new game is taken to scene 12, the twisted space. Each test then enters a
 * boss or challenge room there and checks the records kept. The tests read and set game fields
 * directly: a large hurtTime keeps the player from harm, while zero hurtTime and one HP force a
 * death. The kill and closingPanels helpers press key 53 until the state they wait for appears.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Boss rooms, the challenges of the twisted space and the training zone. */
public class ChallengeTest {

	/** A new game, walked to the twisted space. */
	@Before
	public void toTwistedSpace() {
		Host.newGame();
		// These twenty-one doors lead from the start to scene 12.
		throughDoors(600, 600, 920, 920, 600, 920, 600, 920, 600, 920, 600, 920, 600, 920, 600, 920, 600, 920, 600, 920, 600);
		assertEquals(12, gL.sceneId);
	}

	/** Answers yes at the entry question standing at x. */
	static void enter(int x) {
		gL.player.x = x;
		// Event 235 showing, with shortData[44] at 1, is the entry question; key -6 answers yes.
		waitFor("the question", () -> gL.shortData[44] == 1 && gL.eventId[0] == 235);
		press(-6);
	}

	@Test
	public void aTimedBossShowsItsTipsAndTimesTheKillWithARecord() {
		door(1240);
		door(600);
		// State 7/31 is the boss tips panel. Key 53 closes it, and play resumes at 7/0 with
		// shortData[22] at 0.
		waitState(7, 31);
		assertEquals(24, gL.bossTips);
		press(53);
		waitState(7, 0);
		assertEquals(0, gL.shortData[22]);
		gL.player.hurtTime = 100000;
		kill(gL.enemy[0]);
		closingPanels("the kill time", () -> in(7, 33));
		assertEquals(1, gL.timeResult);
		// The kill time is saved as the record in shortRmsData[6], and timeResult reads 1.
		assertEquals(gL.killBossTime, gL.shortRmsData[6]);
		assertTrue(gL.killBossTime > 0);
	}

	@Test
	public void aChallengeScoresSucceedsAndFails() {
		int level = gL.player.level[0];
		enter(310);
		waitState(7, 32);
		// Inside the challenge the player's level reads 30. The player's own level returns
		// afterwards, one higher from the exp of the kills.
		assertEquals(30, gL.player.level[0]);
		press(-6);
		assertEquals(13, gL.sceneId);
		gL.player.hurtTime = 100000;
		for (com.fendelix.game.Enemy e : gL.enemy) {
			kill(e);
		}
		closingPanels("the results", () -> in(7, 34));
		int time = gL.ghostSpeedTime[0];
		assertTrue(time > 0);
		assertTrue("a first time shows as the best and a broken record", time < gL.ghostSpeedTime[1]);
		// The test waits until tipsCount[0] passes 70 before it confirms the results.
		waitFor("the results", () -> gL.tipsCount[0] > 70);
		press(53);
		closingPanels("play", () -> in(7, 0));
		assertEquals(12, gL.sceneId);
		assertEquals(time, gL.ghostSpeedTime[1]);
		assertEquals("the kills' exp levels up the player's own level", level + 1, gL.player.level[0]);
		// Exp needed is level times 100; for example, 500 at level 5.
		assertEquals(gL.player.level[0] * 100, gL.player.exp[1]);
		level++;

		// Stepping back to x 600 and waiting lets the question trigger again at x 310.
		gL.player.x = 600;
		sleep(300);
		enter(310);
		press(-6);
		// With no potion in goods slot 16, no hurtTime and one HP, touching the enemy kills the
		// player. The game then shows 7/26 with shortData[123] at 1.
		gL.goodsCounter[16] = 0;
		gL.player.hurtTime = 0;
		gL.player.blood[0] = 1;
		gL.player.x = gL.enemy[0].x - 40;
		waitState(7, 26);
		assertEquals(1, gL.shortData[123]);
		press(53);
		waitState(7, 0);
		assertEquals(12, gL.sceneId);
		assertEquals(level, gL.player.level[0]);
		assertEquals("a failure keeps the record", time, gL.ghostSpeedTime[1]);
	}

	/** Wins 完美无瑕 after taking the given damage, up to its results. */
	static void perfection(int damage) {
		enter(910);
		press(-6);
		assertEquals(26, gL.sceneId);
		gL.player.hurtTime = 100000;
		// The damage is added to the run's damage counter as if the player had taken it.
		gL.perfectionLeastDamage[0] += damage;
		for (com.fendelix.game.Enemy e : gL.enemy) {
			kill(e);
		}
		closingPanels("the results", () -> in(7, 34));
	}

	@Test
	public void aPerfectRunIsKeptAsTheBestAndUnlocksItsEnchantment() {
		perfection(0);
		assertTrue("a broken record", 0 < gL.perfectionLeastDamage[1]);
		press(53);
		closingPanels("play", () -> in(7, 0));
		assertEquals(0, gL.perfectionLeastDamage[1]);
		// A perfect run unlocks enchantment 29.
		assertEquals(1, gL.weaponEnhanceData[29][0]);
		gL.player.x = 600;
		sleep(300);
		perfection(9);
		assertEquals("a worse run breaks no record", 0, gL.perfectionLeastDamage[1]);
		press(53);
		closingPanels("play", () -> in(7, 0));
		assertEquals(0, gL.perfectionLeastDamage[1]);
	}

	@Test
	public void theTrainingZoneTakesItsFeeTriplesExpAndEnds() {
		gL.player.money[0] = 1000;
		enter(160);
		assertEquals(10, gL.sceneId);
		// Entering the training zone costs 500 of the 1000.
		assertEquals(500, gL.player.money[0]);
		gL.player.hurtTime = 100000;
		int exp = gL.player.exp[0], type = gL.enemy[0].type;
		kill(gL.enemy[0]);
		// A kill here pays three times (8 + 4 × type) exp; for example, 3 × 16 = 48 for type 2.
		assertEquals(exp + 3 * (8 + type * 4), gL.player.exp[0]);
		// With shortData[51] at 5, the training ends and returns the player to scene 12.
		gL.shortData[51] = 5;
		closingPanels("the end of the training", () -> gL.sceneId == 12);
	}
}
