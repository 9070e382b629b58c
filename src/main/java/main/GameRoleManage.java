package main;

import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Sprite;
import tool.Util;

/**
 * The roles of a fight (the hero, the motorbike, the enemies), the walkable band of the current
 * map, the role tables the canvas and the scripts load from, and the area hit tests. Reached only
 * as logic.role. Fights create player, playerMoto and enemyContainer; until then they are null.
 */
public class GameRoleManage implements GameData {

	GameRole player;
	GamePlayerMoto playerMoto;
	GameRole[] enemyContainer;
	/** Index into enemyContainer of the enemy whose boss bar shows; -1 for none. */
	int currentShowBossLife = -1;

	/**
	 * Per body b (0..26): {module count, frame count} of /actors/info/b.mou, .fl and .frm.
	 * Every body has one module and 128 frames, so every action table's frame index stays
	 * below 128.
	 */
	short[][] roleModulesFrames;
	/**
	 * Per role name: [0][0] = body, [1] = image slots: into canvas.allPlayerImages for the hero
	 * (54) and the hidden hero (53), whose slot 2 is replaced by the weapon and last slot is the
	 * changed-body sheet; /actors/roleImage/k.png for the fight's other roles (-1 none).
	 */
	short[][][] roleTypeImageInfo;
	/** Per NPC body (0..5): {dx, dy} of its prompt box from its x and y - z. */
	short[][] roleNpcTishiPosition = {{-71, -160}, {-71, -160}, {-71, -160}, {-71, -160}, {0, -120}, {0, -120}};
	/** The projectiles' action tables, by offensiveSprite's row of its owner's body. */
	short[][][][][] allRoleWaveActions;

	boolean isBoZaoSan, isFightSlow, fightSlowJust, enemyCanUpdate, currentInCopterSkill;
	int fightSlowLoop;

	private GameLogic logic;

	GameRoleManage(GameLogic logic) {
		this.logic = logic;
		roleModulesFrames = new short[27][];
		for (byte i = 0; i < roleModulesFrames.length; i++) {
			roleModulesFrames[i] = new short[] {1, 128};
		}
		roleTypeImageInfo = new short[55][][];
		//53-雷电真身, 54-雷电: body 0, sheets of /actors/allPlayerImages (53 his own from 5, that tell him apart)
		roleTypeImageInfo[53] = new short[][] {{0}, {5, 6, 2, 7, 8}};
		roleTypeImageInfo[54] = new short[][] {{0}, {0, 1, 2, 3, 4, 5, 6, 7, 8}};
		// the fight's roles: body 6's module takes image 1, the others image 0
		roleTypeImageInfo[9] = new short[][] {{13}, {115}};
		roleTypeImageInfo[31] = roleTypeImageInfo[32] = new short[][] {{3}, {75}};
		roleTypeImageInfo[30] = new short[][] {{3}, {76}};
		roleTypeImageInfo[39] = new short[][] {{5}, {50}};
		roleTypeImageInfo[42] = roleTypeImageInfo[45] = new short[][] {{10}, {69}};
		roleTypeImageInfo[43] = roleTypeImageInfo[46] = new short[][] {{6}, {-1, 95}};
		roleTypeImageInfo[50] = new short[][] {{4}, {43}};
		// 44 the clone lieutenant who shoots, 20 the box that blows up, 21 the mine (a gear)
		roleTypeImageInfo[44] = roleTypeImageInfo[43];
		roleTypeImageInfo[20] = new short[][] {{20}, {120}};
		roleTypeImageInfo[21] = new short[][] {{21}, {113}};
		// a projectile flies on its owner's frames: states 0 to 4 as offensiveSprite plays them
		short[][][][] wave = new short[5][4][][];
		for (byte i = 0; i < 4; i++) {
			wave[0][i] = steps(64, 64);
			wave[1][i] = new short[][] {{64, 25}, {64, 25}, {64, 25}, {64, 25}};
			wave[2][i] = steps(64);
			wave[3][i] = steps(64);
			wave[4][i] = steps(64, 64);
		}
		allRoleWaveActions = new short[13][][][][];
		for (byte i = 0; i < allRoleWaveActions.length; i++) {
			allRoleWaveActions[i] = wave;
		}
	}

	/**
	 * Top of the walkable band: the top of the current map's first collision box.
	 */
	int getMoveAreaYT() {
		return logic.map.moveY;
	}

	/**
	 * Bottom of the walkable band.
	 */
	int getMoveAreaYB() {
		return logic.map.moveY + logic.map.moveH;
	}

	/**
	 * x kept inside the world.
	 */
	int getMoveAreaX(int x) {
		Camera c = logic.canvas.c;
		if (x < c.WorldX) {
			return c.WorldX;
		}
		if (x > c.WorldX + c.WorldW) {
			return c.WorldX + c.WorldW;
		}
		return x;
	}

	/**
	 * y kept inside the walkable band.
	 */
	int getMoveAreaY(int y) {
		if (y < getMoveAreaYT()) {
			return getMoveAreaYT();
		}
		if (y > getMoveAreaYB()) {
			return getMoveAreaYB();
		}
		return y;
	}

