package com.fendelix;

import com.android.Util.AndroidUtil;
import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.PhyCons;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements GameCons, PhyCons,Runnable{
 public static int[][] keyArr;
 public static int releasedIndex;
 public GameLogic gL;
 public int confireKey;
 static Graphics g;
 public int buttonIndex;
 public int MenuNoteIndex;
 public int keyPressedX,keyPressedY;
 public int pdX,pdY;
 public int currTouchIndex;
 public boolean isKeyPressed;
 public static int[] pressedPosition;//记录按下的坐标;
 public int[][][] touchData;
 public int[][] touchData_another;

 public int[][] touchData_run;
 public int [][] touchData_run_temp;
 int flashount;
 public  int pdKeyCode;
 //相对于按键图标中心点的偏移
 public int[] getMartketTouchData_run(int[] touchData_run){
	 // Gives the offset of a stored touch rectangle from the design-time stick centre (100,260).
	 // For example, (130,250) gives (30,-10).
	 int temp[]=new int[2];
	 int[] imgTouch={100,260};
	 temp[0]=touchData_run[0]-imgTouch[0];
	 temp[1]=touchData_run[1]-imgTouch[1];
	 return temp;
 }
 
 public static int limitControl=240;
 public static int[] directionPosition;
 public static int[][] imgTouchPosition;
 public static boolean isShowTouchKey;
 public static boolean isNewGameShow;
 //虚拟按键处理
@Override
protected void pointerPressed(int x, int y) {
	isKeyPressed=true;
	pressedPosition[0]=x;
	pressedPosition[1]=y;
	
	pdX=x;
	pdY=y;
	if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		if(GameLogic.controlTouchType==0){
			if(x<limitControl){
				//以按下点为中心重新定位方向键区域
				touchData_run[0][0]=x+getMartketTouchData_run(touchData_run_temp[0])[0];
				touchData_run[0][1]=y+getMartketTouchData_run(touchData_run_temp[0])[1];
				touchData_run[1][0]=x+getMartketTouchData_run(touchData_run_temp[1])[0];
				touchData_run[1][1]=y+getMartketTouchData_run(touchData_run_temp[1])[1];
				touchData_run[2][0]=x+getMartketTouchData_run(touchData_run_temp[2])[0];
				touchData_run[2][1]=y+getMartketTouchData_run(touchData_run_temp[2])[1];
				touchData_run[3][0]=x+getMartketTouchData_run(touchData_run_temp[3])[0];
				touchData_run[3][1]=y+getMartketTouchData_run(touchData_run_temp[3])[1];
			}
		}
		/**走动状态下的多点触控**/
		pointerMyselfCheck2(x, y, touchData_run);
	}else{
		
		pointerMyselfCheck(x, y, touchData_another);
		
	}
	myPointerPressed(x, y);
	 
	}

//游戏内多点触控检测2
protected void pointerMyselfCheck2(int x,int y,int[][] touchData){
	for(int i=0;i<touchData.length;i++){
		// Entries [0..3] give the rectangle and entry [4] gives the key code that is sent.
		if(gL.isInRect(x, y, gL.getCoords(touchData[i][0],touchData[i][1]+touchData[i][3],touchData[i][2],touchData[i][3]))){
			// Presses left of x=320 fill finger slot 0 and the rest fill slot 1, so two fingers
			// can hold keys at the same time.
			if(x<320){
				keyArr[0][0]=i;
				keyPressed(touchData[i][4]);
			}else {
				keyArr[1][0]=i;
				keyPressed(touchData[i][4]);
			}
			if(gL.effFingerIndex==4){
				gL.isDrawFinger=false;
				gL.effFingerIndex=-1;
			}
			isNewGameShow=false;
			}
   }
}

//游戏内多点触控检测
protected void pointerMyselfCheck(int x,int y,int[][] touchData){
	for(int i=0;i<touchData.length;i++){
		if(gL.isInRect(x, y, gL.getCoords(touchData[i][0],touchData[i][1]+touchData[i][3],touchData[i][2],touchData[i][3]))){
			keyPressed(touchData[i][4]);
		}
	}
}

