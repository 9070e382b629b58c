package main;

import tool.AllControl;
import tool.Control;
import tool.GameInertia;
import tool.Sound;
import tool.SoundManage;
import tool.Util;

/**
 * The game's state machine. GameCanvas.run is the loop: every frame it calls
 * initOncePoolMusic, controls, upDate (or countUpdate while upDatePause), soundUpdate, then
 * paints what this class holds. All input goes through controls.
 */
public class GameLogic implements GameData {

	/**********objects**********/
	GameCanvas canvas;
	GameRoleManage role;
	GameMap map;
	GameScriptManage script;
	GameItem item;
	Sound sound;
	SoundManage soundManage;
	GameInertia interfaceInertia;

	/**********loop and states**********/
	/** Frame counter; wraps to 0, so counter % n never goes negative. */
	int counter;
	/**
	 * 0, 1 logos; 3 menu back, 4 menu "press", 5 menu; 6 loading; 7 interface; 8 mode choice;
	 * 9 arena door; 10 shop; 11 purchase; 12 fight; 13-15 fight hints; 16 KO; 17 fight shop;
	 * 18 ending text; 19 mission intro; 20 script; 21 achievements.
	 */
	byte gameState;
	boolean upDatePause;
	/** Loading bar, 0..65. Also the frame count of the logos. */
	int timer;
	/**
	 * What loading (state 6) leads to: 0 the script scriptEvent, 1 the game after the opening
	 * script, 2 a fight room (currentMission, currentRoom), 3 back to the interface.
	 */
	byte loadIndex;
	/** Set to 2 by the callers that go back with loadIndex 3; the interface type to open. */
	byte goToMenuType;
	/** 1 once the opening script has been seen. */
	byte teSuScript;
	boolean closeMissionDir;
	/** The script that loadIndex 0 loads. */
	private byte scriptEvent;

	/**********player**********/
	/** [0] level, [1] experience. */
	int[] playerInfo;
	/** 0 the hero, 1 the hidden hero. */
	byte currentPlayerType;
	byte npcID, npcWeaponType, secondPlayerBuy;
	/** The owned motorbike, -1 for none. */
	byte playerMotoBike;
	boolean isByMotoBike;
	/** The player's blows add 0 to this much to his attack. */
	int addRandomAttack = 5;

	/**********weapons**********/
	byte weapon1, weapon2, currentWeapon;
	/**
	 * One row per weapon id (the hub's table, newWeaponInfo): id / 4 is its model and image
	 * (/actors/weapon/model.png), id % 4 its grade +0..+3.
	 */
	int[][] weaponInfo = newWeaponInfo();
	/** Frames of the forge's progress bar. */
	int WeaponUPLoop = 20, currentWeaponUPLoop;

	/**********skills**********/
	/** Learned level of each skill; 9 is the helicopter. */
	byte[] currentSkillBuffer;
	byte currentWGUpIndex;
	boolean isHandTishi;

	/**********missions and fights**********/
	/** 0 adventure, 1 arena. */
	byte currentGameMode;
	byte currentMission, nextMission, currentRoom, nextRoom;
	/** Per mission: 0 locked, 1 open, 2 cleared. */
	byte[] missions;
	/** Stars won on each mission. */
	private byte[] missionStars;
	/** Per arena card: 0 locked, 1 open, 2 cleared, 3 being unlocked. */
	byte[] infinitudeMissions;
	/** Per achievement: 0 not reached, 1 just reached, other reached. */
	byte[] praises;
	byte currentCommonMissionNew = -1, currentCanChoiceMissionIndex = -1;
	int currentChoiceMissionNum;
	byte[] currentChoiceMissionLoop;
	byte currentChoiceMissionAttackLevel, currentChoiceMissionDefendLevel;
	/** 0 is a rule (fog, time limit); -1 none. */
	byte currentMissionLimitName = -1, currentMissionLimitWinType = -1, currentMissionLimitLossType = -1;
	int missionResultLimitTime, missionResultLimitCurrentTime;
	boolean isMissionOver, isMissionAgoOver, isFightResultTime;
	byte roundState;
	/** Which ending text state 18 shows: 1 or 2. */
	byte winGameType;
	int roundLoop, fightResultTime;
	int[] currentRunMissionInfo = new int[4];

	/**********fight**********/
	/** Levels the player gained in the mission, shown on its result. */
	int missionLevelUp;
	/** The mission was lost (the player fell, the time ran out); its result (state 16) says so. */
	boolean isMissionFail;
	/**
	 * The hub page that an NPC's touch opened over the fight, by the NPC's kind (0 the weapon
	 * smith, 2 the helicopter's); -1 none. The hub goes back to state 12.
	 */
	byte npcPage = -1;
	/** A mission is being played: its rooms keep the player's life, its lessons and its time. */
	private boolean isFightRun;
	/** Frames played in the mission, the level it began at, its rooms cleared (one bit each). */
	private int fightTime, fightStartLevel, roomsClear;
	/** Enemies come into the room so far. */
	private int roomEnemyNum;
	/** The room the player comes from: he enters on its side. */
	private byte lastRoom;
	/** The lesson waits for a touch, and the fight with it; the lesson's frames; the money it waits on. */
	private boolean teachWaitTouch;
	private int teachLoop, teachMoney;
	/** The motorbike and the helicopter are lent by the lessons of mission 0's room 3. */
	private boolean teachLentMoto, teachLentCopter;
	/**
	 * The rooms of a mission: {map type, an enemy's name, another's, enemies in all, enemies at
	 * once}; a mission has as many as its missionBoss row.
	 */
	private final byte[][] roomInfo = {{12, 43, 43, 3, 3}, {13, 43, 32, 4, 2}, {0, 43, 32, 5, 3},
			{12, 43, 32, 6, 3}, {13, 43, 43, 2, 2}, {0, 43, 32, 4, 2}, {12, 43, 43, 3, 2}};
	/**
	 * Per mission (6..11 play 0..5 again): the boss of each of its rooms, -1 none, as
	 * canvas.getEnemyDialog lists them; the last room's is the one the mission is won on.
	 */
	private final byte[][] missionBoss = {{-1, -1, -1, -1, 46, 30}, {-1, -1, -1, -1, -1, -1, 42},
			{-1, -1, -1, -1, -1, -1, 31}, {-1, -1, -1, -1, -1, -1, 39}, {-1, -1, -1, -1, -1, -1, 50},
			{-1, -1, -1, -1, -1, -1, 45}};
	/** Per mission: the script (GameScriptManage.getEvents) its first clear plays before the hub, 0 none. */
	private final byte[] missionScript = {0, 1, 0, 2, 3, 0};
	/**
	 * Per mission: {rule (0 fog and poison), win type (0: won when the time runs out, in one room
	 * of endless enemies), loss type (0: lost when it runs out), the time in tenths as drawRound
	 * counts it}; -1 none. Missions 6..11 play 0..5 again, stronger; 11 is held out in one room, where
	 * 5 ends on its boss.
	 */
	private final short[][] missionRule = {{-1, -1, -1, 0}, {-1, -1, 0, 1500}, {0, -1, -1, 0}, {-1, -1, 0, 1200},
			{-1, -1, -1, 0}, {-1, -1, -1, 0}, {-1, -1, -1, 0}, {-1, -1, 0, 1500}, {0, -1, -1, 0},
			{-1, -1, 0, 1200}, {-1, -1, -1, 0}, {-1, 0, -1, 600}};
	/** Per use type of a fight skill (豪一闪, 翔龙闪, 爆龙魄, 飞剑, the bike, the helicopter): its skill, anger, cooldown. */
	private final byte[] skillOfUse = {1, 2, 3, 8, -1, 9};
	private final short[] skillUseDander = {30, 40, 60, 80, 0, 100};
	private final short[] skillUseCD = {60, 80, 120, 150, 0, 300};

	/**********menus and interface**********/
	/**
	 * The menu lists of word ids (/menu/word/0.png cells): 0 new game, 1 continue, 2 sound on,
	 * 3 sound off, 4 quit. List 1 is shown when a save exists.
	 */
	byte[][] menuType;
	byte currentMenuType, menuIndex;
	/** 0 none, 1 quit?, 2 new game over a save? */
	byte menuCueFrameType;
	/** Menu flames: {active, fireActions row, x, y, step, frames left}. */
	int[][] menuFire;
	byte interfaceType, interfaceCurrentTitle, interfaceCurrentTitleState, interfaceCurrentStateIndex, interfaceCueFrameType;
	byte[] interfaceTitleState;
	String interfaceDir;
	int interfaceDirLoop, interfaceDirLoop2;

	/**********teaching**********/
	boolean isTeaching, isShowTeachStr;
	byte currentTeach, currentTeachPiece, currentTeachStrIndex;

	/**********purchases and money**********/
	/**
	 * The payment dialog (state 11): 0 the price, 1 pay?, 2 waiting for the billing, 3 failed (try
	 * again?), 4 paid. smsDrawState is painted under it.
	 */
	byte smsState, smsDrawState;
	/** Per purchase (canvas.smsTypeDir): 0 not bought. */
	byte[] smsOpenState;
	/** Price in yuan of each purchase. */
	int[] smsTypeMoney = {6, 2, 4, 8, 2, 4, 6, 6, 6, 4, 8, 4, 2};
	/** The shop's pages: [page][row][column] = purchase; currentAllSmsPage their layouts. */
	byte[][][] currentAllSmsPageInfo;
	byte[] currentAllSmsPage;
	byte currentSmsPage;
	/** The chosen row and column of the page shown. */
	byte currentSmsPageIndexX, currentSmsPageIndexY, currentSmsCueFrameType;
	/**
	 * The state under the shop, the one it returns to, and why it opened: 0 the shop, 1 the
	 * player's death (the revive), 2 not enough money.
	 */
	byte drawSmsShowGameState, returnSmsShowGameState, goSmsShowReason;
	/** The revive (purchase 12) was paid in this death. */
	boolean currentIsBuyReLife;
	int money, medal;

	/**********save**********/
	private final String saveName = "gameSave";
	/**
	 * Records: 1 a save exists, 2 playerInfo, 3 money, 4 medal, 5 weapon, 6 missions, 7 arena
	 * cards, 8 achievements, 9 skills, 10 purchases, 11 sound {music, effects}, 12 {teSuScript,
	 * currentPlayerType, playerMotoBike, secondPlayerBuy, npcWeaponType}, 13 mission stars.
	 */
	private final byte saveRecords = 13;
	private boolean hasSave;
	private boolean isInitPoolMusic;

	/**********touch areas (menu, 800x480)**********/
	private final int[] menuLeftArea = {190, 369, 110, 80};
	private final int[] menuRightArea = {500, 369, 110, 80};
	private final int[] menuWordArea = {310, 369, 180, 80};

	GameLogic(GameCanvas canvas) {
		this.canvas = canvas;
		map = new GameMap(this);
		script = new GameScriptManage(this);
		item = new GameItem(this);
		role = new GameRoleManage(this);
		sound = new Sound();
		soundManage = new SoundManage();
		interfaceInertia = new GameInertia();
	}

	/**
	 * Called once, before the canvas thread starts: the saved game is read and the first logo
	 * shows.
	 */
	void start() {
		sound.isOpen = true;
		soundManage.isOpen = true;
		initGameData();
		loadGame();
		menuType = new byte[][] {{0, 2, 4}, {1, 0, 2, 4}};
		setMenuSoundWord();
		canvas.createStartGameImage();
		canvas.createLogoImage();
		gameState = 0;
		timer = 0;
	}

	/**
	 * The progress of a new game.
	 */
	private void initGameData() {
		playerInfo = new int[] {1, 0};
		money = 0;
		medal = 0;
		currentWeapon = 0;
		weapon1 = 0;
		weapon2 = 0;
		missions = new byte[12];
		missions[0] = 1;
		missionStars = new byte[missions.length];
		infinitudeMissions = new byte[10];
		infinitudeMissions[0] = 1;
		praises = new byte[10];
		currentSkillBuffer = new byte[10];
		smsOpenState = new byte[13];
		teSuScript = 0;
		currentPlayerType = 0;
		playerMotoBike = -1;
		secondPlayerBuy = 0;
		npcWeaponType = 0;
		currentGameMode = 0;
		currentMission = 0;
		currentRoom = 0;
	}

