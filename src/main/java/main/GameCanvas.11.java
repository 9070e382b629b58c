package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Camera;
import tool.Control;
import tool.Control2;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData {
	protected GameMIDlet instance;
	protected GameLogic logic;
	protected boolean gamePause;

	protected int fontWidth, fontHeight;
	protected Graphics g;

	long runTime;
	int gameFrameTime;

	protected boolean isBoShiDeadDialog;
	protected String[][][] startDeadDialog;
	protected byte rollCueInfo[][];
	protected String rollCueStr[];

	private String itemName[];

	protected String smsTypeDir[][];

	protected byte[][] jianBianBaiAction;
	protected boolean isJianBian;
	protected byte jianBianActionId;
	protected byte jianBianFrameIndex;
	protected byte jianBianFrame;
	private int damage[][];
	protected int effect[][];

	protected byte dialogIndedx;
	protected String currentAllDialog[][];
	protected byte dialogMode;
	
	protected int hitNum;
	protected int hitPauseLoop;
	protected byte hitState;

	protected byte[][][] playerMotoTypeImage;

	private byte allSpecialDeadRole[];
	protected Image playerMotoImages[];


	protected short playerMotoModules[][][];

	protected short[][][][] playerMotoFrames;

	protected short playerMotoAction[][][][][];

	protected boolean isDialog;

	protected int smsShowPaintX;

	protected short currentDialogEnemyIndex;
	protected Camera c = new Camera();
	protected TGraphics tg = new TGraphics();

	protected final int interfacePublicPH;
	protected int interfaceGK2paintX;
	protected int interfaceWGpaintY;
	protected int interfacePublicMessageY;

	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	protected int getGameInterfaceWGMidAreaPaintY() {
		return interfacePublicMessageY + interfacePublicPH / 2 - 33;

	}

	/**
	 * A null or empty list means no role is special.
	 */
	protected boolean isSpecialDeadRole(byte eq) {
		if (allSpecialDeadRole != null && allSpecialDeadRole.length > 0) {
			for (byte i = 0; i < allSpecialDeadRole.length; i++) {
				if (allSpecialDeadRole[i] == eq) {
					return true;
				}
			}
		}
		return false;
	}

	public String getSmsStr(byte id) {
		return smsTypeDir[id][1];
	}

	protected String getSmsNameStr(byte id) {
		return smsTypeDir[id][0];
	}

	/**
	 * Pages are 595 px apart and scroll left, e.g. id 2 gives -1190.
	 */
	protected void setCurrentSmsPageToOrder(byte id) {
		smsShowPaintX = id * -595;
	}

	protected boolean getGamePause() {
		return gamePause;
	}


	protected int getInterfaceTitleH(byte interfaceType) {
		switch (interfaceType) {
		case 10:
			return 45;
		}
		return 44;
	}

	protected int getInterfaceTitleW(byte interfaceType) {
		switch (interfaceType) {
		case 10:
			return 151;
		}
		return 79;
	}

	public String getSmsMoneyDir(byte id) {
		return "信息费"
				+ logic.smsTypeMoney[id]
				+ "元，需要发送1条短信，"
				+ logic.smsTypeMoney[id] + "元/条（不含通信费）,是否支付？";
	}

	protected short[][][] getPlayerMotoFrames(byte eq) {
		return playerMotoFrames[playerMotoTypeImage[eq][0][0]];
	}

	protected short[][] getPlayerMotoModules(byte eq) {
		return playerMotoModules[playerMotoTypeImage[eq][0][0]];
	}

	protected short[][][][] getPlayerMotoAction(byte eq) {
		return playerMotoAction[playerMotoTypeImage[eq][0][0]];
	}

	/**
	 * With frame 1, image slots 0, 1 and 4 are replaced by images 5, 6 and 7. The other slots, and
	 * every slot for other frames, use the type's own table.
	 */
	protected Image[] getPlayerMotoImages(byte equName, byte frame) {
		Image[] img = new Image[playerMotoTypeImage[equName][1].length];
		for (byte i = 0; i < img.length; i++) {
			int kk = frame == 1 ? i == 0 ? 5 : i == 1 ? 6
					: i == 4 ? 7
							: playerMotoTypeImage[equName][1][i]
					: playerMotoTypeImage[equName][1][i];
			img[i] = playerMotoImages[kk];
		}
		return img;
	}

	/**
	 * The first update replays frame 0 because jianBianFrame stays 0 here.
	 */
	protected void setJianBian(byte id) {
		isJianBian = true;
		jianBianActionId = id;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	private byte currentLoadTiShiIndex;
	private byte currentLoadWeaponName;
	private String gameLoadTiShi[];

	protected void setLoadTiShi() {
		currentLoadTiShiIndex = (byte) Util.getARandomInt(gameLoadTiShi.length);
		currentLoadWeaponName = (byte) Util.getARandomInt(logic.weaponInfo.length);
	}

	protected void initDamageInfo() {
		damage = new int[50][7];
	}

	protected void initEffectInfo() {
		effect = new int[90][8];
	}

	/**
	 * Claims the first free slot (column 0 == 0) of the 90-slot effect pool; when every slot is
	 * busy the effect is silently dropped. Column 6 starts at -1 and column 7 keeps the random
	 * mode.
	 */
	protected void makeEffectAction(int action, int random, int frame,
			int screenX, int screenY, int lengthY1) { 
		if (effect != null && effect.length > 0) {
			for (int i = 0; i < effect.length; i++) {
				if (effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = action;
					if (effect[i][1] == 5
							|| effect[i][1] == 6
							|| effect[i][1] == 17) {
						logic.playPoolMusic((byte) 5);
					}
					effect[i][2] = frame;
					effect[i][3] = screenX;
					effect[i][4] = screenY;
					// Unless random is 2, the depth line is clamped: below map.moveY it snaps to
					// moveY, otherwise role.getMoveAreaY adjusts it.
					if (random != 2) {
						if (lengthY1 < logic.map.moveY) {
							lengthY1 = logic.map.moveY;
						} else {
							lengthY1 = logic.role.getMoveAreaY(lengthY1);
						}
					}
					effect[i][5] = lengthY1;
					effect[i][6] = -1;
					effect[i][7] = random;
					return;
				}
			}
		}
	}

	/**
	 * Only re-measures when the font actually changes. The width comes from one CJK glyph, so text
	 * layout assumes full-width characters.
	 */
	protected void setFont(Font font) {
		if (font != null) {
			if (!font.equals(tg.g.getFont())) {
				tg.g.setFont(font);
				fontWidth = tg.g.getFont().stringWidth("我");
				fontHeight = tg.g.getFont().getHeight();
			}
		}
	}

	public void quitGame() {
		isQuit = true;

	}

	private boolean isQuit;

	/**
	 * Fixed-step loop of 70 ms per frame. Work slower than that is not made up, and in gameState 6
	 * there is no sleep at all. On any exception the loop ends but music is still closed and the
	 * MIDlet destroyed.
	 */
	@Override
	public void run() {
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();
				{
					logic.initOncePoolMusic();
					logic.controls();
				}
				// upDate and countUpdate are mutually exclusive on logic.upDatePause, and neither
				// runs while the canvas is paused. Controls and sound still update every frame.
				if (!gamePause && !logic.upDatePause) {
					logic.upDate();
				}
				if (!gamePause && logic.upDatePause) {
					logic.countUpdate();
				}
				logic.soundUpdate();
				repaint();
				serviceRepaints();
				runTime = System.currentTimeMillis() - runTime;
				gameFrameTime = 70;
				if (logic.gameState == 6) {
					gameFrameTime = 0;
				}
				if (runTime < gameFrameTime) {
					Thread.sleep(gameFrameTime - runTime);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		logic.sound.closeMusic();
		if (logic.soundManage != null) {
			logic.soundManage.closeMusic();
		}
		
		instance.destroyApp(true);
	}

	@Override
	protected void paint(Graphics g) {
		this.g = g;
		tg.setGraphics(this.g);
		tg.g.setFont(font);
		// Measures the font only on the first paint; setFont keeps the sizes current afterwards.
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
		}

		c.setGraphcis(tg);
		tg.setCamera(c);
		{ // 画出游戏界面
			clearScreen();
			drawGame();

		}
	
		drawTeachStr();
		drawPause();
		drawGameDirectBottonDown();
	
	}

	@Override
	public void showNotify() {
	}

	@Override
	public void hideNotify() {
		gamePause = true;
	}

	/**
	 * The stick is a circle of radius 170 centred at (95,385). Both the touch start and the
	 * current point must lie inside it. The first pointer is tested before the second, and
	 * isControlTouchMove records which one matched.
	 */
	protected boolean isFightMoveDown() {
		if (Control.IsTouching()
				&& Util.sqrt(Util.pow(Control.getTouchDownStartX()
						- 95, 2)
						+ Util.pow(Control.getTouchDownStartY()
								- 385, 2)) <= 170.0
				&& Util.sqrt(Util.pow(Control.getTouchDownX()
						- 95, 2)
						+ Util.pow(Control.getTouchDownY()
								- 385, 2)) <= 170.0) {
			isControlTouchMove = true;
			return true;
		} else if (Control2.IsTouching()
				&& Util.sqrt(Util.pow(Control2.getTouchDownStartX()
						- 95, 2)
						+ Util.pow(Control2.getTouchDownStartY()
								- 385, 2)) <= 170.0
				&& Util.sqrt(Util.pow(Control2.getTouchDownX()
						- 95, 2)
						+ Util.pow(Control2.getTouchDownY()
								- 385, 2)) <= 170.0) {
			isControlTouchMove = false;
			return true;
		}
		return false;
	}

	/**
	 * Directions: 1 needs y above 385, 2 below, 3 x left of 95, 4 right of 95. The getRad result
	 * is converted to degrees: 1 and 2 need more than 25, 3 and 4 less than 65.
	 */
	protected boolean isTouchFightMoveDirect(byte direction) {
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				tempTouchMoveX = Control.getTouchDownX();
				tempTouchMoveY = Control.getTouchDownY();
			} else {
				tempTouchMoveX = Control2.getTouchDownX();
				tempTouchMoveY = Control2.getTouchDownY();
			}
			switch (direction) {
			case 1:
				if (tempTouchMoveY < 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) > 25.0) {
						return true;
					}
				}
				break;
			case 2:
				if (tempTouchMoveY > 385) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) > 25.0) {
						return true;
					}
				}
				break;
			case 3:
				if (tempTouchMoveX < 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) < 65.0) {
						return true;
					}
				}
				break;
			case 4:
				if (tempTouchMoveX > 95) {
					tempRad = getRad(95.0F,
							385.0F, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) < 65.0) {
						return true;
					}
				}
				break;
			}
		}
		return false;
	}

	@Override
	protected void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Control.pointerPressed must run first so startPointerX/Y hold this press.
		Control.pointerPressed(x, y);
		setPlayerTouchDownAction(Control.startPointerX, Control.startPointerY);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	private int tempTouchMoveX, tempTouchMoveY;
	private double tempRad;
	private boolean isControlTouchMove;

	@Override
	protected void pointer2Dragged(int x, int y) {
		Control2.pointerDragged(x, y);
	}

	@Override
	protected void pointer2Pressed(int x, int y) {
		Control2.pointerPressed(x, y);
		setPlayerTouchDownAction(Control2.startPointerX,
				Control2.startPointerY);
	}

	@Override
	protected void pointer2Released(int x, int y) {
		Control2.pointerReleased(x, y);
	}

	@Override
	protected void keyPressed(int keyCode) {
		Control.keyPressed(keyCode);

	}

	@Override
	protected void keyReleased(int keyCode) {
		Control.keyReleased(keyCode);
	}

	/**
	 * Columns are map, stage, area, roleType, dialog index and an early flag. The first matching
	 * row wins. In stage 0, until missions[0] is 2, only rows with the flag set return. Otherwise
	 * the result is -1.
	 */
	protected byte getEnemyDialog(byte mapID, byte stageIndex,
			byte areaIndex, byte roleType) {
		byte wgCangetDir[][] = {
				{ 2, 0, 4, 46, 14, 1 }, { 3, 0, 4, 46, 15, 1 },
				{ 2, 0, 5, 30, 0, 0 }, { 3, 0, 5, 30, 1, 0 },
				{ 2, 1, 6, 42, 2, 0 }, { 3, 1, 6, 42, 3, 0 },
				{ 2, 2, 6, 31, 4, 0 }, { 3, 2, 6, 31, 5, 0 },
				{ 2, 3, 6, 39, 6, 0 }, { 3, 3, 6, 39, 7, 0 },
				{ 2, 4, 6, 50, 8, 0 }, { 3, 4, 6, 50, 9, 0 },
				{ 2, 4, 6, 53, 10, 0 }, { 3, 4, 6, 53, 11, 0 },
				{ 2, 5, 6, 45, 12, 0 }, { 3, 5, 6, 45, 13, 0 } };
		for (byte i = 0; i < wgCangetDir.length; i++) {
			if (mapID == wgCangetDir[i][0] && stageIndex == wgCangetDir[i][1]
					&& areaIndex == wgCangetDir[i][2]
					&& roleType == wgCangetDir[i][3]) {
				if (stageIndex != 0 || logic.missions[0] == 2) {
					return wgCangetDir[i][4];
				} else {
					if (wgCangetDir[i][5] == 1) {
						return wgCangetDir[i][4];
					}
				}
			}
		}
		return -1;
	}

	protected void modeDialogKeyAction() {
		switch (dialogMode) {
		case 0:
			dialogKeyAction();
			break;
		case 1:
			logic.script.keyAction();
			break;
		case 2:
			dialogKeyAction();
			break;
		case 3:
			dialogKeyAction();
			break;
		// Only after the mode 4 dialog has closed does the player change body.
		case 4:
			dialogKeyAction();
			if (!isDialog) {
				logic.role.setPlayerChangeBody(logic.npcID);
			}
			break;
		}
	}

	protected void setGK2IndexToOrder(byte index) {
		interfaceGK2paintX = index * -595;
	}

	protected void initAllDialog(byte mode, String[][] AllDialog) {
		dialogMode = mode;
		dialogIndedx = 0;
		currentAllDialog = AllDialog;
		initDialogStr();
	}

	/**
	 * Offset of posY from a row's top, without the interfaceWGpaintY scroll.
	 */
	protected int getGameInterfaceWGPaintInY(byte type, int posY) {
		return posY - (interfacePublicMessageY + 9 + type * 72);
	}

	/**
	 * Rows are 72 px apart after a 9 px margin, e.g. type 2 sits 153 below interfacePublicMessageY
	 * plus the scroll.
	 */
	protected int getGameInterfaceWGPaintY(byte type) {
		return interfaceWGpaintY + interfacePublicMessageY + 9 + type * 72;
	}

	protected void initHiting() {
		hitNum = 0;
		hitPauseLoop = 0;
		hitState = 0;
	}

	/**
	 * Advances 0 to 1 to 2, then holds state 2 for 50 updates before resetting. Nothing advances
	 * while hitNum is 0 or enemies cannot update.
	 */
	protected void hittingUpdate() {
		if (hitNum > 0 && logic.role.enemyCanUpdate) {
			switch (hitState) {
			case 0:
				hitState = 1;
				break;
			case 1:
				hitState = 2;
				break;
			case 2:
				if (hitPauseLoop < 50) {
					hitPauseLoop++;
				} else {
					initHiting();
				}
				break;
			}
		}
	}

	/**
	 * Gains at most one level per call, so surplus experience carries over to later frames. At
	 * level 99 experience is pinned to the threshold.
	 */
	protected void leaveUpEffectUpdate() {
		if (logic.role.player != null && logic.role.player.z == 0) {
			if (logic.role.player.nonceLife > 0) {
				if (logic.role.player.nonceExperience >= logic.role.player.experience) {
					if (logic.role.player.leavel >= 99) {
						logic.role.player.leavel = 99;
						logic.role.player.nonceExperience = logic.role.player.experience;
					} else {
						logic.role.player.leavel++;
						logic.role.player.nonceExperience -= logic.role.player.experience;

						logic.role.player.experience = logic
								.getPlayerCommonExperience(logic.role.player.leavel);

						logic.role.player.life = logic
								.getPlayerLife(logic.role.player.leavel)
								+ logic.getWeaponLife(logic.role.player.weapon);
						logic.role.player.nonceLife = logic.role.player.life;
						logic.role.player.dander = logic
								.getPlayerCommonDander(logic.role.player.leavel);
						logic.role.player.attack = logic
								.getPlayerAttack(logic.role.player.leavel);
						logic.role.player.defend = logic
								.getPlayerDefend(logic.role.player.leavel);
						logic.role.player.doubleAttack = logic
								.getPlayerDoubleAttack(logic.role.player.leavel);

						// nonceLife was just set to life, so bloodLife becomes bloodInfo[0].
						logic.role.player.bloodLife = logic.role.player.nonceLife
								* logic.canvas.bloodInfo[0]
								/ logic.role.player.life;

						makeEffectAction(0, 0, 0, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(0, 0, 1, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(6, 0, 0, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(10, 1, 0,
								logic.role.player.x, logic.role.player.ct
										- logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						logic.canvas.c.setCameraJarringY(10);
					}

					logic.playerInfo[0] = logic.role.player.leavel;
				}
			}
		}
	}

	/**
	 * Ignored while a dialog is open. Mode 2 clears the enemy's start-dialog flag and mode 3 its
	 * dead-dialog flag, so neither fires twice. A negative enemyIndex skips that.
	 */
	protected void setStartDeadDialog(byte mode, byte index,
			short enemyIndex) {
		isBoShiDeadDialog = false;
		if (!isDialog) {
			currentDialogEnemyIndex = enemyIndex;
			switch (mode) {
			case 2:
				if (currentDialogEnemyIndex >= 0
						&& logic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				break;
			case 3:
				if (currentDialogEnemyIndex >= 0
						&& logic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				if (index == 9) {
					isBoShiDeadDialog = true;
				}
				break;
			}
			initAllDialog(mode, startDeadDialog[index]);
		}
	}

	/**
	 * Same pooling as makeEffectAction: 50 slots, first free one wins, and the damage is dropped
	 * when all are in use.
	 */
	protected void makeDamage(int type, int x, int layerY, int playerZ,
			int attack) {
		if (damage != null) {
			for (int i = 0; i < damage.length; i++) {
				if (damage[i][0] == 0) {
					damage[i][0] = 1;
					damage[i][1] = type;
					damage[i][2] = x;
					damage[i][3] = layerY;
					damage[i][4] = playerZ;
					damage[i][5] = attack;
					damage[i][6] = -1;
					break;
				}
			}
		}
	}

	protected void setRollCueStrInfo(byte type, byte effect, int changeNum) {
		if (rollCueInfo != null) {
			for (byte i = 0; i < rollCueInfo.length; i++) {
				if (rollCueInfo[i][0] == 0) {
					rollCueInfo[i][0] = 1;
					rollCueInfo[i][1] = 0;
					// A type other than 0 to 2 takes the slot but leaves whatever string it held
					// before.
					if (type == 0) {
						rollCueStr[i] = "获得" + changeNum + itemName[effect];
					} else if (type == 1) {
						rollCueStr[i] = "获得经验+" + changeNum;
					} else if (type == 2) {
						rollCueStr[i] = "获得生命+" + changeNum;
					}
					return;
				}
			}
		}
	}
}