@Override
protected void pointerReleased(int x, int y) {
	isKeyPressed=false;
    if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		pointerReleasedMyselfRelease2(x, y, touchData_run);
	}else{
		
		pointerReleasedMyselfRelease(x, y, touchData_another);
	}
	myPointerReleased(x, y);

	// This runs after the key releases, so no key stays held across the state change.
	if(gL.isCheckMap){
		gL.isCheckMap=false;
		
		// Leaving the map view returns to gameState 7 with menuState 0 and unpauses the game.
		GameLogic.setCommanState(GameLogic.gameState, 7);
		GameLogic.setCommanState(GameLogic.menuState, 0);
		gL.gamePause=false;
		
	}
	
}

//游戏内多点触控按键抬起
public void  pointerReleasedMyselfRelease2(int x,int y,int[][] touchData){
	// With no slot named, every run key is released and both finger slots are set to -1 (empty).
	if(releasedIndex==-1){
		for(int i=0;i<touchData.length;i++){
			keyReleased(touchData[i][4]);
		}
		keyArr=new int[2][3];
		keyArr[0][0]=-1;
		keyArr[1][0]=-1;
	}else{
		// Frees only the slot named by releasedIndex, so the other finger's key stays held.
		// releasedIndex is then set back to -1, so the next release without a slot frees
		// everything.
		if(keyArr[releasedIndex][0]>=0){
			keyReleased(touchData[keyArr[releasedIndex][0]][4]);
			keyArr[releasedIndex]=new int[3];
			keyArr[releasedIndex][0]=-1;
			releasedIndex=-1;
		}
	}
}
//游戏内多点触控按键抬起
protected void pointerReleasedMyselfRelease(int x,int y,int[][] touchData){
	for(int i=0;i<touchData.length;i++){
		keyReleased(touchData[i][4]);
	}
	keyArr[0][0]=-1;
	keyArr[1][0]=-1;
}

public int keyCode;
public void myPointerReleased(int x, int y){
	for(int i=0;i<touchData[currTouchIndex].length;i++){
		keyReleased(touchData[currTouchIndex][i][4]);
	}
	keyReleased(this.keyCode);
	currTouchIndex = 0;
	// -200 and -100 mark "no key" until the next press sets a real code.
	keyCode = -200;
	keyReleased(pdKeyCode);
	pdKeyCode=-100;
	releasedTouchSpot(x, y);
}
public void myPointerPressed(int x, int y) {
				keyPressedX = x;
				keyPressedY = y;
				getTouchIndex();
				for (int i = 0; i < touchData[currTouchIndex].length; i++) {
					if (gL.isInRect(x, y,
							gL.getCoords(touchData[currTouchIndex][i][0],touchData[currTouchIndex][i][1]+ touchData[currTouchIndex][i][3],
					                touchData[currTouchIndex][i][2],touchData[currTouchIndex][i][3]))) {
						keyPressed(touchData[currTouchIndex][i][4]);
					}
				}
				
				touchSpot(x,y);
			}