	/**
	 * Leaves gameState for state: the images of the state entered come first, then the state
	 * changes and the images of the state left go, so that a paint from the view's own thread
	 * never meets a state whose images are gone.
	 */
	void changeGameState(byte state) {
		byte left = gameState;
		// back in the hub or the menu, a fight that is over ends its player and releases its images
		if (!isFightRun && role.player != null && (state == 3 || state == 7)) {
			role.player = null;
			canvas.cleanGearBackImage();
			canvas.cleanPlayerImage();
			canvas.cleanPoisoningBuffer();
			canvas.cleanRoleBossTiShi();
			canvas.cleanSpecialDead();
			canvas.cleanCurrentMissionNameImage();
		}
		switch (state) {
		case 0:
		case 1:
			canvas.createLogoImage();
			break;
		case 3:
		case 4:
		case 5:
			canvas.createMenuImage((byte) 0);
			canvas.createMenuImage((byte) 1);
			canvas.createMenuImage((byte) 2);
			if (menuFire == null) {
				initMenuFire();
			}
			if (state == 3) {
				canvas.setJianBian((byte) 0);
			}
			break;
		case 6:
			// a game that was played is saved whenever it loads what comes next
			if (gameState >= 7) {
				saveGame();
			}
			canvas.setLoadTiShi();
			canvas.cleanLoadWeaponImage();
			break;
		case 7:
			// the arena cards' titles and the weapon page's pictures
			canvas.createChoiceModeImage();
			canvas.createPlayerImage();
			for (byte i = 0; i < 8; i++) {
				canvas.createGameInterfaceImage(i);
			}
			break;
		case 12:
			for (byte i = 0; i < 6; i++) {
				canvas.createFightImages(i);
			}
			canvas.createPlayerImage();
			canvas.initDamageInfo();
			canvas.initEffectInfo();
			break;
		case 10:
		case 11:
		case 17:
			createSmsImages();
			break;
		case 18:
			canvas.setJianBian((byte) 2);
			break;
		}
		gameState = state;
		timer = 0;
		switch (left) {
		case 0:
		case 1:
			if (state != 0 && state != 1) {
				canvas.cleanLogoImage();
			}
			break;
		case 3:
		case 4:
		case 5:
			if (state < 3 || state > 5) {
				canvas.cleanMenuImage();
				menuFire = null;
			}
			break;
		case 6:
			canvas.cleanLoadWeaponImage();
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 19:
			if (state == 6 || state == 18) {
				canvas.cleanFightImages();
			}
			break;
		case 20:
			// the script has released its own images (GameScriptManage.exitEvent)
			map.cleanImage();
			break;
		}
	}

	/**
	 * Loads script event (state 6), then plays it (state 20).
	 */
	void goToGameScript(byte event) {
		scriptEvent = event;
		loadIndex = 0;
		changeGameState((byte) 6);
	}

	/**
	 * One frame of the game.
	 */
	void upDate() {
		countUpdate();
		if (gameState != 20) {
			// the script runs its own fades
			canvas.jianBianScreenUpdate();
		}
		switch (gameState) {
		case 0:
			if (++timer >= 20) {
				changeGameState((byte) 1);
			}
			break;
		case 1:
			if (++timer >= 20) {
				changeGameState((byte) 3);
			}
			break;
		case 3:
			menuFireUpdate();
			if (!canvas.isJianBian) {
				changeGameState((byte) 4);
			}
			break;
		case 4:
		case 5:
			menuFireUpdate();
			break;
		case 6:
			loadUpdate();
			break;
		case 7:
		case 9:
			hubUpdate();
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 19:
			fightUpdate();
			break;
		case 20:
			script.run();
			break;
		}
	}

	/**
	 * Runs instead of upDate while upDatePause: only the counter goes on.
	 */
	void countUpdate() {
		counter++;
		if (counter > 100000) {
			counter = 0;
		}
	}

	/**
	 * One step of the loading screen per frame; at 65 the state that loadIndex names begins.
	 */
	private void loadUpdate() {
		if (loadIndex == 0) {
			switch (timer) {
			case 5:
				// the script takes the hero and the motorbike from the canvas
				canvas.createPlayerImage();
				break;
			case 8:
				canvas.createGameInterfaceImage((byte) 3);
				break;
			case 10:
			case 20:
			case 30:
			case 40:
			case 50:
				script.create(scriptEvent, (byte) (timer / 10 - 1));
				break;
			}
		}
		if (timer < 65) {
			timer++;
			return;
		}
		switch (loadIndex) {
		case 0:
			changeGameState((byte) 20);
			script.create(scriptEvent, (byte) 5);
			break;
		case 2:
			changeGameState((byte) 12);
			startRoom();
			break;
		default:
			// a mission left for the hub is over
			isFightRun = false;
			interfaceType = goToMenuType;
			goToMenuType = 0;
			changeGameState((byte) 7);
			break;
		}
	}

	/**
	 * Input of the frame: the pause first, then the dialog, then the state's own.
	 */
	void controls() {
		AllControl.getKey();
		if (canvas.gamePause) {
			if (AllControl.IsTouchDown() || Control.IsKeyDown(262176)) {
				canvas.gamePause = false;
			}
			return;
		}
		if (canvas.isDialog) {
			canvas.modeDialogKeyAction();
			return;
		}
		switch (gameState) {
		case 0:
		case 1:
			if (AllControl.IsTouchDown()) {
				timer = 20;
			}
			break;
		case 3:
			if (AllControl.IsTouchDown()) {
				changeGameState((byte) 4);
			}
			break;
		case 4:
			if (AllControl.IsTouchDown() || Control.IsKeyDown(262176)) {
				currentMenuType = (byte) (hasSave ? 1 : 0);
				menuIndex = 0;
				menuCueFrameType = 0;
				changeGameState((byte) 5);
			}
			break;
		case 5:
			menuControls();
			break;
		case 7:
			interfaceControls();
			break;
		case 8:
			choiceModeControls();
			break;
		case 9:
			buyDoorControls();
			break;
		case 21:
			fruitionControls();
			break;
		case 10:
			smsShowStateControls();
			break;
		case 11:
			smsControls();
			break;
		case 17:
			fightBuyControls();
			break;
		case 12:
		case 16:
		case 19:
			fightControls();
			break;
		case 18:
			if (!canvas.isJianBian && (AllControl.IsTouchDown() || Control.IsKeyDown(262176))) {
				changeGameState((byte) 3);
			}
			break;
		}
	}

	private void menuControls() {
		if (menuCueFrameType != 0) {
			// left button yes, right button no
			if (AllControl.IsTouchDown(canvas.cueStringLeftTouchArea) || Control.IsKeyDown(65536 | 262176)) {
				if (menuCueFrameType == 1) {
					canvas.quitGame();
				} else {
					newGame();
				}
				menuCueFrameType = 0;
			} else if (AllControl.IsTouchDown(canvas.cueStringRightTouchArea) || Control.IsKeyDown(131072)) {
				menuCueFrameType = 0;
			}
			return;
		}
		byte n = (byte) menuType[currentMenuType].length;
		if (AllControl.IsTouchDown(menuLeftArea) || Control.IsKeyDown(16400)) {
			menuIndex = (byte) ((menuIndex + n - 1) % n);
		} else if (AllControl.IsTouchDown(menuRightArea) || Control.IsKeyDown(32832)) {
			menuIndex = (byte) ((menuIndex + 1) % n);
		} else if (AllControl.IsTouchDown(menuWordArea) || Control.IsKeyDown(262176)) {
			switch (menuType[currentMenuType][menuIndex]) {
			case 0:
				if (hasSave) {
					menuCueFrameType = 2;
				} else {
					newGame();
				}
				break;
			case 1:
				loadGame();
				loadIndex = 3;
				changeGameState((byte) 6);
				break;
			case 2:
			case 3:
				sound.isOpen = !sound.isOpen;
				soundManage.isOpen = sound.isOpen;
				setMenuSoundWord();
				saveSound();
				break;
			case 4:
				menuCueFrameType = 1;
				break;
			}
		} else if (Control.IsKeyDown(131072)) {
			menuCueFrameType = 1;
		}
	}

	/**
	 * A new game starts with the opening script; the save is replaced when it ends. What was paid
	 * once stays, with what it gives (the full version, the bike, the helicopter, the hidden hero,
	 * the ticket); the money and medals bought go with the progress.
	 */
	private void newGame() {
		byte[] paid = smsOpenState;
		initGameData();
		for (byte i = 0; i < paid.length; i++) {
			if (isOnceTimeSms(i)) {
				smsOpenState[i] = paid[i];
			}
		}
		if (smsOpenState[7] != 0) {
			playerMotoBike = 0;
		}
		if (smsOpenState[8] != 0) {
			currentSkillBuffer[9] = 1;
		}
		if (smsOpenState[10] != 0) {
			secondPlayerBuy = 1;
			currentPlayerType = 1;
		}
		goToGameScript((byte) 0);
	}

	/**
	 * The sound word of the menu lists shows the sound's state (2 on, 3 off).
	 */
	private void setMenuSoundWord() {
		for (byte i = 0; i < menuType.length; i++) {
			for (byte j = 0; j < menuType[i].length; j++) {
				if (menuType[i][j] == 2 || menuType[i][j] == 3) {
					menuType[i][j] = (byte) (sound.isOpen ? 2 : 3);
				}
			}
		}
	}

	private void initMenuFire() {
		menuFire = new int[8][6];
		for (byte i = 0; i < menuFire.length; i++) {
			setMenuFire(menuFire[i]);
			// the flames start out of step
			menuFire[i][5] = Util.getARandomInt(30);
		}
	}

	private void setMenuFire(int[] fire) {
		fire[0] = 1;
		fire[1] = 0;
		fire[2] = Util.getARandomInt(40, 760);
		fire[3] = 365;
		fire[4] = 0;
		fire[5] = Util.getARandomInt(12, 36);
	}

	/**
	 * A flame burns (fireActions row 0) for its frames, dies down (row 1), smokes (row 2), then
	 * starts again elsewhere.
	 */
	private void menuFireUpdate() {
		if (menuFire == null) {
			return;
		}
		for (byte i = 0; i < menuFire.length; i++) {
			int[] fire = menuFire[i];
			fire[4]++;
			if (fire[4] < canvas.fireActions[fire[1]].length) {
				continue;
			}
			fire[4] = 0;
			if (fire[1] == 0) {
				fire[5] -= canvas.fireActions[0].length;
				if (fire[5] <= 0) {
					fire[1] = 1;
				}
			} else if (fire[1] == 1) {
				fire[1] = 2;
			} else {
				setMenuFire(fire);
			}
		}
	}

	/**********save**********/

	/**
	 * Reads the save. With none (a new store, or no game saved yet) the new game's progress
	 * stays; the sound settings are read whenever they were saved.
	 */
	private void loadGame() {
		if (Util.openStore(saveName, saveRecords) != 0) {
			Util.closeStore();
			hasSave = false;
			return;
		}
		byte[] data = Util.getBytesData(11);
		if (data != null && data.length == 2) {
			sound.isOpen = data[0] != 0;
			soundManage.isOpen = data[1] != 0;
		}
		data = Util.getBytesData(1);
		hasSave = data != null && data.length == 1 && data[0] == 1;
		if (hasSave) {
			int[] info = Util.getIntsData(2, playerInfo.length);
			if (info != null) {
				playerInfo = info;
			}
			money = Util.getIntData(3);
			medal = Util.getIntData(4);
			data = Util.getBytesData(5);
			if (data != null && data.length == 3) {
				currentWeapon = data[0];
				weapon1 = data[1];
				weapon2 = data[2];
			}
			readBytes(6, missions);
			readBytes(7, infinitudeMissions);
			readBytes(8, praises);
			readBytes(9, currentSkillBuffer);
			readBytes(10, smsOpenState);
			data = Util.getBytesData(12);
			if (data != null && data.length == 5) {
				teSuScript = data[0];
				currentPlayerType = data[1];
				playerMotoBike = data[2];
				secondPlayerBuy = data[3];
				npcWeaponType = data[4];
			}
			readBytes(13, missionStars);
		}
		Util.closeStore();
	}

	/**
	 * Copies a saved array over the one given, as far as both reach.
	 */
	private void readBytes(int id, byte[] to) {
		byte[] data = Util.getBytesData(id);
		if (data != null) {
			System.arraycopy(data, 0, to, 0, Math.min(data.length, to.length));
		}
	}

	/**
	 * Writes the whole progress.
	 */
	void saveGame() {
		if (Util.openStore(saveName, saveRecords) == 2) {
			return;
		}
		Util.writeIntsData(playerInfo, 2, playerInfo.length);
		Util.writeIntData(money, 3);
		Util.writeIntData(medal, 4);
		Util.writeBytesData(new byte[] {currentWeapon, weapon1, weapon2}, 5);
		Util.writeBytesData(missions, 6);
		Util.writeBytesData(infinitudeMissions, 7);
		Util.writeBytesData(praises, 8);
		// what the lessons lent is not kept (giveBackLent)
		byte[] skills = currentSkillBuffer.clone();
		if (isCopterLent()) {
			skills[9] = 0;
		}
		Util.writeBytesData(skills, 9);
		Util.writeBytesData(smsOpenState, 10);
		Util.writeBytesData(new byte[] {(byte) (sound.isOpen ? 1 : 0), (byte) (soundManage.isOpen ? 1 : 0)}, 11);
		Util.writeBytesData(new byte[] {teSuScript, currentPlayerType, isMotoLent() ? -1 : playerMotoBike, secondPlayerBuy, npcWeaponType}, 12);
		Util.writeBytesData(missionStars, 13);
		// written last, so that the first save cut short is no save
		Util.writeByteData((byte) 1, 1);
		Util.closeStore();
		hasSave = true;
	}

	/**
	 * Writes the sound settings alone.
	 */
	private void saveSound() {
		if (Util.openStore(saveName, saveRecords) == 2) {
			return;
		}
		Util.writeBytesData(new byte[] {(byte) (sound.isOpen ? 1 : 0), (byte) (soundManage.isOpen ? 1 : 0)}, 11);
		Util.closeStore();
	}

	/**********sound**********/

