/*
 * Before each test, a new game is taken to the third room of the first scene, where the enemies
 * are. The tests check what fighting does: kill rewards, player and weapon level-ups, skill and
 * magic costs with their cooldowns, and both revive paths after death. killFirstEnemy places the
 * player 45 pixels left of the enemy, facing right, and keeps attacking with key 53 while no panel
 * is open.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.fendelix.game.Enemy;

/** Enemies, attacks, experience, level-ups, death and revival. */
public class CombatTest {

	/** A new game, in the third room of the first scene, where the enemies are. */
	@Before
	public void toEnemies() {
		Host.newGame();
		// Two doors at x 600 bring the player to roomId 2.
		for (int room = 1; room <= 2; room++) {
			door(600);
		}
		assertEquals(2, gL.roomId);
	}

	/** Attacks toward the first enemy until it is gone. */
	void killFirstEnemy() {
		Enemy e = gL.enemy[0];
		gL.player.x = e.x - 45;
		gL.player.face = 1;
		waitFor("the kill", () -> {
			// The helper presses only during play, so a level-up or reward panel stays open for
			// the test to check and close.
			if (GameLogic.menuState[0] == 0) {
				press(53);
			}
			return e.blood[0] == 0;
		});
	}

	@Test
	public void anAttackKillsAnEnemyAndPaysExpAndMoney() {
		// A large hurtTime keeps the player from being hit during the fight.
		gL.player.hurtTime = 10000;
		int exp = gL.player.exp[0], money = gL.player.money[0];
		killFirstEnemy();
		assertTrue(gL.player.exp[0] > exp);
		assertTrue(gL.player.money[0] > money);
		assertTrue(gL.weaponExp[0] > 0);
	}

	@Test
	public void expWorthSeveralLevelsRaisesThemAtOnceWithOnePanel() {
		gL.player.hurtTime = 10000;
		// 599 exp is one short of 100 + 200 + 300. The kill's exp therefore lifts level 1 straight
		// to level 4 and shows a single panel, 7/23.
		gL.player.exp[0] = 100 + 200 + 300 - 1;
		int attack = gL.player.attack[0], hp = gL.player.blood[1];
		killFirstEnemy();
		waitState(7, 23);
		assertEquals(4, gL.player.level[0]);
		assertEquals(1, gL.player.level[2]);
		assertEquals(400, gL.player.exp[1]);
		assertTrue(gL.player.exp[0] < 400);
		assertEquals(attack, gL.player.attack[2]);
		// attack[2] keeps the attack before the level-up; the three levels added 9 attack and 60
		// to the HP cap.
		assertEquals(attack + 9, gL.player.attack[0]);
		assertEquals(hp + 60, gL.player.blood[1]);
		press(53);
		waitState(7, 0);
	}

	@Test
	public void aWeaponLevelsUpAsFarAsItsExpGoesPaysGoldAndOpensTheSlots() {
		gL.player.hurtTime = 10000;
		// Weapon exp is set one short of needWeaponExp(0, 1) + needWeaponExp(0, 2), so the kill
		// raises the weapon from level 1 to 3 and pays at least the level-up reward.
		gL.weaponExp[0] = gL.needWeaponExp(0, 1) + gL.needWeaponExp(0, 2) - 1;
		int money = gL.player.money[0];
		killFirstEnemy();
		waitState(7, 24);
		assertEquals(1, gL.oldWeaponLevel);
		assertEquals(3, gL.player.weaponLevel);
		// Columns 3 and 5 of weapon row 0 read 0 once the slots open.
		assertEquals(0, gL.weaponData[0][3]);
		assertEquals(0, gL.weaponData[0][5]);
		assertTrue(gL.player.money[0] >= money + canvas.getWeaponLevelUpReward());
		press(53);
		waitState(7, 0);
	}

	@Test
	public void theSkillAndTheMagicSpendTheirCostAndCoolDown() {
		// Gives the player weapon row 1, sets its column 9 to 0 and equips it, so key 55 uses its
		// skill and key 57 its magic.
		gL.weaponData[1][0] = 1;
		gL.weaponData[1][9] = 0;
		gL.player.weaponIndex = 1;
		gL.player.weaponType = 1;
		press(55);
		assertTrue(gL.shortData[108] > 0);
		waitFor("the skill to cool down", () -> gL.shortData[108] == 0);
		int mp = gL.player.magic[0];
		waitFor("the skill to end", () -> gL.player.action[0] != 7);
		press(57);
		// Magic costs 10 MP and starts a cooldown in shortData[109]. A second cast during the
		// cooldown spends nothing.
		assertEquals(mp - 10, gL.player.magic[0]);
		assertTrue(gL.shortData[109] > 0);
		press(57);
		assertEquals("no magic while it cools down", mp - 10, gL.player.magic[0]);
	}

	@Test
	public void deathOffersTheReviveAndAPotionRevives() {
		// With one potion in goods slot 21 and one HP, walking into the enemy kills the player.
		// The game shows 7/26, and menuType 1 offers the potion revive.
		gL.goodsCounter[21] = 1;
		gL.player.blood[0] = 1;
		gL.player.x = gL.enemy[0].x - 40;
		waitState(7, 26);
		assertEquals(2, gL.shortData[123]);
		assertEquals(1, gL.menuType);
		// Two captures taken 30 ms apart must match, which shows the drawing has settled. Then
		// some pixel in the question box must differ from the tint sampled at (5, 130).
		waitFor("the question to show through the tint", () -> {
			int[] shown = screen();
			sleep(30);
			if (!java.util.Arrays.equals(shown, screen())) {
				return false;
			}
			for (int y = 122; y < 170; y++) {
				for (int x = 200; x < 440; x++) {
					// Pixels are stored row by row, 640 per row; for example, (200, 122) is index
					// 122 × 640 + 200 = 78280.
					if (shown[y * 640 + x] != shown[130 * 640 + 5]) {
						return true;
					}
				}
			}
			return false;
		});
		press(-6);
		waitState(7, 0);
		assertEquals(gL.player.blood[1], gL.player.blood[0]);
		assertEquals(0, gL.goodsCounter[21]);

		// without a potion the revive is a purchase, and unpaid the game returns to the title
		gL.player.hurtTime = 0;
		gL.player.blood[0] = 1;
		gL.player.x = gL.enemy[0].x - 40;
		waitState(7, 26);
		// Without a potion the revive is a purchase. Key -6 opens 4/45 with smsType 1, a second -6
		// leaves sendState at 3, and a third returns to the title.
		assertEquals(2, gL.menuType);
		press(-6);
		waitState(4, 45);
		assertEquals(1, GameLogic.smsType);
		press(-6);
		assertEquals(3, gL.sendState);
		press(-6);
		waitState(4, 1);
	}
}
