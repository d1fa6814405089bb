// Stands in for the Nokia UI API's com.nokia.mid.ui.FullCanvas: a MIDP Canvas that fills the screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}

	// Called by the host when the music volume may have changed; subclasses read it.
	public void setMusic() {
	}
}
