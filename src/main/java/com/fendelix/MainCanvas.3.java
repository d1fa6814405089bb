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

public class MainCanvas extends FullCanvas implements GameCons,PhyCons ,Runnable
{

	/**
	 * This is shared by every instance and must be set before drawMenuWeapon runs, because the
	 * drawStringX and drawString calls read it.
	 */
	static Graphics g;

	public Font[] fonts = XUtils.fonts;

	String weaponSkill[];

	public GameLogic gL;

	//繪製武器菜單
	public void drawMenuWeapon(Image imgarray[],byte menu_level,byte menu_type,Origin effect,byte weapon[][],int weaponExp[],byte weaponOrder[],byte button_state[][],Player player,String allString[][][]){
		//繪製武器界面

		//武器圖標start x, y
		final int weapon_ico_x=160,weapon_x=300;
		//屬性
		final int gongji_y=85, dengji_y=255, font_h=26;
		// Screen height is 360, and frame calls take y as 360 minus the offset from the top. Slot
		// icons step by fumo_w across and by fumo_h down.
		final int fumo_shang_x=190,fumo_shang_y=100,fumo_x=220,fumo_y=180,fumo_h=26,fumo_w=26;
		final int fumo_string_x=260,fumo_string_y=185;
		//三重射擊說明
		final int three_shoot_string_y_1=142;
		//人物展示位置
		final int player_show_x=40,player_show_y=265;

		//繪製界面裝飾
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[2], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
		//繪製最頂的裝飾條
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[31], -120, 322, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);

		//當前武器編號
		int curWeaponIndex=weaponOrder[button_state[0][0]];
		//當前武器類型
		int curWeaponType=weapon[curWeaponIndex][1];
		//當前武器品質型號
		int curWeaponQualityType=weapon[curWeaponIndex][11];
		//當前武器劍氣級別
		int curWeaponSkillLevel=weapon[curWeaponIndex][10];
		//當前武器魔法等級
		int curWeaponMagicLevel=weapon[curWeaponIndex][12];
		// This stays 0 when the weapon level is not 1 to 4.
		int tempAttack=0;

		//當前基礎附魔屬性顏色
		int curBasicEnhanceSign[]= new int[]{-1,-1,-1};

