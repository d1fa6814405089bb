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

public class MainCanvas extends FullCanvas implements GameCons, PhyCons, Runnable {
	static Graphics g;
	String[][] s;
	int pR = 2;
	public Font[] fonts = XUtils.fonts;
	public GameLogic gL;
	int fontH;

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
			// mapSize stores width and height pairs, so size index n reads entries 2n and 2n+1.
			roomW = mapSize[roomInfo[i] * 2 + 0];
			roomH = mapSize[roomInfo[i] * 2 + 1];
			g.setColor(0xffffff);
			// Drawn in its own pass before any fill, so each room's 2 px white margin sits under
			// its neighbours rather than painting over them.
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

			// getMapGoods is always false here, so only rooms whose state is 1 get their kind
			// colour and white outline. Other rooms stay dark grey.
			if ((roomState[i / 5] == 1 && !getMapGoods) || getMapGoods) {
				if( roomInfo[i+4] == 0 )	g.setColor(0x9f3c);
				if( roomInfo[i+4] == 1 )	g.setColor(0xffb700);
				if( roomInfo[i+4] == 2 )	g.setColor(0x3db4eb);
				if( roomInfo[i+4] == 3 )	g.setColor(0xff0000);
			}
			// Room rectangle: roomInfo x and y are in map cells relative to map_x/map_y, 12 px
			// each, with y flipped so larger map y is higher on screen. E.g. x=5, map_x=2 gives
			// 3*12+313 = 349.
			g.fillRect(
					(roomInfo[i + 1] - map_x) * unit + sc_x,
					360 - sc_y
							- (roomInfo[i + 2] - map_y + roomH) * unit,
					roomW * unit, // 这一句不需要加括号，算术符号优先级高
					roomH * unit);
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
			// doorsInfo for a room holds 3 bytes per door: cell x, cell y inside the room, and a
			// side bitmask.
			for (int j = 0; j < doorsInfo[roomInfo[i]].length; j += 3) {
				// Doors are drawn for any room with a nonzero state, which is wider than the state
				// 1 needed for colouring, so doors can show on grey rooms.
				if (roomState[i / 5] != 0 || getMapGoods) {
					int gridX = doorsInfo[roomInfo[i]][j + 0];
					int gridY = doorsInfo[roomInfo[i]][j + 1];
					int doorX0, doorX1;
					int doorY0, doorY1;

					// Bits 8 and 4 give vertical doors on the right and left cell edges. They are
					// shortened by dx at both ends so the white end ticks stay inside the cell.
					if ((doorsInfo[roomInfo[i]][j + 2] & 8) == 8) { // right edge of the cell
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
					// Bits 1 and 2 give horizontal doors on the top and bottom edges. Several bits
					// may be set, and each set bit draws its own door.
					if ((doorsInfo[roomInfo[i]][j + 2] & 1) == 1) { // up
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
		// The player position is in pixels. x is scaled with 320 per cell and y with 360 per cell
		// before the map offset is applied. E.g. x=640 gives cell 2, which is 24 px.
		g.fillRect(
				x * unit / 320 - map_x * unit + sc_x,
				360 - (y * unit / 360 - map_y * unit) - sc_y, 2, 2);
		XUtils.drawRound(x*unit/320 - map_x*unit + sc_x,360 -
				(y*unit/360 - map_y*unit) - sc_y,pR,0xffffff,g);
		// The ring radius steps 2, 4, 6, 8, 10, then back to 2, so it changes once per call. The
		// pulse speed therefore follows the repaint rate.
		pR += 2;
		if( pR > 10 )	pR = 2;
		// Type 0 also draws the colour legend, using the same colours as room kinds 3, 2 and 1,
		// plus the explored percentage for the current scene.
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
		// Intro type 1 draws an extra full-screen frame over the finished map.
		if( intoType==1 )	drawOneFrame(img,Actor.resoure[28].framepicData[522],0,360,1,Actor.resoure[28].moduleData,(byte)1,0,0,28,0,0,640,360);

	}

	public void drawMenuMain(byte[] MenuMainOrder, byte[][] buttonState,
			int menuType, Origin preface, Image[] img) {
		String[] s_menu;
		int stringY = 360;
	
		// shortData[34] being positive picks the first menu string set, otherwise the second.
		// buttonState[0][0] must be a valid index into the chosen set.
		if( gL.shortData[34]>0 ){
			s_menu = MyString.s_menu1;
		}else{
			s_menu = MyString.s_menu2;
		}

		gL.controlActorEffPaint(preface.effData[3], 320, -180, preface.type);
		// Effect 3 is always drawn first. shortData[73] equal to 1 then adds effect 1, the
		// highlighted label and, for menu type 1, the delete-save panel. Any other value uses
		// effect 0 instead.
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
			// Full health takes priority. Otherwise booSaveNeedMoney picks either the gold-spent
			// message or the not-enough-gold message.
			if (gL.isFullBlood) {
				// The two lines are placed half of fontH + 4 above and below the base y, so the
				// pair stays centred on 144.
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
		// Each stat is shown as old value, at index 2, then "-->#2", then the new value, at index
		// 0. The text is laid out by drawString with a line height of h1.
		String s = MyString.matchStr[8][4] + player.level[2] + "-->#2"
				+ player.level[0] + MyString.matchStr[8][5]
				+ player.blood[2] + "-->#2" + player.blood[0]
				+ MyString.matchStr[8][6] + player.magic[2] + "-->#2"
				+ player.magic[0] + MyString.matchStr[8][7]
				+ player.attack[2] + "-->#2" + player.attack[0]
				+ MyString.matchStr[8][8] + player.defence[2] + "-->#2"
				+ player.defence[0];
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
		String s = MyString.matchStr[8][10] + oldWeaponLevel + "-->#2"
				+ player.weaponLevel
				+ (player.weaponLevel >= 4 ? (MyString.matchStr[8][11]) : "")
				+ MyString.matchStr[8][12] + gL.getOldWeaponAttack()
				+ "-->#2" + gL.getWeaponAttack();
		drawString(g, s, 0, x1, y1 + h1, h1, 640 - x1 * 2 + 200,  Graphics.LEFT	| Graphics.TOP,
				fonts[0],0);
		drawString(g,MyString.matchStr[8][13],0, x2,  y1 + 72,  h1, 640 - x2 * 2 + 5, Graphics.TOP|Graphics.LEFT,fonts[0],0);
		// The reward is computed again on every repaint. Anchor 3 combines HCENTER and VCENTER.
		g.drawString("奖励: " + addWeaponLevelUpMoney() +  " 金币" , 320, 290, 3);

	}

	/**
	 * Returns the gold reward for the weapon's name colour. Any colour not listed gives 0.
	 */
	public int addWeaponLevelUpMoney() {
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

}
