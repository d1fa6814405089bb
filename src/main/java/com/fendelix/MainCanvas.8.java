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

public class MainCanvas extends FullCanvas implements GameCons,PhyCons,Runnable {
    static Graphics g;
    String[][] s;
    public Font[] fonts=XUtils.fonts;
    String[] weaponSkill;
    public GameLogic gL;
    
    public void drawBusinessmanSale(Image[] img,Origin effect, byte menuType,int[] goodsCounter,byte[] BusinessmanGoodsOrder,byte[] WeaponOrder,byte[] BusinessmanSaleOrder,byte[][] weaponQuality,byte[][] weaponData,byte menuLevel,byte[][] buttonState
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
        // Rows below BusinessmanGoodsOrder.length in the sale list are plain goods; rows at or
        // past it are weapons. A weapon's goods type is its weaponData column 1 shifted up by 6,
        // so the icon, name and stock tables stay shared with plain goods.
        if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curIsWeapon=true;
        if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curGoodsType=weaponData[BusinessmanSaleOrder[buttonState[0][0]]][1]+6;
      		else curGoodsType=BusinessmanSaleOrder[buttonState[0][0]];
      	// For a weapon, curType is the weaponData row itself; for plain goods it equals
      	// curGoodsType. Price and weapon detail lookups take curType, while icon and name lookups
      	// take curGoodsType.
      	if(buttonState[0][0]>=BusinessmanGoodsOrder.length) curType=BusinessmanSaleOrder[buttonState[0][0]];
      		else curType=curGoodsType;
        
        // The list screen shows at level 0, and also behind the level 2 and 3 dialogs, except when
        // the selected plain good has sale id 21 or 22; those keep the quantity screen behind the
        // dialog.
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
        
        
        	// Highlight bar follows the cursor row buttonState[0][1]; each row is font_h (30)
        	// pixels tall, so row 2 is drawn 68 pixels from the top.
        	drawOneFrame(img, Actor.resoure[29].framepicData[21], 0, 360-(font_h*buttonState[0][1]+8), 1, Actor.resoure[29].moduleData,(byte)1, 0, 0, 29,0,0,640,360);
        	// buttonState[0][2] is the first visible index, so at most goodsNum (3) rows show
        	// starting there; the break stops the last page from reading past
        	// BusinessmanSaleOrder.
        	for(int i=0;i<goodsNum;i++){
        		if(buttonState[0][2]+i>=BusinessmanSaleOrder.length) break;
        		boolean tempIsWeapon=false; int tempGoodsType; int tempType;;
        		if(buttonState[0][2]+i>=BusinessmanGoodsOrder.length) tempIsWeapon=true;
        		if(tempIsWeapon) tempGoodsType=weaponData[BusinessmanSaleOrder[buttonState[0][2]+i]][1]+6;
        			else tempGoodsType=BusinessmanSaleOrder[buttonState[0][2]+i];
        		if(tempIsWeapon) tempType=BusinessmanSaleOrder[buttonState[0][2]+i];
        			else tempType=tempGoodsType;
        		// Icon y mirrors the string y against the 360-pixel screen height, as drawOneFrame
        		// takes y measured from the bottom.
        		drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[tempGoodsType]], goods_x, 360-(goods_y+font_h*i), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30,0,0,640,360);
        		// The selected and unselected branches draw the same text and colour at present.
        		if(i==buttonState[0][1]){
        			if(tempIsWeapon) {
        				// Weapon names carry "+" and weaponData column 11 plus 1, so a stored 0
        				// shows as "+1".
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
        		// Unit price for one item; the first argument is 1 for weapons and 0 for plain
        		// goods.
        		drawString(gL.saleMoney(tempIsWeapon?1:0, (byte)tempType, 1)+"", goods_price_center, goods_string_y+font_h*i, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	}
        	// Cursor effect is offset by the same row height as the highlight bar, so both move
        	// together.
        	gL.controlActorEffPaint(effect.effData[10],goods_x, -(font_h*buttonState[0][1]+goods_y), 30);
        	// Scroll bar position comes from the absolute selection, not the visible row.
        	drawScrollBar(img, scrollbar_x, scrollbar_y, buttonState[0][0], BusinessmanSaleOrder.length);
        	if(curIsWeapon){
        		// The wrap width 640-2*160+5 keeps the text inside a margin of about 160 pixels on
        		// each side.
        		drawString(g, MyString.matchStr[6][2]+gL.weaponAttack[curType]+"，"+allString[3][weaponData[curType][1]], 0,
                        goods_description_x, goods_description_y, font_h, 640-goods_description_x*2+5, Graphics.TOP|Graphics.LEFT, fonts[0], 0);
        		int curWeaponSkillLevel=weaponData[curType][10];
        		int curWeaponMagicLevel=weaponData[curType][12];
        		int weaponType=weaponData[curType][1];
            	// A level of -1 in weaponData column 10 (skill) or 12 (magic) means the weapon
            	// lacks that part; only present parts get a "+level" suffix.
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
        	// money[0] is the balance shown in the shop; the level 2 dialog shows money[1]
        	// instead.
        	drawString(player.money[0]+"", money_x, money_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        }
        else if(menuLevel==1||(menuLevel==2||menuLevel==3)&&curGoodsType>=21&&curGoodsType<=22){
        	// purchase quantity screen
        	drawOneFrame(img, Actor.resoure[30].framepicData[gL.goodsIcoFrameOrder[curGoodsType]], goods_ico_x, 360-goods_ico_y, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30,0,0,640,360);
        	// This screen always prices with type 0 (plain goods), since only non-weapon items
        	// reach it.
        	drawString(allString[4][curGoodsType]+"    "+gL.saleMoney(0, (byte)curType, 1), goods_string_x, goods_string_y-20, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(MyString.matchStr[6][16], goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	gL.controlActorEffPaint(effect.effData[7],0,0,30);
        	drawString(""+(int)gL.shortData[8], goods_num_center, goods_num_y, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
        	// Total cost is the price for shortData[8] items, the quantity drawn just above.
        	drawString(MyString.matchStr[6][17]+gL.saleMoney(0, (byte)curType, gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	// Stock is read through BusinessmanSaleOrder directly, which holds only for plain
        	// goods, the only kind that reaches this screen.
        	drawString(MyString.matchStr[6][18]+goodsCounter[BusinessmanSaleOrder[buttonState[0][0]]], goods_zonghuafei_x, goods_chiyou_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        	drawString(""+player.money[0], money_x, money_y, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
        }

        // Level 2 is a confirm dialog drawn over whichever screen was chosen above; the frames 20
        // and 11 drawn first act as its backdrop.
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
        
        // Level 3 shows a result message; menuType 1 uses two lines, others one line placed lower
        // to stay centred.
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
     * Tiles one module image across the rectangle, clipped to width+1 by height+1. A module width
     * or height of 0 throws ArithmeticException.
     */
    public void fillImageRect(Image[] img,int moduleId,short[][] moduleData,int x,int y,int width,int height){
    	int imgW=moduleData[moduleId][3];
    	int imgH=moduleData[moduleId][4];
    	g.setClip(x,y,width+1,height+1);
    	// Loops run to time_x and time_y inclusive, so a partial tile covers the remainder and the
    	// clip trims it; a width of 100 with 32-pixel tiles draws 4 columns.
    	int time_x=width/imgW;
    	int time_y=height/imgH;
    	for(int j=0;j<=time_y;j++){
    		for(int i=0;i<=time_x;i++){
    			XUtils.drawRegionImage(g, img[moduleData[moduleId][0]], i*imgW+x, j*imgH+y, Graphics.LEFT|Graphics.TOP, 0,
                        moduleData[moduleId][1], moduleData[moduleId][2],moduleData[moduleId][3],moduleData[moduleId][4]);
    		}
    	}
    }
    
}