		//繪製界面裝飾
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[21], 0, 383, 1, Actor.resoure[29].moduleData, (byte)1, 0, 28, 29, 0, 0, 640, 360);
		//繪製當前武器，依重鑄標記選圖
		if(gL.weaponRecastFlag[weapon[curWeaponIndex][1]] ==1)
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[curWeaponType+35], 40, 395, 1, Actor.resoure[29].moduleData, (byte)1, -200, 40, 29, 0, 0, 640, 360);
		else
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[curWeaponType+119], 40, 395, 1, Actor.resoure[29].moduleData, (byte)1, -200, 40, 29, 0, 0, 640, 360);
		//繪製字母
		if(curWeaponIndex==player.weaponIndex){
			// The effect is offset by the same -200,40 as the weapon image, so it lines up with
			// the weapon. It only shows when the viewed weapon is the one the player has equipped.
			gL.controlActorEffPaint(effect.effData[8],-200,40,29);
		}

		//繪製當前武器電光
		gL.controlActorEffPaint(effect.effData[1],0,-10 , 29);

		//繪製武器等級和攻擊力
		//繪製攻擊力圖標
		drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.weaponIcoFrameOrder[curWeaponType]], weapon_ico_x, 360-gongji_y+2, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
		//繪製武器名稱、加號
		if(curWeaponIndex==player.weaponIndex) {
			// The quality type is zero-based, so it is shown as +1. Both branches draw the same
			// name; the equipped branch also draws marker frame 73 over the icon.
			drawStringX(allString[0][1][curWeaponType] +"+"+(curWeaponQualityType+1), weapon_x, gongji_y+0-3, Graphics.TOP|Graphics.HCENTER,
				g, fonts[0],getWeaponNameColor(curWeaponType),0,0);
			drawOneFrame(imgarray, Actor.resoure[30].framepicData[73], weapon_ico_x, 360-gongji_y+2, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);}
		else
			drawStringX(allString[0][1][curWeaponType] +"+"+(curWeaponQualityType+1), weapon_x, gongji_y+0-3, Graphics.TOP|Graphics.HCENTER,
				g, fonts[0],getWeaponNameColor(curWeaponType),0,0);

		//繪製攻擊力
		if(weapon[curWeaponIndex][2]  ==1){
			tempAttack=gL.weaponAttack[curWeaponIndex];
		}else if(weapon[curWeaponIndex][2]  ==2){
			// Level 2 applies one growth step: base attack times the type's level-up factor times
			// the quality factor, divided by 2000. For example, base 100, factor 40 and quality
			// 100 give 100*40*100/2000 = 200. Integer division truncates after each step.
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000);
		}else if(weapon[curWeaponIndex][2]  ==3){
			// Level 3 applies the same growth step twice, truncating after each one. Large factors
			// can overflow int before the division.
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000)*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000;
		}else if(weapon[curWeaponIndex][2]  ==4){
			// Level 4 applies the growth step three times. Any level outside 1..4 leaves
			// tempAttack at 0.
			tempAttack=(gL.weaponAttack[curWeaponIndex]*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000)*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000*gL.weaponLevelUpAttack[curWeaponType] *gL.weaponQualityData[1][curWeaponQualityType] /2000;
		}
		// This shows only the level-scaled attack. The total from getFullWeaponAttack is drawn
		// separately below.
		drawString(MyString.matchStr[2][0] +tempAttack, 420, gongji_y+0, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製等級
		drawString(MyString.matchStr[2][1] +weapon[curWeaponIndex][2] , 160, 255, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製經驗
		drawString(MyString.matchStr[2][2] +(weapon[curWeaponIndex][2] <4? weaponExp[curWeaponIndex]+"/"+gL.needWeaponExp(weapon[curWeaponIndex][1], weapon[curWeaponIndex][2]):"----")  , 300, 255, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);

		//繪製總攻擊力

		drawString(g, MyString.matchStr[2][3] +gL.getFullWeaponAttack(curWeaponIndex) ,0, 300,dengji_y+font_h,font_h,640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製暴擊率
		drawString(g, MyString.matchStr[2][4] +(gL.weaponTypeData[curWeaponType][1]*gL.weaponQualityData[0][player.weaponQualityType]/100)+ "%",0, 160, 280,font_h,640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製劍氣魔法
		if(curWeaponSkillLevel ==-1)if(curWeaponMagicLevel ==-1 )drawString(g, MyString.matchStr[2][5] +allString[0][13][curWeaponType],0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else drawString(g, MyString.matchStr[2][5] +allString[0][13][curWeaponType]+"+"+curWeaponMagicLevel,0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else if(curWeaponMagicLevel ==-1 )drawString(g, weaponSkill[weapon[curWeaponIndex][9]] +"+"+curWeaponSkillLevel+"，"+allString[0][13][curWeaponType],0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);
		else drawString(g, weaponSkill[weapon[curWeaponIndex][9]] +"+"+curWeaponSkillLevel+"，"+allString[0][13][curWeaponType]+"+"+curWeaponMagicLevel,0, 130, 310, font_h, 640,Graphics.TOP|Graphics.LEFT,fonts[0],0);

		//繪製三條附魔信息
		for(int i=0;i< 3;i++){
			// Slots are stored in pairs from column 3: column i*2+3 holds the slot state and i*2+4
			// holds the enhance id. A state of -1 and a state of 0 draw the same empty frame 72
			// but use different captions.
			if(weapon[curWeaponIndex][i*2+3] ==-1){
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawString(MyString.matchStr[2][6], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
			}else if(weapon[curWeaponIndex][i*2+3] ==0){
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[72], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawString(MyString.matchStr[2][7], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT, 0, fonts[0]);
			}else{//有附魔屬性
				//附魔屬性顏色框
				if(i  ==0 ){
					// The colour frame index is base + colour*3, where base 22/23/24 picks the
					// slot. This assumes getEnhanceColor returns a value for which 22..24+colour*3
					// stays inside framepicData.
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[22+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}else if(i  ==1 ){
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[23+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}else if(i  ==2 ){
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[24+gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]) *3], 0, 403, 1, Actor.resoure[29].moduleData, (byte)1, 120, 80, 29, 0, 0, 640, 360);
				}
				// The slot icon is drawn twice, once in the top row stepped by fumo_w and once in
				// the list stepped by fumo_h. Both use the enhance id mapped through
				// weaponEnhanceOrder.
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weapon[curWeaponIndex][i*2+3+1]]], fumo_shang_x+i*fumo_w, 360-fumo_shang_y-40, 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				drawOneFrame(imgarray, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weapon[curWeaponIndex][i*2+3+1]]], fumo_x, 360-(fumo_y+i*fumo_h), 1, Actor.resoure[30].moduleData, (byte)1, 0, 0, 30, 0, 0, 640, 360);
				//繪製附魔屬性名稱
				drawStringX(allString[0][6][weapon[curWeaponIndex][i*2+3+1]], fumo_string_x, fumo_string_y+i*fumo_h-7, Graphics.TOP|Graphics.LEFT,
					g, fonts[0],getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]),0,0);

				//讀出基礎附魔屬性顏色
				curBasicEnhanceSign[i]=gL.getEnhanceColor(weapon[curWeaponIndex][i*2+3+1]);
			}
		}
		//繪製基礎附魔屬性框
		drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
		//判斷是否有激活屬性
		if(gL.getActivationEnhanceAttribute(curBasicEnhanceSign)!= -1){
			// getActivationEnhanceAttribute is called again here, so it must return the same value
			// for the same colours. Slots without an enhance keep -1 in curBasicEnhanceSign.
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[45+gL.getActivationEnhanceAttribute(curBasicEnhanceSign)], 0, 400, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, -120, 80, 640, 360);
		}

		// The player preview is painted before the menu overlay, so the menu covers it when
		// menu_level is 3.
		gL.controlActorEffPaint(effect.effData[11], player_show_x, -player_show_y , 0);

		//繪製菜單部分
		if(menu_level  ==3){
			//繪製背景
			drawOneFrame(imgarray, Actor.resoure[29].framepicData[20], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
			// The popup only draws when menu_level is 3. Any other menu_type draws the background
			// alone.
			switch(menu_type){
				case 0:
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					drawString(MyString.matchStr[2][8], 320, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
				case 1:
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					drawString(MyString.matchStr[2][9], 320, three_shoot_string_y_1, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
				case 2:
					//重鑄武器框
					//繪製背景
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[10], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					//繪製說明
					drawString(MyString.matchStr[12][16], 320, three_shoot_string_y_1-15, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					// The recast text lines are spaced 30 pixels apart, centred on
					// three_shoot_string_y_1.
					drawString(MyString.matchStr[12][17], 320, three_shoot_string_y_1+15, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					// The recast cost is indexed by weapon type, column 1, the same index as
					// weaponRecastFlag.
					drawString(MyString.matchStr[12][18]+gL.weaponRecastSpend[weapon[curWeaponIndex][1]]+MyString.matchStr[12][19], 320, three_shoot_string_y_1+45, Graphics.TOP|Graphics.HCENTER, 0, fonts[0]);
					//繪製菜單
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[16], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					//繪製重鑄
					drawOneFrame(imgarray, Actor.resoure[29].framepicData[74], 0, 360, 1, Actor.resoure[29].moduleData, (byte)1, 0, 0, 29, 0, 0, 640, 360);
					break;
			}
		}

	}
}
