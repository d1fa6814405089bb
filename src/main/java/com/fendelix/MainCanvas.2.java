package com.fendelix;

import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen canvas that draws the loading screens, the in-game status bar and the pause and
 * status menus, all through the shared static Graphics g on a 640x360 layout.
 */
public class MainCanvas extends FullCanvas implements GameCons,
		PhyCons, Runnable {

	static Graphics g = null;
	String[][] s = null;
	int[] count = new int[4];
	public Font[] fonts = XUtils.fonts;
	public int[][] touchMoudleData_wu;
	public int[][] touchMoudleData_mo;
	int fontH;

	public void initDataToPaint(Image[] img, int state_sp) {
		g.setClip(0, 0, 640, 360);
		// Fallback order: with both images missing nothing can be shown. Otherwise a request for a
		// missing image switches to the other one. Because the both-null case is handled first,
		// the two swaps can never bounce back to a null image.
		if (img[2] == null && img[1] == null)
			state_sp = 0;
		if (state_sp == 1 && img[1] == null)
			state_sp = 2;
		if (state_sp == 2 && img[2] == null)
			state_sp = 1;
		g.setColor(0xffffff);
		g.fillRect(0, 0, 640, 360);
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
	 * over by getCountTotal.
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

	public GameLogic gL;

	/**
	 * Clears shortData[115] while loading.
	 */
	public void drawProgressBar(Image img[], int currNum, int totalNum) {
		if (gL.shortData[115] != 0)
			gL.shortData[115] = 0;
		int offsetX = ((640 - img[gL.picIndex[36][0]].getWidth()) / 2);
		int offsetY = 320;
		g.setColor(0xe2001b);
		// Multiplying before dividing keeps integer precision. For example 3 of 6 gives 97 pixels
		// of the 195-pixel track. totalNum must be non-zero.
		g.fillRect(offsetX + 4, offsetY + 8, 195 * currNum / totalNum, 4);
		g.drawImage(img[gL.picIndex[36][0]], offsetX, offsetY,
				Graphics.TOP | Graphics.LEFT);
	}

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
	 * Stores the caller's array itself, so later changes by the caller are seen here.
	 */
	public void getCountTotal(int[] count) {
		this.count = count;
	}

	/**
	 * Starts this canvas's run loop on a new thread each time it is called.
	 */
	public void gameStart() {
		new Thread(this).start();
	}

	protected long getTime() {
		return System.currentTimeMillis();
	}

	int bloodFlash = 0;
	int[] temptime = new int[3];
	int[] bossFrame = {7, 33, 1, 33, 5, 33, 33, 6, 7, 33, 1, 5, 6, 7};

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
			bloodFlash++;
			// bloodFlash only alternates between 0 and 1, so the white overlay is drawn on every
			// other call.
			bloodFlash = bloodFlash > 1 ? 0 : bloodFlash;
			if (bloodFlash % 2 == 0)
				fillRect(240 - x1, 4, player.blood[0] * 165 / player.blood[1], 7,
						0xffffff);
		}
		// The white MP overlay blinks on even, positive values of shortData[6].
		if (gL.shortData[6] > 0 && gL.shortData[6] % 2 == 0) {
			fillRect(240 - x1, 14, player.magic[0] * 159 / player.magic[1], 7,
					0xffffff);
		}
		drawOneFrame(img, Actor.resoure[28].framepicData[0],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);

		int digitWid = 10;
		g.drawImage(gL.imgHp[0], 108, 2, 0);
		g.drawImage(gL.imgHp[1], 108, 18, 0);
		g.setColor(0);
		// w and l are the filled widths of the HP and MP images. The black rectangles cover the
		// rest. For example a 100-pixel image at 30/100 blood gives w = 30, and the last 70 pixels
		// are blacked out. Both divide by the maximum, so a zero maximum throws.
		int w = gL.imgHp[0].getWidth() * player.blood[0] / player.blood[1];
		int l = gL.imgHp[1].getWidth() * player.magic[0] / player.magic[1];
		g.fillRect(w + 108, 3, gL.imgHp[0].getWidth() - w,
				gL.imgHp[0].getHeight() - 2);
		g.fillRect(l + 108, 19, gL.imgHp[1].getWidth() - l,
				gL.imgHp[1].getHeight() - 2);

		drawSmallNumber(img, 28, 23, player.money[0], 306, 9, digitWid, 0);
		drawOneFrame(img, Actor.resoure[28].framepicData[4],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		drawSmallNumber(img, 28, 23, player.level[0], 113, 35, digitWid, 0);
		digitWid = 10;
		int tempRemain = gL.allowUseBlood(), tempId = 0;
		
		// Blood potion icon depends on which potion item allowUseBlood reports. The value -1 falls
		// back to the icon and count of item 16.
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
		// Same scheme for magic potions. The value -1 falls back to item 19.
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
					+ gL.infinityCloisterFightTimer[0], 320, 80,
					Graphics.TOP | Graphics.LEFT, 0, fonts[0]);
		}
		// Boss kill timer is shown only for enemy types 24-27 and never in scenes 26 or 29.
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
		if (gL.weaponData[gL.player.weaponIndex][9] != -1 || gL.weaponQuality[gL.player.weaponType][0] != -1) {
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
				// Clip height shrinks as shortData[108] grows toward shortData[118]. For example
				// 19 of 38 leaves 38 - 19*38/38 = 19 rows of the icon visible. A zero maximum is
				// replaced by 1 so the division cannot throw.
				g.setClip(272, 308, 48, 38
						- gL.shortData[108] * 38
						/ (gL.shortData[118] == 0 ? 1 : gL.shortData[118]));
				g.drawRegion(img[281],
						touchMoudleData_wu[gL.weaponData[gL.player.weaponIndex][9]][0],
						touchMoudleData_wu[gL.weaponData[gL.player.weaponIndex][9]][1],
						touchMoudleData_wu[gL.weaponData[gL.player.weaponIndex][9]][2],
						touchMoudleData_wu[gL.weaponData[gL.player.weaponIndex][9]][3],
						Sprite.TRANS_NONE, 272, 308, 0);
				gL.controlActorEffPaint(
						effect.effData[16],
						gL.worldCameraCoord[0]+gL.shortData[19],
						gL.worldCameraCoord[1]+gL.shortData[20]+360-20,28);
			}
			if (gL.weaponQuality[gL.player.weaponType][0] == -1)
				drawOneFrame(img, Actor.resoure[28].framepicData[39],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
			else {
				drawOneFrame(img, Actor.resoure[28].framepicData[gL.weaponQuality[gL.player.weaponType][0] + 526],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
				// Same cooldown mask as the left slot, driven by shortData[109] over
				// shortData[119], with zero guarded the same way.
				g.setClip(324, 308, 48,
						38 - gL.shortData[109]
								* 38
								/ (gL.shortData[119] == 0 ? 1
										: gL.shortData[119]));
				g.drawRegion(img[281],
						touchMoudleData_mo[gL.weaponQuality[gL.player.weaponType][0]][0],
						touchMoudleData_mo[gL.weaponQuality[gL.player.weaponType][0]][1],
						touchMoudleData_mo[gL.weaponQuality[gL.player.weaponType][0]][2],
						touchMoudleData_mo[gL.weaponQuality[gL.player.weaponType][0]][3],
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
		if (bossRoom >= 0 && gL.enemy != null && gL.enemy.length > 0) {
			// bossRoomState[bossRoom][1][1] - 14 must land in 0..13, the length of bossFrame, or
			// the lookup below throws.
			int temp = bossRoomState[bossRoom][1][1] - 14;
			// In scenes 8 and 9 the boss bar tracks the last enemy in the array. Every other boss
			// room tracks enemy[0].
			if (gL.sceneId == 8 || gL.sceneId == 9)
				drawStateBarBlood(61, 345, 438, 7,
						gL.enemy[gL.enemy.length - 1].blood[0], gL.enemy[gL.enemy.length - 1].blood[1],
						0xa40000, 0xea361a);
			else
				drawStateBarBlood(61, 345, 438, 7, gL.enemy[0].blood[0], gL.enemy[0].blood[1],
						0xa40000, 0xea361a);
			if (bossFrame[temp] != -1)
				drawOneFrame(img, Actor.resoure[28].framepicData[bossFrame[temp]],
						0, 360, 1,
						Actor.resoure[28].moduleData, (byte) 1, 0, 0,
						28,0,0,640, 360);
		} else {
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
			if (gL.goodsCounter[3] == 1)
				drawSecretTips();
		}
		drawOneFrame(img, Actor.resoure[28].framepicData[535],
				0, 360, 1,
				Actor.resoure[28].moduleData, (byte) 1, 0, 0,
				28,0,0,640, 360);
		drawTouchImage();
	}

	private void drawSmallNumber(Image[] number, int state_sp, int movieId,
			int x, int startX, int y, int digitWid, int alignment) {
		int x_bit = XUtils.getIntDigit(x), temp_x = startX, temp_x_num = 0;
		switch (alignment) {
		case (0):
			temp_x = startX;
			break;
		case (1):
			// Alignment 1 right-aligns, so the last digit sits at startX. Alignment 2 centres the
			// digits. For example 3 digits with digitWid 10 start at startX - 20 and startX - 10
			// respectively.
			temp_x = startX - (x_bit - 1) * digitWid;
			break;
		case (2):
			temp_x = startX - (x_bit - 1) * digitWid / 2;
			break;

		}
		for (int i = 0; i < x_bit; i++) {
			temp_x_num = x % XUtils.getLeastInt(x_bit + 1 - i)
					/ XUtils.getLeastInt(x_bit - i);
			// Callers pass y measured from the top, and it is flipped here into the 360-based
			// frame coordinate that drawOneFrame takes.
			drawOneFrame(number, Actor.resoure[state_sp].framepicData[movieId
					+ temp_x_num], temp_x + i * digitWid, 360 - y,
					1,
					Actor.resoure[state_sp].moduleData, (byte) 1, 0, 0,
					state_sp,0,0,640, 360);
		}
	}

	/**
	 * Draws a two-tone bar: color2 is inset one pixel top and bottom inside color1. The width is
	 * totalWid * currWid / totalWid1, for example 214 * 50 / 100 = 107. totalWid1 must be
	 * non-zero.
	 */
	private void drawStateBarBlood(int offsetX, int offsetY, int totalWid,
			int totalHei, int currWid, int totalWid1, int color1, int color2) {
		fillRect(offsetX, offsetY, totalWid * currWid / totalWid1, totalHei,
				color1);
		fillRect(offsetX, offsetY + 1, totalWid * currWid / totalWid1,
				totalHei - 2, color2);
	}

	public void drawMenuPause(Image img[], Origin effect, byte[] whichOptionToDraw,
			byte[] count) {
		int stringInterval = 30, circleOffsetY = 102, frameId = 0, infoHeight = 20;
		drawOneFrame(img, Actor.resoure[29].framepicData[frameId],
				0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29,0,0,640, 360);
		gL.controlActorEffPaint(effect.effData[15],
				0, 0,29);
		String[] s = MyString.s2;
		// The highlight frame moves up by 30 pixels for each option index, keeping it in line with
		// the option rows drawn below at 30-pixel spacing.
		drawOneFrame(img, Actor.resoure[29].framepicData[21],  0, 360
						- count[0] * stringInterval - infoHeight,
				1,Actor.resoure[29].moduleData,
				(byte) 1, 0, 0,29,0,0,640, 360);
		for (int i = 0; i < whichOptionToDraw.length; i++) {
			drawStringX(s[i], 640 / 2, circleOffsetY + 30 * i,
					Graphics.TOP | Graphics.HCENTER, g, fonts[0], 0xfdffca,
					0, 0);
		}
		// Option 33 gets a hint line, and its label is redrawn greyed out. The hint text depends
		// on goodsCounter[3] and, when that is 1, only in the listed challenge scenes.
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
				&& (gL.sceneId == 13 || gL.sceneId == 16
						|| gL.sceneId == 20 || gL.sceneId == 23
						|| gL.sceneId == 26 || gL.sceneId == 29)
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

	public void drawString(String s, int x, int y, int anthor, int color,
			Font f) {
		setStringState(color, f);
		g.drawString(s, x, y, anthor);
	}

	/**
	 * Each text draw resets the clip to the full screen, so a narrower clip left over from the
	 * weapon meters cannot cut the text off.
	 */
	public void setStringState(int color, Font f) {
		g.setColor(color);
		g.setFont(f);
		g.setClip(0, 0, 640, 360);
	}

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
		// Shown percentage is a base of 100 plus the weapon bonus. The low-blood bonus applies at
		// or below one fifth of the maximum, an extra bonus at full blood, and another while
		// shortData[115] is at most 3.
		g.drawString(MyString.matchStr[1][6]
				+ (weaponEff[0]+ (player.blood[0] <= player.blood[1] / 5 ? weaponEff[2]
						: 0)
						+ 100
						+ (player.blood[0]==player.blood[1]?gL.activationEnhanceData[3]:0)
						+ (gL.shortData[115] <= 3 ? gL.activationEnhanceData[6]
								: 0)) + "%", 140, 260, Graphics.TOP
				| Graphics.LEFT);
		g.drawString(MyString.matchStr[1][7]
				+ (weaponEff[1]+ (player.blood[0] <= player.blood[1] / 5 ? weaponEff[2]
						: 0)
						+ 100
						+ (player.blood[0]==player.blood[1]?gL.activationEnhanceData[3]:0)
						+ (gL.shortData[115] <= 3 ? gL.activationEnhanceData[6]
								: 0)) + "%", 340, 260, Graphics.TOP
				| Graphics.LEFT);
	}

}
