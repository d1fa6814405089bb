/*
 * MIDlet entry point: builds a MainCanvas and makes it the current display, and forwards pause and
 * start to the canvas's hide and show notifications.
 */
package com.fendelix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	MainCanvas canvas ;
	public GameMIDlet() {
		canvas = new MainCanvas(this);
		// Display is set in the constructor, so the canvas is already current before startApp
		// first calls showNotify.
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void destroyApp(boolean unconditional) {
	}

	public void pauseApp() {
		canvas.hideNotify();
	}

	public void startApp() {
		canvas.showNotify();
	}
}
