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

public class MainCanvas extends FullCanvas implements GameCons, PhyCons,
		Runnable {

	public GameLogic gL;

	int[] workStringW;

	int[] temptime = new int[3];

	int fontH;

	static Graphics g;
	public Font[] fonts = XUtils.fonts;

	String[][] s;

	/**
	 * Draws the weapon-enhancement menu for one frame. menuLevel selects the screen: 0 is the
	 * weapon overview, 1 to 3 the enhancement list, and 1 to 3 also draw a confirmation or message
	 * dialog on top of that list. Level 3 with menuOrder 1 to 6, and level 2 with menuOrder 1,
	 * redraw the overview underneath instead of the list.
	 */
	public void drawMenuWeaponEnhance(Image[] img, byte weaponData[][],
			int shooterColor[], byte gunWeaponQualityOrder[], Origin effect,
			short weaponEnhanceData[][], byte menuLevel, byte menuOrder,
			byte menuButtonOrder[][], Player player, String[][] allString) {

		int jiaotou_x = 5, jiantou_y = 62;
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

		// With fewer than three enhancement entries the list shows only two rows, so the row loop
		// below never reads past the end of gunWeaponQualityOrder.
		if (gunWeaponQualityOrder.length < 3) {
			enhanceNum = 2;
		}

		if (menuLevel == 0
				|| (menuLevel == 3 && menuOrder >= 1 && menuOrder <= 6)
				|| (menuLevel == 2 && menuOrder == 1)) {

			// Frames are anchored at the bottom edge: y is given as 360 minus an offset from the
			// top, on a 640x360 clip.
			drawOneFrame(img, Actor.resoure[29].framepicData[9], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			// The recast flag is indexed by the weapon's second data column, not by weaponIndex. A
			// set flag picks frame 35+weaponType, otherwise frame 119+weaponType.
			if (gL.weaponRecastFlag[weaponData[player.weaponIndex][1]] == 1) {
				drawOneFrame(img, Actor.resoure[29].framepicData[player.weaponType + 35],
						70, 400, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0,
						0, 640, 360);
			} else {
				drawOneFrame(img,
						Actor.resoure[29].framepicData[player.weaponType + 119], 70,
						400, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			}

			gL.controlActorEffPaint(effect.effData[12], -jiaotou_x, -jiantou_y,
					29);

			// The highlight bar moves with the selected slot. Each slot is 26 pixels apart, with
			// an 80-pixel top offset, so slot 2 gives y = 360 - (2*26 + 80) = 228.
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

			// Each weapon has three enhancement slots, stored as pairs at columns 3/4, 5/6 and
			// 7/8. The first column of a pair holds the state: -1 or 0 are special states, each
			// with its own label string, and any other value means filled. The second column is
			// the enhancement id.
			for (int i = 0; i < 3; i++) {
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
					// A filled slot also draws a large frame chosen by enhancement color times 3
					// plus the slot index: 22, 23 or 24 for slots 0, 1 and 2.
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
							Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weaponData[player.weaponIndex][i * 2
									+ 3 + 1]]],
							fumo_shang_x + enhance_level1_font_w * i,
							360 - fumo_shang_y, 1, Actor.resoure[30].moduleData,
							(byte) 1, 0, 0, 30, 0, 0, 640, 360);
					drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weaponData[player.weaponIndex][i * 2
							+ 3 + 1]]], enhance_level1_fumo_x,
							360
									- (enhance_level1_font_h * i + enhance_level1_fumo_y),
							1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0,
							0, 640, 360);
					// This text sits 5 pixels above the label row used for empty slots, which
					// keeps the drawStringX output aligned with plain drawString.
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

			// The scrolling description is shown only when the selected slot's state is exactly 1.
			// Descriptions are indexed by enhancement id / 5, so ids 0 to 4 share entry 0, ids 5
			// to 9 share entry 1, and so on.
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
				// Marquee scroll: the offset advances 2 pixels per frame. It wraps to 0 once the
				// text width plus the 374-pixel visible width (640 - 2*133) has scrolled past.
				workStringW[0] += 2;
				if (workStringW[0] >= workStringW[1] + 640 - enhance_level1_xiaoguo_string_x * 2)
					workStringW[0] = 0;
			}
			// -1 means no activation enhancement. Otherwise its frame starts at 45 and its
			// description at string 40 of group 7.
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

			// The list highlight uses a 30-pixel row pitch, matching font_h in the loop below
			// rather than the 26 used on the overview.
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360
					- (menuButtonOrder[1][1] * 30), 1, Actor.resoure[29].moduleData,
					(byte) 1, 0, 0, 29, 0, 0, 640, 360);
			int enhance_y = 81, enhance_x = 160, font_h = 30;

			// Rows show a window of the list starting at menuButtonOrder[1][2].
			// menuButtonOrder[1][1] is the highlighted row within that window, and
			// menuButtonOrder[1][0] is the absolute selected entry.
			for (int i = 0; i < enhanceNum; i++) {
				drawOneFrame(
						img,
						Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[gunWeaponQualityOrder[(menuButtonOrder[1][2] + i)]]],
						enhance_x, 360 - (font_h * i + enhance_y), 1,
						Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
				// The highlighted row draws only the decorated string. Other rows draw the plain
				// string and then the decorated one at the same spot. Unlocked entries (data[0] ==
				// 1) take their enhancement color, locked ones are dark grey.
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
			// The scroll bar tracks the absolute selection against the full list length, not the
			// visible window.
			drawScrollBar(img, 500, 75, menuButtonOrder[1][0],
					gunWeaponQualityOrder.length);

			drawString(allString[0][gunWeaponQualityOrder[menuButtonOrder[1][0]]],
					enhance_xiaoguo_x, enhance_xiaoguo_y, Graphics.TOP
							| Graphics.HCENTER, 0, fonts[0]);
			String completeState = "";
			setStringState(0, fonts[0]);
			// Same id / 5 description grouping as on the overview.
			drawWorkString(0, enhance_tiaojian_x, enhance_xiaoguo_y
					+ enhance_xiaoguo_font_h, 640 - enhance_tiaojian_x * 2,
					enhance_xiaoguo_font_h, enhance_tiaojian_x,
					allString[7][gunWeaponQualityOrder[menuButtonOrder[1][0]] / 5],
					0);

			// Shares the single marquee offset workStringW[0] with the overview, so switching
			// screens carries the scroll position over. Here the visible width is 400 (640 -
			// 2*120).
			workStringW[0] += 2;
			if (workStringW[0] >= workStringW[1] + 640 - enhance_tiaojian_x * 2)
				workStringW[0] = 0;
			// The raw g.drawString calls below rely on the font and color that setStringState left
			// on g. The locked branch overrides the color to red.
			setStringState(0, fonts[0]);
			// An unlocked entry shows its price and the player's money. A locked entry shows its
			// unlock condition and the current progress toward it.
			if (weaponEnhanceData[gunWeaponQualityOrder[menuButtonOrder[1][0]]][0] == 1) {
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
				// Progress text per enhancement id. Ids in groups of three share one counter. Ids
				// with no case, such as 0, 5, 15, 25 and 30, leave completeState as the empty
				// string.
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
					// These cases convert a stored time into temptime and show only its [1]:[2]
					// fields.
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
					completeState = MyString.matchStr[17][11] + gL.tatePowerAttackTimer[1];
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
					completeState = MyString.matchStr[17][19] + gL.perfectionLeastDamage[1]
							+ MyString.matchStr[17][20];
					break;
				case 31:
				case 32:
				case 33:
					// Total game time also shows gameTime[0] as the leading field, so the display
					// reads gameTime[0]:[1]:[2].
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
					completeState = MyString.matchStr[17][24] + gL.infinityCloisterFightTimer[1]
							+ MyString.matchStr[17][25];
					break;
				}
				g.drawString(completeState, enhance_tiaojian_x, enhance_xiaoguo_y
						+ enhance_xiaoguo_font_h * 4, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		// Dialog overlays. They are drawn after the base screen so they appear on top of it. Level
		// 1 is tested only with menuOrder 1, so other level-1 orders show the list alone.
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
			// menuOrder 0 is the purchase confirmation. It names the selected enhancement, its
			// effect and its price for the current weapon.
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
				// Frame 74 is added only for menuOrders 1, 3 and 4.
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
				// The upgrade cost is looked up by the position of the weapon's name color in
				// gL.weaponColor.
				drawString(MyString.matchStr[17][39]
						+ gL.weaponLeaveUpMoney[XUtils.isIntegerInArray(getWeaponNameColor(player.weaponType), gL.weaponColor)]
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

}