	/**
	 * The action table [state][index][step] = {frame, dx, dz} of a body, as GameRole plays it:
	 * state 0 stand, 1 walk, 2 hurt (order 3), 3 in the air (4), 4 landing (5), 5 death (6;
	 * index 1 for order 7), 6 the attacks by attackName, from 7 the skills (setSkillAction).
	 * Steps that hit use frames 64 and up, the frames with an attack box; the others stay below.
	 * Body 0 is the hero, body 13 the helicopter.
	 */
	short[][][][] getRoleActions(byte roleType) {
		short[][][] attacks = new short[6][][];
		if (roleType == 13) {
			// the helicopter hovers, flies off, and bombs on the first step of its attack
			return new short[][][][] {{steps(0, 1)}, {steps(0, 1)}, {steps(0)}, {steps(0)}, {steps(0)},
					{steps(0), steps(0)}, {steps(0, 1, 0, 1, 0, 1)}};
		}
		if (roleType != 0) {
			for (byte i = 0; i < attacks.length; i++) {
				attacks[i] = steps(16 + i, 16 + i, 64 + i, 64 + i, 16 + i, 16 + i);
			}
			// 7: the leap of bodies 3, 4 and 5 (the middle step loops while in the air); 8: orders 8, 9
			return new short[][][][] {{steps(0, 0, 0, 1, 1, 1), steps(1)}, {steps(2, 3, 4, 5, 6, 7)},
					{steps(8, 8, 9, 9), steps(9, 9)}, {steps(10, 11)}, {steps(12, 12, 13, 13, 12, 12)},
					{steps(14, 14, 14), steps(14, 15, 15, 15)}, attacks, {steps(22, 22, 23), steps(70, 70),
							steps(24, 24, 24)}, {steps(0, 0), steps(2, 3, 4, 5)}};
		}
		// the hero's combo: attackName 0..5
		for (byte i = 0; i < attacks.length; i++) {
			attacks[i] = steps(16 + i, 64 + i, 64 + i, 16 + i);
		}
		// skill 1: 0 charge, 1 the uppercut, 2 rising (loops to the top), 3 and 4 in the air, 5 falling
		// (loops to the ground), 6 landing, 7..10 the hits in the air, 11 the last, 12..15 on the ground
		short[][][] skill1 = new short[16][][];
		skill1[0] = steps(22, 22, 23, 23);
		skill1[1] = steps(70, 70, 23);
		skill1[2] = steps(24, 24);
		skill1[3] = skill1[4] = steps(25, 25);
		skill1[5] = steps(26);
		skill1[6] = steps(27, 27, 27);
		for (byte i = 7; i < 11; i++) {
			skill1[i] = steps(71, 71, 25);
			skill1[i + 5] = steps(73, 73, 22);
		}
		skill1[11] = steps(72, 72, 25);
		return new short[][][][] {{steps(0, 0, 0, 1, 1, 1)}, {steps(2, 3, 4, 5, 6, 7)}, {steps(8, 8, 9, 9)},
				{steps(10, 11)}, {steps(12, 12, 13, 13, 12, 12)}, {steps(14, 14, 14), steps(14, 15, 15, 15)},
				attacks,
				// skill 0: charge, the dash (loops while it runs), the end
				{steps(28, 28, 29, 29), steps(74, 74), steps(28, 28, 28, 28)},
				skill1,
				// skill 2: charge, the blast (hits the screen on its even steps)
				{steps(30, 30, 31, 31), steps(75, 75, 75, 75, 75, 75, 75, 75)},
				// skill 3: charge, up, in the air, the strikes from the air (3, 4), falling, landing,
				// the strikes along the ground from their fifth step (7, 8)
				{steps(32, 32, 33, 33), steps(34, 34, 34), steps(35, 35), steps(76, 76, 35), steps(77, 77, 35),
						steps(36), steps(37, 37), steps(78, 78, 78, 78, 78, 78), steps(79, 79, 79, 79, 79, 79)},
				// skill 4: falling from the top of the view, the landing's blast, standing up
				{steps(38), steps(80, 80, 39, 39), steps(39, 39)}};
	}

	/**
	 * One step per frame index, without moves.
	 */
	private static short[][] steps(int... frames) {
		short[][] s = new short[frames.length][];
		for (byte i = 0; i < s.length; i++) {
			s[i] = new short[] {(short) frames[i]};
		}
		return s;
	}

	/**
	 * The action table of a motorbike type (frames 0..4: 0 standing, 1..4 riding), with the
	 * states GameRole plays for the hero riding it: GamePlayerMoto plays index 0 of states 0 and 1.
	 */
	short[][][][] getPlayerMotoActions(byte motoType) {
		short[][][] attacks = new short[6][][];
		for (byte i = 0; i < attacks.length; i++) {
			attacks[i] = steps(1, 2, 3, 4);
		}
		return new short[][][][] {{steps(0)}, {steps(1, 2, 3, 4)}, {steps(0, 0)}, {steps(1)}, {steps(0, 0)},
				{steps(0, 0), steps(0, 0)}, attacks};
	}