	/**
	 * Builds the effect pool on the first frame (on the canvas thread, which the pool needs).
	 */
	void initOncePoolMusic() {
		if (!isInitPoolMusic) {
			isInitPoolMusic = true;
			soundManage.createSound(21);
		}
	}

	void playPoolMusic(byte id) {
		soundManage.playMusic(id);
	}

	/**
	 * Keeps the music of the current state playing, and none while paused or switched off.
	 */
	void soundUpdate() {
		if (!sound.isOpen || canvas.gamePause) {
			sound.pauseMusic();
			return;
		}
		String music = "/gameResource/music/0.mp3";
		if (gameState >= 6 && gameState <= 11 || gameState == 21) {
			music = "/gameResource/music/1.mp3";
		} else if (gameState >= 12 && gameState <= 17 || gameState == 19) {
			music = "/gameResource/music/2.mp3";
		} else if (gameState == 18 || gameState == 20) {
			music = "/gameResource/music/3.mp3";
		}
		if (!music.equals(sound.musicStr)) {
			sound.closeMusic();
			sound.createMusic(music);
		}
		sound.playMusic();
	}

	/**********camera**********/

	/**
	 * Called by GameMap.createImage once a map is loaded: the camera sees 800x480 of the world,
	 * on the hero when there is one.
	 */
	void initCamera(int worldW, int worldH) {
		canvas.c.setWorld(0, 0, worldW, worldH);
		canvas.c.CameraW = 800;
		canvas.c.CameraH = 480;
		canvas.c.CameraXInScreen = 0;
		canvas.c.CameraYInScreen = 0;
		canvas.c.CameraX = 0;
		canvas.c.CameraY = 0;
		if (role.player != null) {
			canvas.c.CameraX = role.player.x - 400;
		}
		canvas.c.moveCamera(0, 0);
	}

	/**********interface**********/

	/**
	 * Called by canvas.createGameInterfaceImage(0) as the hub (state 7) is entered. From loading or
	 * the mode choice it opens on the first tab of its type, once the achievements reached since
	 * are given; back from its own screens (door, achievement, shop, payment) it keeps its tab.
	 */
	void setInterfaceInfo() {
		canvas.interfacePublicMessageY = canvas.interfaceMessageYS;
		currentChoiceMissionNum = infinitudeMissions.length;
		if (currentChoiceMissionLoop == null || currentChoiceMissionLoop.length != infinitudeMissions.length) {
			currentChoiceMissionLoop = new byte[infinitudeMissions.length];
		}
		// the open mission furthest on is the new one
		currentCommonMissionNew = -1;
		for (byte i = 0; i < missions.length; i++) {
			if (missions[i] == 1) {
				currentCommonMissionNew = i;
			}
		}
		setWeaponUpInfo();
		if (gameState == 9 || gameState == 10 || gameState == 11 || gameState == 21) {
			return;
		}
		if (gameState == 6) {
			checkFruition();
		}
		if (interfaceType != 2) {
			interfaceType = currentGameMode;
		}
		setInterfaceTitles();
	}

	/**********hub**********/
	/** The mode that the mode choice (state 8) points at. */
	byte choiceGameMode;
	/** The achievement that state 21 announces; -1 none. */
	byte currentFruition = -1;
	private final String[] weaponName = {"钢刀", "斩马刀", "鬼头刀", "雁翎刀", "破风刀", "青龙刀", "血饮刀", "龙牙刀", "天罚刀", "屠龙刀"};
	/** The name's colour of each model: white, green, blue, purple, orange, red as they get rarer. */
	private final int[] weaponColor = {0xffffff, 0xffffff, 0x00ff00, 0x00ff00, 0x3399ff, 0x3399ff, 0xcc66ff, 0xcc66ff, 0xff9900, 0xff3333};
	private final String[] skillName = {"攻击强化", "豪一闪", "翔龙闪", "爆龙魄", "防御强化", "生命强化", "暴击强化", "怒气强化", "天火断空", "直升机"};
	private final String[] skillDir = {"提升主角的攻击力。", "冲刺连斩，等级越高连斩越多。", "腾空连斩，等级越高空中攻击越多。",
			"化身爆龙，等级越高持续越久。", "提升主角的防御力。", "提升主角的生命上限。", "提升主角的暴击率。", "提升主角的怒气上限。",
			"召唤飞剑天火断空，等级越高威力越大。", "驾驶地狱火直升机全屏扫射投弹。"};
	/** Per skill: {max level, player level for its level 1, money for its level 1}. */
	private final short[][] skillInfo = {{5, 1, 300}, {3, 1, 500}, {3, 3, 800}, {3, 6, 1200}, {5, 1, 300}, {5, 2, 300},
			{5, 4, 400}, {5, 5, 400}, {3, 8, 1500}, {3, 1, 2000}};
	private final String[] fruitionName = {"初出茅庐", "小有名气", "刀锋重生", "手刃真凶", "竞技新星", "竞技高手", "死亡之王", "百炼成钢",
			"身经百战", "神兵利器"};
	private final String[] fruitionDir = {"通过冒险模式第1关。", "通过冒险模式第3关。", "通过冒险模式第6关。", "通过冒险模式全部12关。",
			"通过死亡竞技场第1-10层。", "通过死亡竞技场第41-50层。", "通过死亡竞技场全部层数。", "主角达到10级。", "主角达到30级。",
			"锻造出一把新造型的武器。"};
	/** Per achievement: {icon 0..3, money, medals}, the last two its reward. */
	private final int[][] fruitionInfo = {{0, 500, 0}, {0, 1000, 0}, {1, 2000, 0}, {3, 5000, 500}, {1, 0, 100}, {2, 0, 300},
			{3, 0, 1000}, {0, 1000, 0}, {2, 3000, 0}, {1, 1000, 0}};
	/** The back button of the hub and the shop (canvas.drawGameInterfaceCancel). */
	private final int[] interfaceCancelArea = {688, 5, 112, 43};

	/**
	 * The weapon table, a row per weapon: {life, attack, defence, critical %, money, medals,
	 * chance %}, the last three those of forging it. A new model (grade +0) is the hardest to forge;
	 * medals (won in the arena only) are asked from the fourth model on.
	 */
	private static int[][] newWeaponInfo() {
		int[] chance = {45, 90, 75, 60};
		int[][] info = new int[40][];
		for (int id = 0; id < info.length; id++) {
			int model = id / 4;
			info[id] = new int[] {20 * id, 10 + 6 * id, 2 + 2 * id, 1 + model, 150 * id, model >= 3 ? 5 * id : 0, chance[id % 4]};
		}
		return info;
	}

	/**
	 * The weapon page: weapon1 the weapon held, weapon2 what forging it gives (itself at the last).
	 */
	void setWeaponUpInfo() {
		weapon1 = currentWeapon;
		weapon2 = (byte) Math.min(currentWeapon + 1, weaponInfo.length - 1);
	}

	/**
	 * The tabs: the missions (adventure) or the arena cards, then skills, weapon, status,
	 * achievements, shop and system; type 2 shows the first page alone, without the tab bar.
	 * An NPC of the fight (npcPage) shows its page alone: the smith the weapon, the helicopter
	 * dealer the skills at the helicopter.
	 */
	private void setInterfaceTitles() {
		byte first = (byte) (npcPage >= 0 ? (npcPage == 0 ? 2 : 1) : currentGameMode == 1 ? 11 : 0);
		interfaceType = npcPage >= 0 ? 2 : interfaceType;
		interfaceTitleState = interfaceType == 2 ? new byte[] {first} : new byte[] {first, 1, 2, 3, 4, 5, 6};
		setInterfaceTitle(first);
		if (npcPage == 2) {
			setSkillRow((byte) 9);
		}
	}

	/**
	 * Opens page title: 0 missions, 1 skills, 2 weapon, 3 status, 4 achievements, 5 shop, 6 system,
	 * 7 to 10 the empty pages (RW, XR, ZC, ZJ), 11 arena cards.
	 */
	private void setInterfaceTitle(byte title) {
		interfaceCurrentTitle = title;
		interfaceCurrentTitleState = 0;
		interfaceCurrentStateIndex = 0;
		interfaceCueFrameType = 0;
		interfaceDir = null;
		interfaceDirLoop = 0;
		interfaceDirLoop2 = 0;
		interfaceInertia.clear((byte) -1);
		switch (title) {
		case 0:
			canvas.interfaceGKpaintY = 0;
			if (currentCommonMissionNew >= 0) {
				interfaceCurrentStateIndex = currentCommonMissionNew;
				canvas.interfaceGKpaintY = showListRow(0, currentCommonMissionNew, missions.length);
			}
			break;
		case 1:
			canvas.interfaceWGpaintY = 0;
			setSkillRow((byte) 0);
			break;
		case 4:
			// the first new achievement, if any
			byte row = 0;
			for (byte i = (byte) (praises.length - 1); i >= 0; i--) {
				if (praises[i] == 1) {
					row = i;
				}
			}
			canvas.interfaceCJpaintY = 0;
			setFruitionRow(row);
			break;
		case 5:
			setSmsShowPages((byte) 0);
			break;
		case 11:
			// the last card open
			currentCanChoiceMissionIndex = 0;
			for (byte i = 0; i < infinitudeMissions.length; i++) {
				if (infinitudeMissions[i] != 0) {
					currentCanChoiceMissionIndex = i;
				}
			}
			canvas.setGK2IndexToOrder(currentCanChoiceMissionIndex);
			setChoiceMissionLevel();
			break;
		}
	}

	/**
	 * 1 when the player has what the selected arena card advises (weapon, defence), else 0: the
	 * tab where to get it (2 weapon, 1 skills) has a rim.
	 */
	private void setChoiceMissionLevel() {
		currentChoiceMissionAttackLevel = (byte) (currentWeapon >= currentCanChoiceMissionIndex * 4 ? 1 : 0);
		currentChoiceMissionDefendLevel = (byte) (currentSkillBuffer[4] >= currentCanChoiceMissionIndex / 2 ? 1 : 0);
	}

	/** The player level that the next level of skill idx needs: 5 more for each level. */
	int getSkillNeedLevel(byte idx) {
		return skillInfo[idx][1] + 5 * currentSkillBuffer[idx];
	}

	/** The money of the next level of skill idx: its first level's, times the level. */
	int getSkillNeedMoney(byte idx) {
		return skillInfo[idx][2] * (currentSkillBuffer[idx] + 1);
	}

	private String getSkillBufferDir(byte idx) {
		String next;
		if (idx == 9 && currentSkillBuffer[9] == 0) {
			next = "购买直升机后开启。";
		} else if (isSkillBufferOver(idx)) {
			next = "已达到最高级。";
		} else {
			next = "下一级：需要等级" + getSkillNeedLevel(idx) + "，金币" + getSkillNeedMoney(idx) + "。";
		}
		return skillName[idx] + "|" + skillDir[idx] + "|" + next;
	}

	/** The reward of achievement idx, as shown. */
	String getFruitionJiangli(byte idx) {
		return "奖励：" + (fruitionInfo[idx][1] > 0 ? fruitionInfo[idx][1] + "金币" : "")
				+ (fruitionInfo[idx][2] > 0 ? fruitionInfo[idx][2] + "徽章" : "");
	}

	private String getFruitionDir(byte idx) {
		return fruitionName[idx] + "|" + fruitionDir[idx] + "|" + getFruitionJiangli(idx) + "|" + (praises[idx] == 0 ? "未达成" : "已达成");
	}

	/**
	 * Gives the achievements reached and not yet given (praises 0 → 1, new) with their rewards;
	 * the first is announced (state 21). True if any.
	 */
	boolean checkFruition() {
		boolean reached = false;
		for (byte i = 0; i < praises.length; i++) {
			if (praises[i] == 0 && isFruitionReached(i)) {
				praises[i] = 1;
				money += fruitionInfo[i][1];
				medal += fruitionInfo[i][2];
				if (currentFruition < 0) {
					currentFruition = i;
				}
				reached = true;
			}
		}
		if (reached) {
			saveGame();
		}
		return reached;
	}

	private boolean isFruitionReached(byte idx) {
		switch (idx) {
		case 0:
			return missions[0] == 2;
		case 1:
			return missions[2] == 2;
		case 2:
			return missions[5] == 2;
		case 3:
			return missions[missions.length - 1] == 2;
		case 4:
			return infinitudeMissions[0] == 2;
		case 5:
			return infinitudeMissions[4] == 2;
		case 6:
			return infinitudeMissions[infinitudeMissions.length - 1] == 2;
		case 7:
			return playerInfo[0] >= 10;
		case 8:
			return playerInfo[0] >= 30;
		}
		return currentWeapon >= 4;
	}

	/**
	 * Adventure is open from the start, the arena once the sixth mission is cleared (the loading
	 * tip says so); the third mode has no missions.
	 */
	boolean isGameModeOpen(byte mode) {
		return mode == 0 || mode == 1 && missions[5] == 2;
	}

	/** The money that the arena door of card asks. */
	int getInfinitudeDoorMoney(byte card) {
		return 200 * (card + 1);
	}

