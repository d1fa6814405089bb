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
	public GameLogic gL;
	String[][] s;
	int fontW;
	int fontH;

	public Font[] fonts = XUtils.fonts;

	int 	temptime[] = new int[3];
	String[][]	sDeath;
	String[]	sDareDeath;
	int validate_y;
	
	public void drawMenuDareSuccessTips(Image[] img, Origin effect) {
		// tipsCount[0] counts frames up to 71 and then stops, so every threshold below (10 to 70)
		// stays reached once passed and the tips build up one line at a time.
		if (gL.tipsCount[0] <= 70) {
			gL.tipsCount[0]++;
		}
	
		drawOneFrame(img, Actor.resoure[29].framepicData[0], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		g.setClip(0, 0, 640, 360);
		// 640 by 360 is the screen size used throughout this class; x is the horizontal centre,
		// 320.
		int x = 640 >> 1;
		int y = 60;
		int h = 24;

		g.setFont(fonts[0]);
		g.setColor(0);
		
		if(gL.sceneId == 13){
			if (gL.tipsCount[0] >= 10) {
				drawStringX(MyString.matchStr[9][0], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0xff0000, 0);
			}
			if (gL.tipsCount[0] >= 30) {
				// frame count * 80 ms, shown in seconds
				g.drawString(MyString.matchStr[9][1]+gL.ghostSpeedTime[0]*80/1000+"秒" , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				// The best time shown is the smaller of the two values, so in this scene a lower
				// ghostSpeedTime means a better result; the 80 ms per frame conversion matches the
				// line above, e.g. 250 frames shows 20 seconds.
				g.drawString(MyString.matchStr[9][2]+(gL.ghostSpeedTime[0] >= gL.ghostSpeedTime[1] ? gL.ghostSpeedTime[1] : gL.ghostSpeedTime[0])*80/1000+"秒" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			// The highlighted line at row 4 appears only when the new time is strictly lower than
			// ghostSpeedTime[1]; a tie does not show it.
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
			if (gL.tipsCount[0] >= 40) {
				// Here the larger kill count is the best one, and row 4 needs a strictly greater
				// value, the reverse of the timed scenes.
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
				g.drawString(MyString.matchStr[9][1]+gL.tatePowerAttackTimer[0]+MyString.matchStr[9][26] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				// As in scene 13, a lower tatePowerAttackTimer is the better score: the best shown
				// is the minimum and row 4 needs a strictly lower value.
				g.drawString(MyString.matchStr[9][2]+(gL.tatePowerAttackTimer[0] >= gL.tatePowerAttackTimer[1] ? gL.tatePowerAttackTimer[1] : gL.tatePowerAttackTimer[0])+"击" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tatePowerAttackTimer[0] < gL.tatePowerAttackTimer[1]) {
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
				// Least damage wins, so the minimum is shown as best and row 4 needs a strictly
				// lower value.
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
				g.drawString(MyString.matchStr[9][1]+gL.infinityCloisterFightTimer[0]+MyString.matchStr[9][22] , x, y + h * 2, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.tipsCount[0] >= 40) {
				// A higher infinityCloisterFightTimer is the better result here: the maximum is
				// shown and row 4 needs a strictly greater value.
				g.drawString(MyString.matchStr[9][2]+(gL.infinityCloisterFightTimer[0] <= gL.infinityCloisterFightTimer[1] ? gL.infinityCloisterFightTimer[1] : gL.infinityCloisterFightTimer[0])+"层" , x, y + h * 3, Graphics.TOP|Graphics.HCENTER);
			}
			if (gL.infinityCloisterFightTimer[0] > gL.infinityCloisterFightTimer[1]) {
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
		
		// The line at y + h is shared by every scene, so it is drawn after the scene branch, but
		// it uses the same 20-frame threshold and sits between the title and the score lines.
		if (gL.tipsCount[0] >= 20) {
			g.drawString(MyString.matchStr[9][25], x, y + h * 1, Graphics.TOP|Graphics.HCENTER);
		}

		// The frame at index 16 is drawn last so it covers the text drawn above it.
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
	 * BossType must be 14 or more, because it indexes MyString.s1Tips from 14; a lower value goes
	 * out of bounds. Type 14 shows only its two text lines, without the weapon lines.
	 */
	public void drawMenuBossTips(Image[] img, Origin effect,short BossType, int weaponType) {
		int x = 640 >> 1;
		int y = 90;
		int h = 24;
		
		drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		gL.controlActorEffPaint(effect.effData[4], 0, 0, 29);

		String[][] s1 = MyString.s1Tips;

		// tip rows start at boss type 14
		drawStringX(s1[BossType - 14][0], x, y, Graphics.TOP|Graphics.HCENTER, g, fonts[0],0xffffff, 0x000000, 0);
		setStringState(0, fonts[0]);
		g.drawString(s1[BossType - 14][1], x, y + h, Graphics.TOP|Graphics.HCENTER);
		if(BossType != 14){
			g.drawString(MyString.matchStr[11][0] , x, y + h * 2, Graphics.TOP | Graphics.HCENTER);
			// weaponType is used both to index the weapon name table and to pick its colour, so it
			// must be valid for both.
			drawStringX(gL.allString[1][0][1][weaponType], x, y + h * 3, Graphics.TOP|Graphics.HCENTER, g, fonts[0],getWeaponNameColor(weaponType), 0x000000, 0);
			drawString(s1[BossType - 14][2], x, y + h * 4, Graphics.TOP|Graphics.HCENTER, 0xff0000, fonts[0]);
		}
	}
	
	public void drawTimeResult(Image[] img,Origin effect,int isDrop,int time,short type) {
		int y6 = 180;
		int h6 = 24;
		drawOneFrame(img, Actor.resoure[29].framepicData[76],
				0, 360, 1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		// getResultTime splits time into three parts in temptime, which are passed in order into
		// the three slots of matchStr[11][3]. temptime is a field reused on every call, so its
		// values last only until the next call.
		getResultTime(time, temptime);
		// Only type 0 and type 1 draw text; any other type shows just the background frame. isDrop
		// and effect are not used here.
		if(type==0){
			this.drawString(MyString.matchStr[11][1]	, 640 >> 1, y6, Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
			this.drawString(MyString.matchString(MyString.matchStr[11][3], temptime[0]+"",temptime[1]+"",temptime[2]+""), 640 >> 1,y6 + h6*1, 	Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
		}else if(type==1){
			this.drawString(MyString.matchStr[11][2]	, 640 >> 1, y6, Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
			this.drawString(MyString.matchString(MyString.matchStr[11][3], temptime[0]+"",temptime[1]+"",temptime[2]+""), 640 >> 1,y6 + h6*1, 	Graphics.TOP	| Graphics.HCENTER , 0, fonts[0]);
		}
	}
	
	public void drawMenuPass(int times) {
	}

	public void drawPrefaceString() {
		drawString(MyString.matchStr[11][4], 640, 360,Graphics.RIGHT | Graphics.BOTTOM, 0x3f3f3f,fonts[0]);
	}
	
	public void drawMenuDelArchives(Image[] img) {
		int h = 22;
		// The panel starts at 360 - 66 = 294, so its three lines land at y 294, 316 and 338. The
		// box is drawn 10 pixels higher and reaches the bottom edge, which is why it is 76 pixels
		// tall.
		int y = 360 - h * 3;
		fillRect(0, y-10, 640, 360 - (y-10), 0);
		// The outline is one pixel smaller than the fill so its right and bottom edges stay on
		// screen.
		drawRect(0, y-10, 640-1, 360 - (y-10)-1, 0xffffff);
		String[] s = MyString.sArchives;
		for (int i = 0; i < s.length; i++) {
			drawString(s[i], 640 >> 1, h * i + 294, Graphics.TOP | Graphics.HCENTER,0xffffff, fonts[0]);
		}
		drawString(MyString.matchStr[11][5], 5, 360 - fontH, Graphics.TOP|Graphics.LEFT , 0xffffff, fonts[0]);
		// The right label begins 20 pixels plus one fontW to the left of the right edge, so it
		// fits only if it is no wider than about that space.
		drawString(MyString.matchStr[11][6], 640-fontW-20, 360 - fontH, Graphics.TOP|Graphics.LEFT , 0xffffff, fonts[0]);
	}
	
	public void drawMenuGameOver(Image[] img, byte menuType) {
		int y = 122;
		int h = 24;
		
		fillRect(0, 0, 640, 360, 0);
		drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,
				1, Actor.resoure[29].moduleData,
				(byte) 1, 0, 0, 29, 0, 0, 640, 360);
		// shortData[123] picks the death text: 1 uses sDareDeath, 2 uses sDeath, chosen by
		// menuType; any other value shows only the frames.
		if(gL.shortData[102+21] == 1){
			for (int i = 0; i < sDareDeath.length; i++) {				
				drawString(sDareDeath[i], 640 >> 1,y + h * i, Graphics.TOP | Graphics.HCENTER, 0,fonts[0]);
			}
		}else if(gL.shortData[102+21] == 2){
			// For menuType 1 every line of sDeath[1] is drawn. For menuType 2 exactly four lines
			// are drawn, so sDeath[2] must hold at least four entries.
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
		// This extra frame matches the value 2 branch above and is drawn after frame 16, so it
		// stays on top.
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
		// validate_y moves the image up or down from the screen centre.
		g.drawImage(gL.image_validate, 640>>1, validate_y+ (360>>1), Graphics.VCENTER | Graphics.HCENTER);
		
		drawString(MyString.matchStr[11][7], 640, 360,Graphics.RIGHT | Graphics.BOTTOM, 0xffffff,fonts[0]);
		// While validate_y is negative, 40-pixel black bands are painted over the top and bottom
		// edges after the image is drawn, hiding those parts of the image.
		if(validate_y<0){
			fillRect(0, 0, 640, 40, 0);
			fillRect(0, 320, 640, 40, 0);
		}
	}
}