	/**
	 * The speaker's name in the dialogs, by the role ids the dialog tables use.
	 */
	String getRoleStrName(byte roleId) {
		switch (roleId) {
		case 30:
			return "六指琴魔";
		case 31:
			return "街头霸王";
		case 32:
			return "贝斯";
		case 39:
			return "忍者大师";
		case 42:
			return "银翼杀手";
		case 43:
		case 44:
			return "克隆中尉";
		case 45:
			return "委托人";
		case 46:
			return "撒旦中尉";
		case 50:
			return "阿笠博士";
		case 53:
			return "雷电真身";
		case 54:
			return "雷电";
		}
		return "";
	}

	/**
	 * The inside of an NPC's prompt box: gold for the weapon smith, blue for the others.
	 */
	int getNpcTishiColor(byte body) {
		return body == 0 ? 0x8a5a00 : 0x1d4a8a;
	}

	/**
	 * A translucent ellipse under the role, as wide as its body box (40 px when it has none).
	 */
	void drawShadow(Sprite s, boolean b) {
		Camera c = logic.canvas.c;
		int w = s.cr - s.cl;
		if (w <= 0) {
			w = 40;
		}
		logic.canvas.tg.g.setAlpha(0x7f);
		logic.canvas.tg.g.setColor(0);
		logic.canvas.tg.g.fillArc(c.getX(s.x - w / 2), c.getY(s.y - 5), w, 10, 0, 360);
		logic.canvas.tg.g.setAlpha(255);
	}

	/**
	 * The box (body 20) stands and is hurt with the look of its state: 0 whole, 1 cracked.
	 */
	boolean boxTypeCanChange(GameRole r) {
		return r.bodyName == 20;
	}

	/**
	 * An area hit (explosions, skills, the bike's landing): every role of the side that camp
	 * names (0 the enemies, 1 the player, 2 both) whose body box meets the rectangle left..right,
	 * top..bottom (screen heights, y - z) within depth of y, hit with the attacker's strength:
	 * the enemy attacker, else the player (byPlayer, or no enemy: the bike, the helicopter).
	 * wave and e are not needed here.
	 */
	void setRightAreaAttack(boolean byPlayer, short attacker, byte wave, byte camp, byte e,
			int x, int y, int z, int left, int top, int right, int bottom, int depth) {
		GameRole from = player;
		if (!byPlayer && attacker >= 0 && enemyContainer != null && attacker < enemyContainer.length
				&& enemyContainer[attacker] != null) {
			from = enemyContainer[attacker];
		}
		if (from == null) {
			return;
		}
		if (camp != 1 && enemyContainer != null) {
			for (short i = 0; i < enemyContainer.length; i++) {
				areaHit(from, enemyContainer[i], x, y, left, top, right, bottom, depth);
			}
		}
		if (camp != 0) {
			areaHit(from, player, x, y, left, top, right, bottom, depth);
		}
	}

	private void areaHit(GameRole from, GameRole t, int x, int y, int left, int top, int right, int bottom, int depth) {
		if (isTarget(t) && Util.crashAble(t.cl, t.ct - t.z, t.cr, t.cb - t.z, left, top, right, bottom)
				&& Math.abs(t.y - y) <= depth) {
			// thrown away from the centre
			hit(from, from, t.x >= x, t, true);
		}
	}

	/**
	 * An area hit in front of the attacker: length along its facing, the body's height above
	 * y - z (h higher), within depth.
	 */
	void setDirAreaAttack(boolean byPlayer, short attacker, byte wave, byte camp, boolean face,
			int x, int y, int z, int length, int h, int depth) {
		setRightAreaAttack(byPlayer, attacker, wave, camp, (byte) -1, x, y, z, face ? x : x - length,
				y - z - 100 - h, face ? x + length : x, y - z, depth);
	}

	/**
	 * The player plays body 53 (the hidden hero, currentPlayerType 1) or 54 (the hero, 0) from now
	 * on: his sheets, weapon and bike, the head of the dialogs and the HUD follow currentPlayerType.
	 */
	void setPlayerChangeBody(byte body) {
		logic.currentPlayerType = (byte) (body == 53 ? 1 : 0);
		if (player != null) {
			player.currentPlayerType = logic.currentPlayerType;
			playerMoto.image = logic.canvas.getPlayerMotoImages((byte) 0, logic.currentPlayerType);
			if (player.isByMotoBike) {
				setMoto(true);
			} else {
				setHeroBody(player);
			}
		}
	}

	boolean isPlayerBodyMoto() {
		return player != null && player.isByMotoBike;
	}

	/**********fight**********/

