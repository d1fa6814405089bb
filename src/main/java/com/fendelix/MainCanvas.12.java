package com.fendelix;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements GameCons,PhyCons, Runnable {
	static Graphics g;
	String[][] s;
	int[]count=new int[4];
	int helpCount=0;
	public Font[] fonts = XUtils.fonts;
	int[][] pixel;
	int[][] pixe2;
	char[] specialties;
	public GameLogic gL;
	int fontW,fontH;
	
	private void drawStoryString(String[][] allString, int text_color, int x, int y,int h , int w, int anchor, Font font) {
		// The text chosen is column 1 of the row selected by gL.shortData[43].
		this.drawString(g,allString[this.gL.shortData[43]][1],text_color, x, y, h, w, anchor, font,0);
	}
	
	public void drawMenuSoundReq(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][0],320,170, 0x10|1,0,this.fonts[0]);
		//string描画
		this.drawString(MyString.matchStr[13][1],15, 360 -this.fontH+0 - 10, 0x10|4,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][2],640 -this.fontW - 15, 360 -this.fontH+0  - 10, 0x10|4,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][3], 320, 265, 0x10|1,0,this.fonts[0]);
		// The rectangle is drawn after the strings, so it sits on top of them.
		this.drawRect(240,80,160,180,0);

	}

	public void drawMenuSecondary(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][4], 320, 170, 0x10|1,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][5], 320, 260, 0x10|1,0,this.fonts[0]);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}
	
	public void drawMenuSecondaryExit(Image[] menu){
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawString(MyString.matchStr[13][14], 320, 216, 0x10|1,0,this.fonts[0]);
		this.drawString(MyString.matchStr[13][15], 320, 250, 0x10|1,0,this.fonts[0]);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}
	
	public void setColor(int lcolor){
		g.setColor(lcolor);
	}
	
	public void drawPoint(int x, int y){
		g.drawLine(x,y,x,y);
	}
	
	public void fillArgbRect(int alpha, int color, int x, int y, int width, int height, Graphics temgh) {
		Graphics gTem;
		if(temgh == null)
			gTem = g;
		else
			gTem = temgh;
		
		int[][] points = new int[][]{
									   {x, x + width, x + width, x},
									   {y, y, y + height, y + height}
									};
		DirectGraphics ddg = DirectUtils.getDirectGraphics(gTem);
		gTem.setClip(0, 0, width, height);
		// Below full opacity the ARGB fill goes through the Nokia DirectGraphics API. color must
		// fit in 24 bits, or the addition carries into the alpha byte.
		if (alpha < 255) 
			ddg.fillPolygon(points[0], 0, points[1], 0, 4, (alpha << 24) + color);
		else
		{
			gTem.setColor(color);
			gTem.fillRect(x, y, width, height);
		}
	}

	public void getResultTime(int num, int time[])
	{
		// Integer division truncates. For example, num = 1000 gives 80, which becomes 0 h, 1 min,
		// 20 s. num*80 overflows int once num is above about 26.8 million.
		num = num * 80/1000;
		time[0] = num/(3600);
		time[1] = (num-time[0]*3600)/60;
		time[2] = num-time[0]*3600-time[1]*60;
	}
	public String changeTime(int num){
		// Pads to two digits, so 5 becomes "05" and 12 stays "12".
		return new StringBuilder(String.valueOf(num < 10 ? "0" : "")).append(num).toString();
	}
	public void drawMenuSettings(Image[] menu,MediaControl menuSound, int r){

		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);

		g.setFont(this.fonts[0]);
		g.setClip(0, 0, 640,  360);
		g.setColor(0);
		int dx=200;
		// The measured width is discarded, so this call has no effect on the layout.
		this.fonts[0].stringWidth(MyString.matchStr[13][9]);
		g.drawString(MyString.matchStr[13][10], 320, 60, 1| Graphics.TOP);
		g.drawString(MyString.matchStr[13][9], dx, 180,4| Graphics.TOP);

		if(GameLogic.controlTouchType==0){
			g.drawString("自由D-pad", 290, 180,4| Graphics.TOP);
		}
		else{
			g.drawString("固定D-pad", 290, 180,4| Graphics.TOP);
		}

		g.setClip(0, 0, 640, 360);

		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);

	}
	
	private void drawLadder(int x,int y,int color1,int color2,int currIndex,int ladderNums){
		int w=4,h=4;

    	g.setColor(color2);
    	int bottomY=this.fonts[0].getHeight()+y-3;
    	// Bar i is 4 px wide and (i+1)*4 px tall, bottom-aligned, with a 5 px pitch. All bars are
    	// outlined first, then the first currIndex bars are filled.
    	for(int i=0;i<ladderNums;i++){
    		g.drawRect(i*(w+1)+x, bottomY-(i+1)*h, w, (i+1)*h);
    	}
    	g.setColor(color1);
    	for(int i=0;i<currIndex;i++){
    		g.fillRect(i*(w+1)+x, bottomY-(i+1)*h, w, (i+1)*h);
    	}
	}
	
	public void drawMenuNoteShop(Image[] iconImg, Origin effect, byte[] skillPrice, int cursorId)
	{
		//背景MOU描画
		this.drawOneFrame(iconImg,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		g.drawImage(this.gL.imgShop, 320, 180, Graphics.VCENTER | Graphics.HCENTER);			
		//命令MOU描画
		this.drawOneFrame(iconImg,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawMenuHelp(Image[] menu, Origin effect, int curPage, int totalPage)
	{
		//背景描画
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		switch(curPage){
		case 0:	
			g.setFont(this.fonts[0]);
			g.setClip(0, 0, 640,  360);
			g.setColor(0);
			g.drawString("帮助", 320, 20, 1| Graphics.TOP);
			String help[] = MyString.sHelp;
			for(int i=0;i<help.length;i++){
				g.drawString(help[i], 140, (this.fontH+1)*i+60,4| Graphics.TOP);
			}
			break;
		case 1:
			g.setFont(this.fonts[0]);
			g.setClip(0, 0, 640,  360);
			g.setColor(0);
			g.drawString("帮助", 320, 20, 1| Graphics.TOP);
			String help2 = MyString.sHelp2;
			g.drawString(MyString.matchStr[13][12], 150, 280,4| Graphics.TOP);
			this.drawString(g, help2, 0,140, 60, this.fontH,320+25, 0x10|4, this.fonts[0],0);
			break;
		}
		//页码
		g.setFont(this.fonts[0]);
		g.setClip(0, 0, 640,  360);
		g.setColor(0);
		g.drawString((curPage+1)+"/"+totalPage, 320, 360-(this.fontH+20), 1| Graphics.TOP);
		// helpCount cycles through 0 to 3, one step per call.
		helpCount++;
		if(helpCount> 3){
			helpCount=0;			
		}
		//绘制效果
		this.gL.controlActorEffPaint(effect.effData[13], 0,-(360-this.fontH-30), 29);	
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[116],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawMenuAbout(Image[] menu)	{
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		//获取所有的关于我们string
		String s[] = MyString.sAbout;
		g.setClip(0, 0, 640,  360);
		g.setFont(this.fonts[0]);
		g.setColor(0);
		int y=70;
		for(int i=0;i<s.length;i++){
			g.drawString(s[i], 320, (this.fontH+2)*i+y, 0x10|1);
		}
		this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
	}

	public void drawGamePause(Image[] menu){
		//背景描画
		if(menu!=null&&this.gL.picIndex[29].length>0&&menu[this.gL.picIndex[29][0]]!=null){
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);	
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString(MyString.matchStr[14][0], 320, 160, 1| Graphics.TOP);
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[75],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		}else{
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString(MyString.matchStr[14][0], 320, 160, 1| Graphics.TOP);
			g.drawString(MyString.matchStr[14][1], 640-this.fontW*2-2, 360-(this.fontH*1+0), 4| Graphics.TOP);
		}
	}
	
	public void drawGamePPSsmsSuccess(Image[] menu){
		//背景描画
		if(menu!=null&&this.gL.picIndex[29].length>0&&menu[this.gL.picIndex[29][0]]!=null){
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[0],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);	
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString("purchase successful!", 320, 160, 1| Graphics.TOP);
			g.drawString("please save the game at the Savepoint!", 320, 190, 1| Graphics.TOP);
			this.drawOneFrame(menu,Actor.resoure[29].framepicData[16],0, 360,1,Actor.resoure[29].moduleData,(byte)1,0,0,29,0,0,640,360);
		}else{
			g.setClip(0, 0, 640,  360);
			g.setFont(this.fonts[0]);
			g.setColor(0);
			g.drawString("purchase successful!", 320, 160, 1| Graphics.TOP);
			g.drawString("please save the game at the Savepoint!", 320, 190, 1| Graphics.TOP);

			g.drawString("Confirm", 0, 360-(this.fontH*1+0), 4| Graphics.TOP);

		}
	}
	
	public void showNotify()
	{
		// Returning to view resumes the game through gL, and hiding it pauses it, so the game does
		// not run while the canvas is not shown.
		this.gL.gameReturn();
	}

	public void hideNotify()
	{
		this.gL.gamePause();
	}
	
	public int getEnhanceColor(int EnhanceType)
	{
		int color = 0;
		// Types are grouped five at a time: 0 to 14 are red, 15 to 29 the second colour, and 30 to
		// 39 the third. Anything else returns 0 (black), except -4 to -1, which divide to 0 and so
		// give red.
		switch(EnhanceType / 5)
		{
			case 0:
			case 1:
			case 2:
				color = 0xff0000;
				break;
			case 3:
			case 4:
			case 5:
				color = 0xa1e9;
				break;
			case 6:
			case 7:
				color = 0xfed71d;
				break;
		}
		return color;
	}
	
	public int getWeaponNameColor(int weaponType)
	{
		int color = 0;
		// Types outside 0 to 9 fall through and return 0 (black).
		switch(weaponType)
		{
			case 0:
				color = 0xffffff;
				break;
			case 1:
			case 2:
				color = 0x65d86d;		//绿色				
				break;
			case 3:
			case 4:
			case 5:
				color = 0x3db4eb;		//蓝色
				break;
			case 6:
			case 7:
			case 8:
				color = 0xb25ff9;		//紫色
				break;
			case 9:
				color = 0xff6600;		//橙色
				break;
		}
		return color;
	}
	
	

	public void drawStringX(String str, int x, int y, int Anchor, Graphics g, Font font, int color,
			int coturColor, int xType)
	{
		int oldColor = g.getColor();
		g.setFont(font);
		g.setClip(0, 0, 640, 360);
		g.setColor(coturColor);
		// The outline is drawn by repeating the string in coturColor at each offset in pixel or
		// pixe2, and then the string itself is drawn on top in color. Any other xType draws no
		// outline.
		switch(xType)
		{
			case 0: 								//第一种描边样式
				for(int i = 0; i < this.pixel.length; i++)
					g.drawString(str, x + this.pixel[i][0], y + this.pixel[i][1], Anchor);
				break;
			case 1: 								//第二种描边样式
				for(int i = 0; i < this.pixe2.length; i++)
					g.drawString(str, x + this.pixe2[i][0], y + this.pixe2[i][1], Anchor);
				break;
		}
		g.setColor(color);
		g.drawString(str, x, y, Anchor);
		// The caller's colour is restored, but the font and clip stay changed.
		g.setColor(oldColor);
	}
	
	public void drawString(Graphics g , String str, int color, int x, int y, int fontH,int areaW, int anchor, Font font,int drawType){
		String tempStr;
		int curRow=0,colorCount=0,enCount=0,curCol=0,temp;
		int[] colorA= new int[3];
		colorA[0]= color;
		colorA[1] = 0xff0000;
		colorA[2] = 0x50E9EF;
		int colorIndex=0,enIndex=0;
		char[] chr;
		StringBuffer sb= new StringBuffer();
		tempStr= str;
		if(drawType == 0)
			g.setColor(color);
		g.setFont(font);
		g.setClip(0, 0, 640, 360);
		// "#n" marks a line break, "#<digit>" switches to colour colorA[digit]
		while((temp= tempStr.indexOf("#"))!=-1){
			if(tempStr.charAt(temp+1)=='n'){
				enCount++;
			}else{
				colorCount++;
			}
			tempStr= tempStr.substring(0, temp)+ tempStr.substring(temp+2, tempStr.length());
		}

		int[][] colorArr= new int[2][colorCount];
		int[] enArr= new int[enCount];
		colorCount=0;
		enCount=0;
		int count;
		// The second pass records each marker's index in the string with earlier markers already
		// removed, which is the index chr uses below. A colour digit must be 0 to 2 because it
		// indexes colorA.
		while((temp= str.indexOf("#"))!=-1){
			if(str.charAt(temp+1)=='n'){
				enArr[enCount]=temp;
				enCount++;
			}else{
				colorArr[0][colorCount]=temp;
				colorArr[1][colorCount]= Integer.parseInt(str.substring(temp+1, temp+2));
				colorCount++;
			}
			str= str.substring(0, temp)+ str.substring(temp+2, str.length());
		}
		chr= str.toCharArray();
		for(count=0;count<chr.length;count++){
			char tempChr= chr[count];
			if(XUtils.isIntegerInArray(count, colorArr[0])>=0){
				if(sb.length()>0){
					// Text is anchored RIGHT at x+curRow, and curRow is the pixel width already
					// gathered on this row, so x acts as the left edge of the block.
					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
					sb.delete(0, sb.length());
				}
				g.setColor(colorA[colorArr[1][colorIndex]]);

				colorIndex++;
			}
			// A "#n" at the start of a row is ignored, so a break right after a wrap does not
			// leave an empty line.
			if(XUtils.isIntegerInArray(count, enArr)>=0&&curRow!=0){
				if(sb.length()>0){
					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
					sb.delete(0, sb.length());
				}
				curRow=0;
				curCol++;
				enIndex++;
			}
			// The row wraps once the next character would reach areaW. A character listed in
			// specialties is kept at the end of the full row rather than starting the next one.
			if(font.charWidth(tempChr)+curRow>=areaW){
				if(count!=chr.length-1&&XUtils.isCharInArray(chr[count], specialties)>=0){
					sb.append(chr[count]);
					curRow+= font.charWidth(tempChr);

					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
					curCol++;
					curRow=0;
					sb.delete(0, sb.length());
				}else{
					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
					// A hyphen is drawn 5 pixels past the row end when the break falls between two
					// letters.
					if(chr[count-1]!=' '&&chr[count]!=' '&&( ((chr[count-1] >= 'A')&&(chr[count-1] <= 'Z'))|| ((chr[count-1] >= 'a')&&(chr[count-1] <= 'z'))&& ((chr[count] >= 'A')&&(chr[count] <= 'Z'))|| ((chr[count] >= 'a')&&(chr[count] <= 'z')) )){
						g.drawString("-", x+curRow+5, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
					}
					curCol++;
					curRow=0;
					sb.delete(0, sb.length());
					sb.append(chr[count]);
					curRow+= font.charWidth(tempChr);
					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
				}
			}
			else{
				sb.append(tempChr);
				curRow+= font.charWidth(tempChr);
				if(count>=chr.length-1)
					g.drawString(sb.toString(), x+curRow, curCol*fontH+y, Graphics.TOP|Graphics.RIGHT);
			}
		}

	}
	public void drawBuffImage(Image image, int x, int y, int clipX, int clipY, int clipW, int clipH){
		g.setClip(clipX, clipY, clipW, clipH);
		XUtils.drawRegionImage(g, image, x, y, 0x10|4, 0, 0, 0,image.getWidth(),image.getHeight());
	}
	
	//场景名击出效果的描绘
	public void drawSceneName(boolean moving, int sName, String[][] allString)
	{
		fontW=18;
		// shortData[87] is the phase and shortData[88] its counter. Phase 3 or higher, or a
		// negative phase, draws nothing, which ends the effect.
		if((this.gL.shortData[87] < 0)||(this.gL.shortData[87] > 2))	//没有画面击出场景名
			return;
		
		this.setStringState(0xffffff, this.fonts[0]);		
		int speed = 15;
		// The underline spans one character more than the name. For example, 4 characters at fontW
		// 18 give 90 px, centred at lineX = 275.
		int lineLength = (allString[11][sName].length() + 1) * fontW;
		int curLineLength;
		int lineX = ((640 - lineLength) >> 1);
		int stringX = lineX + fontW / 2 ;
		int stringY = 144 ;
		int lineY = stringY + this.fontH + 3;
		
		switch(this.gL.shortData[87])
		{
			case 0:	//横向击出画面
			{
				if(this.gL.shortData[88] <= lineLength)
				{	
					curLineLength = this.gL.shortData[88];
					g.fillRect(lineX, lineY, curLineLength, 1);
					// The counter advances only while moving is true, so a paused frame redraws
					// the same state.
					if(moving)
						this.gL.shortData[88] += speed;

					// When the line reaches full length, the phase moves to 1 and the counter
					// resets for the next phase.
					if(this.gL.shortData[88] > lineLength)
					{
						this.gL.shortData[87] = 1;
						this.gL.shortData[88] = 0;
					}
				}
			}
			break;
			case 1:	//纵向击出画面
			{
				int begin, curRectHeight;
				if(lineY - this.gL.shortData[88] >= stringY)
				{
					curLineLength = lineLength;
					g.fillRect(lineX, lineY, curLineLength, 1);
					// Phase 1 widens the clip upward one pixel per frame until it covers the text,
					// revealing it from the line upward. The second, randomly offset draw (±1 px)
					// adds jitter.
					begin = lineY - (this.gL.shortData[88] + 1);
					curRectHeight = this.gL.shortData[88] + 1;
					g.setClip(lineX, begin, lineLength, curRectHeight);
					
					g.drawString(allString[11][sName], stringX, begin, 0x10|4);
					// Masking with 0x7fffffff keeps the remainder non-negative, so the offset is
					// -1, 0 or 1.
					g.drawString(allString[11][sName],
							stringX + ((gL.random.nextInt()&0x7fffffff)%3) - 1,
							begin + ((gL.random.nextInt()&0x7fffffff)%3) - 1,
							0x10|4);
					if(moving) 
						this.gL.shortData[88]++;

					if(lineY - this.gL.shortData[88] < stringY)
					{
						this.gL.shortData[87] = 2;
						this.gL.shortData[88] = 0;
					}
				}
			}
			break;
			case 2:	//保持画面  其余时间
			{
				// Phase 2 holds the fully shown name for 30 counted frames and then switches to
				// phase 3.
				if(this.gL.shortData[88] <= 30)
				{
					curLineLength = lineLength;
					g.fillRect(lineX, lineY, curLineLength, 1);
					g.setClip(lineX, stringY, lineLength, (lineY - stringY));
					g.drawString(allString[11][sName], stringX, stringY, 0x10|4);
					g.drawString(allString[11][sName], stringX + (gL.random.nextInt()&0x7fffffff)%2, stringY + (gL.random.nextInt()&0x7fffffff)%2,
							0x10|4);
					if(moving)
						this.gL.shortData[88]++;
					if(this.gL.shortData[88] >= 30)
					{
						this.gL.shortData[87] = 3;
						this.gL.shortData[88] = 0;
						break;
					}
				}
				
				
			}
			break;

		}
	}
	public void drawDoorName(int sName,String[][] allString){
		// fontW is a shared field. Setting it here and in drawSceneName changes the value later
		// read by other draw methods, such as drawMenuSoundReq.
		fontW=9;
		this.setStringState(0xffffff, this.fonts[0]);
		int lineLength = (allString[11][sName].length() + 1) * fontW;
		int lineX = ((640 - lineLength) >> 1);
		int stringX = lineX + fontW / 2 ;
		int stringY = 144 ;
		int lineY = stringY + this.fontH + 3;
		
			g.fillRect(lineX, lineY, lineLength, 1);
			this.drawStringX(allString[11][sName], stringX, stringY, 0x10|4,g,this.fonts[0],0xffffff,0,0);
	
	}
}
