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

public class MainCanvas extends FullCanvas implements GameCons,PhyCons,Runnable{

	static Graphics g;
	String[][] s;
	public Font[] fonts = XUtils.fonts;
	int[] temptime = new int[3];
	int[] workStringH;
	public GameLogic gL;
	
	/**
	 * Draws the collection screen: three visible titles, a scroll bar, and a detail panel for the
	 * entry selected in buttonState[0][0]. buttonState[0][1] is the highlighted row within the
	 * visible window (0 to 2). buttonState[0][2] is the window's offset into collectOrder, so
	 * offset + row must stay below collectOrder.length.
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
		// The highlight bar moves up by font_h (30) for each row index. With row 1 its anchor y is
		// 360 - 30 - 28 = 302. The frame is drawn bottom-anchored at 360 like the background.
		drawOneFrame(img,Actor.resoure[29].framepicData[21],0,
			360-(buttonState[0][1]*font_h+collect_selected_y)-28,
			1,Actor.resoure[29].moduleData,
			(byte)1,0,0,29,0,0,640,360);
		// The visible titles come from allString[8], in the order given by collectOrder, starting
		// at the window offset. Only the highlighted row goes through drawStringX in white.
		for(int i=0;i<collectNum;i++){
			if(i==buttonState[0][1]){
				drawStringX(allString[8][collectOrder[buttonState[0][2]+i]],collect_string_center,font_h*i+collect_string_y-3,
						Graphics.TOP|Graphics.HCENTER,g,fonts[0],0xffffff,0,0);
			}else{
				drawString(allString[8][collectOrder[buttonState[0][2]+i]],collect_string_center,font_h*i+collect_string_y-3,
						Graphics.TOP|Graphics.HCENTER,0,fonts[0]);
			}
		}
		// The scroll bar tracks the absolute selection against the full list length, not the
		// visible row.
		drawScrollBar(img,scrollbar_x,scrollbar_y,buttonState[0][0],collectOrder.length);
		setStringState(0,fonts[0]);
		// The detail panel is keyed by the entry id stored in collectOrder, not by list position.
		// Reordering collectOrder changes which titles show but not which panel belongs to each
		// id. Ids with no case leave the panel blank.
		switch(collectOrder[buttonState[0][0]]){
		case 0:{
			//通关时间
			g.drawString(MyString.matchStr[4][0], collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			// getResultTime fills temptime, and only indexes 1 and 2 are read here. The leading
			// field comes straight from gameTime[0] rather than from the converted array.
			getResultTime(gL.gameTime[1],temptime);
			g.drawString(changeTime(gL.gameTime[0])+":"+changeTime(temptime[1])+":"+changeTime(temptime[2]), 320,
					collect_work_string_y+collect_work_font_h, Graphics.TOP|Graphics.HCENTER);
			// These six lines share one clip area starting two rows below the header, with the x
			// position alternating between 180 and 220. The sixth argument sets each line's own y,
			// 26 px further down each time.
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
			// These panels use a clip area four rows high (104 px) from y 235. Lines placed
			// further down depend on the scroll offset in workStringH to come into view.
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
			// Each of the 29 missions takes two rows: the name, then either the unlock condition
			// in red or "已解锁". Mission i therefore starts at row 2*i. Row 3 of the clip is y = 235
			// + 26 + 26*2*i.
			for(int i=0;i<29;i++){
				// A first field of 0 in missionOpened[i] marks a locked mission and selects the
				// red text.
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
			for(int i=0;i<29;i++){
					drawWorkString(1,collect_work_string_x,collect_work_string_y+collect_work_font_h,640-collect_work_string_x*2,collect_work_font_h*3,
							collect_work_string_y+collect_work_font_h+collect_work_font_h*i,allString[11][i]+" "+gL.roomOpened[i]+"%",0);
			}
			}break;
		case 5:{
			//解锁武器
			g.drawString(MyString.matchStr[4][3]+gL.getWeaponGet()+"%", collect_work_string_x, collect_work_string_y,Graphics.TOP|Graphics.LEFT);
			// There are ten weapons, and an entry of 0 in weaponGet draws the name in red.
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
			// Cases 7 to 10 show a stored time from shortRmsData indexes 6 to 9. Each uses four
			// strings from matchStr[4], stepping by four per case.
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
			g.drawString(MyString.matchStr[4][26]+gL.tatePowerAttackTimer[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 15:{
			g.drawString(MyString.matchStr[4][27]+gL.perfectionLeastDamage[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		case 16:{
			g.drawString(MyString.matchStr[4][28]+gL.infinityCloisterFightTimer[1], 320, collect_work_string_y+collect_work_font_h,Graphics.TOP|Graphics.HCENTER);
		}break;
		}
		// This advances the shared scroll offset for drawWorkString by 2 px each frame. It relies
		// on this method being called once per frame. workStringH must be allocated before the
		// first call.
		workStringH[0]+=2;
		// The offset wraps to 0 once it passes the stored text height plus three rows (78 px). For
		// example, with workStringH[1] = 200 it resets at 278, so the scroll loops.
		if(workStringH[0]>=workStringH[1]+collect_work_font_h*3){
			workStringH[0]=0;
		}
	}

}
