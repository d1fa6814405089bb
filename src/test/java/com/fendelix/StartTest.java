/*
 * Covers the start-up sequence and sound question, the title menu's settings, help and about
 * screens, the pause when the host hides the canvas, and exit. Tests run in name order, so
 * zExitEndsTheMIDlet, which ends the MIDlet, runs last. choose picks a title entry by its label
 * and is shared with other test classes.
 */
package com.fendelix;

import static com.fendelix.Host.*;
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fendelix.game.MediaControl;

/** Start-up, the title menu and its screens, exit, and the host hiding the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	/** Chooses the title entry with this label. */
	static void choose(String label) {
		// Which label list applies depends on whether a save exists (shortData[34] > 0). The
		// cursor moves until the label under it matches.
		String[] menu = gL.shortData[34] > 0 ? MyString.s_menu1 : MyString.s_menu2;
		while (!menu[gL.buttonState[0][0][0]].equals(label)) {
			press(-4);
		}
		press(53);
	}

	@Test
	public void aStartShowsPictureLogoAndLoadingThenAsksForSound() {
		if (canvas != null) {
			canvas.exitGame();
		}
		start();
		StringBuilder seen = new StringBuilder();
		waitFor("the sound question", () -> {
			int s = GameLogic.gameState[0];
			// Each new gameState[0] is appended only when it differs from the last, so a run of
			// one state is recorded once. The start must therefore pass states 0, 1, 2 and 4 in
			// that order.
			if (seen.length() == 0 || seen.charAt(seen.length() - 1) != (char) ('0' + s)) {
				seen.append(s);
			}
			return in(4, 3);
		});
		assertEquals("0124", seen.toString());
		assertTrue(canvas.validate_y >= 0);
		assertNotNull(gL.allString);
		assertEquals(1, gL.menuType);
		// Answering yes to the sound question must reach the title with the media open.
		press(-6);
		waitState(4, 1);
		assertTrue(MediaControl.isOpen);
	}

	@Test
	public void titleEntriesOpenTheirScreensAndReturn() {
		title();
		int touchType = GameLogic.controlTouchType;
		choose("设置");
		waitState(4, 3);
		assertEquals(0, gL.menuType);
		// The touch at 250,190 flips the touch type and the press of 5 flips it back, so the
		// setting ends as it began.
		touch(250, 190);
		assertEquals(1 - touchType, GameLogic.controlTouchType);
		press(53);
		assertEquals(touchType, GameLogic.controlTouchType);
		press(-7);
		waitState(4, 1);

		choose("帮助");
		waitState(4, 4);
		// Moving across turns to help page 1, and the touch at 240,320 turns back to page 0.
		press(-4);
		assertEquals(1, gL.helpPage);
		touch(240, 320);
		assertEquals(0, gL.helpPage);
		press(-6);
		waitState(4, 1);

		choose("关于");
		waitState(4, 5);
		touch(600, 340);
		waitState(4, 1);

		// A touch at 210,320 on the title must move the cursor to another entry.
		int entry = gL.buttonState[0][0][0];
		touch(210, 320);
		assertNotEquals(entry, gL.buttonState[0][0][0]);
	}

	@Test
	public void hidingPausesAndShowingResumes() {
		title();
		// Hiding must send the game to state 5,1 with no music playing, and showing must return it
		// to the title.
		canvas.hideNotify();
		waitState(5, 1);
		assertFalse(MediaControl.isOpen && MediaControl.musicId >= 0);
		canvas.showNotify();
		waitState(4, 1);
	}

	@Test
	public void zExitEndsTheMIDlet() {
		title();
		choose("退出游戏");
		// Exit asks first, in state 4,35. Declining returns to the title, and confirming must set
		// canvas.exit.
		waitState(4, 35);
		press(-7);
		waitState(4, 1);
		choose("退出游戏");
		press(53);
		waitFor("the MIDlet to end", () -> canvas.exit);
	}
}
