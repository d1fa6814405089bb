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

public class MainCanvas extends FullCanvas implements Runnable, GameCons,
		PhyCons {
	static Graphics g;
	public static byte tempCount = 0;
	public static boolean isDrawSecretTips = true;
	String[][] s;
	public Font[] fonts = XUtils.fonts;
	int[] workStringW, workStringH;
	int ui_index;
	public GameLogic gL;

	/*---------------------选单界面画面变数--------------------------------*/
	/* 滚动文字 */
	int fontW, fontH;
	
	/**
	 * Sets the scroll extents for the current menu. workStringW[0] is the horizontal scroll length
	 * and workStringW[1] the text width in pixels. workStringH holds the same pair for vertical
	 * scrolling.
	 */
	public void setWorkStringStateAcross() {
		if ((GameLogic.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 24)
				|| GameLogic.menuState[0] == 28) {
			/*--------------以图片滚动方式显示--------------*/
			workStringW[0] = 320;// 图片宽度
			/*--------------------------------------------*/

			/*-------------以文字设计滚动方式显示----------------*/
			if (gL.MenuGameSystemOrder[gL.menuTable] == 24
					&& gL.EnhanceOrder.length > 0) {
				// Order values up to 39 share one description per group of five, so 17 reads entry
				// 17 / 5 = 3. Larger values index the string table directly.
				if (gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] <= 39) {
					// The width is one fontW per character, which assumes fixed-width glyphs.
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] / 5].length();
				} else {
					workStringW[1] = fontW
							* gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]].length();
				}
			}
			if (GameLogic.menuState[0] == 28
					&& gL.WeaponEnhanceOrder.length > 0) {
				// This uses the same grouping rule as the enhance list, applied to the weapon
				// enhance order.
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
			// Each pair is {text rows, rows visible}. Vertical scrolling is set up only when the
			// rows exceed the visible count.
			int[][] tempRow = { { 6, 2 }, { 7, 4 }, { 7, 4 }, { 58, 3 },
					{ 29, 3 }, { 10, 3 }, { 3, 4 }, { 4, 4 }, { 4, 4 },
					{ 4, 4 } };
			// The bounds check stops order values past the table from throwing. Those entries keep
			// the previous workStringH values.
			if (gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]] < tempRow.length
					&& tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] > tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][1]) {
				int collect_work_string_h = 30;
				workStringH[0] = collect_work_string_h;
				int collect_work_font_h = 24;
				// The scroll height is rows times the 24-pixel line height. Entry 3 gives 58 * 24
				// = 1392.
				workStringH[1] = tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0]
						* collect_work_font_h;
			}
		}
	}

	/**
	 * Draws str clipped to the box (x, y, w, h), offset by the current scroll value. The caller's
	 * clip and color are restored afterwards, so other drawing is unaffected.
	 */
	public void drawWorkString(int type, int x, int y, int w, int h,
			int beginXY, String str, int color) {
		// The clip is saved here because setClip below replaces it and does not intersect it.
		int rectX = g.getClipX();
		int rectY = g.getClipY();
		int rectW = g.getClipWidth();
		int rectH = g.getClipHeight();
		int tempColor = g.getColor();
		// Anything scrolled outside this box is hidden.
		g.setClip(x, y, w, h);
		g.setColor(color);
		// 正反向走字
		if (type == 0) // 滚字
			g.drawString(str, beginXY + w - workStringW[0], y, Graphics.TOP
					| Graphics.LEFT);
		else if (type == 1)// 往上增加式
		{
			// Vertical mode: rising workStringH[0] moves the text upward from the bottom of the
			// box.
			g.drawString(str, x, beginXY + h - workStringH[0],
					Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(rectX, rectY, rectW, rectH);
		g.setColor(tempColor);
	}

	/**
	 * Scrolls the tip line along the bottom strip until it has made its passes, then hides it.
	 */
	public void drawSecretTips() {
		if (isDrawSecretTips) {
			String s = "";
			// The end point is rebuilt every frame. When s is empty the pass still lasts 590
			// pixels, so the timing holds.
			workStringW[1] = 0;
			if (gL.goodsCounter[3] == 1)
				s += MyString.matchStr[14][2];
			workStringW[1] += fontW * s.length() + 590;
			workStringW[0] += 2;
			// A negative offset is treated as a finished pass and restarts from 0.
			if (workStringW[0] >= workStringW[1] || workStringW[0] < 0) {
				// The count is checked before it is incremented. Passes end with tempCount at 1,
				// then 2, and the third wrap turns the tips off. tempCount is left at 1
				// afterwards.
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

		// The frame index depends on which SMS enhance entry is activated. It is offset from frame
		// 45.
		drawOneFrame(
				img,
				Actor.resoure[29].framepicData[45 + gL.SmsActivationEnhance[buttonState[0]]],
				enhance_y_offset, 345 + 10, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0,
				29, 0, 0, 640, 360);

		// 画叉号边框
		// 飘动叉号动画
		ui_index++;
		// Once ui_index reaches the 80–82 range, it cycles through those three frames as the
		// floating cross animation.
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
		// Each of the three enhance slots uses its own frame column: base 22, 23 or 24 plus three
		// per color step.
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
					Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[SmsEnhanceList[buttonState[0]][i]]],
					enhance_level1_fumo_x, -(enhance_level1_font_h * i
							+ enhance_level1_fumo_y - (345 + 45)), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0,
					30, 0, 0, 640, 360);
			// Each row sits 26 pixels below the previous one, starting at y 150. The icon above it
			// uses an inverted y: -(26 * i + 180 - 390) = 210 - 26 * i.
			drawStringX(
					gL.allString[1][0][6][SmsEnhanceList[buttonState[0]][i]],
					enhance_level1_fumo_string_x, enhance_level1_font_h
							* i
							+ enhance_level1_fumo_string_y
							- 30,
					Graphics.TOP | Graphics.LEFT, g, fonts[0],
					getEnhanceColor(SmsEnhanceList[buttonState[0]][i]), 0, 0);
		}
		// This sets fontW and fontH from fonts[0] before the scroll limit below uses them.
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
		// Scrolls the description 2 pixels per frame.
		workStringW[0] += 2;
		// The pass ends once the whole text has crossed the 392-pixel box (640 - 2 * 124). The
		// offset then wraps to 0.
		if (workStringW[0] >= gL.StrSmsEnhanceList[1][buttonState[0]].length()
				* fontW + 640 - 2 * enhance_level1_weapon_ico_x) {
			workStringW[0] = 0;
		}
		drawString(g, MyString.matchStr[14][4], 0, jieshao_x,
				enhance_level1_fumo_string_y
				+ enhance_level1_font_h * 4 - 30,
				enhance_level1_font_h, 640 - 2 * jieshao_x
						+ 5 * 1, Graphics.TOP | Graphics.LEFT,
				fonts[0], 0);
		// When the weapon already has an enhancement, a warning panel is drawn over the dialog
		// along with confirm and cancel frames. Otherwise only frame 75 is drawn.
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

	/**
	 * Draws the purchase confirmation for smsType. The send result overlay is drawn last so it
	 * sits on top.
	 */
	public void drawMenuSms(Image[] img, int smsType, int sendState,
			int needNumber, Origin effect, String[] smsString) {
		// 确认选单框
		drawOneFrame(img, Actor.resoure[29].framepicData[0], 0,
				360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640,
				360);
		/*---------------------------二次确认内容如下--------------------------*/

		int x1 = 140, y1 = 50 + 18, h1 = 22, icoW = 30;

		if (smsType == 5) {
			// shortData[85] picks the weapon for both the icon and the name.
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponIcoFrameOrder[gL.shortData[85]]], x1,
					360 - (y1 - 3), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0,
					30, 0, 0, 640, 360);

			drawString("斩妖极品武器", 640 / 2, y1, Graphics.TOP
					| Graphics.HCENTER, 0, fonts[0]);

			drawString(gL.allString[1][0][1][gL.shortData[85]] + "+9", x1 + icoW,
					y1 + h1, Graphics.TOP | Graphics.LEFT,
					getWeaponNameColor(gL.shortData[85]), fonts[0]);

			// This sets the font before the raw g.drawString calls below, which use g's current
			// font.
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
			// shortData[128] picks the enhance set. Its three entries are listed one per row, 22
			// pixels apart.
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

		// This is drawn after the dialog frames so the result panel covers them.
		drawMenuSmsResult(img, sendState, needNumber);

		/*--------------------------------------------------------------------*/
	}

	/**
	 * resultType -1 and 0 draw nothing. 1 means sending, 2 success, 3 failure, and 4 that more
	 * messages are still needed, with n as that count.
	 */
	public void drawMenuSmsResult(Image[] img, int resultType, int n) {
		int y1 = 50 + 82;
		int h1 = 20;
		int y2 = y1 - 16;
		int h2 = h1;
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
			// For SMS type 0 the success message takes three lines, so it starts 10 pixels higher.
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

			// The remaining count is shown in red.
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
	 * Both the last key code and the per-key state are recorded. Release clears both, so held keys
	 * are tracked alongside single presses.
	 */
	public void keyPressed(int keyCode) {
		gL.setKeyCode(keyCode);
		gL.setKeyState(keyCode, 1);
	}

	public void keyReleased(int keyCode) {
		gL.clearKeyCode(keyCode);
		gL.setKeyState(keyCode, 0);
	}

}