	/**
	 * Mission i: the first, until cleared, begins with its script (whose end loads room 0); the
	 * others load room 0 (the fight shows their intro, state 19, over it).
	 */
	private void startMission(byte i) {
		currentGameMode = 0;
		currentMission = i;
		currentRoom = 0;
		loadIndex = 2;
		if (i == 0 && missions[0] != 2) {
			goToGameScript((byte) 4);
		} else {
			changeGameState((byte) 6);
		}
	}

	private void startInfinitudeMission(byte card) {
		currentGameMode = 1;
		currentMission = card;
		currentRoom = 0;
		loadIndex = 2;
		changeGameState((byte) 6);
	}

	/**
	 * The hub's frame (states 7, 9): the forge's bar and its result, an arena card's unlock, the
	 * announcement of an achievement, the door opened by a ticket.
	 */
	private void hubUpdate() {
		isHandTishi = smsOpenState[0] != 0 && currentSkillBuffer[9] == 0;
		if (gameState == 9) {
			if (smsOpenState[11] != 0) {
				startInfinitudeMission(currentCanChoiceMissionIndex);
			}
			return;
		}
		if (interfaceCueFrameType == 0) {
			setWeaponUpInfo();
			// announced back in the hub, not over a fight
			if (currentFruition >= 0 && npcPage < 0) {
				changeGameState((byte) 21);
				return;
			}
		} else if (interfaceCurrentTitle == 2 && interfaceCueFrameType == 1 && ++currentWeaponUPLoop >= WeaponUPLoop) {
			if (Util.getARandomInt(100) < getWeaponSuccessRandom(weapon2)) {
				currentWeapon = weapon2;
				interfaceCueFrameType = 2;
				checkFruition();
			} else {
				interfaceCueFrameType = 6;
			}
			saveGame();
		}
		if (interfaceCurrentTitle == 11) {
			for (byte i = 0; i < infinitudeMissions.length; i++) {
				if (infinitudeMissions[i] == 3) {
					if (currentChoiceMissionLoop[i] < canvas.GameInterfaceGK2LockAction.length - 1) {
						currentChoiceMissionLoop[i]++;
					} else {
						infinitudeMissions[i] = 1;
						currentChoiceMissionLoop[i] = 0;
						saveGame();
					}
				}
			}
		}
	}

	/** A key that is no drag of the finger (Control makes drags into direction keys). */
	private boolean isKeyDown(int mask) {
		return !AllControl.IsTouching() && Control.IsKeyDown(mask);
	}

	/** -1 up, 1 down, 0 neither. */
	private int getKeyRowMove() {
		return isKeyDown(4100) ? -1 : isKeyDown(8448) ? 1 : 0;
	}

	private int[] getPageArea() {
		return new int[] {115, canvas.interfacePublicMessageY, 570, canvas.interfacePublicPH};
	}

	/** The icon of tab i on the tab bar (canvas.drawGameInterfaceAllTitleIco). */
	private int[] getInterfaceTitleArea(int i) {
		return new int[] {canvas.interfaceAllTitleX + canvas.interfaceAllTitleIconX1 + (canvas.interfaceAllTitleIconW1 + 43) * i,
				canvas.interfaceAllTitleY, 43, 43};
	}

	/** The row of a list page that a tap chose, or -1: rows h high, 72 apart from 9 down, scrolled by paintY. */
	private byte getTouchRow(int paintY, int rows, int x, int w, int h) {
		if (AllControl.IsTouchDown(getPageArea())) {
			for (byte i = 0; i < rows; i++) {
				if (AllControl.IsTouchDown(new int[] {x, paintY + canvas.interfacePublicMessageY + 9 + i * 72 + 5, w, h - 10})) {
					return i;
				}
			}
		}
		return -1;
	}

	private int clampList(int paintY, int rows) {
		return Math.max(Math.min(0, canvas.interfacePublicPH - 9 - rows * 72), Math.min(0, paintY));
	}

	/** The scroll of a list page that shows its row i whole. */
	private int showListRow(int paintY, int i, int rows) {
		int top = 9 + i * 72;
		if (paintY + top < 9) {
			paintY = 9 - top;
		} else if (paintY + top + 72 > canvas.interfacePublicPH) {
			paintY = canvas.interfacePublicPH - 72 - top;
		}
		return clampList(paintY, rows);
	}

	/** A list page scrolled by a drag begun on it, and by the glide after. */
	private int scrollList(int paintY, int rows) {
		if (Control.isDragging() && Control.isInTouchArea(getPageArea(), Control.getTouchDownStartX(), Control.getTouchDownStartY())) {
			interfaceInertia.open((byte) 0);
		}
		interfaceInertia.upDate();
		return clampList(paintY + interfaceInertia.getY((byte) 0), rows);
	}

	/** The hub's input: a popup first, then the back button and the tabs, then the page's own. */
	private void interfaceControls() {
		if (interfaceCurrentTitle == 5 && interfaceCueFrameType != 0) {
			smsShowControls();
			return;
		}
		if (interfaceCueFrameType != 0) {
			interfaceCueControls();
			return;
		}
		if (AllControl.IsTouchDown(interfaceCancelArea) || Control.IsKeyDown(131072)) {
			interfaceBack();
			return;
		}
		if (interfaceType != 2) {
			byte current = 0;
			for (byte i = 0; i < interfaceTitleState.length; i++) {
				if (AllControl.IsTouchDown(getInterfaceTitleArea(i))) {
					if (interfaceTitleState[i] != interfaceCurrentTitle) {
						setInterfaceTitle(interfaceTitleState[i]);
					}
					return;
				}
				if (interfaceTitleState[i] == interfaceCurrentTitle) {
					current = i;
				}
			}
			// left and right keys go through the tabs
			int n = interfaceTitleState.length;
			if (isKeyDown(16400) || isKeyDown(32832)) {
				setInterfaceTitle(interfaceTitleState[(current + (isKeyDown(16400) ? n - 1 : 1)) % n]);
				return;
			}
		}
		switch (interfaceCurrentTitle) {
		case 0:
			missionControls();
			break;
		case 1:
			skillControls();
			break;
		case 2:
			if (AllControl.IsTouchDown(canvas.interfaceWQLevelUpKeyArea) || isKeyDown(262176)) {
				weaponUp();
			}
			break;
		case 4:
			fruitionListControls();
			break;
		case 5:
			smsShowControls();
			break;
		case 6:
			systemControls();
			break;
		case 11:
			infinitudeControls();
			break;
		}
	}

	/** Popups: 1 asks (skills: learn?, system: back to the menu?) but on the weapon page runs the forge; the others go on a tap. */
	private void interfaceCueControls() {
		if (interfaceCueFrameType == 1) {
			if (interfaceCurrentTitle == 2) {
				return;
			}
			if (AllControl.IsTouchDown(canvas.cueStringLeftTouchArea) || isKeyDown(65536 | 262176)) {
				interfaceCueFrameType = 0;
				if (interfaceCurrentTitle == 1) {
					learnSkill();
				} else {
					saveGame();
					changeGameState((byte) 3);
				}
			} else if (AllControl.IsTouchDown(canvas.cueStringRightTouchArea) || Control.IsKeyDown(131072)) {
				interfaceCueFrameType = 0;
			}
		} else if (AllControl.IsTouchDown() || Control.IsKeyDown(262176 | 131072)) {
			interfaceCueFrameType = 0;
		}
	}

	/**
	 * Back: from an NPC's page to the fight as it was (with the weapon forged), from a system
	 * sub-page to its list, from type 2 to the whole hub, else to the mode choice.
	 */
	private void interfaceBack() {
		if (npcPage >= 0) {
			npcPage = -1;
			role.player.weapon = currentWeapon;
			gameState = 12;
		} else if (interfaceCurrentTitle == 6 && interfaceCurrentTitleState != 0) {
			for (byte i = 0; i < canvas.titleSystemState.length; i++) {
				if (canvas.titleSystemState[i] == interfaceCurrentTitleState) {
					interfaceCurrentStateIndex = i;
				}
			}
			interfaceCurrentTitleState = 0;
		} else if (interfaceType == 2) {
			interfaceType = currentGameMode;
			setInterfaceTitles();
		} else {
			choiceGameMode = currentGameMode;
			changeGameState((byte) 8);
		}
	}

	/** Missions: a tap chooses a row, a tap on the chosen row (or OK) starts it unless it is locked. */
	private void missionControls() {
		byte n = (byte) missions.length;
		canvas.interfaceGKpaintY = scrollList(canvas.interfaceGKpaintY, n);
		byte i = getTouchRow(canvas.interfaceGKpaintY, n, canvas.interfaceGKpaintX, 550, 59);
		int move = getKeyRowMove();
		if (i >= 0 && i != interfaceCurrentStateIndex) {
			interfaceCurrentStateIndex = i;
		} else if (i >= 0 || isKeyDown(262176)) {
			if (missions[interfaceCurrentStateIndex] != 0) {
				startMission(interfaceCurrentStateIndex);
			}
		} else if (move != 0) {
			interfaceCurrentStateIndex = (byte) Math.max(0, Math.min(n - 1, interfaceCurrentStateIndex + move));
			canvas.interfaceGKpaintY = showListRow(canvas.interfaceGKpaintY, interfaceCurrentStateIndex, n);
		}
	}

	/** Skills: a tap chooses a row and shows its text, a tap on the chosen row (or OK) learns its next level. */
	private void skillControls() {
		byte n = (byte) currentSkillBuffer.length;
		canvas.interfaceWGpaintY = scrollList(canvas.interfaceWGpaintY, n);
		byte i = getTouchRow(canvas.interfaceWGpaintY, n, canvas.interfaceWGpaintX, 340, 67);
		int move = getKeyRowMove();
		if (i >= 0 && i != interfaceCurrentStateIndex) {
			setSkillRow(i);
		} else if (i >= 0 || isKeyDown(262176)) {
			skillUp(interfaceCurrentStateIndex);
		} else if (move != 0) {
			setSkillRow((byte) Math.max(0, Math.min(n - 1, interfaceCurrentStateIndex + move)));
		}
	}

	private void setSkillRow(byte i) {
		interfaceCurrentStateIndex = i;
		interfaceDir = getSkillBufferDir(i);
		interfaceDirLoop = 0;
		canvas.interfaceWGpaintY = showListRow(canvas.interfaceWGpaintY, i, currentSkillBuffer.length);
	}

	/**
	 * The popup of learning skill i: 1 asks, or it is refused (3 at its last level, 5 level too
	 * low, 4 not enough money). The helicopter is bought first (6 until the full version is).
	 */
	private void skillUp(byte i) {
		if (i == 9 && currentSkillBuffer[9] == 0) {
			if (smsOpenState[0] == 0 || !openSms((byte) 8)) {
				interfaceCueFrameType = 6;
			}
		} else if (isSkillBufferOver(i)) {
			interfaceCueFrameType = 3;
		} else if (playerInfo[0] < getSkillNeedLevel(i)) {
			interfaceCueFrameType = 5;
		} else if (money < getSkillNeedMoney(i)) {
			interfaceCueFrameType = 4;
		} else {
			interfaceCueFrameType = 1;
		}
	}

	private void learnSkill() {
		byte i = interfaceCurrentStateIndex;
		money -= getSkillNeedMoney(i);
		currentSkillBuffer[i]++;
		currentWGUpIndex = currentSkillBuffer[i];
		interfaceCueFrameType = 2;
		interfaceDir = getSkillBufferDir(i);
		saveGame();
	}

	/**
	 * The forge's key: refused at the last weapon (3), for want of money (4) or medals (5);
	 * else it is paid and its bar runs (1, hubUpdate).
	 */
	private void weaponUp() {
		if (weapon1 == weapon2) {
			interfaceCueFrameType = 3;
		} else if (money < getWeaponNeedMoney(weapon2)) {
			interfaceCueFrameType = 4;
		} else if (medal < getWeaponNeedMedal(weapon2)) {
			interfaceCueFrameType = 5;
		} else {
			money -= getWeaponNeedMoney(weapon2);
			medal -= getWeaponNeedMedal(weapon2);
			currentWeaponUPLoop = 0;
			interfaceCueFrameType = 1;
		}
	}

	private void fruitionListControls() {
		byte n = (byte) praises.length;
		canvas.interfaceCJpaintY = scrollList(canvas.interfaceCJpaintY, n);
		byte i = getTouchRow(canvas.interfaceCJpaintY, n, canvas.interfaceCJpaintX, 340, 67);
		int move = getKeyRowMove();
		if (i >= 0) {
			setFruitionRow(i);
		} else if (move != 0) {
			setFruitionRow((byte) Math.max(0, Math.min(n - 1, interfaceCurrentStateIndex + move)));
		}
	}

	/** Achievement i chosen: its text shows, and a new one is new no more. */
	private void setFruitionRow(byte i) {
		interfaceCurrentStateIndex = i;
		interfaceDirLoop = 0;
		canvas.interfaceCJpaintY = showListRow(canvas.interfaceCJpaintY, i, praises.length);
		if (praises[i] == 1) {
			praises[i] = 2;
			saveGame();
		}
		interfaceDir = getFruitionDir(i);
	}

