/*
 * Runs a side-scrolling action game on a Java ME canvas: it holds the game state, turns queued key
 * codes into state changes once per tick, and hands images and state to MainCanvas for drawing.
 * The host feeds input through setKeyCode and setKeyState, then calls update followed by
 * buildGraphics each frame. update dispatches on gameState[0] (boot image, logo, loading,
 * full-screen menus, play), and both menus and play dispatch again on menuState[0]. Play goes
 * through gotoRoom, which loads map and room files and spawns enemies and props, and updatePlay,
 * which moves the player, resolves fights and triggers events. Two record-store records hold the
 * run and the settings, written and read with one field order through io, and many counters share
 * fixed slots of the shortData array.
 */
package com.fendelix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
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
	/**
	 * Uses the same two-slot layout as gameState. Menu screens are numbered by the case labels in
	 * updateMenu and updateGame, and 0 during play means no overlay, so updatePlay runs.
	 */
	public static int[] menuState = new int[2];
	/** 0 自由 D-pad，1 固定 D-pad */
	public static int controlTouchType = 0;
	/**
	 * Purchase kind passed to buy: grant handles 0 (full version), 2 (money), 3 (bundle), 4
	 * (enchant package) and 5 (top weapon), and endSms handles 1 (revive after death).
	 */
	public static int smsType = 0;

	MainCanvas canvas;
	public int gameSleepTime = 80;
	public Random random = new Random();
	/**
	 * Shared slots used across methods: 6 free-magic timer, 8 shop quantity, 12 weapon row of the
	 * last drop, 22 timed-boss clock (-1 off), 34 save exists, 43 current event line, 44 event
	 * running, 51 training countdown, 73 title ready, 85 weapon row for grant 5, 108 and 109 skill
	 * and magic cooldowns, 115 hits counted up to 4, 117 scene 20 time limit, 122 event parameter,
	 * 123 death kind, 128 chosen enchant package.
	 */
	public short[] shortData = new short[130];
	/**
	 * Saved with the run. hurtEnemy stores the best kill time of a timed boss at slot type minus
	 * 18 (type 24 uses slot 6), fastKill reads slots 6 to 9, and updateEvent steps slot 10 through
	 * the tip strings.
	 */
	public short[] shortRmsData = new short[11];
	/**
	 * Frame counters: [0] logo screen, [1] boot image wait, [2] title intro and save-point delay,
	 * [3] game-over flash; the same array is handed to the canvas through setCount.
	 */
	int[] count = new int[4];

	/* 按键 */
	int[] keyQueue = new int[8];
	/**
	 * Number of keys waiting in keyQueue; setKeyCode drops presses once 8 are waiting.
	 */
	int keyNum = 0;
	/**
	 * Indexed by keyCode + 10, so it covers codes -10 to 59; setKeyState ignores anything outside
	 * that range.
	 */
	int[] keyState = new int[70];

	/* 资源 */
	public short[][] picIndex;
	/**
	 * Indexed by picture number taken from picIndex; each slot is filled only while still null, so
	 * a picture shared by several sprite types is read once.
	 */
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
	public String[][] dareTipsString = MyString.dareTipsString;
	public String[][] StrSmsEnhanceList = MyString.StrSmsEnhanceList;
	/** 载入的项目：精灵类型，-1 图片，-2 字符串 */
	int loadIndex = 0;
	/**
	 * Set to 43 in the constructor: loadData items 0..40 are sprite types, 41 is the image batch
	 * and 42 is the string table, after which update leaves the loading state.
	 */
	int loadTotal;
	/**
	 * Random value 0..9, reduced modulo the number of tip strings when buildGraphics draws the
	 * loading screen.
	 */
	int tipIndex;

	/* 效果 */
	Origin effect;
	public Origin menuEffect;
	Origin preface;
	Origin gameEffect;

	/* 菜单 */
	public byte menuTable;
	/**
	 * Depth inside each of the six menu tables; each update method gives its own meaning to each
	 * level.
	 */
	public byte[] menuLevel = new byte[6];
	/**
	 * Per table and level: [0] selected entry, [1] its row on screen, [2] first visible entry, as
	 * maintained by moveList.
	 */
	public byte[][][] buttonState = new byte[6][5][3];
	/**
	 * Sub-mode shared by many screens: a confirm step, a result code to display, or which page
	 * variant to draw.
	 */
	public byte menuType;
	int helpPage;
	MediaControl sound = new MediaControl();
	boolean gamePause;
	/**
	 * Game and menu state saved by gamePause, restored by gameReturn.
	 */
	int[] pauseState = new int[2];

	/* 存档：记录 1 为游戏，记录 2 为设置与购买 */
	GameRms rms = new GameRms("save");
	/**
	 * io reads from rmsIn while it is non-null and otherwise writes to rmsOut, so rmsData switches
	 * direction just by setting this field.
	 */
	DataInputStream rmsIn;
	DataOutputStream rmsOut;
	/** 已购买正版 */
	boolean isFullVersion;
	/** 上次领取每日奖励的日子（1970 年起的天数），今天 */
	int lastDay, today;
	/** 购买：发送状态 0 询问，1 发送中，2 成功，3 失败；购买前的状态 */
	int sendState;
	int needNumber;
	/**
	 * Game and menu state restored by endSms once a purchase screen closes.
	 */
	int[] smsReturn = new int[2];
	String[] smsString = { "开启所有剧情与关卡，并获赠10000金钱！", "原地复活英雄，拥有超级无敌力量！", "金钱不够了吗？获得10000金钱。",
			"优惠大礼包：游戏金钱10万，品质强化3个，魔技强化3个，武技强化3个。" };
	/** 暂停菜单的选项，值为各选项的编号，33 为随身商店 */
	byte[] pauseOrder = { 40, 13, 33, 0, 4, 3, 14 };

	/* 角色与世界 */
	public Player player = new Player();
	/**
	 * Rebuilt from the room file on every gotoRoom, so defeated enemies return when a room is
	 * entered again.
	 */
	public Enemy[] enemy = new Enemy[0];
	public Origin[][] asideAni;
	/**
	 * Top-left of the view in map pixels, kept inside the map by updateCamera.
	 */
	public int[] worldCameraCoord = new int[2];
	/** 场景地图：房间信息、尺寸、门、到过的房间 */
	byte[] roomInfo, mapSize, roomState;
	/**
	 * Every row of the scene file after the first two, passed to the minimap drawing.
	 */
	byte[][] doorsInfo;
	/**
	 * One byte array per scene, one byte per room (roomInfo holds 5 bytes per room), set to 1 once
	 * the room is visited; kept across scene changes and saved by gameData.
	 */
	byte[][] roomStateAll = new byte[30][];
	/** 房间：碰撞格 mapModule[0]，背景 [1]，背景模块 [2]，门 [3]，敌人 [4]，道具 [5] */
	short[][] roomEvent;
	/**
	 * One object per row of mapModule[5], in the same order, which nearProp relies on when it
	 * reads kinds from mapModule[5].
	 */
	Origin[] prop = new Origin[0];
	/**
	 * Four tile sheets, loaded on demand by gotoRoom the first time a room uses them.
	 */
	Image[] imgTile = new Image[4];
	/** 站着的门，-1 无 */
	int doorIndex = -1;
	/**
	 * Recomputed at the start of each play frame and updated while falling.
	 */
	boolean onGround;
	/** 上次按下键 8 之后的帧数 */
	int crouchTime = 99;
	/** 取角色攻击框用的对象 */
	Origin hitBox = new Origin();
	/** 本次攻击的伤害倍数（百分比），魔法攻击为真时 magicHit */
	int hitRate;
	boolean magicHit;
	/** 头目房间：bossRoomState[0][1][1] 为头目类型，不在头目房间时 bossRoom 为 -1 */
	short bossRoom = -1;
	/**
	 * Only [0][1][1] is written here; bossRoom and this array are passed to drawStateBar.
	 */
	short[][][] bossRoomState = new short[1][2][2];
	/** 头目提示的类型（-1 无）；限时头目的击杀时间结果待显示（-1 无，0 时间，1 新记录） */
	short bossTips = -1;
	short timeResult = -1;
	/** 挑战关：进入前的属性与挑战中得到的经验；连击计时 */
	int[][] statBackup;
	/**
	 * comboTime counts down from 40 after a hit; combo grows while a new hit lands before it
	 * reaches 0.
	 */
	int comboTime, combo;
	/** 待显示的头目掉落武器，0 无 */
	int dropRow;
	/** 升级前的武器等级，待显示武器升级时为真 */
	int oldWeaponLevel;
	/**
	 * Set when the weapon gains a level; cleared by showWeaponLevelUp, which then displays it.
	 */
	boolean weaponLevelUp;
	/**
	 * [1] counts play frames and rolls into [0] every 45000; checkEnhance reads [0] as hours.
	 */
	public int[] gameTime = new int[2];

	/**
	 * Order matters: picIndex must be read before any picture can be looked up, and record 2 must
	 * be read before the daily-reward check because lastDay and everydayCount come from it.
	 */
	public GameLogic(MainCanvas canvas) {
		this.canvas = canvas;
		picIndex = getShort2DArray(getInputStream("/pic.bin"));
		// Only the pictures of sprite type 36 listed first in picIndex, plus the boot and logo
		// images, are read now; the boot, logo and loading screens draw before loadData runs.
		image_role_all[picIndex[36][0]] = readPngData("/img/" + picIndex[36][0] + ".bin");
		image_validate = readPngData("/img/validate.bin");
		imgLogo[1] = readPngData("/img/logo1.bin");
		imgLogo[2] = readPngData("/img/logo2.bin");
		allString_tips = get2DStrings("/str/tips.bin");
		canvas.setCount(count);
		// Loading ends after 43 calls of loadData, one per frame.
		loadTotal = 43;
		tipIndex = getRandom(10);
		// No timed boss yet, so updateFight does not advance killBossTime.
		shortData[22] = -1;
		// On first run two empty records are created so that ids 1 (the run) and 2 (settings)
		// exist, and settings are written at once.
		if (rms.getRecordNums() == 0) {
			rms.addRecord(null, 0, 0);
			rms.addRecord(null, 0, 0);
			saveSetting();
		}
		rmsData(false, 2);
		// 每日奖励：今天还未领取，连续的天数 1..3（领取时才记下这一天）
		today = (int) ((System.currentTimeMillis() + java.util.TimeZone.getDefault().getRawOffset()) / 86400000L);
		if (today != lastDay) {
			// If the last claim was yesterday the streak in everydayCount goes on; any longer gap
			// starts again at day 1. lastDay itself changes only when the reward is taken.
			everydayCount = lastDay == today - 1 ? everydayCount : 1;
			isEveryday = true;
		}
		// 1 when record 1 holds data; the main menu uses it to choose between its two lists.
		shortData[34] = hasSave();
		effect = newEffect(31, 20, 0);
		// Row 11 of effect draws sprite type 0 action 0 instead of type 31, still with screen
		// position mode 2.
		effect.effData[11] = new int[] { 0, 0, 0, 0, 0, 0, 360, 1, 1, 0, 0, 2 };
		menuEffect = newEffect(31, 10, 20);
		preface = newEffect(32, 4, 0);
		gameEffect = newEffect(31, 6, 20);
		gameEffect.effData[5][6] = 0;
		gameEffect.effData[5][11] = 0;
		// Row 19 is the tutorial finger drawn by drawGame; position mode 2 means these are screen
		// coordinates.
		effect.effData[19][5] = 595;
		effect.effData[19][6] = 100;
		// 技能与魔法可用时的闪光：随镜头画在两个图标上
		for (int i = 16; i <= 17; i++) {
			// Rows 16 and 17 land at x 296 and 348; updateFight switches their field [8] to 1 only
			// while the skill or magic cooldown is zero.
			effect.effData[i][5] = 296 + (i - 16) * 52;
			effect.effData[i][6] = -320;
			effect.effData[i][11] = 0;
		}
		// Rows 6 and 9 of menuEffect are centred horizontally at x 320.
		menuEffect.effData[6][5] = 320;
		menuEffect.effData[6][6] = 245;
		menuEffect.effData[9][5] = 320;
		menuEffect.effData[9][6] = 180;
		// Boot image first; update moves on to the logo, then loading.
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
			// Row layout used by controlActorEffPaint: [0] sprite type, [1] action, [2] frame
			// index, [3] ticks spent in the frame, [5] and [6] position, [11] position mode, where
			// 2 means screen coordinates.
			o.effData[i] = new int[] { type, action0 + i, 0, 0, 0, 0, 360, 1, 1, 0, 0, 2 };
		}
		return o;
	}

	/**
	 * backState relies on index 1 of both arrays holding the states in force before this call.
	 */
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
	}

	/** 松开：按住的状态由 setKeyState 记下，按下的键留在队列里等 update 取走 */
	public void clearKeyCode(int keyCode) {
	}

	/**
	 * Example: the right soft key -7 is stored at index 3.
	 */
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
		// No range check; callers only pass 52, 54 and 56.
		return keyState[keyCode + 10] == 1;
	}

	/** 取出一个按下的键，菜单里数字键 2 8 4 6 与方向键相同，无键为 -100 */
	int popKey() {
		// First in, first out: the oldest key is returned and the rest shift down one place.
		if (keyNum == 0) {
			return -100;
		}
		int k = keyQueue[0];
		keyNum--;
		System.arraycopy(keyQueue, 1, keyQueue, 0, keyNum);
		// In full-screen menus and in any overlay during play, digits 2, 8, 4 and 6 (codes 50, 56,
		// 52, 54) become up, down, left and right (-1 to -4); in plain play they stay digits, so 2
		// jumps and 8 crouches.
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
		// Only one key is taken per frame, so a quick burst of presses is handled over several
		// frames.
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
			// The logo shows for 30 frames; buildGraphics switches its drawing at frame 15.
			if (++count[0] >= 30) {
				setState(2, 0);
			}
			break;
		case 2:
			loadData();
			// Loading ends on the sound question (menu 3 with menuType 1), whose answer leads to
			// the main menu.
			if (loadIndex >= loadTotal) {
				menuType = 1;
				setState(4, 3);
			}
			break;
		case 4:
			updateMenu(key);
			break;
		case 7:
			updateGame(key);
			break;
		}
	}

	/**
	 * 每帧载入一项：精灵类型 0..40，然后图片和字符串
	 */
	void loadData() {
		// Each sprite file holds four tables in this order: modules, frame pictures, actions,
		// collisions. A missing file leaves that Actor.resoure slot unset and loads no pictures
		// for it.
		int i = loadIndex++;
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
			// Picture 281 is not listed in picIndex, so it is loaded by name here.
			image_role_all[281] = readPngData("/img/281.bin");
			imgShop = readPngData("/img/shop.bin");
			// One loop of 9 passes covers all groups: touch images use all 9, day images 7, menu
			// images 3, and hp and qq images 2.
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
		// Row of buttonState for the current table and its current depth.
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
			// With a save the list includes a continue entry; without one that entry is missing,
			// so later positions are shifted.
			int len = (shortData[34] > 0 ? MyString.s_menu1 : MyString.s_menu2).length;
			if (menuType == 1) {
				// 新游戏会清除旧存档
				if (key == -6) {
					// Emptying record 1 makes hasSave report no save from now on.
					rms.setRecord(1, new byte[0], 0, 0);
					shortData[34] = 0;
					menuType = 0;
					newGame();
				} else if (key == -7) {
					menuType = 0;
				}
			} else if (key == -3) {
				// Wraps around: with 5 entries, left from 0 gives (0 + 4) % 5 = 4.
				bs[0] = (byte) ((bs[0] + len - 1) % len);
			} else if (key == -4) {
				bs[0] = (byte) ((bs[0] + 1) % len);
			} else if (key == 53 || key == -6) {
				// Without a save, every entry after the first stands for the next id: cursor 1
				// gives id 2 (settings), skipping continue.
				int id = (shortData[34] > 0 || bs[0] == 0) ? bs[0] : bs[0] + 1;
				switch (id) {
				case 0:
					if (shortData[34] > 0) {
						menuType = 1;
					} else {
						newGame();
					}
					break;
				case 1:
					// Loading record 1 ends in gotoRoom, so the room is ready before play starts;
					// the daily reward screen comes first when it is due.
					rmsData(false, 1);
					gamePause = false;
					setState(7, isEveryday ? 46 : 0);
					break;
				case 2:
					// menuType 0 chooses the settings page rather than the sound question.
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
					// Yes turns sound on, no turns it off; either way the title intro restarts
					// from count[2] = 0.
					MediaControl.isOpen = key == -6;
					canvas.setMusic();
					MediaControl.play(0);
					shortData[73] = 0;
					count[2] = 0;
					menuType = 0;
					setState(4, 1);
				}
			} else if (key == 53) {
				// The touch layout is toggled and saved to record 2 at once.
				controlTouchType = controlTouchType == 0 ? 1 : 0;
				saveSetting();
			} else if (key == -6 || key == -7) {
				backState();
			}
			break;
		case 4:
			if (key == -3 || key == -4) {
				// Help has two pages, so left and right both flip between 0 and 1.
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
		case 45:
			updateSms(key);
			break;
		case 11:
			updateTabMenu(key);
			break;
		case 12:
			updateShop(key);
			break;
		case 28:
			updateEnhance(key);
			break;
		case 40:
			// 游戏商城：一万金钱，优惠大礼包，附魔套餐
			if (key == 48) {
				buy(2);
			} else if (key == 53) {
				buy(3);
			} else if (key == 49) {
				menuTable = 0;
				menuLevel[0] = 0;
				buttonState[0][0][0] = 0;
				hasFumo = false;
				setState(4, 41);
			} else if (key == -7) {
				setState(7, 2);
			}
			break;
		case 41:
			// 附魔套餐：选择组合，武器已有附魔时先提醒
			if (hasFumo) {
				if (key == -6 || key == 53) {
					buy(4);
				} else if (key == -7) {
					hasFumo = false;
				}
			} else if (key == -1 || key == -2) {
				// Five packages, wrapping: up adds 4 modulo 5, so from 0 it goes to 4.
				bs[0] = (byte) ((bs[0] + (key == -1 ? 4 : 1)) % 5);
			} else if (key == -6 || key == 53) {
				// grant type 4 reads the chosen package from this slot.
				shortData[128] = bs[0];
				byte[] w = weaponData[player.weaponIndex];
				// Slot states sit in columns 3, 5 and 7; a value above 0 means that slot holds an
				// enchant.
				hasFumo = w[3] > 0 || w[5] > 0 || w[7] > 0;
				if (!hasFumo) {
					buy(4);
				}
			} else if (key == -7) {
				setState(4, 40);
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
		// Only the first hide counts, and nothing happens while the canvas is exiting. Only
		// gameState changes, so menuState still tells gameReturn which screen was open.
		if (gameState[0] != 5 && !canvas.exit) {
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
			// Both saved values go back through setState, which also resets the previous-state
			// slots.
			setState(pauseState[0], pauseState[1]);
			MediaControl.play(0);
		}
	}


	/* ************************* 游戏中 ************************* */

	/**
	 * 新游戏：角色、武器、物品回到初始，从第一个场景开始
	 */
	void newGame() {
		// A fresh Player with fixed start stats: level 1, 100 blood, 50 magic, 10 attack, 5
		// defence, 500 money, 100 experience to the next level.
		player = new Player();
		player.level[0] = 1;
		player.blood[0] = player.blood[1] = 100;
		player.magic[0] = player.magic[1] = 50;
		player.attack[0] = 10;
		player.defence[0] = 5;
		player.exp[1] = 100;
		player.money[0] = 500;
		for (int i = 0; i < 10; i++) {
			// 技能等级 -1 为无武器技，魔法等级 -1 为无魔法
			byte skill = weaponSkillId[i];
			// Each row starts at level 1 with all three enchant slots closed (-1); skill level is
			// 1 only if the type has a weapon skill, and magic level (column 12) is 1 only if the
			// type has a magic. Column 1 is set to i, so row and type match at the start.
			weaponData[i] = new byte[] { 0, (byte) i, 1, -1, 0, -1, 0, -1, 0, skill, (byte) (skill < 0 ? -1 : 1), 0,
					(byte) (weaponMagic[i][0] < 0 ? -1 : 1) };
			weaponExp[i] = 0;
			weaponGet[i] = 0;
		}
		// Only row 0 is owned at the start.
		weaponData[0][0] = 1;
		weaponGet[0] = 1;
		for (int i = 0; i < goodsCounter.length; i++) {
			goodsCounter[i] = 0;
		}
		// Three each of items 16 and 19, the smallest blood potion and the magic potion in
		// useGoods.
		goodsCounter[16] = 3;
		goodsCounter[19] = 3;
		for (int i = 0; i < 40; i++) {
			weaponEnhanceData[i][0] = 0;
			if (i < 27) {
				activationEnhanceState[i][0] = 0;
			}
		}
		int[][] records = records();
		for (int i = 0; i < records.length; i++) {
			// Resets the current value and the best or total of each record; gameTime has two
			// entries, so both its hours and frames are cleared.
			records[i][0] = records[i][records[i].length - 1] = 0;
		}
		// Damage taken has -1 as its no-record value, because 0 damage is a valid score.
		perfectionLeastDamage[1] = noRecord(4);
		// Equipping before gotoRoom sets weapon stats and the activation bonuses from the fresh
		// row.
		equipWeapon(0);
		for (int i = 0; i < 30; i++) {
			roomStateAll[i] = null;
			roomOpened[i] = 0;
		}
		for (int i = 0; i < eventDone.length; i++) {
			eventDone[i] = 0;
		}
		shortData[44] = 0;
		isDrawFinger = false;
		// -1 forces gotoRoom to read the scene file even for scene 0.
		sceneId = -1;
		gotoRoom(0, 0, 100, 40);
		gamePause = false;
		// 片头字幕：主角与魔王在两边
		asideAni = new Origin[1][2];
		for (int i = 0; i < 2; i++) {
			// Two actors of type 27 at x 200 and 440; the first is then changed to type 0 facing
			// right, and updateGame moves them toward each other 2 pixels per frame.
			asideAni[0][i] = newEnemy(27, 200 + i * 240, 40);
			asideAni[0][i].isShow = true;
		}
		asideAni[0][0].type = 0;
		asideAni[0][0].face = 1;
		canvas.captiontype = 0;
		setState(7, 20);
	}

	/**
	 * 进入场景 scene 的房间 room，角色脚下位置 (x, y)
	 */
	void gotoRoom(int scene, int room, int x, int y) {
		// The floor count rises only when moving from scene 29 to scene 29, so the first entry
		// does not count.
		if (scene == 29 && sceneId == 29) {
			// 无限回廊：每进一个房间多一层
			infinityCloisterFloors[0]++;
		}
		if (scene != sceneId) {
			// Row 0 of the scene file is roomInfo (5 bytes per room), row 1 is the map size and
			// the rest are doors.
			byte[][] s = getByte2DArray("/map/s" + scene + ".bin");
			roomInfo = s[0];
			mapSize = s[1];
			doorsInfo = new byte[s.length - 2][];
			System.arraycopy(s, 2, doorsInfo, 0, doorsInfo.length);
			// Visit flags are created on the first entry to a scene and kept afterwards, so
			// exploration survives leaving the scene.
			if (roomStateAll[scene] == null) {
				roomStateAll[scene] = new byte[roomInfo.length / 5];
			}
			roomState = roomStateAll[scene];
			missionOpened[scene][0] = 1;
			lastSceneId = sceneId;
			sceneId = scene;
			// Resetting slot 87 shows the scene name again, since drawGame shows it while the slot
			// is 0 to 2.
			shortData[87] = 0;
			shortData[88] = 0;
		}
		roomId = room;
		InputStream in = getInputStream("/map/r" + scene + "_" + room + ".bin");
		for (int i = 0; i < 6; i++) {
			// Six tables are read in a fixed order; only the collision grid uses the newer short
			// format.
			mapModule[i] = i == 0 ? getShort2DArray_new(in) : getShort2DArray(in);
		}
		roomEvent = getShort2DArray(in);
		// Map size in pixels is the collision grid size times the cell size.
		mapWidths = mapModule[0].length * gridW;
		mapHeights = mapModule[0][0].length * gridH;
		for (int i = 0; i < mapModule[2].length; i++) {
			// Column 0 of each background module row picks one of the four tile sheets.
			int t = mapModule[2][i][0];
			if (imgTile[t] == null) {
				imgTile[t] = readPngData("/img/tile" + t + ".bin");
			}
		}
		enemy = new Enemy[mapModule[4].length];
		for (int i = 0; i < enemy.length; i++) {
			// Each row of mapModule[4] holds type, x and y.
			enemy[i] = newEnemy(mapModule[4][i][0], mapModule[4][i][1], mapModule[4][i][2]);
		}
		bossRoom = -1;
		bossTips = -1;
		shortData[22] = -1;
		// Any enemy of type 14 or above makes this a boss room. Walking backwards means that with
		// several bosses, the first one in the room list is written last and so decides
		// bossRoomState.
		for (int i = enemy.length - 1; i >= 0; i--) {
			int t = enemy[i].type;
			if (t >= 14) {
				bossRoom = 0;
				bossRoomState[0][1][1] = (short) t;
				// Boss tips are indexed by type minus 14; a boss with no tip lines shows no tip
				// screen.
				if (MyString.sBossTips[t - 14].length > 0) {
					bossTips = (short) t;
				}
				// Types 24 and up are timed: killBossTime restarts and updateFight counts it while
				// shortData[22] is 0 or more.
				if (t >= 24) {
					// 限时头目：计时开始
					shortData[22] = 0;
					killBossTime = 0;
				}
			}
		}
		prop = new Origin[mapModule[5].length];
		for (int i = 0; i < prop.length; i++) {
			prop[i] = new Origin();
			prop[i].type = 34;
			// Prop action is kind minus 1. Kinds used here: 1 save point, 2 merchant, 3 enchant
			// crystal, 4 top weapon.
			prop[i].setAction(mapModule[5][i][0] - 1);
			prop[i].x = mapModule[5][i][1];
			prop[i].y = mapModule[5][i][2];
		}
		// On a first visit the scene's explored percentage is recomputed: 3 of 10 rooms visited
		// gives 30.
		if (roomState[room] == 0) {
			roomState[room] = 1;
			int n = 0;
			for (int i = 0; i < roomState.length; i++) {
				n += roomState[i];
			}
			roomOpened[scene] = n * 100 / roomState.length;
		}
		// The player arrives with no vertical speed and no jumps used, and doors and event boxes
		// are cleared so nothing fires on the first frame.
		player.x = x;
		player.y = y;
		player.speedY = 0;
		player.jumpCount = 0;
		player.setAction(0);
		doorIndex = -1;
		eventInBox = -1;
		updateCamera();
	}

	/**
	 * Stats grow with type. Type 3 gets 75 blood and 13 attack; boss type 14 gets 1240 blood and
	 * 76 attack. Face 2 is left.
	 */
	Enemy newEnemy(int type, int x, int y) {
		Enemy e = new Enemy();
		e.type = type;
		e.x = x;
		e.y = y;
		e.face = 2;
		boolean boss = type >= 14;
		e.blood[0] = e.blood[1] = boss ? 400 + type * 60 : 30 + type * 15;
		e.attack[0] = boss ? 20 + type * 4 : 4 + type * 3;
		e.defence[0] = type;
		e.level[0] = type;
		e.setAction(0);
		return e;
	}

	void updateCamera() {
		// The view is 640 by 324 pixels, with the player 320 pixels from the left and 120 from the
		// bottom, clamped to the map. Example: player.x 100 gives 0, and a map narrower than 640
		// also gives 0 because max runs last.
		worldCameraCoord[0] = Math.max(0, Math.min(player.x - 320, mapWidths - 640));
		worldCameraCoord[1] = Math.max(0, Math.min(player.y - 120, mapHeights - 324));
	}

	void updateGame(int key) {
		// A running event takes over play but not an open overlay screen.
		if (shortData[44] == 1 && menuState[0] == 0) {
			updateEvent(key);
			return;
		}
		switch (menuState[0]) {
		case 0:
			updatePlay(key);
			break;
		case 20:
			// 片头字幕：右软键跳过
			for (int i = 0; i < asideAni[0].length; i++) {
				// The first actor moves right by 2 and the second left by 2 each frame.
				asideAni[0][i].x += 2 * (1 - i * 2);
				asideAni[0][i].nextFrame(true);
			}
			if (key == -7) {
				keyAutoCaption();
			}
			break;
		case 2:
			updatePause(key);
			break;
		case 13:
			// 小地图
			if (key == 48) {
				isCheckMap = false;
				gamePause = false;
				setState(7, 0);
			}
			break;
		case 14:
			// 确定回主菜单
			if (key == -6 || key == 53) {
				toTitle();
			} else if (key == -7) {
				setState(7, 2);
			}
			break;
		case 23:
		case 24:
			// 升级画面
			if (weaponLevelUp && (key == 53 || key == -6 || key == -7)) {
				showWeaponLevelUp();
			} else {
				backToPlay(key);
			}
			break;
		case 26:
			// count[3] drives the colour cycle in drawColorChange.
			count[3]++;
			updateGameOver(key);
			break;
		case 46:
			// 每日奖励：领取当天的奖励
			if (key == 53 || key == -6) {
				// Day 1 gives 1000 money, day 2 three of item 16 and day 3 one of item 21. The
				// streak then moves 1 to 2 to 3 and back to 1, and lastDay is saved so the reward
				// is offered once a day.
				if (everydayCount == 1) {
					player.money[0] += 1000;
				} else {
					goodsCounter[everydayCount == 2 ? 16 : 21] += everydayCount == 2 ? 3 : 1;
				}
				isEveryday = false;
				everydayCount = everydayCount % 3 + 1;
				lastDay = today;
				saveSetting();
				setState(7, 0);
			}
			break;
		case 31:
			// 头目提示
			if (backToPlay(key)) {
				bossTips = -1;
			}
			break;
		case 33:
			if (backToPlay(key)) {
				timeResult = -1;
			}
			break;
		case 32:
			// 挑战说明，确认后进入挑战关
			if (key == -6) {
				// Event 235 put the challenge index in shortData[122], and CHALLENGE turns it into
				// a scene.
				gotoRoom(CHALLENGE[shortData[122]], 0, 100, 40);
				gamePause = false;
				setState(7, 0);
			}
			break;
		case 34:
			// 挑战成功，回到扭曲空间
			if (tipsCount[0] > 70 && (key == 53 || key == -6 || key == -7)) {
				leaveChallenge(true);
			}
			break;
		case 27:
			// 激活附魔提示：逐步显示，显示完后按键返回
			if (canvas.countActivationEnhanceTips < 90) {
				canvas.countActivationEnhanceTips++;
			} else if (backToPlay(key)) {
				startEvent(53 + activationEnhanceType, 0);
			}
			break;
		case 25:
			// 存档点：先显示存储中，再显示结果
			if (menuType == 0) {
				// Waits 11 frames, then charges level times 20 to refill blood and magic, but only
				// when not already full and affordable. Example: level 12 costs 240. The run is
				// written either way.
				if (++count[2] > 10) {
					saveNeedMoney = player.level[0] * 20;
					isFullBlood = player.blood[0] == player.blood[1] && player.magic[0] == player.magic[1];
					booSaveNeedMoney = !isFullBlood && player.money[0] >= saveNeedMoney;
					if (booSaveNeedMoney) {
						player.money[0] -= saveNeedMoney;
						player.blood[0] = player.blood[1];
						player.magic[0] = player.magic[1];
					}
					rmsData(true, 1);
					menuType = 1;
				}
			} else {
				backToPlay(key);
			}
			break;
		}
	}

	/** 面板上按 5 或软键：回到游戏 */
	boolean backToPlay(int key) {
		// Returns true only when it closed the screen, so callers can clear what that screen
		// showed.
		if (key == 53 || key == -6 || key == -7) {
			gamePause = false;
			setState(7, 0);
			return true;
		}
		return false;
	}

	/**
	 * 暂停菜单：上下选择，确认进入，右软键回到游戏
	 */
	void updatePause(int key) {
		// Seven entries, wrapping: up adds 6 modulo 7. pauseOrder turns the cursor position into
		// the action code.
		byte[] bs = buttonState[0][0];
		if (key == 48) {
			openTabMenu();
		} else if (key == -1) {
			bs[0] = (byte) ((bs[0] + 6) % 7);
		} else if (key == -2) {
			bs[0] = (byte) ((bs[0] + 1) % 7);
		} else if (key == -7) {
			gamePause = false;
			setState(7, 0);
		} else if (key == -6 || key == 53) {
			switch (pauseOrder[bs[0]]) {
			case 40:
				setState(4, 40);
				break;
			case 13:
				setState(7, 13);
				break;
			case 33:
				// The portable shop needs item 3 and is blocked in challenge scenes.
				if (goodsCounter[3] == 1 && !isChallenge()) {
					openShop(12);
				}
				break;
			case 0:
				gamePause = false;
				setState(7, 0);
				break;
			case 4:
				helpPage = 0;
				setState(4, 4);
				break;
			case 3:
				menuType = 0;
				setState(4, 3);
				break;
			case 14:
				setState(7, 14);
				break;
			}
		}
	}

	/** 角色身体的碰撞框高度 */
	int playerHeight() {
		// Action 4 (crouch) lowers the body box from 80 to 50 pixels.
		return player.action[0] == 4 ? 50 : 80;
	}

	/** 角色脚下 dy 处与地图的碰撞，方向 direct，correct 时修正位置 */
	int playerMap(int dy, int direct, boolean correct) {
		// y grows upward here, since jumping adds speedY to player.y. The box is 40 pixels wide
		// centred on player.x and rises h pixels from y + dy; the player is passed only when its
		// position should be corrected.
		int h = playerHeight();
		return checkActorMap(correct ? player : null, player.x - 20, player.y + dy + h - 1, 40, h, mapModule[0], direct, correct);
	}

	void updatePlay(int key) {
		// Checks run in priority order and most of them return, so only one screen opens per frame
		// and no movement happens in that frame.
		canvas.changeShowTouchState();
		if (MainCanvas.keyArr[0][0] >= 0 && MainCanvas.keyArr[0][0] <= 3) {
			MainCanvas.updateDirectionPosition(canvas.keyPressedX, canvas.keyPressedY);
		}
		// Key # opens the pause menu with its cursor at the top; the left soft key opens the tab
		// menu.
		if (key == 35) {
			gamePause = true;
			menuTable = 0;
			buttonState[0][0][0] = 0;
			setState(7, 2);
			return;
		}
		if (key == -6) {
			openTabMenu();
			return;
		}
		// The three proximity flags are stored in fields as well as being used in the checks
		// below.
		isBizInArea = nearProp(2);
		isFumoInArea = nearProp(3);
		isJipinInArea = nearProp(4);
		if (key == 53 && (isBizInArea || isFumoInArea)) {
			openShop(isBizInArea ? 12 : 28);
			return;
		}
		if (key == 53 && isJipinInArea) {
			// grant type 5 gives weapon row 9.
			shortData[85] = 9;
			buy(5);
			return;
		}
		// Screens queued earlier (boss tips, timed kill result, dropped weapon, activation tip)
		// open on the next play frame, after the fight that caused them.
		if (bossTips >= 0) {
			gamePause = true;
			setState(7, 31);
			return;
		}
		if (timeResult >= 0) {
			gamePause = true;
			setState(7, 33);
			return;
		}
		if (dropRow > 0) {
			// Rows 1 to 9 start question events 190 to 198; eventYes finds the row again through
			// shortData[12].
			startEvent(189 + dropRow, 0);
			dropRow = 0;
			return;
		}
		if (updateChallenge()) {
			return;
		}
		if (activationTips) {
			activationTips = false;
			canvas.countActivationEnhanceTips = 0;
			gamePause = true;
			setState(7, 27);
			return;
		}
		if (key == 53 && nearProp(1)) {
			menuType = 0;
			count[2] = 0;
			gamePause = true;
			setState(7, 25);
			return;
		}
		if (key == 48) {
			// 触屏按住查看，键盘再按一次返回
			isCheckMap = canvas.isKeyPressed;
			gamePause = true;
			setState(7, 13);
			return;
		}
		if (player.action[0] == 9) {
			// 死亡动作播完后显示死亡对话框
			player.nextFrame(false);
			if (player.isFrameEnd) {
				// 1 means a challenge death, handled by leaveChallenge; 2 a normal one. menuType 1
				// offers the revive item if one is held.
				shortData[123] = (short) (isChallenge() ? 1 : 2);
				menuType = (byte) (goodsCounter[21] > 0 ? 1 : 2);
				gamePause = true;
				setState(7, 26);
			}
			return;
		}
		updateFight(key);
		// updateFight may have killed the player this frame, so movement stops.
		if (player.action[0] == 9) {
			return;
		}
		// On the ground means not rising and a probe 3 pixels below the feet hits something other
		// than 3000, the value treated as no contact.
		onGround = player.speedY <= 0 && playerMap(-3, 2, false) != 3000;
		crouchTime++;
		if (key == 50 && effFingerIndex == 4) {
			isDrawFinger = false;
			effFingerIndex = -1;
		}
		// Double jump: the first jump uses speed 18 and the second 15. Walking off a ledge leaves
		// jumpCount at 0 and onGround false, so no jump is possible in the air then.
		if (key == 50 && player.jumpCount < 2 && (onGround || player.jumpCount > 0)) {
			player.speedY = player.jumpCount == 0 ? 18 : 15;
			player.jumpCount++;
			onGround = false;
		} else if (key == 56 && onGround) {
			// A second press of 8 within 8 frames, while standing on a surface reported as 1003
			// (one-way), drops the player 24 pixels through it.
			if (crouchTime < 8 && playerMap(-3, 2, false) == 1003) {
				// 连按两次下：从单向平台跳下
				player.y -= 24;
				onGround = false;
			}
			crouchTime = 0;
		} else if (key == 42 && doorIndex >= 0) {
			// Door rows give the box in [0..3], then target scene, room and arrival x and y in
			// [4..7].
			short[] d = mapModule[3][doorIndex];
			if (sceneId == 0 && d[4] != 0 && !isFullVersion) {
				// 试玩到此为止：购买正版后才能离开第一个场景
				buy(0);
			} else {
				gotoRoom(d[4], d[5], d[6], d[7]);
			}
			return;
		}
		int dx = 0;
		// Actions 5 to 8 lock horizontal movement. With activation 7 active, a[7] is 20, so speed
		// becomes 6 * 120 / 100 = 7 pixels.
		if (player.action[0] >= 5 && player.action[0] <= 8) {
		} else if (isKeyHold(52)) {
			dx = -6 * (100 + activationEnhanceData[7]) / 100;
			player.face = 2;
		} else if (isKeyHold(54)) {
			dx = 6 * (100 + activationEnhanceData[7]) / 100;
			player.face = 1;
		}
		boolean crouch = onGround && isKeyHold(56);
		if (crouch) {
			dx = 0;
		}
		if (dx != 0) {
			player.x += dx;
			// Direction codes used with the map check: 1 up, 2 down, 4 left, 8 right.
			playerMap(0, dx < 0 ? 4 : 8, true);
		}
		if (onGround) {
			player.speedY = 0;
			player.jumpCount = 0;
			// 站在斜坡上时贴着坡面
			playerMap(0, 2, true);
		} else {
			// Gravity takes 2 from speed each frame, capped at a fall of 16.
			player.speedY = Math.max(player.speedY - 2, -16);
			if (player.speedY > 0) {
				player.y += player.speedY;
				if (playerMap(0, 1, true) != 3000) {
					player.speedY = 0;
				}
			} else {
				// 下落每次 2 像素，单向平台只在脚下一行检测
				for (int i = -player.speedY; i > 0 && !onGround; i -= 2) {
					player.y -= Math.min(2, i);
					onGround = playerMap(0, 2, true) != 3000;
				}
				if (onGround) {
					player.speedY = 0;
					player.jumpCount = 0;
				}
			}
		}
		// Actions 5 to 8 play once and return to idle; otherwise the action is picked from motion:
		// 2 rising, 3 falling, 4 crouch, 1 walk, 0 idle.
		if (player.action[0] >= 5 && player.action[0] <= 8) {
			player.nextFrame(false);
			if (player.isFrameEnd) {
				player.setAction(0);
			}
		} else {
			if (!onGround) {
				player.setAction(player.speedY > 0 ? 2 : 3);
			} else if (crouch) {
				player.setAction(4);
			} else {
				player.setAction(dx != 0 ? 1 : 0);
			}
			player.nextFrame(true);
		}
		doorIndex = -1;
		// When boxes overlap, the last matching door wins.
		for (int i = 0; i < mapModule[3].length; i++) {
			short[] d = mapModule[3][i];
			if (isInRect(player.x, player.y + 1, getCoords(d[0], d[1], d[2], d[3]))) {
				doorIndex = i;
			}
		}
		checkEvent();
		updateCamera();
		gameTime[1]++;
		// Frames are counted only when play reaches this point, so paused screens and events do
		// not add time.
		if (gameTime[1] >= 45000) {
			gameTime[1] = 0;
			gameTime[0]++;
		}
	}

	/** 角色站在某种道具旁 */
	boolean nearProp(int kind) {
		for (int i = 0; i < prop.length; i++) {
			// Near means within 60 pixels across and 40 up or down.
			if (mapModule[5][i][0] == kind && Math.abs(prop[i].x - player.x) < 60 && Math.abs(prop[i].y - player.y) < 40) {
				return true;
			}
		}
		return false;
	}



	/* ************************* 事件 ************************* */

	/**
	 * 走进事件格时触发：剧情与教学只触发一次，询问每次走进都触发
	 */
	void checkEvent() {
		// eventInBox stops an event firing again while the player stays in the same box; leaving
		// every box resets it. Question events (kind 9) fire on every entry, others only until
		// eventDone is set.
		boolean inside = false;
		for (int i = 0; i < roomEvent.length; i++) {
			short[] r = roomEvent[i];
			// Event rows hold the event id in [0], the box in [1..4] and a parameter in [5].
			if (isInRect(player.x, player.y + 1, getCoords(r[1], r[2], r[3], r[4]))) {
				inside = true;
				if (eventInBox != i) {
					eventInBox = i;
					if (eventDone[r[0]] == 0 || eventData[r[0]][1] == 9) {
						startEvent(r[0], r[5]);
					}
				}
			}
		}
		if (!inside) {
			eventInBox = -1;
		}
	}

	void startEvent(int id, int param) {
		// Slot 44 makes updateGame route frames to updateEvent; slot 43 is the current text line.
		eventId[0] = id;
		shortData[43] = 0;
		shortData[44] = 1;
		shortData[122] = (short) param;
		if (id == 235) {
			// Event 235 sets the training fee of 500 in money[1], which eventYes reads.
			player.money[1] = 500;
		}
		eventTime = 0;
		// Kind 0 (tutorial events 18 to 28) shows its letters on screen.
		isTeachLetterInScreen = eventData[id][1] == 0;
		if (player.action[0] != 9) {
			player.setAction(0);
		}
	}

	/** 事件的行数 */
	int eventLines(int id) {
		// Kind 8 takes its lines from allString[0][0]; kinds 1 to 6 and 15 use the table picked by
		// dialogTable, so kind 2 reads table 5. Other kinds have one line.
		int kind = eventData[id][1], sid = eventData[id][2];
		if (kind == 8) {
			return allString[0][0][sid].length;
		}
		if (kind >= 1 && kind <= 6 || kind == 0xf) {
			return allString[dialogTable[kind]][sid].length;
		}
		return 1;
	}

	/**
	 * 事件进行中：5 下一行，最后一行后回到游戏；询问用左右软键回答
	 */
	void updateEvent(int key) {
		int id = eventId[0];
		eventTime++;
		// The event is ended before acting on the answer, because eventYes may move the player or
		// open a new screen and eventId is cleared by endEvent.
		if (eventData[id][1] == 9) {
			if (key == -6) {
				endEvent();
				eventYes(id);
			} else if (key == -7) {
				endEvent();
				// Declining the question in room 2 of event 202 ends the endless corridor run
				// through the success screen.
				if (id == 202 && roomId == 2) {
					endChallenge();
				}
			}
		} else if ((key == 53 || key == -6) && eventTime > 6) {
			if (++shortData[43] >= eventLines(id)) {
				endEvent();
				if (id == 23) {
					// 教学：手指指向跳跃键
					isDrawFinger = true;
					effFingerIndex = 4;
				} else if (id == 14) {
					// The tip index wraps at the number of tip strings.
					shortRmsData[10] = (short) ((shortRmsData[10] + 1) % allString_tips.length);
				}
			}
		}
	}

	void endEvent() {
		eventDone[eventId[0]] = 1;
		shortData[43] = 0;
		shortData[44] = 0;
		isTeachLetterInScreen = false;
		eventId[0] = 0;
	}

	/** 询问回答“是” */
	void eventYes(int id) {
		if (id >= 189 && id <= 198) {
			// 得到武器：堕落的武器花钱重铸后装备
			int row = shortData[12];
			// Fallen weapons (flag 0) must be paid for before use; without enough money the weapon
			// stays owned but not equipped.
			if (weaponRecastFlag[row] == 0 && player.money[0] >= weaponRecastSpend[row]) {
				player.money[0] -= weaponRecastSpend[row];
				weaponRecastFlag[row] = 1;
			}
			if (weaponRecastFlag[row] == 1) {
				equipWeapon(row);
			}
		} else if (id == 201) {
			// Question 201 leads to scene 12, the same place challenges return to.
			gotoRoom(12, 0, 100, 40);
		} else if (id == 235 && shortData[122] == -1) {
			// 练级区：付费进入，三分钟，三倍经验
			if (player.money[0] >= player.money[1]) {
				player.money[0] -= player.money[1];
				gotoRoom(10, 0, 100, 40);
				shortData[51] = 2250;
			}
		} else if (id == 235) {
			// 挑战：等级变为挑战等级，先显示说明
			statBackup = new int[][] { player.level.clone(), player.blood.clone(), player.magic.clone(), player.attack.clone(),
					player.defence.clone(), new int[1] };
			int[][] stat = { player.level, player.blood, player.magic, player.attack, player.defence };
			int[] value = { 30, 680, 340, 97, 63 };
			for (int i = 0; i < stat.length; i++) {
				// Fixed challenge stats: level 30, 680 blood, 340 magic, 97 attack, 63 defence;
				// the maxima are then set to the new current values.
				stat[i][0] = value[i];
			}
			player.blood[1] = player.blood[0];
			player.magic[1] = player.magic[0];
			// The current count for this challenge starts at 0, and scene 20 gets a 750-frame
			// limit.
			records()[shortData[122]][0] = 0;
			shortData[117] = 750;
			gamePause = true;
			setState(7, 32);
		} else if (id == 202) {
			if (roomId == 2) {
				// 无限回廊：继续下一层
				gotoRoom(29, 0, 100, 40);
			} else {
				leaveChallenge(false);
			}
		}
	}

	/**
	 * Position in this list is also the row in records(): 0 time (13), 1 kills (16), 2 combo (20),
	 * 3 attack count (23), 4 damage taken (26), 5 floors (29).
	 */
	static final int[] CHALLENGE = { 13, 16, 20, 23, 26, 29 };

	/**
	 * 挑战关与练级区每帧的规则：计时、流血、限时；清光敌人即成功。返回真时已离开游戏画面
	 */
	boolean updateChallenge() {
		// A room with no live enemies counts as cleared, including a room with no enemies at all.
		boolean clear = true;
		for (int i = 0; i < enemy.length; i++) {
			clear &= !enemy[i].enable;
		}
		// Training scene: the countdown ends in scene 12; clearing the room reloads it at the
		// player's position so enemies respawn.
		if (sceneId == 10) {
			if (--shortData[51] <= 0) {
				gotoRoom(12, 0, 100, 40);
			} else if (clear) {
				gotoRoom(10, 0, player.x, player.y);
			}
			return false;
		}
		if (!isChallenge()) {
			return false;
		}
		// Scene 13 counts time, scene 16 drains 1 blood every 8 frames without going below 1, and
		// scene 20 also ends when its time limit runs out.
		if (sceneId == 13) {
			ghostSpeedTime[0]++;
		} else if (sceneId == 16 && gameTime[1] % 8 == 0 && player.blood[0] > 1) {
			player.blood[0]--;
		} else if (sceneId == 20) {
			shortData[117]--;
			clear |= shortData[117] <= 0;
		}
		// Scene 29 never ends here; it ends through question event 202.
		if (clear && sceneId != 29) {
			endChallenge();
			return true;
		}
		return false;
	}

	/** 挑战成功：显示本次与最好成绩 */
	void endChallenge() {
		// 越少越好的挑战还没有记录时，结果画面把本次显示为最好成绩并突破记录
		int c = isIntegerInArray(sceneId, CHALLENGE);
		int[] r = records()[c];
		if (r[1] == noRecord(c) && (c == 0 || c == 3 || c == 4)) {
			// Rows 0, 3 and 4 are lower-is-better. Setting the best to the current value plus one
			// makes the result screen show a new record: a current 300 gives a best of 301.
			r[1] = r[0] + 1;
		}
		tipsCount[0] = 0;
		gamePause = true;
		setState(7, 34);
	}

	/** 还没有最好成绩时的值：完美无瑕（受伤越少越好）的 0 伤是成绩，用 -1 */
	int noRecord(int c) {
		// Only the damage challenge (row 4) uses -1.
		return c == 4 ? -1 : 0;
	}

	/** 离开挑战关：成功时记下最好成绩；还原等级与属性，回到扭曲空间，再给挑战中得到的经验 */
	void leaveChallenge(boolean success) {
		int c = isIntegerInArray(sceneId, CHALLENGE);
		if (success && c >= 0) {
			int[] r = records()[c];
			// Rows 1, 2 and 5 keep the higher value and the others the lower one; an empty record
			// always takes the current value.
			if (r[1] == noRecord(c) || (c == 1 || c == 2 || c == 5 ? r[0] > r[1] : r[0] < r[1])) {
				r[1] = r[0];
			}
			checkEnhance();
		}
		int exp = 0;
		if (statBackup != null) {
			int[][] stat = { player.level, player.blood, player.magic, player.attack, player.defence };
			for (int i = 0; i < stat.length; i++) {
				// The first three entries of each stat are copied back, restoring current, maximum
				// and the level-up snapshot.
				System.arraycopy(statBackup[i], 0, stat[i], 0, 3);
			}
			exp = statBackup[5][0];
			statBackup = null;
		}
		gamePause = false;
		gotoRoom(12, 0, 100, 40);
		setState(7, 0);
		// Experience is added after statBackup is cleared and after arriving in scene 12, so it
		// counts at the player's own level and is not tripled.
		addExp(exp);
	}

	/** 片头字幕结束或跳过：开始游戏 */
	public void keyAutoCaption() {
		canvas.captiontype = -1;
		canvas.stringIndex = 0;
		canvas.moment = 0;
		canvas.color = 0;
		canvas.countStop[0] = 0;
		asideAni = null;
		setState(7, isEveryday ? 46 : 0);
	}

	/* ************************* 战斗 ************************* */

	boolean isChallenge() {
		return isIntegerInArray(sceneId, CHALLENGE) >= 0;
	}

	/**
	 * 攻击 5、武器技 7、魔法 9；敌人行动；冷却与受伤计时
	 */
	void updateFight(int key) {
		// Counts down the skill cooldown (108), the magic cooldown (109) and the free-magic timer
		// (6) each frame.
		if (shortData[108] > 0) {
			shortData[108]--;
		}
		if (shortData[109] > 0) {
			shortData[109]--;
		}
		if (shortData[6] > 0) {
			shortData[6]--;
		}
		effect.effData[16][8] = shortData[108] == 0 ? 1 : 0;
		effect.effData[17][8] = shortData[109] == 0 ? 1 : 0;
		if (player.hurtTime > 0) {
			player.hurtTime--;
		}
		// Only idle, walk, jump, crouch (below 5) and flinch (6) can start an attack.
		boolean free = player.action[0] < 5 || player.action[0] == 6;
		byte[] w = weaponData[player.weaponIndex];
		int magicId = weaponMagic[player.weaponType][0];
		if (comboTime > 0) {
			comboTime--;
		}
		if (shortData[22] >= 0) {
			killBossTime++;
		}
		// In scene 23 every attack key pressed while free counts toward the attack-count
		// challenge.
		if (free && (key == 53 || key == 55 || key == 57) && sceneId == 23) {
			titanPowerAttackCount[0]++;
		}
		if (free && key == 53) {
			hitRate = 100;
			magicHit = false;
			player.setAction(5);
		} else if (free && key == 55 && w[9] != -1 && shortData[108] == 0) {
			// Skill damage is 200 percent plus 20 per skill level, so level 5 gives 300. The
			// 40-frame cooldown shrinks by a[22] percent: with 20 it is 32 frames.
			hitRate = 200 + w[10] * 20;
			magicHit = false;
			shortData[108] = shortData[118] = (short) (40 * (100 - activationEnhanceData[22]) / 100);
			player.setAction(7);
		} else if (free && key == 57 && magicId != -1 && shortData[109] == 0 && (player.magic[0] >= 10 || shortData[6] > 0)) {
			// Magic costs 10 unless the free-magic timer from item 20 is running; it deals 300
			// percent plus 30 per magic level.
			if (shortData[6] == 0) {
				player.magic[0] -= 10;
			}
			hitRate = 300 + w[12] * 30;
			magicHit = true;
			shortData[109] = shortData[119] = (short) (60 * (100 - activationEnhanceData[22]) / 100);
			player.setAction(8);
		}
		// A colliFrame[1] of 1000 is treated as no attack box this frame. hitBox copies the
		// player's position, facing and box so checkObjectCollision tests only that box.
		if (player.action[0] >= 5 && player.action[0] <= 8 && player.colliFrame[1] != 1000) {
			hitBox.type = 0;
			hitBox.x = player.x;
			hitBox.y = player.y;
			hitBox.face = player.face;
			hitBox.colliFrame[0] = player.colliFrame[1];
			for (int i = 0; i < enemy.length; i++) {
				Enemy e = enemy[i];
				// An enemy in its 8-frame hurtTime is skipped, so one swing cannot hit the same
				// enemy on consecutive frames.
				if (e.enable && e.action[0] != 4 && e.hurtTime == 0 && checkObjectCollision(hitBox, 0, e, 0, 0) != null) {
					hitEnemy(e);
				}
			}
		}
		for (int i = 0; i < enemy.length; i++) {
			updateEnemy(enemy[i]);
		}
		// Every 12 frames regeneration (a[15], a[16]) is applied, and a[18] deals that percent of
		// total attack to live enemies within the view's width.
		if (gameTime[1] % 12 == 0 && player.blood[0] > 0) {
			// 每秒：复苏、冥想，诅咒伤害屏幕上的敌人
			int[] a = activationEnhanceData;
			restore(player.blood, a[15]);
			restore(player.magic, a[16]);
			for (int i = 0; i < enemy.length; i++) {
				Enemy e = enemy[i];
				if (a[18] > 0 && e.enable && e.action[0] != 4 && e.x >= worldCameraCoord[0] && e.x < worldCameraCoord[0] + 640) {
					hurtEnemy(e, (player.attack[0] + getWeaponAttack()) * a[18] / 100);
				}
			}
		}
		// In challenges a blood potion is used on its own once blood falls under 30 percent.
		if (isChallenge() && player.blood[0] < player.blood[1] * 3 / 10 && allowUseBlood() >= 0) {
			useGoods(allowUseBlood());
		}
	}

	/** 攻击力减去一半防御，至少 1 */
	int damage(int attack, int defence) {
		// Example: attack 100 against defence 40 gives 80; attack 10 against 40 gives 1.
		return Math.max(1, attack - defence / 2);
	}

	/** 伤害百分比，与状态页的算法相同：濒死加成，满血与进场后攻击次数 shortData[115] 不超过 3 时的激活附魔加成 */
	int damageRate(int eff) {
		Player p = player;
		// Base 100 percent plus the weapon bonus, plus near-death bonus at or under a fifth of
		// blood, plus a[3] at full blood, plus a[6] for the first hits.
		return eff + (p.blood[0] <= p.blood[1] / 5 ? weaponEff[2] : 0) + 100 + (p.blood[0] == p.blood[1] ? activationEnhanceData[3] : 0)
				+ (shortData[115] <= 3 ? activationEnhanceData[6] : 0);
	}

	/** 命中：附魔与激活附魔加在伤害、暴击与吸取上 */
	void hitEnemy(Enemy e) {
		int[] a = activationEnhanceData;
		// 连击：两次命中相隔不到 40 帧
		combo = comboTime > 0 ? combo + 1 : 1;
		comboTime = 40;
		if (sceneId == 20) {
			ghostInterlink[0] = Math.max(ghostInterlink[0], combo);
		}
		int rate = damageRate(weaponEff[magicHit ? 1 : 0]) + (combo > 1 ? enchant(4) : 0) + (player.action[0] == 7 ? a[19] : 0)
				+ (e.type >= 14 ? a[20] : 0);
		// Example: attack 10 plus weapon 60 at rate 100 and hitRate 100 is 70; against defence 3
		// with no pierce this gives 69.
		int d = damage((player.attack[0] + getWeaponAttack()) * hitRate / 100 * rate / 100, e.defence[0] * (100 - a[4]) / 100);
		// Crit chance is the type's base times the quality multiplier plus bonuses: type 0 at
		// quality 0 gives 5 percent. A crit deals 200 percent or more, so 69 becomes 138.
		int crit = weaponTypeData[player.weaponType][1] * weaponQualityData[0][player.weaponQualityType] / 100 + enchant(3) + a[24];
		if (getRandom(100) < crit) {
			d = d * (200 + enchant(0) + a[0]) / 100;
		}
		// Counts hits up to 4, which limits the a[6] bonus in damageRate to the first hits.
		if (shortData[115] <= 3) {
			shortData[115]++;
		}
		// Lifesteal returns a[5] percent of the damage dealt; magic hits also restore a[12] magic.
		restore(player.blood, d * a[5] / 100);
		if (magicHit) {
			restore(player.magic, a[12]);
		}
		hurtEnemy(e, d);
	}

	/** 敌人受到伤害，死亡时给予金钱、经验与掉落 */
	void hurtEnemy(Enemy e, int d) {
		// Every hit, even a lethal one, starts the enemy's 8-frame hurt window.
		e.blood[0] -= d;
		e.hurtTime = 8;
		if (e.blood[0] <= 0) {
			e.blood[0] = 0;
			e.setAction(4);
			if (magicHit) {
				MagicKillEnemyNum[0]++;
			}
			if (player.blood[0] < player.blood[1] / 5) {
				NearDeathKillEnemyNum[0]++;
			}
			if (e.type >= 24 && shortData[22] >= 0) {
				// 限时头目：击杀时间与记录
				short[] rec = shortRmsData;
				// A record of 0 means none yet; a faster kill is stored, and timeResult 1 then
				// shows a new record.
				timeResult = (short) (rec[e.type - 18] == 0 || killBossTime < rec[e.type - 18] ? 1 : 0);
				if (timeResult == 1) {
					rec[e.type - 18] = (short) killBossTime;
				}
				shortData[22] = -1;
			}
			if (sceneId == 16) {
				rattrapFrenzyKiller[0]++;
			}
			// Normal type 3 gives 11 money and 20 experience; boss type 14 gives 700 money and 560
			// experience, before bonuses.
			player.money[0] += (e.type >= 14 ? e.type * 50 : 5 + e.type * 2) * (100 + enchant(7) + activationEnhanceData[8]) / 100;
			restore(player.blood, enchant(5));
			addExp(e.type >= 14 ? e.type * 40 : 8 + e.type * 4);
			int row = bossDrop(e.type);
			// A weapon drops only if its row is not owned; the question event is queued through
			// dropRow.
			if (row > 0 && weaponData[row][0] == 0) {
				// 头目掉落武器，在其它画面之后显示
				weaponData[row][0] = 1;
				weaponGet[row] = 1;
				shortData[12] = (short) row;
				dropRow = row;
			}
		} else {
			e.setAction(3);
		}
	}

	/**
	 * 敌人：走向角色，靠近时攻击，受伤停顿，死亡后消失
	 */
	void updateEnemy(Enemy e) {
		if (!e.enable) {
			return;
		}
		int action = e.action[0];
		// Dying enemies (action 4) play out and are then disabled, which updateChallenge counts as
		// cleared.
		if (action == 4) {
			e.nextFrame(false);
			if (e.isFrameEnd) {
				e.enable = false;
			}
			return;
		}
		if (e.hurtTime > 0) {
			e.hurtTime--;
		}
		if (e.attackTime > 0) {
			e.attackTime--;
		}
		int dist = player.x - e.x;
		boolean boss = e.type >= 14;
		if (action == 3 || action == 2) {
			e.nextFrame(false);
			// Attack frames hurt the player only when the boxes touch and the dodge roll against
			// a[21] fails; a[17] lowers enemy attack and a[11] plus a[26] raise defence.
			if (action == 2 && e.colliFrame[1] != 1000 && player.hurtTime == 0 && player.action[0] != 9) {
				hitBox.type = e.type;
				hitBox.x = e.x;
				hitBox.y = e.y;
				hitBox.face = e.face;
				hitBox.colliFrame[0] = e.colliFrame[1];
				int[] ae = activationEnhanceData;
				if (checkObjectCollision(hitBox, 0, player, 0, 0) != null && getRandom(100) >= ae[21]) {
					hurtPlayer(damage(e.attack[0] * (100 - ae[17]) / 100, player.defence[0] * (100 + ae[11] + ae[26]) / 100));
				}
			}
			if (e.isFrameEnd) {
				e.setAction(0);
			}
			return;
		}
		e.face = (byte) (dist > 0 ? 1 : 2);
		int w = boss ? 80 : 40, h = boss ? 120 : 60;
		// Attacks start within 60 pixels (90 for bosses) once the cooldown is 0, which then resets
		// to 40 (30 for bosses). Enemies chase from 400 pixels down to 30.
		if (Math.abs(dist) < (boss ? 90 : 60) && e.attackTime == 0) {
			e.attackTime = boss ? 30 : 40;
			e.setAction(2);
		} else if (Math.abs(dist) < 400 && Math.abs(dist) > 30) {
			// 寒霜：受过伤的敌人移动变慢
			int step = (boss ? 3 : 2) * (e.blood[0] < e.blood[1] ? 100 - activationEnhanceData[10] : 100) / 100;
			e.x += dist > 0 ? step : -step;
			checkActorMap(e, e.x - w / 2, e.y + h - 1, w, h, mapModule[0], dist > 0 ? 8 : 4, true);
			e.setAction(1);
			e.nextFrame(true);
		} else {
			e.setAction(0);
			e.nextFrame(true);
		}
	}

	/** 头目掉落的武器类型，普通敌人为 0（不掉落） */
	int bossDrop(int type) {
		// Example: type 14 gives row 1, 22 gives row 9 and 23 wraps back to row 1.
		return type >= 14 ? (type - 14) % 9 + 1 : 0;
	}

	/**
	 * The player's 20-frame hurtTime blocks further enemy hits; scene 26 totals the damage taken.
	 */
	void hurtPlayer(int d) {
		player.blood[0] -= d;
		player.hurtTime = 20;
		if (sceneId == 26) {
			perfectionLeastDamage[0] += d;
		}
		if (player.blood[0] <= 0) {
			player.blood[0] = 0;
			player.setAction(9);
		} else if (player.action[0] < 5 && getRandom(100) >= activationEnhanceData[9]) {
			player.setAction(6);
		}
	}

	/**
	 * 经验：角色与武器一同增长，升级时记下旧值并显示升级画面
	 */
	void addExp(int exp) {
		// The training scene triples experience.
		if (sceneId == 10) {
			exp *= 3;
		}
		if (statBackup != null) {
			// 挑战中的等级是临时的：经验在离开时按自己的等级给
			statBackup[5][0] += exp;
			return;
		}
		Player p = player;
		byte[] w = weaponData[p.weaponIndex];
		// Weapon experience needs (type + 2) * level * 50: type 0 at level 1 needs 100. Levels 2,
		// 3 and 4 open slots in columns 3, 5 and 7.
		if (p.weaponLevel < 4) {
			weaponExp[p.weaponIndex] += exp * (100 + activationEnhanceData[2]) / 100;
			oldWeaponLevel = p.weaponLevel;
			oldWeaponAttack = getWeaponAttack();
			while (p.weaponLevel < 4 && weaponExp[p.weaponIndex] >= needWeaponExp(p.weaponType, p.weaponLevel)) {
				weaponExp[p.weaponIndex] -= needWeaponExp(p.weaponType, p.weaponLevel);
				p.weaponLevel++;
				w[2] = (byte) p.weaponLevel;
				// 每升一级开启一个附魔槽
				if (w[3 + (p.weaponLevel - 2) * 2] == -1) {
					w[3 + (p.weaponLevel - 2) * 2] = 0;
				}
				weaponLevelUp = true;
			}
		}
		p.exp[0] += exp * (100 + enchant(6) + activationEnhanceData[23]) / 100;
		if (p.exp[0] >= p.exp[1]) {
			int[][] stat = { p.level, p.blood, p.magic, p.attack, p.defence };
			int[] add = { 1, 20, 10, 3, 2 };
			for (int i = 0; i < stat.length; i++) {
				// Column 2 keeps the value from before the level-up for the screen: level and
				// attack and defence use [0], blood and magic their maximum [1].
				stat[i][2] = stat[i][i == 1 || i == 2 ? 1 : 0];
			}
			// 一次得到的经验可以升好几级，画面显示从升级前到最后一级
			while (p.exp[0] >= p.exp[1]) {
				for (int i = 0; i < stat.length; i++) {
					stat[i][i == 1 || i == 2 ? 1 : 0] += add[i];
				}
				p.exp[0] -= p.exp[1];
				p.exp[1] = p.level[0] * 100;
			}
			p.blood[0] = p.blood[1];
			p.magic[0] = p.magic[1];
			gamePause = true;
			setState(7, 23);
		} else if (weaponLevelUp) {
			showWeaponLevelUp();
		}
	}

	void showWeaponLevelUp() {
		weaponLevelUp = false;
		// The reward amount comes from the canvas.
		player.money[0] += canvas.getWeaponLevelUpReward();
		gamePause = true;
		setState(7, 24);
	}

	/**
	 * 使用物品，返回结果：0 已使用，1 无法使用（已满或没有）
	 */
	int useGoods(int id) {
		Player p = player;
		// Items 16 to 18 are refused at full blood and 19 at full magic; any other id returns 1
		// without use.
		if (goodsCounter[id] <= 0 || (id >= 16 && id <= 18 && p.blood[0] == p.blood[1])
				|| (id == 19 && p.magic[0] == p.magic[1])) {
			return 1;
		}
		switch (id) {
		case 16:
		case 17:
		case 18:
			// Item 16 heals 300, 17 heals 1000, 18 fully; a[25] raises all three.
			restore(p.blood, (id == 16 ? 300 : id == 17 ? 1000 : p.blood[1]) * (100 + activationEnhanceData[25]) / 100);
			break;
		case 19:
			restore(p.magic, p.magic[1]);
			break;
		case 20:
			// Item 20 lets magic be cast free for 375 frames.
			shortData[6] = 375;
			break;
		default:
			return 1;
		}
		goodsCounter[id]--;
		return 0;
	}

	/** 死亡对话框：复活药剂原地复活，付费复活，或回到主菜单；挑战中失败回到扭曲空间 */
	void updateGameOver(int key) {
		// Only confirm, 5 or the right soft key act.
		if (key != -6 && key != -7 && key != 53) {
			return;
		}
		// A challenge death returns to scene 12 with stats restored and then revives; elsewhere
		// the right key goes to the title, a held revive item is used, or a paid revive is
		// offered.
		if (shortData[123] == 1) {
			leaveChallenge(false);
		} else if (key == -7) {
			toTitle();
			return;
		} else if (menuType == 1) {
			goodsCounter[21]--;
		} else {
			buy(1);
			return;
		}
		revive();
	}

	void revive() {
		player.blood[0] = player.blood[1];
		player.magic[0] = player.magic[1];
		// 60 frames of hurtTime keep enemies from hitting at once.
		player.hurtTime = 60;
		player.setAction(0);
		gamePause = false;
		setState(7, 0);
	}

	void toTitle() {
		// 离开这一局：未显示的画面与挑战中的属性都不再需要
		bossTips = timeResult = -1;
		dropRow = 0;
		activationTips = weaponLevelUp = false;
		statBackup = null;
		shortData[44] = 0;
		MediaControl.play(0);
		shortData[34] = hasSave();
		menuTable = 0;
		buttonState[0][0][0] = 0;
		menuType = 0;
		setState(4, 1);
	}

	/** 颜色变化：复活对话框上的闪烁 */
	public void drawColorChange() {
		int[] c = { 0xff0000, 0xffd900, 0x3db4eb };
		// The colour changes every 4 frames of count[3], cycling three colours.
		canvas.fillArgbRect(60, c[count[3] / 4 % 3], 0, 0, 640, 360, null);
	}



	/* ************************* 游戏菜单 ************************* */

	void openTabMenu() {
		// checkEnhance runs first so the enhance page shows current unlocks. Example: owned rows
		// 0, 4 and 7 give weaponOrder {0, 4, 7}.
		checkEnhance();
		int n = 0;
		for (int i = 0; i < 10; i++) {
			n += weaponData[i][0];
		}
		weaponOrder = new byte[n];
		n = 0;
		for (int i = 0; i < 10; i++) {
			if (weaponData[i][0] == 1) {
				weaponOrder[n++] = (byte) i;
			}
		}
		for (int i = 0; i < 6; i++) {
			menuLevel[i] = 0;
			buttonState[i][0][0] = buttonState[i][0][1] = buttonState[i][0][2] = 0;
		}
		menuTable = 0;
		menuType = 0;
		isClosed = false;
		gamePause = true;
		setState(4, 11);
	}

	/** 列表上下移动，每页 rows 行 */
	void moveList(byte[] bs, int key, int len, int rows) {
		// Example with 3 rows: cursor 2 at top 0, moving down gives cursor 3, top 1 and screen row
		// 2.
		if (key == -1 && bs[0] > 0) {
			bs[0]--;
		} else if (key == -2 && bs[0] < len - 1) {
			bs[0]++;
		} else {
			return;
		}
		if (bs[0] < bs[2]) {
			bs[2] = bs[0];
		} else if (bs[0] >= bs[2] + rows) {
			bs[2] = (byte) (bs[0] - rows + 1);
		}
		bs[1] = (byte) (bs[0] - bs[2]);
		canvas.setWorkStringStateAcross();
	}

	/**
	 * 游戏菜单：左右换页，上下选择，右软键返回
	 */
	void updateTabMenu(int key) {
		byte[] bs = buttonState[menuTable][0];
		int level = menuLevel[menuTable];
		// Tables change only at level 0, wrapping among six.
		if (level == 0 && (key == -3 || key == -4)) {
			menuTable = (byte) ((menuTable + (key == -3 ? 5 : 1)) % 6);
			isClosed = false;
			canvas.setWorkStringStateAcross();
			return;
		}
		if (level == 0 && key == -7) {
			gamePause = false;
			setState(7, 0);
			return;
		}
		switch (menuTable) {
		case 1:
			int row = weaponOrder[bs[0]];
			if (level == 3) {
				if (menuType == 2 && key == -6 && player.money[0] >= weaponRecastSpend[row]) {
					// 重铸堕落的武器
					player.money[0] -= weaponRecastSpend[row];
					weaponRecastFlag[row] = 1;
					equipWeapon(row);
					menuType = 0;
				} else if (key == -6 || key == -7 || key == 53) {
					menuLevel[1] = 0;
				}
			} else if (key == -6 || key == 53) {
				// menuType 1 means already equipped, 2 a fallen weapon that must be recast first
				// (confirmed at level 3), and 0 that it was equipped now.
				menuType = (byte) (row == player.weaponIndex ? 1 : weaponRecastFlag[row] == 0 ? 2 : 0);
				if (menuType == 0) {
					equipWeapon(row);
				}
				menuLevel[1] = 3;
			} else {
				moveList(bs, key, weaponOrder.length, 1);
			}
			break;
		case 2:
			int id = goodsOrder[bs[0]];
			if (level == 2) {
				if (key == -6 || key == 53) {
					menuType = (byte) useGoodsMenu(id);
					menuLevel[2] = 3;
				} else if (key == -7) {
					menuLevel[2] = 0;
				}
			} else if (level == 3) {
				if (key == -6 || key == -7 || key == 53) {
					menuLevel[2] = 0;
				}
			} else if ((key == -6 || key == 53) && goodsCounter[id] > 0 && id != 21 && id < 30) {
				menuLevel[2] = 2;
			} else {
				moveList(bs, key, goodsOrder.length, 3);
			}
			break;
		case 3:
			moveList(bs, key, CollectOrder.length, 3);
			break;
		case 4:
			moveList(bs, key, EnhanceOrder.length, 3);
			break;
		case 5:
			// 存盘、极品武器、附魔套餐：随身商店开启后才可用，挑战中不可用
			if (key == 48 || key == 49 || key == 50) {
				// isClosed records that the portable shop is missing so the page can show it.
				isClosed = goodsCounter[3] == 0;
				if (isClosed || isChallenge()) {
					break;
				}
				if (key == 48) {
					menuType = 0;
					count[2] = 0;
					setState(7, 25);
				} else if (key == 49) {
					shortData[85] = 9;
					buy(5);
				} else {
					buttonState[0][0][0] = 0;
					menuTable = 0;
					setState(4, 41);
				}
			}
			break;
		}
	}

	/**
	 * 在菜单中使用物品：0 已使用，1 无法使用，2 挑战中或当前武器不能使用
	 */
	int useGoodsMenu(int id) {
		byte[] w = weaponData[player.weaponIndex];
		// Potions, magic items and the scroll are blocked in challenges, returning 2.
		if (isChallenge() && (id <= 19 || id == 22)) {
			return 2;
		}
		switch (id) {
		case 22:
			// 回城卷轴：回到村庄
			if (sceneId == 2 || !isFullVersion) {
				return 1;
			}
			goodsCounter[22]--;
			gotoRoom(2, 0, 100, 40);
			return 0;
		case 24:
		case 25:
		case 26:
			// 属性宝石：当前武器换成这种魔法
			weaponMagic[player.weaponType][0] = (byte) (id - 24);
			if (w[12] < 1) {
				w[12] = 1;
			}
			break;
		case 27:
			if (w[9] == -1) {
				return 2;
			}
			if (w[10] >= 5) {
				return 1;
			}
			w[10]++;
			break;
		case 28:
			if (weaponMagic[player.weaponType][0] == -1) {
				return 2;
			}
			if (w[12] >= 5) {
				return 1;
			}
			w[12]++;
			break;
		case 29:
			if (w[11] >= 9) {
				return 1;
			}
			// Quality also moves into the player so crit and growth use it now.
			player.weaponQualityType = ++w[11];
			break;
		default:
			// useGoods takes off its own item count, so this returns before the shared decrement
			// below.
			return useGoods(id);
		}
		goodsCounter[id]--;
		return 0;
	}

	void drawTabMenu() {
		byte[][] bs = buttonState[menuTable];
		switch (menuTable) {
		case 0:
			canvas.drawMenuState(image_role_all, weaponEff, weaponData, null, null, player, null);
			break;
		case 1:
			canvas.drawMenuWeapon(image_role_all, menuLevel[1], menuType, effect, weaponData, weaponExp, weaponOrder, bs, player, allString[1]);
			break;
		case 2:
			canvas.drawMenuGoods(image_role_all, menuLevel[2], effect, goodsOrder, bs, goodsCounter, allString[1][0]);
			break;
		case 3:
			canvas.drawMenuCollect(image_role_all, effect, CollectOrder, bs, allString[1][0]);
			break;
		case 4:
			canvas.drawMenuEnhance(image_role_all, effect, EnhanceOrder, weaponEnhanceData, bs, player, allString[1][0]);
			break;
		case 5:
			canvas.drawMenuSystem(image_role_all, activationEnhanceData, weaponData, weaponExp, bs, player, allString[1][0]);
			break;
		}
	}


	/* ************************* 商人与附魔 ************************* */

	/** 打开商人（12）或附魔水晶（28） */
	void openShop(int state) {
		// shopReturn lets closeShop go back to whichever screen opened the shop.
		shopReturn[0] = gameState[0];
		shopReturn[1] = menuState[0];
		for (int i = 0; i < 2; i++) {
			menuLevel[i] = 0;
			for (int j = 0; j < 2; j++) {
				buttonState[i][j][0] = buttonState[i][j][1] = buttonState[i][j][2] = 0;
			}
		}
		menuTable = 0;
		menuType = 0;
		checkEnhance();
		saleList();
		gamePause = true;
		setState(4, state);
	}

	void closeShop() {
		setState(shopReturn[0], shopReturn[1]);
		// Pause stays on unless returning to plain play.
		gamePause = shopReturn[1] != 0;
	}

	/** 出售页：持有的物品，后接未装备与装备中的武器 */
	void saleList() {
		int n = 0, w = 0;
		// Held items 16 to 64 come first and owned weapon rows follow; BusinessmanGoodsOrder's
		// length marks where weapons start. Example: items 16 and 19 with weapons 0 and 4 give
		// {16, 19, 0, 4}.
		for (int i = 16; i < 65; i++) {
			n += goodsCounter[i] > 0 ? 1 : 0;
		}
		for (int i = 0; i < 10; i++) {
			w += weaponData[i][0];
		}
		BusinessmanGoodsOrder = new byte[n];
		BusinessmanSaleOrder = new byte[n + w];
		n = 0;
		for (int i = 16; i < 65; i++) {
			if (goodsCounter[i] > 0) {
				BusinessmanSaleOrder[n] = BusinessmanGoodsOrder[n] = (byte) i;
				n++;
			}
		}
		for (int i = 0; i < 10; i++) {
			if (weaponData[i][0] == 1) {
				BusinessmanSaleOrder[n++] = (byte) i;
			}
		}
		buttonState[1][0][0] = buttonState[1][0][1] = buttonState[1][0][2] = 0;
	}

	/**
	 * 商人：0 购买页，1 出售页；层级 0 列表，1 数量，2 确认，3 结果，4 物品说明
	 */
	void updateShop(int key) {
		int t = menuTable, level = menuLevel[t];
		byte[] bs = buttonState[t][0];
		boolean sale = t == 1;
		int id = sale ? BusinessmanSaleOrder[bs[0]] : BusinessmanShopOrder[bs[0]];
		// Single entries skip the quantity step: every weapon on the sale page, and shop ids 3 to
		// 15 and 27 to 29.
		boolean single = sale ? bs[0] >= BusinessmanGoodsOrder.length : id >= 3 && id <= 15 || id >= 27 && id <= 29;
		switch (level) {
		case 0:
			if (key == -3 || key == -4) {
				menuTable = (byte) (1 - t);
			} else if (key == -7) {
				closeShop();
			} else if (key == 48 && !sale) {
				menuLevel[0] = 4;
			} else if (key == -6 || key == 53) {
				// The equipped weapon cannot be sold; the result screen shows code 1 instead.
				if (sale && single && id == player.weaponIndex) {
					menuType = 1;
					menuLevel[1] = 3;
					break;
				}
				shortData[8] = 1;
				menuLevel[t] = (byte) (single ? 2 : 1);
				// money[1] holds the price of the current choice for the buy and sell steps.
				player.money[1] = sale ? saleMoney(single ? 1 : 0, (byte) id, 1) : needMoney(id, 1);
			} else {
				moveList(bs, key, sale ? BusinessmanSaleOrder.length : BusinessmanShopOrder.length, 3);
				if (!sale) {
					// Moving onto a shop entry clears its BusinessmanTool flag, which the
					// initializer sets for every shop entry.
					BusinessmanTool[BusinessmanShopOrder[bs[0]]] = 0;
				}
			}
			break;
		case 1:
			// 数量
			int max = sale ? goodsCounter[id] : 99;
			if ((key == -1 || key == -4) && shortData[8] < max) {
				shortData[8]++;
			} else if ((key == -2 || key == -3) && shortData[8] > 1) {
				shortData[8]--;
			} else if (key == -6 || key == 53) {
				menuLevel[t] = 2;
			} else if (key == -7) {
				menuLevel[t] = 0;
			}
			player.money[1] = sale ? saleMoney(0, (byte) id, shortData[8]) : needMoney(id, shortData[8]);
			break;
		case 2:
			if (key == -6 || key == 53) {
				menuType = (byte) (sale ? sell(id, single) : buyGoods(id));
				menuLevel[t] = 3;
			} else if (key == -7) {
				menuLevel[t] = 0;
			}
			break;
		default:
			if (key == -6 || key == -7 || key == 53) {
				menuLevel[t] = 0;
				menuType = 0;
				if (sale) {
					saleList();
				}
			}
			break;
		}
	}

	/** 购买物品，返回 MyString.sResult 的结果 */
	int buyGoods(int id) {
		// Result codes: 12 already owned, 1 not enough money, 2 over the limit (999 with item 4,
		// else 99), 4 single item bought, 5 enhancement applied, 0 other purchase.
		int limit = goodsCounter[4] > 0 ? 999 : 99;
		if (id >= 3 && id <= 5 ? goodsCounter[id] > 0 : id >= 6 && id <= 15 && weaponData[id - 6][0] == 1) {
			return 12;
		}
		if (player.money[0] < player.money[1]) {
			return 1;
		}
		if (goodsCounter[id] + shortData[8] > limit) {
			return 2;
		}
		int r = 0;
		if (id >= 27 && id <= 29) {
			// 强化道具买下即用在当前武器上
			goodsCounter[id]++;
			// useGoodsMenu takes the count back off on success. On failure the count is undone and
			// the code maps: maxed gives 6, 7 or 8, not applicable gives 10 or 9.
			int u = useGoodsMenu(id);
			if (u != 0) {
				goodsCounter[id]--;
				return u == 1 ? id - 21 : 37 - id;
			}
			r = 5;
		} else if (id >= 6 && id <= 15) {
			weaponData[id - 6][0] = 1;
			weaponGet[id - 6] = 1;
		} else {
			goodsCounter[id] += id < 6 ? 1 : shortData[8];
			r = id < 6 ? 4 : 0;
		}
		player.money[0] -= player.money[1];
		return r;
	}

	/** 出售，返回 MyString.sResult2 的结果 */
	int sell(int id, boolean weapon) {
		player.money[0] += player.money[1];
		if (weapon) {
			weaponData[id][0] = 0;
		} else {
			goodsCounter[id] -= shortData[8];
		}
		return 0;
	}

	/**
	 * 附魔：层级 0 选择槽，1 附魔列表，2 确认，3 结果（menuType 为提示的编号）
	 */
	void updateEnhance(int key) {
		byte[] w = weaponData[player.weaponIndex];
		byte[] slot = buttonState[0][0], list = buttonState[0][1];
		// Slots 0, 1 and 2 map to columns 3, 5 and 7.
		int s = 3 + slot[1] * 2, id = WeaponEnhanceOrder[list[0]];
		int price = getWeaponEnhancePrice(player.weaponLevel, canvas.getWeaponNameColor(player.weaponType), id);
		int full = weaponFullLevelMoney[isIntegerInArray(canvas.getWeaponNameColor(player.weaponType), weaponColor)];
		switch (menuLevel[0]) {
		case 0:
			if (key == -1 && slot[1] > 0) {
				slot[1]--;
			} else if (key == -2 && slot[1] < 2) {
				slot[1]++;
			} else if (key == -7) {
				closeShop();
			} else if (key == 48) {
				// 清空全部附魔
				menuType = 1;
				menuLevel[0] = 2;
			} else if (key == -6 || key == 53) {
				// Closed slot (-1) offers a paid upgrade to full level, a filled slot offers
				// removal, an empty one opens the list.
				if (w[s] == -1) {
					menuType = 4;
					menuLevel[0] = 3;
				} else if (w[s] > 0) {
					menuType = 3;
					menuLevel[0] = 3;
				} else {
					menuType = 0;
					menuLevel[0] = 1;
					canvas.setWorkStringStateAcross();
				}
			}
			break;
		case 1:
			if (key == -7) {
				menuLevel[0] = 0;
			} else if (key == -6 || key == 53) {
				// Locked enchants give result 5 instead of the confirm step.
				menuType = (byte) (weaponEnhanceData[id][0] == 1 ? 0 : 5);
				menuLevel[0] = (byte) (menuType == 0 ? 2 : 3);
			} else {
				moveList(list, key, WeaponEnhanceOrder.length, 3);
			}
			break;
		case 2:
			if (key == -6 || key == 53) {
				if (menuType == 1) {
					for (int i = 0; i < 3; i++) {
						// Clearing empties filled slots but leaves closed ones at -1.
						w[3 + i * 2] = w[3 + i * 2] > 0 ? 0 : w[3 + i * 2];
					}
					menuType = 2;
				} else if (player.money[0] < price) {
					menuType = 1;
				} else {
					player.money[0] -= price;
					w[s] = 1;
					w[s + 1] = (byte) id;
					menuType = 0;
				}
				// Any change to the slots can change the active combination, so bonuses are
				// recomputed.
				updateActivation();
				menuLevel[0] = 3;
			} else if (key == -7) {
				menuLevel[0] = (byte) (menuType == 1 ? 0 : 1);
			}
			break;
		default:
			if (key == -6 && (menuType == 3 || menuType == 4)) {
				// 清除此附魔，或花钱将武器升为满级
				if (menuType == 3) {
					w[s] = 0;
					menuType = 2;
				} else if (player.money[0] >= full) {
					player.money[0] -= full;
					weaponFullLevel();
					menuLevel[0] = 0;
				} else {
					menuType = 1;
				}
				updateActivation();
			} else if (key == -6 || key == -7 || key == 53) {
				menuLevel[0] = 0;
			}
			break;
		}
	}

	/* ************************* 购买 ************************* */

	/**
	 * 购买 type：先询问，是则经 SMSSender 计费；没有付费渠道时购买失败
	 */
	void buy(int type) {
		smsType = type;
		sendState = 0;
		smsReturn[0] = gameState[0];
		smsReturn[1] = menuState[0];
		setState(4, 45);
	}

	void updateSms(int key) {
		switch (sendState) {
		case 0:
			if (key == -6 || key == 53) {
				// When send reports failure the result is failure at once; otherwise result is
				// polled every frame, 1 granting and 2 failing, any other value waiting.
				sendState = SMSSender.send() ? 1 : 3;
			} else if (key == -7) {
				sendState = 3;
				endSms();
			}
			break;
		case 1:
			int r = SMSSender.result();
			if (r == 1) {
				grant(smsType);
				sendState = 2;
			} else if (r == 2) {
				sendState = 3;
			}
			break;
		default:
			if (key == -6 || key == -7 || key == 53) {
				endSms();
			}
			break;
		}
	}

	/** 购买结束：回到购买前的画面；复活失败则回主菜单 */
	void endSms() {
		setState(smsReturn[0], smsReturn[1]);
		// A paid revive either revives with 375 frames of protection or, on any failure or
		// refusal, goes to the title.
		if (smsType == 1) {
			if (sendState == 2) {
				revive();
				player.hurtTime = 375;
			} else {
				toTitle();
			}
		}
	}

	/** 付费成功后给予的物品 */
	void grant(int type) {
		switch (type) {
		case 0:
			isFullVersion = true;
			saveSetting();
			player.money[0] += 10000;
			break;
		case 2:
			player.money[0] += 10000;
			break;
		case 3:
			player.money[0] += 100000;
			goodsCounter[27] += 3;
			goodsCounter[28] += 3;
			goodsCounter[29] += 3;
			break;
		case 4:
			// 武器升满级，三个槽换成套餐的附魔
			hasFumo = false;
			byte[] w = weaponData[player.weaponIndex];
			for (int i = 0; i < 3; i++) {
				w[3 + i * 2] = 1;
				// The package row chosen in menu 41 sets all three slots; the slot colours then
				// give one of the combinations in SmsActivationEnhance.
				w[4 + i * 2] = SmsEnhanceList[shortData[128]][i];
			}
			weaponFullLevel();
			break;
		case 5:
			// 极品武器：+9，满级，瞬移斩+5，魔法+5，并装备
			w = weaponData[shortData[85]];
			w[0] = 1;
			w[9] = 2;
			w[10] = 5;
			w[11] = 8;
			w[12] = 5;
			weaponGet[shortData[85]] = 1;
			weaponRecastFlag[shortData[85]] = 1;
			equipWeapon(shortData[85]);
			weaponFullLevel();
			break;
		}
	}

	/** 装备第 row 行的武器 */
	void equipWeapon(int row) {
		player.weaponIndex = row;
		player.weaponType = weaponData[row][1];
		player.weaponLevel = weaponData[row][2];
		player.weaponQualityType = weaponData[row][11];
		// Activation bonuses depend on the equipped row, so they are recomputed.
		updateActivation();
	}

	/** 当前武器升到满级，开启全部附魔槽 */
	void weaponFullLevel() {
		byte[] w = weaponData[player.weaponIndex];
		w[2] = 4;
		player.weaponLevel = 4;
		for (int i = 0; i < 3; i++) {
			if (w[3 + i * 2] == -1) {
				w[3 + i * 2] = 0;
			}
		}
		updateActivation();
	}

	/** 当前武器三槽的颜色与激活附魔；首次激活时收集它 */
	void updateActivation() {
		byte[] w = weaponData[player.weaponIndex];
		for (int i = 0; i < 3; i++) {
			// Example: red, blue and gold slots give colours 0, 1 and 2, which
			// getActivationEnhanceAttribute turns into 0 * 9 + 1 * 3 + 2 = 5.
			basicEnhanceSign[i] = w[3 + i * 2] > 0 ? getEnhanceColor(w[4 + i * 2]) : -1;
		}
		int old = activationEnhanceType;
		activationEnhanceType = getActivationEnhanceAttribute(basicEnhanceSign);
		if (activationEnhanceType >= 0) {
			activationEnhanceState[activationEnhanceType][0] = 1;
			// The tip is queued only when a different combination becomes active.
			activationTips = activationEnhanceType != old;
		}
		int[] a = activationEnhanceData;
		for (int i = 0; i < a.length; i++) {
			// Only the active combination's value is set; every other entry is 0.
			a[i] = i == activationEnhanceType ? activationValue[i] : 0;
		}
		weaponEff[0] = a[1] + a[26];
		weaponEff[1] = enchant(1) + a[14] + a[26];
		weaponEff[2] = enchant(2);
		// 冰心与神佑提升生命与魔力的上限
		int[][] max = { player.blood, player.magic };
		for (int i = 0; i < 2; i++) {
			// The old bonus is taken off before the new percent is applied, so switching is
			// reversible: a base of 200 with a[26] 10 gives 220, and switching off returns 200.
			// Current values are capped at the new maximum.
			max[i][1] -= player.maxBonus[i];
			player.maxBonus[i] = max[i][1] * (a[26] + (i == 1 ? a[13] : 0)) / 100;
			max[i][1] += player.maxBonus[i];
			max[i][0] = Math.min(max[i][0], max[i][1]);
		}
	}

	/** 当前武器上某一种附魔（编号 / 5）的数值之和 */
	int enchant(int kind) {
		// Enchant ids are grouped five per kind: id 12 is kind 2 and adds 45. Only filled slots
		// count, and two slots of one kind add up.
		byte[] w = weaponData[player.weaponIndex];
		int n = 0;
		for (int i = 0; i < 3; i++) {
			if (w[3 + i * 2] > 0 && w[4 + i * 2] / 5 == kind) {
				n += enchantValue[w[4 + i * 2]];
			}
		}
		return n;
	}

	/** 回复 stat[0]，不超过上限 stat[1] */
	void restore(int[] stat, int n) {
		stat[0] = Math.min(stat[1], stat[0] + n);
	}

	/* ************************* 存档 ************************* */

	int io(int v) throws IOException {
		if (rmsIn != null) {
			// When reading, the argument is ignored and the stored value returned; when writing,
			// it is returned unchanged.
			return rmsIn.readInt();
		}
		rmsOut.writeInt(v);
		return v;
	}

	void io(int[] a) throws IOException {
		// Array lengths are part of the record layout, so changing one changes where every later
		// field is read.
		for (int i = 0; i < a.length; i++) {
			a[i] = io(a[i]);
		}
	}

	void io(byte[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			// Bytes are stored as full ints.
			a[i] = (byte) io(a[i]);
		}
	}

	/**
	 * 写入（save 为真）或读出存档记录 id：同一段代码决定两者的格式
	 */
	void rmsData(boolean save, int id) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// When saving, rmsIn stays null so every io call writes.
			rmsIn = save ? null : new DataInputStream(new ByteArrayInputStream(rms.getRecord(id)));
			rmsOut = new DataOutputStream(bos);
			if (id == 1) {
				gameData();
			} else {
				controlTouchType = io(controlTouchType);
				// Settings are four ints in this order: touch layout, full version, last reward
				// day, streak.
				isFullVersion = io(isFullVersion ? 1 : 0) == 1;
				lastDay = io(lastDay);
				everydayCount = io(everydayCount);
			}
			if (save) {
				rms.setRecord(id, bos.toByteArray(), 0, bos.size());
				// Slot 34 becomes 1 after writing either record; saveSetting corrects it with
				// hasSave.
				shortData[34] = 1;
			}
		} catch (Exception e) {
		}
		rmsIn = null;
	}

	short hasSave() {
		byte[] r = rms.getRecord(1);
		return (short) (r == null || r.length == 0 ? 0 : 1);
	}

	void saveSetting() {
		rmsData(true, 2);
		shortData[34] = hasSave();
	}

	/** 计数与记录（[0] 本次，最后一项为最好或累计）以及游戏时间 */
	int[][] records() {
		// A new outer array each call, but its rows are the live arrays, so writes through it take
		// effect. The first six rows follow CHALLENGE order.
		return new int[][] { ghostSpeedTime, rattrapFrenzyKiller, ghostInterlink, titanPowerAttackCount, perfectionLeastDamage,
				infinityCloisterFloors, MagicKillEnemyNum, NearDeathKillEnemyNum, gameTime };
	}

	void gameData() throws IOException {
		// Position is read first but applied only at the end, after everything gotoRoom depends on
		// is loaded.
		int scene = io(sceneId), room = io(roomId), x = io(player.x), y = io(player.y);
		Player p = player;
		io(p.level);
		io(p.blood);
		io(p.magic);
		io(p.maxBonus);
		io(p.attack);
		io(p.defence);
		io(p.exp);
		io(p.money);
		p.weaponIndex = io(p.weaponIndex);
		p.weaponType = io(p.weaponType);
		p.weaponLevel = io(p.weaponLevel);
		p.weaponQualityType = io(p.weaponQualityType);
		for (int i = 0; i < weaponData.length; i++) {
			io(weaponData[i]);
		}
		io(weaponExp);
		io(weaponGet);
		io(weaponRecastFlag);
		io(goodsCounter);
		io(BusinessmanTool);
		io(eventDone);
		for (int i = 0; i < 40; i++) {
			weaponEnhanceData[i][0] = (short) io(weaponEnhanceData[i][0]);
			if (i < 27) {
				activationEnhanceState[i][0] = (short) io(activationEnhanceState[i][0]);
			}
		}
		for (int i = 0; i < 30; i++) {
			// Each scene's visit array is stored with its length first, and 0 means never entered,
			// loaded back as null.
			int n = io(roomStateAll[i] == null ? 0 : roomStateAll[i].length);
			if (rmsIn != null) {
				roomStateAll[i] = n == 0 ? null : new byte[n];
			}
			if (n > 0) {
				io(roomStateAll[i]);
			}
			missionOpened[i][0] = io(missionOpened[i][0]);
		}
		io(roomOpened);
		io(gameTime);
		for (int i = 0; i < shortRmsData.length; i++) {
			shortRmsData[i] = (short) io(shortRmsData[i]);
		}
		int[][] records = records();
		// The last row, gameTime, is skipped because it was saved whole above.
		for (int i = 0; i < records.length - 1; i++) {
			records[i][records[i].length - 1] = io(records[i][records[i].length - 1]);
		}
		if (rmsIn != null) {
			// sceneId -1 forces the scene file to load, and updateActivation rebuilds derived
			// bonuses; maxBonus was saved, so its removal keeps the loaded maxima right.
			sceneId = -1;
			gotoRoom(scene, room, x, y);
			updateActivation();
			activationTips = false;
		}
	}

	void drawGame() {
		if (menuState[0] == 20) {
			canvas.drawIllustratorCaption(image_role_all, gameEffect, allString[4], 10, 320, 100);
			canvas.drawPrefaceString();
			return;
		}
		int cx = worldCameraCoord[0], cy = worldCameraCoord[1];
		// Layers go background, props, enemies, player, status bar, names, event or finger, then
		// the overlay for the current menu state.
		canvas.drawBackground(mapModule[1][0], imgTile, cx, cy, mapModule[2], null, 0, 20, 640, 324);
		for (int i = 0; i < prop.length; i++) {
			canvas.actorPaint(prop[i], image_role_all, cx, cy);
		}
		for (int i = 0; i < enemy.length; i++) {
			canvas.actorPaint(enemy[i], image_role_all, cx, cy);
		}
		canvas.actorPaint(player, image_role_all, cx, cy);
		canvas.drawStateBar(image_role_all, effect, player, (short) 0, (short) 0, bossRoom, bossRoomState, 0, null, allString);
		// The scene name takes priority over the door name.
		if (shortData[87] >= 0 && shortData[87] <= 2) {
			canvas.drawSceneName(menuState[0] == 0, sceneId, allString[1][0]);
		} else if (doorIndex >= 0) {
			canvas.drawDoorName(mapModule[3][doorIndex][4], allString[1][0]);
		}
		if (shortData[44] == 1) {
			canvas.drawEvent(gameEffect, menuEffect, 0, 0, 0, (short) (eventTime > 6 ? 1 : 0), (short) 0, eventId[0], eventData, allString, image_role_all);
		} else if (isDrawFinger) {
			controlActorEffPaint(effect.effData[19], 0, 0, 31);
		}
		if (menuState[0] == 2) {
			canvas.drawMenuPause(image_role_all, effect, pauseOrder, buttonState[0][0]);
		} else if (menuState[0] == 14) {
			canvas.drawMenuSecondary(image_role_all);
		} else if (menuState[0] == 23) {
			canvas.drawMenuLevelUp(image_role_all, effect, player);
		} else if (menuState[0] == 24) {
			canvas.drawMenuWeaponLevelUp(image_role_all, effect, oldWeaponLevel, player, allString[1][0]);
		} else if (menuState[0] == 26) {
			canvas.drawMenuGameOver(image_role_all, menuType);
		} else if (menuState[0] == 46) {
			canvas.drawEveryday();
		} else if (menuState[0] == 31) {
			canvas.drawMenuBossTips(image_role_all, effect, bossTips, bossDrop(bossTips));
		} else if (menuState[0] == 33) {
			canvas.drawTimeResult(image_role_all, effect, 0, killBossTime, timeResult);
		} else if (menuState[0] == 32) {
			canvas.drawMenuDareTips(image_role_all, effect);
		} else if (menuState[0] == 34) {
			canvas.drawMenuDareSuccessTips(image_role_all, effect);
		} else if (menuState[0] == 27) {
			canvas.drawActivationEnhanceTips(image_role_all, gameEffect, weaponData);
		} else if (menuState[0] == 25) {
			canvas.drawMenuSaver(image_role_all, effect, menuType, null);
		} else if (menuState[0] == 13) {
			// Minimap position adds the room's grid cell (320 by 360 pixels) to the player
			// position: cell (2,1) with player (100,40) gives (740,400), which maps back to cell
			// (2,1).
			int px = roomInfo[roomId * 5 + 1] * 320 + player.x, py = roomInfo[roomId * 5 + 2] * 360 + player.y;
			canvas.drawMenuMap(image_role_all, 0, effect, roomInfo, doorsInfo, roomState, mapSize, px, py, px / 320, py / 360, null, null, 0);
		}
	}

	/* ************************* 绘制 ************************* */

	public void buildGraphics() {
		switch (gameState[0]) {
		case 0:
			canvas.drawValidate(image_role_all);
			break;
		case 1:
			// The logo drawing switches at frame 15 of count[0].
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
		case 7:
			drawGame();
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
		case 45:
			canvas.drawMenuSms(image_role_all, smsType, sendState, needNumber, effect, smsString);
			break;
		case 11:
			drawTabMenu();
			break;
		case 12:
			if (menuTable == 0) {
				canvas.drawBusinessmanShop(image_role_all, effect, menuType, goodsCounter, BusinessmanShopOrder, menuLevel[0], buttonState[0], player, allString[1][0]);
			} else {
				canvas.drawBusinessmanSale(image_role_all, effect, menuType, goodsCounter, BusinessmanGoodsOrder, weaponOrder, BusinessmanSaleOrder, weaponMagic, weaponData, menuLevel[1], buttonState[1], player, allString[1][0]);
			}
			break;
		case 28:
			canvas.drawMenuWeaponEnhance(image_role_all, weaponData, weaponColor, WeaponEnhanceOrder, effect, weaponEnhanceData, menuLevel[0], menuType, buttonState[0], player, allString[1][0]);
			break;
		case 40:
			canvas.drawMenuNoteShop(image_role_all, effect, null, canvas.MenuNoteIndex);
			break;
		case 41:
			canvas.drawMenuSmsEnhance(image_role_all, SmsEnhanceList, effect, player, buttonState[menuTable][menuLevel[menuTable]]);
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
		// Mode 2 draws in screen coordinates; any other mode subtracts the camera.
		if (effData[11] == 2) {
			canvas.drawEffect(effData, x, y, 1, image_role_all, 0, 0);
		} else {
			canvas.drawEffect(effData, x, y, 1, image_role_all, worldCameraCoord[0], worldCameraCoord[1]);
		}
		short[][] act = Actor.resoure[effData[0]].actionData[effData[1]];
		// [3] counts ticks until the frame's duration act[frame][0], then [2] moves on, wrapping
		// to 0 after the last frame.
		if (++effData[3] >= act[effData[2]][0]) {
			effData[3] = 0;
			effData[2] = (effData[2] + 1) % act.length;
		}
	}

	/* 武器：每种武器一行，行号即武器类型 */
	/** 列：0 已拥有，1 类型，2 等级 1..4，3/5/7 附魔槽（-1 未开启，0 空，1 已附魔），4/6/8 附魔编号，9 武器技，10 武器技等级，11 品质，12 魔法等级 */
	public byte[][] weaponData = new byte[10][13];
	/**
	 * Per weapon row; addExp carries overflow into the next level.
	 */
	public int[] weaponExp = new int[10];
	/**
	 * Base attack per row, which weaponLevelAttack reads by row, not by type.
	 */
	public int[] weaponAttack = { 60, 80, 100, 130, 160, 200, 240, 290, 340, 420 };
	/**
	 * Per-type growth: row 0 at quality 0 goes 60, 90, 135, 202 over levels 1 to 4.
	 */
	public int[] weaponLevelUpAttack = { 30, 30, 31, 31, 32, 32, 33, 33, 34, 35 };
	/** [0][品质] 暴击倍率 %，[1][品质] 成长系数 */
	public int[][] weaponQualityData = { { 100, 110, 120, 130, 140, 150, 160, 170, 180, 190 },
			{ 100, 102, 104, 106, 108, 110, 112, 114, 116, 118 } };
	/** [类型] 基础攻击，暴击率 % */
	public int[][] weaponTypeData = { { 60, 5 }, { 80, 6 }, { 100, 7 }, { 130, 8 }, { 160, 9 }, { 200, 10 },
			{ 240, 11 }, { 290, 12 }, { 340, 14 }, { 420, 16 } };
	/** [类型][0] 魔法技 0..2，-1 无 */
	public byte[][] weaponMagic = { { -1 }, { 0 }, { -1 }, { 1 }, { 0 }, { 2 }, { 1 }, { 2 }, { 0 }, { 2 } };
	/** 1 为已重铸（可用），0 为堕落武器 */
	public int[] weaponRecastFlag = { 1, 1, 1, 1, 0, 1, 1, 0, 1, 1 };
	/** 各类武器的武器技，-1 无 */
	byte[] weaponSkillId = { -1, -1, 0, -1, 1, -1, 2, 0, 1, 2 };
	/**
	 * Rows 4 and 7 start fallen (weaponRecastFlag 0) and cost 3000 and 8000 to recast.
	 */
	public int[] weaponRecastSpend = { 0, 0, 0, 0, 3000, 0, 0, 8000, 0, 0 };
	/**
	 * Set once a row is ever owned; getWeaponGet counts it.
	 */
	public int[] weaponGet = new int[10];
	public int[] weaponIcoFrameOrder = { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109 };
	/**
	 * The weapon's name colour is looked up here, and its position sets the enhance price and
	 * weaponFullLevelMoney.
	 */
	public int[] weaponColor = { 0xffffff, 0x65d86d, 0x3db4eb, 0xb25ff9, 0xff6600 };
	/**
	 * Indexed by colour position: the third colour costs 3000.
	 */
	public int[] weaponFullLevelMoney = { 1000, 2000, 3000, 5000, 8000 };
	/**
	 * Captured by addExp before weapon levels are added, for the level-up screen.
	 */
	int oldWeaponAttack;

	/* 附魔：0..39 普通附魔，激活附魔 0..26 由三槽颜色组合而成 */
	public int[] enhanceIcoFrameOrder = new int[40];
	public byte[] WeaponEnhanceOrder = new byte[40];
	/** 附魔与成就目录：0..39 附魔，40.. 激活附魔 */
	public byte[] EnhanceOrder = new byte[67];
	/** [附魔编号][0] 1 为已解锁 */
	public short[][] weaponEnhanceData = new short[40][1];
	/**
	 * [0] becomes 1 once a combination is first activated; getActivationEnhanceOpened counts them
	 * for checkEnhance.
	 */
	public short[][] activationEnhanceState = new short[27][1];
	/** 当前激活附魔的数值，其余为 0 */
	public int[] activationEnhanceData = new int[27];
	/** 附魔 0..39 的数值，与附魔页的效果文字相同 */
	int[] enchantValue = { 10, 20, 35, 50, 80, 10, 20, 30, 45, 70, 15, 30, 45, 60, 100, 3, 5, 8, 12, 20, 5, 10, 15, 20, 30, 5, 10,
			15, 20, 40, 10, 20, 30, 50, 100, 10, 20, 30, 50, 100 };
	/** 激活附魔 0..26 的数值，单位见字符串表 [1][0][2] */
	int[] activationValue = { 50, 20, 50, 20, 30, 5, 50, 20, 50, 50, 30, 20, 5, 20, 20, 5, 2, 20, 10, 30, 20, 10, 20, 50, 10, 50, 10 };
	/**
	 * -1 when any slot is empty.
	 */
	public int activationEnhanceType = -1;
	/**
	 * Colour per slot, -1 for an empty or closed slot.
	 */
	public int[] basicEnhanceSign = { -1, -1, -1 };
	/** 附魔套餐：三个附魔的颜色组合出 SmsActivationEnhance 的激活附魔 */
	public byte[][] SmsEnhanceList = { { 4, 9, 14 }, { 3, 33, 23 }, { 18, 8, 13 }, { 19, 24, 9 }, { 34, 4, 14 } };
	/**
	 * Each package matches its row: {4,9,14} are all red, giving 0; {3,33,23} are red, gold, blue,
	 * giving 7.
	 */
	public byte[] SmsActivationEnhance = { 0, 7, 9, 12, 18 };
	/**
	 * True while menu 41 shows the warning about replacing enchants.
	 */
	public boolean hasFumo;

	/* 物品：商人出售的，出售页的物品部分与全部（物品后接武器行） */
	byte[] BusinessmanShopOrder = { 3, 4, 5, 16, 17, 18, 19, 20, 21, 22, 27, 28, 29, 7, 8 };
	byte[] BusinessmanGoodsOrder = new byte[0];
	byte[] BusinessmanSaleOrder = new byte[0];
	/** 从商人或附魔界面返回的状态；激活附魔待提示 */
	int[] shopReturn = new int[2];
	boolean activationTips;
	/**
	 * Indexed by item id: 3 portable shop, 4 raises the carry limit, 16 to 18 blood potions, 19
	 * magic potion, 20 free magic, 21 revive, 22 return scroll, 27 to 29 enhancement items.
	 */
	public int[] goodsCounter = new int[65];
	public int[] goodsIcoFrameOrder = new int[65];
	public int[] BusinessmanTool = new int[65];
	{
		// Every entry in the shop list starts flagged.
		for (int i = 0; i < BusinessmanShopOrder.length; i++) {
			BusinessmanTool[BusinessmanShopOrder[i]] = 1;
		}
	}

	/* 菜单表：0 状态，1 武器，2 物品，3 收集，4 附魔，5 系统 */
	/** 物品页列出的物品，武器页列出的已拥有武器 */
	byte[] goodsOrder = { 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28, 29, 30, 31, 32 };
	/**
	 * Rebuilt by openTabMenu from the owned rows.
	 */
	byte[] weaponOrder = { 0 };
	/** 武器伤害、魔法伤害、濒死加成（百分比） */
	int[] weaponEff = new int[3];
	public byte[] MenuGameSystemOrder = { 20, 21, 22, 25, 24, 23 };
	/**
	 * Identity order filled by the initializer below.
	 */
	public byte[] CollectOrder = new byte[17];

	/* 统计与记录：[0] 本次，[1] 最好 */
	public int[] MagicKillEnemyNum = new int[1];
	public int[] NearDeathKillEnemyNum = new int[1];
	/**
	 * Set on entering a scene; getMissionOpened counts it.
	 */
	public int[][] missionOpened = new int[30][1];
	/**
	 * Percent of rooms visited per scene.
	 */
	public int[] roomOpened = new int[30];
	public int[] ghostSpeedTime = new int[2];
	public int[] rattrapFrenzyKiller = new int[2];
	public int[] ghostInterlink = new int[2];
	public int[] titanPowerAttackCount = new int[2];
	public int[] perfectionLeastDamage = new int[2];
	public int[] infinityCloisterFloors = new int[2];
	public int[] tipsCount = new int[2];
	/**
	 * Frames since the timed boss room was entered; updateFight counts while shortData[22] is 0 or
	 * more.
	 */
	public int killBossTime;

	/* 事件与提示 */
	/** [事件][1] 种类，[2] 字符串编号；种类 -1 为无 */
	public short[][] eventData = new short[236][3];
	/**
	 * Only [0] is used, holding the running event.
	 */
	public int[] eventId = new int[2];
	/** 已完成的事件，站着的事件格，事件开始后的帧数 */
	byte[] eventDone = new byte[236];
	/**
	 * Index of the roomEvent box the player is in, -1 for none.
	 */
	int eventInBox = -1;
	/**
	 * Frames since the event started; updateEvent ignores presses until it passes 6.
	 */
	int eventTime;
	/** 对话种类 1..6, 0xf 所用的字符串表 */
	byte[] dialogTable = { 0, 2, 5, 6, 7, 8, 9, 0, 0, 0, 0, 0, 0, 0, 0, 3 };
	public boolean isTeachLetterInScreen, isDrawFinger;
	public int effFingerIndex = -1;
	public boolean isCheckMap, isClosed, isEveryday, isFullBlood, booSaveNeedMoney;
	public boolean isBizInArea, isFumoInArea, isJipinInArea;
	public int saveNeedMoney;
	/** 每日奖励的连续天数 1..3，领取后为下一天的 */
	public int everydayCount = 1;

	{
		// 剧情 1，对话 2..8，提示 14，教学 18..28，激活附魔 53..79，得到武器 189..198，询问 201 202 235
		short[][] kinds = { { 1, 8, 0 }, { 2, 1, 0 }, { 3, 2, 0 }, { 4, 3, 0 }, { 5, 4, 0 }, { 6, 5, 0 }, { 7, 6, 0 },
				{ 8, 0xf, 0 }, { 14, 0x10, 0 }, { 201, 9, 0 }, { 202, 9, 0 }, { 235, 9, 0 } };
		for (int i = 0; i < 236; i++) {
			// Defaults: 18 to 28 tutorial (kind 0), 53 to 79 kind 8, 189 to 198 questions (kind
			// 9), the rest -1; string id equals the event id.
			eventData[i][1] = (short) (i >= 18 && i <= 28 ? 0 : i >= 53 && i <= 79 ? 8 : i >= 189 && i <= 198 ? 9 : -1);
			eventData[i][2] = (short) i;
		}
		for (int i = 0; i < kinds.length; i++) {
			// Whole rows are replaced, so these events use string id 0; event 8 is kind 15 and
			// reads dialogTable[15], table 3.
			eventData[kinds[i][0]] = kinds[i];
		}
		// One loop fills tables of lengths 67, 65, 40 and 17.
		for (int i = 0; i < 67; i++) {
			if (i < 40) {
				enhanceIcoFrameOrder[i] = 120 + i;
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

	/**
	 * 附魔的获得条件，见字符串表 [1][0][9]：达成时解锁
	 */
	void checkEnhance() {
		// Stores total attack into attack[1] as it goes. Index i in ok is enchant id i, and an
		// unlock is kept once set.
		int atk = player.attack[1] = player.attack[0] + getWeaponAttack(), act = getActivationEnhanceOpened(), m = getMissionOpened();
		int hour = gameTime[0], money = player.money[0], lv = player.level[0], mk = MagicKillEnemyNum[0], nk = NearDeathKillEnemyNum[0];
		boolean[] ok = { true, atk >= 300, atk >= 600, atk >= 1000, rattrapFrenzyKiller[1] >= 1000,
				true, mk >= 200, mk >= 500, mk >= 1000, fastKill(8),
				nk >= 100, nk >= 200, nk >= 500, fastKill(7), titanPowerAttackCount[1] > 0 && titanPowerAttackCount[1] <= 100,
				true, m >= 30, m >= 60, m >= 100, ghostSpeedTime[1] > 0 && ghostSpeedTime[1] <= 1250,
				act >= 3, act >= 6, act >= 10, fastKill(6), ghostInterlink[1] >= 1000,
				true, lv >= 20, lv >= 40, lv >= 60, perfectionLeastDamage[1] >= 0 && perfectionLeastDamage[1] <= 500,
				true, hour >= 2, hour >= 5, hour >= 10, fastKill(9),
				money >= 10000, money >= 50000, money >= 100000, weaponData[9][0] == 1 && weaponData[9][11] >= 8,
				infinityCloisterFloors[1] >= 100 };
		for (int i = 0; i < 40; i++) {
			if (ok[i]) {
				weaponEnhanceData[i][0] = 1;
			}
		}
	}

	/** 限时头目的最快击杀记录在 30 秒内 */
	boolean fastKill(int record) {
		// fastKill(6) to (9) read the best kill times of boss types 24 to 27.
		return shortRmsData[record] > 0 && shortRmsData[record] <= 375;
	}

	/** 附魔颜色：0 红，1 蓝，2 金 */
	public int getEnhanceColor(int enhanceId) {
		// Ids 0 to 14 are red, 15 to 29 blue and 30 to 39 gold.
		return enhanceId / 15 < 2 ? enhanceId / 15 : 2;
	}

	/** 三槽都有附魔时，颜色组合即激活附魔编号，否则 -1 */
	public int getActivationEnhanceAttribute(int[] colors) {
		if (colors[0] < 0 || colors[1] < 0 || colors[2] < 0) {
			return -1;
		}
		// Colours act as base-3 digits, giving 27 combinations numbered 0 to 26.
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
		int attack = weaponAttack[row];
		for (int i = 1; i < level; i++) {
			// Each level multiplies by the type's growth and the quality growth over 2000: 60 * 30
			// * 100 / 2000 = 90.
			attack = attack * weaponLevelUpAttack[type] * weaponQualityData[1][weaponData[row][11]] / 2000;
		}
		return attack;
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
		// Type 0 at level 1 needs 100; type 9 at level 3 needs 1650.
		return (weaponType + 2) * weaponLevel * 50;
	}

	public int getWeaponEnhancePrice(int weaponLevel, int weaponNameRGB, int enhanceId) {
		// Example: colour position 1, a blue enchant and weapon level 2 give 2 * 2 * 500 / 2 =
		// 1000; higher weapon levels make it cheaper.
		return (isIntegerInArray(weaponNameRGB, weaponColor) + 1) * (getEnhanceColor(enhanceId) + 1) * 500 / weaponLevel;
	}

	/** 已解锁附魔的百分比 */
	public int getWeaponEnhanceState() {
		int n = 0;
		for (int i = 0; i < weaponEnhanceData.length; i++) {
			n += weaponEnhanceData[i][0];
		}
		// 40 enchants: 10 unlocked gives 25.
		return n * 100 / weaponEnhanceData.length;
	}

	/** 已获得武器的百分比 */
	public int getWeaponGet() {
		int n = 0;
		for (int i = 0; i < weaponGet.length; i++) {
			n += weaponGet[i] > 0 ? 1 : 0;
		}
		// Ten rows, 10 percent each.
		return n * 100 / weaponGet.length;
	}

	/** 已开启关卡的百分比 */
	public int getMissionOpened() {
		int n = 0;
		for (int i = 0; i < missionOpened.length; i++) {
			n += missionOpened[i][0] > 0 ? 1 : 0;
		}
		// 30 scenes: 9 entered gives 30.
		return n * 100 / missionOpened.length;
	}

	/** 各场景探索度之和 */
	public int getRoomOpened() {
		int n = 0;
		for (int i = 0; i < roomOpened.length; i++) {
			n += roomOpened[i];
		}
		// Sum of per-scene percentages, so up to 3000.
		return n;
	}

	/** 物品单价 */
	int goodsPrice(int goodsId) {
		// Weapons cost 20 times their type's base attack (1200 for id 6), ids below 6 cost 5000,
		// others (id % 8 + 1) * 100, so 16 costs 100 and 21 costs 600.
		if (goodsId >= 6 && goodsId <= 15) {
			return weaponTypeData[goodsId - 6][0] * 20;
		}
		return goodsId < 6 ? 5000 : (goodsId % 8 + 1) * 100;
	}

	public int needMoney(int goodsId, int count) {
		return goodsPrice(goodsId) * count;
	}

	public int saleMoney(int isWeapon, byte type, int count) {
		// A weapon sells for 5 times its attack at its current level; items for half price each,
		// so item 16 gives 50.
		return isWeapon == 1 ? weaponLevelAttack(type, weaponData[type][2]) * 5 : goodsPrice(type) / 2 * count;
	}

	/** 自动使用的生命药水，无则 -1 */
	public int allowUseBlood() {
		// The cheapest potion held is used first.
		for (int i = 16; i <= 18; i++) {
			if (goodsCounter[i] > 0) {
				return i;
			}
		}
		return -1;
	}

	public int allowUseMagic() {
		// Checks the magic potion, then the free-magic item.
		for (int i = 19; i <= 20; i++) {
			if (goodsCounter[i] > 0) {
				return i;
			}
		}
		return -1;
	}

}
