package com.fendelix;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameRms;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCollision;
import com.fendelix.game.Player;

/**
 * 游戏逻辑：状态、按键、数据载入与每帧的更新和绘制
 */
public class GameLogic extends PhyCollision {

	/** [0] 当前，[1] 上一个：0 启动图，1 标志，2 载入，4 全屏菜单，5 系统暂停，7 游戏中 */
	public static int[] gameState = new int[2];
	public static int[] menuState = new int[2];
	/** 0 自由 D-pad，1 固定 D-pad */
	public static int controlTouchType = 0;
	public static int smsType = 0;

	MainCanvas canvas;
	public int gameSleepTime = 80;
	public Random random = new Random();
	public short[] shortData = new short[130];
	public short[] shortRmsData = new short[11];
	int[] count = new int[4];

	/* 按键 */
	int[] keyQueue = new int[8];
	int keyNum = 0;
	int[] keyState = new int[70];
	int lastKey = -100;
	int keyHoldTime = 0;

	/* 资源 */
	public short[][] picIndex;
	public Image[] image_role_all = new Image[282];
	public Image image_validate;
	public Image imgShop;
	public Image[] imgHp = new Image[2];
	public Image[] imgTouch = new Image[9];
	public Image[] imgDay = new Image[7];
	public Image[] imgMenu = new Image[3];
	Image[] imgLogo = new Image[3];
	Image[] imgQQ = new Image[2];
	public String[][][][] allString;
	public String[][] allString_tips;
	public String[] teachLetterInScreen = MyString.teachLetterInScreen;
	public String[][] draeTipsString = MyString.draeTipsString;
	public String[][] StrSmsEnhanceList = MyString.StrSmsEnhanceList;
	/** 载入的项目：精灵类型，-1 图片，-2 字符串 */
	int loadIndex = 0;
	int loadTotal;
	int tipIndex;

	/* 效果 */
	Origin effect;
	public Origin menuEffect;
	Origin preface;
	Origin gameEffect;

	/* 菜单 */
	public byte menuTable;
	public byte[] menuLevel = new byte[6];
	public byte[][][] buttonState = new byte[6][5][3];
	public byte menuType;
	int helpPage;
	MediaControl sound = new MediaControl();
	boolean gamePause;
	int[] pauseState = new int[2];

	/* 角色与世界 */
	public Player player = new Player();
	public Enemy[] enemy = new Enemy[0];
	public Origin[][] asideAni;
	public int[] worldCameraCoord = new int[2];
	public int[] gameTime = new int[2];

	public GameLogic(MainCanvas canvas) {
		this.canvas = canvas;
		picIndex = getShort2DArray(getInputStream("/pic.bin"));
		image_role_all[picIndex[36][0]] = readPngData("/img/" + picIndex[36][0] + ".bin");
		image_validate = readPngData("/img/validate.bin");
		imgLogo[1] = readPngData("/img/logo1.bin");
		imgLogo[2] = readPngData("/img/logo2.bin");
		canvas.getCountTotal(count);
		loadTotal = 43;
		tipIndex = getRandom(10);
		shortData[22] = -1;
		shortData[34] = (short) new GameRms("save").getRecordNums();
		effect = newEffect(31, 20, 0);
		effect.effData[11] = new int[] { 0, 0, 0, 0, 0, 0, 360, 1, 1, 0, 0, 2 };
		menuEffect = newEffect(31, 10, 20);
		preface = newEffect(32, 4, 0);
		gameEffect = newEffect(31, 6, 20);
		setState(0, 0);
	}

	/**
	 * 一个效果对象：第 i 行播放 type 的动作 action0+i，界面坐标
	 */
	Origin newEffect(int type, int rows, int action0) {
		Origin o = new Origin();
		o.type = type;
		o.effData = new int[rows][];
		for (int i = 0; i < rows; i++) {
			o.effData[i] = new int[] { type, action0 + i, 0, 0, 0, 0, 360, 1, 1, 0, 0, 2 };
		}
		return o;
	}

	void setState(int game, int menu) {
		setCommanState(gameState, game);
		setCommanState(menuState, menu);
	}

	/** 回到进入当前界面之前的状态 */
	void backState() {
		setState(gameState[1], menuState[1]);
	}

	/* ************************* 按键 ************************* */