	/** The system page: its list (continue, settings, help, back to the menu, about), then the settings' rows. */
	private void systemControls() {
		int move = getKeyRowMove();
		if (interfaceCurrentTitleState == 0) {
			byte n = (byte) canvas.titleSystemState.length;
			int h = canvas.interfaceXTpaintJGY;
			int y = canvas.interfacePublicMessageY + (canvas.interfacePublicPH - n * h) / 2;
			for (byte i = 0; i < n; i++) {
				if (AllControl.IsTouchDown(new int[] {115, y + i * h + 5, 570, h - 10})) {
					interfaceCurrentStateIndex = i;
					systemChoice(canvas.titleSystemState[i]);
					return;
				}
			}
			if (move != 0) {
				interfaceCurrentStateIndex = (byte) ((interfaceCurrentStateIndex + move + n) % n);
			} else if (isKeyDown(262176)) {
				systemChoice(canvas.titleSystemState[interfaceCurrentStateIndex]);
			}
		} else if (interfaceCurrentTitleState == 1) {
			// music in the upper half of the page, effects in the lower
			int h = (canvas.interfacePublicPH - 30) / 2;
			for (byte i = 0; i < 2; i++) {
				if (AllControl.IsTouchDown(new int[] {115, canvas.interfacePublicMessageY + 30 + i * h + 5, 570, h - 10})) {
					switchSound(i);
					return;
				}
			}
			if (move != 0) {
				interfaceCurrentStateIndex = (byte) ((interfaceCurrentStateIndex + 1) % 2);
			} else if (isKeyDown(262176)) {
				switchSound(interfaceCurrentStateIndex);
			}
		}
	}

	private void systemChoice(byte id) {
		if (id == 0) {
			// continue: back to the first page
			setInterfaceTitle(interfaceTitleState[0]);
		} else if (id == 3) {
			interfaceCueFrameType = 1;
		} else {
			interfaceCurrentTitleState = id;
			interfaceCurrentStateIndex = 0;
			interfaceDirLoop2 = 0;
		}
	}

	/** Switches the music (0) or the effects (1), kept in the save. */
	private void switchSound(byte i) {
		if (i == 0) {
			sound.isOpen = !sound.isOpen;
		} else {
			soundManage.isOpen = !soundManage.isOpen;
		}
		setMenuSoundWord();
		saveGame();
	}

	/**
	 * The arena cards, 595 px apart: a drag moves them, then the nearest settles in the middle;
	 * up and down go card by card. A tap on the settled card (or OK), if open, goes to its door
	 * (state 9), or straight in with the ticket.
	 */
	private void infinitudeControls() {
		byte n = (byte) infinitudeMissions.length;
		if (Control.isDragging() && Control.isInTouchArea(getPageArea(), Control.getTouchDownStartX(), Control.getTouchDownStartY())) {
			interfaceInertia.open((byte) 0);
		}
		interfaceInertia.upDate();
		int x = Math.max(-(n - 1) * 595 - 200, Math.min(200, canvas.interfaceGK2paintX + interfaceInertia.getX((byte) 0)));
		byte card;
		if (interfaceInertia.isRun((byte) 0)) {
			card = (byte) Math.min(n - 1, (297 - x) / 595);
		} else {
			card = (byte) Math.max(0, Math.min(n - 1, currentCanChoiceMissionIndex + getKeyRowMove()));
			x += (-card * 595 - x) / 2;
			if (Math.abs(-card * 595 - x) < 4) {
				x = -card * 595;
			}
		}
		canvas.interfaceGK2paintX = x;
		if (card != currentCanChoiceMissionIndex) {
			currentCanChoiceMissionIndex = card;
			setChoiceMissionLevel();
		} else if (x == -card * 595 && (infinitudeMissions[card] == 1 || infinitudeMissions[card] == 2)
				&& (AllControl.IsTouchDown(new int[] {canvas.getCurrentGK2DrawX(card), canvas.interfacePublicMessageY, 570, 366}) || isKeyDown(262176))) {
			if (smsOpenState[11] != 0) {
				startInfinitudeMission(card);
			} else {
				changeGameState((byte) 9);
			}
		}
	}

	/** The mode choice (state 8): a tap or up/down chooses a mode, next opens its hub if open, cancel goes back. */
	private void choiceModeControls() {
		byte n = (byte) canvas.gameModeDirStr.length;
		for (byte i = 0; i < n; i++) {
			if (AllControl.IsTouchDown(new int[] {canvas.drawChoiceModeTitleX,
					canvas.drawChoiceModeTitleY + i * (canvas.drawChoiceModeTitleH + canvas.drawChoiceModeTitleJGY),
					canvas.drawChoiceModeTitleW, canvas.drawChoiceModeTitleH})) {
				choiceGameMode = i;
				return;
			}
		}
		int move = getKeyRowMove();
		if (move != 0) {
			choiceGameMode = (byte) ((choiceGameMode + move + n) % n);
		} else if (AllControl.IsTouchDown(canvas.choiceModeCancelArea) || Control.IsKeyDown(131072)) {
			changeGameState((byte) 7);
		} else if ((AllControl.IsTouchDown(canvas.choiceModeNextArea) || isKeyDown(262176)) && isGameModeOpen(choiceGameMode)) {
			currentGameMode = choiceGameMode;
			interfaceType = currentGameMode;
			changeGameState((byte) 7);
		}
	}

	/**
	 * The arena door (state 9): the money area pays and goes in (too little money opens the shop
	 * on its money page), the SMS area buys the ticket, cancel goes back.
	 */
	private void buyDoorControls() {
		if (interfaceCueFrameType != 0) {
			if (AllControl.IsTouchDown() || Control.IsKeyDown(262176 | 131072)) {
				interfaceCueFrameType = 0;
			}
		} else if (AllControl.IsTouchDown(canvas.gameBuyDoorCancelArea) || Control.IsKeyDown(131072)) {
			changeGameState((byte) 7);
		} else if (AllControl.IsTouchDown(canvas.gameBuyDoorSmsArea)) {
			openSms((byte) 11);
		} else if (AllControl.IsTouchDown(canvas.gameBuyDoorMoneyArea) || isKeyDown(262176)) {
			int cost = getInfinitudeDoorMoney(currentCanChoiceMissionIndex);
			if (money < cost) {
				openSmsShow((byte) 2);
			} else {
				money -= cost;
				startInfinitudeMission(currentCanChoiceMissionIndex);
			}
		}
	}

	/** State 21: a tap shows the achievement announced on the achievements page. */
	private void fruitionControls() {
		if (AllControl.IsTouchDown() || Control.IsKeyDown(262176 | 131072)) {
			byte i = currentFruition;
			currentFruition = -1;
			changeGameState((byte) 7);
			setInterfaceTitle((byte) 4);
			setFruitionRow(i);
		}
	}

	/**********player (the fights fill these tables)**********/

	/** The attack in a fight: getPlayerAttack, doubled by the motorbike (its offer says so). */
	int getPlayerFightAttack(int level) {
		return getPlayerAttack(level);
	}

	/** With the skills that raise them (currentSkillBuffer 0 attack, 4 defence, 5 life, 6 double blow, 7 anger). */
	int getPlayerAttack(int level) {
		return (10 + 3 * level + 4 * currentSkillBuffer[0]) * (smsOpenState[7] != 0 ? 2 : 1);
	}

	int getPlayerDefend(int level) {
		return 2 + level + 2 * currentSkillBuffer[4];
	}

	/** The chance of a double blow, in %. */
	int getPlayerDoubleAttack(int level) {
		return 5 + level / 5 + 3 * currentSkillBuffer[6];
	}

	/** The life, doubled by the motorbike; the weapon's comes on top. */
	int getPlayerLife(int level) {
		return (200 + 40 * level + 50 * currentSkillBuffer[5]) * (smsOpenState[7] != 0 ? 2 : 1);
	}

	/** The experience that finishes level. */
	int getPlayerCommonExperience(int level) {
		return 60 * level + 40;
	}

	/** The most anger. */
	int getPlayerCommonDander(int level) {
		return 100 + 10 * level + 20 * currentSkillBuffer[7];
	}

	/**********weapons (the interface fills these tables)**********/

	/** The model's name, then its grade: 钢刀, 钢刀+1 ... */
	String getWeaponName(byte id) {
		return weaponName[id / 4] + (id % 4 == 0 ? "" : "+" + id % 4);
	}

	int getWeaponColor(byte id) {
		return weaponColor[id / 4];
	}

	byte getWeaponImageID(byte id) {
		return (byte) (id / 4);
	}

	int getWeaponAttack(byte id) {
		return weaponInfo[id][1];
	}

	int getWeaponDefend(byte id) {
		return weaponInfo[id][2];
	}

	int getWeaponLife(byte id) {
		return weaponInfo[id][0];
	}

	int getDoubleAttackNum(byte id) {
		return weaponInfo[id][3];
	}

	/** Money the forge of id costs. */
	int getWeaponNeedMoney(byte id) {
		return isFreeForge() ? 0 : weaponInfo[id][4];
	}

	int getWeaponNeedMedal(byte id) {
		return isFreeForge() ? 0 : weaponInfo[id][5];
	}

	/** The smith of mission 1's first run upgrades the first weapon for free (GameNpc: "免费升级"). */
	private boolean isFreeForge() {
		return npcPage == 0 && currentGameMode == 0 && missions[0] != 2 && currentMission == 0 && currentWeapon == 0;
	}

	/** Chance in % that the forge of id succeeds. */
	int getWeaponSuccessRandom(byte id) {
		return weaponInfo[id][6];
	}

	/** The next model's first weapon (what luxury forging gives); -1: no model after this one. */
	byte getBuiltNextWeaponId() {
		int next = (currentWeapon / 4 + 1) * 4;
		return (byte) (next < weaponInfo.length ? next : -1);
	}

	/**********skills**********/

	int getSkillBufferLevel(byte idx) {
		return currentSkillBuffer[idx];
	}

	int getSkillBufferMaxLevel(byte idx) {
		return skillInfo[idx][0];
	}

	boolean isSkillBufferOver(byte idx) {
		return getSkillBufferLevel(idx) >= getSkillBufferMaxLevel(idx);
	}

	/** The next level can be learned now: enough level and money (the helicopter once bought). */
	boolean getCurrentSkillBufferCanLevel(byte idx) {
		return !isSkillBufferOver(idx) && (idx != 9 || currentSkillBuffer[9] > 0)
				&& playerInfo[0] >= getSkillNeedLevel(idx) && money >= getSkillNeedMoney(idx);
	}

	String getSkillBufferName(byte idx, byte level) {
		return skillName[idx] + level + "级";
	}

	/** The anger a fight skill costs, by its use type (GameRole.setPlayerSkillOrder). */
	int getCurrentUseSkillDander(byte type) {
		return skillUseDander[type];
	}

	/** A fight skill's cooldown in frames, by its use type. */
	int getCurrentUseSkillCD(byte type) {
		return skillUseCD[type];
	}

	/** The flash's dashes: one more per level of 豪一闪. */
	int getCurrentSkillAttackTime1() {
		return 1 + getSkillBufferLevel((byte) 1);
	}

	/** 翔龙闪's blows in the air. */
	int getCurrentSkillAttackTime2() {
		return 2 + getSkillBufferLevel((byte) 2);
	}

	/** 爆龙魄's changed body, in frames. */
	int getCurrentSkillAttackTime3() {
		return 100 + 50 * getSkillBufferLevel((byte) 3);
	}

	/**********missions and fights**********/

	int getMissionStarNum(byte mission) {
		return missionStars[mission];
	}

	/** The selected arena card's advice on the weapon (raised on the weapon page). */
	String getChoiceGK2AttackDir() {
		if (currentCanChoiceMissionIndex < 0) {
			return null;
		}
		return "推荐武器：" + getWeaponName((byte) (currentCanChoiceMissionIndex * 4))
				+ (currentChoiceMissionAttackLevel == 0 ? "（未达到）" : "（已达到）");
	}

	/** The selected arena card's advice on the defence (raised on the skill page). */
	String getChoiceGK2DefendDir() {
		if (currentCanChoiceMissionIndex < 0) {
			return null;
		}
		return "推荐防御强化：" + currentCanChoiceMissionIndex / 2 + "级"
				+ (currentChoiceMissionDefendLevel == 0 ? "（未达到）" : "（已达到）");
	}

	/** The reward of arena card card: medals for its first clear, money for the next ones. */
	int getInfinitudeModeJiangli(byte card, boolean firstWin) {
		return firstWin ? 100 * (card + 1) : 500 * (card + 1);
	}

	/** The room has no enemy to fight. */
	boolean isNoEnemyRoom() {
		return getRoomEnemyNum() == 0 && getRoomBoss() < 0;
	}

	/**
	 * The bosses the room (not yet cleared) holds.
	 */
	int getCurrentBossNum() {
		return getRoomBoss() >= 0 && (roomsClear & 1 << currentRoom) == 0 ? 1 : 0;
	}

	/**
	 * Another enemy may come: the room has not sent all of its own yet (endless in a mission won
	 * by holding out).
	 */
	boolean isCanFushEnemy() {
		return !isMissionOver && (currentMissionLimitWinType == 0 || roomEnemyNum < getRoomEnemyNum());
	}

	/**
	 * One more of the room's enemies comes in at an edge of the view (GameRole, when one has
	 * blinked away).
	 */
	void createOneRandomEnemy(boolean b) {
		if (isCanFushEnemy()) {
			createRoomEnemy(false);
		}
	}

