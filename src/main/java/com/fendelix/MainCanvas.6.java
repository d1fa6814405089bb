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

public class MainCanvas  extends FullCanvas implements GameCons, PhyCons, Runnable {
	static Graphics g;  //画布，所有图像的绘制都靠它
	
	public int fontH;            //字符高度
	String[][] s;
	
	public Font[] fonts =XUtils.fonts;
    int[] temptime=new int[3];
	int[] workStringW;
	public GameLogic gL; //游戏逻辑处理
	
	public void drawMenuEnhance(Image[] img, Origin effect,byte[] enhanceOrder,short[][] weaponEnhance,byte[][] buttonState,Player player,String[][] allString){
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
			enhanceNum=2;
			if(enhanceOrder.length<2){
			  
				enhanceNum=1;
		
		}
			
		}
		
		// With an empty list nothing but the background is drawn, so the enhanceOrder lookups
		// below are never reached.
		if(enhanceOrder.length>0){
			//有可查看的强化
			gL.controlActorEffPaint(effect.effData[0],0,-15,29);//指示高亮区
			// buttonState[0][1] is the highlighted row within the page (0..enhanceNum-1), while
			// buttonState[0][0] below is the selected entry's absolute index in enhanceOrder.
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-buttonState[0][1]*font_h-28, 1, Actor.resoure[29].moduleData,(byte)1, 0, 0, 29,0, 0, 640, 360);
			//强化名称+效果
			for(int i=0;i<enhanceNum;i++){
				// Screen y is measured from the bottom (360 - offset), matching drawOneFrame's
				// coordinates; rows are 28 px apart.
				drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[enhanceOrder[buttonState[0][2]+i]]],enhance_x, 360-(font_h*i+enhance_y) , 1, Actor.resoure[30].moduleData, (byte)1, 0,0,30,0,0, 640, 360);	
				// Entries 0..39 are enhancements indexed straight into weaponEnhance; entries 40
				// and above are achievements, indexed into activationEnhanceState after
				// subtracting 40.
				if(enhanceOrder[buttonState[0][2]+i]<=39){ //强化
					if(i==buttonState[0][1]){
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, font_h*i+enhance_string_y-3,Graphics.HCENTER|Graphics.TOP,g,fonts[0],weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0] == 1 ? getEnhanceColor(enhanceOrder[buttonState[0][2]+i]) : 0x3f3f3f,0,0);
					}else{
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, font_h*i+enhance_string_y-3,Graphics.HCENTER|Graphics.TOP,g,fonts[0],weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0] == 1 ? getEnhanceColor(enhanceOrder[buttonState[0][2]+i]) : 0x3f3f3f,0,0);
						
					}
		            drawString((weaponEnhance[enhanceOrder[buttonState[0][2]+i]][0]==1)? MyString.matchStr[5][0] : MyString.matchStr[5][1], enhance_get_x,font_h*i+enhance_string_y-3, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
				}else{ //成就
					if(i==buttonState[0][1]){
						// An achievement whose activation state is 1 is drawn in black, any other
						// state in red.
						drawStringX(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center,enhance_string_y+font_h*i,Graphics.HCENTER|Graphics.TOP,g,fonts[0],gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1? 0x000000 :0xff0000,0,0);
					}else{
						drawString(allString[6][enhanceOrder[buttonState[0][2]+i]], enhance_string_center, enhance_string_y+font_h*i,Graphics.HCENTER|Graphics.TOP,gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1? 0x000000 :0xff0000,fonts[0]);
					}
		            drawString((gL.activationEnhanceState[enhanceOrder[buttonState[0][2]+i]-40][0]==1)? MyString.matchStr[5][0] : MyString.matchStr[5][1], enhance_get_x,enhance_string_y+font_h*i, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
	     		}
	 	    }
			gL.controlActorEffPaint(effect.effData[10],enhance_x,-(buttonState[0][1]*font_h+enhance_y),30);//指示条
			// Length is clamped to 1 so drawScrollBar never divides by zero, though this branch
			// only runs with a non-empty list.
			drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], enhanceOrder.length==0?1:enhanceOrder.length);
			drawString(allString[0][enhanceOrder[buttonState[0][0]]], center, enhance_xiaoguo_y,Graphics.HCENTER|Graphics.TOP, 0, fonts[0]);
			String completeState="";//强化完成情况字符
			//强化效果文字
			setStringState(0, fonts[0]);
			if(enhanceOrder[buttonState[0][0]]<=39){
				//强化
				drawWorkString(0, enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h, 640-enhance_tiaojian_x*2, enhance_xiaoguo_font_h, enhance_tiaojian_x, allString[7][enhanceOrder[buttonState[0][0]]/5], 0);
			}else{
				//成就
		        g.drawString(allString[9][enhanceOrder[buttonState[0][0]]],enhance_tiaojian_x, enhance_xiaoguo_y+enhance_xiaoguo_font_h*1, Graphics.TOP|Graphics.LEFT);
			}
			//强化条件文字
			workStringW[0]+=2;
			// The scroll offset advances 2 px per frame and wraps to 0 once it passes text width
			// plus the 380 px box width (640 - 2*130), so the text fully leaves the box before
			// restarting.
			if(workStringW[0]>=(workStringW[1]+640-enhance_tiaojian_x*2)){
				workStringW[0]=0;
			}
			setStringState(0, fonts[0]);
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
					// Only ids with a progress counter get a progress line; any id not listed
					// leaves it empty. Timed goals split a stored time with getResultTime and show
					// minutes:seconds from temptime[1] and temptime[2].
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
						completeState = MyString.matchStr[5][8]+gL.tatePowerAttackTimer[1];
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
						completeState = MyString.matchStr[5][16]+gL.perfectionLeastDamage[1]+MyString.matchStr[5][17];		    	            	
						break;
					case 31: case 32: case 33:
						getResultTime(gL.gameTime[1], temptime);
						// The total play time puts the hour-level value from gameTime[0] in front
						// of the minutes and seconds worked out from gameTime[1].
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
						completeState = MyString.matchStr[5][21]+gL.infinityCloisterFightTimer[1]+MyString.matchStr[5][22];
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
		for(int i = 0; i < gL.imgMenu.length; i++) g.drawImage(gL.imgMenu[i], i * 130 + 190, 200, 3);
		//提示文字
		if(gL.goodsCounter[3] == 0 && gL.isClosed) drawString(MyString.otherStr[0][3], 320, 360 - fontH - 35,Graphics.HCENTER|Graphics.TOP, 0x000000, fonts[0]);
		if(gL.goodsCounter[3] == 1 && (gL.sceneId == 13 || gL.sceneId == 16 || gL.sceneId == 20 || gL.sceneId == 23 || gL.sceneId == 26 || gL.sceneId == 29)) 
			drawString(MyString.otherStr[0][3], 320, 360 - fontH,Graphics.HCENTER|Graphics.TOP, 0xff0000, fonts[0]);
	}
	
	
	/**
	 * 绘制滚动条及其游标
	 */
	private void drawScrollBar(Image[] img,int x,int y,int index,int len){
		int sursorH=101;
		drawOneFrame(img, Actor.resoure[29].framepicData[14], x, 360-y, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
		// Cursor moves over a 101 px track in proportion to index/len; e.g. index 2 of 5 gives y +
		// 2*101/5 = y + 40. len must be at least 1.
		int sursorY=y+index*sursorH/len;
		// First and last entries are pinned to the track ends, so the cursor always reaches the
		// bottom even when integer division would stop short.
		if(index==0){
			sursorY=y;
		}else if(index==len-1){
			sursorY=y+sursorH;
		}
		drawOneFrame(img, Actor.resoure[29].framepicData[13], x, 360-sursorY, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29,0, 0, 640, 360);
	}
/**
 * 是否有状态为 1 或 2 的商人道具
 */
	
		public boolean isNewBusinessmanTool(int[] BusinessmanTool) {
			for (int i = 0; i < BusinessmanTool.length; i++) {
				// States 1 and 2 both count as new; any other value, including 0, does not. An
				// empty array returns false.
				if (BusinessmanTool[i] == 1 || BusinessmanTool[i] == 2) return true;
			}
			return false;
		}
	

}