	public void setKeyCode(int keyCode) {
		if (keyNum < keyQueue.length) {
			keyQueue[keyNum++] = keyCode;
		}
		if (keyCode != lastKey) {
			keyHoldTime = 0;
		}
		lastKey = keyCode;
	}

	public void clearKeyCode(int keyCode) {
		if (keyCode == lastKey) {
			keyHoldTime = 0;
		}
	}

	public void setKeyState(int keyCode, int state) {
		if (keyCode >= -10 && keyCode < 60) {
			keyState[keyCode + 10] = state;
		}
	}

	public void resetKeyState() {
		for (int i = 0; i < keyState.length; i++) {
			keyState[i] = 0;
		}
	}

	boolean isKeyHold(int keyCode) {
		return keyState[keyCode + 10] == 1;
	}

	/** 取出一个按下的键，菜单里数字键 2 8 4 6 与方向键相同，无键为 -100 */
	int popKey() {
		if (keyNum == 0) {
			return -100;
		}
		int k = keyQueue[0];
		keyNum--;
		System.arraycopy(keyQueue, 1, keyQueue, 0, keyNum);
		if (gameState[0] == 4 || menuState[0] != 0) {
			switch (k) {
			case 50:
				return -1;
			case 56:
				return -2;
			case 52:
				return -3;
			case 54:
				return -4;
			}
		}
		return k;
	}

	/* ************************* 更新 ************************* */

	public void update() {
		int key = popKey();
		switch (gameState[0]) {
		case 0:
			// 启动图滑入，停留一会或按键后进入标志
			if (canvas.validate_y < 0) {
				canvas.validate_y += 20;
			} else if (++count[1] > 25 || key != -100) {
				count[1] = 0;
				setState(1, 0);
			}
			break;
		case 1:
			if (++count[0] >= 30) {
				setState(2, 0);
			}
			break;
		case 2:
			loadData();
			if (loadIndex >= loadTotal) {
				menuType = 1;
				setState(4, 3);
			}
			break;
		case 4:
			updateMenu(key);
			break;
		case 7:
			break;
		}
	}

	/**
	 * 每帧载入一项：精灵类型 0..40，然后图片和字符串
	 */
	void loadData() {
		int i = loadIndex++;
		if (i == 0) {
			allString_tips = get2DStrings("/str/tips.bin");
		}
		if (i <= 40) {
			InputStream in = getInputStream("/sprite/" + i + ".bin");
			if (in != null) {
				Actor r = new Actor();
				r.moduleData = getShort2DArray_new(in);
				r.framepicData = getShort3DArray_new(in);
				r.actionData = getShort3DArray(in);
				r.colliData = getShort2DArray_new(in);
				Actor.resoure[i] = r;
				for (int j = 0; j < picIndex[i].length; j++) {
					if (image_role_all[picIndex[i][j]] == null) {
						image_role_all[picIndex[i][j]] = readPngData("/img/" + picIndex[i][j] + ".bin");
					}
				}
			}
		} else if (i == 41) {
			image_role_all[281] = readPngData("/img/281.bin");
			imgShop = readPngData("/img/shop.bin");
			for (int j = 0; j < 9; j++) {
				imgTouch[j] = readPngData("/img/touch" + j + ".bin");
				if (j < 7) {
					imgDay[j] = readPngData("/img/day" + j + ".bin");
				}
				if (j < 3) {
					imgMenu[j] = readPngData("/img/menu" + j + ".bin");
				}
				if (j < 2) {
					imgHp[j] = readPngData("/img/hp" + j + ".bin");
					imgQQ[j] = readPngData("/img/qq" + j + ".bin");
				}
			}
		} else if (i == 42) {
			allString = get4DStrings("/str/all.bin");
		}
	}