//根据当前游戏状态和菜单状态选择触屏区域组
private void getTouchIndex(){
	// Only the first matching branch applies. If none matches, currTouchIndex keeps its old value,
	// which myPointerReleased resets to 0 on every release.
	if( GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 1){
		currTouchIndex = 5;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 3 && gL.menuType == 0){
		currTouchIndex = 6;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 3 && gL.menuType == 1){
		currTouchIndex = 4;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 4){
		currTouchIndex = 7;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 11){
		if(gL.menuTable == 1){
			currTouchIndex = 17;
		}else if(gL.menuTable == 2 || gL.menuTable == 3 || gL.menuTable == 4){
			currTouchIndex = 18;
		}else if(gL.menuTable == 5){
			currTouchIndex = 23;
		}
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 2){
		currTouchIndex = 9;
		
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 13){
		currTouchIndex = 1;
	}else if( gL.eventData[gL.eventId[0]][1] != 9 && (gL.shortData[44]==1)){
		currTouchIndex = 2;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 32){
		currTouchIndex = 24;
	}else if(GameLogic.gameState[0] == 7 && (GameLogic.menuState[0] == 23 || GameLogic.menuState[0] == 24 || GameLogic.menuState[0] == 25 || GameLogic.menuState[0] == 31 || GameLogic.menuState[0] == 33)){
		currTouchIndex = 2;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 28 && gL.menuLevel[gL.menuTable] == 0){
		currTouchIndex = 11;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 28 && gL.menuLevel[gL.menuTable] == 1){
		currTouchIndex = 15;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12 && gL.menuLevel[gL.menuTable] == 1){
		currTouchIndex = 12;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12 && gL.menuLevel[gL.menuTable] == 0){
		currTouchIndex = 8;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 40){
		currTouchIndex = 13;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 41){
		currTouchIndex = 14;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 6){
		currTouchIndex = 16;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 44){
		currTouchIndex = 19;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 46 && gL.isEveryday){
		currTouchIndex = 22;
	}else if(GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 35){
		currTouchIndex = 20;
	}else if(GameLogic.gameState[0] == 7 && GameLogic.menuState[0] == 14 ){
		currTouchIndex = 2;
	}
}
@Override
protected void pointerDragged(int x, int y) {
	if((GameLogic.gameState[0]==7&&(GameLogic.menuState[0]==23||GameLogic.menuState[0]==24||GameLogic.menuState[0]==25||GameLogic.menuState[0]==31||GameLogic.menuState[0]==32||GameLogic.menuState[0]==33))
			||(GameLogic.gameState[0]==4&&(GameLogic.menuState[0]==3||GameLogic.menuState[0]==40||GameLogic.menuState[0]==45))){
		//这些界面不处理拖动
	}else if(gL.shortData[44]==1&&(gL.eventData[gL.eventId[0]][1]<=7||gL.eventData[gL.eventId[0]][1]>=10)){
		keyPressed(53);
	}else if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0&&gL.shortData[44]==0){
		pointerActionMove(x,y);
	}else if((GameLogic.gameState[0]==4||GameLogic.menuState[0]==2)&&y<=300 && x >= 100 && (pdX!=0||pdY!=0)){
		int disx=x-pdX;
		int disy=y-pdY;
		int absDisx=Math.abs(disx);
		int absDisy=Math.abs(disy);
		// The start point moves with each event, so the direction comes from the last step of the
		// drag, not from the first press.
		pdX=x;
		pdY=y;
		
		// A move counts only when it is at least 10 px on one axis and under 10 px on the other. A
		// diagonal move leaves pdKeyCode as it was, and that code is pressed again.
		if(absDisx>=10&&absDisy>=0&&absDisy<10){
			if(disx<0){
				pdKeyCode=-3;
			}else if(disx>0){
				pdKeyCode=-4;
			}
		}else if(absDisy>=10&&absDisx>=0&&absDisx<10){
			if(disy<0){
				pdKeyCode=-1;
			}else if(disy>0){
				pdKeyCode=-2;
			}
		}
		gL.resetKeyState();
		keyPressed(pdKeyCode);
	}
}
//虚拟按键处理结束

//触屏处理
public void  touchSpot(int x,int y){
	buttonIndex=-1;
	 if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==2){
		 buttonIndex=getSelectIndex(277,95,90,30, x, y, 7, 1);
		 setCurrcursor(1,buttonIndex,0);
		
	}else if(GameLogic.gameState[0]==4&&GameLogic.menuState[0]==11){
	
		buttonIndex=getSelectIndex(530,40,110,45, x, y, 6, 1);
		setCurrcursor(2,buttonIndex,2);
		 getSelectIndex(218,2,70,40, x, y, 1, 3);
	} else if (GameLogic.gameState[0] == 4 && GameLogic.menuState[0] == 12) {
		buttonIndex = getSelectIndex(530, 60, 110, 90, x, y, 2, 1);
		setCurrcursor(2, buttonIndex, 2);
	}
}
public void releasedTouchSpot(int x,int y){
	confireKey = -100;
	
}
public int getSelectIndex(int startX,int startY,int width,int height,int x,int y,int row,int col){
	 int index=-1;
	 int[] point_t;
	 // The bounds are strict, so a touch exactly on the left or top edge returns -1. For example,
	 // with startY 40, height 45 and y=140, the row is (140-40)/45 = 2.
	 if(x<startX+width*col&&x>startX&&y>startY&&y<startY+height*row){
		 point_t=new int[2];
		 if(x>startX){
			 point_t[0]=(x-startX)/width;	 
		 }else if(x<startX){
			 point_t[0]=(startX-x)/width;
		 }
		 if(y<startY){
			 point_t[1]=(startY-y)/height;
		 }else if(y>startY){
			 point_t[1]=(y-startY)/height;
		 }
		 if(row==1){
			 index=point_t[0];
		 }else if(col==1){
			 index=point_t[1];
		 }else if(point_t[0]==0&&point_t[1]!=0){
			 // Cells are numbered row by row: column plus row times col.
			 index=point_t[0]+point_t[1]*col;
		 }else if(point_t[1]!=0&&point_t[0]!=0){
			 index=point_t[0]+point_t[1]*col;
		 }else if(point_t[0]==0){
			 index=point_t[1];
		 }else if(point_t[1]==0){
			 index=point_t[0];
		 }

	 }
	 return index;
}
public void setCurrcursor(int type ,int bottonIndex,int confireType){
	 if(bottonIndex!=-1){
		 if(confireType==0){// 确认键码
			 confireKey = -6;
			 keyPressed(confireKey);
		 }else if(confireType==1&&gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]==(byte)bottonIndex){
			 confireKey = -6; //确认键码
			 keyPressed(confireKey);
		 }
		 switch(type){
		 	case 0:MenuNoteIndex=(byte)bottonIndex;break;
		 	case 1:gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]=(byte)bottonIndex;break;
		 	case 2:gL.menuTable=(byte)bottonIndex;break;
		 }
	 }
}