	/** The player's helicopter (skill 5) from its call to its last bomb, or null. */
	GameRole copter;
	/** The NPCs of the room (weapon smith...), or null. */
	GameNpc[] npcContainer;
	/** Life and anger the player takes from room to room of a mission; -1 at its start. */
	int carryLife = -1, carryDander;
	/** Enemies killed, and the most hits in a row, in the mission. */
	int killNum, maxHitNum;
	/** The body tables and role images loaded for the fight, kept for the next rooms. */
	private short[][][][][] bodyActions = new short[27][][][][];
	private short[][][] bodyModules = new short[27][][];
	private short[][][][] bodyFrames = new short[27][][][];
	private Image[] roleImages = new Image[150];
	/**
	 * Per fight role name: {life, attack, defend, experience given, AI}; a boss (createEnemy) has six
	 * times the life, 1.5 the attack, twice the defence and eight times the experience.
	 */
	private short[][] roleFightInfo = new short[55][];
	/**
	 * GameAI's tables per AI: currentAI ({move %, attack %, % going round to the back}, the
	 * up/down/left/right weights, their {min, max} steps), attackArrays (attacks as type * 20 + name,
	 * then the distance rule 0 within / 1 beyond, and the distance) and randomAttackInfo ({weight,
	 * row} pairs). 0 a soldier, 1 one that leaps (type 1 name 0: bodies 3, 4, 5), 2 a boss, 3 one that
	 * shoots (bodies 1, 6, 12). Names 3 and 4 are plain blows for every body (0, 1 and 2 shoot for some).
	 */
	private final short[][][] aiInfo = {{{30, 40, 10}, {25, 25, 25, 25}, {20, 60, 20, 60, 30, 100, 30, 100}},
			{{25, 50, 20}, {25, 25, 25, 25}, {20, 60, 20, 60, 30, 100, 30, 100}},
			{{15, 70, 30}, {25, 25, 25, 25}, {20, 60, 20, 60, 30, 100, 30, 100}},
			{{30, 60, 0}, {25, 25, 25, 25}, {20, 60, 20, 60, 30, 100, 30, 100}}};
	private final byte[][][] aiAttacks = {{{3, 0, 30}, {3, 4, 0, 30}}, {{3, 0, 30}, {4, 3, 0, 30}, {20, 1, 120}},
			{{3, 4, 3, 0, 30}, {4, 3, 0, 30}, {20, 1, 120}},
			// 3: the one who shoots (attack 0, two shots), from within his shots' reach (80 px from his x)
			{{3, 0, 30}, {0, 0, 50}}};
	private final byte[][] aiRandom = {{60, 0, 40, 1}, {40, 0, 40, 1, 20, 2}, {40, 0, 30, 1, 30, 2}, {30, 0, 70, 1}};

	{
		roleFightInfo[43] = new short[] {60, 6, 1, 15, 0};
		roleFightInfo[32] = roleFightInfo[31] = new short[] {90, 8, 2, 25, 1};
		roleFightInfo[30] = roleFightInfo[39] = roleFightInfo[50] = new short[] {100, 9, 2, 30, 1};
		roleFightInfo[42] = roleFightInfo[45] = roleFightInfo[46] = new short[] {100, 9, 2, 30, 2};
		roleFightInfo[53] = new short[] {150, 12, 3, 50, 2};
		roleFightInfo[44] = new short[] {60, 6, 1, 15, 3};
		roleFightInfo[20] = roleFightInfo[21] = new short[] {40, 20, 0, 5, 0};
	}

	/**
	 * A room starts: no enemies, NPCs, helicopter or bike yet, the hits counted from 0.
	 */
	void initRoom() {
		enemyContainer = new GameRole[8];
		currentShowBossLife = -1;
		npcContainer = null;
		copter = null;
		currentInCopterSkill = false;
		isFightSlow = false;
		fightSlowJust = false;
		fightSlowLoop = 0;
		logic.canvas.initHitting();
		playerMoto = new GamePlayerMoto(logic);
		playerMoto.setActionData(logic.canvas.getPlayerMotoAction((byte) 0));
		playerMoto.modules = logic.canvas.getPlayerMotoModules((byte) 0);
		playerMoto.frames = logic.canvas.getPlayerMotoFrames((byte) 0);
		playerMoto.image = logic.canvas.getPlayerMotoImages((byte) 0, logic.currentPlayerType);
		playerMoto.currentMotoBikeMaxSpeed = 24;
		playerMoto.currentMotoBikeAcceleration = 6;
		playerMoto.setOrder((byte) 0);
	}

	/**
	 * The hero at x, y: his stats from his level and weapon, the life and anger he brings from
	 * the last room, on the bike if he left it riding.
	 */
	void createPlayer(int x, int y, boolean face) {
		GameRole p = new GameRole(logic);
		p.isPlayer = true;
		p.containerIndex = -1;
		p.weapon = logic.currentWeapon;
		p.currentPlayerType = logic.currentPlayerType;
		p.name = 54;
		setHeroBody(p);
		p.level = logic.playerInfo[0];
		p.nonceExperience = logic.playerInfo[1];
		p.experience = logic.getPlayerCommonExperience(p.level);
		p.life = logic.getPlayerLife(p.level) + logic.getWeaponLife(p.weapon);
		p.dander = logic.getPlayerCommonDander(p.level);
		p.attack = logic.getPlayerAttack(p.level);
		p.defend = logic.getPlayerDefend(p.level);
		p.doubleAttack = logic.getPlayerDoubleAttack(p.level);
		p.nonceLife = carryLife < 0 ? p.life : Math.min(carryLife, p.life);
		p.nonceDander = Math.min(carryDander, p.dander);
		p.bloodLife = logic.canvas.bloodInfo[0] * p.nonceLife / p.life;
		// the walking speeds
		p.initX1 = 12;
		p.initY1 = 6;
		place(p, x, y, face);
		player = p;
		p.initWave();
		p.setOrder((byte) 0);
		if (logic.isByMotoBike && logic.playerMotoBike >= 0) {
			setMoto(true);
		}
		logic.canvas.c.CameraX = p.x - logic.canvas.c.CameraW / 2;
		logic.canvas.c.moveCamera(0, 0);
	}

