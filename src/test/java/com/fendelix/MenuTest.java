/*
 * Each test starts from a new game and opens the in-game menu. The tests check its tabs, the
 * weapon and goods tabs, the catalogue and the system tab. They use key presses and touches and
 * read the game's fields. Where a result is only drawn, shown waits five frames and copies a
 * screen area, so two captures can be compared.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The in-game menu: its tabs, weapons, goods, the catalogue and the system tab. */
public class MenuTest {

	@Before
	public void newGame() {
		Host.newGame();
	}

	static void openMenu() {
		// Key -6 during play opens the menu, state 4/11.
		press(-6);
		waitState(4, 11);
	}

	static void tab(int t) {
		// Tab t sits at x 600, y 61 + 45t; for example, tab 3 is at y 196.
		touch(600, 41 + 45 * t + 20);
		assertEquals(t, gL.menuTable);
	}

	@Test
	public void theMenuOpensItsTabsAndReturns() {
		openMenu();
		// Key -4 steps through tabs 1 to 5 and then wraps from 5 back to 0.
		for (int t = 1; t < 6; t++) {
			press(-4);
			assertEquals(t, gL.menuTable);
		}
		press(-4);
		assertEquals(0, gL.menuTable);
		tab(3);
		press(-7);
		waitState(7, 0);
		// in touch play: the chest icon opens the pause menu, whose bottom button opens this menu
		touch(600, 30);
		waitState(7, 2);
		touch(320, 320);
		waitState(4, 11);
		press(-7);
		waitState(7, 0);
	}

	@Test
	public void equippingAWeaponChangesTheWeaponAndTheAttack() {
		// The player owns weapon rows 3 and 4 and has 5000 gold to pay for the recast.
		gL.weaponData[3][0] = 1;
		gL.weaponData[4][0] = 1;
		gL.player.money[0] = 5000;
		int attack = gL.getWeaponAttack();
		openMenu();
		tab(1);
		// Quality 9 and quality 0 on row 3 must draw different crit rates.
		gL.weaponData[3][11] = 9;
		press(-2);
		int[] crit = critRate();
		gL.weaponData[3][11] = 0;
		assertFalse("the crit rate follows the viewed weapon's quality", Arrays.equals(crit, critRate()));
		// Key 53 equips row 3 with menuType 0. Pressing on row 3 again shows menuType 1. Row 4,
		// which is cursed, offers its recast as menuType 2, and -6 accepts it for
		// weaponRecastSpend[4].
		press(53);
		assertEquals(0, gL.menuType);
		assertEquals(3, gL.player.weaponIndex);
		assertTrue(gL.getWeaponAttack() > attack);
		press(53);
		press(53);
		assertEquals("already equipped", 1, gL.menuType);
		press(53);
		press(-2);
		press(53);
		assertEquals("a cursed weapon offers its recast", 2, gL.menuType);
		press(-6);
		assertEquals(4, gL.player.weaponIndex);
		assertEquals(5000 - gL.weaponRecastSpend[4], gL.player.money[0]);
	}

	@Test
	public void usingAPotionRestoresHpAndSpendsIt() {
		// At 10 HP of 1000, a potion's 300 brings HP to 310 and leaves goodsCounter[16] at 2.
		gL.player.blood[1] = 1000;
		gL.player.blood[0] = 10;
		openMenu();
		tab(2);
		// Key 53 selects the potion (menuLevel[2] becomes 2), and -6 uses it (3).
		press(53);
		assertEquals(2, gL.menuLevel[2]);
		press(-6);
		assertEquals(3, gL.menuLevel[2]);
		assertEquals(0, gL.menuType);
		assertEquals("回复300点生命值", 310, gL.player.blood[0]);
		assertEquals(2, gL.goodsCounter[16]);
		press(53);
		// At full HP the same use is refused with menuType 1, and the potion count stays the same.
		gL.player.blood[0] = gL.player.blood[1];
		press(53);
		press(-6);
		assertEquals("full HP cannot take a potion", 1, gL.menuType);
		assertEquals(2, gL.goodsCounter[16]);
	}

	@Test
	public void theCatalogueUnlocksByTheCountersAndTheSystemTabIsClosedUntilOpened() {
		// 250 magic kills unlock enchantment 6, but not 7, when the menu opens.
		gL.MagicKillEnemyNum[0] = 250;
		openMenu();
		assertEquals(1, gL.weaponEnhanceData[6][0]);
		assertEquals(0, gL.weaponEnhanceData[7][0]);
		tab(5);
		// On tab 5, touching (190, 200) stays in the menu while isClosed is true. Once
		// goodsCounter[3] is set, the same touch opens state 7/25.
		touch(190, 200);
		assertTrue(gL.isClosed);
		assertTrue(in(4, 11));
		gL.goodsCounter[3] = 1;
		touch(190, 200);
		waitState(7, 25);
	}

	@Test
	public void theCatalogueShowsNoPerfectionRecordAsNoHurtsAndARecordAsItIs() {
		openMenu();
		tab(3);
		// Moves the selection until it shows collection entry 15, the perfection record.
		while (gL.CollectOrder[gL.buttonState[3][0][0]] != 15) {
			press(-2);
		}
		int[] none = recordRow();
		// A record of 0 draws the same as no record; a record of 9 draws differently.
		gL.perfectionLeastDamage[1] = 0;
		assertArrayEquals("no record shows as 0 hurts", none, recordRow());
		gL.perfectionLeastDamage[1] = 9;
		assertFalse(Arrays.equals(none, recordRow()));
	}

	/** The weapon tab's crit rate, a few frames on. */
	static int[] critRate() {
		return shown(150, 280, 140, 20);
	}

	/** The catalogue's record row, a few frames on. */
	static int[] recordRow() {
		return shown(0, 261, 640, 29);
	}

	/** What a w x h area of the screen at x, y shows a few frames on. */
	static int[] shown(int x, int y, int w, int h) {
		// Waiting five frames lets the change be drawn before the capture.
		sleep(5 * gL.gameSleepTime);
		int[] screen = screen(), area = new int[w * h];
		for (int row = 0; row < h; row++) {
			// Copies the area row by row from the 640-wide screen; for example, critRate starts at
			// index 280 × 640 + 150 = 179350.
			System.arraycopy(screen, (y + row) * 640 + x, area, row * w, w);
		}
		return area;
	}
}