	void updateMenu(int key) {
		byte[] bs = buttonState[menuTable][menuLevel[menuTable]];
		switch (menuState[0]) {
		case 1:
			// 主菜单：片头播完后才可选择
			if (shortData[73] != 1) {
				if (++count[2] > 10 || key != -100) {
					shortData[73] = 1;
				}
				break;
			}
			int len = (shortData[34] > 0 ? MyString.s_menu1 : MyString.s_menu2).length;
			if (key == -3) {
				bs[0] = (byte) ((bs[0] + len - 1) % len);
			} else if (key == -4) {
				bs[0] = (byte) ((bs[0] + 1) % len);
			} else if (key == 53 || key == -6) {
				int id = (shortData[34] > 0 || bs[0] == 0) ? bs[0] : bs[0] + 1;
				switch (id) {
				case 2:
					menuType = 0;
					setState(4, 3);
					break;
				case 3:
					helpPage = 0;
					setState(4, 4);
					break;
				case 4:
					setState(4, 5);
					break;
				case 5:
					setState(4, 35);
					break;
				}
			}
			break;
		case 3:
			if (menuType == 1) {
				// 是否开启声音
				if (key == -6 || key == -7) {
					MediaControl.isOpen = key == -6;
					canvas.setMusic();
					MediaControl.play(0);
					shortData[73] = 0;
					count[2] = 0;
					setState(4, 1);
				}
			} else if (key == 53) {
				controlTouchType = controlTouchType == 0 ? 1 : 0;
			} else if (key == -6 || key == -7) {
				backState();
			}
			break;
		case 4:
			if (key == -3 || key == -4) {
				helpPage = 1 - helpPage;
			} else if (key == -6 || key == -7) {
				backState();
			}
			break;
		case 5:
			if (key == -6 || key == -7) {
				backState();
			}
			break;
		case 35:
			// 退出：确认后结束
			if (key == 53 || key == -6) {
				MediaControl.stop();
				canvas.exitGame();
			} else if (key == -7) {
				backState();
			}
			break;
		}
	}

	/**
	 * 画面被隐藏：暂停并显示暂停画面
	 */
	public void gamePause() {
		if (gameState[0] != 5) {
			pauseState[0] = gameState[0];
			pauseState[1] = menuState[0];
			setCommanState(gameState, 5);
			MediaControl.stop();
		}
	}

	/**
	 * 画面重新显示：回到暂停前的状态
	 */
	public void gameReturn() {
		if (gameState[0] == 5) {
			setState(pauseState[0], pauseState[1]);
			MediaControl.play(0);
		}
	}

	/* ************************* 绘制 ************************* */

	public void buildGraphics() {
		switch (gameState[0]) {
		case 0:
			canvas.drawValidate(image_role_all);
			break;
		case 1:
			if (count[0] < 15) {
				canvas.initDataToPaint(imgLogo, 2);
			} else {
				canvas.paintSpLogo(imgLogo);
			}
			break;
		case 2:
			canvas.drawProgressBar(image_role_all, loadIndex, loadTotal);
			canvas.drawProgressBarString(allString_tips, tipIndex % allString_tips.length);
			break;
		case 4:
			drawMenu();
			break;
		case 5:
			canvas.drawGamePause(image_role_all);
			break;
		}
	}

	void drawMenu() {
		switch (menuState[0]) {
		case 1:
			canvas.drawMenuMain(null, buttonState[menuTable], menuType, preface, image_role_all);
			canvas.drawQQ(imgQQ);
			break;
		case 3:
			if (menuType == 1) {
				canvas.drawMenuSoundReq(image_role_all);
			} else {
				canvas.drawMenuSettings(image_role_all, sound, 0);
			}
			break;
		case 4:
			canvas.drawMenuHelp(image_role_all, effect, helpPage, 2);
			break;
		case 5:
			canvas.drawMenuAbout(image_role_all);
			break;
		case 35:
			canvas.drawMenuSecondaryExit(image_role_all);
			canvas.drawMyExit();
			break;
		}
	}

	/**
	 * 播放效果的一帧：界面效果（位置方式 2）不随镜头，其余随镜头
	 */
	public void controlActorEffPaint(int[] effData, int x, int y, int picType) {
		if (effData[11] == 2) {
			canvas.drawEffection(effData, x, y, 1, image_role_all, 0, 0);
		} else {
			canvas.drawEffection(effData, x, y, 1, image_role_all, worldCameraCoord[0], worldCameraCoord[1]);
		}
		short[][] act = Actor.resoure[effData[0]].actionData[effData[1]];
		if (++effData[3] >= act[effData[2]][0]) {
			effData[3] = 0;
			effData[2] = (effData[2] + 1) % act.length;
		}
	}