	/**
	 * The hero's tables from the canvas (createPlayerImage), his weapon in its slot; the hidden
	 * hero (a player of type 1, or the enemy 53) with his sheets and the NPC weapon.
	 */
	private void setHeroBody(GameRole r) {
		GameCanvas cv = logic.canvas;
		boolean hidden = !r.isPlayer || logic.currentPlayerType != 0;
		short[] slots = roleTypeImageInfo[hidden ? 53 : 54][1];
		r.bodyName = 0;
		r.action = cv.playerAction;
		r.modules = cv.playerModules;
		r.frames = cv.playerFrames;
		r.image = new Image[slots.length];
		for (byte i = 0; i < slots.length; i++) {
			r.image[i] = i != cv.playerWeaponImageId ? cv.allPlayerImages[slots[i]]
					: cv.playerWeaponImages[hidden ? logic.npcWeaponType : logic.getWeaponImageID(r.weapon)];
		}
	}

	/**
	 * The body, tables and images of role name (loaded the first time a room needs them).
	 */
	private void setRoleBody(GameRole r, byte name) {
		byte b = (byte) roleTypeImageInfo[name][0][0];
		r.name = name;
		r.bodyName = b;
		if (b == 0) {
			setHeroBody(r);
			return;
		}
		if (bodyActions[b] == null) {
			bodyActions[b] = getRoleActions(b);
			bodyModules[b] = Util.getPlanarArray(roleModulesFrames[b][0], 5, "/actors/info/" + b + ".mou");
			bodyFrames[b] = Util.getThreeDimensionalArray(roleModulesFrames[b][1], 4, "/actors/info/" + b + ".fl",
					"/actors/info/" + b + ".frm");
		}
		r.action = bodyActions[b];
		r.modules = bodyModules[b];
		r.frames = bodyFrames[b];
		short[] slots = roleTypeImageInfo[name][1];
		r.image = new Image[slots.length];
		for (byte i = 0; i < slots.length; i++) {
			if (slots[i] >= 0) {
				if (roleImages[slots[i]] == null) {
					roleImages[slots[i]] = Util.createImage("/actors/roleImage/" + slots[i] + ".png");
				}
				r.image[i] = roleImages[slots[i]];
			}
		}
	}

	private void place(GameRole r, int x, int y, boolean face) {
		r.x = x;
		r.y = getMoveAreaY(y);
		r.face = face;
		r.isUsed = true;
		r.isDrawSprite = true;
	}

	/**
	 * An enemy of role name at x, y in the first free slot (null when none is free), with its AI,
	 * its stats for the mission and its start and dead dialogs in this room. flash: it blinks
	 * away when dead and another may come (canFlash).
	 */
	GameRole createEnemy(byte name, boolean boss, boolean flash, int x, int y, boolean face) {
		short slot = 0;
		while (slot < enemyContainer.length && enemyContainer[slot] != null && enemyContainer[slot].isUsed) {
			slot++;
		}
		if (slot >= enemyContainer.length || player == null) {
			return null;
		}
		GameRole e = new GameRole(logic);
		e.containerIndex = slot;
		e.weapon = logic.npcWeaponType;
		setRoleBody(e, name);
		short[] info = roleFightInfo[name];
		// stronger by half in each later mission
		int k = 2 + logic.currentMission;
		e.life = info[0] * k / 2 * (boss ? 6 : 1);
		e.attack = info[1] * k * (boss ? 3 : 2) / 4;
		e.defend = info[2] * k / 2 * (boss ? 2 : 1);
		e.experience = info[3] * (boss ? 8 : 1);
		e.doubleAttack = 5;
		e.nonceLife = e.life;
		e.bloodLife = logic.canvas.bossLifeWidth;
		e.isBoss = boss;
		e.canFlash = flash;
		e.initX1 = 5;
		e.initY1 = 3;
		e.initX2 = 8;
		e.initY2 = 4;
		e.initDieInfo();
		e.currentDeadType = (byte) (logic.canvas.isSpecialDeadRole(e.bodyName) ? 4 : boss ? 2 : 0);
		e.ai = new GameAI(e, player, logic);
		e.ai.currentAI = aiInfo[info[4]];
		e.ai.attackArrays = aiAttacks[info[4]];
		e.ai.randomAttackInfo = aiRandom[info[4]];
		e.startDialogIndex = logic.canvas.getEnemyDialog((byte) 2, logic.currentMission, logic.currentRoom, name);
		e.isHaveStartDialog = e.startDialogIndex >= 0;
		e.deadDialogIndex = logic.canvas.getEnemyDialog((byte) 3, logic.currentMission, logic.currentRoom, name);
		e.isHaveDeadDialog = e.deadDialogIndex >= 0;
		place(e, x, y, face);
		e.initWave();
		e.setOrder((byte) 0);
		enemyContainer[slot] = e;
		if (boss) {
			currentShowBossLife = slot;
		}
		return e;
	}

