// Stands in for the Nokia UI API's com.nokia.mid.ui.DirectUtils, on top of MIDP.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {

	public static DirectGraphics getDirectGraphics(Graphics g) {
		return new DirectGraphics(g);
	}

	// A mutable image filled with argb. MIDP mutable images are opaque, so the colour is laid
	// over the image's initial white by its alpha.
	public static Image createImage(int w, int h, int argb) {
		Image img = Image.createImage(w, h);
		int[] row = new int[w];
		for (int i = 0; i < w; i++) {
			row[i] = argb;
		}
		Graphics g = img.getGraphics();
		for (int y = 0; y < h; y++) {
			g.drawRGB(row, 0, w, 0, y, w, 1, true);
		}
		return img;
	}
}
