/*
 * Runs the game loop thread, turns key and touch input into key codes for gL, and draws every
 * screen of the game on a fixed 640x360 canvas. Each frame, run calls gL.update, then repaint and
 * serviceRepaints, and sleeps for whatever is left of gL.gameSleepTime. paint stores its Graphics
 * in the static g and clears the screen before calling gL.buildGraphics. Every draw method here
 * writes through that shared g, so they only produce output during a paint. Sprite art goes
 * through drawOneFrame, which reads part and module tables from Actor.resoure and measures y
 * upward from the bottom of a clip rectangle. Touch points are matched against rectangle tables
 * and forwarded to keyPressed and keyReleased, and static fields such as keyArr, pressedPosition
 * and imgTouchPosition carry touch state between the pointer handlers and the icon drawing.
 */
package com.fendelix;

import com.android.Util.AndroidUtil;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Being Runnable, the canvas is its own loop body: gameStart hands this object to a new Thread,
 * and run drives both update and painting from that thread.
 */
public class MainCanvas extends FullCanvas implements GameCons, PhyCons,
		Runnable {

	/**
	 * Graphics of the paint call in progress. paint sets it and nothing clears it, so any draw
	 * method called outside paint writes through the last Graphics it received.
	 */
	static Graphics g; 
	public static int MOVE_LENGTH = 150;
	public static byte tempCount = 0;
	public static boolean isDrawSecretTips = true;
	/**
	 * Screen x in pixels that splits the direction-pad side from the button side during play.
	 * pointerPressed re-centres the pad only for presses left of it, pointerActionMove uses it to
	 * pick the keyArr row, and updateDirectionPosition follows only presses left of it.
	 */
	public static int limitControl = 240;
	public GameMIDlet instance;
	public GameLogic gL;

	/**
	 * Touch state for the two sides of the screen. Row 0 holds the touchData_run index held on the
	 * left, row 1 the one held on the right, and -1 means nothing is held. Only column 0 is read,
	 * and the release code rebuilds rows with new int[3] before setting column 0 back to -1.
	 */
	public static int[][] keyArr = { { -1, 0, 0 }, { -1, 0, 0 }, };

	/**
	 * keyArr row that pointerReleasedMyselfRelease2 should release. At -1 that method releases
	 * every key in the table and clears both rows. pointerActionMove sets it to 0 or 1 just before
	 * calling it to swap one side's key.
	 */
	public static int releasedIndex = -1;
	public static int pressedIndex = -1;
	/**
	 * Point of the last pointer press. updateDirectionPosition reads it to move the pad centre in
	 * free pad mode.
	 */
	public static int[] pressedPosition = new int[2];
	/**
	 * Centre points of the on-screen touch icons drawn by drawTouchImage. Entry 1 is the direction
	 * pad, and it is also the centre that updateDirectionPosition clamps the knob around. Entries
	 * 2 and 3 are the right-hand buttons. Entry 0 is an icon shown only while the current weapon
	 * has a skill or magic entry.
	 */
	public static int[][] imgTouchPosition = new int[][] { { 320, 320 },
			{ 100, 260 }, { 595, 260 }, { 520, 300 } };
	public static int[][] imgTouchPosition_temp = new int[][] { { 320, 320 },
			{ 100, 260 }, { 595, 260 }, { 520, 300 } };
	/**
	 * Knob position computed by updateDirectionPosition. It stays within radius of
	 * imgTouchPosition[1] and is drawn only while a pad row is held.
	 */
	public static int[] directionPosition = new int[2];
	/**
	 * Whether drawTouchImage draws the pad and button icons. changeShowTouchState updates it from
	 * keyArr and isKeyPressed.
	 */
	public static boolean isShowTouchKey = true;
	/**
	 * Stays true until the first hit in pointerMyselfCheck2. While it is true,
	 * changeShowTouchState leaves isShowTouchKey unchanged, so the icons stay visible.
	 */
	public static boolean isNewGameShow = true;
	public static  int showTouchTimeCount = 0;

	long startTime, endTime;
	String[][] s;
	int testK0;
	int testK1;
	int testK2;
	int testK3;
	/**
	 * While false, the inner loop of run keeps producing frames. Once it is true, that loop ends
	 * and the outer loop keeps checking exit and this flag without updating or painting.
	 */
	public boolean threadPause;

	/**
	 * Counter array read by paintSpLogo. setCount replaces it with the caller's array, so the
	 * caller's updates are seen here.
	 */
	int count[] = new int[4];
	/**
	 * Radius of the pulsing ring around the player dot in drawMenuMap. Each map draw adds 2, and
	 * the value runs 2, 4, 6, 8, 10 and then back to 2.
	 */
	int ringRadius = 2;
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
	/**
	 * Status-bar frame ids used in boss rooms. drawStateBar indexes this array with
	 * bossRoomState[bossRoom][1][1] - 14, so that value must lie from 14 to 27.
	 */
	int bossFrame[] = new int[] { 7, 33, 1, 33, 5, 33, 33, 6, 7, 33, 1, 5, 6,
			7 };

	/**
	 * Source rectangles {x, y, width, height} inside img[281] for the weapon-skill icon, indexed
	 * by weaponData[...][9]. drawStateBar draws the chosen one under a shrinking clip to show the
	 * skill's remaining charge.
	 */
	public int[][] touchModuleData_wu = { { 0, 72, 45, 36 },
			{ 45, 72, 45, 36 }, { 45, 0, 45, 36 } };
	/**
	 * Source rectangles in img[281] for the magic icon, indexed by weaponMagic[...][0]. They are
	 * drawn at x 324 in the same way as touchModuleData_wu is at 272.
	 */
	public int[][] touchModuleData_mo = { { 0, 36, 45, 36 },
			{ 45, 36, 45, 36 }, { 0, 0, 45, 36 } };
	String[] weaponSkill = MyString.weaponSkill;
	/**
	 * Prompt lines for drawMenuGameOver, one row per menuType. Row 1 is drawn line by line, and
	 * row 2 must hold at least four entries because they are read by fixed index.
	 */
	String[][] sDeath = {
			{ "\u590d\u6d3b\u82f1\u96c4\u5417?", "\u8bd5\u73a9\u9636\u6bb5\u514d\u8d39." },
			{ "\u662f\u5426\u4f7f\u7528\u590d\u6d3b\u836f\u5242?" },
			{ "\u662f\u5426\u539f\u5730\u590d\u6d3b\u82f1\u96c4?", "\u4f60\u5c06\u4f1a\u62e5\u6709:",
					"\u8d85\u7ea7\u65e0\u654c\u529b\u91cf!", "\u53ea\u89812\u5143\uff0c\u662f\u5426\u8d2d\u4e70\uff1f" } };
	String[] sDareDeath = MyString.sDareDeath;
	/**
	 * Vertical offset of the start-up image from the screen centre in drawValidate. While it is
	 * negative, drawValidate also blacks out the top and bottom 40-pixel bands.
	 */
	int validate_y = -180;
	/**
	 * Step counter for the reveal in drawActivationEnhanceTips. Each part of that screen appears
	 * once this value passes its threshold.
	 */
	int countActivationEnhanceTips = 0;
	/**
	 * Grey level from 0 to 255 for the caption fade in drawWearCharacter. It is passed as all
	 * three of r, g and b.
	 */
	int color = 0;
	/**
	 * Row of the caption array that drawWearCharacter is showing. It advances after each fade-out.
	 */
	int stringIndex = 0;
	/**
	 * Phase of the caption fade in drawWearCharacter: 0 fading in, 1 holding, 2 fading out.
	 */
	int moment = 0;
	/**
	 * countStop[0] counts the frames that drawWearCharacter holds a caption at full brightness. It
	 * returns to 0 after 5 frames.
	 */
	int[] countStop = new int[2];
	/**
	 * Horizontal offsets added to x 320 for the two speaker portraits in drawIllustratorCaption.
	 */
	int[] moveSpeed = new int[2];
	/**
	 * Caption set shown by drawIllustratorCaption. At -1 no caption text is drawn, and values 1,
	 * 3, 6, 8 and 9 also draw speaker portraits.
	 */
	int captiontype = -1;
	int number = 0;
	String err = "";
	public int MenuNoteIndex = 0;
	/**
	 * Outline offsets for drawStringX style 0: one pixel down and one pixel right.
	 */
	int[][] pixel = { { 0, 1 }, { 1, 0 } };
	/**
	 * Outline offsets for drawStringX style 1: one pixel up, left, down and right.
	 */
	int[][] pixel2 = { { 0, -1 }, { -1, 0 }, { 0, 1 }, { 1, 0 } };
	/**
	 * Full-width and ASCII punctuation plus space. When one of these overflows a line in the
	 * wrapping drawString, it is kept at the end of the line instead of starting the next one.
	 */
	char[] specialties = { '\uff0c', '\u3002', '\uff01', '\uff1f', '\u2026',
			'\u2014', ',', '.', '!', '?', ' ' };
	/**
	 * Horizontal scroll state for drawWorkString type 0. Index 0 is the offset, which callers grow
	 * by 2 each frame. Index 1 is the text width in pixels and decides when the offset wraps back
	 * to 0.
	 */
	int[] workStringW = new int[2];
	/**
	 * Vertical scroll state for drawWorkString type 1. Index 0 is the offset and index 1 the text
	 * height, used in the same way as workStringW.
	 */
	int[] workStringH = new int[2];
	/**
	 * Frame id for the animated cross in drawMenuSmsEnhance. It cycles through 81, 82 and 80.
	 */
	int ui_index = 80;
	/**
	 * Touch rectangles {x, y, width, height, key code} used outside walking play. Every row that
	 * contains the press point sends its key through keyPressed, and a release sends keyReleased
	 * for every row.
	 */
	public int[][] touchData_another = { { 0, 280, 80, 80, -6 },
			{ 560, 320, 80, 40, -7 }, { 267, 309, 111, 30, 48 },
			{ 0, 40, 104, 93, 50 }, { 24, 134, 56, 20, 50 },
			{ 24, 211, 56, 18, 56 }, { 0, 231, 104, 72, 56 } };
	/**
	 * Touch rectangles used during walking play. Rows 0 to 3 form the direction pad, which
	 * pointerPressed can move. Rows 4 and 5 are the buttons whose pressed state drawTouchImage
	 * shows. The index of a held row is stored in keyArr.
	 */
	public int[][] touchData_run = { { 47, 152, 110, 75, 42 },
			{ 0, 227, 98, 73, 52 }, { 102, 227, 98, 73, 54 },
			{ 47, 300, 110, 75, 56 }, { 560, 200, 80, 120, 50 },
			{ 457, 244, 102, 112, 53 }, { 244, 284, 75, 75, 55 },
			{ 320, 284, 75, 75, 57 }, { 480, 0, 70, 60, 48 },
			{ 570, 0, 70, 60, 35 } };
	/**
	 * Positions of touchData_run before any move. They are kept so that each re-centre in
	 * pointerPressed starts from the same layout, not from the last moved one.
	 */
	public int[][] touchData_run_temp = { { 47, 152, 110, 75, 42 },
			{ 0, 227, 98, 73, 52 }, { 102, 227, 98, 73, 54 },
			{ 47, 300, 110, 75, 56 }, { 560, 200, 80, 120, 50 },
			{ 457, 244, 102, 112, 53 }, { 244, 284, 75, 75, 55 },
			{ 320, 284, 75, 75, 57 }, { 480, 0, 70, 60, 48 },
			{ 570, 0, 70, 60, 35 } };
	/**
	 * True from pointerPressed until pointerReleased. changeShowTouchState uses it to keep the
	 * touch icons visible while a finger is down.
	 */
	public boolean isKeyPressed = false;
	public int pressedTime = 0;
	public int keyPressedX = 0;
	public int keyPressedY = 0;
	/**
	 * Index of the touchData group that myPointerPressed and myPointerReleased test.
	 * updateTouchIndex chooses it from the game and menu states. Release resets it to 0, whose
	 * only row lies off screen and so matches nothing.
	 */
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
	/**
	 * Key code that myPointerReleased releases on every pointer-up before setting it to -200.
	 */
	public int keyCode = -100;
	public int playWidth = 20;
	public int playHeight = 60;
	public int menuHeight = 40;
	/**
	 * Pointer position used for drag deltas. pointerPressed sets both coordinates, and the menu
	 * drag branch of pointerDragged moves them along with the finger.
	 */
	public int pdX = 0;
	public int pdY = 0;
	/**
	 * Direction key chosen by a menu drag. It is held until the pointer is lifted, when
	 * myPointerReleased releases it and resets it to -100.
	 */
	public int pdKeyCode = -100;
	/**
	 * Code -6 while a touchSpot confirm is in progress. releasedTouchSpot puts it back to -100 on
	 * release.
	 */
	public int confirmKey = -100;
	/**
	 * Grid cell that touchSpot found under the last press, or -1 when the press was outside the
	 * grid.
	 */
	public int buttonIndex = -1;
	public int[] touchImageIndex = new int[3];
	int flashCount = 0;

	/**
	 * Furthest the pad knob may sit from the pad centre, in pixels, in updateDirectionPosition.
	 */
	public static double radius = 61;

	/**
	 * gameStart launches the loop thread here, before fontW, fontH and arr are set. Code that runs
	 * on that thread and reads these fields can see their default values during the first frames.
	 */
	public MainCanvas(GameMIDlet instance) {
		this.instance = instance;
		gL = new GameLogic(this);
		gameStart();
		fontW = XUtils.getFontWidth(fonts[0]);
		fontH = fonts[0].getHeight();
		// One int for every pixel of the 640x360 screen, each set to the same constant.
		arr = new int[640 * 360];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = 1346464225;
		}

	}

	/**
	 * Thread body. The outer loop ends only when exit is set. The inner loop is one frame each
	 * pass: update, paint, then sleep. After the outer loop ends, the app is destroyed from this
	 * thread.
	 */
	public void run() {
		try {
			while (!exit) {

				while (threadPause == false) {
					startTime = getTime();
					gL.update();

					repaint();
					serviceRepaints();
					endTime = getTime();

					// Sleeps only for the part of the frame budget not already used. For example,
					// with a gameSleepTime of 80 ms, a frame that took 30 ms sleeps 50 ms, and a
					// frame that took 90 ms does not sleep at all.
					if ((endTime - startTime) < gL.gameSleepTime) {
						try
						{
							Thread.sleep(gL.gameSleepTime - (endTime - startTime));

						}
						catch (Exception e) {	}

					}
					
				}
			}
			// Reached once exitGame has set exit. The MIDlet is told to clean up and then reports
			// itself destroyed.
			instance.destroyApp(true);
			instance.notifyDestroyed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets both flags. threadPause ends the inner frame loop, and exit then ends the outer loop in
	 * run.
	 */
	public void exitGame() {
		exit = true;
		threadPause = true;
	}

	/**
	 * Stores the Graphics in the static g so the draw methods can use it, clears the whole screen
	 * to black under a full clip, and lets gL draw the frame.
	 */
	public void paint(Graphics graphics) {
		MainCanvas.g = graphics;
		if (g != null) {
			g.setClip(0, 0, 640, 360);
			g.setColor(0x00000000);
			g.fillRect(0, 0, 640, 360);
			gL.buildGraphics();
		}
	}

	/**
	 * The clip is one pixel wider and taller than w by h because a MIDP outline covers w+1 by h+1
	 * pixels. The clip is then reset to the full screen, so any clip the caller had set is lost.
	 */
	public void drawRect(int x, int y, int w, int h, int color) {
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(color);
		g.drawRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	/**
	 * Clips to the rectangle, fills it, and resets the clip to the full screen. A caller's own
	 * clip does not survive this call.
	 */
	public void fillRect(int x, int y, int w, int h, int color) {
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(color);
		g.fillRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	/**
	 * Same as the fillRect above but on a given Graphics, for example an off-screen buffer,
	 * instead of the static g.
	 */
	public void fillRect(int x, int y, int w, int h, int color, Graphics g) {
		g.setClip(x, y, w + 1, h + 1);
		g.setColor(color);
		g.fillRect(x, y, w, h);
		g.setClip(0, 0, 640, 360);
	}

	/**
	 * Enemy types 1 to 27 are cast to Enemy and skipped while disabled. The part list comes from
	 * the actor's current action and frame. The clip (0, 20, 640, 324) keeps world sprites between
	 * the 20-pixel top band and the band from y 344 that drawStateBar paints black.
	 */
	public void actorPaint(Origin role, Image[] img, int screen_x, int screen_y) {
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

			// Each entry of actionData[action][frame] has the framepicData index in column 1,
			// which selects the list of parts to draw.
			int frame = Actor.resoure[type].actionData[roleAction][roleframe][1];

			drawOneFrame(img, Actor.resoure[type].framepicData[frame], role.x,
					role.y, 0, Actor.resoure[type].moduleData, role.face,
					screen_x, screen_y, type, 0, 20, 640,
					324);

		}
	}

	public void drawUiEffect(Actor ui, int effectNum, int x, int y,
			Image[] image) {
		int[] effData = ui.effData[effectNum];
		drawEffect(effData, x, y, 0, image, 0, 0);
	}

	/**
	 * effData holds, by use here: [0] resource type, [1] action, [2] frame, [5] and [6] offsets,
	 * [7] facing, [8] visible when 1, and [11] placement mode. Mode 0 draws facing 1 with flag 0,
	 * mode 1 uses effData[7] as facing with flag 1, and any other mode draws nothing.
	 */
	public void drawEffect(int[] effData, int x, int y, int mode,
			Image[] image, int screen_x, int screen_y) {
		if (effData[8] != 1)
			return;

		// 多帧动画
		if (Actor.resoure[effData[0]].actionData[effData[1]].length <= 1)
			return;

		// Actions with a single frame return above, so only animations with two or more frames get
		// here.
		int type = effData[0];
		int effectType = effData[1];
		int frame = effData[2];

		int frameId = Actor.resoure[type].actionData[effectType][frame][1];

		int x0 = 0, y0 = 0;
		int clipx = 0, clipy = 0, clipw = 640, cliph = 360;
		// Placement mode 1 draws at x and y as given, inside the play-area clip. Mode 0 adds the
		// stored offsets inside the same clip. Mode 2 adds the offsets and keeps the full-screen
		// clip.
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
			// Mode 3 also adds the screen scroll, and adds a further 640 to x when effData[7] is
			// 2.
			if ((byte) effData[7] == 2) {
				x0 = effData[5] + x + 640 + screen_x;
			} else {
				x0 = effData[5] + x + screen_x;
			}
			y0 = effData[6] + y + screen_y;
		}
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

	/**
	 * data rows are {module id, x offset, y offset, transform}, and moduleData rows are {image
	 * slot, source x, source y, width, height}. x is relative to the clip's left edge. y is
	 * measured upward from the clip's bottom. For example, with clip (0, 20, 640, 324), y 100,
	 * part offset 40 and no scroll, dY = 324 - (100 - 40) + 20 = 284. face 2 mirrors the frame.
	 * The clip set here stays in place after the call.
	 */
	public void drawOneFrame(Image[] img, short[][] data, int x, int y,
			int flag, short[][] moduleData, byte face, int scroll_x,
			int scroll_y, int picType, int clipX, int clipY, int clipW,
			int clipH)
	{

		// In game state 27 the clip height is cut to 300, whatever the caller passed.
		if (GameLogic.gameState[0] == 27) {
			clipH = 300;
		}
		MainCanvas.g.setClip(clipX, clipY, clipW, clipH);
		int trans, moduleWidth, moduleHeight, dX, dY;
		for (int j = 0; j < data.length; j++) {
			// A mirrored frame changes each part's transform through XUtils.leftTrans, so the part
			// turns along with the flip.
			if (face == 2) {
				trans = XUtils.leftTrans[data[j][3]];
			} else {

				trans = data[j][3];
			}

			// Transform codes 0, 2, 4 and 6 keep the module's width and height. The other codes
			// swap them, and the on-screen box and the overlap test below use the swapped values.
			if (trans == 0 || trans == 2 || trans == 4 || trans == 6) {
				moduleWidth = moduleData[data[j][0]][3];
				moduleHeight = moduleData[data[j][0]][4];
			} else {
				moduleWidth = moduleData[data[j][0]][4];
				moduleHeight = moduleData[data[j][0]][3];
			}

			// When mirrored, the part's x offset is negated and its width subtracted, so its right
			// edge lands where its left edge would have been. For example, offset 10 with width 30
			// at x 200 gives dX = 200 - 40 = 160.
			if (face == 2) {

				dX = -(data[j][1] + moduleWidth) + x - scroll_x + clipX;
			} else {

				dX = data[j][1] + x - scroll_x + clipX;
			}

			// With y 360 and the full-screen clip, this reduces to dY = part y offset plus
			// scroll_y. That is why many callers pass y 360 to place the frame's parts at their
			// stored screen positions.
			dY = clipH - (y - data[j][2] - scroll_y) + clipY;

			// The module's image slot is mapped through gL.picIndex for this picType to reach an
			// index into img.
			int imgId = gL.picIndex[picType][moduleData[data[j][0]][0]];

			// Parts that do not overlap the clip rectangle are skipped before drawing.
			if (XUtils.collision(dX, dY, moduleWidth, moduleHeight, clipX, clipY,
					clipW, clipH))
				XUtils.drawRegionImage(MainCanvas.g, img[imgId], dX, dY, 
						Graphics.TOP | Graphics.LEFT, trans,
						moduleData[data[j][0]][1], moduleData[data[j][0]][2],
						moduleData[data[j][0]][3], moduleData[data[j][0]][4]);
		}
	}

	/**
	 * bkgroundData holds triples {grid x, grid y, packed}. Grid cells are 20 pixels, and y counts
	 * upward from the clip bottom as in drawOneFrame. A null graphic means the static g is used.
	 * Unlike drawOneFrame, the image index is read straight from bkModuleData[...][0], not through
	 * picIndex.
	 */
	public void drawBackground(short[] bkgroundData, Image[] img,
			int scroll_x, int scroll_y, short[][] bkModuleData, Graphics graphic,
			int clipX, int clipY, int clipW, int clipH) {
		
		if (bkgroundData.length== 0)
		{
			return;
		}
		
			int trans, moduleHeight, moduleWidth, bkDataId, dX, dY;
			Graphics tempG = null;

			if (graphic == null)
			{
				tempG = MainCanvas.g;
			}
			else
			{
				tempG = graphic;
			}

			tempG.setClip(clipX, clipY, clipW, clipH);
			// Steps three shorts at a time, so the array length must be a multiple of 3.
			for (int i = 0; i < bkgroundData.length; i += 3) {
				// A negative packed value marks an empty tile, which is skipped.
				if (bkgroundData[i + 2] >= 0) {

					// The top bits are the module id and the low three bits the transform. For
					// example, packed 43 gives module 5 with transform 3.
					bkDataId = bkgroundData[i + 2] >> 3;
					trans = (bkgroundData[i + 2] & 0x07);
					if (trans == 0 || trans == 2 || trans == 4 || trans == 6) {
						moduleWidth = bkModuleData[bkDataId][3];
						moduleHeight = bkModuleData[bkDataId][4];
					} else {
						moduleWidth = bkModuleData[bkDataId][4];
						moduleHeight = bkModuleData[bkDataId][3];
					}

					dX = bkgroundData[i] * 20 - scroll_x + clipX;
					// Worked example: grid (3, 2), module height 40, no scroll, full clip. dX =
					// 60, and dY = 360 - (40 + 40) = 280, so the tile's bottom edge sits 40 pixels
					// above grid row 0's line at y 320.
					dY = clipH - (bkgroundData[i + 1] * 20 - scroll_y + moduleHeight) + clipY;

					if (XUtils.collision(dX, dY, moduleWidth, moduleHeight, clipX, clipY,
							clipW, clipH)) {
						// The transform is mapped through XUtils.tempTrans before drawing, unlike
						// drawOneFrame, which passes its code straight on.
						XUtils.drawRegionImage(tempG, img[bkModuleData[bkDataId][0]], dX, dY, 
								Graphics.TOP | Graphics.LEFT, XUtils.tempTrans[trans],
								bkModuleData[bkDataId][1], bkModuleData[bkDataId][2],
								bkModuleData[bkDataId][3], bkModuleData[bkDataId][4]);
					}
				}
			}

	}



	/**
	 * Draws img[1] or img[2] centred on a white screen. When both are null it shows the red
	 * fallback text instead.
	 */
	public void initDataToPaint(Image[] img, int state_sp) {
		g.setClip(0, 0, 640, 360);
		// Fallback between the two images: if both are missing, state 0 gives the text. A request
		// for 1 with img[1] missing uses 2, and a request for 2 with img[2] missing uses 1.
		if (img[2] == null && img[1] == null)
			state_sp = 0;
		if (state_sp == 1 && img[1] == null)
			state_sp = 2;
		if (state_sp == 2 && img[2] == null)
			state_sp = 1;
		g.setColor(0xffffff);
		g.fillRect(0, 0, 640, 360);
		// Any state other than 1 or 2, including one set to 0 above, draws the centred text.
		if (state_sp == 2 || state_sp == 1) {
			g.drawImage(img[state_sp], 320, 180, Graphics.VCENTER
					| Graphics.HCENTER);
		} else {
			g.setColor(0xff0000);
			g.drawString("没有图片", 320, 180, Graphics.TOP
					| Graphics.HCENTER);
		}

	}

	/**
	 * The logo is drawn only while count[0] is below 30. count may be the caller's array handed
	 * over by setCount.
	 */
	public void paintSpLogo(Image[] img) {
		if (count[0] < 30) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, 640, 360);
			g.drawImage(img[1], 320, 180, Graphics.VCENTER | Graphics.HCENTER);
		}
		return;
	}

	public void loadDataToPaint(Image pic) {
	}

	public void drawProgressBar(Image img[], int currNum, int totalNum) {
		// Resets shortData[115] to 0 whenever a progress bar is drawn.
		if (gL.shortData[115] != 0)
			gL.shortData[115] = 0;
		int offsetX = ((640 - img[gL.picIndex[36][0]].getWidth()) / 2);
		int offsetY = 320;
		g.setColor(0xe2001b);
		// The red fill grows to 195 pixels at totalNum, so totalNum must not be 0. For example, 3
		// of 6 gives 97 pixels. The bar image is drawn afterwards, on top of the fill.
		g.fillRect(offsetX + 4, offsetY + 8, 195 * currNum / totalNum, 4);
		g.drawImage(img[gL.picIndex[36][0]], offsetX, offsetY,
				Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws column 0 of row index through the wrapping drawString in white, inside a
	 * 600-pixel-wide area starting at (20, 160). A null table draws nothing.
	 */
	public void drawProgressBarString(String[][] s, int index) {
		if (s != null) {
			setStringState(0xffffff, fonts[0]);
			drawString(g, s[index][0], 0xffffff, 20, 160, fontH + 2, 600,
					Graphics.TOP | Graphics.LEFT, fonts[0], 0);
		}
	}

	public void runDataToPaint() {
		g.setClip(0, 0, 640, 360);
		g.setColor(0xffffff);
		g.fillRect(0, 0, 640, 360);
	}

	/**
	 * Keeps the caller's array itself, not a copy, so paintSpLogo sees the caller's later changes.
	 */
	public void setCount(int[] count) {
		this.count = count;
	}

	/**
	 * Starts the loop thread on this canvas. A second call would start a second loop on the same
	 * state.
	 */
	public void gameStart() {
		new Thread(this).start();
	}

	protected long getTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Draws the in-game HUD: black top and bottom bands, cropped HP and MP images, money, level,
	 * potion counts, challenge timers, the weapon skill and magic charge icons, then either boss
	 * or experience bars, and finally the touch icons. It depends on player.blood[1] and
	 * player.magic[1] being non-zero.
	 */
	public void drawStateBar(Image[] img, Origin effect, Player player,
			short casingState, short casingFrame, short bossRoom,
			short[][][] bossRoomState, int bossData, short[][] bossMoveData,
			String[][][][] s) {
		int x1 = 122;
		g.setClip(0, 0, 640, 360);
		g.setFont(fonts[0]);
		fillRect(0, 0, 640, 20, 0);
		fillRect(0, 344, 640, 16, 0);
		// low blood: flash the blood bar
		if (player.blood[0] < player.blood[1] * 2 / 5) {
			// bloodFlash alternates 0 and 1 each frame, so the white overlay shows on every other
			// frame while blood is below two fifths of max. With max 100, blood 39 flashes and
			// blood 40 does not.
			bloodFlash++;
			bloodFlash = bloodFlash > 1 ? 0 : bloodFlash;
			if (bloodFlash % 2 == 0)
				fillRect(240 - x1, 4, player.blood[0] * 165 / player.blood[1], 7,
						0xffffff);
		}
		// The white MP overlay shows on frames where shortData[6] is positive and even.
		if (gL.shortData[6] > 0 && gL.shortData[6] % 2 == 0) {
			fillRect(240 - x1, 14, player.magic[0] * 159 / player.magic[1], 7,
					0xffffff);
		}
		// Frame 0 of resource 28 drawn with y 360 and the full-screen clip, so its parts go to
		// their stored screen positions.
		drawOneFrame(img, Actor.resoure[28].framepicData[0],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);

		int digitWid = 10;
		g.drawImage(gL.imgHp[0], 108, 2, 0);
		g.drawImage(gL.imgHp[1], 108, 18, 0);
		g.setColor(0);
		// bloodW and magicW are the filled widths of the HP and MP images. The black rectangles
		// cover the rest. For example a 100-pixel image at 30/100 blood gives bloodW = 30, and the
		// last 70 pixels are blacked out. Both divide by the maximum, so a zero maximum throws.
		int bloodW = gL.imgHp[0].getWidth() * player.blood[0] / player.blood[1];
		int magicW = gL.imgHp[1].getWidth() * player.magic[0] / player.magic[1];
		g.fillRect(bloodW + 108, 3, gL.imgHp[0].getWidth() - bloodW,
				gL.imgHp[0].getHeight() - 2);
		g.fillRect(magicW + 108, 19, gL.imgHp[1].getWidth() - magicW,
				gL.imgHp[1].getHeight() - 2);

		drawSmallNumber(img, 28, 23, player.money[0], 306, 9, digitWid, 0);
		drawOneFrame(img, Actor.resoure[28].framepicData[4],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		drawSmallNumber(img, 28, 23, player.level[0], 113, 35, digitWid, 0);
		digitWid = 10;
		// allowUseBlood gives a goodsCounter index or -1. Values 16 and -1 pick frame 18, 17 picks
		// 19 and 18 picks 20. Any other value leaves tempId at 0. A negative value shows the count
		// in goodsCounter[16].
		int tempRemain = gL.allowUseBlood(), tempId = 0;
		
		switch (tempRemain) {
		case (16):
		case (-1):
			tempId = 18;
			break;
		case (17):
			tempId = 19;
			break;
		case (18):
			tempId = 20;
			break;
		}
		drawOneFrame(img, Actor.resoure[28].framepicData[tempId],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		drawSmallNumber(img, 28, 23, tempRemain < 0 ? gL.goodsCounter[16] : gL.goodsCounter[tempRemain ], 456, 9, digitWid, 0);
		// Same scheme for magic: -1 and 19 pick frame 21 and 20 picks 22. Any other value keeps
		// tempId as the blood switch above left it.
		tempRemain = gL.allowUseMagic();
		switch (tempRemain) {
		case (-1):
		case (19):
			tempId = 21;
			break;
		case (20):
			tempId = 22;
			break;
		}
		drawOneFrame(img, Actor.resoure[28].framepicData[tempId],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		drawSmallNumber(img, 28, 23, tempRemain < 0 ? gL.goodsCounter[19] : gL.goodsCounter[tempRemain], 456, 36, digitWid, 0);
		// scene timers and counters
		if (gL.sceneId == 10) {
			// Scenes 10, 13 and 20 show a minutes and seconds timer from a frame count. Scene 16
			// shows a kill count, scene 29 a floor count, and scenes 23 and 26 show nothing here.
			getResultTime(gL.shortData[51], temptime);
			drawString(MyString.matchString(
					MyString.matchStr[0][0], "" + temptime[1], "" + temptime[2], ""), 320, 80,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, fonts[0]);
		}else if (gL.sceneId == 13) {
			getResultTime(gL.ghostSpeedTime[0], temptime);
			drawString(MyString.matchString(
					MyString.matchStr[0][1], "" + temptime[1], "" + temptime[2], ""), 320, 80,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, fonts[0]);
		}else if (gL.sceneId == 16) {
			drawString(MyString.matchStr[0][2] + gL.rattrapFrenzyKiller[0], 320, 80,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, fonts[0]);
		}else if (gL.sceneId == 20) {
			getResultTime(gL.shortData[117], temptime);
			drawString(MyString.matchString(
					MyString.matchStr[0][3], "" + temptime[1], "" + temptime[2], ""), 320, 80,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, fonts[0]);
		}else if (gL.sceneId == 23 || gL.sceneId == 26) {
		}else if (gL.sceneId == 29) {
			drawString(MyString.matchStr[0][4]
					+ gL.infinityCloisterFloors[0], 320, 80,
					Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
		}
		// The boss timer shows only when shortData[22] is not negative and enemy[0] is of type 24
		// to 27. The code reads gL.enemy[0] without a null or length check.
		if (gL.sceneId != 26 && gL.sceneId != 29 && gL.shortData[22] >= 0) {
			if (gL.enemy[0].type == 24
					|| gL.enemy[0].type == 25
					|| gL.enemy[0].type == 26
					|| gL.enemy[0].type == 27) {
				getResultTime(gL.killBossTime, temptime);
				drawString(MyString.matchString(
						MyString.matchStr[0][5], "" + temptime[1], "" + temptime[2], ""), 320, 80,
						Graphics.HCENTER | Graphics.TOP, 0xffffff,
						fonts[0]);
			}
		}
		// draw weapon energizer
		if (gL.weaponData[gL.player.weaponIndex][9] != -1 || gL.weaponMagic[gL.player.weaponType][0] != -1) {
			// A weapon without a skill (column 9 is -1) gets placeholder frame 35. Otherwise the
			// frame is 523 plus the skill id, and the charge icon follows.
			if (gL.weaponData[gL.player.weaponIndex][9] == -1)
				drawOneFrame(img, Actor.resoure[28].framepicData[35],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
			else {
				drawOneFrame(img, Actor.resoure[28].framepicData[gL.weaponData[gL.player.weaponIndex][9] + 523],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
				// The icon's clip height shrinks as shortData[108] rises toward shortData[118],
				// and a maximum of 0 is treated as 1. For example, 19 of 38 gives 38 - 19 = 19
				// pixels, showing the icon's top half.
				g.setClip(272, 308, 48, 38
						- gL.shortData[108] * 38
						/ (gL.shortData[118] == 0 ? 1 : gL.shortData[118]));
				g.drawRegion(img[281],
						touchModuleData_wu[gL.weaponData[gL.player.weaponIndex][9]][0],
						touchModuleData_wu[gL.weaponData[gL.player.weaponIndex][9]][1],
						touchModuleData_wu[gL.weaponData[gL.player.weaponIndex][9]][2],
						touchModuleData_wu[gL.weaponData[gL.player.weaponIndex][9]][3],
						Sprite.TRANS_NONE, 272, 308, 0);
				gL.controlActorEffPaint(
						effect.effData[16],
						gL.worldCameraCoord[0]+gL.shortData[19],
						gL.worldCameraCoord[1]+gL.shortData[20]+360-20,28);
			}
			// Same treatment for magic: placeholder frame 39, otherwise frame 526 plus the magic
			// id, with the clip driven by shortData[109] out of shortData[119].
			if (gL.weaponMagic[gL.player.weaponType][0] == -1)
				drawOneFrame(img, Actor.resoure[28].framepicData[39],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
			else {
				drawOneFrame(img, Actor.resoure[28].framepicData[gL.weaponMagic[gL.player.weaponType][0] + 526],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
				g.setClip(324, 308, 48,
						38 - gL.shortData[109]
								* 38
								/ (gL.shortData[119] == 0 ? 1
										: gL.shortData[119]));
				g.drawRegion(img[281],
						touchModuleData_mo[gL.weaponMagic[gL.player.weaponType][0]][0],
						touchModuleData_mo[gL.weaponMagic[gL.player.weaponType][0]][1],
						touchModuleData_mo[gL.weaponMagic[gL.player.weaponType][0]][2],
						touchModuleData_mo[gL.weaponMagic[gL.player.weaponType][0]][3],
						Sprite.TRANS_NONE, 324, 308, 0);
				gL.controlActorEffPaint(
						effect.effData[17],
						gL.worldCameraCoord[0]+gL.shortData[19],
						gL.worldCameraCoord[1]+gL.shortData[20]+360-20,28);

			}
			drawOneFrame(img, Actor.resoure[28].framepicData[34],
					0, 360, 1,
					Actor.resoure[28].moduleData, (byte) 1, 0, 0,
					28,0,0,640, 360);
		}
		// In a boss room the bottom bar shows the boss's blood instead of experience. Scenes 8 and
		// 9 take the last enemy in the array, and other scenes take enemy[0].
		if (bossRoom >= 0 && gL.enemy != null && gL.enemy.length > 0) {
			int temp = bossRoomState[bossRoom][1][1] - 14;
			if (gL.sceneId == 8 || gL.sceneId == 9)
				drawStateBarBlood(61, 345, 438, 7,
						gL.enemy[gL.enemy.length - 1].blood[0], gL.enemy[gL.enemy.length - 1].blood[1],
						0xa40000, 0xea361a);
			else
				drawStateBarBlood(61, 345, 438, 7, gL.enemy[0].blood[0], gL.enemy[0].blood[1],
						0xa40000, 0xea361a);
			// bossFrame entries are checked against -1 before drawing.
			if (bossFrame[temp] != -1)
				drawOneFrame(img, Actor.resoure[28].framepicData[bossFrame[temp]],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
		} else {
			// Outside boss rooms the bottom band shows two bars: player experience on the left and
			// weapon experience on the right. The weapon bar is drawn full as 1 of 1 at weapon
			// level 4 or above.
			drawStateBarBlood(104, 348, 214, 7, player.exp[0], player.exp[1],
					0x005e14, 0x4e9100);
			if (player.weaponLevel >= 4)
				drawStateBarBlood(322, 348, 214, 7, 1, 1, 0xc96800, 0xeba600);
			else
				drawStateBarBlood(322, 348, 214, 7, gL.weaponExp[player.weaponIndex],
						gL.needWeaponExp(player.weaponType,player.weaponLevel),
						0xc96800, 0xeba600);
			drawOneFrame(img, Actor.resoure[28].framepicData[2],
					0, 360, 1,
					Actor.resoure[28].moduleData, (byte) 1, 0, 0,
					28,0,0,640, 360);
			// Secret tips scroll only while goodsCounter[3] is 1, and drawSecretTips turns itself
			// off after a few passes.
			if (gL.goodsCounter[3] == 1)
				drawSecretTips();
		}
		drawOneFrame(img, Actor.resoure[28].framepicData[535],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		// Touch icons are drawn last, so they sit on top of the whole HUD.
		drawTouchImage();
	}

	/**
	 * Draws value as separate digit frames, where frame movieId + d shows digit d, so the ten
	 * digit frames must be consecutive. Alignment 0 starts at startX. Alignment 1 ends the last
	 * digit at startX. Alignment 2 centres the digits on startX. y counts down from the top
	 * because it is passed to drawOneFrame as 360 - y.
	 */
	private void drawSmallNumber(Image[] img, int state_sp, int movieId,
			int value, int startX, int y, int digitWid, int alignment) {
		// Example: three digits with digitWid 10 give temp_x = startX - 20 for alignment 1 and
		// startX - 10 for alignment 2.
		int digitCount = XUtils.getIntDigit(value), temp_x = startX, temp_x_num = 0;
		switch (alignment) {
		case (0):
			temp_x = startX;
			break;
		case (1):
			temp_x = startX - (digitCount - 1) * digitWid;
			break;
		case (2):
			temp_x = startX - (digitCount - 1) * digitWid / 2;
			break;

		}
		// Digits are taken from the most significant end. The value modulo XUtils.getLeastInt(n +
		// 1 - i), divided by XUtils.getLeastInt(n - i), isolates digit i.
		for (int i = 0; i < digitCount; i++) {
			temp_x_num = value % XUtils.getLeastInt(digitCount + 1 - i)
					/ XUtils.getLeastInt(digitCount - i);
			drawOneFrame(img, Actor.resoure[state_sp].framepicData[movieId
					+ temp_x_num], temp_x + i * digitWid, 360 - y,
					1,
					Actor.resoure[state_sp].moduleData, (byte) 1, 0, 0,
					state_sp,0,0,640, 360);
		}
	}

	/**
	 * Fills a bar to currWid out of totalWid1 across totalWid pixels, first in color1 at full
	 * height and then in color2 inset by one pixel at top and bottom. For example, 50 of 200
	 * across 214 pixels gives 53. totalWid1 must not be 0.
	 */
	private void drawStateBarBlood(int offsetX, int offsetY, int totalWid,
			int totalHei, int currWid, int totalWid1, int color1, int color2) {
		fillRect(offsetX, offsetY, totalWid * currWid / totalWid1, totalHei,
				color1);
		fillRect(offsetX, offsetY + 1, totalWid * currWid / totalWid1,
				totalHei - 2, color2);
	}

	/**
	 * Pause menu. The highlight bar moves 30 pixels for each step of count[0], and every option
	 * name is drawn from MyString.sPauseMenu, so that array needs at least as many entries as
	 * whichOptionToDraw.
	 */
	public void drawMenuPause(Image img[], Origin effect, byte[] whichOptionToDraw,
			byte[] count) {
		int stringInterval = 30, circleOffsetY = 102, frameId = 0, infoHeight = 20;
		drawOneFrame(img, Actor.resoure[29].framepicData[frameId],
				0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
		gL.controlActorEffPaint(effect.effData[15],
				0, 0,29);
		String[] s = MyString.sPauseMenu;
		// The highlight's bottom sits at 360 - count[0] * 30 - 20. For example, option 2 places it
		// at drawOneFrame y 300.
		drawOneFrame(img, Actor.resoure[29].framepicData[21],  0, 360
						- count[0] * stringInterval - infoHeight,
				1,Actor.resoure[29].moduleData,
				(byte) 1, 0, 0,29,0,0,640, 360);
		for (int i = 0; i < whichOptionToDraw.length; i++) {
			drawStringX(s[i], 640 / 2, circleOffsetY + stringInterval * i,
					Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0xfdffca,
					0, 0);
		}
		// When the selected option id is 33, a hint is shown and option 2's text is redrawn in
		// grey. Which hint appears depends on goodsCounter[3] and, when that is 1, also on
		// gL.isChallenge().
		if (gL.goodsCounter[3] == 0
				&& whichOptionToDraw[count[0]] == 33) {
			drawString(MyString.otherStr[0][3],
					640 / 2,
					360 - fontH-35,
					Graphics.TOP | Graphics.HCENTER,
					0x000000, fonts[0]);
			drawString(s[2], 640 / 2, circleOffsetY + stringInterval
					* 2, Graphics.TOP | Graphics.HCENTER, 0x3f3f3f, fonts[0]);
		}
		if (gL.goodsCounter[3] == 1
				&& gL.isChallenge()
				&& whichOptionToDraw[count[0]] == 33) {
			drawString(MyString.otherStr[0][4],
					640 / 2,
					360 - fontH-35,
					Graphics.TOP | Graphics.HCENTER,
					0xff0000, fonts[0]);
			drawString(s[2], 640 / 2, circleOffsetY + stringInterval
							* 2, Graphics.TOP | Graphics.HCENTER, 0x3f3f3f,
					fonts[0]);
		}
		drawOneFrame(img, Actor.resoure[29].framepicData[16],
				0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
		drawOneFrame(img, Actor.resoure[29].framepicData[75],
				0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
		drawOneFrame(img, Actor.resoure[29].framepicData[116],
				0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
	}

	/**
	 * Sets colour and font, resets the clip to the full screen, and draws a single line with no
	 * wrapping.
	 */
	public void drawString(String s, int x, int y, int anchor, int color,
			Font f) {
		setStringState(color, f);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Also resets the clip to the full screen, so text drawn after a clipped sprite is not cut
	 * off.
	 */
	public void setStringState(int color, Font f) {
		g.setColor(color);
		g.setFont(f);
		g.setClip(0, 0, 640, 360);
	}

	/**
	 * Character status page. It fills the labelled strings with the player's current and maximum
	 * values and draws them at fixed positions in black.
	 */
	public void drawMenuState(Image[] img, int[] weaponEff, byte[][] weaponIfo,
			int[] resultData, byte[][] countTotal, Player player,
			String[][] bossString) {
		int black = 0;
		drawOneFrame(img, Actor.resoure[29].framepicData[1], 0,
				360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
		drawOneFrame(img, Actor.resoure[33].framepicData[10], -100, 320, 1,
				Actor.resoure[33].moduleData, (byte) 1, 0, 0,
				33,0,0,640, 360);
		setStringState(black, fonts[0]);
		g.drawString(MyString.matchString(
				MyString.matchStr[1][0], "" + player.level[0], "", ""), 220, 110,
				Graphics.TOP | Graphics.LEFT);
		g.drawString(MyString.matchString(
				MyString.matchStr[1][1], "" + player.blood[0], ""
						+ player.blood[1], ""), 220, 150, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(MyString.matchString(
				MyString.matchStr[1][2], "" + player.magic[0], ""
						+ player.magic[1], ""), 360, 110, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(MyString.matchStr[1][3] + player.attack[0] + "+"
				+ gL.getWeaponAttack(), 140, 220, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(MyString.matchStr[1][4] + player.defence[0], 360, 150,
				Graphics.TOP | Graphics.LEFT);
		g.drawString(MyString.matchStr[1][5] + player.exp[0] + "/"
				+ player.exp[1], 340, 220, Graphics.TOP
				| Graphics.LEFT);
		// Damage percentage starts at 100 plus weaponEff[0]. weaponEff[2] is added while blood is
		// at or below a fifth of max, activationEnhanceData[3] at full blood, and
		// activationEnhanceData[6] while shortData[115] is 3 or less. For example, 10 + 20 + 100
		// gives 130% at low blood.
		g.drawString(MyString.matchStr[1][6]
				+ (weaponEff[0]+ (player.blood[0] <= player.blood[1] / 5 ? weaponEff[2]
						: 0)
						+ 100
						+ (player.blood[0]==player.blood[1]?gL.activationEnhanceData[3]:0)
						+ (gL.shortData[115] <= 3 ? gL.activationEnhanceData[6]
								: 0)) + "%", 140, 260, Graphics.TOP
				| Graphics.LEFT);
		// Same sum as the line above, but starting from weaponEff[1].
		g.drawString(MyString.matchStr[1][7]
				+ (weaponEff[1]+ (player.blood[0] <= player.blood[1] / 5 ? weaponEff[2]
						: 0)
						+ 100
						+ (player.blood[0]==player.blood[1]?gL.activationEnhanceData[3]:0)
						+ (gL.shortData[115] <= 3 ? gL.activationEnhanceData[6]
								: 0)) + "%", 340, 260, Graphics.TOP
				| Graphics.LEFT);
	}


	//繪製武器菜單
	public void drawMenuWeapon(Image imgarray[],byte menu_level,byte menu_type,Origin effect,byte weapon[][],int weaponExp[],byte weaponOrder[],byte button_state[][],Player player,String allString[][][]){
		//繪製武器界面

		//武器圖標start x, y
		final int weapon_ico_x=160,weapon_x=300;
		//屬性
		final int gongji_y=85, dengji_y=255, font_h=26;
		final int fumo_shang_x=190,fumo_shang_y=100,fumo_x=220,fumo_y=180,fumo_h=26,fumo_w=26;
		final int fumo_string_x=260,fumo_string_y=185;
		//三重射擊說明
		final int three_shoot_string_y_1=142;
		//人物展示位置
		final int player_show_x=40,player_show_y=265;

		//繪製界面裝飾
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[2], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
		//繪製最頂的裝飾條
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[31], -120, 322, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);

		//當前武器編號
		int curWeaponIndex=weaponOrder[button_state[0][0]];
		//當前武器類型
		int curWeaponType=weapon[curWeaponIndex][1];
		//當前武器品質型號
		int curWeaponQualityType=weapon[curWeaponIndex][11];
		//當前武器劍氣級別
		int curWeaponSkillLevel=weapon[curWeaponIndex][10];
		//當前武器魔法等級
		int curWeaponMagicLevel=weapon[curWeaponIndex][12];
		// Displayed attack starts from gL.weaponAttack and, for each level above 1, is multiplied
		// by weaponLevelUpAttack times the quality factor and then divided by 2000, with integer
		// division at every step. Levels outside 1 to 4 leave it at 0.
		int tempAttack=0;

		//當前基礎附魔屬性顏色
		int curBasicEnhanceSign[]= new int[]{-1,-1,-1};

		//繪製界面裝飾
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[21], 0, 383, 1, Actor.resoure[29].moduleData, (byte)1, 0, 28, 29, 0, 0, 640, 360);
		//繪製當前武器，依重鑄標記選圖
		if(gL.weaponRecastFlag[weapon[curWeaponIndex][1]] ==1)
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[curWeaponType+35], 40, 395, 1, Actor.resoure[29].moduleData, (byte)1, -200, 40, 29, 0, 0, 640, 360);
		else
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[curWeaponType+119], 40, 395, 1, Actor.resoure[29].moduleData, (byte)1, -200, 40, 29, 0, 0, 640, 360);
		//繪製字母
		if(curWeaponIndex==player.weaponIndex){
			// The marker effect is drawn only on the weapon the player has equipped.
			gL.controlActorEffPaint(effect.effData[8],-200,40,29);
		}

		//繪製當前武器電光
		gL.controlActorEffPaint(effect.effData[1],0,-10 , 29);

		//繪製武器等級和攻擊力
		//繪製攻擊力圖標
		drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.weaponIcoFrameOrder[curWeaponType]], weapon_ico_x, 360-gongji_y+2, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
		//繪製武器名稱、加號
		if(curWeaponIndex==player.weaponIndex) {
			// The name suffix shows the quality type plus 1, so quality 0 reads as +1. The colour
			// comes from the weapon type through getWeaponNameColor.
			drawStringX(allString[0][1][curWeaponType] +"+"+(curWeaponQualityType+1), weapon_x, gongji_y+0-3, Graphics.TOP|Graphics.HCENTER,
				g, fonts[0],getWeaponNameColor(curWeaponType),0,0);
			drawOneFrame(imgarray, Actor.resoure[30].framepicData[73], weapon_ico_x, 360-gongji_y+2, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);}
		else
			drawStringX(allString[0][1][curWeaponType] +"+"+(curWeaponQualityType+1), weapon_x, gongji_y+0-3, Graphics.TOP|Graphics.HCENTER,
				g, fonts[0],getWeaponNameColor(curWeaponType),0,0);

		//繪製攻擊力
		if(weapon[curWeaponIndex][2]  ==1){
			tempAttack=gL.weaponAttack[curWeaponIndex];
		}else if(weapon[curWeaponIndex][2]  ==2){
			// Example: base 100, level-up factor 40 and quality factor 100 give 100 * 40 * 100 /
			// 2000 = 200 at level 2. Level 3 applies the same factor again and gives 400.
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000);
		}else if(weapon[curWeaponIndex][2]  ==3){
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000)*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000;
		}else if(weapon[curWeaponIndex][2]  ==4){
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000)*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000;
		}
		drawString(MyString.matchStr[2][0] +tempAttack, 420, gongji_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製等級
		drawString(MyString.matchStr[2][1] +weapon[curWeaponIndex][2] , 160, dengji_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製經驗
		drawString(MyString.matchStr[2][2] +(weapon[curWeaponIndex][2] <4? weaponExp[curWeaponIndex]+"/"+gL.needWeaponExp(weapon[curWeaponIndex][1], weapon[curWeaponIndex][2]):"----")  , 300, dengji_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製總攻擊力

		drawString(g, MyString.matchStr[2][3] +gL.getFullWeaponAttack(curWeaponIndex) ,0, 300,dengji_y+font_h,font_h,640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製暴擊率
		drawString(g, MyString.matchStr[2][4] +(gL.weaponTypeData[curWeaponType][1]*gL.weaponQualityData[0][curWeaponQualityType]/100)+ "%",0, 160, 280,font_h,640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製劍氣魔法
		if(curWeaponSkillLevel ==-1)if(curWeaponMagicLevel ==-1 )drawString(g, MyString.matchStr[2][5] +allString[0][13][curWeaponType],0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else drawString(g, MyString.matchStr[2][5] +allString[0][13][curWeaponType]+"+"+curWeaponMagicLevel,0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else if(curWeaponMagicLevel ==-1 )drawString(g, weaponSkill[weapon[curWeaponIndex][9]] +"+"+curWeaponSkillLevel+"，"+allString[0][13][curWeaponType],0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else drawString(g, weaponSkill[weapon[curWeaponIndex][9]] +"+"+curWeaponSkillLevel+"，"+allString[0][13][curWeaponType]+"+"+curWeaponMagicLevel,0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製三條附魔信息
		for(int i=0;i< 3;i++){
			// Each enhance slot i uses two columns: column 3 + 2i holds the slot state and column
			// 4 + 2i the enhance id. State -1 and state 0 each show a blank icon with their own
			// text, and any other state draws the enhancement.
			if(weapon[curWeaponIndex][i*2+3] ==-1){
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawString(MyString.matchStr[2][6], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
			}else if(weapon[curWeaponIndex][i*2+3] ==0){
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawString(MyString.matchStr[2][7], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
			}else{//有附魔屬性
				//附魔屬性顏色框
				if(i  ==0 ){
					// The slot background frame is 22, 23 or 24 for slot 0, 1 or 2, plus 3 times
					// the enhancement's colour group, so every colour group takes three
					// consecutive frames.
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[22+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}else if(i  ==1 ){
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[23+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}else if(i  ==2 ){
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[24+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}
				// The slot icon is drawn twice, once in the top row stepped by fumo_w and once in
				// the list stepped by fumo_h. Both use the enhance id mapped through
				// enhanceIcoFrameOrder.
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weapon[curWeaponIndex][i*2+3+1]]], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weapon[curWeaponIndex][i*2+3+1]]], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				//繪製附魔屬性名稱
				drawStringX(allString[0][6][weapon[curWeaponIndex][i*2+3+1]], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT,
					g, fonts[0],getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]),0,0);

				//讀出基礎附魔屬性顏色
				curBasicEnhanceSign[i]=gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]);
			}
		}
		//繪製基礎附魔屬性框
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
		//判斷是否有激活屬性
		if(gL.getActivationEnhanceAttribute(curBasicEnhanceSign)!= -1){
			// The colour groups of the three slots decide whether an activation attribute applies,
			// and if so its frame is 45 plus the attribute id.
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[45+gL.getActivationEnhanceAttribute(curBasicEnhanceSign)], 0, 400, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, -120, 80, 640, 360);
		}

		// Player preview effect. The negative y puts it above the bottom edge under the effect
		// placement used by controlActorEffPaint.
		gL.controlActorEffPaint(effect.effData[11], player_show_x, -player_show_y , 0);

		//繪製菜單部分
		if(menu_level  ==3){
			//繪製背景
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[20], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
			// At menu level 3 a dialog box is drawn over the page: types 0 and 1 show a fixed
			// message, and type 2 shows the recast text and its cost.
			switch(menu_type){
				case 0:
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					drawString(MyString.matchStr[2][8], 320, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
				case 1:
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					drawString(MyString.matchStr[2][9], 320, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
				case 2:
					//重鑄武器框
					//繪製背景
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					//繪製說明
					drawString(MyString.matchStr[12][16], 320, three_shoot_string_y_1-15, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					drawString(MyString.matchStr[12][17], 320, three_shoot_string_y_1+15, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					// The recast cost is looked up by weapon type, read from column 1 of the
					// weapon row.
					drawString(MyString.matchStr[12][18]+gL.weaponRecastSpend[weapon[curWeaponIndex][1]]+MyString.matchStr[12][19], 320, three_shoot_string_y_1+45, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					//繪製菜單
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					//繪製重鑄
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[74], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
			}
		}

	}



	/**
	 * Item list with three visible rows. buttonState[0][2] is the first item shown,
	 * buttonState[0][1] the highlighted row on the page, and buttonState[0][0] the selected item
	 * whose description is shown. Rows come from order[buttonState[0][2] + i].
	 */
	public void drawMenuGoods(Image[] img, byte menuLevel, Origin effect,
			byte[] order, byte[][] buttonState, int[] goodsCounter,String[][] allString) {
		int goodsNum = 3;
		int goods_x = 140;
		int goods_y = 110;
		int font_h = 28;
		int goods_string_center = 305;
		int goods_string_y = goods_y;
		int goods_num_x = 420;
		int scrollbar_x = 500;
		int scrollbar_y = 100;
		int goods_description_x = 150;
		int goods_description_y = 250;
		int three_shoot_ico_x_2 = 200;
		int three_shoot_ico_y_2 = 130;
		int three_shoot_ico_string_x_2 = 230;
		int three_shoot_string_y_2 = three_shoot_ico_y_2 + 2;
		int three_shoot_font_h_2 = 30;
		int three_shoot_string_y_1 = 144;

		drawOneFrame(img, Actor.resoure[29].framepicData[3], 0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		gL.controlActorEffPaint(effect.effData[0], 0, -15, 29);
		// The highlight bar moves 28 pixels for each row of buttonState[0][1].
		drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-buttonState[0][1] * font_h, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 28, 29, 0, 0, 640, 360);
		for (int i = 0; i < goodsNum && i < order.length; i++) {
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][2] + i]]], goods_x, 360-(font_h * i + goods_y), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
			// The highlighted row is drawn white with an outline, and the other rows plain black.
			if (i == buttonState[0][1]) {// 当在选择此排时
				drawStringX(allString[4][order[buttonState[0][2] + i]],
						goods_string_center, font_h * i + goods_string_y - 3, Graphics.TOP | Graphics.HCENTER,
						g, fonts[0], 0xFFFFFF, 0, 0);
			} else {
				drawString(allString[4][order[buttonState[0][2] + i]],
						goods_string_center, font_h * i + goods_string_y - 3, Graphics.TOP | Graphics.HCENTER, 0,
						fonts[0]);
			}

			drawString("X" + goodsCounter[order[buttonState[0][2] + i]],
					goods_num_x, font_h * i + goods_string_y - 3, Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
		}
		gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1] * font_h + goods_y), 30);
		drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0],
				order.length);
		drawString(g,allString[5][order[buttonState[0][0]]] ,0,
				goods_description_x, goods_description_y, font_h, 640, Graphics.TOP | Graphics.LEFT, fonts[0],0);
		// Items 16 to 22 and 24 to 29 get the extra frame 15.
		if ((order[buttonState[0][0]] >= 16 && order[buttonState[0][0]] <= 22)
				|| (order[buttonState[0][0]] >= 24 && order[buttonState[0][0]] <= 29)) {
			drawOneFrame(img, Actor.resoure[29].framepicData[15], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
		// Menu level 2 is a confirm box that shows the item's icon and name. Level 3 shows a
		// result message chosen by gL.menuType and the item id.
		if (menuLevel == 2) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][0]]]], three_shoot_ico_x_2, 360-three_shoot_ico_y_2, 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
			drawString(allString[4][order[buttonState[0][0]]], three_shoot_ico_string_x_2, three_shoot_string_y_2, Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
			drawString(MyString.matchStr[3][0], 320, three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[15], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
		if (menuLevel == 3) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			// For menu type 0, potions 16 to 18 show blood after use and 19 shows magic. 20 and 24
			// to 29 show a single message line.
			if (gL.menuType == 0) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
					drawString(MyString.matchStr[3][1], 320, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					drawString(gL.player.blood[0] + "/" + gL.player.blood[1], 320,
									three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 19:
					drawString(MyString.matchStr[3][2], 320, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					drawString(gL.player.magic[0] + "/" + gL.player.magic[1], 320,
									three_shoot_string_y_2 + three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 20:
					drawString(MyString.matchStr[3][3], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					drawString(MyString.matchStr[3][4], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				}
			} else if (gL.menuType == 1) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
					drawString(MyString.matchStr[3][5], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 19:
					drawString(MyString.matchStr[3][6], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 22:
					drawString(MyString.matchStr[3][7], 320, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					drawString(MyString.matchStr[3][8], 320, three_shoot_string_y_2+three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 27:
					drawString(MyString.matchStr[3][9], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 28:
					drawString(MyString.matchStr[3][10], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 29:
					drawString(MyString.matchStr[3][11], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				}
			} else if (gL.menuType == 2) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
				case 19:
				case 22:
					drawString(MyString.matchStr[3][12], 320, three_shoot_string_y_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					drawString(MyString.matchStr[3][13], 320, three_shoot_string_y_2+three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 27:
					drawString(MyString.matchStr[3][15], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				case 28:
					drawString(MyString.matchStr[3][14], 320, three_shoot_string_y_1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
					break;
				}
			}
			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
	}


	
	/**
	 * Record book page. It shows a list of three rows like drawMenuGoods, then the details of the
	 * selected entry, which are mostly lines scrolled upward by drawWorkString type 1.
	 */
	public void drawMenuCollect(Image[] img,Origin effect,byte[] collectOrder,byte[][] buttonState,String[][] allString){
		int collectNum = 3;
		int collect_selected_y = 0;
		int font_h = 30;
		
		int collect_string_center = 305;
		int collect_string_y = 110;
				
		int scrollbar_x = 500;
		int scrollbar_y = 100;
		
		int collect_work_string_x = 180;
		int collect_work_string_y = 235;
		int collect_work_string_center = 220;
		int collect_work_font_h = 26;
		drawOneFrame(img,Actor.resoure[29].framepicData[5],0,360,1,
				Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		gL.controlActorEffPaint(effect.effData[0], 0, -15, 29);
		// The highlight bar sits 28 pixels lower than in the pause menu and moves 30 pixels per
		// row.
		drawOneFrame(img,Actor.resoure[29].framepicData[21],0,
			360-(buttonState[0][1]*font_h+collect_selected_y)-28,
			1,Actor.resoure[29].moduleData,
			(byte)1,0,0,29,0,0,640,360);
		for(int i=0;i<collectNum;i++){
			if(i==buttonState[0][1]){
				drawStringX(allString[8][collectOrder[buttonState[0][2]+i]],collect_string_center,font_h*i+collect_string_y-3,
						Graphics.TOP|Graphics.HCENTER,g,fonts[0],0xffffff,0,0);
			}else{
				drawString(allString[8][collectOrder[buttonState[0][2]+i]],collect_string_center,font_h*i+collect_string_y-3,
						Graphics.TOP|Graphics.HCENTER,0,fonts[0]);
			}
		}
		drawScrollBar(img,scrollbar_x,scrollbar_y,buttonState[0][0],collectOrder.length);
		setStringState(0,fonts[0]);
		switch(collectOrder[buttonState[0][0]]){
		case 0:{
			//通关时间
			g.drawString(MyString.matchStr[4][0], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			// gameTime[0] is shown as hours, and gameTime[1] is a frame count turned into minutes
			// and seconds by getResultTime.
			getResultTime(gL.gameTime[1],temptime);
			g.drawString(changeTime(gL.gameTime[0])+":"+changeTime(temptime[1])+":"+changeTime(temptime[2]), 320,
					collect_work_string_y+collect_work_font_h, Graphics.TOP|Graphics.HCENTER);
			// Each type 1 call clips to the box starting at y 287 with a height of 52, and draws
			// its line at beginXY + 52 - workStringH[0], so the lines enter from the box's bottom
			// and move up together as the offset grows.
			drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*2,MyString.addStr[0][0],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*3,MyString.addStr[0][1],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*4,MyString.addStr[0][2],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*5,MyString.addStr[0][3],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*6,MyString.addStr[0][4],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y+collect_work_font_h*2,640-collect_work_string_x*2,collect_work_font_h*2,
					collect_work_string_y+collect_work_font_h*7,MyString.addStr[0][5],0);
			
			}break;
		case 1:{
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y,MyString.addStr[1][0]+gL.NearDeathKillEnemyNum[0],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h,MyString.addStr[1][1],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*2,MyString.addStr[1][2],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*3,MyString.addStr[1][3],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*4,MyString.addStr[1][4],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*5,MyString.addStr[1][5],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*6,MyString.addStr[1][6],0);
			}break;
		case 2:{
			//魔法关卡
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y,MyString.addStr[2][0]+gL.MagicKillEnemyNum[0],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h,MyString.addStr[2][1],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*2,MyString.addStr[2][2],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*3,MyString.addStr[2][3],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*4,MyString.addStr[2][4],0);
			drawWorkString(1,collect_work_string_x,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*5,MyString.addStr[2][5],0);
			drawWorkString(1,collect_work_string_center,collect_work_string_y,640-collect_work_string_x*2,collect_work_font_h*4,
					collect_work_string_y+collect_work_font_h*6,MyString.addStr[2][6],0);
			}break;
		case 3:{
			g.drawString(MyString.matchStr[4][1]+gL.getMissionOpened()+"%", collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			for(int i=0;i<29;i++){
				if(gL.missionOpened[i][0]==0){
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*2*i,allString[11][i],0xff0000);
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*(2*i+1),allString[12][i],0xff0000);
				}else{
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*2*i,allString[11][i],0);
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*(2*i+1),"已解锁",0);
				}
			}
			}break;
		case 4:{
			//解锁房间
			g.drawString(MyString.matchStr[4][2]+gL.getRoomOpened()/30+"%", collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			// The header percent is getRoomOpened() divided by 30, then one line per scene with
			// that scene's roomOpened percentage.
			for(int i=0;i<29;i++){
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*i,allString[11][i]+" "+gL.roomOpened[i]+"%",0);
			}
			}break;
		case 5:{
			//解锁武器
			g.drawString(MyString.matchStr[4][3]+gL.getWeaponGet()+"%", collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			// Ten weapon rows. A weapon the player does not have is drawn in red.
			for(int i=0;i<10;i++){
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*i,allString[10][i],(gL.weaponGet[i]==0)?0xff0000:0);
			}
			}break;
		case 6:{
			//能力解锁
			g.drawString(MyString.matchStr[4][4]+gL.getWeaponEnhanceState()+"%", collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][5], collect_work_string_x, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][6], collect_work_string_x, collect_work_string_y+collect_work_font_h*2,Graphics.TOP|Graphics.LEFT);
			}break;
		case 7:{
			g.drawString(MyString.matchStr[4][7], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			getResultTime(gL.shortRmsData[6],temptime);
			g.drawString(MyString.matchStr[4][8]+changeTime(temptime[1])+":"+changeTime(temptime[2]),collect_work_string_x, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][9], collect_work_string_x, collect_work_string_y+collect_work_font_h*2,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][10], collect_work_string_center, collect_work_string_y+collect_work_font_h*3,Graphics.TOP|Graphics.LEFT);
		}break;
		case 8:{
			g.drawString(MyString.matchStr[4][11], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			getResultTime(gL.shortRmsData[7],temptime);
			g.drawString(MyString.matchStr[4][12]+changeTime(temptime[1])+":"+changeTime(temptime[2]),collect_work_string_x, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][13], collect_work_string_x, collect_work_string_y+collect_work_font_h*2,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][14], collect_work_string_center, collect_work_string_y+collect_work_font_h*3,Graphics.TOP|Graphics.LEFT);
		}break;
		case 9:{
			g.drawString(MyString.matchStr[4][15], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			getResultTime(gL.shortRmsData[8],temptime);
			g.drawString(MyString.matchStr[4][16]+changeTime(temptime[1])+":"+changeTime(temptime[2]),collect_work_string_x, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][17], collect_work_string_x, collect_work_string_y+collect_work_font_h*2,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][18], collect_work_string_center, collect_work_string_y+collect_work_font_h*3,Graphics.TOP|Graphics.LEFT);
		}break;
		case 10:{
			g.drawString(MyString.matchStr[4][19], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			getResultTime(gL.shortRmsData[9],temptime);
			g.drawString(MyString.matchStr[4][20]+changeTime(temptime[1])+":"+changeTime(temptime[2]),collect_work_string_x, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][21], collect_work_string_x, collect_work_string_y+collect_work_font_h*2,Graphics.TOP|Graphics.LEFT);
			g.drawString(MyString.matchStr[4][22], collect_work_string_center, collect_work_string_y+collect_work_font_h*3,Graphics.TOP|Graphics.LEFT);
		}break;
		case 11:{
			//幽灵加速的耐久时间
			getResultTime(gL.ghostSpeedTime[1],temptime);
			g.drawString(MyString.matchStr[4][23]+changeTime(temptime[1])+":"+changeTime(temptime[2]), 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 12:{
			//疯狂追逐时杀敌数
			g.drawString(MyString.matchStr[4][24]+gL.rattrapFrenzyKiller[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 13:{
			//幽灵连接最长时间
			g.drawString(MyString.matchStr[4][25]+gL.ghostInterlink[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 14:{
			g.drawString(MyString.matchStr[4][26]+gL.titanPowerAttackCount[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 15:{
			// A negative perfectionLeastDamage[1] is shown as 0.
			g.drawString(MyString.matchStr[4][27]+Math.max(0, gL.perfectionLeastDamage[1]), 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 16:{
			g.drawString(MyString.matchStr[4][28]+gL.infinityCloisterFloors[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		}
		// The vertical scroll moves 2 pixels per draw and wraps to 0 once it passes the text
		// height plus the 78-pixel box. For example, a height of 1392 wraps at 1470.
		workStringH[0]+=2;
		if(workStringH[0]>=workStringH[1]+collect_work_font_h*3){
			workStringH[0]=0;
		}
	}


 //游戏逻辑处理
	
	public void drawMenuEnhance(Image[] img, Origin effect,byte[] enhanceOrder,short[][] weaponEnhance,byte[][] buttonState,Player player,String[][] allString){
		// Shows up to three rows, fewer when enhanceOrder is shorter. Ids 0 to 39 are
		// enhancements, owned when weaponEnhance[id][0] is 1. Ids from 40 up are achievements
		// whose state is in activationEnhanceState[id - 40].
		int enhanceNum=3;//每页最多显示 3 个强化信息
		int enhance_x=140;
		int enhance_y=110;
		int font_h=28;
		int enhance_string_center=305;
		int enhance_string_y=110;
		int enhance_get_x=420;
		int scrollbar_x=500;
		int scrollbar_y=100;
		int center=320;
		int enhance_xiaoguo_y=220;
		int enhance_tiaojian_x=130;
		int enhance_xiaoguo_font_h=22;
		//背景
		drawOneFrame(img, Actor.resoure[29].framepicData[4], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
		//高亮选项
		if(enhanceOrder.length<3)//判断可选强化项目够三项吗
		{
			// enhanceNum drops to 2 for two entries and 1 for one. With none, the list body is
			// skipped entirely.
			enhanceNum=2;
			if(enhanceOrder.length<2){
			  
				enhanceNum=1;
		
		}
			
		}
		
		if(enhanceOrder.length>0){
			//有可查看的强化
			gL.controlActorEffPaint(effect.effData[0],0,-15,29);//指示高亮区
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-buttonState[0][1]*font_h-28, 1, Actor.resoure[29].moduleData,(byte)1, 0, 0, 29,0, 0, 640, 360);
			//强化名称+效果
			for(int i=0;i<enhanceNum;i++){
				drawOneFrame(img, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[enhanceOrder[buttonState[0][2]+i]]],enhance_x, 360-(font_h*i+enhance_y) , 1, Actor.resoure[30].moduleData, (byte)1, 0,0,30,0,0, 640, 360);	
				// Enhancement rows are coloured by their colour group when owned and grey when
				// not. The right column shows one of two fixed labels.
				if(enhanceOrder[buttonState[0][2]+i]<=39){ //强化
					if(i==buttonState[0][1]){
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, font_h*i+enhance_string_y-3,Graphics.HCENTER|Graphics.TOP,g,fonts[0],weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0] == 1 ? getEnhanceColor(enhanceOrder[buttonState[0][2]+i]) : 0x3f3f3f,0,0);
					}else{
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, font_h*i+enhance_string_y-3,Graphics.HCENTER|Graphics.TOP,g,fonts[0],weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0] == 1 ? getEnhanceColor(enhanceOrder[buttonState[0][2]+i]) : 0x3f3f3f,0,0);
						
					}
		            drawString((weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0]==1)? MyString.matchStr[5][0] : MyString.matchStr[5][1], enhance_get_x,font_h*i+enhance_string_y-3, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
				}else{ //成就
					// Achievement rows are black when earned and red when not.
					if(i==buttonState[0][1]){
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center,enhance_string_y+font_h*i,Graphics.HCENTER|Graphics.TOP,g,fonts[0],gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1? 0x000000 :0xff0000,0,0);
					}else{
						drawString(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, enhance_string_y+font_h*i,Graphics.HCENTER|Graphics.TOP,gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1? 0x000000 :0xff0000,fonts[0]);
					}
		            drawString((gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1)? MyString.matchStr[5][0] : MyString.matchStr[5][1], enhance_get_x,enhance_string_y+font_h*i, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
	     		}
	 	    }
			// The pointer effect follows the highlighted row, 28 pixels per row below y 110.
			gL.controlActorEffPaint(effect.effData[10],enhance_x,-(buttonState[0][1]*font_h+enhance_y),30);//指示条
			drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], enhanceOrder.length==0?1:enhanceOrder.length);
			drawString(allString[0][enhanceOrder[buttonState[0][0]]], center, enhance_xiaoguo_y,Graphics.HCENTER|Graphics.TOP, 0, fonts[0]);
			String completeState="";//强化完成情况字符
			//强化效果文字
			setStringState(0, fonts[0]);
			// For an enhancement, the scrolled effect text is allString[7][id / 5], so five ids
			// share one text: for example, ids 10 to 14 use entry 2.
			if(enhanceOrder[buttonState[0][0]]<=39){
				//强化
				drawWorkString(0, enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h, 640-enhance_tiaojian_x*2, enhance_xiaoguo_font_h, enhance_tiaojian_x, allString[7][enhanceOrder[buttonState[0][0]]/5], 0);
			}else{
				//成就
		        g.drawString(allString[9][enhanceOrder[buttonState[0][0]]],enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*1, Graphics.TOP|Graphics.LEFT);
			}
			//强化条件文字
			workStringW[0]+=2;
			// The horizontal scroll wraps once the text has crossed the whole 380-pixel box, that
			// is at workStringW[1] + 380.
			if(workStringW[0]>=(workStringW[1]+640-enhance_tiaojian_x*2)){
				workStringW[0]=0;
			}
			setStringState(0, fonts[0]);
			// An owned enhancement shows its condition in black. An unowned one shows it in red,
			// plus a progress line from the switch below.
			if(enhanceOrder[buttonState[0][0]]<=39){
				//强化
				if(weaponEnhance[enhanceOrder[buttonState[0][0]]][0]==1){
					//已完成强化后的条件文字
					g.drawString(MyString.matchStr[5][2],enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*2, Graphics.TOP|Graphics.LEFT);
					g.drawString(allString[9][enhanceOrder[buttonState[0][0]]],enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*3, Graphics.TOP|Graphics.LEFT);
					g.drawString(MyString.matchStr[5][3], enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*4, Graphics.TOP|Graphics.LEFT);
				}else{
					//未完成强化条件文字
					g.setColor(0xff0000);
					g.drawString(MyString.matchStr[5][2], enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*2, Graphics.TOP|Graphics.LEFT);
					g.drawString(allString[9][enhanceOrder[buttonState[0][0]]], enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*3, Graphics.TOP|Graphics.LEFT);
					// Each id maps to the statistic that measures its condition. Time-based ids go
					// through getResultTime and show minutes and seconds. Ids not listed show an
					// empty line.
					switch(enhanceOrder[buttonState[0][0]]){
					case 1:case 2:case 3://攻击力强化Ⅰ、Ⅱ、Ⅲ
						completeState = MyString.matchStr[5][4]+player.attack[1];
						break;
					case 4:
						completeState = MyString.matchStr[5][5]+gL.rattrapFrenzyKiller[1];
						break;
					case 6: case 7: case 8:
						completeState = MyString.matchStr[5][6]+gL.MagicKillEnemyNum[0];
						break;
					case 9:
						getResultTime(gL.shortRmsData[8], temptime);
						completeState=MyString.matchStr[5][23]+changeTime(temptime[1])+":"+changeTime(temptime[2]);
						break;
					case 10: case 11: case 12:
						completeState = MyString.matchStr[5][7]+gL.NearDeathKillEnemyNum[0];
						break;
					case 13:
						getResultTime(gL.shortRmsData[7], temptime);
						completeState=MyString.matchStr[5][23]+changeTime(temptime[1])+":"+changeTime(temptime[2]);
						break;
					case 14:
						completeState = MyString.matchStr[5][8]+gL.titanPowerAttackCount[1];
						break;
					case 16: case 17: case 18: 
						completeState = MyString.matchStr[5][9]+gL.getMissionOpened()+"%";
						break;
					case 19:
						completeState = MyString.matchStr[5][10]+gL.ghostSpeedTime[1]+MyString.matchStr[5][11];
						break;
					case 20: case 21: case 22:
						completeState = MyString.matchStr[5][12]+gL.getActivationEnhanceOpened();	    	
						
						break;
					case 23:
						getResultTime(gL.shortRmsData[6], temptime);
						completeState=MyString.matchStr[5][23]+changeTime(temptime[1])+":"+changeTime(temptime[2]);	    		    		
						break;
					case 24:
						completeState = MyString.matchStr[5][13]+gL.ghostInterlink[1]+MyString.matchStr[5][14];
						break;
					case 26: case 27: case 28:
						completeState = MyString.matchStr[5][15]+player.level[0];		    				    		
						break;
					case 29:
						completeState = MyString.matchStr[5][16]+Math.max(0, gL.perfectionLeastDamage[1])+MyString.matchStr[5][17];		    	            	
						break;
					case 31: case 32: case 33:
						getResultTime(gL.gameTime[1], temptime);
						completeState = MyString.matchStr[5][18]+changeTime(gL.gameTime[0])+":"+changeTime(temptime[1])+":"+changeTime(temptime[2]);		    		
						break;
					case 34:
						getResultTime(gL.shortRmsData[9], temptime);
						completeState=MyString.matchStr[5][23]+changeTime(temptime[1])+":"+changeTime(temptime[2]);
						break;
					case 35: case 36: case 37:
						completeState = MyString.matchStr[5][19]+player.money[0];
						break;
					case 38:
						completeState = MyString.matchStr[5][20];
						break;
					case 39:
						completeState = MyString.matchStr[5][21]+gL.infinityCloisterFloors[1]+MyString.matchStr[5][22];
						break;
					default:
						completeState = "";
					break;
					}		    	            	
					g.drawString(completeState, enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*4, Graphics.TOP|Graphics.LEFT);
				}
			}else{
				//成就
		        g.setColor(0x000000);
		        // Achievements use the wrapping drawString with drawType 1, so the black set just
		        // above stays in force instead of being set again.
		        drawString(g, allString[7][enhanceOrder[buttonState[0][0]]], 0, enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*2, fontH, 640-enhance_tiaojian_x*2, Graphics.TOP|Graphics.HCENTER, fonts[0], 1 );
			}
		}
	}
	
/**
 * 绘制系统菜单
 */
	public void drawMenuSystem(Image[] img,int[] weaponEnhanceData,byte[][] weaponData,int[] weaponExp,byte[][] buttonState,Player player,String[][] allString){
		//背景
		drawOneFrame(img, Actor.resoure[29].framepicData[118], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
		//菜单
		for(int i = 0; i < gL.imgMenu.length; i++) g.drawImage(gL.imgMenu[i], i * 130 + 190, 200, Graphics.HCENTER | Graphics.VCENTER);
		//提示文字
		if(gL.goodsCounter[3] == 0 && gL.isClosed) drawString(MyString.otherStr[0][3], 320, 360 - fontH - 35,Graphics.HCENTER|Graphics.TOP, 0x000000, fonts[0]);
		// The red hint appears only when goodsCounter[3] is 1 and gL.isChallenge() is true, and it
		// is drawn lower than the black hint.
		if(gL.goodsCounter[3] == 1 && gL.isChallenge()) 
			drawString(MyString.otherStr[0][3], 320, 360 - fontH,Graphics.HCENTER|Graphics.TOP, 0xff0000, fonts[0]);
	}

	/**
	 * 绘制滚动条及其游标
	 */
	private void drawScrollBar(Image[] img,int x,int y,int index,int len){
		// The cursor moves index * 101 / len pixels below y, pinned to y for the first entry and
		// to y + 101 for the last. For example, at y 80 with len 10, index 4 gives 120 and index 9
		// gives 181. len must not be 0.
		int cursorH=101;
		drawOneFrame(img, Actor.resoure[29].framepicData[14], x, 360-y, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
		int cursorY=y+index*cursorH/len;
		if(index==0){
			cursorY=y;
		}else if(index==len-1){
			cursorY=y+cursorH;
		}
		drawOneFrame(img, Actor.resoure[29].framepicData[13], x, 360-cursorY, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
	}
/**
 * 是否有状态为 1 或 2 的商人道具
 */
	
		public boolean isNewBusinessmanTool(int[] BusinessmanTool) {
			// Returns true as soon as any entry is 1 or 2, and false for an empty array.
			for (int i = 0; i < BusinessmanTool.length; i++) {
				if (BusinessmanTool[i] == 1 || BusinessmanTool[i] == 2) return true;
			}
			return false;
		}


	/**
	 * Shop screen. The list view is used at menu level 0, and also at levels 2 to 4 unless the
	 * selected item is 21 or 22. Level 1, and levels 2 and 3 with item 21 or 22, show the quantity
	 * view. Levels 2, 3 and 4 then add their dialog box on top.
	 */
	public void drawBusinessmanShop(Image[] img, Origin effect, byte menuType,
			int[] goodsCounter, byte[] BusinessmanShopOrder, byte menuLevel,
			byte[][] buttonState, Player player,String[][] allString) {
		int goodsNum=3;
		int goods_x=160;
		int goods_y=88;
		int font_h=30;
		int goods_string_center=305;
		int goods_string_y=88;
		int goods_price_center=450;
		int goods_jiage_y=55;
		int scrollbar_x=480;
		int scrollbar_y=80;
		int goods_xianyou_x=323;
		int goods_xianyou_y=193;
		int goods_description_x=120;
		int goods_description_y=218;
		int money_x=285;
		int money_y=278;
		int goods_ico_x=200;
		int goods_ico_y=70;
		int goods_string_x=255;
		int goods_string_goumaishuliang_x=233;
		int goods_string_goumaishuliang_y=94;
		int goods_num_center=314;
		int goods_num_y=155;
		int goods_zonghuafei_x=233;
		int goods_zonghuafei_y=199;
		int goods_chiyou_y=226;
		
		int three_shoot_string_y_2=126;
		int three_shoot_font_h_2=28;
		int three_shoot_string_y_1=144;
		int three_shoot_string_x_2=47;
		
		int five_shoot_ico_x_4=200;
		int five_shoot_ico_y_4=119;
		int five_shoot_ico_string_x_4=230;
		int five_shoot_string_y_4=93;
		int five_shoot_font_h_4=26;
		int center=320;
		int casing_story_x=10;
		int casing_story_y_3=182;
		int casing_story_h_3=26;

		drawOneFrame(img, Actor.resoure[29].framepicData[6], 0, 360, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);

		if(menuLevel==0||((menuLevel==2||menuLevel==3||menuLevel==4)&&(BusinessmanShopOrder[buttonState[0][0]]<21||BusinessmanShopOrder[buttonState[0][0]]>22))){
	    	gL.controlActorEffPaint(effect.effData[0], 0, 0, 29);
			drawString(MyString.matchStr[6][0], goods_price_center, goods_jiage_y, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			drawString(MyString.matchStr[6][1]+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]], goods_xianyou_x, goods_xianyou_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-(buttonState[0][1]*font_h+8),  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			// Up to three rows, stopping at the end of BusinessmanShopOrder.
			for(int i=0;i<goodsNum&&buttonState[0][2]+i<BusinessmanShopOrder.length;i++){
			    drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][2]+i]]], goods_x, 360-(font_h*i+goods_y),  1, Actor.resoure[30].moduleData, (byte) 1, 0, 0,30, 0, 0, 640, 360);

				if(i==buttonState[0][1]){
					// Weapons (ids 6 to 15) take their type's name colour, with id 6 meaning type
					// 0. Items 3 to 5 turn grey once goodsCounter shows 1. Any other row is white
					// when highlighted and black when not.
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, (BusinessmanShopOrder[buttonState[0][2]+i]>=6&&BusinessmanShopOrder[buttonState[0][2]+i]<=15)?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-6):(BusinessmanShopOrder[buttonState[0][2]+i]>=3&&BusinessmanShopOrder[buttonState[0][2]+i]<=5&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1)?0x3f3f3f:0xffffff, fonts[0]);
					
				}else{
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, (BusinessmanShopOrder[buttonState[0][2]+i]>=6&&BusinessmanShopOrder[buttonState[0][2]+i]<=15)?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-6):(BusinessmanShopOrder[buttonState[0][2]+i]>=3&&BusinessmanShopOrder[buttonState[0][2]+i]<=5&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1)?0x3f3f3f:0x0, fonts[0]);
				}
		    	drawString(gL.needMoney(BusinessmanShopOrder[buttonState[0][2]+i], 1)+"", goods_price_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
		    	// Items whose BusinessmanTool value is above 0 get an extra marker effect over
		    	// their icon.
		    	if(gL.BusinessmanTool[BusinessmanShopOrder[buttonState[0][2]+i]]>0){
		    	gL.controlActorEffPaint(effect.effData[18], goods_x, -(font_h*i+goods_y), 30);
		    	}
			}
			gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1]*font_h+goods_y), 30);
			drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], BusinessmanShopOrder.length);
			
			// The description depends on the id range: weapons 6 to 15 show their base attack and
			// type text, 33 to 48 and 49 to 64 each show one shared line, and anything else shows
			// its own entry from allString[5].
			if(BusinessmanShopOrder[buttonState[0][0]]>=6&&BusinessmanShopOrder[buttonState[0][0]]<=15){
				drawString(g, MyString.matchStr[6][2]+gL.weaponTypeData[BusinessmanShopOrder[buttonState[0][0]]-6][0]+"，"+allString[3][BusinessmanShopOrder[buttonState[0][0]]-6], 0x0, goods_description_x, goods_description_y, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
				drawString(g, MyString.matchStr[6][3], 0x0, goods_description_x, goods_description_y+font_h, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
		    }else if(BusinessmanShopOrder[buttonState[0][0]]>=33&&BusinessmanShopOrder[buttonState[0][0]]<=48){
		    	drawString(g, MyString.matchStr[6][4], 0x0, goods_description_x, goods_description_y, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}else if(BusinessmanShopOrder[buttonState[0][0]]>=49&&BusinessmanShopOrder[buttonState[0][0]]<=64){
		    	drawString(g, MyString.matchStr[6][5], 0x0, goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}else{
				drawString(g, allString[5][BusinessmanShopOrder[buttonState[0][0]]], 0x0, goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5+600, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}
		    drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
		    // At level 0, menu types 1 and 2 each add a message box over the list.
		    if(menuLevel==0&&menuType==1){
				drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			   
				drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			    drawString(g, MyString.matchStr[6][6], 0x0, three_shoot_string_x_2, three_shoot_string_y_2, three_shoot_font_h_2,640-three_shoot_string_x_2*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			   drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			   
			   drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			}else if(menuLevel==0&&menuType==2){
				drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			   
				drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			    drawString(g, MyString.matchStr[6][7], 0x0, three_shoot_string_x_2, three_shoot_string_y_2, three_shoot_font_h_2, 640-three_shoot_string_x_2*2+5, Graphics.TOP|Graphics.LEFT,fonts[0], 0);
			   drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			  
			   drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			}

     		drawOneFrame(img, Actor.resoure[29].framepicData[117], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
     		drawString(MyString.matchStr[6][8], 320, 360-fontH-30, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);

		}else if(menuLevel==1||((menuLevel==2||menuLevel==3)&&BusinessmanShopOrder[buttonState[0][0]]>=21&&BusinessmanShopOrder[buttonState[0][0]]<=22)){
			// purchase quantity screen
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]], goods_ico_x, 360-goods_ico_y,  1, Actor.resoure[30].moduleData, (byte) 1, 0, 0,30, 0, 0, 640, 360);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]]+"    "+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]], 1), goods_string_x, goods_string_y-20, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(MyString.matchStr[6][9], goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			gL.controlActorEffPaint(effect.effData[7], 0, 0, 30);
			// shortData[8] is the quantity being bought. The total comes from needMoney for that
			// quantity, not from the unit price times the count here.
			drawString(""+gL.shortData[8], goods_num_center, goods_num_y, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			drawString(MyString.matchStr[6][10]+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]], gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(MyString.matchStr[6][11]+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]], goods_zonghuafei_x, goods_chiyou_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
		}

		// Level 2 is the purchase confirm box, showing the quantity, icon, name, player.money[1]
		// and a fixed line.
		if(menuLevel==2){
		    drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			
			drawOneFrame(img, Actor.resoure[29].framepicData[11], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			drawString(MyString.matchStr[6][12]+gL.shortData[8], center, five_shoot_string_y_4, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]], five_shoot_ico_x_4, 360-five_shoot_ico_y_4,  1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30,0, 0, 640, 360);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]], five_shoot_ico_string_x_4, five_shoot_string_y_4+five_shoot_font_h_4, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(MyString.matchStr[6][13]+player.money[1], center, five_shoot_string_y_4+five_shoot_font_h_4*2, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
		 
			drawString(MyString.matchStr[6][14], center, five_shoot_string_y_4+five_shoot_font_h_4*3, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			
			drawOneFrame(img, Actor.resoure[29].framepicData[72], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			
			drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		
		}
		if(menuLevel==3){
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			String[][]sResult=MyString.sResult;
			// Result types 3, 5 and 11 have two lines, and every other type one line centred
			// lower.
			if(menuType==3||menuType==5||menuType==11){
			    drawString(sResult[menuType][0], center, three_shoot_string_y_2, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			    drawString(sResult[menuType][1], center, three_shoot_string_y_2+three_shoot_font_h_2, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			}else{
			    drawString(sResult[menuType][0], center, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
	            
			}
			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		  
		}
		if(menuLevel==4){
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		 
			drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		    // Level 4 shows the item's story text from gL.allString, wrapped across almost the
		    // full screen width.
		    drawString(g, gL.allString[1][0][5][BusinessmanShopOrder[buttonState[0][0]]], 0x0, casing_story_x, casing_story_y_3, casing_story_h_3,640-casing_story_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0],0);
           drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		}
	}


    
    /**
     * Sale screen. BusinessmanSaleOrder lists the goods first and then the weapons, so any
     * position at or past BusinessmanGoodsOrder.length is a weapon. For a weapon the entry is a
     * slot in weaponData, for other goods it is a goods id.
     */
    public void drawBusinessmanSale(Image[] img,Origin effect, byte menuType,int[] goodsCounter,byte[] BusinessmanGoodsOrder,byte[] WeaponOrder,byte[] BusinessmanSaleOrder,byte[][] weaponMagic,byte[][] weaponData,byte menuLevel,byte[][] buttonState
    ,Player player,String[][] allString){
        int goodsNum=3;//店铺显示商品数量
        int goods_x=160;//商品图标相对于背景的x
        int goods_y=88;//商品图标相对于背景的y
        int font_h=30;//需要换行的有关字符串之间的高度（商品之间上、中的高度）
        int goods_string_center=305;
        int goods_string_y=88;//string相对于背景的高度
        int goods_price_center=450;
        int goods_jiage_y=55;//价格相对于背景的高度
        int scrollbar_x=480;//滚动条相对于背景的x
        int scrollbar_y=80;//滚动条相对与背景的y
        int goods_xianyou_x=323;//现有X
        int goods_xianyou_y=193;//现有Y
        int goods_description_x=160;//商品描述x
        int goods_description_y=218;//商品描述Y
        int money_x=285;//金钱x
        int money_y=308;//金钱y
        
        int goods_ico_x=200;
        int goods_ico_y=70;
        int goods_string_x=255;
        
        int goods_string_goumaishuliang_x=233;
        int goods_string_goumaishuliang_y=94;
        int goods_num_center=314;
        int goods_num_y=155;
        int goods_zonghuafei_x=233;
        int goods_zonghuafei_y=199;
        int goods_chiyou_y=226;
        
        int three_shoot_string_y_2=126;
        int three_shoot_font_h_2=28;
        
        int three_shoot_string_y_1=144;

        int five_shoot_ico_x_4=200;
        int five_shoot_ico_y_4=119;
        int five_shoot_ico_string_x_4=230;
        int five_shoot_string_y_4=93;
        int five_shoot_font_h_4=26;
        
        int center=320;
    	
        drawOneFrame(img, Actor.resoure[29].framepicData[7], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        int curGoodsType; int curType;
        boolean curIsWeapon=false;
        if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curIsWeapon=true;
        // A weapon's goods id is its type plus 6, which matches the shop, where ids 6 to 15 are
        // weapons. For example, a slot whose weaponData column 1 is 3 becomes goods id 9.
        if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curGoodsType=weaponData[BusinessmanSaleOrder[buttonState[0][0]]][1]+6;
      		else curGoodsType=BusinessmanSaleOrder[buttonState[0][0]];
      	// curType is the weapon slot for a weapon and the goods id otherwise. It is what saleMoney
      	// and the weapon detail lines are given.
      	if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curType=BusinessmanSaleOrder[buttonState[0][0]];
      		else curType=curGoodsType;
        
        // The list view is used at level 0, and also at levels 2 and 3 for any weapon or for goods
        // other than 21 and 22.
        if(menuLevel==0||
        (menuLevel==2||menuLevel==3)&&(!curIsWeapon&&!(BusinessmanSaleOrder[buttonState[0][0]]>=21&&BusinessmanSaleOrder[buttonState[0][0]]<=22)||curIsWeapon)){
        	gL.controlActorEffPaint(effect.effData[0],0,0,29);
        	drawString(MyString.matchStr[6][0], goods_price_center, goods_jiage_y, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
            if(curIsWeapon){
        		drawString(MyString.matchStr[6][1]+goodsCounter[weaponData[BusinessmanSaleOrder[buttonState[0][0]]][1]+6], goods_xianyou_x, goods_xianyou_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	}
        	else {
        		drawString(MyString.matchStr[6][1]+goodsCounter[BusinessmanSaleOrder[buttonState[0][0]]], goods_xianyou_x, goods_xianyou_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
            }

        	drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-(font_h*buttonState[0][1]+8), 1, Actor.resoure[29].moduleData,(byte)1, 0, 0, 29,0,0,640,360);
        	for(int i=0;i<goodsNum;i++){
        		// Stops early when the page reaches past the end of the sale list.
        		if(buttonState[0][2]+i>=BusinessmanSaleOrder.length) break;
        		boolean tempIsWeapon=false; int tempGoodsType; int tempType;
        		if(buttonState[0][2]+i>=BusinessmanGoodsOrder.length) tempIsWeapon=true;
        		if(tempIsWeapon) tempGoodsType=weaponData[BusinessmanSaleOrder[buttonState[0][2]+i]][1]+6;
        			else tempGoodsType=BusinessmanSaleOrder[buttonState[0][2]+i];
        		if(tempIsWeapon) tempType=BusinessmanSaleOrder[buttonState[0][2]+i];
        			else tempType=tempGoodsType;
        		drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[tempGoodsType]], goods_x, 360-(goods_y+font_h*i), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30,0,0,640,360);
        		if(i==buttonState[0][1]){
        			if(tempIsWeapon) {
        				drawStringX(allString[4][tempGoodsType]+"+"+(weaponData[tempType][11]+1), goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,
        					g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponData[tempType][1]):0xffffff, 0, 0);
        				}
        			else
        				drawStringX(allString[4][tempGoodsType], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,
        				g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponData[tempType][1]):0xffffff, 0, 0);
        		}
        		else {
        			if(tempIsWeapon) 
        				drawStringX(allString[4][tempGoodsType]+"+"+(weaponData[tempType][11]+1), goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,
                		g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponData[tempType][1]):0xffffff, 0, 0);
        			else
        				drawStringX(allString[4][tempGoodsType], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,
            				g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponData[tempType][1]):0xffffff, 0, 0);
        		}
        		// saleMoney gets 1 for a weapon slot and 0 for goods.
        		drawString(gL.saleMoney(tempIsWeapon?1:0, (byte)tempType, 1)+"", goods_price_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	}
        	gL.controlActorEffPaint(effect.effData[10],goods_x, -(font_h*buttonState[0][1]+goods_y), 30);
        	drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], BusinessmanSaleOrder.length);
        	// A weapon shows its attack and type text, then its skill and magic levels. Each part
        	// is left out when its level is -1.
        	if(curIsWeapon){
        		drawString(g, MyString.matchStr[6][2]+gL.weaponAttack[curType]+"，"+allString[3][weaponData[curType][1]], 0,
                        goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
        		int curWeaponSkillLevel=weaponData[curType][10];
        		int curWeaponMagicLevel=weaponData[curType][12];
        		int weaponType=weaponData[curType][1];
            	if(curWeaponSkillLevel==-1)
            		if(curWeaponMagicLevel==-1)
            			drawString(g, MyString.matchStr[6][15]+gL.allString[1][0][13][weaponType], 0,
                    	goods_description_x, goods_description_y+font_h, font_h, 640-goods_description_x*2, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
            		else
            			drawString(g, MyString.matchStr[6][15]+gL.allString[1][0][13][weaponType]+"+"+curWeaponMagicLevel, 0,
                    	goods_description_x, goods_description_y+font_h, font_h, 640-goods_description_x*2, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
            	else
            		if(curWeaponMagicLevel==-1)
            			drawString(g, weaponSkill[weaponData[curType][9]]+"+"+curWeaponSkillLevel+"，"+gL.allString[1][0][13][weaponType], 0,
            			goods_description_x, goods_description_y+font_h, font_h, 640-goods_description_x*2, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
            		else
            			drawString(g, weaponSkill[weaponData[curType][9]]+"+"+curWeaponSkillLevel+"，"+gL.allString[1][0][13][weaponType]+"+"+curWeaponMagicLevel, 0,
            			goods_description_x, goods_description_y+font_h, font_h, 640-goods_description_x*2, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
        	}
        	else 
        		drawString(g, allString[5][curGoodsType], 0,
                        goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+640, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
        	drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        }
        else if(menuLevel==1||(menuLevel==2||menuLevel==3)&&curGoodsType>=21&&curGoodsType<=22){
        	// purchase quantity screen
        	drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[curGoodsType]], goods_ico_x, 360-goods_ico_y, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30,0,0,640,360);
        	// The quantity view always prices as goods (first argument 0). shortData[8] is the
        	// count being sold.
        	drawString(allString[4][curGoodsType]+"    "+gL.saleMoney(0, (byte)curType, 1), goods_string_x, goods_string_y-20, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(MyString.matchStr[6][16], goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	gL.controlActorEffPaint(effect.effData[7],0,0,30);
        	drawString(""+gL.shortData[8], goods_num_center, goods_num_y, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	drawString(MyString.matchStr[6][17]+gL.saleMoney(0, (byte)curType, gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(MyString.matchStr[6][18]+goodsCounter[BusinessmanSaleOrder[buttonState[0][0]]], goods_zonghuafei_x, goods_chiyou_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(""+player.money[0], money_x, money_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        }

        // Level 2 is the sale confirm box and level 3 the result box, which uses
        // MyString.sResult2. Type 1 has two result lines.
        if(menuLevel==2){
        	drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        	drawOneFrame(img, Actor.resoure[29].framepicData[11], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        	drawString(MyString.matchStr[6][19]+gL.shortData[8]+MyString.matchStr[6][20], center, five_shoot_string_y_4, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[curGoodsType]], five_shoot_ico_x_4, 360-five_shoot_ico_y_4, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30,0,0,640,360);
        	drawString(allString[4][curGoodsType], five_shoot_ico_string_x_4, five_shoot_string_y_4+five_shoot_font_h_4, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(MyString.matchStr[6][21]+player.money[1], center, five_shoot_string_y_4+five_shoot_font_h_4*2, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	drawString(MyString.matchStr[6][22], center, five_shoot_string_y_4+five_shoot_font_h_4*3, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	drawOneFrame(img, Actor.resoure[29].framepicData[73], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        	drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        }
        
        if(menuLevel==3){
        	drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        	drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        	String[][] sResult=MyString.sResult2;
        	if(menuType==1){
        		drawString(sResult[menuType][0], center, three_shoot_string_y_2, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        		drawString(sResult[menuType][1], center, three_shoot_string_y_2+three_shoot_font_h_2, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	}
        	else{
        		drawString(sResult[menuType][0], center, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	}
        	drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0,0,640,360);
        }
        
    }
    
    /**
     * Tiles one module across the rectangle. It draws one tile more than fits in each direction
     * and lets the clip cut the remainder. For example, width 100 with 30-pixel tiles draws 4
     * tiles clipped at 101 pixels. The clip stays set afterwards.
     */
    public void fillImageRect(Image[] img,int moduleId,short[][] moduleData,int x,int y,int width,int height){
    	int imgW=moduleData[moduleId][3];
    	int imgH=moduleData[moduleId][4];
    	g.setClip(x,y,width+1,height+1);
    	int time_x=width/imgW;
    	int time_y=height/imgH;
    	// Loop bounds are inclusive, so the partial last row and column are covered. A module of
    	// width or height 0 would divide by zero above.
    	for(int j=0;j<=time_y;j++){
    		for(int i=0;i<=time_x;i++){
    			XUtils.drawRegionImage(g, img[moduleData[moduleId][0]], i*imgW+x, j*imgH+y, Graphics.LEFT|Graphics.TOP, 0,
                        moduleData[moduleId][1], moduleData[moduleId][2],moduleData[moduleId][3],moduleData[moduleId][4]);
    		}
    	}
    }
    


	/**
	 * Map screen. roomInfo holds five-byte groups with the map index at 0, grid x and y at 1 and
	 * 2, and room kind at 4. mapSize holds a width and height in cells for each map index. Each
	 * cell is 12 pixels, screen x starts at 313, and y counts up from 360 - 128.
	 */
	public void drawMenuMap(Image[] img, int type, Origin effect,
			byte[] roomInfo, byte[][] doorsInfo,byte[] roomState, byte[] mapSize, int x, int y,
			int map_x, int map_y, Actor[] roomProp,
			byte[][][] roomPropRmsData, int intoType) {
		int clipX = 0, clipY = 0, clipW = 640, clipH = 360;
		int unit = 12, dx = 3, sc_x = 313, sc_y = 128;
		boolean getMapGoods = false;

		drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
				Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0, 640,
				360);
		g.setColor(0xd0a460);
		g.setClip(clipX, clipY, clipW, clipH);
		int roomW, roomH;
		// white border behind every room
		for (int i = 0; i < roomInfo.length; i += 5) {
			// A white rectangle 2 pixels larger on every side is drawn behind each room first, so
			// every room ends up with a white frame.
			roomW = mapSize[roomInfo[i] * 2 + 0];
			roomH = mapSize[roomInfo[i] * 2 + 1];
			g.setColor(0xffffff);
			// The y expression gives the room's top edge. For example, a room at map_y that is 2
			// cells tall has its top at 360 - 128 - 24 = 208.
			g.fillRect((roomInfo[i + 1] - map_x) * unit + sc_x - 2, 360
					- sc_y - (roomInfo[i + 2] - map_y + roomH) * unit - 2,
					roomW * unit + 4, roomH * unit + 4);
			
		}
		for (int i = 0; i < roomInfo.length; i += 5) {
			roomW = mapSize[roomInfo[i] * 2 + 0];
			roomH = mapSize[roomInfo[i] * 2 + 1];
			if (getMapGoods) {
				g.setColor(0x0);
			} else {
				g.setColor(0x3f3f3f);
			}

			// Rooms with roomState 1 take their kind's colour: 0 green, 1 orange, 2 blue, 3 red.
			// Other rooms stay dark grey. getMapGoods is false here, so roomState alone decides.
			if ((roomState[i / 5] == 1 && !getMapGoods) || getMapGoods) {
				if( roomInfo[i+4] == 0 )	g.setColor(0x9f3c);
				if( roomInfo[i+4] == 1 )	g.setColor(0xffb700);
				if( roomInfo[i+4] == 2 )	g.setColor(0x3db4eb);
				if( roomInfo[i+4] == 3 )	g.setColor(0xff0000);
			}
			g.fillRect(
					(roomInfo[i + 1] - map_x) * unit + sc_x,
					360 - sc_y
							- (roomInfo[i + 2] - map_y + roomH) * unit,
					roomW * unit, // 这一句不需要加括号，算术符号优先级高
					roomH * unit);
			// Visited rooms also get a one-pixel white outline on top of the fill.
			if ((roomState[i / 5] == 1 && !getMapGoods) || getMapGoods) {
				g.setColor(0xffffff);
				g.drawRect(
					(roomInfo[i + 1] - map_x) * unit + sc_x,
					360
							- sc_y
							- (roomInfo[i + 2] - map_y + roomH)
							* unit, roomW * unit, roomH * unit);
			}

		}
		for (int i = 0; i < roomInfo.length; i += 5) {
			// doorsInfo for each map index holds triples {cell x, cell y, side bits}. Doors are
			// drawn only for rooms whose roomState is not 0.
			for (int j = 0; j < doorsInfo[roomInfo[i]].length; j += 3) {
				if (roomState[i / 5] != 0 || getMapGoods) {
					int gridX = doorsInfo[roomInfo[i]][j + 0];
					int gridY = doorsInfo[roomInfo[i]][j + 1];
					int doorX0, doorX1;
					int doorY0, doorY1;

					if ((doorsInfo[roomInfo[i]][j + 2] & 8) == 8) { // right edge of the cell
						// A side door is a vertical line on the cell edge, inset by dx = 3 pixels
						// at both ends, with short white ticks at each end.
						doorX0 = sc_x
								+ (roomInfo[i + 1] + gridX + 1 - map_x) * unit;
						doorX1 = doorX0;
						doorY0 = 360
								- sc_y
								- (roomInfo[i + 2] + gridY + 1 - map_y) * unit
								+ dx;
						doorY1 = 360 - sc_y
								- (roomInfo[i + 2] + gridY - map_y) * unit - dx;
						g.setColor(0x6086);
						g.drawLine(doorX0, doorY0, doorX1, doorY1);
						g.setColor(0xffffff);
						g.drawLine(doorX0 - 1, doorY0, doorX0 + 1, doorY0);
						g.drawLine(doorX0 - 1, doorY1, doorX0 + 1, doorY1);
					}
					if ((doorsInfo[roomInfo[i]][j + 2] & 4) == 4) { // left edge of the cell
						doorX0 = sc_x
								+ (roomInfo[i + 1] + gridX - map_x) * unit;
						doorX1 = doorX0;
						doorY0 = 360
								- sc_y
								- (roomInfo[i + 2] + gridY + 1 - map_y) * unit
								+ dx;
						doorY1 = 360 - sc_y
								- (roomInfo[i + 2] + gridY - map_y) * unit - dx;
						g.setColor(0x6086);
						g.drawLine(doorX0, doorY0, doorX1, doorY1);
						g.setColor(0xffffff);
						g.drawLine(doorX0 - 1, doorY0, doorX0 + 1, doorY0);
						g.drawLine(doorX0 - 1, doorY1, doorX0 + 1, doorY1);
					}
					if ((doorsInfo[roomInfo[i]][j + 2] & 1) == 1) { // up
						// A top or bottom door is a horizontal line inset by 3 pixels from each
						// cell corner, with white ticks at both ends.
						doorX0 = (roomInfo[i + 1] + gridX - map_x) * unit
								+ sc_x + dx;
						doorX1 = (roomInfo[i + 1] + gridX + 1 - map_x) * unit
								+ sc_x - dx;
						doorY0 = 360
								- sc_y
								- (roomInfo[i + 2] + gridY + 1 - map_y) * unit;
						doorY1 = doorY0;
						g.setColor(0x6086);
						g.drawLine(doorX0, doorY0, doorX1, doorY1);
						g.setColor(0xffffff);
						g.drawLine(doorX0, doorY0, doorX0, doorY1);
						g.drawLine(doorX1, doorY0, doorX1, doorY1);
					}
					if ((doorsInfo[roomInfo[i]][j + 2] & 2) == 2) { // down
						doorX0 = (roomInfo[i + 1] + gridX - map_x) * unit
								+ sc_x + dx;
						doorX1 = (roomInfo[i + 1] + gridX + 1 - map_x) * unit
								+ sc_x - dx;
						doorY0 = 360 - sc_y
								- (roomInfo[i + 2] + gridY - map_y) * unit;
						doorY1 = doorY0;
						g.setColor(0x6086);
						g.drawLine(doorX0, doorY0, doorX1, doorY1);
						g.setColor(0xffffff);
						g.drawLine(doorX0, doorY0, doorX0, doorY1);
						g.drawLine(doorX1, doorY0, doorX1, doorY1);
					}
				}
			}
		}

		// player position with a pulsing ring
		g.setColor(0xff0000);
		// Converts the world position to map pixels at 320 world units per cell across and 360
		// down. For example, x 960 with map_x 1 gives 36 - 12 + 313 = 337.
		g.fillRect(
				x * unit / 320 - map_x * unit + sc_x,
				360 - (y * unit / 360 - map_y * unit) - sc_y, 2, 2);
		XUtils.drawRound(x*unit/320 - map_x*unit + sc_x,360 -
				(y*unit/360 - map_y*unit) - sc_y,ringRadius,0xffffff,g);
		// The ring grows 2 pixels each map draw and goes back to radius 2 after 10.
		ringRadius += 2;
		if( ringRadius > 10 )	ringRadius = 2;
		// Type 0 adds the legend, whose three squares use the same colours as room kinds 3, 2 and
		// 1. It also adds the scene's explored percentage and two fixed lines of text.
		if (type == 0) {
			int x0 = 180, x1 = x0 + 20, y0 = 300, w0 = 120;
			g.setColor(0xff0000);
			g.fillRect(x0, y0, 12, 12);
			g.setColor(0x3db4eb);
			g.fillRect(x0 + w0 * 1, y0, 12, 12);
			g.setColor(0xffb700);
			g.fillRect(x0 + w0 * 2, y0, 12, 12);
			g.setColor(0xd0a460);
			g.drawString("BOSS", x1, y0 - 5, Graphics.LEFT | Graphics.TOP);
			g.drawString(MyString.matchStr[7][0], x1 + w0 * 1, y0 - 5,
					Graphics.LEFT | Graphics.TOP);
			g.drawString(MyString.matchStr[7][1], x1 + w0 * 2, y0 - 5,
					Graphics.LEFT | Graphics.TOP);
			g.drawString(MyString.matchStr[7][2] + gL.roomOpened[gL.sceneId]
					+ "%", 320, 360 - 1, Graphics.HCENTER | Graphics.BOTTOM);
			g.drawString("你可以在菜单系统选项中的游戏", 320, 40,
					Graphics.HCENTER | Graphics.BOTTOM);
			g.drawString("商城里购买金币和附魔大礼包!", 320, 65,
					Graphics.HCENTER | Graphics.BOTTOM);
		}
		// intoType 1 adds an overlay frame from resource 28.
		if( intoType==1 )	drawOneFrame(img,Actor.resoure[28].framepicData[522],0,360,1,Actor.resoure[28].moduleData,(byte)1,0,0,28,0,0,640,360);

	}

	/**
	 * A positive shortData[34] chooses the first menu string set. While shortData[73] is 1, the
	 * label of the selected entry is drawn, and menu type 1 opens the delete box on top.
	 */
	public void drawMenuMain(byte[] MenuMainOrder, byte[][] buttonState,
			int menuType, Origin preface, Image[] img) {
		String[] s_menu;
		int stringY = 360;
	
		if( gL.shortData[34]>0 ){
			s_menu = MyString.s_menu1;
		}else{
			s_menu = MyString.s_menu2;
		}

		gL.controlActorEffPaint(preface.effData[3], 320, -180, preface.type);
		if (gL.shortData[73] == 1) {
			gL.controlActorEffPaint(preface.effData[1], 320, -180, preface.type);
			g.setColor(0xffffff);
			g.drawString(
					s_menu[buttonState[0][0]],
					320,
					stringY - 52, Graphics.HCENTER | Graphics.TOP);
			if( menuType==1 ){
				drawMenuDelArchives(img);
			}
		} else {
			gL.controlActorEffPaint(preface.effData[0], 320, -180, preface.type);
		}

	}

	/**
	 * Menu type 0 shows a single message. Type 1 shows two lines chosen by gL.isFullBlood and then
	 * gL.booSaveNeedMoney, and the money case includes gL.saveNeedMoney.
	 */
	public void drawMenuSaver(Image[] img, Origin effect, int menuType,
			String[][] tips) {

		int cunchuchenggong_y = 144;
		if (menuType == 0) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0,
					640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0,
					640, 360);

			drawStringX(MyString.matchStr[8][0], 320, cunchuchenggong_y,
					Graphics.HCENTER | Graphics.TOP, g, fonts[0],
					0xffffff, 0, 0);
		} else if (menuType == 1) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0,
					640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0,
					640, 360);

			gL.controlActorEffPaint(gL.menuEffect.effData[6], 0, -5, 29);
			if (gL.isFullBlood) {
				drawStringX("存储成功!", 320, cunchuchenggong_y
						- (fontH + 4) / 2, Graphics.HCENTER
						| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
				drawStringX("生命魔力全满.", 320, cunchuchenggong_y
						+ (fontH + 4) / 2, Graphics.HCENTER
						| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
			} else {
				if (gL.booSaveNeedMoney) {
					drawStringX("存储成功!", 320, cunchuchenggong_y
							- (fontH + 4) / 2, Graphics.HCENTER
							| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
					drawStringX("花费 " + gL.saveNeedMoney + " 金币.", 320,
							cunchuchenggong_y + (fontH + 4) / 2,
							Graphics.HCENTER | Graphics.TOP, g,
							fonts[0], 0xffffff, 0, 0);
				} else {
					drawStringX("金币不够!", 320, cunchuchenggong_y
							- (fontH + 4) / 2, Graphics.HCENTER
							| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
					drawStringX("游戏保存,没有恢复.", 320, cunchuchenggong_y
							+ (fontH + 4) / 2, Graphics.HCENTER
							| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
				}
			}
		}
	}

	public void drawMenuLevelUp(Image[] img, Origin effect, Actor player) {
		int x1 = 250, y1 = 90, h1 = 24;
		drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 1,
				Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0, 640, 360);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 29);
		drawStringX(MyString.matchStr[8][3], 320, y1, Graphics.HCENTER
				| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
		// The stat arrays hold the old value at index 2 and the new value at index 0. Each "#2"
		// makes the wrapping drawString switch to its third colour, so the values after each arrow
		// are drawn in that colour.
		String s = MyString.matchStr[8][4] + player.level[2] + "-->#2"
				+ player.level[0] + MyString.matchStr[8][5]
				+ player.blood[2] + "-->#2" + player.blood[0]
				+ MyString.matchStr[8][6] + player.magic[2] + "-->#2"
				+ player.magic[0] + MyString.matchStr[8][7]
				+ player.attack[2] + "-->#2" + player.attack[0]
				+ MyString.matchStr[8][8] + player.defence[2] + "-->#2"
				+ player.defence[0];
		// The wrapping area is 640 - 500 + 200 = 340 pixels wide, starting at x 250.
		drawString(g, s, 0, x1, y1 + h1, h1, 640 - x1 * 2 + 200,  Graphics.LEFT	| Graphics.TOP,
				fonts[0],0);
	}

	public void drawMenuWeaponLevelUp(Image[] img, Origin effect,
			int oldWeaponLevel, Actor player, String[][] allString) {
		drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 1,
				Actor.resoure[29].moduleData, (byte) (1), 0, 0, 29, 0, 0, 640,
				360);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 29);
		int x1 = 250, y1 = 90, h1 = 24, x2 = 240, h2 = 3 * h1;
		drawStringX(MyString.matchStr[8][9], 320, y1, Graphics.HCENTER
				| Graphics.TOP, g, fonts[0], 0xffffff, 0, 0);
		// The full-level line is added only at weapon level 4 or above. Old and new attack come
		// from gL.
		String s = MyString.matchStr[8][10] + oldWeaponLevel + "-->#2"
				+ player.weaponLevel
				+ (player.weaponLevel >= 4 ? (MyString.matchStr[8][11]) : "")
				+ MyString.matchStr[8][12] + gL.getOldWeaponAttack()
				+ "-->#2" + gL.getWeaponAttack();
		drawString(g, s, 0, x1, y1 + h1, h1, 640 - x1 * 2 + 200,  Graphics.LEFT	| Graphics.TOP,
				fonts[0],0);
		drawString(g,MyString.matchStr[8][13],0, x2,  y1 + h2,  h1, 640 - x2 * 2 + 5, Graphics.TOP|Graphics.LEFT,fonts[0],0);
		// The reward is computed again on every repaint.
		g.drawString("奖励: " + getWeaponLevelUpReward() +  " 金币" , 320, 290, Graphics.HCENTER | Graphics.VCENTER);

	}

	/**
	 * Reward in money by the weapon's name colour: white 100, green 200, blue 300, purple 600,
	 * orange 1000. For example, type 4 is blue and gives 300. A type outside 0 to 9 has colour 0
	 * and gives 0.
	 */
	public int getWeaponLevelUpReward() {
		int money = 0;
		// reward depends on the weapon's name colour
		switch (getWeaponNameColor(gL.player.weaponType)) {
		case 0xffffff:
			money = 100;
			break;
		case 0xb25ff9:
			money = 600;
			break;
		case 0xff6600:
			money = 1000;
			break;
		case 0x65d86d:
			money = 200;
			break;
		case 0x3db4eb:
			money = 300;
			break;
		default:
			money=0;
			break;
		}
		return money;
	}


	
	public void drawMenuDareSuccessTips(Image[] img, Origin effect) {
		// tipsCount[0] counts up to 71 and stops there. Each line below appears once it passes its
		// threshold (10, 20, 30, 40, 50, 60, 70), so the result reveals line by line over about 70
		// draws.
		if (gL.tipsCount[0] <= 70) {
			gL.tipsCount[0]++;
		}
	
		drawOneFrame(img, Actor.resoure[29].framepicData[0], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		g.setClip(0, 0, 640, 360);
		int x = 640 >> 1;
		int y = 60;
		int h = 24;

		g.setFont(fonts[0]);
		g.setColor(0);
		
		if(gL.sceneId == 13){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][0], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			// The frame count is turned into whole seconds at 80 ms per frame. For example, 250
			// frames shows 20.
			if (gL.tipsCount[0] >= 30) {
				// frame count * 80 ms, shown in seconds
				g.drawString(MyString.matchStr[9][1]+gL.ghostSpeedTime[0]*80/1000+"秒" , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			// For scene 13 the best shown is the smaller of this run and the record, and the
			// record line needs this run to be strictly lower.
			if (gL.tipsCount[0] >= 40) {
				g.drawString(MyString.matchStr[9][2]+(gL.ghostSpeedTime[0] >= gL.ghostSpeedTime[1] ? gL.ghostSpeedTime[1] : gL.ghostSpeedTime[0])*80/1000+"秒" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.ghostSpeedTime[0] < gL.ghostSpeedTime[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][4] , x, y + h * 5, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][5] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		}else if(gL.sceneId == 16){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][6], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				g.drawString(MyString.matchStr[9][1]+gL.rattrapFrenzyKiller[0]+MyString.matchStr[9][7] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			// For scene 16 the larger kill count is better: the best shown is the maximum, and the
			// record line needs a strictly higher count. Scene 20 follows the same rule.
			if (gL.tipsCount[0] >= 40) {
				g.drawString(MyString.matchStr[9][2]+(gL.rattrapFrenzyKiller[0] <= gL.rattrapFrenzyKiller[1] ? gL.rattrapFrenzyKiller[1] : gL.rattrapFrenzyKiller[0])+"杀" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.rattrapFrenzyKiller[0] > gL.rattrapFrenzyKiller[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][8] , x, y + h * 5, Graphics.TOP | Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][9] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		} else if(gL.sceneId == 20){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][10], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				g.drawString(MyString.matchStr[9][1]+gL.ghostInterlink[0]+MyString.matchStr[9][11] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				g.drawString(MyString.matchStr[9][2]+(gL.ghostInterlink[0] <= gL.ghostInterlink[1] ? gL.ghostInterlink[1] : gL.ghostInterlink[0])+"连" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.ghostInterlink[0] > gL.ghostInterlink[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][12] , x, y + h * 5, Graphics.TOP | Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][13] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		}else if(gL.sceneId == 23){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][14], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				g.drawString(MyString.matchStr[9][1]+gL.titanPowerAttackCount[0]+MyString.matchStr[9][26] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				// As in scene 13, a lower titanPowerAttackCount is the better score: the best shown
				// is the minimum and row 4 needs a strictly lower value.
				g.drawString(MyString.matchStr[9][2]+(gL.titanPowerAttackCount[0] >= gL.titanPowerAttackCount[1] ? gL.titanPowerAttackCount[1] : gL.titanPowerAttackCount[0])+"击" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.titanPowerAttackCount[0] < gL.titanPowerAttackCount[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][15] , x, y + h * 5, Graphics.TOP | Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][16] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		}else if(gL.sceneId == 26){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][17], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				g.drawString(MyString.matchStr[9][1]+gL.perfectionLeastDamage[0]+MyString.matchStr[9][18] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				g.drawString(MyString.matchStr[9][2]+(gL.perfectionLeastDamage[0] >= gL.perfectionLeastDamage[1] ? gL.perfectionLeastDamage[1] : gL.perfectionLeastDamage[0])+"伤" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.perfectionLeastDamage[0] < gL.perfectionLeastDamage[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][19] , x, y + h * 5, Graphics.TOP | Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][20] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		}else if(gL.sceneId == 29){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][21], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				g.drawString(MyString.matchStr[9][1]+gL.infinityCloisterFloors[0]+MyString.matchStr[9][22] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				// A higher infinityCloisterFloors is the better result here: the maximum is
				// shown and row 4 needs a strictly greater value.
				g.drawString(MyString.matchStr[9][2]+(gL.infinityCloisterFloors[0] <= gL.infinityCloisterFloors[1] ? gL.infinityCloisterFloors[1] : gL.infinityCloisterFloors[0])+"层" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.infinityCloisterFloors[0] > gL.infinityCloisterFloors[1]) {
				if (gL.tipsCount[0] >= 50) {
					drawStringX(MyString.matchStr[9][3], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
				}
			}
			
			if (gL.tipsCount[0] >= 60) {
				g.drawString(MyString.matchStr[9][23] , x, y + h * 5, Graphics.TOP | Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 70) {
				g.drawString(MyString.matchStr[9][24] , x, y + h * 6, Graphics.TOP|Graphics.HCENTER);
			}
		}
		
		if (gL.tipsCount[0] >= 20) {
			g.drawString(MyString.matchStr[9][25], x, y + h * 1, Graphics.TOP|Graphics.HCENTER);
		}

		drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
	}

	public void drawMenuDareTips(Image[] img, Origin effect) {
		int x = 640 >> 1;
		int y = 90;
		int h = 24;
	
		drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 29);

		// The level line adds gL.player.level[0] to its label. All four lines are drawn in black,
		// 24 pixels apart from y 90.
		String[] s = new String[4];
		s[0]=MyString.matchStr[10][0];
		s[1]=MyString.matchStr[10][1]+gL.player.level[0];
		s[2]=MyString.matchStr[10][2];
		s[3]=MyString.matchStr[10][3];
		
		setStringState(0,fonts[0]);
		for (int i = 0; i < s.length; i++) {
			g.drawString(s[i], x, h * i + y, Graphics.TOP|Graphics.HCENTER);
		}
	}

	/**
	 * bossType must be 14 or more, because it indexes MyString.sBossTips from 14; a lower value goes
	 * out of bounds. Type 14 shows only its two text lines, without the weapon lines.
	 */
	public void drawMenuBossTips(Image[] img, Origin effect,short bossType, int weaponType) {
		int x = 640 >> 1;
		int y = 90;
		int h = 24;
		
		drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 29);

		String[][] s1 = MyString.sBossTips;

		// tip rows start at boss type 14
		drawStringX(s1[bossType - 14][0], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0x000000, 0);
		setStringState(0, fonts[0]);
		g.drawString(s1[bossType - 14][1], x, y + h, Graphics.TOP|Graphics.HCENTER);
		// Only type 14 leaves out the weapon lines. Every other boss also names a weapon in its
		// name colour and adds a red third line.
		if(bossType != 14){
			g.drawString(MyString.matchStr[11][0] , x, y + h * 2, Graphics.TOP | Graphics.HCENTER);
			drawStringX(gL.allString[1][0][1][weaponType], x, y + h * 3, Graphics.TOP|Graphics.HCENTER, g, fonts[0],getWeaponNameColor(weaponType), 0x000000, 0);
			drawString(s1[bossType - 14][2], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, 0xff0000, fonts[0]);
		}
	}
	
	public void drawTimeResult(Image[] img,Origin effect,int isDrop,int time,short type) {
		int y = 180;
		int h = 24;
		drawOneFrame(img, Actor.resoure[29].framepicData[76],
				0, 360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		// Turns the frame count into hours, minutes and seconds. Type 0 and type 1 only change the
		// heading line, and any other type shows just the frame.
		getResultTime(time, temptime);
		if(type==0){
			this.drawString(MyString.matchStr[11][1]	, 640 >> 1, y, Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
			this.drawString(MyString.matchString(MyString.matchStr[11][3], temptime[0]+"",temptime[1]+"",temptime[2]+""), 640 >> 1,y + h*1, 	Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
		}else if(type==1){
			this.drawString(MyString.matchStr[11][2]	, 640 >> 1, y, Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
			this.drawString(MyString.matchString(MyString.matchStr[11][3], temptime[0]+"",temptime[1]+"",temptime[2]+""), 640 >> 1,y + h*1, 	Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
		}
	}
	
	public void drawMenuPass(int times) {
	}

	public void drawPrefaceString() {
		drawString(MyString.matchStr[11][4], 640, 360,Graphics.RIGHT | Graphics.BOTTOM, 0x3f3f3f,fonts[0]);
	}
	
	public void drawMenuDelArchives(Image[] img) {
		int h = 22;
		// The box is drawn from y 284 to the bottom with a white outline, the lines start at y
		// 294, and two labels sit in the bottom corners.
		int y = 360 - h * 3;
		fillRect(0, y-10, 640, 360 - (y-10), 0);
		drawRect(0, y-10, 640-1, 360 - (y-10)-1, 0xffffff);
		String[] s = MyString.sArchives;
		for (int i = 0; i < s.length; i++) {
			drawString(s[i], 640 >> 1, h * i + 294, Graphics.TOP | Graphics.HCENTER,0xffffff, fonts[0]);
		}
		drawString(MyString.matchStr[11][5], 5, 360 - fontH, Graphics.TOP|Graphics.LEFT , 0xffffff, fonts[0]);
		drawString(MyString.matchStr[11][6], 640-fontW-20, 360 - fontH, Graphics.TOP|Graphics.LEFT , 0xffffff, fonts[0]);
	}
	
	public void drawMenuGameOver(Image[] img, byte menuType) {
		int y = 122;
		int h = 24;
		
		fillRect(0, 0, 640, 360, 0);
		drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		// shortData[123] picks the content: 1 shows the sDareDeath lines, 2 shows the sDeath row
		// for menuType and calls gL.drawColorChange, and then adds frame 74.
		if(gL.shortData[102+21] == 1){
			for (int i = 0; i < sDareDeath.length; i++) {				
				drawString(sDareDeath[i], 640 >> 1,y + h * i, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
			}
		}else if(gL.shortData[102+21] == 2){
			if(menuType == 1){
				for (int i = 0; i < sDeath[menuType].length; i++) {
					drawString(sDeath[menuType][i], 640 >> 1,y + h * i, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
				}
			}else if(menuType == 2){
				drawString(sDeath[menuType][0], 640 >> 1,y + h * 0, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
				drawString(sDeath[menuType][1], 640 >> 1,y + h * 1, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
				drawString(sDeath[menuType][2], 640 >> 1,y + h * 2, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
				drawString(sDeath[menuType][3], 640 >> 1,y + h * 3, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
			}
			gL.drawColorChange();
		}
		drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		if(gL.shortData[102+21] == 2){
			drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360,
					1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
	}

	/**
	 * 启动时显示图片
	 */
	public void drawValidate(Image[] img) {
		fillRect(0, 0, 640, 360, 0);
		// The image is centred on the screen and shifted down by validate_y. A negative value
		// moves it up.
		g.drawImage(gL.image_validate, 640>>1, validate_y+ (360>>1), Graphics.VCENTER | Graphics.HCENTER);
		
		drawString(MyString.matchStr[11][7], 640, 360,Graphics.RIGHT | Graphics.BOTTOM, 0xffffff,fonts[0]);
		if(validate_y<0){
			fillRect(0, 0, 640, 40, 0);
			fillRect(0, 320, 640, 40, 0);
		}
	}


    /**
     *  激活提示
     */
    public void drawActivationEnhanceTips(Image[] img, Origin gameEffect, byte[][] weaponData) {
        // The tip plays as a timed reveal driven by countActivationEnhanceTips. Hole backgrounds
        // appear at 12, 36 and 60, hole texts at 0, 24 and 48, the activation attribute at 72 and
        // the closing effect at 84. Changing one threshold shifts that step relative to the
        // others.
        int fumo_x = 300;
        int fumo_y = 182;
        int fumo_h = 24;
        final int fumo_string_x = 360;
        final int fumo_string_y = 185;
        final int fumo_x_offset = -40;
        final int fumo_y_offset = 40;

        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        //底板
        drawOneFrame(img, Actor.resoure[29].framepicData[31], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        //文字底板
        if (gL.getActivationEnhanceAttribute(gL.basicEnhanceSign) != -1 && countActivationEnhanceTips >= 72) {
            // The attribute frame appears only from step 72, and only when the equipped weapon's
            // colour groups produce an attribute.
            drawOneFrame(img, Actor.resoure[29].framepicData[45 + gL.getActivationEnhanceAttribute(gL.basicEnhanceSign)], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        }

        // Each slot uses the same id columns as drawMenuWeapon, 4 + 2i, for the weapon equipped
        // now.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                if (countActivationEnhanceTips >= 12) {
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 22], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                //          第一孔背景

                drawOneFrame(img, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                //            第一屏幕文字
                drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), Graphics.TOP | Graphics.LEFT, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);

            } else if (i == 1) {
                if (countActivationEnhanceTips >= 36) {
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 23], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                if (countActivationEnhanceTips >= 24) {
                    //          第二孔背景
                    drawOneFrame(img, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                    //            第二屏幕文字
                    drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), Graphics.TOP | Graphics.LEFT, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);
                }

            } else if (i == 2) {
                if (countActivationEnhanceTips >= 60) {
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 24], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                if (countActivationEnhanceTips >= 48) {
                    //          第三孔背景
                    drawOneFrame(img, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                    //            第三屏幕文字
                    drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), Graphics.TOP | Graphics.LEFT, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);

                }
            }

        }

        // From step 84 the closing effect is drawn, which is the same effect the save screen uses.
        if (countActivationEnhanceTips >= 84) {
            gL.controlActorEffPaint(gL.menuEffect.effData[6], 0, -5, 29);
        }
    }

    public void drawIllustratorCaption(Image[] img, Origin gameEffect, String[][][] caption, int length, int x, int y) {
        final int y_caption = 120;

        fillRect(0, 0, 640, 360, 0x000000);

        // Animated side actors are drawn while they are set to show and their animation has not
        // ended.
        if(gL.asideAni != null && gL.asideAni.length > 0) {
            for(int i = 0; i < gL.asideAni.length; i++) {
                for(int j = 0; j < gL.asideAni[i].length; j++) {
                    if(gL.asideAni[i][j] != null && !gL.asideAni[i][j].isFrameEnd && gL.asideAni[i][j].isShow) {
                        actorPaint(gL.asideAni[i][j],gL.image_role_all, 0 , 0);
                    }
                }
            }
        }

        if (captiontype >= 0) {
            drawWearCharacter(g, caption[captiontype], length, x, y);
        }
        // Caption types 1, 3, 6, 8 and 9 show speaker portraits, but only once resource 40 is
        // loaded. Two-speaker types place them at 320 plus each moveSpeed offset.
        if ((captiontype == 0x1 || captiontype == 0x3 || captiontype == 0x6 || captiontype == 0x8 || captiontype == 0x9) && Actor.resoure[40] != null) {	//有对话的需要显示对话者

            switch (captiontype) {
                case 0x1:
                    drawOneFrame(img, Actor.resoure[40].framepicData[2], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x3:
                    drawOneFrame(img, Actor.resoure[40].framepicData[1], 320, y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;

                case 0x6:
                    drawOneFrame(img, Actor.resoure[40].framepicData[6], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x8:
                    drawOneFrame(img, Actor.resoure[40].framepicData[2], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x9:
                    drawOneFrame(img, Actor.resoure[40].framepicData[5], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[4], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                default:
                    break;

            }

            // Black bands at x 0 to 80 and 560 to 640, from y 38 down 124 pixels, hide any part of
            // the portraits outside the middle of the screen before the frame is drawn over them.
            g.setColor(0x000000);
            g.fillRect(0, 38, 80, 124);
            g.fillRect(560, 38, 80, 124);
            drawOneFrame(img, Actor.resoure[40].framepicData[0], 320, y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);//底板
        }
        drawString(MyString.matchStr[13][0x0d], 640, 360, Graphics.BOTTOM | Graphics.RIGHT, 0x3f3f3f, fonts[0]);

    }

    public void drawWearCharacter(Graphics g, String[][] s, int length, int x, int y) {

        // 淡入、停留、淡出，然后切换到下一句
        if (moment == 0) {
            // Fade-in adds length * 2 per frame up to 255. Hold lasts 5 frames. Fade-out takes
            // length per frame down to 0. For example, length 10 fades in over 13 frames and out
            // over 26. A length of 0 never leaves the fade-in.
            if (color <= 255) {
                color += length * 2;
                if (color >= 255) {
                    color = 255;
                    moment = 0x1;
                }
            }
        } else if (moment == 0x1) {
            color = 255;
            countStop[0]++;
            if (countStop[0] == 5) {
                moment = 0x2;
                countStop[0] = 0;
            }
        } else if (moment == 0x2) {
            if (color >= 0) {
                color -= length;
                if (color <= 0) {
                    color = 0;
                    moment = 0;
                    // After the last row fades out, gL.keyAutoCaption is called instead of
                    // advancing, and stringIndex stays on that last row.
                    if (stringIndex < s.length - 1) {
                        stringIndex++;
                    } else {
                        gL.keyAutoCaption();
                    }
                }
            }
        }
        // Grey level for the line. drawType 1 in the call below keeps this colour instead of
        // setting its own.
        g.setColor(color, color, color);

        // Column 1 of each caption row is the text, wrapped in a 600-pixel area centred on x.
        drawString(g, s[stringIndex][0x1], 0, x, y, fontH, 600, Graphics.TOP | Graphics.HCENTER, fonts[0], 1);
    }

    /**
     * eventData[eventId][1] is the event kind and [2] the text id. Kind 0 draws the NPC marker and
     * an optional hint above the player. Kind 8 draws story text. Kind 9 draws dialogs, but only
     * in game state 7. Kinds 1 to 6, 15 and 16 draw story text with a speaker portrait.
     */
    public void drawEvent(Origin gameEffect, Origin menuEffect, int sureId, int selectSureId, int infId, short casingFinish, short type, int eventId, short[][] eventData, String[][][][] allString, Image[] img) {
        final int casing_story_x = 160;
        final int casing_story_y_3 = 160 + 23;
        final int casing_story_h_3 = 20 + 1;
        final int playerH1 = 80;
        final int x_iftrue = 240;
        final int y_iftrue = 90;
        final int h_iftrue = 20 + 4;
        final int y_casing_three = 140 - 14;
        final int h_casing_three = 17 + 9;

        //判断事件
        if (eventId > 0) {
            drawString(err, -20, -30, Graphics.TOP | Graphics.RIGHT, 0xFF0000, fonts[0]);
            //NPC对话
            if (eventData[eventId][0x1] == 0) {
                if (gL.isTeachLetterInScreen) {
                    // Hint texts are indexed from event 18, so eventId must be 18 or more when
                    // isTeachLetterInScreen is set.
                    String s = gL.teachLetterInScreen[eventId - 18];//id从18起
                    // Screen position comes from the player's world position less the camera and
                    // shortData[19]. y is flipped, with 230 as its base.
                    int screenX = gL.player.x - gL.worldCameraCoord[0] - gL.shortData[19];
                    int screenY = -gL.player.y + 230 + gL.worldCameraCoord[1];
                    drawStringX(s, screenX, gL.shortData[20] + screenY, Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0xffd900, 0, 0);

                }
                gL.controlActorEffPaint(gameEffect.effData[5], gL.player.x, gL.player.y + playerH1, gameEffect.type);
            } //剧情 默认
            else if (eventData[eventId][0x1] == 0x8) {
                String s = allString[0][0][eventData[eventId][0x2]][gL.shortData[43]];
                if (casingFinish > 0) {
                    // Story ids 53 to 79 show an enhancement reward. Its value and name are
                    // indexed by id - 53, and its effect text is entry id - 53 + 40, scrolled
                    // sideways.
                    if (eventData[eventId][0x2] >= 53 && eventData[eventId][0x2] <= 79) {

                        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);//绘制标题
                        }
                        setStringState(0, fonts[0]);
                        drawString(g, MyString.matchStr[12][0] + s + gL.activationEnhanceData[eventData[eventId][0x2] - 53] + gL.allString[1][0][2][eventData[eventId][0x2] - 53], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, Graphics.TOP | Graphics.LEFT, fonts[0], 0);

                        drawWorkString(0, casing_story_x, casing_story_y_3 + 42, 640 - casing_story_x * 2, casing_story_h_3, casing_story_x, gL.allString[1][0][7][eventData[eventId][0x2] - 53 + 40], 0x000000);
                        // The scroll width is recomputed every frame as the text length times
                        // fontW, so it depends on the fontW value set most recently.
                        workStringW[1] = gL.allString[1][0][7][eventData[eventId][0x2] - 53 + 40].length() * fontW;
                        workStringW[0] += 0x2;
                        if (workStringW[0] >= workStringW[1] + 640 - casing_story_x * 2) {
                            workStringW[0] = 0;
                        }
                    } else {

                        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);
                        }
                        setStringState(0, fonts[0]);
                        drawString(g, s, 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 60, Graphics.TOP | Graphics.LEFT, fonts[0], 0);
                    }
                }
            }
            else if (eventData[eventId][0x1] == 0x9) {
                if (GameLogic.gameState[0] == 7) {

                    drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);

                    // Events 201 and 202 draw a fixed message. Scene 2, and scene 29 with room 0
                    // or room 2, have their own text, and everything else uses the event's text
                    // rows.
                    if (eventId == 201 || eventId == 202) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        if (gL.sceneId == 0x2) {
                            drawString(MyString.matchStr[12][0x1], 320, y_casing_three + h_casing_three - 5, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        } else if (gL.sceneId == 0x1d && gL.roomId == 0) {
                            drawString(MyString.matchStr[12][0x1], 320, y_casing_three + h_casing_three - 31, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x2], 320, y_casing_three + h_casing_three - 5, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        } else if (gL.sceneId == 0x1d && gL.roomId == 0x2) {
                            drawString(MyString.matchStr[12][0x4], 320, y_casing_three + h_casing_three - 5, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        } else {//绘制固定字段
                            for (int i = 0; i < allString[0][0x1][eventData[eventId][0x2]].length; i++) {
                                drawString(allString[0][0x1][eventData[eventId][0x2]][i], 320, y_casing_three + h_casing_three * i + 5, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            }
                        }
                    }
                    else if (eventId == 235) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        // A value of -1 in shortData[122] selects the fixed bonus-area text. Any
                        // other value must be a valid index into dareTipsString.
                        if (gL.shortData[122] == -1){ //练级区拥有增益
                            drawString("练级区拥有3倍经验!", 320, y_iftrue, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x6], 320, y_iftrue + h_iftrue * 1, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x7], 320, y_iftrue + h_iftrue * 2, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x8] + gL.player.money[1], 320, y_iftrue + h_iftrue * 3, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x9], 320, y_iftrue + h_iftrue * 4, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        } else {
                            // shortData[122] must be -1 or a valid row of dareTipsString.
                            for (int i = 0; i < gL.dareTipsString[gL.shortData[122]].length; i++) {
                                drawString(gL.dareTipsString[gL.shortData[122]][i], 320, y_iftrue + h_iftrue * i, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);

                            }
                        }
                    } else if (eventId >= 189 && eventId <= 198) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        // Events 189 to 198 map to weapon types 0 to 9. The weapon shown is the
                        // slot in shortData[12].
                        int tempWeaponType = eventId - 189;
                        drawString(MyString.matchStr[12][0xa], x_iftrue, y_iftrue, Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
                        drawStringX(allString[1][0][1][tempWeaponType] + " + " + (gL.weaponData[gL.shortData[12]][11] + 1), 320, y_iftrue + h_iftrue, Graphics.TOP | Graphics.HCENTER, g, fonts[0], getWeaponNameColor(tempWeaponType), 0, 0);
                        drawString(MyString.matchStr[12][0xe] + gL.getFullWeaponAttack(gL.shortData[12]), x_iftrue, y_iftrue + 48, Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x10], 320, y_iftrue + h_iftrue * 3, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x11], 320, y_iftrue + h_iftrue * 4, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x12] + gL.weaponRecastSpend[gL.weaponData[gL.shortData[12]][1]] + MyString.matchStr[12][0x13], 320, y_iftrue + h_iftrue * 5, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
                    }
                    drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                    drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框

                }
            }
            else if ((eventData[eventId][0x1] >= 0x1 && eventData[eventId][0x1] <= 0x6) || eventData[eventId][0x1] == 0x10 || eventData[eventId][0x1] == 0xf) {

                int tempStringIndex = 0;
                // Kinds map to text tables: 1 to 2, 2 to 5, 3 to 6, 4 to 7, 5 to 8, 6 to 9 and 15
                // to 3. Kind 16 matches no case and keeps table 0.
                switch (eventData[eventId][0x1]) {
                    case 0x1:
                        tempStringIndex = 2;
                        break;
                    case 0x2:
                        tempStringIndex = 5;
                        break;
                    case 0x3:
                        tempStringIndex = 6;
                        break;
                    case 0x4:
                        tempStringIndex = 7;
                        break;
                    case 0x5:
                        tempStringIndex = 8;
                        break;
                    case 0x6:
                        tempStringIndex = 9;
                        break;
                    case 0xf:
                        tempStringIndex = 3;
                        break;
                    default:
                        break;
                }
                // While casingFinish is 0, only an effect plays and the text box stays hidden.
                if (casingFinish == 0) {//执行不可避免的Eff事件
                    gL.controlActorEffPaint(menuEffect.effData[9], 0, 0, 29);
                } else {
                    drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                    if (type == 0) {
                        gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);//绘制标题
                    }
                    setStringState(0, fonts[0]);
                    // Kind 16 on event 14 shows a tip chosen by shortRmsData[10].
                    if (eventData[eventId][0x1] == 0x10 && eventId == 0xe) {
                        drawString(g, gL.allString_tips[gL.shortRmsData[10]][0], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, Graphics.TOP | Graphics.LEFT, fonts[0], 0);
                    } else {
                        // Column 0 of the current line must hold a number. Short.parseShort throws
                        // on anything else, and a negative id draws no portrait.
                        int headId = Short.parseShort(allString[tempStringIndex][eventData[eventId][0x2]][gL.shortData[43]][0]);
                        if (headId >= 0) {
                            drawOneFrame(img, Actor.resoure[33].framepicData[headId], 0, 360, 0x1, Actor.resoure[33].moduleData, (byte) 1, 0, 0, 33, 0, 0, 640, 360);
                        }
                        drawStoryString(allString[tempStringIndex][eventData[eventId][0x2]], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, Graphics.TOP | Graphics.LEFT, fonts[0]);
                    }

                }
            }
        }

    }


	
	/**
	 * Draws column 1 of the row picked by shortData[43], the same row whose column 0 holds the
	 * portrait id.
	 */
	private void drawStoryString(String[][] allString, int text_color, int x, int y,int h , int w, int anchor, Font font) {
		this.drawString(g,allString[this.gL.shortData[43]][1],text_color, x, y, h, w, anchor, font,0);
	}
	
	public void drawMenuSoundReq(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][0],320,170, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		//string描画
		this.drawString(MyString.matchStr[13][1],15, 360 -this.fontH+0 - 10, Graphics.TOP | Graphics.LEFT,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][2],640 -this.fontW - 15, 360 -this.fontH+0  - 10, Graphics.TOP | Graphics.LEFT,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][3], 320, 265, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		this.drawRect(240,80,160,180,0);

	}

	public void drawMenuSecondary(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][4], 320, 170, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][5], 320, 260, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}
	
	public void drawMenuSecondaryExit(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][14], 320, 216, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][15], 320, 250, Graphics.TOP | Graphics.HCENTER,0,this.fonts[0]);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}
	
	public void setColor(int lcolor){
		g.setColor(lcolor);
	}
	
	public void drawPoint(int x, int y){
		g.drawLine(x,y,x,y);
	}
	
	/**
	 * A null target draws on the static g. An alpha below 255 fills a four-point polygon through
	 * DirectGraphics with ARGB (alpha << 24) + color, so color must fit in 24 bits: for example,
	 * alpha 128 with black gives 0x80000000. Full alpha uses a plain fill. The clip stays set to
	 * the rectangle.
	 */
	public void fillArgbRect(int alpha, int color, int x, int y, int width, int height, Graphics target) {
		Graphics gr;
		if(target == null)
			gr = g;
		else
			gr = target;
		
		int[][] points = new int[][]{
									   {x, x + width, x + width, x},
									   {y, y, y + height, y + height}
									};
		DirectGraphics dg = DirectUtils.getDirectGraphics(gr);
		gr.setClip(x, y, width, height);
		if (alpha < 255) 
			dg.fillPolygon(points[0], 0, points[1], 0, 4, (alpha << 24) + color);
		else
		{
			gr.setColor(color);
			gr.fillRect(x, y, width, height);
		}
	}

	/**
	 * Converts a frame count at 80 ms per frame to hours, minutes and seconds in time[0], time[1]
	 * and time[2]. For example, 5000 frames is 400 s, which gives 0, 6 and 40.
	 */
	public void getResultTime(int num, int time[])
	{
		num = num * 80/1000;
		time[0] = num/(3600);
		time[1] = (num-time[0]*3600)/60;
		time[2] = num-time[0]*3600-time[1]*60;
	}
	/**
	 * Pads to two digits, so 7 gives "07" and 12 gives "12".
	 */
	public String changeTime(int num){
		return (num < 10 ? "0" : "") + num;
	}
	public void drawMenuSettings(Image[] menu,MediaControl menuSound, int r){

		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);

		g.setFont(this.fonts[0]);
		g.setClip(0, 0, 640,  360);
		g.setColor(0);
		int dx=200;
		g.drawString(MyString.matchStr[13][10], 320, 60, Graphics.TOP | Graphics.HCENTER);
		g.drawString(MyString.matchStr[13][9], dx, 180,Graphics.TOP | Graphics.LEFT);

		// controlTouchType 0 selects the first label, the free pad, which pointerPressed
		// re-centres. Any other value selects the second label.
		if(GameLogic.controlTouchType==0){
			g.drawString("自由D-pad", 290, 180,Graphics.TOP | Graphics.LEFT);
		}
		else{
			g.drawString("固定D-pad", 290, 180,Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(0, 0, 640, 360);

		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);

	}
	
	private void drawLadder(int x,int y,int color1,int color2,int currIndex,int ladderNums){
		int w=4,h=4;

    	g.setColor(color2);
    	// Bars stand on one baseline 3 pixels above the bottom of a text line. Each bar is 4
    	// pixels wide with a 1-pixel gap, and bar i is 4 * (i + 1) pixels tall.
    	int bottomY=this.fonts[0].getHeight()+y-3;
    	for(int i=0;i<ladderNums;i++){
    		g.drawRect(i*(w+1)+x, bottomY-(i+1)*h, w, (i+1)*h);
    	}
    	g.setColor(color1);
    	// The first currIndex bars are filled in color1 over their color2 outlines.
    	for(int i=0;i<currIndex;i++){
    		g.fillRect(i*(w+1)+x, bottomY-(i+1)*h, w, (i+1)*h);
    	}
	}
	
	public void drawMenuNoteShop(Image[] iconImg, Origin effect, byte[] skillPrice, int cursorId)
	{
		//背景MOU描画
		this.drawOneFrame(iconImg,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		g.drawImage(this.gL.imgShop, 320, 180, Graphics.VCENTER | Graphics.HCENTER);			
		//命令MOU描画
		this.drawOneFrame(iconImg,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawMenuHelp(Image[] menu, Origin effect, int curPage, int totalPage)
	{
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		// Page 0 lists MyString.sHelp one line per row. Page 1 wraps MyString.sHelp2 in a
		// 345-pixel column. Any other page draws only the page number and frames.
		switch(curPage){
		case 0:	
			g.setFont(this.fonts[0]);
			g.setClip(0, 0, 640,  360);
			g.setColor(0);
			g.drawString("帮助", 320, 20, Graphics.TOP | Graphics.HCENTER);
			String help[] = MyString.sHelp;
			for(int i=0;i<help.length;i++){
				g.drawString(help[i], 140, (this.fontH+1)*i+60,Graphics.TOP | Graphics.LEFT);
			}
			break;
		case 1:
			g.setFont(this.fonts[0]);
			g.setClip(0, 0, 640,  360);
			g.setColor(0);
			g.drawString("帮助", 320, 20, Graphics.TOP | Graphics.HCENTER);
			String help2 = MyString.sHelp2;
			g.drawString(MyString.matchStr[13][12], 150, 280,Graphics.TOP | Graphics.LEFT);
			this.drawString(g, help2, 0,140, 60, this.fontH,320+25, Graphics.TOP | Graphics.LEFT, this.fonts[0],0);
			break;
		}
		//页码
		g.setFont(this.fonts[0]);
		g.setClip(0, 0, 640,  360);
		g.setColor(0);
		g.drawString((curPage+1)+"/"+totalPage, 320, 360-(this.fontH+20), Graphics.TOP | Graphics.HCENTER);
		// helpCount cycles 1, 2, 3, 0 on each draw.
		helpCount++;
		if(helpCount> 3){
			helpCount=0;			
		}
		//绘制效果
		this.gL.controlActorEffPaint(effect.effData[13], 0,-(360-this.fontH-30), 29);	
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[116],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawMenuAbout(Image[] menu)	{
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		//获取所有的关于我们string
		String s[] = MyString.sAbout;
		g.setClip(0, 0, 640,  360);
		g.setFont(this.fonts[0]);
		g.setColor(0);
		int y=70;
		for(int i=0;i<s.length;i++){
			g.drawString(s[i], 320, (this.fontH+2)*i+y, Graphics.TOP | Graphics.HCENTER);
		}
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawGamePause(Image[] menu){
		//背景描画
		if(menu!=null&&this.gL.picIndex[29].length>0&&menu[this.gL.picIndex[29][0]]!=null){
			// The full layout is used only when the menu images are loaded. Otherwise the text is
			// drawn straight onto the screen with a label near the bottom right.
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);	
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString(MyString.matchStr[14][0], 320, 160, Graphics.TOP | Graphics.HCENTER);
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		}else{
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString(MyString.matchStr[14][0], 320, 160, Graphics.TOP | Graphics.HCENTER);
			g.drawString(MyString.matchStr[14][1], 640-this.fontW*2-2, 360-(this.fontH*1+0), Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Same fallback rule as drawGamePause. The text lines are fixed English strings.
	 */
	public void drawGamePPSsmsSuccess(Image[] menu){
		//背景描画
		if(menu!=null&&this.gL.picIndex[29].length>0&&menu[this.gL.picIndex[29][0]]!=null){
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);	
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString("purchase successful!", 320, 160, Graphics.TOP | Graphics.HCENTER);
			g.drawString("please save the game at the Savepoint!", 320, 190, Graphics.TOP | Graphics.HCENTER);
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		}else{
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString("purchase successful!", 320, 160, Graphics.TOP | Graphics.HCENTER);
			g.drawString("please save the game at the Savepoint!", 320, 190, Graphics.TOP | Graphics.HCENTER);

			g.drawString("Confirm", 0, 360-(this.fontH*1+0), Graphics.TOP | Graphics.LEFT);

		}
	}
	
	/**
	 * Called by the platform when the canvas comes back on screen, and it lets gL resume.
	 */
	public void showNotify()
	{
		this.gL.gameReturn();
	}

	/**
	 * Called when the canvas is hidden, and it pauses through gL.
	 */
	public void hideNotify()
	{
		this.gL.gamePause();
	}
	
	/**
	 * Colour group by enhancement id / 5: ids 0 to 14 red, 15 to 29 0xa1e9 and 30 to 39 yellow.
	 * Any other id gives 0. For example, id 17 gives group 3 and 0xa1e9.
	 */
	public int getEnhanceColor(int enhanceType)
	{
		int color = 0;
		switch(enhanceType / 5)
		{
			case 0:
			case 1:
			case 2:
				color = 0xff0000;
				break;
			case 3:
			case 4:
			case 5:
				color = 0xa1e9;
				break;
			case 6:
			case 7:
				color = 0xfed71d;
				break;
		}
		return color;
	}
	
	/**
	 * Colour by weapon type: 0 white, 1 and 2 green, 3 to 5 blue, 6 to 8 purple, 9 orange. Other
	 * types give 0. The level-up reward, enhancement price and full-level cost lookups all depend
	 * on this colour, so changing it changes those amounts too.
	 */
	public int getWeaponNameColor(int weaponType)
	{
		int color = 0;
		switch(weaponType)
		{
			case 0:
				color = 0xffffff;
				break;
			case 1:
			case 2:
				color = 0x65d86d;		//绿色				
				break;
			case 3:
			case 4:
			case 5:
				color = 0x3db4eb;		//蓝色
				break;
			case 6:
			case 7:
			case 8:
				color = 0xb25ff9;		//紫色
				break;
			case 9:
				color = 0xff6600;		//橙色
				break;
		}
		return color;
	}

	public void drawStringX(String str, int x, int y, int anchor, Graphics g, Font font, int color,
			int outlineColor, int xType)
	{
		// Restores the caller's colour afterwards. Font and clip stay as set here.
		int oldColor = g.getColor();
		g.setFont(font);
		g.setClip(0, 0, 640, 360);
		g.setColor(outlineColor);
		// The outline is drawn by repeating the string in outlineColor at each offset in pixel or
		// pixel2, and then the string itself is drawn on top in color. Any other xType draws no
		// outline.
		switch(xType)
		{
			case 0: 								//第一种描边样式
				for(int i = 0; i < this.pixel.length; i++)
					g.drawString(str, x + this.pixel[i][0], y + this.pixel[i][1], anchor);
				break;
			case 1: 								//第二种描边样式
				for(int i = 0; i < this.pixel2.length; i++)
					g.drawString(str, x + this.pixel2[i][0], y + this.pixel2[i][1], anchor);
				break;
		}
		// The main text is drawn last, over its outline.
		g.setColor(color);
		g.drawString(str, x, y, anchor);
		g.setColor(oldColor);
	}
	
	/**
	 * Wraps str inside areaW pixels. "#n" forces a new line and "#d" switches to colour d of
	 * {color, red, cyan}. Text is collected into runs that are drawn right-anchored at x +
	 * lineWidth, which puts their left edge at x. drawType 0 sets color first. Any other drawType
	 * keeps the caller's colour.
	 */
	public void drawString(Graphics g , String str, int color, int x, int y, int fontH,int areaW, int anchor, Font font,int drawType){
		String tempStr;
		int lineWidth=0,colorCount=0,enCount=0,lineIndex=0,temp;
		int[] colorA= new int[3];
		colorA[0]= color;
		colorA[1] = 0xff0000;
		colorA[2] = 0x50E9EF;
		int colorIndex=0;
		char[] chr;
		StringBuffer sb= new StringBuffer();
		tempStr= str;
		if(drawType == 0)
			g.setColor(color);
		g.setFont(font);
		g.setClip(0, 0, 640, 360);
		// "#n" marks a line break, "#<digit>" switches to colour colorA[digit]
		while((temp= tempStr.indexOf("#"))!=-1){
			// First pass, on a copy: counts line and colour markers so the arrays below can be
			// sized.
			if(tempStr.charAt(temp+1)=='n'){
				enCount++;
			}else{
				colorCount++;
			}
			// Each marker is two characters long and is removed before the next search.
			tempStr= tempStr.substring(0, temp)+ tempStr.substring(temp+2, tempStr.length());
		}

		// colorArr[0] holds each colour marker's position and colorArr[1] its colour index. enArr
		// holds the line-break positions.
		int[][] colorArr= new int[2][colorCount];
		int[] enArr= new int[enCount];
		colorCount=0;
		enCount=0;
		int count;
		// Second pass, on str itself. Each position is recorded after the earlier markers are
		// removed, so it matches an index in chr. For example, "AB#2CD" gives chr "ABCD" with a
		// colour switch at 2.
		while((temp= str.indexOf("#"))!=-1){
			if(str.charAt(temp+1)=='n'){
				enArr[enCount]=temp;
				enCount++;
			}else{
				colorArr[0][colorCount]=temp;
				// Only digits 0 to 2 select an entry of colorA. Every '#' must be followed by 'n'
				// or a digit, and a '#' at the very end throws.
				colorArr[1][colorCount]= Integer.parseInt(str.substring(temp+1, temp+2));
				colorCount++;
			}
			str= str.substring(0, temp)+ str.substring(temp+2, str.length());
		}
		chr= str.toCharArray();
		for(count=0;count<chr.length;count++){
			char tempChr= chr[count];
			// At a colour marker, the run gathered so far is drawn in the old colour, and then the
			// next colour is set in marker order.
			if(XUtils.isIntegerInArray(count, colorArr[0])>=0){
				if(sb.length()>0){
					// Text is anchored RIGHT at x+lineWidth, and lineWidth is the pixel width already
					// gathered on this row, so x acts as the left edge of the block.
					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
					sb.delete(0, sb.length());
				}
				g.setColor(colorA[colorArr[1][colorIndex]]);

				colorIndex++;
			}
			// A line break has effect only when the line already has text, so "#n" at the start of
			// a line is ignored.
			if(XUtils.isIntegerInArray(count, enArr)>=0&&lineWidth!=0){
				if(sb.length()>0){
					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
					sb.delete(0, sb.length());
				}
				lineWidth=0;
				lineIndex++;
			}
			// Wraps when the next character would bring the width to areaW or beyond. For example,
			// a width of 90 plus a 12-pixel character against areaW 100 wraps.
			if(font.charWidth(tempChr)+lineWidth>=areaW){
				// Punctuation or a space that overflows stays at the end of the current line
				// instead of starting the next one, unless it is the last character.
				if(count!=chr.length-1&&XUtils.isCharInArray(chr[count], specialties)>=0){
					sb.append(chr[count]);
					lineWidth+= font.charWidth(tempChr);

					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
					lineIndex++;
					lineWidth=0;
					sb.delete(0, sb.length());
				}else{
					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
					// A hyphen is added after a line that breaks between two Latin letters. The
					// check reads chr[count - 1], so the first character must fit within areaW.
					if(chr[count-1]!=' '&&chr[count]!=' '&&( (((chr[count-1] >= 'A')&&(chr[count-1] <= 'Z'))|| ((chr[count-1] >= 'a')&&(chr[count-1] <= 'z')))&& (((chr[count] >= 'A')&&(chr[count] <= 'Z'))|| ((chr[count] >= 'a')&&(chr[count] <= 'z'))) )){
						g.drawString("-", x+lineWidth+5, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
					}
					lineIndex++;
					lineWidth=0;
					sb.delete(0, sb.length());
					// The overflowing character starts the new line and is drawn at once.
					sb.append(chr[count]);
					lineWidth+= font.charWidth(tempChr);
					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
				}
			}
			else{
				sb.append(tempChr);
				lineWidth+= font.charWidth(tempChr);
				// The final run is drawn when the last character is appended. A last character
				// that wrapped was already drawn in the branch above.
				if(count>=chr.length-1)
					g.drawString(sb.toString(), x+lineWidth, lineIndex*fontH+y, Graphics.TOP|Graphics.RIGHT);
			}
		}

	}
	/**
	 * Sets the clip to the given rectangle and draws the whole image through
	 * XUtils.drawRegionImage with no transform. The clip is not restored.
	 */
	public void drawBuffImage(Image image, int x, int y, int clipX, int clipY, int clipW, int clipH){
		g.setClip(clipX, clipY, clipW, clipH);
		XUtils.drawRegionImage(g, image, x, y, Graphics.TOP | Graphics.LEFT, 0, 0, 0,image.getWidth(),image.getHeight());
	}
	
	//场景名击出效果的描绘
	public void drawSceneName(boolean moving, int sName, String[][] allString)
	{
		// fontW is an instance field, so 18 set here stays in force for every later user, such as
		// the scroll widths and drawSecretTips, until drawDoorName sets 9.
		fontW=18;
		// shortData[87] is the phase (0 line, 1 rise, 2 hold) and shortData[88] the step within
		// it. Other phases draw nothing. The step advances only when moving is true.
		if((this.gL.shortData[87] < 0)||(this.gL.shortData[87] > 2))	//没有画面击出场景名
			return;
		
		this.setStringState(0xffffff, this.fonts[0]);		
		int speed = 15;
		// For example, a name of 6 characters gives (6 + 1) * 18 = 126 pixels, centred at lineX
		// 257 with the text starting at 266.
		int lineLength = (allString[11][sName].length() + 1) * fontW;
		int curLineLength;
		int lineX = ((640 - lineLength) >> 1);
		int stringX = lineX + fontW / 2 ;
		int stringY = 144 ;
		int lineY = stringY + this.fontH + 3;
		
		switch(this.gL.shortData[87])
		{
			case 0:	//横向击出画面
			{
				// The underline grows 15 pixels per step. With the 126-pixel example it is drawn
				// at 0, 15, ..., 120, then passes 126 and phase 1 begins.
				if(this.gL.shortData[88] <= lineLength)
				{	
					curLineLength = this.gL.shortData[88];
					g.fillRect(lineX, lineY, curLineLength, 1);
					if(moving)
						this.gL.shortData[88] += speed;

					if(this.gL.shortData[88] > lineLength)
					{
						this.gL.shortData[87] = 1;
						this.gL.shortData[88] = 0;
					}
				}
			}
			break;
			case 1:	//纵向击出画面
			{
				int begin, curRectHeight;
				// The clip's bottom edge stays on the underline and its top moves up one pixel per
				// step. The name is drawn at the clip top, so it rises out of the line, with a
				// second copy offset by up to 1 pixel for a shake.
				if(lineY - this.gL.shortData[88] >= stringY)
				{
					curLineLength = lineLength;
					g.fillRect(lineX, lineY, curLineLength, 1);
					begin = lineY - (this.gL.shortData[88] + 1);
					curRectHeight = this.gL.shortData[88] + 1;
					g.setClip(lineX, begin, lineLength, curRectHeight);
					
					g.drawString(allString[11][sName], stringX, begin, Graphics.TOP | Graphics.LEFT);
					g.drawString(allString[11][sName],
							stringX + ((gL.random.nextInt()&0x7fffffff)%3) - 1,
							begin + ((gL.random.nextInt()&0x7fffffff)%3) - 1,
							Graphics.TOP | Graphics.LEFT);
					if(moving) 
						this.gL.shortData[88]++;

					if(lineY - this.gL.shortData[88] < stringY)
					{
						this.gL.shortData[87] = 2;
						this.gL.shortData[88] = 0;
					}
				}
			}
			break;
			case 2:	//保持画面  其余时间
			{
				// The name is held for 30 steps with a jitter of 0 to 1 pixel, then phase 3 ends
				// the effect.
				if(this.gL.shortData[88] <= 30)
				{
					curLineLength = lineLength;
					g.fillRect(lineX, lineY, curLineLength, 1);
					g.setClip(lineX, stringY, lineLength, (lineY - stringY));
					g.drawString(allString[11][sName], stringX, stringY, Graphics.TOP | Graphics.LEFT);
					g.drawString(allString[11][sName], stringX + (gL.random.nextInt()&0x7fffffff)%2, stringY + (gL.random.nextInt()&0x7fffffff)%2,
							Graphics.TOP | Graphics.LEFT);
					if(moving)
						this.gL.shortData[88]++;
					if(this.gL.shortData[88] >= 30)
					{
						this.gL.shortData[87] = 3;
						this.gL.shortData[88] = 0;
						break;
					}
				}

			}
			break;

		}
	}
	public void drawDoorName(int sName,String[][] allString){
		// Sets the shared fontW to 9 and draws the scene name with an underline in one step,
		// without the animation.
		fontW=9;
		this.setStringState(0xffffff, this.fonts[0]);
		int lineLength = (allString[11][sName].length() + 1) * fontW;
		int lineX = ((640 - lineLength) >> 1);
		int stringX = lineX + fontW / 2 ;
		int stringY = 144 ;
		int lineY = stringY + this.fontH + 3;
		
			g.fillRect(lineX, lineY, lineLength, 1);
			this.drawStringX(allString[11][sName], stringX, stringY, Graphics.TOP | Graphics.LEFT,g,this.fonts[0],0xffffff,0,0);
	
	}


	
	public void setWorkStringStateAcross() {
		// Called when a list opens, to prepare the scroll sizes. The offset starts at 320 and the
		// width is fontW times the length of the text the menus will scroll, entry id / 5 for ids
		// up to 39 and the id itself above that.
		if ((GameLogic.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 24)
				|| GameLogic.menuState[0] == 28) {
			/*--------------以图片滚动方式显示--------------*/
			workStringW[0] = 320;// 图片宽度
			/*--------------------------------------------*/

			/*-------------以文字设计滚动方式显示----------------*/
			if (gL.MenuGameSystemOrder[gL.menuTable] == 24
					&& gL.EnhanceOrder.length > 0) {
				if (gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] <= 39) {
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] / 5].length();
				} else {
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]].length();
				}
			}
			if (GameLogic.menuState[0] == 28
					&& gL.WeaponEnhanceOrder.length > 0) {
				if (gL.WeaponEnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] <= 39) {
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.WeaponEnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] / 5].length();
				} else {
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.WeaponEnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]]
							.length();
				}
			}
			/*--------------------------------------------*/

		}
		/*--------------以垂直方式滚动显示--------------*/
		if (GameLogic.menuState[0] == 11
				&& gL.MenuGameSystemOrder[gL.menuTable] == 25) {
			// One pair per record-book entry. Vertical scrolling is set up only when the first
			// number is larger than the second, with a height of the first number times 24. For
			// example, entry 3 gives 58 * 24 = 1392.
			int[][] tempRow = { { 6, 2 }, { 7, 4 }, { 7, 4 }, { 58, 3 },
					{ 29, 3 }, { 10, 3 }, { 3, 4 }, { 4, 4 }, { 4, 4 },
					{ 4, 4 } };
			if (gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] < tempRow.length
					&& tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] > tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][1]) {
				int collect_work_string_h = 30;
				workStringH[0] = collect_work_string_h;
				int collect_work_font_h = 24;
				workStringH[1] = tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0]
						* collect_work_font_h;
			}
		}
	}

	public void drawWorkString(int type, int x, int y, int w, int h,
			int beginXY, String str, int color) {
		// Saves the caller's clip and colour and restores them at the end, unlike most draw
		// helpers here.
		int rectX = g.getClipX();
		int rectY = g.getClipY();
		int rectW = g.getClipWidth();
		int rectH = g.getClipHeight();
		int tempColor = g.getColor();
		// The text is clipped to the box, so it appears only inside w by h.
		g.setClip(x, y, w, h);
		g.setColor(color);
		// 正反向走字
		if (type == 0) // 滚字
			g.drawString(str, beginXY + w - workStringW[0], y, Graphics.TOP
					| Graphics.LEFT);
		else if (type == 1)// 往上增加式
		{
			// Type 0 draws at x = beginXY + w - workStringW[0], entering at the right edge and
			// moving left. For example, beginXY 120 and w 400 give 520 at offset 0 and 420 at
			// offset 100. Type 1 does the same upward, at y = beginXY + h - workStringH[0].
			g.drawString(str, x, beginXY + h - workStringH[0],
					Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(rectX, rectY, rectW, rectH);
		g.setColor(tempColor);
	}

	public void drawSecretTips() {
		if (isDrawSecretTips) {
			String s = "";
			// The width is rebuilt on each call from the current fontW, plus 590 so the text can
			// cross the 568-pixel box and leave it.
			workStringW[1] = 0;
			if (gL.goodsCounter[3] == 1)
				s += MyString.matchStr[14][2];
			workStringW[1] += fontW * s.length() + 590;
			workStringW[0] += 2;
			// Each time the offset passes the width it wraps to 0 and counts one pass. On the
			// third wrap isDrawSecretTips turns off, so the tip scrolls across three times.
			if (workStringW[0] >= workStringW[1] || workStringW[0] < 0) {
				if (tempCount >= 2) {
					isDrawSecretTips = false;
					tempCount = 0;
				}
				tempCount++;
				workStringW[0] = 0;
			}
			drawWorkString(0, 36, 322, 568, 28, 25, s, 0xffffff);
		}
	}

	public void drawMenuSmsEnhance(Image[] img, byte[][] SmsEnhanceList,
			Origin effect, Player player, byte[] buttonState) {
		/*---------------------------二次确认内容如下--------------------------*/
		int enhance_level1_string_y = 50 + 30;
		int enhance_level1_font_h = 26;
		int enhance_level1_weapon_ico_x = 124;
		int jieshao_x = 120;
		int enhance_level1_fumo_x = 250;
		int enhance_level1_fumo_y = 180;
		int enhance_level1_fumo_string_x = 280;
		int enhance_level1_fumo_string_y = 180;
		int enhance_y_offset = -130;
		int three_shoot_string_y_1 = 140;
		
		//内容框
		drawOneFrame(img, Actor.resoure[29].framepicData[9], 0,
				360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);
		//内容框
		drawOneFrame(img, Actor.resoure[29].framepicData[21], 0,
				360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);
		// 选单框3宫格中间部分
		drawOneFrame(img,
				Actor.resoure[29].framepicData[31],
				enhance_y_offset, 345 + 10, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);

		// buttonState[0] selects the bundle. Its activation frame is 45 plus
		// gL.SmsActivationEnhance for it.
		drawOneFrame(
				img,
				Actor.resoure[29].framepicData[45 + gL.SmsActivationEnhance[buttonState[0]]],
				enhance_y_offset, 345 + 10, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);

		// 画叉号边框
		// 飘动叉号动画
		ui_index++;
		// ui_index advances each draw and cycles 81, 82, 80.
		if (ui_index >= 83) {
			ui_index = 80;
		}
		drawOneFrame(img,
				Actor.resoure[29].framepicData[ui_index], 0,
				360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);

		drawString(MyString.matchStr[14][3]
				+ gL.StrSmsEnhanceList[0][buttonState[0]], 640 / 2,
				enhance_level1_string_y, Graphics.TOP | Graphics.HCENTER, 0,
				fonts[0]);
		// The three enhancement ids of the bundle get their coloured slot frames (22, 23 or 24
		// plus 3 times the colour group), an icon and a name.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				drawOneFrame(
						img,
						Actor.resoure[29].framepicData[gL.getEnhanceColor(SmsEnhanceList[buttonState[0]][i])
								* 3 + 22], enhance_y_offset, 345 + 10, 1,
						Actor.resoure[29].moduleData,
						(byte) 1, 0, 0, 29, 0, 0,
						640, 360);
			} else if (i == 1) {
				drawOneFrame(
						img,
						Actor.resoure[29].framepicData[gL.getEnhanceColor(SmsEnhanceList[buttonState[0]][i])
								* 3 + 23], enhance_y_offset, 345 + 10, 1,
						Actor.resoure[29].moduleData,
						(byte) 1, 0, 0, 29, 0, 0,
						640, 360);
			} else if (i == 2) {
				drawOneFrame(
						img,
						Actor.resoure[29].framepicData[gL.getEnhanceColor(SmsEnhanceList[buttonState[0]][i])
								* 3 + 24], enhance_y_offset, 345 + 10, 1,
						Actor.resoure[29].moduleData,
						(byte) 1, 0, 0, 29, 0, 0,
						640, 360);
			}

			// 威力属性
			drawOneFrame(
					img,
					Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[SmsEnhanceList[buttonState[0]][i]]],
					enhance_level1_fumo_x, -(enhance_level1_font_h * i
							+ enhance_level1_fumo_y - (345 + 45)), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0,
					30, 0, 0, 640, 360);
			drawStringX(
					gL.allString[1][0][6][SmsEnhanceList[buttonState[0]][i]],
					enhance_level1_fumo_string_x, enhance_level1_font_h
							* i
							+ enhance_level1_fumo_string_y
							- 30,
					Graphics.TOP | Graphics.LEFT, g, fonts[0],
					getEnhanceColor(SmsEnhanceList[buttonState[0]][i]), 0, 0);
		}
		setStringState(0, fonts[0]);
		// 介绍
		drawWorkString(
				0,
				enhance_level1_weapon_ico_x,
				enhance_level1_fumo_string_y
						+ enhance_level1_font_h * 3 - 30,
				640 - 2 * enhance_level1_weapon_ico_x,
				enhance_level1_font_h, enhance_level1_weapon_ico_x,
				gL.StrSmsEnhanceList[1][buttonState[0]], 0);
		workStringW[0] += 2;
		// The description wraps once it has crossed the 400-pixel box: at its length times fontW,
		// plus 400.
		if (workStringW[0] >= gL.StrSmsEnhanceList[1][buttonState[0]].length()
				* fontW + 640 - 2 * enhance_level1_weapon_ico_x) {
			workStringW[0] = 0;
		}
		drawString(g, MyString.matchStr[14][4], 0, jieshao_x,
				enhance_level1_fumo_string_y
				+ enhance_level1_font_h * 4 - 30,
				enhance_level1_font_h, 640 - 2 * jieshao_x
						+ 5, Graphics.TOP | Graphics.LEFT,
				fonts[0], 0);
		// When the weapon already has an enhancement, a dialog box of fixed lines is drawn over
		// the screen.
		if (gL.hasFumo) {
			drawOneFrame(img,
					Actor.resoure[29].framepicData[20], 0,
					360, 1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640,
					360);
			drawOneFrame(img,
					Actor.resoure[29].framepicData[10], 0,
					360, 1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640,
					360);
			drawString("\u5f53\u524d\u6b66\u5668\u5df2\u6709\u9644\u9b54!",
					640 / 2 - 10, three_shoot_string_y_1 - 20,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			drawString("\u8d2d\u4e70\u9644\u9b54\u4f1a\u6e05\u9664\u539f\u6709\u7684",
					640 / 2 - 10, three_shoot_string_y_1,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			drawString("\u9644\u9b54!\u662f\u5426\u7ee7\u7eed?", 640 / 2 - 10,
					three_shoot_string_y_1 + 20, Graphics.TOP
							| Graphics.HCENTER, 0, fonts[0]);
			drawOneFrame(img,
					Actor.resoure[29].framepicData[16], 0,
					360, 1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640,
					360);
			drawOneFrame(img,
					Actor.resoure[29].framepicData[74],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
		} else {
			drawOneFrame(img,
					Actor.resoure[29].framepicData[75],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
		}

		/*--------------------------------------------------------------------*/
	}

	public void drawMenuSms(Image[] img, int smsType, int sendState,
			int needNumber, Origin effect, String[] smsString) {
		// 确认选单框
		drawOneFrame(img, Actor.resoure[29].framepicData[0], 0,
				360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640,
				360);
		/*---------------------------二次确认内容如下--------------------------*/

		int x1 = 140, y1 = 50 + 18, h1 = 22, icoW = 30;

		// Type 5 lists a weapon whose type is in shortData[85] with fixed text. Type 4 lists the
		// bundle in shortData[128]. Other types show smsString[smsType] plus a fixed suffix.
		if (smsType == 5) {
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponIcoFrameOrder[gL.shortData[85]]], x1,
					360 - (y1 - 3), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0,
					30, 0, 0, 640, 360);

			drawString("斩妖极品武器", 640 / 2, y1, Graphics.TOP
					| Graphics.HCENTER, 0, fonts[0]);

			drawString(gL.allString[1][0][1][gL.shortData[85]] + "+9", x1 + icoW,
					y1 + h1, Graphics.TOP | Graphics.LEFT,
					getWeaponNameColor(gL.shortData[85]), fonts[0]);

			setStringState(0, fonts[0]);
			// 魔攻值
			g.drawString("满攻:7118", x1, y1 + h1 * 2, Graphics.TOP
					| Graphics.LEFT);
			// 特殊属性
			g.drawString("暴击率：25%", x1, y1 + h1 * 3, Graphics.TOP
					| Graphics.LEFT);
			// 武器技
			g.drawString("武器技：瞬移斩+5", x1, y1 + h1 * 4, Graphics.TOP
					| Graphics.LEFT);
			// 魔法技
			g.drawString("魔法技：雷水晶+5", x1, y1 + h1 * 5, Graphics.TOP
					| Graphics.LEFT);
			drawString(g, "只要4元即可拥有，是否购买？", 0, x1, y1 + h1 * 6, fontH,
					360, 0, fonts[0], 0);
		} else if (smsType == 4) {
			drawString(
					"究级附魔组合:" + gL.StrSmsEnhanceList[0][gL.shortData[128]], x1, y1,Graphics.TOP | Graphics.LEFT,
					0, fonts[0]);
			drawString(gL.allString[1][0][6][gL.SmsEnhanceList[gL.shortData[128]][0]], x1,
					y1 + h1, Graphics.TOP | Graphics.LEFT, 0,
					fonts[0]);
			drawString(gL.allString[1][0][6][gL.SmsEnhanceList[gL.shortData[128]][1]], x1,
					y1 + 2 * h1, Graphics.TOP | Graphics.LEFT, 0,
					fonts[0]);
			drawString(gL.allString[1][0][6][gL.SmsEnhanceList[gL.shortData[128]][2]], x1,
					y1 + 3 * h1,
					Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
			drawString("购买此特殊道具，", x1, y1 + 4 * h1,
					Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
			drawString(g, "只要2元，是否购买？", 0, x1, y1 + 5 * h1,
					fontH, 200, 0, fonts[0], 0);
		} else {
			// 介绍
			setStringState(0, fonts[0]);
			if (smsType == 2) {
				drawString(g, (smsString[smsType] + "只要2元，是否购买？"), 0,
						x1, y1, fontH, 360, 0, fonts[0], 0);
			} else if (smsType == 0) {
				drawString(g, (smsString[smsType] + "只要4元，是否购买？"), 0,
						x1, y1, fontH, 360, 0, fonts[0], 0);
			} else {
				drawString(
						g,
						(smsString[smsType] + "只要2元，是否购买？"),
						0, x1,
						y1, fontH, 360, 0,
						fonts[0], 0);
			}
		}

		drawOneFrame(img, Actor.resoure[29].framepicData[16], 0,
				360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640,
				360);
		drawOneFrame(
				img,
				Actor.resoure[29].framepicData[74],
				0, 360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640,
				360);

		// The result box is drawn last so it covers the offer when sendState is 1 to 4.
		drawMenuSmsResult(img, sendState, needNumber);

		/*--------------------------------------------------------------------*/
	}

	public void drawMenuSmsResult(Image[] img, int resultType, int n) {
		int y1 = 50 + 82;
		int h1 = 20;
		int y2 = y1 - 16;
		int h2 = h1;
		// Types -1 and 0 add nothing. 1 shows sending, 2 success, 3 failure, and 4 how many
		// messages remain, from n. For type 2, GameLogic.smsType 0 adds two more lines.
		switch (resultType) {
		case -1:
			break;
		case 0:
			break;
		case 1:
			drawOneFrame(img, Actor.resoure[29].framepicData[20],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawString("发送中...", 640 / 2, y1,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			break;
		case 2:
			drawOneFrame(img, Actor.resoure[29].framepicData[20],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			if (GameLogic.smsType == 0) {
				drawString("购买成功,请存档!", 640 / 2, y1 - 10,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawString("新游戏后，此", 640 / 2, y1 + 10,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawString("功能不再要求付费!", 640 / 2, y1 + 30,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			} else {
				drawString("购买成功,请存档!", 640 / 2, y1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			}
			drawOneFrame(img, Actor.resoure[29].framepicData[16],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			break;
		case 3:
			drawOneFrame(img, Actor.resoure[29].framepicData[20],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawString("购买失败", 640 / 2, y1,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[16],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			break;

		case 4:
			drawOneFrame(img, Actor.resoure[29].framepicData[20],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[11],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);

			drawString("购买成功", 640 / 2, y2,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);

			drawString("您还需发送" + n + "条信息", 640 / 2, y2 + h2,
					Graphics.TOP | Graphics.HCENTER, 0xff0000, fonts[0]);
			drawString("是否发送？", 640 / 2, y2 + 2 * h2,
					Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[16],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			drawOneFrame(
					img,
					Actor.resoure[29].framepicData[74],
					0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0,
					0, 29, 0, 0, 640, 360);
			break;
		default:
			break;
		}
	}

	/**
	 * Platform key callback, also called directly by the touch code with virtual key codes. Both
	 * the current key and its held state go to gL.
	 */
	public void keyPressed(int keyCode) {
		gL.setKeyCode(keyCode);
		gL.setKeyState(keyCode, 1);
	}

	/**
	 * Clears the key in gL and marks it as up. The touch code calls this for every key it pressed.
	 */
	public void keyReleased(int keyCode) {
		gL.clearKeyCode(keyCode);
		gL.setKeyState(keyCode, 0);
	}


	/**
	 * Enhancement screen for the equipped weapon. The weapon page is drawn at level 0, under
	 * level-3 dialogs 1 to 6, and under the level-2 dialog 1. Levels 1 to 3 otherwise show the
	 * list of available enhancements, and the level and menuOrder then choose a dialog on top.
	 */
	public void drawMenuWeaponEnhance(Image[] img, byte weaponData[][],
			int shooterColor[], byte gunWeaponQualityOrder[], Origin effect,
			short weaponEnhanceData[][], byte menuLevel, byte menuOrder,
			byte menuButtonOrder[][], Player player, String[][] allString) {

		int jiantou_x = 5, jiantou_y = 62;
		int enhance_level1_string_y = 60;
		int enhance_level1_font_h = 26;
		int enhance_level1_font_w = 30;
		int enhance_level1_weapon_ico_x = 160;
		int enhance_level1_weapon_ico_y = 90;
		int fumo_shang_x = 340;
		int fumo_shang_y = 95;
		int enhance_level1_weapon_name_center = 294;
		int enhance_level1_weapon_att_x = 400;
		int enhance_level1_fumo_x = 250;
		int enhance_level1_fumo_y = 160;
		int enhance_level1_fumo_string_x = 282;
		int enhance_level1_fumo_string_y = 162;
		int enhance_level1_xiaoguo_string_x = 133;
		int enhance_level1_xiaoguo_string_y = 242;
		int menuCenter = 310;
		int enhanceNum = 3;
		int enhance_string_center = 303;
		int enhance_string_y = 83;
		int enhance_get_x = 410;
		int enhance_xiaoguo_x = menuCenter;
		int enhance_xiaoguo_y = 210;
		int enhance_tiaojian_x = 120;
		int enhance_xiaoguo_font_h = 26;
		int three_shoot_string_y_2 = 126;
		int three_shoot_font_h_2 = 30;
		int five_shoot_string_y_4 = 100;
		int five_shoot_font_h_4 = 24;
		int three_shoot_string_y_1 = 140;
		int x_pianyi = 100, y_pianyi = 20;

		// The list shows two rows when fewer than three enhancements are available. The code does
		// not handle a list with a single entry separately.
		if (gunWeaponQualityOrder.length < 3) {
			enhanceNum = 2;
		}

		if (menuLevel == 0
				|| (menuLevel == 3 && menuOrder >= 1 && menuOrder <= 6)
				|| (menuLevel == 2 && menuOrder == 1)) {

			drawOneFrame(img, Actor.resoure[29].framepicData[9], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			// Weapons with the recast flag use frames from 35, and other weapons frames from 119,
			// both indexed by type.
			if (gL.weaponRecastFlag[weaponData[player.weaponIndex][1]] == 1) {
				drawOneFrame(img, Actor.resoure[29].framepicData[player.weaponType + 35],
						70, 400, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0,
						0, 640, 360);
			} else {
				drawOneFrame(img,
						Actor.resoure[29].framepicData[player.weaponType + 119], 70,
						400, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			}

			gL.controlActorEffPaint(effect.effData[12], -jiantou_x, -jiantou_y,
					29);

			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360
					- (menuButtonOrder[0][1] * enhance_level1_font_h + 80), 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);

			drawOneFrame(img, Actor.resoure[29].framepicData[31], -100, 340, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponIcoFrameOrder[player.weaponType]],
					enhance_level1_weapon_ico_x,
					360 - (enhance_level1_weapon_ico_y - enhance_level1_font_h), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
			drawStringX(allString[1][player.weaponType] + "+"
					+ (player.weaponQualityType + 1),
					enhance_level1_weapon_name_center, enhance_level1_string_y,
					Graphics.TOP | Graphics.HCENTER, g, fonts[0],
					getWeaponNameColor(player.weaponType), 0, 0);
			drawString(MyString.matchStr[17][0] + gL.getWeaponAttack(),
					enhance_level1_weapon_att_x, enhance_level1_string_y,
					Graphics.TOP | Graphics.LEFT, 0x000000, fonts[0]);

			for (int i = 0; i < 3; i++) {
				// Slot states work as in drawMenuWeapon: -1 and 0 each show a blank icon with
				// their own text, and anything else has its enhance id in column 4 + 2i.
				if (weaponData[player.weaponIndex][i * 2
						+ 3] == -1) {
					drawOneFrame(
							img,
							Actor.resoure[30].framepicData[72],
							fumo_shang_x + enhance_level1_font_w * i,
							360 - fumo_shang_y,
							1,
							Actor.resoure[30].moduleData,
							(byte) 1,
							0,
							0,
							30,
							0,
							0,
							640,
							360);
					drawOneFrame(img, Actor.resoure[30].framepicData[72],
							enhance_level1_fumo_x, 360
									- (enhance_level1_font_h * i + enhance_level1_fumo_y),
							1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0,
							0, 640, 360);
					drawString(MyString.matchStr[17][1], enhance_level1_fumo_string_x,
							enhance_level1_fumo_string_y
									+ enhance_level1_font_h * i,
							Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
				} else if (weaponData[player.weaponIndex][i * 2
						+ 3] == 0) {
					drawOneFrame(
							img,
							Actor.resoure[30].framepicData[72],
							fumo_shang_x + enhance_level1_font_w * i,
							360 - fumo_shang_y,
							1,
							Actor.resoure[30].moduleData,
							(byte) 1,
							0,
							0,
							30,
							0,
							0,
							640,
							360);
					drawOneFrame(img, Actor.resoure[30].framepicData[72],
							enhance_level1_fumo_x, 360
									- (enhance_level1_font_h * i + enhance_level1_fumo_y),
							1, Actor.resoure[30].moduleData, (byte) 1, 0, 0,
							30, 0, 0, 640, 360);
					drawString(MyString.matchStr[17][2],
							enhance_level1_fumo_string_x,
							enhance_level1_fumo_string_y
									+ enhance_level1_font_h * i,
							Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
				} else {
					if (i == 0) {

						drawOneFrame(
								img,
								Actor.resoure[29].framepicData[gL.getEnhanceColor((weaponData[player.weaponIndex][i * 2
										+ 3 + 1])) * 3 + 22],
								-x_pianyi, 360 - y_pianyi, 1,
								Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0,
								0, 640, 360);
					} else if (i == 1) {
						drawOneFrame(
								img,
								Actor.resoure[29].framepicData[gL.getEnhanceColor((weaponData[player.weaponIndex][i * 2
										+ 3 + 1])) * 3 + 23],
								-x_pianyi, 360 - y_pianyi, 1,
								Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0,
								0, 640, 360);
					} else if (i == 2) {
						drawOneFrame(
								img,
								Actor.resoure[29].framepicData[gL.getEnhanceColor((weaponData[player.weaponIndex][i * 2
										+ 3 + 1])) * 3 + 24],
								-x_pianyi, 360 - y_pianyi, 1,
								Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0,
								0, 640, 360);
					}
					drawOneFrame(
							img,
							Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weaponData[player.weaponIndex][i * 2
									+ 3 + 1]]],
							fumo_shang_x + enhance_level1_font_w * i,
							360 - fumo_shang_y, 1, Actor.resoure[30].moduleData,
							(byte) 1, 0, 0, 30, 0, 0, 640, 360);
					drawOneFrame(img, Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[weaponData[player.weaponIndex][i * 2
							+ 3 + 1]]], enhance_level1_fumo_x,
							360
									- (enhance_level1_font_h * i + enhance_level1_fumo_y),
							1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0,
							0, 640, 360);
					drawStringX(
							allString[6][weaponData[player.weaponIndex][i * 2
									+ 3 + 1]],
							enhance_level1_fumo_string_x,
							enhance_level1_font_h * i
									+ enhance_level1_fumo_string_y - 5,
							Graphics.TOP | Graphics.LEFT, g, fonts[0],
							getEnhanceColor(weaponData[player.weaponIndex]
									[i * 2 + 3 + 1]), 0, 0);
				}
			}

			// The effect text scrolls only when the highlighted slot's state is 1. It uses the
			// enhance id / 5 text like the other menus.
			if (weaponData[player.weaponIndex][menuButtonOrder[0][1] * 2
					+ 3] == 1) {
				setStringState(0, fonts[0]);
				drawWorkString(
						0,
						enhance_level1_xiaoguo_string_x,
						enhance_level1_xiaoguo_string_y + enhance_level1_font_h,
						640 - enhance_level1_xiaoguo_string_x * 2,
						enhance_level1_font_h,
						enhance_level1_xiaoguo_string_x,
						allString[7][weaponData[player.weaponIndex]
								[menuButtonOrder[0][1] * 2
										+ 3 + 1]
								/ 5], 0);
				workStringW[0] += 2;
				if (workStringW[0] >= workStringW[1] + 640 - enhance_level1_xiaoguo_string_x * 2)
					workStringW[0] = 0;
			}
			// An activation attribute adds its frame and a second scrolled line, from text entry
			// 40 plus the attribute.
			if (gL.activationEnhanceType != -1) {
				drawOneFrame(img, Actor.resoure[29].framepicData[45
						+ gL.activationEnhanceType], -x_pianyi, 360 - y_pianyi,
						1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
				int string_y = enhance_level1_font_h * 2;
				drawWorkString(
						0,
						enhance_level1_xiaoguo_string_x,
						enhance_level1_xiaoguo_string_y + string_y,
						640 - enhance_level1_xiaoguo_string_x * 2,
						enhance_level1_font_h,
						enhance_level1_xiaoguo_string_x,
						allString[7][40 + gL.activationEnhanceType], 0);
			}
			drawOneFrame(img, Actor.resoure[29].framepicData[117], 0, 360 - 10, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawString(MyString.matchStr[17][3], 320, 360 - fontH - 20, Graphics.TOP
					| Graphics.HCENTER, 0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[17], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		} else if (menuLevel == 1 || menuLevel == 2 || menuLevel == 3) {
			drawOneFrame(img, Actor.resoure[29].framepicData[9], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			gL.controlActorEffPaint(effect.effData[0], 0, 0, 29);

			// The highlight bar moves 30 pixels per row of menuButtonOrder[1][1]. Row 1 of
			// menuButtonOrder drives this list.
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360
					- (menuButtonOrder[1][1] * 30), 1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640, 360);
			int enhance_y = 81, enhance_x = 160, font_h = 30;

			for (int i = 0; i < enhanceNum; i++) {
				drawOneFrame(
						img,
						Actor.resoure[30].framepicData[gL.enhanceIcoFrameOrder[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]]],
						enhance_x, 360 - (font_h * i + enhance_y), 1,
						Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
				// The highlighted row is outlined. Rows are coloured by their colour group when
				// weaponEnhanceData[id][0] is 1 and grey otherwise.
				if (i == menuButtonOrder[1][1]) {
					drawStringX(
							allString[6][gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]],
							enhance_string_center,
							font_h * i + enhance_string_y - 5,
							Graphics.TOP | Graphics.HCENTER, g, fonts[0],
							(weaponEnhanceData[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]][0] == 1) ? getEnhanceColor(gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)])
									: 0x3F3F3F, 0, 0);
				} else {
					drawString(
							allString[6][gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]],
							enhance_string_center,
							font_h * i + enhance_string_y - 5,
							Graphics.TOP | Graphics.HCENTER,
							(weaponEnhanceData[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]][0] == 1) ? getEnhanceColor(gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)])
									: 0x3F3F3F, fonts[0]);
					drawStringX(
							allString[6][gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]],
							enhance_string_center,
							font_h * i + enhance_string_y - 5,
							Graphics.TOP | Graphics.HCENTER, g, fonts[0],
							(weaponEnhanceData[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]][0] == 1) ? getEnhanceColor(gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)])
									: 0x3F3F3F, 0, 0);
				}

				drawString(
						(weaponEnhanceData[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]][0] == 1) ? MyString.matchStr[5][0]
								: MyString.matchStr[5][1], enhance_get_x,
						font_h * i + enhance_string_y - 5, Graphics.TOP
								| Graphics.LEFT, 0, fonts[0]);
			}
			drawScrollBar(img, 500, 75, menuButtonOrder[1][0],
					gunWeaponQualityOrder.length);

			drawString(allString[0][gunWeaponQualityOrder[menuButtonOrder[1][0]]],
					enhance_xiaoguo_x, enhance_xiaoguo_y, Graphics.TOP
							| Graphics.HCENTER, 0, fonts[0]);
			String completeState = "";
			setStringState(0, fonts[0]);
			// The effect text again uses entry id / 5 and wraps after crossing the 400-pixel box.
			drawWorkString(0, enhance_tiaojian_x, enhance_xiaoguo_y
					+ enhance_xiaoguo_font_h, 640 - enhance_tiaojian_x * 2,
					enhance_xiaoguo_font_h, enhance_tiaojian_x,
					allString[7][gunWeaponQualityOrder[menuButtonOrder[1][0]] / 5],
					0);

			workStringW[0] += 2;
			if (workStringW[0] >= workStringW[1] + 640 - enhance_tiaojian_x * 2)
				workStringW[0] = 0;
			setStringState(0, fonts[0]);
			if (weaponEnhanceData[gunWeaponQualityOrder[menuButtonOrder[1][0]]][0] == 1) {
				// Owned enhancements show a price from the weapon level, the name colour and the
				// id, then the player's money. Unowned ones show red condition text with the same
				// progress lines as drawMenuEnhance.
				g.drawString(
						MyString.matchStr[17][4]
								+ gL.getWeaponEnhancePrice(
										gL.player.weaponLevel,
										getWeaponNameColor(gL.player.weaponType),
										gunWeaponQualityOrder[menuButtonOrder[1][0]]),
						enhance_tiaojian_x + 60, enhance_xiaoguo_y
								+ enhance_xiaoguo_font_h * 2, Graphics.TOP
								| Graphics.LEFT);
				g.drawString(MyString.matchStr[17][5] + gL.player.money[0],
						enhance_tiaojian_x + 60, enhance_xiaoguo_y
								+ enhance_xiaoguo_font_h * 3, Graphics.TOP
								| Graphics.LEFT);
			} else {
				g.setColor(0xFF0000);
				g.drawString(MyString.matchStr[17][6], enhance_tiaojian_x,
						enhance_xiaoguo_y + enhance_xiaoguo_font_h * 2,
						Graphics.TOP | Graphics.LEFT);
				g.drawString(allString[9][gunWeaponQualityOrder[menuButtonOrder[1][0]]],
						enhance_tiaojian_x, enhance_xiaoguo_y
								+ enhance_xiaoguo_font_h * 3, Graphics.TOP
								| Graphics.LEFT);
				switch (gunWeaponQualityOrder[menuButtonOrder[1][0]]) {
				case 1:
				case 2:
				case 3:
					completeState = MyString.matchStr[17][7] + player.attack[1];
					break;
				case 4:
					completeState = MyString.matchStr[17][8] + gL.rattrapFrenzyKiller[1];
					break;
				case 6:
				case 7:
				case 8:
					completeState = MyString.matchStr[17][9] + gL.MagicKillEnemyNum[0];
					break;
				case 9:
					getResultTime(gL.shortRmsData[8], temptime);
					completeState = MyString.matchStr[17][21] +changeTime( temptime[1])+":"+changeTime(temptime[2]);
					break;
				case 10:
				case 11:
				case 12:
					completeState = MyString.matchStr[17][10] + gL.NearDeathKillEnemyNum[0];
					break;
				case 13:
					getResultTime(gL.shortRmsData[7], temptime);
					completeState = MyString.matchStr[17][21] +changeTime( temptime[1])+":"+changeTime(temptime[2]);
					break;
				case 14:
					completeState = MyString.matchStr[17][11] + gL.titanPowerAttackCount[1];
					break;
				case 16:
				case 17:
				case 18:
					completeState = MyString.matchStr[17][12] + gL.getMissionOpened()
							+ "%";
					break;
				case 19:
					completeState = MyString.matchStr[17][13]+gL.ghostSpeedTime[1]
							+ MyString.matchStr[17][14];
					break;
				case 20:
				case 21:
				case 22:
					completeState = MyString.matchStr[17][15] + gL.getActivationEnhanceOpened();
					break;
				case 23:
					getResultTime(gL.shortRmsData[6], temptime);
					completeState = MyString.matchStr[17][21] +changeTime( temptime[1])+":"+changeTime(temptime[2]);
					break;
				case 24:
					completeState = MyString.matchStr[17][16] + gL.ghostInterlink[1]
							+ MyString.matchStr[17][17];
					break;
				case 26:
				case 27:
				case 28:
					completeState = MyString.matchStr[17][18]
							+ player.level[0];
					break;
				case 29:
					completeState = MyString.matchStr[17][19] + Math.max(0, gL.perfectionLeastDamage[1])
							+ MyString.matchStr[17][20];
					break;
				case 31:
				case 32:
				case 33:
					getResultTime(gL.gameTime[1], temptime);
					completeState = MyString.matchStr[17][21] +changeTime( gL.gameTime[0])+":"+changeTime(temptime[1])+":"+changeTime(temptime[2]);
					break;
				case 34:
					getResultTime(gL.shortRmsData[9], temptime);
					completeState = MyString.matchStr[17][21] +changeTime( temptime[1])+":"+changeTime(temptime[2]);
					break;
				case 35:
				case 36:
				case 37:
					completeState = MyString.matchStr[17][22] + player.money[0];
					break;
				case 38:
					completeState = MyString.matchStr[17][23];
					break;
				case 39:
					completeState = MyString.matchStr[17][24] + gL.infinityCloisterFloors[1]
							+ MyString.matchStr[17][25];
					break;
				}
				g.drawString(completeState, enhance_tiaojian_x, enhance_xiaoguo_y
						+ enhance_xiaoguo_font_h * 4, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		if (menuLevel == 1 && menuOrder == 1) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawString(MyString.matchStr[17][26], menuCenter, three_shoot_string_y_2, Graphics.TOP
					| Graphics.HCENTER, 0, fonts[0]);
			drawString(MyString.matchStr[17][27], menuCenter, three_shoot_string_y_2
					+ three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER,
					0, fonts[0]);

			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		} else if (menuLevel == 2) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			// menuOrder 0 is the purchase confirm, with the enhancement name, effect and price.
			// menuOrder 1 is a fixed two-line message.
			if (menuOrder == 0) {
				drawOneFrame(
						img,
						Actor.resoure[29].framepicData[11],
						0,
						360, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);

				drawString("\u60a8\u5bf9\u5f53\u524d\u6b66\u5668\u9644\u52a0\u4e86:", menuCenter, five_shoot_string_y_4, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);

				drawString(allString[6][gunWeaponQualityOrder[menuButtonOrder[1][0]]],
						menuCenter, five_shoot_string_y_4 + five_shoot_font_h_4,
						Graphics.TOP | Graphics.HCENTER, 0xFFFFFF, fonts[0]);
				drawString(allString[0][gunWeaponQualityOrder[menuButtonOrder[1][0]]],
						menuCenter, five_shoot_string_y_4 + five_shoot_font_h_4
								* 2, Graphics.TOP | Graphics.HCENTER,
						0xFFFFFF, fonts[0]);
				drawString(MyString.matchStr[17][29]
						+ gL.getWeaponEnhancePrice(
								gL.player.weaponLevel,
								getWeaponNameColor(player.weaponType),
								gunWeaponQualityOrder[menuButtonOrder[1][0]]) + "\uff1f",
						menuCenter, five_shoot_string_y_4 + five_shoot_font_h_4
								* 3, Graphics.TOP | Graphics.HCENTER, 0,
						fonts[0]);
			} else if (menuOrder == 1) {
				drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
						Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
				drawString(MyString.matchStr[17][30], menuCenter, three_shoot_string_y_2,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawString(MyString.matchStr[17][31], menuCenter, three_shoot_string_y_2
						+ three_shoot_font_h_2, Graphics.TOP | Graphics.HCENTER,
						0, fonts[0]);
			}

			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[75], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		} else if (menuLevel == 3) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			if (menuOrder == 0) {
				drawString(MyString.matchStr[17][32], menuCenter, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			} else if (menuOrder == 1) {
				drawString(MyString.matchStr[17][33], menuCenter, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1,
						Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			} else if (menuOrder == 2) {
				drawString(MyString.matchStr[17][34], menuCenter, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			} else if (menuOrder == 3) {
				drawString(MyString.matchStr[17][35], menuCenter, three_shoot_string_y_1
						- 20, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawString(MyString.matchStr[17][36], menuCenter, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawString(MyString.matchStr[17][37], menuCenter, three_shoot_string_y_1
						+ 20, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1,
						Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			} else if (menuOrder == 4) {
				drawString(MyString.matchStr[17][38], menuCenter, three_shoot_string_y_1
						- 20, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				// The full-level price is looked up by the position of the weapon's name colour in
				// gL.weaponColor.
				drawString(MyString.matchStr[17][39]
						+ gL.weaponFullLevelMoney[XUtils.isIntegerInArray(getWeaponNameColor(player.weaponType), gL.weaponColor)]
						+ MyString.matchStr[17][40], menuCenter,
						three_shoot_string_y_1, Graphics.TOP
								| Graphics.HCENTER, 0, fonts[0]);
				drawString(MyString.matchStr[17][41], menuCenter, three_shoot_string_y_1
						+ 20, Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
				drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1,
						Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			} else if (menuOrder == 5) {
				drawString(MyString.matchStr[17][42], menuCenter, three_shoot_string_y_1,
						Graphics.TOP | Graphics.HCENTER, 0, fonts[0]);
			}

			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
	}


 //相对于按键图标中心点的偏移
 public int[] getTouchOffset_run(int[] touchData_run){
	 // Offset of a touch row from the pad image centre {100, 260}, which is also where
	 // imgTouchPosition[1] starts. For example, row 0 at (47, 152) gives (-53, -108), and a press
	 // at (150, 300) moves it to (97, 192).
	 int temp[]=new int[2];
	 int[] imgTouch={100,260};
	 temp[0]=touchData_run[0]-imgTouch[0];
	 temp[1]=touchData_run[1]-imgTouch[1];
	 return temp;
 }
 //虚拟按键处理
@Override
protected void pointerPressed(int x, int y) {
	// Records the press for updateDirectionPosition, drag deltas and isKeyPressed before any key
	// is sent.
	isKeyPressed=true;
	pressedPosition[0]=x;
	pressedPosition[1]=y;
	
	pdX=x;
	pdY=y;
	// Walking play means game state 7, menu state 0 and shortData[44] at 0. The same test is used
	// by pointerReleased and pointerDragged.
	if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		if(GameLogic.controlTouchType==0){
			// In free pad mode a press left of limitControl moves all four pad rows so the pad
			// centres on the finger, always measured from the original layout in
			// touchData_run_temp.
			if(x<limitControl){
				//以按下点为中心重新定位方向键区域
				touchData_run[0][0]=x+getTouchOffset_run(touchData_run_temp[0])[0];
				touchData_run[0][1]=y+getTouchOffset_run(touchData_run_temp[0])[1];
				touchData_run[1][0]=x+getTouchOffset_run(touchData_run_temp[1])[0];
				touchData_run[1][1]=y+getTouchOffset_run(touchData_run_temp[1])[1];
				touchData_run[2][0]=x+getTouchOffset_run(touchData_run_temp[2])[0];
				touchData_run[2][1]=y+getTouchOffset_run(touchData_run_temp[2])[1];
				touchData_run[3][0]=x+getTouchOffset_run(touchData_run_temp[3])[0];
				touchData_run[3][1]=y+getTouchOffset_run(touchData_run_temp[3])[1];
			}
		}
		/**走动状态下的多点触控**/
		pointerMyselfCheck2(x, y, touchData_run);
	}else{
		
		// Outside walking play the touchData_another rows are tested. myPointerPressed below also
		// runs, so one press can send keys from both tables.
		pointerMyselfCheck(x, y, touchData_another);
		
	}
	myPointerPressed(x, y);
	 
	}

//游戏内多点触控检测2
protected void pointerMyselfCheck2(int x,int y,int[][] touchData){
	// Every row under the point sends its key. When rows overlap, the last one sets keyArr. Side
	// is decided at x 320 here, while pointerActionMove uses limitControl.
	for(int i=0;i<touchData.length;i++){
		if(gL.isInRect(x, y, gL.getCoords(touchData[i][0],touchData[i][1]+touchData[i][3],touchData[i][2],touchData[i][3]))){
			if(x<320){
				keyArr[0][0]=i;
				keyPressed(touchData[i][4]);
			}else {
				keyArr[1][0]=i;
				keyPressed(touchData[i][4]);
			}
			// A press on any row clears the tutorial finger while its index is 4.
			if(gL.effFingerIndex==4){
				gL.isDrawFinger=false;
				gL.effFingerIndex=-1;
			}
			isNewGameShow=false;
			}
   }
}

//游戏内多点触控检测
protected void pointerMyselfCheck(int x,int y,int[][] touchData){
	for(int i=0;i<touchData.length;i++){
		if(gL.isInRect(x, y, gL.getCoords(touchData[i][0],touchData[i][1]+touchData[i][3],touchData[i][2],touchData[i][3]))){
			keyPressed(touchData[i][4]);
		}
	}
}

/**
 * On pointer-up, walking play releases the pad and button keys and the other states release
 * touchData_another. The group keys are then released too. If gL.isCheckMap is set, it also
 * returns to state 7 and menu state 0 and unpauses.
 */
@Override
protected void pointerReleased(int x, int y) {
	isKeyPressed=false;
    if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		pointerReleasedMyselfRelease2(x, y, touchData_run);
	}else{
		
		pointerReleasedMyselfRelease(x, y, touchData_another);
	}
	myPointerReleased(x, y);

	if(gL.isCheckMap){
		gL.isCheckMap=false;
		
		GameLogic.setCommanState(GameLogic.gameState, 7);
		GameLogic.setCommanState(GameLogic.menuState, 0);
		gL.gamePause=false;
		
	}
	
}

//游戏内多点触控按键抬起
public void  pointerReleasedMyselfRelease2(int x,int y,int[][] touchData){
	// At -1 every key in the table is released and both sides are cleared. Otherwise only the
	// named side's key is released, and only if one is held.
	if(releasedIndex==-1){
		for(int i=0;i<touchData.length;i++){
			keyReleased(touchData[i][4]);
		}
		keyArr=new int[2][3];
		keyArr[0][0]=-1;
		keyArr[1][0]=-1;
	}else{
		if(keyArr[releasedIndex][0]>=0){
			keyReleased(touchData[keyArr[releasedIndex][0]][4]);
			keyArr[releasedIndex]=new int[3];
			keyArr[releasedIndex][0]=-1;
			releasedIndex=-1;
		}
	}
}
//游戏内多点触控按键抬起
protected void pointerReleasedMyselfRelease(int x,int y,int[][] touchData){
	// Releases every row's key, whether touched or not, and clears both keyArr sides.
	for(int i=0;i<touchData.length;i++){
		keyReleased(touchData[i][4]);
	}
	keyArr[0][0]=-1;
	keyArr[1][0]=-1;
}
/**
 * Releases every key of the current group plus the keyCode and pdKeyCode fields, then resets the
 * group to 0 so nothing stays held after lift.
 */
public void myPointerReleased(int x, int y){
	for(int i=0;i<touchData[currTouchIndex].length;i++){
		keyReleased(touchData[currTouchIndex][i][4]);
	}
	keyReleased(this.keyCode);
	currTouchIndex = 0;
	keyCode = -200;
	keyReleased(pdKeyCode);
	pdKeyCode=-100;
	releasedTouchSpot(x, y);
}
public void myPointerPressed(int x, int y) {
				keyPressedX = x;
				keyPressedY = y;
				// The group is chosen again on every press, so the active group always matches the
				// state at the moment of the touch.
				updateTouchIndex();
				for (int i = 0; i < touchData[currTouchIndex].length; i++) {
					if (gL.isInRect(x, y,
							gL.getCoords(touchData[currTouchIndex][i][0],touchData[currTouchIndex][i][1]+ touchData[currTouchIndex][i][3],
					                touchData[currTouchIndex][i][2],touchData[currTouchIndex][i][3]))) {
						keyPressed(touchData[currTouchIndex][i][4]);
					}
				}
				
				// After the key rows, touchSpot can also move a list cursor or press confirm.
				touchSpot(x,y);
			}
//根据当前游戏状态和菜单状态选择触屏区域组
private void updateTouchIndex(){
	// The first matching state wins. If nothing matches, currTouchIndex keeps its value, which
	// after a release is 0. The shortData[44] check comes before menu states 32 and 23 to 33, so
	// an open event takes priority.
	if( GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 1){
		currTouchIndex = 5;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 3 && gL.menuType == 0){
		currTouchIndex = 6;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 3 && gL.menuType == 1){
		currTouchIndex = 4;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 4){
		currTouchIndex = 7;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 11){
		if(gL.menuTable == 1){
			currTouchIndex = 17;
		}else if(gL.menuTable == 2 || gL.menuTable == 3 || gL.menuTable == 4){
			currTouchIndex = 18;
		}else if(gL.menuTable == 5){
			currTouchIndex = 23;
		}
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 2){
		currTouchIndex = 9;
		
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 13){
		currTouchIndex = 1;
	}else if( gL.eventData[gL.eventId[0]][1] != 9 && (gL.shortData[44]==1)){
		currTouchIndex = 2;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 32){
		currTouchIndex = 24;
	}else if(GameLogic.gameState[0] == 7 && (GameLogic.menuState[0] == 23 || GameLogic.menuState[0] == 24 || GameLogic.menuState[0] == 25 || GameLogic.menuState[0] == 31 || GameLogic.menuState[0] == 33)){
		currTouchIndex = 2;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 28 && gL.menuLevel[gL.menuTable] == 0){
		currTouchIndex = 11;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 28 && gL.menuLevel[gL.menuTable] == 1){
		currTouchIndex = 15;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12 && gL.menuLevel[gL.menuTable] == 1){
		currTouchIndex = 12;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12 && gL.menuLevel[gL.menuTable] == 0){
		currTouchIndex = 8;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 40){
		currTouchIndex = 13;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 41){
		currTouchIndex = 14;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 6){
		currTouchIndex = 16;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 44){
		currTouchIndex = 19;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 46 && gL.isEveryday){
		currTouchIndex = 22;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 35){
		currTouchIndex = 20;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 14 ){
		currTouchIndex = 2;
	}
}
/**
 * Drags do nothing on the listed menus. During an event of kind 7 or below, or 10 and above, a
 * drag presses key 53. In walking play drags go to pointerActionMove. On other screens a drag
 * becomes a direction key.
 */
@Override
protected void pointerDragged(int x, int y) {
	if((GameLogic.gameState[0]==7&&(GameLogic.menuState[0]==23||GameLogic.menuState[0]==24||GameLogic.menuState[0]==25||GameLogic.menuState[0]==31||GameLogic.menuState[0]==32||GameLogic.menuState[0]==33))
			||(GameLogic.gameState[0]==4&&(GameLogic.menuState[0]==3||GameLogic.menuState[0]==40||GameLogic.menuState[0]==45))){
		//这些界面不处理拖动
	}else if(gL.shortData[44]==1&&(gL.eventData[gL.eventId[0]][1]<=7||gL.eventData[gL.eventId[0]][1]>=10)){
		keyPressed(53);
	}else if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		pointerActionMove(x,y);
	}else if((GameLogic.gameState[0]==4||GameLogic.menuState[0]==2)&&y<=300 && x >= 100 && (pdX!=0||pdY!=0)){
		// The delta is measured from the previous drag event, because pdX and pdY follow the
		// finger.
		int disx=x-pdX;
		int disy=y-pdY;
		int absDisx=Math.abs(disx);
		int absDisy=Math.abs(disy);
		pdX=x;
		pdY=y;
		
		// One axis must move at least 10 pixels while the other moves under 10. For example, (200,
		// 100) to (215, 104) gives -4. Moves that qualify on neither axis press the previous
		// pdKeyCode again.
		if(absDisx>=10&&absDisy>=0&&absDisy<10){
			if(disx<0){
				pdKeyCode=-3;
			}else if(disx>0){
				pdKeyCode=-4;
			}
		}else if(absDisy>=10&&absDisx>=0&&absDisx<10){
			if(disy<0){
				pdKeyCode=-1;
			}else if(disy>0){
				pdKeyCode=-2;
			}
		}
		// Held keys are cleared first, so only the drag direction is down.
		gL.resetKeyState();
		keyPressed(pdKeyCode);
	}
}
//虚拟按键处理结束

//触屏处理
public void  touchSpot(int x,int y){
	buttonIndex=-1;
	 // Three fixed grids: a 7-row column in game state 7 menu 2, a 6-row menu tab column in state
	 // 4 menu 11, and 2 rows in state 4 menu 12.
	 if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==2){
		 // Confirm type 0 presses -6 on any hit and moves the selection to the touched row.
		 buttonIndex=getSelectIndex(277,95,90,30, x, y, 7, 1);
		 setCurrCursor(1,buttonIndex,0);
		
	}else if(GameLogic.gameState[0]==4&&GameLogic.menuState[0]==11){
	
		// Tabs use confirm type 2: they change gL.menuTable and press nothing.
		buttonIndex=getSelectIndex(530,40,110,45, x, y, 6, 1);
		setCurrCursor(2,buttonIndex,2);
		 getSelectIndex(218,2,70,40, x, y, 1, 3);
	} else if (GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12) {
		buttonIndex = getSelectIndex(530, 60, 110, 90, x, y, 2, 1);
		setCurrCursor(2, buttonIndex, 2);
	}
}
public void releasedTouchSpot(int x,int y){
	// Clears the confirm marker set by setCurrCursor.
	confirmKey = -100;
	
}
/**
 * Returns the grid cell under (x, y), or -1 outside the grid. The bounds are strict, so points
 * exactly on the outer edge miss. One row returns the column, one column returns the row, and
 * otherwise column + row * col. For example, start y 95 with 30-pixel rows gives row 2 for y 160.
 */
public int getSelectIndex(int startX,int startY,int width,int height,int x,int y,int row,int col){
	 int index=-1;
	 int[] point_t;
	 if(x<startX+width*col&&x>startX&&y>startY&&y<startY+height*row){
		 point_t=new int[2];
		 if(x>startX){
			 point_t[0]=(x-startX)/width;	 
		 }else if(x<startX){
			 point_t[0]=(startX-x)/width;
		 }
		 if(y<startY){
			 point_t[1]=(startY-y)/height;
		 }else if(y>startY){
			 point_t[1]=(y-startY)/height;
		 }
		 if(row==1){
			 index=point_t[0];
		 }else if(col==1){
			 index=point_t[1];
		 }else if(point_t[0]==0&&point_t[1]!=0){
			 index=point_t[0]+point_t[1]*col;
		 }else if(point_t[1]!=0&&point_t[0]!=0){
			 index=point_t[0]+point_t[1]*col;
		 }else if(point_t[0]==0){
			 index=point_t[1];
		 }else if(point_t[1]==0){
			 index=point_t[0];
		 }

	 }
	 return index;
}
/**
 * Only a hit (buttonIndex not -1) acts. Type 0 sets MenuNoteIndex, type 1 the list selection and
 * type 2 the menu tab.
 */
public void setCurrCursor(int type ,int buttonIndex,int confirmType){
	 if(buttonIndex!=-1){
		 // Type 1 confirms only when the touched row is already selected, so the first tap selects
		 // and a second tap confirms. The comparison must come before the store below.
		 if(confirmType==0){// 确认键码
			 confirmKey = -6;
			 keyPressed(confirmKey);
		 }else if(confirmType==1&&gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]==(byte)buttonIndex){
			 confirmKey = -6; //确认键码
			 keyPressed(confirmKey);
		 }
		 switch(type){
		 	case 0:MenuNoteIndex=(byte)buttonIndex;break;
		 	case 1:gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]=(byte)buttonIndex;break;
		 	case 2:gL.menuTable=(byte)buttonIndex;break;
		 }
	 }
}

//触屏处理结束
@Override
public void setMusic(){
	// AndroidUtil gives -1 when no volume is available, and then the volume is left unchanged.
	int volume=AndroidUtil.getCurrentMusic(0);
	if(volume!=-1){
		MediaControl.setVolume((byte)1,volume);
	}
	
}
//根据按键状态更新虚拟按键的显示
public void changeShowTouchState(){
	// Once isNewGameShow is false, the icons hide when neither side holds a key and show again
	// when one does. A finger that is down also keeps them shown.
	if(!isNewGameShow){
		if(keyArr[0][0]==-1&&keyArr[1][0]==-1){
			if(isShowTouchKey){isShowTouchKey=false;}
		}else if(!isShowTouchKey){
			isShowTouchKey=true;
		}	
		//分多点按下处理
		if(!isShowTouchKey&&isKeyPressed){
			isShowTouchKey=true;
		}
	}

}
//绘制虚拟按键图标
public void drawTouchImage(){
	 // Icon 0 is drawn only when the equipped weapon has a skill or its type has magic.
	 if(!(gL.weaponData[gL.player.weaponIndex][9]!=-1||gL.weaponMagic[gL.player.weaponType][0]!=-1)){
		 
	 }else {
		 g.drawImage(gL.imgTouch[0], imgTouchPosition[0][0], imgTouchPosition[0][1], Graphics.HCENTER | Graphics.VCENTER);
	 }
		 if(isShowTouchKey){
		 // A held pad row shows the pressed pad image with the knob at directionPosition.
		 // Otherwise the pad and knob are both drawn at the pad centre.
		 if(keyArr[0][0]==0||keyArr[0][0]==1||keyArr[0][0]==2||keyArr[0][0]==3){
			 g.drawImage(gL.imgTouch[8], imgTouchPosition[1][0], imgTouchPosition[1][1], Graphics.HCENTER | Graphics.VCENTER);
			 g.drawImage(gL.imgTouch[5], directionPosition[0], directionPosition[1], Graphics.HCENTER | Graphics.VCENTER);
		 }else {
			 g.drawImage(gL.imgTouch[1], imgTouchPosition[1][0], imgTouchPosition[1][1], Graphics.HCENTER | Graphics.VCENTER);
			 g.drawImage(gL.imgTouch[2], imgTouchPosition[1][0], imgTouchPosition[1][1], Graphics.HCENTER | Graphics.VCENTER);
			 }
		 if(keyArr[1][0]==4){
			 g.drawImage(gL.imgTouch[6], imgTouchPosition[2][0], imgTouchPosition[2][1], Graphics.HCENTER | Graphics.VCENTER);
		 }else {
		 g.drawImage(gL.imgTouch[3], imgTouchPosition[2][0], imgTouchPosition[2][1], Graphics.HCENTER | Graphics.VCENTER);
		 }
		 if(keyArr[1][0]==5){
			 g.drawImage(gL.imgTouch[7], imgTouchPosition[3][0], imgTouchPosition[3][1], Graphics.HCENTER | Graphics.VCENTER);
		}else {
		 g.drawImage(gL.imgTouch[4], imgTouchPosition[3][0], imgTouchPosition[3][1], Graphics.HCENTER | Graphics.VCENTER);
		}
	 }
		 // While the player is in one of the flagged areas, the right button flashes unless it is
		 // held: the bright image for counts 0 to 3 and the normal one for 4 to 7, on an 8-draw
		 // cycle.
		 if(gL.isJipinInArea||gL.isBizInArea||gL.isFumoInArea||gL.shortData[129]==1){
			 if(keyArr[1][0]!=5){
			 if(flashCount<=3){
				 g.drawImage(gL.imgTouch[7], imgTouchPosition[3][0], imgTouchPosition[3][1], Graphics.HCENTER | Graphics.VCENTER);
			 }else{
				 
				 g.drawImage(gL.imgTouch[4], imgTouchPosition[3][0], imgTouchPosition[3][1], Graphics.HCENTER | Graphics.VCENTER);
			 }
			 flashCount++;
			 if(flashCount==8){
				 flashCount=0;
			 }
		 }
		 }
}
/**
 * Places the knob. In free pad mode the pad centre first moves to the last press left of
 * limitControl. A touch within radius on both axes is used as it is, and one beyond that is pulled
 * along its direction to distance radius. For example, centre (100, 260) with a touch at (200,
 * 260) gives (161, 260).
 */
public static void updateDirectionPosition(int x,int y){
	 if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0){
		if(GameLogic.controlTouchType==0&&pressedPosition[0]<limitControl){
			imgTouchPosition[1][0]=pressedPosition[0];
			imgTouchPosition[1][1]=pressedPosition[1];
		}
		 double[] temp=new double[2];
		// The inside test is a square of half-side radius, so a point near a corner can stay up to
		// radius times the square root of 2 from the centre.
		if(Math.abs(x-imgTouchPosition[1][0])<radius&&Math.abs(y-imgTouchPosition[1][1])<radius){
			temp[0]=x;
			temp[1]=y;
		}else{
			double dis=Math.hypot(Math.abs(x-imgTouchPosition[1][0]), Math.abs(y-imgTouchPosition[1][1]));
			double tempX=(x-imgTouchPosition[1][0])*radius/dis;
			double tempY=(y-imgTouchPosition[1][1])*radius/dis;
			temp[0]=imgTouchPosition[1][0]+tempX;
			temp[1]=imgTouchPosition[1][1]+tempY;
			 
		}
		directionPosition[0]=(int)temp[0];
		directionPosition[1]=(int) temp[1];
	}
}
//自由滑动
public void  pointerActionMove(int x,int y){
	// The delta is measured from the press point, since only pointerPressed and the menu drag
	// branch set pdX and pdY.
	int disx=x-pdX;
	int disy=y-pdY;
	int absDisx=Math.abs(disx);
	int absDisy=Math.abs(disy);
	// Once the finger has moved 5 pixels on either axis, each run row under it takes over its
	// side. The key held on that side is released, the row is stored in keyArr and its key is
	// pressed.
	if(absDisx>=5||absDisy>=5){
		for(int i=0;i<touchData_run.length;i++){
			if(gL.isInRect(x, y, gL.getCoords(touchData_run[i][0],touchData_run[i][1]+touchData_run[i][3],touchData_run[i][2],touchData_run[i][3]))){
				if(x<limitControl){
					releasedIndex=0;
					pointerReleasedMyselfRelease2(x, y, touchData_run);
					keyArr[0][0]=i;
				}else {
					releasedIndex=1;
					pointerReleasedMyselfRelease2(x, y, touchData_run);
					keyArr[1][0]=i;
				}
				keyPressed(touchData_run[i][4]);
			}
		}
	}
}
public void drawMyExit(){
	
	g.drawImage(gL.imgDay[1], 128, 87, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[2], 258, 87, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[3], 388, 87, Graphics.TOP | Graphics.LEFT);
}
public void drawEveryday(){
	g.setClip(0, 0, 640, 360);
	g.drawImage(gL.imgDay[1], 128, 87, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[2], 258, 87, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[3], 388, 87, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[0], 158, 216, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[4], 128, 250, Graphics.TOP | Graphics.LEFT);
	g.drawImage(gL.imgDay[5], 248, 278, Graphics.TOP | Graphics.LEFT);
	// everydayCount 1, 2 or 3 covers the other two of the three day images with imgDay[6], leaving
	// that day's image uncovered.
	if(gL.everydayCount==1){
		g.drawImage(gL.imgDay[6], 258, 87, Graphics.TOP | Graphics.LEFT);
		g.drawImage(gL.imgDay[6], 388, 87, Graphics.TOP | Graphics.LEFT);
	}else if(gL.everydayCount==2){
		g.drawImage(gL.imgDay[6], 128, 87, Graphics.TOP | Graphics.LEFT);
		g.drawImage(gL.imgDay[6], 388, 87, Graphics.TOP | Graphics.LEFT);
	}else if(gL.everydayCount==3){
		g.drawImage(gL.imgDay[6], 128, 87, Graphics.TOP | Graphics.LEFT);
		g.drawImage(gL.imgDay[6], 258, 87, Graphics.TOP | Graphics.LEFT);
	}
}
public void drawQQ(Image[] imgTj){
	for (int i = 0; i < imgTj.length; i++) {
		// Images are spaced 70 px apart from x=250.
		g.drawImage(imgTj[i], i * 70 + 250, 25, Graphics.HCENTER | Graphics.VCENTER);
	}
}
}