//触屏处理结束
@Override
public void setMusic(){
	// -1 means no volume was read, and the current volume is then kept.
	int volumn=AndroidUtil.getCurrentMusic(0);
	if(volumn!=-1){
		MediaControl.setVolumn((byte)1,volumn);
	}
	
}
//根据按键状态更新虚拟按键的显示
public void changeShowTouchState(){
	if(!isNewGameShow){
		// The keys are hidden once both finger slots are empty. A finger that is still down shows
		// them again.
		if(keyArr[0][0]==-1&&keyArr[1][0]==-1){
			if(isShowTouchKey){isShowTouchKey=false;}
		}else if(!isShowTouchKey){
			isShowTouchKey=true;
		}	
		//分多点按下处理
		if(!isShowTouchKey&&isKeyPressed){
			isShowTouchKey=true;
		}
	}
	

}
//绘制虚拟按键图标
public void drawTouchImage(){
	 if(!(gL.weaponData[gL.player.weaponIndex][9]!=-1||gL.weaponQuality[gL.player.weaponType][0]!=-1)){
		 
	 }else {
		 // Anchor 3 centres the image on both axes.
		 g.drawImage(gL.imgTouch[0], imgTouchPosition[0][0], imgTouchPosition[0][1], 3);
	 }
		 if(isShowTouchKey){
		 // Slot 0 holds the arrows 0..3. When one of these is held, the pressed base and the
		 // moving knob are drawn instead of the idle stick.
		 if(keyArr[0][0]==0||keyArr[0][0]==1||keyArr[0][0]==2||keyArr[0][0]==3){
			 g.drawImage(gL.imgTouch[8], imgTouchPosition[1][0], imgTouchPosition[1][1], 3);
			 g.drawImage(gL.imgTouch[5], directionPosition[0], directionPosition[1], 3);
		 }else {
			 g.drawImage(gL.imgTouch[1], imgTouchPosition[1][0], imgTouchPosition[1][1], 3);
			 g.drawImage(gL.imgTouch[2], imgTouchPosition[1][0], imgTouchPosition[1][1], 3);
			 }
		 if(keyArr[1][0]==4){
			 g.drawImage(gL.imgTouch[6], imgTouchPosition[2][0], imgTouchPosition[2][1], 3);
		 }else {
		 g.drawImage(gL.imgTouch[3], imgTouchPosition[2][0], imgTouchPosition[2][1], 3);
		 }
		 if(keyArr[1][0]==5){
			 g.drawImage(gL.imgTouch[7], imgTouchPosition[3][0], imgTouchPosition[3][1], 3);
		}else {
		 g.drawImage(gL.imgTouch[4], imgTouchPosition[3][0], imgTouchPosition[3][1], 3);
		}
	 }
		 if(gL.isJipinInArea||gL.isBizInArea||gL.isFumoInArea||gL.shortData[129]==1){
			 if(keyArr[1][0]!=5){
			 // The counter cycles through 0..7. The highlighted image shows for 4 frames, then the
			 // normal one shows for 4.
			 if(flashount<=3){
				 g.drawImage(gL.imgTouch[7], imgTouchPosition[3][0], imgTouchPosition[3][1], 3);
			 }else{
				 
				 g.drawImage(gL.imgTouch[4], imgTouchPosition[3][0], imgTouchPosition[3][1], 3);
			 }
			 flashount++;
			 if(flashount==8){
				 flashount=0;
			 }
		 }
		 }
}
public static double radius;
public static void getDirectionPosition(int x,int y){
	 if(GameLogic.gameState[0]==7&&GameLogic.menuState[0]==0){
		// When the stick follows the finger, its base is placed where the finger first went down.
		if(GameLogic.controlTouchType==0&&pressedPosition[0]<limitControl){
			imgTouchPosition[1][0]=pressedPosition[0];
			imgTouchPosition[1][1]=pressedPosition[1];
		}
		 double[] temp=new double[2];
		// Inside the square of side 2*radius, the touch point is used as it is. Outside it, the
		// knob is pulled back onto the circle. For example, with centre (100,260), radius 50 and
		// touch (200,260), dis is 100 and the knob lands at (150,260).
		if(Math.abs(x-imgTouchPosition[1][0])<radius&&Math.abs(y-imgTouchPosition[1][1])<radius){
			temp[0]=x;
			temp[1]=y;
		}else{
			double dis=Math.hypot(Math.abs(x-imgTouchPosition[1][0]), Math.abs(y-imgTouchPosition[1][1]));
			double tempX=(x-imgTouchPosition[1][0])*radius/dis;
			double tempY=(y-imgTouchPosition[1][1])*radius/dis;
			temp[0]=imgTouchPosition[1][0]+tempX;
			temp[1]=imgTouchPosition[1][1]+tempY;
			 
		}
		directionPosition[0]=(int)temp[0];
		directionPosition[1]=(int) temp[1];
	}
}
//自由滑动
public void  pointerActionMove(int x,int y){
	int disx=x-pdX;
	int disy=y-pdY;
	int absDisx=Math.abs(disx);
	int absDisy=Math.abs(disy);
	// The 5 px threshold is measured from the press point. pdX and pdY are not updated in this
	// mode.
	if(absDisx>=5||absDisy>=5){
		for(int i=0;i<touchData_run.length;i++){
			if(gL.isInRect(x, y, gL.getCoords(touchData_run[i][0],touchData_run[i][1]+touchData_run[i][3],touchData_run[i][2],touchData_run[i][3]))){
				if(x<limitControl){
					// The old key in the same half is released before the new one is recorded, so
					// sliding across arrows never leaves two arrows held.
					releasedIndex=0;
					pointerReleasedMyselfRelease2(x, y, touchData_run);
					keyArr[0][0]=i;
				}else {
					releasedIndex=1;
					pointerReleasedMyselfRelease2(x, y, touchData_run);
					keyArr[1][0]=i;
				}
				keyPressed(touchData_run[i][4]);
			}
		}
	}
}
public void drawMyExit(){
	
	g.drawImage(gL.imgDay[1], 128, 87, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[2], 258, 87, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[3], 388, 87, 4 |Graphics.TOP);
}
public void drawEveryday(){
	// Opens the clip to the full 640x360 screen, in case earlier drawing narrowed it.
	g.setClip(0, 0, 640, 360);
	g.drawImage(gL.imgDay[1], 128, 87, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[2], 258, 87, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[3], 388, 87, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[0], 158, 216, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[4], 128, 250, 4 |Graphics.TOP);
	g.drawImage(gL.imgDay[5], 248, 278, 4 |Graphics.TOP);
	// Image 6 is drawn over the two slots other than the one matching everydayCount. For example,
	// a count of 2 leaves the middle slot at x=258 uncovered.
	if(gL.everydayCount==1){
		g.drawImage(gL.imgDay[6], 258, 87, 4 |Graphics.TOP);
		g.drawImage(gL.imgDay[6], 388, 87, 4 |Graphics.TOP);
	}else if(gL.everydayCount==2){
		g.drawImage(gL.imgDay[6], 128, 87, 4 |Graphics.TOP);
		g.drawImage(gL.imgDay[6], 388, 87, 4 |Graphics.TOP);
	}else if(gL.everydayCount==3){
		g.drawImage(gL.imgDay[6], 128, 87, 4 |Graphics.TOP);
		g.drawImage(gL.imgDay[6], 258, 87, 4 |Graphics.TOP);
	}
}
public void drawQQ(Image[] imgTj){
	for (int i = 0; i < imgTj.length; i++) {
		// Images are spaced 70 px apart from x=250. Anchor 2|1 centres each image on its point.
		g.drawImage(imgTj[i], i * 70 + 250, 25, 2 | 1);
	}
}
}
