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

public class MainCanvas extends FullCanvas implements  GameCons, PhyCons, Runnable {

	static Graphics g;
	public GameLogic gL;
    String s[][];
	int 		  fontH;                 //字体高
    public Font fonts[]=XUtils.fonts;
	/**
	 * Draws the merchant shop. menuLevel 0 is the goods list and 1 is the quantity screen. Levels
	 * 2, 3 and 4 draw a dialog on top of whichever base screen the selected item uses.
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
		
			
		// Items 21 and 22 use the quantity screen as their base, so at levels 2 and 3 they skip
		// the list. buttonState[0][0] is the selected index into BusinessmanShopOrder and must
		// stay inside that array.
		if(menuLevel==0||((menuLevel==2||menuLevel==3||menuLevel==4)&&(BusinessmanShopOrder[buttonState[0][0]]<21||BusinessmanShopOrder[buttonState[0][0]]>22))){
	    	gL.controlActorEffPaint(effect.effData[0], 0, 0, 29);
			drawString(MyString.matchStr[6][0], goods_price_center, goods_jiage_y, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			drawString(MyString.matchStr[6][1]+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]], goods_xianyou_x, goods_xianyou_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			// The highlight bar follows the visible row buttonState[0][1]. For row 1 its y is
			// 360-(1*30+8)=322.
			drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-(buttonState[0][1]*font_h+8),  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			// At most goodsNum rows are shown, starting at buttonState[0][2]. The loop stops at
			// the end of the list, so the last page can show fewer than three rows.
			for(int i=0;i<goodsNum&&buttonState[0][2]+i<BusinessmanShopOrder.length;i++){
			    drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][2]+i]]], goods_x, 360-(font_h*i+goods_y),  1, Actor.resoure[30].moduleData, (byte) 1, 0, 0,30, 0, 0, 640, 360);
				
				
				// The selected row is drawn in white and the others in black. Weapons (6..15)
				// instead take their colour from getWeaponNameColor(order-6). Items 3..5 turn grey
				// 0x3f3f3f once their counter reaches 1.
				if(i==buttonState[0][1]){
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, (BusinessmanShopOrder[buttonState[0][2]+i]>=6&&BusinessmanShopOrder[buttonState[0][2]+i]<=15)?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-6):(BusinessmanShopOrder[buttonState[0][2]+i]>=3&&BusinessmanShopOrder[buttonState[0][2]+i]<=5&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1)?0x3f3f3f:0xffffff, fonts[0]);
					
				}else{
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]], goods_string_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, (BusinessmanShopOrder[buttonState[0][2]+i]>=6&&BusinessmanShopOrder[buttonState[0][2]+i]<=15)?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-6):(BusinessmanShopOrder[buttonState[0][2]+i]>=3&&BusinessmanShopOrder[buttonState[0][2]+i]<=5&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1)?0x3f3f3f:0x0, fonts[0]);
				}
		    	drawString(gL.needMoney(BusinessmanShopOrder[buttonState[0][2]+i], 1)+"", goods_price_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
		    	// The marker effect is painted only for goods whose BusinessmanTool entry is above
		    	// zero.
		    	if(gL.BusinessmanTool[BusinessmanShopOrder[buttonState[0][2]+i]]>0){
		    	gL.controlActorEffPaint(effect.effData[18], goods_x, -(font_h*i+goods_y), 30);
		    	}
			}
			// The cursor effect uses the same row offset as the highlight bar, passed as a
			// negative value rather than subtracted from 360.
			gL.controlActorEffPaint(effect.effData[10], goods_x, -(buttonState[0][1]*font_h+goods_y), 30);
			// The scroll bar tracks the absolute selection, not the visible row.
			drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], BusinessmanShopOrder.length);
			
			// The description depends on the item range. Weapons 6..15 combine weaponTypeData and
			// allString[3], both shifted by -6. Items 33..48 and 49..64 each share one fixed text.
			// Every other item has its own line in allString[5].
			if(BusinessmanShopOrder[buttonState[0][0]]>=6&&BusinessmanShopOrder[buttonState[0][0]]<=15){
				// Wrap width is 640-120*2+5 = 405 pixels.
				drawString(g, MyString.matchStr[6][2]+gL.weaponTypeData[BusinessmanShopOrder[buttonState[0][0]]-6][0]+"，"+allString[3][BusinessmanShopOrder[buttonState[0][0]]-6], 0x0, goods_description_x, goods_description_y, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
				drawString(g, MyString.matchStr[6][3], 0x0, goods_description_x, goods_description_y+font_h, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
		    }else if(BusinessmanShopOrder[buttonState[0][0]]>=33&&BusinessmanShopOrder[buttonState[0][0]]<=48){
		    	drawString(g, MyString.matchStr[6][4], 0x0, goods_description_x, goods_description_y, font_h,640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}else if(BusinessmanShopOrder[buttonState[0][0]]>=49&&BusinessmanShopOrder[buttonState[0][0]]<=64){
		    	drawString(g, MyString.matchStr[6][5], 0x0, goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}else{
				// This wrap width is 405+600 = 1005, wider than the screen, so the per-item text
				// is laid out as if it had no wrap limit.
				drawString(g, allString[5][BusinessmanShopOrder[buttonState[0][0]]], 0x0, goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5+600, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
			}
		    drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
		    // The hint dialogs for menuType 1 and 2 appear only over the list at level 0. They
		    // differ only in their message text.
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

     		// This frame and the footer text are drawn on every list-level screen, including when
     		// a level 2..4 dialog follows.
     		drawOneFrame(img, Actor.resoure[29].framepicData[117], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
     		// The footer sits fontH+30 pixels above the bottom edge, so it moves with the font
     		// height.
     		drawString(MyString.matchStr[6][8], 320, 360-fontH-30, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
     		
		
		}else if(menuLevel==1||((menuLevel==2||menuLevel==3)&&BusinessmanShopOrder[buttonState[0][0]]>=21&&BusinessmanShopOrder[buttonState[0][0]]<=22)){
			// purchase quantity screen
			drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]], goods_ico_x, 360-goods_ico_y,  1, Actor.resoure[30].moduleData, (byte) 1, 0, 0,30, 0, 0, 640, 360);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]]+"    "+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]], 1), goods_string_x, goods_string_y-20, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(MyString.matchStr[6][9], goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			gL.controlActorEffPaint(effect.effData[7], 0, 0, 30);
			// shortData[8] holds the chosen purchase quantity. The total below is needMoney for
			// that quantity, while the unit price above uses a quantity of 1.
			drawString(""+(int)gL.shortData[8], goods_num_center, goods_num_y, Graphics.TOP|Graphics.HCENTER,0x0, fonts[0]);
			drawString(MyString.matchStr[6][10]+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]], gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(MyString.matchStr[6][11]+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]], goods_zonghuafei_x, goods_chiyou_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
			drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT,0x0, fonts[0]);
		}
		
	
		// The confirmation dialog repeats the quantity from shortData[8]. Unlike the other
		// screens, it shows player.money[1] rather than money[0].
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
		// sResult is indexed by menuType, so every menuType that can reach level 3 needs a row
		// there.
		if(menuLevel==3){
			drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			
			drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
			String[][]sResult=MyString.sResult;
			// Results 3, 5 and 11 have two lines, starting at y 126. All other results have one
			// line, drawn lower at y 144.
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
		    // Wrap width is 640-10*2+5 = 625 pixels. The text comes from gL.allString for the
		    // selected item.
		    drawString(g, gL.allString[1][0][5][BusinessmanShopOrder[buttonState[0][0]]], 0x0, casing_story_x, casing_story_y_3, casing_story_h_3,640-casing_story_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0],0);
           drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360,  1, Actor.resoure[29].moduleData, (byte) 1, 0, 0,29, 0, 0, 640, 360);
		}
	}

}