	/**
	 * Enemy roleType comes in at the right of the view (GameRole: 雷电真身 after the doctor's dead
	 * dialog): boss makes it a boss, flash makes it blink away when dead; c is not needed here.
	 */
	void createOneEnemy(byte roleType, boolean boss, boolean flash, boolean c) {
		role.createEnemy(roleType, boss, flash, canvas.c.CameraX + canvas.c.CameraW - 100,
				(role.getMoveAreaYT() + role.getMoveAreaYB()) / 2, false);
	}

	/**
	 * The drops of an enemy's death (0) or a boss's (1): coins (small ones, 9, for soldiers), a
	 * bottle or food (0..3) now and then, experience (4..6) more rarely, a medal from bosses and in
	 * the arena. They go after 200 frames.
	 */
	void setFallItem(byte dropType, int x, int y) {
		int n = dropType == 1 ? 8 : Util.getARandomInt(1, 3);
		for (byte i = 0; i < n; i++) {
			item.setFallItem((byte) (dropType == 1 ? 7 : 9), x + Util.getARandomInt(-50, 50),
					y + Util.getARandomInt(-15, 15), Util.getARandomInt(5), true);
		}
		int r = Util.getARandomInt(100);
		if (dropType == 1 || r < 20) {
			item.setFallItem((byte) Util.getARandomInt(0, 3), x, y, 0, true);
		} else if (r < 30) {
			item.setFallItem((byte) Util.getARandomInt(4, 6), x, y, 0, true);
		}
		if (dropType == 1 || currentGameMode == 1) {
			item.setFallItem((byte) 8, x, y + 10, 0, true);
		}
	}

	/** The achievement's icon, 0..3. */
	byte getFruitionLevel(byte idx) {
		return (byte) fruitionInfo[idx][0];
	}

	String getFruitionName(byte idx) {
		return fruitionName[idx];
	}

	/**********fight**********/

	/** Mission 0 not yet cleared: it teaches. */
	private boolean isTeachMission() {
		return currentGameMode == 0 && currentMission == 0 && missions[0] != 2;
	}

	/** The mission is won in this room: the arena (mode 1) and a mission held out have one. */
	private byte getLastRoom() {
		return (byte) (currentGameMode == 1 || currentMissionLimitWinType == 0 ? 0 : missionBoss[currentMission % 6].length - 1);
	}

	/** The room's boss (the arena card's is the last of its mission's), -1 none. */
	private byte getRoomBoss() {
		if (currentMissionLimitWinType == 0) {
			return -1;
		}
		byte[] boss = missionBoss[currentMission % 6];
		return boss[currentGameMode == 1 ? boss.length - 1 : currentRoom];
	}

	/** The enemies the room sends in all (the arena ten). */
	private int getRoomEnemyNum() {
		return currentGameMode == 1 ? 10 : roomInfo[currentRoom][3];
	}

	/**
	 * The room currentRoom of currentMission, at the end of the loading (loadIndex 2): its map,
	 * the hero, its enemies and NPC, its lesson; a mission's first room begins the mission (its
	 * rule, its intro and name), a boss's room shows the warning.
	 */
	private void startRoom() {
		boolean begin = !isFightRun;
		if (begin) {
			isFightRun = true;
			short[] rule = currentGameMode == 0 ? missionRule[currentMission] : missionRule[0];
			currentMissionLimitName = (byte) rule[0];
			currentMissionLimitWinType = (byte) rule[1];
			currentMissionLimitLossType = (byte) rule[2];
			missionResultLimitTime = rule[3];
			missionResultLimitCurrentTime = 0;
			isMissionOver = false;
			isMissionAgoOver = false;
			isMissionFail = false;
			isFightResultTime = false;
			roundState = 0;
			roundLoop = 0;
			fightTime = 0;
			roomsClear = 0;
			lastRoom = -1;
			fightStartLevel = playerInfo[0];
			missionLevelUp = 0;
			winGameType = 0;
			isByMotoBike = false;
			role.carryLife = -1;
			role.carryDander = 0;
			role.killNum = 0;
			role.maxHitNum = 0;
			canvas.gameFightKoBackType = 0;
			canvas.gameFightKoState[0] = canvas.gameFightKoState[1] = 0;
			if (canvas.rollCueInfo == null) {
				canvas.rollCueInfo = new byte[4][2];
				canvas.rollCueStr = new String[4];
			}
			// the HUD's numbers, keys, lessons and result come from the interface's groups
			for (byte i = 0; i < 8; i++) {
				canvas.createGameInterfaceImage(i);
			}
			canvas.createSpecialDead();
			canvas.createRoleBossTiShi();
			if (currentMissionLimitName == 0) {
				canvas.createPoisoningBuffer();
			}
			canvas.createCurrentMissionNameImage(currentMission);
		} else if (role.player != null) {
			role.carryLife = role.player.nonceLife;
			role.carryDander = role.player.nonceDander;
			keepPlayerInfo();
		}
		if (currentRoom != 3) {
			giveBackLent();
		}
		nextMission = currentMission;
		nextRoom = (byte) (currentRoom + 1);
		map.createImage(roomInfo[currentRoom][0], false);
		item.createImage(20);
		role.initRoom();
		int mid = (role.getMoveAreaYT() + role.getMoveAreaYB()) / 2;
		boolean back = currentRoom < lastRoom;
		role.createPlayer(back ? canvas.c.WorldX + canvas.c.WorldW - 80 : canvas.c.WorldX + 80, mid, !back);
		createRoomRoles(mid);
		roomEnemyNum = 0;
		byte boss = -1;
		if ((roomsClear & 1 << currentRoom) == 0) {
			for (byte i = 0; i < roomInfo[currentRoom][4] && isCanFushEnemy(); i++) {
				createRoomEnemy(true);
			}
			boss = getRoomBoss();
			if (boss >= 0) {
				role.createEnemy(boss, true, false, canvas.c.CameraX + canvas.c.CameraW + 60, mid, false);
			}
		}
		lastRoom = currentRoom;
		endTeach();
		if (isTeachMission()) {
			startTeach();
		}
		if (begin && !closeMissionDir) {
			setFightState((byte) 19);
		} else if (begin) {
			closeMissionDir = false;
			setFightState((byte) 15);
		} else if (boss >= 0) {
			setFightState((byte) 13);
		}
	}

	/**
	 * Who else stands in the room. In a mission's first room the weapon smith, the shop and the
	 * helicopter's dealer, and in mission 5 the hidden hero recruiting (beaten in mission 4, he may
	 * join); the grave in mission 3's second room (its ninja master raised it); in the arena's first
	 * room he recruits without the offer of himself. Until the room is cleared: a box in the second
	 * room and a clone who shoots in the third from mission 1, and in mission 0's room 4 the mines
	 * that its script lays on the way.
	 */
	private void createRoomRoles(int mid) {
		int x = canvas.c.WorldX;
		byte m = (byte) (currentMission % 6);
		boolean fresh = (roomsClear & 1 << currentRoom) == 0;
		if (currentGameMode == 1) {
			if (currentRoom == 0) {
				role.createNpc((byte) 4, x + 600, mid);
			}
			return;
		}
		if (currentRoom == 0) {
			role.createNpc((byte) 0, x + 200, role.getMoveAreaYT());
			role.createNpc((byte) 1, x + 480, role.getMoveAreaYT());
			role.createNpc((byte) 2, x + 640, role.getMoveAreaYT());
			if (m == 5) {
				role.createNpc((byte) 5, x + 330, mid);
			}
		} else if (currentRoom == 1 && m == 3) {
			role.createNpc((byte) 3, x + 600, role.getMoveAreaYT());
		}
		if (fresh && m > 0 && currentRoom == 1) {
			role.createThing((byte) 20, x + 400, role.getMoveAreaYB());
		} else if (fresh && m > 0 && currentRoom == 2) {
			role.createEnemy((byte) 44, false, false, canvas.c.CameraX + canvas.c.CameraW + 60, mid, false);
		} else if (fresh && m == 0 && currentRoom == 4) {
			role.createThing((byte) 21, x + 300, mid);
			role.createThing((byte) 21, x + 500, role.getMoveAreaYB());
		}
	}

	/**
	 * One of the room's enemies: inside the view at the start, else at one of its edges (they walk
	 * into the world).
	 */
	private void createRoomEnemy(boolean inside) {
		boolean left = !inside && Util.getARandomInt(2) == 0;
		int x = canvas.c.CameraX + (inside ? Util.getARandomInt(400, 740) : left ? -60 : canvas.c.CameraW + 60);
		int y = Util.getARandomInt(role.getMoveAreaYT(), role.getMoveAreaYB());
		if (role.createEnemy(roomInfo[currentRoom][1 + Util.getARandomInt(2)], false, true, x, y, left) != null) {
			roomEnemyNum++;
		}
	}

	/**
	 * The fight's states and their sub-states (13 to 16, 19) change without their images.
	 */
	private void setFightState(byte state) {
		gameState = state;
		timer = 0;
	}

	/**
	 * One frame of states 12 to 16 and 19: the warnings, name and rule go by; in state 12 the roles,
	 * drops, effects, level-ups, the mission's time and rule, the room's end and its doors.
	 */
	private void fightUpdate() {
		timer++;
		switch (gameState) {
		case 13:
			if (timer >= 20) {
				setFightState((byte) 12);
			}
			return;
		case 14:
			if (timer >= 25) {
				setFightState((byte) 12);
			}
			return;
		case 15:
			if (timer >= 20) {
				setFightState((byte) (currentMissionLimitName == 0 || currentMissionLimitWinType == 0
						|| currentMissionLimitLossType == 0 ? 14 : 12));
			}
			return;
		case 16:
			if (!isMissionFail) {
				// a white flash, then KO comes in from both sides; the result stays under it
				canvas.gameFightKoBackType = (byte) (timer < 3 ? 1 : 0);
				canvas.gameFightKoState[0] = canvas.gameFightKoState[1] = (byte) (timer < 25 ? 1 : 0);
				canvas.gameFightKoPosition[0] = Math.min(330, timer * 80 - 100);
				canvas.gameFightKoPosition[1] = Math.max(470, 900 - timer * 80);
			}
			return;
		case 19:
			return;
		}
		if (canvas.isDialog || teachWaitTouch) {
			return;
		}
		role.fightUpdate();
		if (gameState != 12) {
			// the player's death opened the revive offer
			return;
		}
		for (byte i = 0; i < 20; i++) {
			item.update(i);
		}
		if (canvas.effect != null) {
			for (int i = 0; i < canvas.effect.length; i++) {
				canvas.effectActionUpdate(i);
			}
		}
		for (int i = 0; i < 50; i++) {
			canvas.damageUpdate(i);
		}
		canvas.hittingUpdate();
		canvas.levelUpEffectUpdate();
		// the level and experience as the save and the hub's pages read them
		keepPlayerInfo();
		teachUpdate();
		fightTime++;
		currentRunMissionInfo[0] = currentMission;
		currentRunMissionInfo[1] = fightTime * 70 / 1000;
		currentRunMissionInfo[2] = role.killNum;
		currentRunMissionInfo[3] = role.maxHitNum;
		if (isMissionOver) {
			// the drops may be picked up while the count goes
			if (isFightResultTime && --fightResultTime <= 0) {
				isFightResultTime = false;
				setFightState((byte) 16);
			}
			return;
		}
		if (missionResultLimitTime > 0 && ++missionResultLimitCurrentTime >= missionResultLimitTime) {
			if (currentMissionLimitWinType == 0) {
				missionWin();
			} else {
				missionLost();
			}
			return;
		}
		if (currentMissionLimitName == 0 && counter % 14 == 0) {
			poison(role.player);
			for (short i = 0; i < role.enemyContainer.length; i++) {
				poison(role.enemyContainer[i]);
			}
		}
		if (role.isRoomClear()) {
			roomClear();
		}
		map.mathExit();
	}

	/**
	 * The poison of the fog rule takes a hundredth of a role's life, never its last point.
	 */
	private void poison(GameRole r) {
		if (r != null && r.isUsed && !r.isDead && r.propertyType == 0) {
			r.nonceLife = Math.max(1, r.nonceLife - Math.max(1, r.life / 100));
		}
	}

	/**
	 * The room's enemies are gone: its doors open, or in the last room the mission is won. The
	 * first time, the lesson goes on.
	 */
	private void roomClear() {
		boolean first = (roomsClear & 1 << currentRoom) == 0;
		roomsClear |= 1 << currentRoom;
		if (currentRoom >= getLastRoom()) {
			missionWin();
			return;
		}
		map.doorLeftOpen = true;
		map.doorRightOpen = true;
		if (first && isTeaching && currentTeach == 0 && currentTeachPiece == 0) {
			// the lesson's reward: one coin by the hero
			GameRole p = role.player;
			int x = role.getMoveAreaX(p.x + (p.face ? 80 : -80));
			item.setFallItem((byte) 7, x, p.y, 0, false);
			canvas.isDrawFightTeachMark = true;
			canvas.fightTeachMarkX = x;
			canvas.fightTeachMarkY = p.y - 20;
			teachMoney = money;
			setTeach((byte) 0, (byte) 1, (byte) 1, true, false);
		}
	}

	private void keepPlayerInfo() {
		playerInfo[0] = role.player.level;
		playerInfo[1] = role.player.nonceExperience;
	}