	/* 武器：每种武器一行，行号即武器类型 */
	/** 列：0 已拥有，1 类型，2 等级 1..4，3/5/7 附魔槽（-1 未开启，0 空，1 已附魔），4/6/8 附魔编号，9 武器技，10 武器技等级，11 品质，12 魔法等级 */
	public byte[][] weaponData = new byte[10][13];
	public int[] weaponExp = new int[10];
	public int[] weaponAttack = { 60, 80, 100, 130, 160, 200, 240, 290, 340, 420 };
	public int[] weaponLevelUpAttack = { 30, 30, 31, 31, 32, 32, 33, 33, 34, 35 };
	/** [0][品质] 暴击倍率 %，[1][品质] 成长系数 */
	public int[][] weaponQualityData = { { 100, 110, 120, 130, 140, 150, 160, 170, 180, 190 },
			{ 100, 102, 104, 106, 108, 110, 112, 114, 116, 118 } };
	/** [类型] 基础攻击，暴击率 % */
	public int[][] weaponTypeData = { { 60, 5 }, { 80, 6 }, { 100, 7 }, { 130, 8 }, { 160, 9 }, { 200, 10 },
			{ 240, 11 }, { 290, 12 }, { 340, 14 }, { 420, 16 } };
	/** [类型][0] 魔法技 0..2，-1 无 */
	public byte[][] weaponQuality = { { -1 }, { 0 }, { -1 }, { 1 }, { 0 }, { 2 }, { 1 }, { 2 }, { 0 }, { 2 } };
	/** 1 为已重铸（可用），0 为堕落武器 */
	public int[] weaponRecastFlag = { 1, 1, 1, 1, 0, 1, 1, 0, 1, 1 };
	public int[] weaponRecastSpend = { 0, 0, 0, 0, 3000, 0, 0, 8000, 0, 0 };
	public int[] weaponGet = new int[10];
	public int[] weaponIcoFrameOrder = { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109 };
	public int[] weaponColor = { 0xffffff, 0x65d86d, 0x3db4eb, 0xb25ff9, 0xff6600 };
	public int[] weaponLeaveUpMoney = { 1000, 2000, 3000, 5000, 8000 };
	int oldWeaponAttack;

	/* 附魔：0..39 普通附魔，激活附魔 0..26 由三槽颜色组合而成 */
	public int[] weaponEnhanceOrder = new int[40];
	public byte[] WeaponEnhanceOrder = new byte[40];
	/** 附魔与成就目录：0..39 附魔，40.. 激活附魔 */
	public byte[] EnhanceOrder = new byte[67];
	/** [附魔编号][0] 1 为已解锁 */
	public short[][] weaponEnhanceData = new short[40][1];
	public short[][] activationEnhanceState = new short[27][1];
	public int[] activationEnhanceData = new int[27];
	public int activationEnhanceType = -1;
	public int[] basicEnhanceSign = { -1, -1, -1 };
	public byte[][] SmsEnhanceList = { { 2, 17, 32 }, { 7, 22, 37 }, { 12, 27, 33 }, { 3, 18, 38 }, { 8, 23, 34 } };
	public byte[] SmsActivationEnhance = { 13, 13, 13, 13, 13 };
	public boolean hasFumo;

	/* 物品 */
	public int[] goodsCounter = new int[65];
	public int[] goodsIcoFrameOrder = new int[65];
	public int[] BusinessmanTool = new int[65];

	/* 菜单表 */
	public byte[] MenuGameSystemOrder = { 20, 21, 22, 25, 24, 23 };
	public byte[] CollectOrder = new byte[17];

	/* 统计与记录：[0] 本次，[1] 最好 */
	public int[] MagicKillEnemyNum = new int[1];
	public int[] NearDeathKillEnemyNum = new int[1];
	public int[][] missionOpened = new int[30][1];
	public int[] roomOpened = new int[30];
	public int[] ghostSpeedTime = new int[2];
	public int[] rattrapFrenzyKiller = new int[2];
	public int[] ghostInterlink = new int[2];
	public int[] tatePowerAttackTimer = new int[2];
	public int[] perfectionLeastDamage = new int[2];
	public int[] infinityCloisterFightTimer = new int[2];
	public int[] tipsCount = new int[2];
	public int killBossTime;

	/* 事件与提示 */
	public short[][] eventData = { { 0, 0, 0 } };
	public int[] eventId = new int[2];
	public boolean isTeachLetterInScreen, isDrawFinger;
	public int effFingerIndex = -1;
	public boolean isCheckMap, isClosed, isEveryday, isFullBlood, booSaveNeedMoney;
	public boolean isBizInArea, isFumoInArea, isJipinInArea;
	public int saveNeedMoney;
	public int everydayCount = 1;

