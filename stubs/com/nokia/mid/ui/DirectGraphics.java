// Stands in for the Nokia UI API's com.nokia.mid.ui.DirectGraphics (the members the game calls),
// on top of MIDP Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectGraphics {

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	// Fills the polygon with a translucent colour: the pixels whose centres lie inside it (even-odd
	// rule) within the clip are drawn as ARGB over what is there.
	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
		if (nPoints < 3) {
			return;
		}
		int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE;
		for (int i = 0; i < nPoints; i++) {
			x0 = Math.min(x0, xPoints[i] + xOffset);
			x1 = Math.max(x1, xPoints[i] + xOffset);
			y0 = Math.min(y0, yPoints[i] + yOffset);
			y1 = Math.max(y1, yPoints[i] + yOffset);
		}
		x0 = Math.max(x0, g.getClipX());
		y0 = Math.max(y0, g.getClipY());
		x1 = Math.min(x1, g.getClipX() + g.getClipWidth());
		y1 = Math.min(y1, g.getClipY() + g.getClipHeight());
		int w = x1 - x0, h = y1 - y0;
		if (w <= 0 || h <= 0) {
			return;
		}
		int[] argb = new int[w * h];
		for (int y = 0; y < h; y++) {
			double py = y0 + y + 0.5;
			for (int x = 0; x < w; x++) {
				double px = x0 + x + 0.5;
				boolean in = false;
				for (int i = 0, j = nPoints - 1; i < nPoints; j = i++) {
					double xi = xPoints[i] + xOffset, yi = yPoints[i] + yOffset;
					double xj = xPoints[j] + xOffset, yj = yPoints[j] + yOffset;
					if ((yi > py) != (yj > py) && px < (xj - xi) * (py - yi) / (yj - yi) + xi) {
						in = !in;
					}
				}
				if (in) {
					argb[y * w + x] = argbColor;
				}
			}
		}
		// drawRGB would replace the pixels; an image with alpha is laid over them
		g.drawImage(Image.createRGBImage(argb, w, h, true), x0, y0, Graphics.TOP | Graphics.LEFT);
	}

	// Only manipulation 0 (none) is supported; the game uses no other.
	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		if (manipulation != 0) {
			throw new IllegalArgumentException("manipulation " + manipulation + " not supported");
		}
		g.drawImage(img, x, y, anchor);
	}
}