	/**
	 * The mission is won: the drops' count (state 12), then the KO and the result (16). The
	 * mission is cleared and the next opens, the reward paid (more the first time), the grades
	 * and stars given, and all of it saved.
	 */
	private void missionWin() {
		isMissionOver = true;
		roundState = 1;
		isFightResultTime = true;
		fightResultTime = 40;
		keepPlayerInfo();
		missionLevelUp = playerInfo[0] - fightStartLevel;
		byte m = currentMission;
		if (currentGameMode == 1) {
			// the arena card: medals the first time, money after
			canvas.currentIsFirstWin = infinitudeMissions[m] != 2;
			canvas.currentJiangLiNum = getInfinitudeModeJiangli(m, canvas.currentIsFirstWin);
			if (canvas.currentIsFirstWin) {
				medal += canvas.currentJiangLiNum;
			} else {
				money += canvas.currentJiangLiNum;
			}
			infinitudeMissions[m] = 2;
			if (m + 1 < infinitudeMissions.length && infinitudeMissions[m + 1] == 0) {
				// the hub plays its unlocking
				infinitudeMissions[m + 1] = 3;
			}
		} else {
			canvas.currentIsFirstWin = missions[m] != 2;
			canvas.currentJiangLiNum = (m + 1) * (canvas.currentIsFirstWin ? 300 : 100);
			money += canvas.currentJiangLiNum;
			if (canvas.currentIsFirstWin && (m == 5 || m == 11)) {
				// the story's two ends
				winGameType = (byte) (m == 5 ? 1 : 2);
			}
			missions[m] = 2;
			currentCommonMissionNew = -1;
			if (m + 1 < missions.length && missions[m + 1] == 0) {
				missions[m + 1] = 1;
				currentCommonMissionNew = (byte) (m + 1);
			}
		}
		// grades 0 (E) to 5 (S): the time, the kills, the best combo, and their mean
		int seconds = fightTime * 70 / 1000;
		canvas.fightWinLevel[0] = (byte) Math.max(0, Math.min(5, 6 - seconds / 40));
		canvas.fightWinLevel[1] = (byte) Math.min(5, role.killNum / 4);
		canvas.fightWinLevel[2] = (byte) Math.min(5, role.maxHitNum / 3);
		canvas.fightWinLevel[3] = (byte) ((canvas.fightWinLevel[0] + canvas.fightWinLevel[1] + canvas.fightWinLevel[2]) / 3);
		byte stars = (byte) (canvas.fightWinLevel[3] >= 4 ? 3 : canvas.fightWinLevel[3] >= 2 ? 2 : 1);
		if (currentGameMode == 0 && stars > missionStars[m]) {
			missionStars[m] = stars;
		}
		// the achievements reached show on the result
		checkFruition();
		saveGame();
	}

	/**
	 * The mission is lost (the revive refused, the time run out): its result says so.
	 */
	void missionLost() {
		if (isMissionFail) {
			return;
		}
		if (isMissionOver) {
			// won, then dead while the drops' count goes: the won result shows at once
			isFightResultTime = false;
			setFightState((byte) 16);
			return;
		}
		isMissionOver = true;
		isMissionFail = true;
		isFightResultTime = false;
		roundState = 0;
		if (role.player != null) {
			keepPlayerInfo();
		}
		canvas.gameFightKoBackType = 2;
		canvas.gameFightKoState[0] = canvas.gameFightKoState[1] = 0;
		setFightState((byte) 16);
	}

	/**
	 * The result is closed: the ending after the story's last mission, the script of a mission's
	 * first clear (its end goes to the hub), else back to the hub.
	 */
	private void finishMission() {
		isFightRun = false;
		endTeach();
		giveBackLent();
		byte event = currentGameMode == 0 && !isMissionFail && canvas.currentIsFirstWin && currentMission < missionScript.length
				? missionScript[currentMission] : 0;
		if (winGameType > 0) {
			changeGameState((byte) 18);
		} else if (event > 0) {
			goToGameScript(event);
		} else {
			goToMenuType = 2;
			loadIndex = 3;
			changeGameState((byte) 6);
		}
	}

	/**
	 * What the lessons lent goes back, unless it was bought meanwhile.
	 */
	private void giveBackLent() {
		if (isMotoLent()) {
			playerMotoBike = -1;
		}
		if (isCopterLent()) {
			currentSkillBuffer[9] = 0;
		}
		teachLentMoto = false;
		teachLentCopter = false;
	}

	private boolean isMotoLent() {
		return teachLentMoto && smsOpenState[7] == 0;
	}

	private boolean isCopterLent() {
		return teachLentCopter && smsOpenState[8] == 0;
	}

	/**
	 * Input of states 12 (the player), 16 (the result's OK) and 19 (the intro's OK).
	 */
	private void fightControls() {
		switch (gameState) {
		case 12:
			playerControls();
			break;
		case 16:
			if (timer > 10 && (AllControl.IsTouchDown(canvas.successInterfaceKeyArea) || Control.IsKeyDown(262176))) {
				finishMission();
			}
			break;
		case 19:
			if (AllControl.IsTouchDown(canvas.fightMissionIntroOkArea) || Control.IsKeyDown(262176)) {
				setFightState((byte) 15);
			}
			break;
		}
	}

	/**
	 * The player's input: a lesson's touch, pause, the shop (money HUD), the NPCs, the stick (or the
	 * arrow keys), attack (held: again and again), the skill keys (1, 3, 7, 9, *) and the bike (#).
	 */
	private void playerControls() {
		GameRole p = role.player;
		if (p == null) {
			return;
		}
		int[][] keys = canvas.fightKeyTouchArea;
		if (teachWaitTouch) {
			if (AllControl.IsTouchDown() || Control.IsKeyDown(262176)) {
				teachTouch();
			}
			return;
		}
		if (!isTeachMission() && (AllControl.IsTouchDown(keys[canvas.暂停按键]) || Control.IsKeyDown(131072))) {
			canvas.gamePause = true;
			return;
		}
		if (AllControl.IsTouchDown(canvas.fightInterfaceAddMoneyMedalKeyArea)) {
			openSmsShow((byte) 0);
			return;
		}
		if (npcControls()) {
			return;
		}
		byte x = 0;
		byte y = 0;
		if (canvas.isTouchFightMoveDirect((byte) 3) || Control.IsKeyHold(16400)) {
			x = 3;
		} else if (canvas.isTouchFightMoveDirect((byte) 4) || Control.IsKeyHold(32832)) {
			x = 4;
		}
		if (canvas.isTouchFightMoveDirect((byte) 1) || Control.IsKeyHold(4100)) {
			y = 1;
		} else if (canvas.isTouchFightMoveDirect((byte) 2) || Control.IsKeyHold(8448)) {
			y = 2;
		}
		p.playerMoveXCommand = x;
		p.playerMoveYCommand = y;
		if (p.isDead) {
			return;
		}
		if ((x != 0 || y != 0) && p.order == 0) {
			p.setOrder((byte) 1);
		}
		if (role.playerMoto.isRunPaoWuXian) {
			// the falling bike's landing takes the player's attack for its blow (GamePlayerMoto)
			return;
		}
		if ((AllControl.IsTouchHold(keys[canvas.普通攻击键]) || AllControl.IsTouchDown(keys[canvas.普通攻击键])
				|| Control.IsKeyHold(262176)) && (p.order == 0 || p.order == 1) && !p.isByMotoBike) {
			p.setOrder((byte) 2);
		}
		byte[] keyOfUse = {canvas.豪一闪键, canvas.翔龙闪键, canvas.爆龙魄键, canvas.飞剑键, -1, canvas.直升机键};
		int[] maskOfUse = {2, 8, 128, 512, 0, 2048};
		for (byte i = 0; i < keyOfUse.length; i++) {
			if (keyOfUse[i] >= 0 && (AllControl.IsTouchDown(keys[keyOfUse[i]]) || Control.IsKeyDown(maskOfUse[i]))) {
				if (i == 5 && getSkillBufferLevel((byte) 9) < 1) {
					openFightBuy((byte) 8);
				} else {
					useSkill(i);
				}
			}
		}
		if (AllControl.IsTouchDown(keys[canvas.上下车键]) || Control.IsKeyDown(1024)) {
			if (playerMotoBike < 0) {
				openFightBuy((byte) 7);
			} else if (p.isByMotoBike) {
				role.setMoto(false);
			} else if (role.isNearMoto()) {
				role.setMoto(true);
			} else if (!role.playerMoto.isUsed && (p.order == 0 || p.order == 1)) {
				role.dropMoto();
			}
		}
	}

