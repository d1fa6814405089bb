/*
 * Checks events in play, the opening caption and a weapon found in a boss room. While an event
 * shows, shortData[44] is 1 and eventId[0] holds its id. Holding key 54 then leaves the player's x
 * unchanged, and closing the event with key 53 or with touches lets the player move again.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Events in the world, the caption cut-scene and weapons found. */
public class EventTest {

	@Test
	public void anEventStopsPlayItsLinesAdvanceAndPlayResumes() {
		newGame();
		gL.player.x = 400;
		waitFor("the tutorial", () -> gL.shortData[44] == 1);
		assertEquals(18, gL.eventId[0]);
		int x = gL.player.x;
		hold(54, 300);
		assertEquals("play stops", x, gL.player.x);
		press(53);
		assertEquals(0, gL.shortData[44]);
		hold(54, 300);
		assertTrue(gL.player.x > x);

		throughDoors(600);
		gL.player.x = 250;
		waitFor("the merchant's words", () -> gL.shortData[44] == 1);
		// After a pause, each touch moves shortData[43] on by one line, and the touch after the
		// last line closes the event.
		sleep(700);
		int lines = gL.allString[5][0].length;
		for (int i = 1; i < lines; i++) {
			touch(320, 100);
			assertEquals(i, gL.shortData[43]);
		}
		touch(320, 100);
		assertEquals(0, gL.shortData[44]);
	}

	@Test
	public void aYesNoPanelTakesBothAnswers() {
		newGame();
		throughDoors(600, 600, 920, 920, 600);
		assertEquals(2, gL.sceneId);
		gL.player.x = 480;
		waitFor("the panel", () -> gL.shortData[44] == 1 && gL.eventId[0] == 201);
		// Key -7 answers no, and the player stays in scene 2.
		press(-7);
		assertEquals(0, gL.shortData[44]);
		assertEquals(2, gL.sceneId);
		// Stepping away and back lets event 201 trigger again. This time -6 answers yes and moves
		// the player to scene 12.
		gL.player.x = 300;
		sleep(300);
		gL.player.x = 480;
		waitFor("the panel again", () -> gL.shortData[44] == 1);
		press(-6);
		assertEquals(12, gL.sceneId);
	}

	@Test
	public void theCaptionPlaysAndSkips() {
		title();
		StartTest.choose("新的游戏");
		if (gL.menuType == 1) {
			press(-6);
		}
		waitState(7, 20);
		assertEquals(0, canvas.captiontype);
		waitFor("the second line", () -> canvas.stringIndex == 1);
		canvas.stringIndex = 0;
		canvas.captiontype = 9;
		waitFor("type 9's speakers on their base plate", () -> {
			int[] shown = screen();
			for (int x = 80; x < 560; x++) {
				// Any non-black pixel on row 165 between x 80 and 559 shows type 9's base plate.
				// The caption must still be running while the test waits for it.
				if ((shown[165 * 640 + x] & 0xffffff) != 0) {
					return true;
				}
			}
			assertTrue("the caption has ended", in(7, 20));
			return false;
		});
		// Touching (600, 340) skips the caption into play and sets captiontype back to -1.
		touch(600, 340);
		waitState(7, 0);
		assertEquals(-1, canvas.captiontype);
	}

	@Test
	public void aWeaponFoundIsOwnedAndEquipped() {
		newGame();
		throughDoors(600, 600, 920, 920);
		assertTrue(gL.bossRoom >= 0);
		// The enemy is left with one HP, and the player stands 70 pixels to its left, facing
		// right.
		gL.enemy[0].blood[0] = 1;
		gL.player.x = gL.enemy[0].x - 70;
		gL.player.face = 1;
		waitFor("the weapon", () -> {
			// Key 53 attacks during play and closes panels. Pressing stops once an event shows
			// with no panel open.
			if (gL.shortData[44] == 0 && GameLogic.menuState[0] == 0) {
				press(53);
			} else if (GameLogic.menuState[0] != 0) {
				press(53);
			}
			return gL.shortData[44] == 1 && gL.eventId[0] >= 189 && GameLogic.menuState[0] == 0;
		});
		// Weapon event ids start at 189, so eventId[0] - 189 is the weapon row; for example, event
		// 190 gives row 1. The weapon is owned and marked as found, and -6 equips it.
		int row = gL.eventId[0] - 189;
		assertEquals(1, gL.weaponData[row][0]);
		assertEquals(1, gL.weaponGet[row]);
		press(-6);
		assertEquals(row, gL.player.weaponIndex);
	}
}