	/**
	 * An NPC of kind body (GameNpc: 0 the weapon smith...) at x, y, drawn with an actor's tables,
	 * added to the room's.
	 */
	void createNpc(byte body, int x, int y) {
		GameNpc n = new GameNpc(logic);
		GameRole look = new GameRole(logic);
		setRoleBody(look, (byte) 39);
		n.action = new short[][][][] {{steps(0, 0, 0, 1, 1, 1)}, {steps(0)}, {steps(0, 0, 1, 1)}};
		n.modules = look.modules;
		n.frames = look.frames;
		n.image = look.image;
		n.bodyName = body;
		n.x = x;
		n.y = getMoveAreaY(y);
		n.isUsed = true;
		n.isDrawSprite = true;
		n.setOrder((byte) 0);
		GameNpc[] all = new GameNpc[npcContainer == null ? 1 : npcContainer.length + 1];
		if (npcContainer != null) {
			System.arraycopy(npcContainer, 0, all, 0, npcContainer.length);
		}
		all[all.length - 1] = n;
		npcContainer = all;
	}

	/**
	 * A role of the room that is no fighter, without an AI: the box (20), which cracks at half its
	 * life and when broken counts down and blows up (dead type 3), or the mine (21), a gear that
	 * blows up by itself once it has lain 60 frames.
	 */
	GameRole createThing(byte name, int x, int y) {
		GameRole e = createEnemy(name, false, false, x, y, true);
		if (e != null) {
			e.ai = null;
			if (name == 21) {
				e.propertyType = 3;
				e.gearRunContainerIndex = e.containerIndex;
				e.gearIsRunAuto = true;
				e.gearStartLoop = 60;
				e.gearRunTime = 1;
				logic.canvas.createGearBackImage();
			} else {
				e.currentDeadType = 3;
				e.deadLeaveTime = 45;
			}
		}
		return e;
	}

	/**
	 * Mounts the bike (on: the hero takes the bike's tables and goes where it stands) or gets
	 * off it (it stays where he was).
	 */
	void setMoto(boolean on) {
		GameRole p = player;
		GameCanvas cv = logic.canvas;
		byte type = logic.playerMotoBike < 0 ? 0 : logic.playerMotoBike;
		p.isByMotoBike = on;
		if (on) {
			if (playerMoto.isUsed) {
				p.x = playerMoto.x;
				p.y = playerMoto.y;
			}
			p.action = cv.getPlayerMotoAction(type);
			p.modules = cv.getPlayerMotoModules(type);
			p.frames = cv.getPlayerMotoFrames(type);
			p.image = cv.getPlayerMotoImages(type, logic.currentPlayerType);
			playerMoto.isUsed = false;
			playerMoto.isDrawSprite = false;
		} else {
			setHeroBody(p);
			playerMoto.x = p.x;
			playerMoto.y = p.y;
			playerMoto.face = p.face;
			playerMoto.isUsed = true;
			playerMoto.isDrawSprite = true;
			playerMoto.setOrder((byte) 0);
		}
		p.v_x = 0;
		p.v_y = 0;
		p.setOrder((byte) 0);
	}

	/**
	 * The bike falls from the top of the view beside the hero; its landing hits the whole view
	 * (GamePlayerMoto).
	 */
	void dropMoto() {
		playerMoto.face = player.face;
		playerMoto.x = getMoveAreaX(player.x + (player.face ? 120 : -120));
		playerMoto.y = player.y;
		playerMoto.isUsed = true;
		playerMoto.isDrawSprite = true;
		playerMoto.framePause = false;
		playerMoto.z = playerMoto.y - logic.canvas.c.CameraY;
		playerMoto.setOrder((byte) 0);
		// falling only, as GameRole's skill 4: the arc starts at its top
		playerMoto.setPaoWuXian(0, playerMoto.z, 0, 16, playerMoto.z, true);
		playerMoto.noteZ = 0;
		playerMoto.t = 7;
	}

	/**
	 * The bike stands within reach of the hero.
	 */
	boolean isNearMoto() {
		return playerMoto.isUsed && !playerMoto.isRunPaoWuXian && Math.abs(playerMoto.x - player.x) < 130
				&& Math.abs(playerMoto.y - player.y) < 40;
	}