	{
		for (int i = 0; i < 67; i++) {
			if (i < 40) {
				weaponEnhanceOrder[i] = 120 + i;
				WeaponEnhanceOrder[i] = (byte) i;
			}
			if (i < 65) {
				goodsIcoFrameOrder[i] = i;
			}
			if (i < 17) {
				CollectOrder[i] = (byte) i;
			}
			EnhanceOrder[i] = (byte) i;
		}
	}

	/** 附魔颜色：0 红，1 蓝，2 金 */
	public int getEnhanceColor(int enhanceId) {
		return enhanceId / 15 < 2 ? enhanceId / 15 : 2;
	}

	/** 三槽都有附魔时，颜色组合即激活附魔编号，否则 -1 */
	public int getActivationEnhanceAttribute(int[] colors) {
		if (colors[0] < 0 || colors[1] < 0 || colors[2] < 0) {
			return -1;
		}
		return colors[0] * 9 + colors[1] * 3 + colors[2];
	}

	public int getActivationEnhanceOpened() {
		int n = 0;
		for (int i = 0; i < activationEnhanceState.length; i++) {
			n += activationEnhanceState[i][0];
		}
		return n;
	}

	/** 某一行武器在当前等级的攻击力 */
	int weaponLevelAttack(int row, int level) {
		int type = weaponData[row][1];
		int a = weaponAttack[row];
		for (int i = 1; i < level; i++) {
			a = a * weaponLevelUpAttack[type] * weaponQualityData[1][weaponData[row][11]] / 2000;
		}
		return a;
	}

	public int getWeaponAttack() {
		return weaponLevelAttack(player.weaponIndex, player.weaponLevel);
	}

	public int getOldWeaponAttack() {
		return oldWeaponAttack;
	}

	public int getFullWeaponAttack(int row) {
		return weaponLevelAttack(row, 4);
	}

	public int needWeaponExp(int weaponType, int weaponLevel) {
		return (weaponType + 2) * weaponLevel * 50;
	}

	public int getWeaponEnhancePrice(int weaponLevel, int weaponNameRGB, int enhanceId) {
		return (isIntegerInArray(weaponNameRGB, weaponColor) + 1) * (getEnhanceColor(enhanceId) + 1) * 500 / weaponLevel;
	}

	/** 已解锁附魔的百分比 */
	public int getWeaponEnhanceState() {
		int n = 0;
		for (int i = 0; i < weaponEnhanceData.length; i++) {
			n += weaponEnhanceData[i][0];
		}
		return n * 100 / weaponEnhanceData.length;
	}

	/** 已获得武器的百分比 */
	public int getWeaponGet() {
		int n = 0;
		for (int i = 0; i < weaponGet.length; i++) {
			n += weaponGet[i] > 0 ? 1 : 0;
		}
		return n * 100 / weaponGet.length;
	}

	/** 已开启关卡的百分比 */
	public int getMissionOpened() {
		int n = 0;
		for (int i = 0; i < missionOpened.length; i++) {
			n += missionOpened[i][0] > 0 ? 1 : 0;
		}
		return n * 100 / missionOpened.length;
	}

	/** 各场景探索度之和 */
	public int getRoomOpened() {
		int n = 0;
		for (int i = 0; i < roomOpened.length; i++) {
			n += roomOpened[i];
		}
		return n;
	}

	/** 物品单价 */
	int goodsPrice(int goodsId) {
		if (goodsId >= 6 && goodsId <= 15) {
			return weaponTypeData[goodsId - 6][0] * 20;
		}
		return goodsId < 6 ? 5000 : (goodsId % 8 + 1) * 100;
	}

	public int needMoney(int goodsId, int count) {
		return goodsPrice(goodsId) * count;
	}

	public int saleMoney(int isWeapon, byte type, int count) {
		return isWeapon == 1 ? weaponLevelAttack(type, weaponData[type][2]) * 5 : goodsPrice(type) / 2 * count;
	}

	/** 自动使用的生命药水，无则 -1 */
	public int allowUseBlood() {
		for (int i = 16; i <= 18; i++) {
			if (goodsCounter[i] > 0) {
				return i;
			}
		}
		return -1;
	}

	public int allowUseMagic() {
		for (int i = 19; i <= 20; i++) {
			if (goodsCounter[i] > 0) {
				return i;
			}
		}
		return -1;
	}

	public void drawColorChange() {
	}

	public void keyAutoCaption() {
	}
}
