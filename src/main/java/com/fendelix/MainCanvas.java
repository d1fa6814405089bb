package com.fendelix;

import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements GameCons, PhyCons,
		Runnable {

	static Graphics g; 
	public static int MOVE_LENGTH = 150;
	public static byte tempCount = 0;
	public static boolean isDrawSecretTips = true;
	public static int limitControl = 240;
	public GameMIDlet instance;
	public GameLogic gL;

	/**
	 * Each row holds three ints; the leading -1 marks the row's first slot as unset.
	 */
	public static int[][] keyArr = { { -1, 0, 0 }, { -1, 0, 0 }, };

	public static int releasedIndex = -1;
	public static int pressedIndex = -1;
	public static int[] pressedPosition = new int[2];
	public static int[][] imgTouchPosition = new int[][] { { 320, 320 },
			{ 100, 260 }, { 595, 260 }, { 520, 300 } };
	public static int[][] imgTouchPosition_temp = new int[][] { { 320, 320 },
			{ 100, 260 }, { 595, 260 }, { 520, 300 } };
	public static int[] directionPosition = new int[2];
	public static boolean isShowTouchKey = true;
	public static boolean isNewGameShow = true;
	public static  int showTouchTimeCount = 0;

	long startTime, endTime;
	String[][] s;
	int testK0;
	int testK1;
	int testK2;
	int testK3;
	public boolean threadPause;

	int count[] = new int[4];
	int pR = 2;
	int Icoflash = 0;
	int helpCount = 0;
	int flashString = 0;
	public Font fonts[] = XUtils.fonts;

	int fontW;
	int fontH;

	private int[] arr = null;
	boolean exit = false;
	int bloodFlash = 0;
	int temptime[] = new int[3];
	int bossFrame[] = new int[] { 7, 33, 1, 33, 5, 33, 33, 6, 7, 33, 1, 5, 6,
			7 };

	public int[][] touchMoudleData_wu = { { 0, 72, 45, 36 },
			{ 45, 72, 45, 36 }, { 45, 0, 45, 36 } };
	public int[][] touchMoudleData_mo = { { 0, 36, 45, 36 },
			{ 45, 36, 45, 36 }, { 0, 0, 45, 36 } };
	String[] weaponSkill = MyString.weaponSkill;
	String[][] sDeath = {
			{ "\u590d\u6d3b\u82f1\u96c4\u5417?", "\u8bd5\u73a9\u9636\u6bb5\u514d\u8d39." },
			{ "\u662f\u5426\u4f7f\u7528\u590d\u6d3b\u836f\u5242?" },
			{ "\u662f\u5426\u539f\u5730\u590d\u6d3b\u82f1\u96c4?", "\u4f60\u5c06\u4f1a\u62e5\u6709:",
					"\u8d85\u7ea7\u65e0\u654c\u529b\u91cf!", "\u53ea\u89812\u5143\uff0c\u662f\u5426\u8d2d\u4e70\uff1f" } };
	String[] sDareDeath = MyString.sDareDeath;
	int validate_y = -180;
	int countActivatiionEnhanceTips = 0;
	int color = 0;
	int stringIndex = 0;
	int moment = 0;
	int[] countStop = new int[2];
	int[] moveSpeed = new int[2];
	int captiontype = -1;
	int number = 0;
	String err = "";
	public int MenuNoteIndex = 0;
	int[][] pixel = { { 0, 1 }, { 1, 0 } };
	int[][] pixe2 = { { 0, -1 }, { -1, 0 }, { 0, 1 }, { 1, 0 } };
	char[] specialties = { '\uff0c', '\u3002', '\uff01', '\uff1f', '\u2026',
			'\u2014', ',', '.', '!', '?', ' ' };
	int[] workStringW = new int[2];
	int[] workStringH = new int[2];
	int ui_index = 80;
	public int[][] touchData_another = { { 0, 280, 80, 80, -6 },
			{ 560, 320, 80, 40, -7 }, { 267, 309, 111, 30, 48 },
			{ 0, 40, 104, 93, 50 }, { 24, 134, 56, 20, 50 },
			{ 24, 211, 56, 18, 56 }, { 0, 231, 104, 72, 56 } };
	public int[][] touchData_run = { { 47, 152, 110, 75, 42 },
			{ 0, 227, 98, 73, 52 }, { 102, 227, 98, 73, 54 },
			{ 47, 300, 110, 75, 56 }, { 560, 200, 80, 120, 50 },
			{ 457, 244, 102, 112, 53 }, { 244, 284, 75, 75, 55 },
			{ 320, 284, 75, 75, 57 }, { 480, 0, 70, 60, 48 },
			{ 570, 0, 70, 60, 35 } };
	public int[][] touchData_run_temp = { { 47, 152, 110, 75, 42 },
			{ 0, 227, 98, 73, 52 }, { 102, 227, 98, 73, 54 },
			{ 47, 300, 110, 75, 56 }, { 560, 200, 80, 120, 50 },
			{ 457, 244, 102, 112, 53 }, { 244, 284, 75, 75, 55 },
			{ 320, 284, 75, 75, 57 }, { 480, 0, 70, 60, 48 },
			{ 570, 0, 70, 60, 35 } };
	public boolean isKeyPressed = false;
	public int pressedTime = 0;
	public int keyPressedX = 0;
	public int keyPressedY = 0;
	public int currTouchIndex = 0;
	// touch areas per screen: { x, y, width, height, key code }
	public int[][][] touchData = {
			{ { -100, -100, 0, 0, -100 } },
			{ { 0, 0, 640, 300, 48 } },
			{ { 0, 0, 640, 280, 53 }, { 0, 280, 80, 80, -6 }, { 560, 280, 80, 80, -7 } },
			{},
			{ { 0, 280, 80, 80, -6 }, { 560, 280, 80, 80, -7 } },
			{ { 258, 305, 125, 40, 53 }, { 190, 300, 59, 43, -3 }, { 393, 300, 59, 43, -4 },
					{ 485, 315, 42, 42, 49 }, { 540, 315, 42, 42, 50 }, { 590, 315, 42, 42, 51 } },
			{ { 188, 163, 198, 42, 53 } },
			{ { 228, 293, 70, 66, -3 }, { 330, 293, 70, 66, -4 } },
			{ { 280, 47, 53, 45, -1 }, { 280, 170, 53, 45, -2 } },
			{ { 266, 12, 105, 70, -1 }, { 266, 314, 105, 70, -2 } },
			{ { 282, 0, 92, 75, -1 }, { 282, 238, 92, 75, -2 }, { 158, 106, 95, 95, -3 },
					{ 389, 106, 95, 95, -4 } },
			{ { 286, 105, 57, 47, -1 }, { 286, 234, 57, 47, -2 } },
			{ { 290, 100, 50, 50, -1 }, { 290, 176, 50, 50, -2 }, { 240, 130, 50, 60, -3 },
					{ 340, 130, 50, 60, -4 } },
			{ { 117, 127, 109, 114, 48 }, { 267, 127, 109, 114, 53 }, { 417, 127, 109, 114, 49 } },
			{ { 280, 41, 60, 47, -1 }, { 280, 97, 60, 47, -2 } },
			{ { 270, 43, 74, 44, -1 }, { 270, 172, 74, 44, -2 } },
			{ { 0, 240, 87, 56, -3 }, { 553, 240, 87, 56, -4 } },
			{ { 290, 54, 68, 37, -1 }, { 290, 100, 68, 37, -2 } },
			{ { 272, 64, 64, 44, -1 }, { 272, 187, 64, 44, -2 } },
			{ { 253, 273, 137, 62, 53 } },
			{ { 20, 20, 600, 240, 53 } },
			{ { 130, 102, 380, 178, -6 }, { 487, 57, 45, 45, -7 } },
			{ { 248, 278, 144, 66, 53 } },
			{ { 120, 140, 132, 120, 48 }, { 250, 140, 132, 120, 49 }, { 380, 140, 132, 120, 50 } },
			{ { 0, 280, 80, 80, -6 } } };
	public int keyCode = -100;
	public int playWidth = 20;
	public int playHeight = 60;
	public int menuHeight = 40;
	public int pdX = 0;
	public int pdY = 0;
	public int pdKeyCode = -100;
	public int confireKey = -100;
	public int buttonIndex = -1;
	public int[] touchImageIndex = new int[3];
	int flashount = 0;

	public static double radius = 61;

	public MainCanvas(GameMIDlet instance) {
		this.instance = instance;
		gL = new GameLogic(this);
		gameStart();
		// Font metrics are read after gameStart, from the first entry of XUtils.fonts.
		fontW = XUtils.getFontWidth(fonts[0]);
		fontH = fonts[0].getHeight();
		arr = new int[640 * 360];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = 1346464225;
		}

	}

	public void run() {
		try {
			while (!exit) {

				// While threadPause is set, the outer loop keeps checking exit without updating or
				// repainting.
				while (threadPause == false) {
					startTime = getTime();
					gL.update();

					repaint();
					serviceRepaints();
					endTime = getTime();

					// Frame pacing sleeps only for the time left in the gameSleepTime budget. A 50
					// ms budget with a 30 ms frame sleeps 20 ms, and a frame over budget does not
					// sleep at all.
					if ((endTime - startTime) < gL.gameSleepTime) {
						try
						{
							Thread.sleep(gL.gameSleepTime - (endTime - startTime));

						}
						catch (Exception e) {	}

					}
					
				}
			}
			// The MIDlet is destroyed only after exit is set and the loops end.
			instance.destroyApp(true);
			instance.notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exitGame() {
		// Both flags are set so the inner frame loop stops and the outer loop then sees exit.
		exit = true;
		threadPause = true;
	}

	public void paint(Graphics graphics) {
		// The static g is only valid during this paint call. The helpers that draw through it must
		// run from within buildGraphics.
		MainCanvas.g = graphics;
		if (g != null) {
			// The whole 640x360 screen is cleared to black each frame before the game draws over
			// it.
			g.setClip(0, 0, 640, 360);
			g.setColor(0x00000000);
			g.fillRect(0, 0, 640, 360);
			gL.buildGraphics();
		}
	}

	public void drawRect(int x, int y, int w, int h, int collor) {
		// The clip is one pixel larger than w and h because an outlined rectangle covers w+1 by
		// h+1 pixels. The full-screen clip is restored afterward.
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(collor);
		g.drawRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	public void fillRect(int x, int y, int w, int h, int collor) {
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(collor);
		g.fillRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	public void fillRect(int x, int y, int w, int h, int collor, Graphics g) {
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(collor);
		g.fillRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	public void actorPaint(Origin role, Image[] img, int screen_x, int screen_y) {
		// Types 1 through 27 are Enemy instances, and a disabled enemy is not drawn.
		if (role.type >= 1 && role.type < 28) {
			if (!(((Enemy) role).enable))
				return;
		}
		int type = role.type;
		int roleframe = role.frame;
		int roleAction = role.action[0];

		int frameMax = Actor.resoure[type].actionData[roleAction].length;

		if (frameMax >= 0)
		{

			int frame = Actor.resoure[type].actionData[roleAction][roleframe][1];

			// Actors are drawn inside the play area, from y 20 and 324 pixels high.
			drawOneFrame(img, Actor.resoure[type].framepicData[frame], role.x,
					role.y, 0, Actor.resoure[type].moduleData, role.face,
					screen_x, screen_y, type, 0, 20, 640,
					324);

		}
	}

	public void drawUiEffection(Actor ui, int effectNum, int x, int y,
			Image[] image) {
		int[] effData = ui.effData[effectNum];
		drawEffection(effData, x, y, 0, image, 0, 0);
	}

	public void drawEffection(int[] effData, int x, int y, int mode,
			Image[] image, int screen_x, int screen_y) {
		// An effect is drawn only when slot 8 is 1 and its action has more than one frame.
		if (effData[8] != 1)
			return;

		// 多帧动画
		if (Actor.resoure[effData[0]].actionData[effData[1]].length <= 1)
			return;

		int type = effData[0];
		int effectType = effData[1];
		int frame = effData[2];

		int frameId = Actor.resoure[type].actionData[effectType][frame][1];

		int x0 = 0, y0 = 0;
		int clipx = 0, clipy = 0, clipw = 640, cliph = 360;
		// Slot 11 selects placement. Mode 1 uses x and y as given. Mode 0 adds the offsets in
		// slots 5 and 6. Both clip to the play area. Mode 2 adds the offsets but keeps the
		// full-screen clip. Mode 3 adds the offsets and the scroll, and shifts x by 640 when slot
		// 7 is 2.
		if (effData[11] == 1) {
			x0 = x;
			y0 = y;
			clipx = 0;
			clipy = 20;
			clipw = 640;
			cliph = 324;
		} else if (effData[11] == 0) {
			x0 = x + effData[5];
			y0 = y +  effData[6];
			clipx = 0;
			clipy = 20;
			clipw = 640;
			cliph = 324;
		} else if (effData[11] == 2) {
			x0 = x + effData[5];
			y0 = y +  effData[6];
		} else if (effData[11] == 3) {
			clipx = 0;
			clipy = 20;
			clipw = 640;
			cliph = 324;
			if ((byte) effData[7] == 2) {
				x0 = effData[5] + x + 640 + screen_x;
			} else {
				x0 = effData[5] + x + screen_x;
			}
			y0 = effData[6] + y + screen_y;
		}
		// Mode 0 always draws with facing 1. Mode 1 takes the facing from slot 7.
		switch (mode) {
		case 0:
			drawOneFrame(image, Actor.resoure[type].framepicData[frameId], x0, y0,
					0, Actor.resoure[type].moduleData, (byte) 1, screen_x,
					screen_y, type, clipx, clipy, clipw, cliph);
			break;
		case 1:
			drawOneFrame(image, Actor.resoure[type].framepicData[frameId], x0, y0,
					1, Actor.resoure[type].moduleData, (byte) effData[7],
					screen_x, screen_y, type, clipx, clipy, clipw, cliph);
			break;
		}
	}

	public void drawOneFrame(Image[] img, short[][] data, int x, int y,
			int flag, short[][] moduleData, byte face, int scroll_x,
			int scroll_y, int picType, int clipX, int clipY, int clipW,
			int clipH)
	{

		// In game state 27 the frame clip is cut to 300 pixels high, whatever clipH the caller
		// passed.
		if (GameLogic.gameState[0] == 27) {
			clipH = 300;
		}
		MainCanvas.g.setClip(clipX, clipY, clipW, clipH);
		int trans, moduleWidth, moduleHeight, dX, dY;
		for (int j = 0; j < data.length; j++) {
			if (face == 2) {
				// Facing 2 remaps each part's transform through XUtils.leftTrans so the sprite is
				// drawn flipped.
				trans = XUtils.leftTrans[data[j][3]];
			} else {

				trans = data[j][3];
			}

			// Even transform codes keep the module's stored width and height; odd codes swap them.
			// The swapped size is what the culling test and the top-left anchor need.
			if (trans == 0 || trans == 2 || trans == 4 || trans == 6) {
				moduleWidth = moduleData[data[j][0]][3];
				moduleHeight = moduleData[data[j][0]][4];
			} else {
				moduleWidth = moduleData[data[j][0]][4];
				moduleHeight = moduleData[data[j][0]][3];
			}

			if (face == 2) {

				// When facing 2 the part is mirrored around x. Its right edge must sit at x -
				// offset, so the part's own width is subtracted as well as its offset.
				dX = -(data[j][1] + moduleWidth) + x - scroll_x + clipX;
			} else {

				dX = data[j][1] + x - scroll_x + clipX;
			}

			// Actor frame coordinates grow upward, so y is flipped against the bottom of the clip.
			// With clipY 20, clipH 324, y 100, part offset 10 and scroll_y 0, the part lands at
			// 324 - 90 + 20 = 254.
			dY = clipH - (y - data[j][2] - scroll_y) + clipY;

			int imgId = gL.picIndex[picType][moduleData[data[j][0]][0]];

			// Parts outside the clip rectangle are skipped before any image call.
			if (XUtils.collision(dX, dY, moduleWidth, moduleHeight, clipX, clipY,
					clipW, clipH))
				XUtils.drawRegionImage(MainCanvas.g, img[imgId], dX, dY, 
						Graphics.TOP | Graphics.LEFT, trans,
						moduleData[data[j][0]][1], moduleData[data[j][0]][2],
						moduleData[data[j][0]][3], moduleData[data[j][0]][4]);
		}
	}

	public void drawBackground(short[] bkgroundData, Image[] img,
			int scroll_x, int scroll_y, short[][] bkModuleData, Graphics graphic,
			int clipX, int clipY, int clipW, int clipH) {
		
		if (bkgroundData.length== 0)
		{
			return;
		}
		
			int trans, moduleHeight, moduleWidth, bkDataId, dX, dY;
			Graphics tempG = null;

			// A null graphics argument means draw onto the canvas's current paint Graphics.
			if (graphic == null)
			{
				tempG = MainCanvas.g;
			}
			else
			{
				tempG = graphic;
			}

			tempG.setClip(clipX, clipY, clipW, clipH);
			// Background data is packed three shorts per tile: the cell x, the cell y, and a code
			// holding the module id and transform.
			for (int i = 0; i < bkgroundData.length; i += 3) {
				// A negative code marks an empty tile and is skipped.
				if (bkgroundData[i + 2] >= 0) {

					// The code holds the module id above three transform bits. For example, 43
					// gives module 5 with transform 3.
					bkDataId = bkgroundData[i + 2] >> 3;
					trans = (bkgroundData[i + 2] & 0x07);
					if (trans == 0 || trans == 2 || trans == 4 || trans == 6) {
						moduleWidth = bkModuleData[bkDataId][3];
						moduleHeight = bkModuleData[bkDataId][4];
					} else {
						moduleWidth = bkModuleData[bkDataId][4];
						moduleHeight = bkModuleData[bkDataId][3];
					}

					// Tile positions are in 20-pixel cells and are flipped upward in the same way
					// as actor frames.
					dX = bkgroundData[i] * 20 - scroll_x + clipX;
					dY = clipH - (bkgroundData[i + 1] * 20 - scroll_y + moduleHeight) + clipY;

					if (XUtils.collision(dX, dY, moduleWidth, moduleHeight, clipX, clipY,
							clipW, clipH)) {
						XUtils.drawRegionImage(tempG, img[bkModuleData[bkDataId][0]], dX, dY, 
								Graphics.TOP | Graphics.LEFT, XUtils.tempTrans[trans],
								bkModuleData[bkDataId][1], bkModuleData[bkDataId][2],
								bkModuleData[bkDataId][3], bkModuleData[bkDataId][4]);
					}
				}
			}

	}

}
