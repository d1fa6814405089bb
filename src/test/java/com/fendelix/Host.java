package com.fendelix;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMIDlet in the headless MicroEmulator, as the host does, and acts as a player would.
 */
public class Host {
	static GameMIDlet midlet;
	static MainCanvas canvas;
	static GameLogic gL;

	/** The running game, started once (again after it has exited). */
	static void start() {
		// A running game is reused across tests, and only an exited one is started again.
		if (canvas != null && !canvas.exit) {
			return;
		}
		// Kept to tell the new MIDlet from the old one.
		Object old = MIDletBridge.getCurrentMIDlet();
		if (midlet != null) {
			waitFor("the old MIDlet to end", () -> MIDletBridge.getMIDletContext(midlet) == null);
		}
		// 640x360 matches the screen() buffer and the touch positions the tests use.
		Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "--resizableDevice", "640", "360", "com.fendelix.GameMIDlet" });
		waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet && MIDletBridge.getCurrentMIDlet() != old);
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		gL = canvas.gL;
	}

	static void waitFor(String what, BooleanSupplier done) {
		// Each wait fails after 60 seconds, naming the states it was in.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what + " in " + GameLogic.gameState[0] + "/" + GameLogic.menuState[0],
					System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	static boolean in(int game, int menu) {
		return GameLogic.gameState[0] == game && GameLogic.menuState[0] == menu;
	}

	static void waitState(int game, int menu) {
		waitFor("state " + game + "/" + menu, () -> in(game, menu));
	}

	/** Presses and releases a key, and waits until the game has taken it and ended that frame. */
	static void press(int key) {
		canvas.keyPressed(key);
		canvas.keyReleased(key);
		taken();
	}

	static void taken() {
		// keyNum back at 0 means the keys were read. Three more frames let the game act on them.
		waitFor("the keys to be taken", () -> gL.keyNum == 0);
		sleep(3 * gL.gameSleepTime);
	}

	static void touch(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
		taken();
	}

	/** What the host's display shows now. */
	static int[] screen() {
		int[] rgb = new int[640 * 360];
		org.microemu.device.DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(rgb, 0, 640, 0, 0, 640, 360);
		return rgb;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Holds a key down for a while. */
	static void hold(int key, long ms) {
		canvas.keyPressed(key);
		sleep(ms);
		canvas.keyReleased(key);
		taken();
	}

	/** A new game, in play. */
	static void newGame() {
		title();
		// The cursor steps with -4 until it is on 新的游戏 in whichever menu is shown.
		String[] menu = gL.shortData[34] > 0 ? MyString.s_menu1 : MyString.s_menu2;
		while (!menu[gL.buttonState[0][0][0]].equals("新的游戏")) {
			press(-4);
		}
		press(53);
		if (gL.menuType == 1) {
			press(-6);
		}
		waitState(7, 20);
		// -7 skips the caption.
		press(-7);
		waitFor("play", () -> in(7, 0) || in(7, 46));
		// State 7/46 needs a touch to go on.
		if (in(7, 46)) {
			touch(300, 300);
		}
		waitFor("the story", () -> gL.shortData[44] == 1);
		while (gL.shortData[44] == 1) {
			press(53);
		}
	}

	/** Stands at the door at x and goes through it. */
	static void door(int x) {
		gL.player.x = x;
		waitFor("the door", () -> gL.doorIndex >= 0);
		press(42);
	}

	/** Walks through the doors at these x positions, with the full version saved, taking no harm. */
	static void throughDoors(int... xs) {
		gL.isFullVersion = true;
		gL.saveSetting();
		gL.player.hurtTime = 100000;
		for (int x : xs) {
			door(x);
			// Closes dialogs and panels after each door before the next.
			while (gL.shortData[44] == 1 || GameLogic.menuState[0] != 0) {
				press(53);
			}
		}
	}

	/** Waits, closing the panels and dialogs that come, until done. */
	static void closingPanels(String what, BooleanSupplier done) {
		waitFor(what, () -> {
			if (!done.getAsBoolean() && (GameLogic.menuState[0] != 0 || gL.shortData[44] == 1)) {
				press(53);
			}
			return done.getAsBoolean();
		});
	}

	/** Kills the enemy: weakened, faced and hit. */
	static void kill(com.fendelix.game.Enemy e) {
		e.blood[0] = 1;
		// 70 px to the left, facing right, puts the enemy in reach.
		gL.player.x = e.x - 70;
		gL.player.face = 1;
		waitFor("the kill", () -> {
			press(53);
			return e.blood[0] == 0;
		});
	}

	/** Started, past the sound question, on the title menu (from wherever the last test left it). */
	static void title() {
		start();
		// From play, or from a title screen other than 1 or 3, goes back to the title first.
		if (GameLogic.gameState[0] == 7 || (GameLogic.gameState[0] == 4 && GameLogic.menuState[0] != 1 && GameLogic.menuState[0] != 3)) {
			gL.toTitle();
		}
		waitFor("the title or the sound question", () -> in(4, 1) || (in(4, 3) && gL.menuType == 1));
		if (in(4, 3)) {
			press(-7);
		}
		waitState(4, 1);
		// shortData[73] at 1 means the title takes keys.
		waitFor("the title to take keys", () -> gL.shortData[73] == 1);
	}
}