	/**
	 * A tap on an NPC's prompt box: the weapon smith's upgrade page (his second box: luxury
	 * forging), the shop, a recruiter's dialog (his second box: the hidden hero's in-fight offer,
	 * the full version's before that is bought), or the NPC's hub page (npcPage) over the fight.
	 */
	private boolean npcControls() {
		if (role.npcContainer == null) {
			return false;
		}
		for (byte i = 0; i < role.npcContainer.length; i++) {
			GameNpc n = role.npcContainer[i];
			boolean second = n.isHaveTouch2 && AllControl.IsTouchDown(toScreen(n.touchArea2))
					|| n.isHaveRTouch && AllControl.IsTouchDown(toScreen(n.touch2AreaR));
			if (second || n.isHaveTouch && AllControl.IsTouchDown(toScreen(n.touchArea))
					|| n.isHaveLTouch && AllControl.IsTouchDown(toScreen(n.touch2AreaL))) {
				if (n.bodyName == 1) {
					openSmsShow((byte) 0);
				} else if (n.bodyName >= 4 && !second) {
					recruit();
				} else if (second && n.bodyName == 0) {
					openSms((byte) 9);
				} else if (second) {
					openFightBuy((byte) 10);
				} else {
					npcPage = n.bodyName;
					changeGameState((byte) 7);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A recruiter's 招募: the hidden hero joins (53) once bought or the arena is cleared, else he
	 * says to clear it first; playing him, he leaves for the hero (54). The body changes when the
	 * dialog ends (GameCanvas.modeDialogKeyAction).
	 */
	private void recruit() {
		byte say = (byte) (currentPlayerType != 0 ? 2 : secondPlayerBuy != 0 || isFruitionReached((byte) 6) ? 1 : 0);
		npcID = (byte) (say == 1 ? 53 : 54);
		canvas.initAllDialog((byte) 4, canvas.allNpcDialog[say]);
	}

	private int[] toScreen(int[] area) {
		return new int[] {canvas.c.getX(area[0]), canvas.c.getY(area[1]), area[2], area[3]};
	}

	/**
	 * Fires the skill of use type (0..3, 5 the helicopter) when it is learned, the player stands
	 * or walks on foot (the helicopter also riding), has its anger and its cooldown is over; the
	 * anger is spent. False when refused.
	 */
	boolean useSkill(byte type) {
		GameRole p = role.player;
		if (p == null || p.isDead || getSkillBufferLevel(skillOfUse[type]) < 1
				|| p.nonceDander < getCurrentUseSkillDander(type) || p.currentSkillLoop[type] > 0
				|| p.order != 0 && p.order != 1 || p.isByMotoBike && type != 5
				|| type == 5 && role.currentInCopterSkill) {
			return false;
		}
		if (type == 5) {
			role.callCopter();
			p.currentSkillLoop[5] = getCurrentUseSkillCD(type);
		} else {
			// the flash's name: 一闪, or 豪一闪 from level 2
			p.currentSkillName = (byte) (type == 0 && getSkillBufferLevel((byte) 1) > 1 ? 1 : 0);
			p.setPlayerSkillOrder(type);
		}
		p.nonceDander -= getCurrentUseSkillDander(type);
		if (isTeaching && currentTeachPiece == 1) {
			if (currentTeach == 1 && type == 0) {
				// the other two skills open with the flash
				currentSkillBuffer[2] = (byte) Math.max(1, currentSkillBuffer[2]);
				currentSkillBuffer[3] = (byte) Math.max(1, currentSkillBuffer[3]);
				setTeach((byte) 1, (byte) 4, (byte) 2, true, true);
			} else if (currentTeach == 2 && type == 3 || currentTeach == 4 && type == 5) {
				endTeach();
			}
		}
		return true;
	}

	/**
	 * The lesson of the room on mission 0's first run (canvas.teachStr): 0 moving, fighting and the
	 * coins, 1 the flash, 2 天火断空, 3 the bike (it falls by the hero) and then 4 the helicopter.
	 */
	private void startTeach() {
		if (currentRoom > 3 || (roomsClear & 1 << currentRoom) != 0) {
			return;
		}
		setTeach(currentRoom, (byte) 0, (byte) 0, currentRoom != 3, currentRoom == 1 || currentRoom == 2);
		if (currentRoom == 3) {
			if (playerMotoBike < 0) {
				playerMotoBike = 0;
				teachLentMoto = true;
			}
			role.dropMoto();
		}
	}

	private void setTeach(byte teach, byte piece, byte str, boolean show, boolean wait) {
		isTeaching = true;
		currentTeach = teach;
		currentTeachPiece = piece;
		currentTeachStrIndex = str;
		isShowTeachStr = show;
		teachWaitTouch = wait;
		teachLoop = 0;
	}

	private void endTeach() {
		isTeaching = false;
		isShowTeachStr = false;
		teachWaitTouch = false;
		canvas.isDrawFightTeachMark = false;
	}

	/**
	 * A touch on a lesson's text: the skill's lesson gives the skill and the anger for it and
	 * points at its key; the others end.
	 */
	private void teachTouch() {
		if (currentTeachPiece == 0 && currentTeach != 0 && currentTeach != 3) {
			byte skill = (byte) (currentTeach == 1 ? 1 : currentTeach == 2 ? 8 : 9);
			if (currentSkillBuffer[skill] < 1) {
				currentSkillBuffer[skill] = 1;
				teachLentCopter |= skill == 9;
			}
			role.player.nonceDander = role.player.dander;
			setTeach(currentTeach, (byte) 1, (byte) 1, true, false);
		} else if (currentTeach == 1 && currentTeachPiece == 4) {
			// the hands on the keys just opened
			setTeach((byte) 1, (byte) 5, (byte) 2, false, false);
		} else {
			endTeach();
		}
	}

	/**
	 * The lessons' steps that wait on the fight: the first text goes after a while, the coin
	 * picked up, the hands shown a while, the bike landed, then ridden.
	 */
	private void teachUpdate() {
		if (!isTeaching) {
			return;
		}
		teachLoop++;
		if (currentTeach == 0 && currentTeachPiece == 0 && teachLoop > 40) {
			isShowTeachStr = false;
		} else if (currentTeach == 0 && currentTeachPiece == 1 && money > teachMoney) {
			canvas.isDrawFightTeachMark = false;
			setTeach((byte) 0, (byte) 2, (byte) 2, true, true);
		} else if (currentTeach == 1 && currentTeachPiece == 5 && teachLoop > 40) {
			endTeach();
		} else if (currentTeach == 3 && currentTeachPiece == 0 && !role.playerMoto.isRunPaoWuXian) {
			setTeach((byte) 3, (byte) 1, (byte) 0, true, false);
		} else if (currentTeach == 3 && currentTeachPiece == 1 && role.isPlayerBodyMoto()) {
			setTeach((byte) 4, (byte) 0, (byte) 0, true, true);
		}
	}

	/**********purchases**********/
	/** The purchase of the payment dialog and the state it returns to. */
	private byte smsId, smsReturnState;
	/** The billing's answer: 0 none yet, 1 paid, 2 unpaid. Written by the payment's thread. */
	private volatile byte smsAnswer;
	/** The purchase the in-fight offer (state 17) shows, and the state under it. */
	byte fightBuyId, fightBuyReturnState;

	/**
	 * Full version, motorbike, helicopter, hidden hero and ticket are bought once; the others
	 * (money, medals, forging, revive) again and again.
	 */
	boolean isOnceTimeSms(byte id) {
		return id == 0 || id == 7 || id == 8 || id == 10 || id == 11;
	}

	/**
	 * The motorbike, the helicopter, the hidden hero and the ticket are for sale once the full
	 * version is (its text says so).
	 */
	private boolean isSmsLocked(byte id) {
		return smsOpenState[0] == 0 && (id == 7 || id == 8 || id == 10 || id == 11);
	}

	/**
	 * Fills the shop's pages: reason 0 the shop, 2 not enough money or medals (the same pages, on
	 * the money and medals). The death's pages (reason 1) are GameRole's.
	 */
	void setSmsShowPages(byte reason) {
		currentAllSmsPageInfo = new byte[][][] {{{0, 7, 8}, {9, 10, 11}}, {{1, 2, 3}, {4, 5, 6}}};
		currentAllSmsPage = new byte[] {1, 1};
		currentSmsPage = (byte) (reason == 2 ? 1 : 0);
		canvas.setCurrentSmsPageToOrder(currentSmsPage);
		currentSmsPageIndexX = 0;
		currentSmsPageIndexY = 0;
		currentSmsCueFrameType = 0;
		goSmsShowReason = reason;
		interfaceCueFrameType = 0;
	}

	/**
	 * The shop (state 10) over the current state, which it returns to.
	 */
	void openSmsShow(byte reason) {
		setSmsShowPages(reason);
		drawSmsShowGameState = gameState;
		returnSmsShowGameState = gameState;
		changeGameState((byte) 10);
	}

	/**
	 * The payment dialog (state 11) of purchase id over the current state, which it returns to.
	 * False, with the shop's cue (1 not for sale yet, 2 bought, 3 the newest weapon already), when
	 * it can't be bought now.
	 */
	boolean openSms(byte id) {
		if (id == 12 ? currentIsBuyReLife : smsOpenState[id] != 0 && isOnceTimeSms(id)) {
			interfaceCueFrameType = 2;
		} else if (isSmsLocked(id)) {
			interfaceCueFrameType = 1;
		} else if (id == 9 && getBuiltNextWeaponId() < 0) {
			interfaceCueFrameType = 3;
		} else {
			smsId = id;
			smsState = 0;
			smsDrawState = gameState;
			smsReturnState = gameState;
			canvas.smsDir = canvas.getSmsMoneyDir(id);
			changeGameState((byte) 11);
			return true;
		}
		return false;
	}

	/**
	 * The in-fight offer (state 17) of purchase id over the fight; one not for sale yet offers the
	 * full version instead.
	 */
	void openFightBuy(byte id) {
		fightBuyId = isSmsLocked(id) ? 0 : id;
		fightBuyReturnState = gameState;
		changeGameState((byte) 17);
	}

	/**
	 * The images of the shop, the dialog and the offer, when they are entered (changeGameState).
	 * The interface's come with the hub (state 7), so from elsewhere they are made here.
	 */
	private void createSmsImages() {
		if (gameState < 7 || gameState > 11) {
			canvas.createGameInterfaceImage((byte) 0);
		}
		canvas.createGameInterfaceImage((byte) 1);
		canvas.createGameInterfaceImage((byte) 5);
		canvas.createGameInterfaceImage((byte) 6);
		canvas.createGameInterfaceImage((byte) 7);
	}

	/**
	 * Input of the shop's pages (state 10 and the hub's shop tab): the keys move over the
	 * items and the pages, a tap on an item or OK buys it, a tap on the next page turns to it.
	 * A cue goes on the next tap or key.
	 */
	void smsShowControls() {
		if (interfaceCueFrameType != 0) {
			if (AllControl.IsTouchDown() || Control.IsKeyDown(65536 | 131072 | 262176)) {
				interfaceCueFrameType = 0;
			}
			return;
		}
		byte[][] page = currentAllSmsPageInfo[currentSmsPage];
		if (Control.IsKeyDown(4100) && currentSmsPageIndexX > 0) {
			currentSmsPageIndexX--;
		} else if (Control.IsKeyDown(8448) && currentSmsPageIndexX < page.length - 1) {
			currentSmsPageIndexX++;
		} else if (Control.IsKeyDown(16400)) {
			if (currentSmsPageIndexY > 0) {
				currentSmsPageIndexY--;
			} else if (currentSmsPage > 0) {
				setSmsPage((byte) (currentSmsPage - 1));
				currentSmsPageIndexY = (byte) (currentAllSmsPageInfo[currentSmsPage][0].length - 1);
			}
		} else if (Control.IsKeyDown(32832)) {
			if (currentSmsPageIndexY < page[currentSmsPageIndexX].length - 1) {
				currentSmsPageIndexY++;
			} else if (currentSmsPage < currentAllSmsPageInfo.length - 1) {
				setSmsPage((byte) (currentSmsPage + 1));
			}
		} else if (Control.IsKeyDown(65536 | 262176)) {
			openSms(page[currentSmsPageIndexX][currentSmsPageIndexY]);
		} else if (AllControl.IsTouchDown()) {
			// the page's grid as the canvas painted it: origin, then the gaps between 118x122 items
			int[] grid = canvas.currentSmsShowPageDrawInfo;
			for (byte i = 0; i < page.length; i++) {
				for (byte j = 0; j < page[i].length; j++) {
					if (AllControl.IsTouchDown(new int[] {grid[0] + j * (118 + grid[2]), grid[1] + i * (122 + grid[3]), 118, 122})) {
						currentSmsPageIndexX = i;
						currentSmsPageIndexY = j;
						openSms(page[i][j]);
						return;
					}
				}
			}
			// the pages beside show 90 px on either side of the page shown (115..685)
			if (currentSmsPage > 0 && AllControl.IsTouchDown(new int[] {0, canvas.smsShowPaintY, 90, 366})) {
				setSmsPage((byte) (currentSmsPage - 1));
			} else if (currentSmsPage < currentAllSmsPageInfo.length - 1
					&& AllControl.IsTouchDown(new int[] {710, canvas.smsShowPaintY, 90, 366})) {
				setSmsPage((byte) (currentSmsPage + 1));
			}
		}
	}

	private void setSmsPage(byte page) {
		currentSmsPage = page;
		canvas.setCurrentSmsPageToOrder(page);
		currentSmsPageIndexX = 0;
		currentSmsPageIndexY = 0;
	}

	/**
	 * State 10: the pages, and the cancel button back to the state under them. The death's revive
	 * page closed without a paid revive loses the mission.
	 */
	private void smsShowStateControls() {
		if (interfaceCueFrameType == 0 && (AllControl.IsTouchDown(interfaceCancelArea) || Control.IsKeyDown(131072))) {
			gameState = returnSmsShowGameState;
			if (goSmsShowReason == 1 && !currentIsBuyReLife) {
				missionLost();
			}
			return;
		}
		smsShowControls();
	}

	/**
	 * State 11, the payment dialog: left button (or OK) yes, right button no. Paying asks the
	 * billing on a thread of its own while the game waits (upDatePause); its answer is read here.
	 */
	private void smsControls() {
		boolean yes = AllControl.IsTouchDown(canvas.cueStringLeftTouchArea) || Control.IsKeyDown(65536 | 262176);
		boolean no = AllControl.IsTouchDown(canvas.cueStringRightTouchArea) || Control.IsKeyDown(131072);
		switch (smsState) {
		case 0:
			if (yes) {
				smsState = 1;
			} else if (no) {
				gameState = smsReturnState;
			}
			break;
		case 1:
		case 3:
			if (yes) {
				paySms();
			} else if (no) {
				gameState = smsReturnState;
			}
			break;
		case 2:
			if (smsAnswer != 0) {
				upDatePause = false;
				if (smsAnswer == 1) {
					giveSms(smsId);
					smsState = 4;
				} else {
					smsState = 3;
				}
			}
			break;
		case 4:
			if (no || Control.IsKeyDown(262176)) {
				gameState = smsReturnState;
			}
			break;
		}
	}

	/**
	 * Asks the billing for purchase smsId; it may take its time, so the game waits.
	 */
	private void paySms() {
		smsState = 2;
		smsAnswer = 0;
		upDatePause = true;
		final byte id = smsId;
		new Thread() {
			public void run() {
				smsAnswer = (byte) (billing.SmsBilling.pay(id) ? 1 : 2);
			}
		}.start();
	}

	/**
	 * What purchase id gives once paid (canvas.smsTypeDir), kept in the save at once.
	 */
	private void giveSms(byte id) {
		smsOpenState[id] = 1;
		switch (id) {
		case 1:
			money += 2000;
			break;
		case 2:
			money += 4500;
			break;
		case 3:
			money += 10000;
			break;
		case 4:
			medal += 900;
			break;
		case 5:
			medal += 2000;
			break;
		case 6:
			medal += 4500;
			break;
		case 7:
			playerMotoBike = 0;
			money += 3000;
			break;
		case 8:
			// the helicopter is skill 9
			if (currentSkillBuffer[9] < 1) {
				currentSkillBuffer[9] = 1;
			}
			money += 500;
			medal += 100;
			break;
		case 9:
			currentWeapon = getBuiltNextWeaponId();
			// bought from the smith in a fight, the hero holds it at once
			if (role.player != null) {
				role.player.weapon = currentWeapon;
			}
			setWeaponUpInfo();
			money += 5000;
			medal += 1000;
			break;
		case 10:
			secondPlayerBuy = 1;
			role.setPlayerChangeBody((byte) 53);
			money += 5000;
			medal += 1000;
			break;
		case 12:
			currentIsBuyReLife = true;
			medal += 100;
			reLifePlayer();
			break;
		}
		saveGame();
	}

	/**
	 * The revive: the dead player stands again with full life and every skill ready.
	 */
	private void reLifePlayer() {
		GameRole player = role.player;
		player.initDieInfo();
		player.isDead = false;
		player.nonceLife = player.life;
		player.framePause = false;
		player.isDrawSprite = true;
		player.setOrder((byte) 0);
		for (byte i = 0; i < player.currentSkillLoop.length; i++) {
			player.currentSkillLoop[i] = 0;
		}
	}

	/**
	 * State 17, the in-fight offer: yes opens the payment dialog over the fight, no goes back.
	 */
	private void fightBuyControls() {
		if (AllControl.IsTouchDown(canvas.cueStringLeftTouchArea) || Control.IsKeyDown(65536 | 262176)) {
			gameState = fightBuyReturnState;
			openSms(fightBuyId);
		} else if (AllControl.IsTouchDown(canvas.cueStringRightTouchArea) || Control.IsKeyDown(131072)) {
			gameState = fightBuyReturnState;
		}
	}
}