	/**
	 * The helicopter (body 13) comes in at the hero's side of the view, hovers bombing for 50
	 * frames (GameRole.copterPhaseRunUpdate) and flies off.
	 */
	void callCopter() {
		GameRole h = new GameRole(logic);
		setRoleBody(h, (byte) 9);
		h.containerIndex = -1;
		h.currentCopterIsPlayer = true;
		h.copterAllPhase = new int[] {0, 0, 1, 50, 2, 0};
		h.initZ = 150;
		h.face = player.face;
		h.y = getMoveAreaYT() + (getMoveAreaYB() - getMoveAreaYT()) / 2;
		h.isUsed = true;
		h.isDrawSprite = true;
		h.initWave();
		h.setCopterPhase((byte) 0);
		copter = h;
		currentInCopterSkill = true;
	}

	/**
	 * One frame of the roles: every third while the fight is slowed, the hits, and the walkable
	 * band kept.
	 */
	void fightUpdate() {
		if (isFightSlow) {
			fightSlowLoop++;
			fightSlowJust = fightSlowLoop < 6;
			if (fightSlowLoop >= 30) {
				isFightSlow = false;
				fightSlowJust = false;
				fightSlowLoop = 0;
			}
			enemyCanUpdate = fightSlowLoop % 3 == 0;
		} else {
			enemyCanUpdate = true;
		}
		if (player == null || !enemyCanUpdate) {
			return;
		}
		player.actorUpDate();
		player.x = getMoveAreaX(player.x);
		player.y = getMoveAreaY(player.y);
		if (copter != null) {
			copter.actorUpDate();
		}
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] != null) {
				enemyContainer[i].actorUpDate();
				enemyContainer[i].y = getMoveAreaY(enemyContainer[i].y);
			}
		}
		playerMoto.actorUpDate();
		if (npcContainer != null) {
			for (byte i = 0; i < npcContainer.length; i++) {
				npcContainer[i].actorUpDate();
			}
		}
		attackUpdate();
		if (logic.canvas.hitNum > maxHitNum) {
			maxHitNum = logic.canvas.hitNum;
		}
		// the camera follows the hero, but holds still for his skills, which measure the view
		Camera c = logic.canvas.c;
		if (player.order != 2 || player.attackType != 1) {
			c.moveCamera((player.x - c.CameraW / 2 - c.CameraX) / 4, 0);
		}
	}

	/**
	 * The hits of the frame: the attack box (frame row 0) of every attacking role and projectile
	 * against the body boxes (row 1) of the other side, each target once per attack (beatRole,
	 * beatPlayer).
	 */
	private void attackUpdate() {
		for (short i = -2; i < enemyContainer.length; i++) {
			GameRole a = i == -2 ? player : i == -1 ? copter : enemyContainer[i];
			if (a == null) {
				continue;
			}
			// the player's side: the player and his helicopter
			boolean ours = i < 0;
			GameRole from = ours ? player : a;
			if (a.isUsed && a.isAttacking && a.aAble) {
				attack(from, a, ours);
			}
			if (a.wave != null) {
				for (byte j = 0; j < a.wave.length; j++) {
					if (a.wave[j] != null && a.wave[j].isUsed && a.wave[j].isAttacking && a.wave[j].aAble) {
						attack(from, a.wave[j], ours);
					}
				}
			}
		}
	}

	private void attack(GameRole from, Sprite a, boolean ours) {
		if (!ours) {
			if (!a.beatPlayer && canHit(a, player)) {
				a.beatPlayer = true;
				hit(from, a, a.face, player, false);
			}
			return;
		}
		for (short i = 0; i < enemyContainer.length; i++) {
			GameRole t = enemyContainer[i];
			if (canHit(a, t)) {
				for (short b : a.beatRole) {
					if (b == i) {
						t = null;
						break;
					}
				}
				if (t != null) {
					short[] beat = new short[a.beatRole.length + 1];
					System.arraycopy(a.beatRole, 0, beat, 0, a.beatRole.length);
					beat[a.beatRole.length] = i;
					a.beatRole = beat;
					hit(from, a, a.face, t, false);
				}
			}
		}
	}

	/**
	 * A role that blows can hit: a gear (propertyType 3) is not one.
	 */
	private boolean isTarget(GameRole t) {
		return t != null && t.isUsed && t.cAble && !t.isDead && t.isDrawSprite && t.propertyType != 3;
	}

	/**
	 * a's attack box meets t's body box, both raised by their heights, within their depths.
	 */
	private boolean canHit(Sprite a, GameRole t) {
		return isTarget(t) && Util.crashAble(a.al, a.at - a.z, a.ar, a.ab - a.z, t.cl, t.ct - t.z, t.cr, t.cb - t.z)
				&& Math.abs(a.y - t.y) <= a.az + t.cz;
	}

	/**
	 * by (a role or a projectile, its attack flags) hits t with from's strength: the damage and its
	 * number, the anger, the combo; t is hurt, thrown (heavy blows, skills) or killed. byFace: the
	 * way the blow goes (t turns to face it).
	 */
	private void hit(GameRole from, Sprite by, boolean byFace, GameRole t, boolean heavy) {
		int attack = from.attack;
		int doubleAttack = from.doubleAttack;
		int defend = t.defend;
		if (from.isPlayer) {
			attack += logic.getWeaponAttack(from.weapon) + Util.getARandomInt(0, logic.addRandomAttack);
			doubleAttack += logic.getDoubleAttackNum(from.weapon);
		}
		if (t.isPlayer) {
			defend += logic.getWeaponDefend(t.weapon);
		}
		if (by.attackType == 1) {
			attack *= 2;
			heavy = true;
		} else if (from.isPlayer && by == from && (by.attackName == 5 || t.z > 0 || from.isByMotoBike)) {
			// the combo's last blow, a blow in the air and the bike throw
			heavy = true;
		}
		by.isAttacked = true;
		int damage = Math.max(1, attack - defend / 2);
		boolean crit = Util.getARandomInt(100) < doubleAttack;
		if (crit) {
			damage *= 2;
		}
		t.nonceLife -= damage;
		if (boxTypeCanChange(t) && t.nonceLife * 2 <= t.life) {
			t.currentBoxBodyState = t.maxBoxBodyState;
		}
		logic.canvas.makeDamage(t.isPlayer ? 3 : crit ? 1 : 0, damage, t.x, t.ct - t.z, t.y);
		logic.canvas.makeEffectAction(7, 0, byFace ? 0 : 1, t.x, t.ct + 40 - t.z, t.y);
		if (t.isPlayer) {
			addDander(5);
		} else {
			addDander(3);
			logic.canvas.addHitting();
			if (by == player) {
				player.addDoubleHit();
			}
			if (t.isBoss) {
				currentShowBossLife = t.containerIndex;
			}
			if (by == player && player.order == 2 && by.attackType == 1 && by.attackName == 0 && by.orderState == 1) {
				// the flash's dash holds its targets till its end (GameRole.moveCount)
				t.framePause = true;
			}
		}
		if (t.ai != null) {
			t.ai.clearAI();
		}
		t.face = !byFace;
		if (t.nonceLife <= 0) {
			t.nonceLife = 0;
			t.isDead = true;
			// the box's countdown runs from now on while its death action loops (GameRole.actionUpdate)
			t.isInDeadState = t.currentDeadType == 3;
			t.setJiFeiOrder(60, 90, 10, t.z, false);
			if (!t.isPlayer) {
				killNum++;
				player.nonceExperience += t.experience;
				if (isRoomOver()) {
					// the last enemy falls slowly
					isFightSlow = true;
					fightSlowJust = true;
					fightSlowLoop = 0;
				}
			}
		} else if (heavy && !t.isBoss) {
			t.setJiFeiOrder(40, 60, 8, t.z, false);
		} else if (!t.isBoss || heavy) {
			t.setOrder((byte) 3);
		}
	}

	private void addDander(int n) {
		player.nonceDander = Math.min(player.dander, player.nonceDander + n);
	}

	/**
	 * No enemy is left alive and no other may come.
	 */
	boolean isRoomOver() {
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] != null && enemyContainer[i].isUsed && !enemyContainer[i].isDead) {
				return false;
			}
		}
		return !logic.isCanFushEnemy();
	}

	/**
	 * No enemy is left, their deaths played out.
	 */
	boolean isRoomClear() {
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] != null && enemyContainer[i].isUsed) {
				return false;
			}
		}
		return !logic.isCanFushEnemy();
	}

	/**
	 * The ground shadows of the shown roles (the painters' call before the rows).
	 */
	void drawShadow() {
		if (player == null) {
			return;
		}
		drawShadow(player, true);
		for (short i = 0; i < enemyContainer.length; i++) {
			if (enemyContainer[i] != null && enemyContainer[i].isUsed && enemyContainer[i].isDrawSprite) {
				drawShadow(enemyContainer[i], true);
			}
		}
		if (playerMoto.isDrawSprite) {
			drawShadow(playerMoto, true);
		}
		if (npcContainer != null) {
			for (byte i = 0; i < npcContainer.length; i++) {
				drawShadow(npcContainer[i], true);
			}
		}
	}

	/**
	 * The roles of the fight whose depth y lies in the 20 px row from drawPRI, with their
	 * projectiles.
	 */
	void drawActor(int drawPRI) {
		GameRole p = player;
		GameRole[] enemies = enemyContainer;
		if (p == null || enemies == null) {
			return;
		}
		Camera c = logic.canvas.c;
		if (npcContainer != null) {
			for (byte i = 0; i < npcContainer.length; i++) {
				if (Util.isCanDrawFight(npcContainer[i].y, drawPRI)) {
					npcContainer[i].drawActor(c);
				}
			}
		}
		if (Util.isCanDrawFight(playerMoto.y, drawPRI)) {
			playerMoto.drawActor(c);
		}
		for (short i = -2; i < enemies.length; i++) {
			GameRole r = i == -2 ? p : i == -1 ? copter : enemies[i];
			if (r != null && Util.isCanDrawFight(r.y, drawPRI)) {
				r.drawActor(c);
				r.drawWaveActor(c);
			}
		}
	}
}
