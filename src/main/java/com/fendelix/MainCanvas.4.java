package com.fendelix;
import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders the goods menu onto the shared static Graphics g, so g must be set before any draw call
 * here.
 */
public class MainCanvas extends FullCanvas implements GameCons, PhyCons, Runnable {
	static Graphics g;//操作窗口
	public Font[] fonts = XUtils.fonts;
	public GameLogic gL;

	/**
	 * buttonState[0][0] is the selected item's index into order, buttonState[0][1] the highlighted
	 * row on screen and buttonState[0][2] the first item shown, so the three must agree (row =
	 * index - offset).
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

		// The frame draws take y as 360 minus the top-down y. A row at font_h * i + goods_y is
		// passed as 360-(font_h * i + goods_y), e.g. row 1 gives 360-138 = 222.
		drawOneFrame(img, Actor.resoure[29].framepicData[3], 0, 360, 1,
				Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		// Draw order matters: each later frame and string is painted over the earlier ones, so the
		// background comes first.
		gL.controlActorEffPaint(effect.effData[0], 0, -15, 29);
		drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-buttonState[0][1] * font_h, 1, Actor.resoure[29].moduleData, (byte) 1, 0, 28, 29, 0, 0, 640, 360);
		// At most goodsNum rows are shown, and fewer when order holds fewer items.
		for (int i = 0; i < goodsNum && i < order.length; i++) {
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][2] + i]]], goods_x, 360-(font_h * i + goods_y), 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
			// Only the highlighted row uses drawStringX with colour 0xFFFFFF. The other rows use
			// plain drawString.
			if (i == buttonState[0][1]) {// 当在选择此排时
				drawStringX(allString[4][order[buttonState[0][2] + i]],
						goods_string_center, font_h * i + goods_string_y - 3, 17,
						g, fonts[0], 0xFFFFFF, 0, 0);
			} else {
				drawString(allString[4][order[buttonState[0][2] + i]],
						goods_string_center, font_h * i + goods_string_y - 3, 17, 0,
						fonts[0]);
			}

			drawString("X" + goodsCounter[order[buttonState[0][2] + i]],
					goods_num_x, font_h * i + goods_string_y - 3, 20, 0, fonts[0]);
		}
		// The effect's y offset is negated, matching the highlight row at buttonState[0][1] *
		// font_h + goods_y.
		gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1] * font_h + goods_y), 30);
		// The scroll bar is fed the absolute index, not the on-screen row.
		drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0],
				order.length);
		drawString(g,allString[5][order[buttonState[0][0]]] ,0,
				goods_description_x, goods_description_y, font_h, 640, 20, fonts[0],0);
		// These order values get frame 15 drawn over the description area. The value ranges match
		// the cases handled in the level 3 switches.
		if ((order[buttonState[0][0]] >= 16 && order[buttonState[0][0]] <= 22)
				|| (order[buttonState[0][0]] >= 24 && order[buttonState[0][0]] <= 29)) {
			drawOneFrame(img, Actor.resoure[29].framepicData[15], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
		// Menu level 2 paints a dialog over the list, showing the selected item's icon, name and a
		// fixed prompt.
		if (menuLevel == 2) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[order[buttonState[0][0]]]], three_shoot_ico_x_2, 360-three_shoot_ico_y_2, 1,
					Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
			drawString(allString[4][order[buttonState[0][0]]], three_shoot_ico_string_x_2, three_shoot_string_y_2, 20, 0, fonts[0]);
			drawString(MyString.matchStr[3][0], 320, three_shoot_string_y_2 + three_shoot_font_h_2, 17, 0, fonts[0]);
			drawOneFrame(img, Actor.resoure[29].framepicData[15], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
		// Menu level 3 shows a message that depends on gL.menuType and the selected order value.
		// Values without a case show only the dialog frames.
		if (menuLevel == 3) {
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
			if (gL.menuType == 0) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
					drawString(MyString.matchStr[3][1], 320, three_shoot_string_y_2, 17, 0, fonts[0]);
					// The two-line cases use three_shoot_string_y_2 and the next line down.
					// Single-line messages use three_shoot_string_y_1.
					drawString(gL.player.blood[0] + "/" + gL.player.blood[1], 320,
									three_shoot_string_y_2 + three_shoot_font_h_2, 17, 0, fonts[0]);
					break;
				case 19:
					drawString(MyString.matchStr[3][2], 320, three_shoot_string_y_2, 17, 0, fonts[0]);
					drawString(gL.player.magic[0] + "/" + gL.player.magic[1], 320,
									three_shoot_string_y_2 + three_shoot_font_h_2, 17, 0, fonts[0]);
					break;
				case 20:
					drawString(MyString.matchStr[3][3], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					drawString(MyString.matchStr[3][4], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				}
			} else if (gL.menuType == 1) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
					drawString(MyString.matchStr[3][5], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 19:
					drawString(MyString.matchStr[3][6], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 22:
					drawString(MyString.matchStr[3][7], 320, three_shoot_string_y_2, 17, 0, fonts[0]);
					drawString(MyString.matchStr[3][8], 320, three_shoot_string_y_2+three_shoot_font_h_2, 17, 0, fonts[0]);
					break;
				case 27:
					drawString(MyString.matchStr[3][9], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 28:
					drawString(MyString.matchStr[3][10], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 29:
					drawString(MyString.matchStr[3][11], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				}
			} else if (gL.menuType == 2) {
				switch (order[buttonState[0][0]]) {
				case 16:
				case 17:
				case 18:
				case 19:
				case 22:
					drawString(MyString.matchStr[3][12], 320, three_shoot_string_y_2, 17, 0, fonts[0]);
					drawString(MyString.matchStr[3][13], 320, three_shoot_string_y_2+three_shoot_font_h_2, 17, 0, fonts[0]);
					break;
				case 27:
					drawString(MyString.matchStr[3][15], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				case 28:
					drawString(MyString.matchStr[3][14], 320, three_shoot_string_y_1, 17, 0, fonts[0]);
					break;
				}
			}
			// Frame 16 is drawn last so it sits above the level 3 message text.
			drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 1,
					Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
		}
	}
}
