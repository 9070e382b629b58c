package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import tool.TGraphics;

public class GameCanvas extends Canvas implements Runnable, GameData {

	public String smsDir;
	protected boolean gamePause;
	protected TGraphics tg = new TGraphics();

	/**********Image**********/
	protected Image menuWordRecommendImage, menuWordMoreGameImage, menuWordCommunityImage;
	private Image[] interfaceLoadImage, interfaceChoiceBackImage;
	private Image[] interfaceNumsImage;
	private Image interfaceNewWordImage;
	private Image player1SkillJiQiBackImage, interfaceLoadWeapon;
	private Image[] hitImage;
	private Image[] interfaceChoiceMission2BackImage;
	private Image menuBackImage;
	private Image[] menuWordImage;
	private Image[] fireImage;

	/**********int**********/
	private int tempLimitMissionTime;
	private int tempLimitMissionTStrColor;
	private int drawLoadWeaponCX, drawLoadWeaponCY;
	private int[][] loadBackInfo;
	protected int currentJiangeLiNum;

	/**********String**********/
	private String[] gameLoadTiShi;
	private String tempLimitMissionTStr;
	private String tempJiangLiStr;
	private String tempSoundSetStr;
	private String[] systemTitleStr;

	/**********short**********/
	private short jiQiBackW, jiQiBackH;
	private short[][] menuWordModules;
	private short[][] fireModules;
	private short[][][] fireFrames;

	/**********byte**********/
	private byte currentLoadTiShiIndex;
	private byte currentLoadWeaponName;
	private byte[] newWordAlpha;
	protected byte[] titleSystemState;
	protected byte[][] fireActions;

	/**********boolean**********/
	private boolean isDrawArgbBack;
	protected boolean currentIsFirstWin;
	protected boolean isJianBian;

	/**********Other**********/
	protected GameLogic logic;
	/**
	 * font is the default. Every method that switches to font2 or font3 switches back before
	 * returning.
	 */
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font font2 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	Font font3 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	protected final int interfacePublicPH;
	protected int interfacePublicMessageY;
	protected int interfaceTitleBackX;
	protected String[] choiceSoundName;
	protected int interfaceXTpaintJGY;
	protected int fontHeight;
	protected String[] rollCueStr;
	protected byte[][] rollCueInfo; // [i][0]：分类，[i][1]：滚动计数

	private void drawGameMenu() {
		tg.g.setColor(0xffffff);
		tg.g.fillRect(0, 0, 800, 480);
		tg.g.drawImage(menuBackImage, 400, 480, Graphics.HCENTER | Graphics.BOTTOM);
		drawMenuFire();
		switch (logic.gameState) {
		case 4:
			drawBlackScreenImage(365);
			// The word blinks, visible for 4 of every 6 counter ticks.
			if (logic.counter / 2 % 3 < 2) {
				tg.g.drawImage(menuWordImage[3], 400, 409, Graphics.HCENTER | Graphics.VCENTER);
			}
			break;
		case 5:
			drawBlackScreenImage(365);
			// Both arrows move 1 px outward and back every 2 ticks. The right one is the mirrored
			// copy.
			tg.g.drawImage(menuWordImage[1], 290 - logic.counter / 2 % 2, 409, Graphics.RIGHT | Graphics.VCENTER);
			tg.drawImage(menuWordImage[1], logic.counter / 2 % 2 + 510, 409, Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.VCENTER);
			drawMenuWord(logic.menuType[logic.currentMenuType][logic.menuIndex], 400, 409);
			if (logic.menuCueFrameType != 0) {
				drawArgb((byte) 5, 0, 0, 800, 480);
				if (logic.menuCueFrameType == 1) {
					drawCueString("是否退出游戏？", (byte) 0, (byte) 1, false);
				} else if (logic.menuCueFrameType == 2) {
					drawCueString("当前进度不会被保存，开始新的游戏吗？", (byte) 0, (byte) 1, false);
				}
			}
			break;
		}
	}

	private void drawGameSet() {
		drawString("游戏设置", 400, interfacePublicMessageY + 5, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);
		// Centres the option rows vertically below the title, with a 100 px gap between rows. With
		// interfacePublicPH 300, fontHeight 20 and two options: (300 - 20 - 5) - (2*20 + 100) =
		// 135, halved to 67, added to the title top.
		int y = interfacePublicMessageY + 5 + ((interfacePublicPH - fontHeight - 5) - (choiceSoundName.length * fontHeight + (choiceSoundName.length - 1) * 100)) / 2;
		for (byte i = 0; i < choiceSoundName.length; i++) {
			drawString(choiceSoundName[i], 340, y + (fontHeight + 100) * i, Graphics.RIGHT | Graphics.TOP, 0, 0xffffff);
			if (i == 0) {
				if (!logic.sound.isOpen) {
					tempSoundSetStr = "关";
				} else {
					tempSoundSetStr = "开";
				}
			} else if (i == 1) {
				if (!logic.soundManage.isOpen) {
					tempSoundSetStr = "关";
				} else {
					tempSoundSetStr = "开";
				}
			}
			drawString(tempSoundSetStr, 460, y + (fontHeight + 100) * i, Graphics.LEFT | Graphics.TOP, 0, 0xffffff);
		}
	}

	private void drawGameSms() {
		// The underlying screen is painted first, so the payment prompt appears over it.
		drawGameState(logic.smsDrawState);
		switch (logic.smsState) {
		case 0:
			drawCueString(smsDir, (byte) 0, (byte) 1, false);
			break;
		case 1:
			drawCueString("是否支付？", (byte) 0, (byte) 1, false);
			break;
		case 2:
			drawCueString("请稍候...", (byte) -1, (byte) -1, false);
			break;
		case 3:
			drawCueString("支付失败！是否再试？", (byte) 0, (byte) 1, false);
			break;
		case 4:
			drawCueString("支付成功！", (byte) -1, (byte) 1, false);
			break;
		}
	}

	private void drawGameSmsShow() {
		drawGameState(logic.drawSmsShowGameState);
		drawArgb((byte) 5, 0, 0, 800, 480);
		interfaceTitleBackX = 112;
		drawGameInterfaceCancel();
		drawGameInterfaceMoneyMedal();
		drawSmsShow(false);
	}

	/**
	 * Screens 3 to 5 all paint the menu. Any state not listed paints nothing.
	 */
	private void drawGameState(byte gameState) {
		switch (gameState) {
		case 0:
			drawGameLogoSp();
			break;
		case 1:
			drawGameLogoCp();
			break;
		case 3:
		case 4:
		case 5:
			drawGameMenu();
			break;
		case 6:
			drawGameLoading();
			break;
		case 7:
			drawGameInterface();
			break;
		case 8:
			drawGameChoiceMode();
			break;
		case 9:
			drawGameBuyDoor();
			break;
		case 10:
			drawGameSmsShow();
			break;
		case 11:
			drawGameSms();
			break;
		case 12:
			drawGameFight();
			break;
		case 13:
			drawGameFightTiShi1();
			break;
		case 14:
			drawGameFightTiShi2();
			break;
		case 15:
			drawGameFightTiShi3();
			break;
		case 16:
			drawGameFightKO();
			break;
		case 17:
			drawGameFightBuy();
			break;
		case 18:
			drawGameWinInfo();
			break;
		case 19:
			drawGameFightMissionIntro();
			break;
		case 20:
			logic.script.paint();
			break;
		case 21:
			drawGameFruition();
			break;
		}
	}

	private void drawGameWinInfo() {
		// isWinGame is 1-based here, so 1 selects winStr[0]. The 680 px text box is centred at x
		// 60.
		drawMess(winStr[logic.isWinGame - 1], (800 - 680) >> 1, 60, 680, 0, 0xffffff);
		if (!isJianBian) {
			// The skip hint blinks, shown on half of every 4 ticks, and only after the fade has
			// finished.
			if (logic.counter % 4 < 2) {
				drawString("点击屏幕跳过", 400, 420, Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff);
			}
		}
	}

	private void drawGameXT() {
		// Rows of height interfaceXTpaintJGY are centred vertically. The highlight and the text
		// are each centred within their own row.
		int y = interfacePublicMessageY + (interfacePublicPH - titleSystemState.length * interfaceXTpaintJGY) / 2;
		for (byte i = 0; i < titleSystemState.length; i++) {
			if (i == logic.interfaceCurrentStateIndex) {
				tg.g.drawImage(interfaceChoiceBackImage[0], 400, y + i * interfaceXTpaintJGY + interfaceXTpaintJGY / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			drawString(systemTitleStr[titleSystemState[i]], 400, y + i * interfaceXTpaintJGY + (interfaceXTpaintJGY - fontHeight) / 2, Graphics.HCENTER | Graphics.TOP, 0xBBBBD3, 0xF2F2F7);
		}
		if (logic.interfaceCueFrameType == 1) {
			drawCueString("是否返回菜单？", (byte) 0, (byte) 1, false);
		}
	}

	private void drawHitOneNum(int x, byte num, int dx, int dy, int dw, int dh) {
		logic.canvas.tg.g.setClip(dx, dy, dw, dh);
		// hitImage is a strip of equal-width cells. The clip shows one dw x dh window, and
		// shifting the image left by x*dw puts cell x inside it. The clip must be reset to the
		// full screen afterwards, or later drawing is cut off.
		logic.canvas.tg.g.drawImage(hitImage[num], dx - x * dw, dy, Graphics.TOP | Graphics.LEFT);
		logic.canvas.tg.g.setClip(0, 0, 800, 480);
	}

	private void drawInfinitudeModeSuccessInterface() {
		if (currentIsFirstWin) {
			tempJiangLiStr = "恭喜您打通此关！奖励：&" + currentJiangeLiNum + "#徽章！";
		} else {
			tempJiangLiStr = "恭喜您再次打通此关！奖励：&" + currentJiangeLiNum + "#金币！";
		}
		drawCueString(tempJiangLiStr, (byte) -1, (byte) -1, false);
	}

	private void drawInterfaceMission2Back(int x, int y, int w) {
		tg.g.drawImage(interfaceChoiceMission2BackImage[0], x, y, Graphics.LEFT | Graphics.TOP);
		tg.drawImage(interfaceChoiceMission2BackImage[0], x + w, y, Sprite.TRANS_MIRROR, Graphics.RIGHT | Graphics.TOP);
		tg.g.setClip(x + 49, y, w - 98, 366);
		// One tile more than fits is drawn, and the clip trims it. For w = 300 the middle is 202
		// px, and 202/50 + 1 = 5 tiles cover 250 px.
		for (short i = 0; i < (w - 98) / 50 + 1; i++) {
			tg.g.drawImage(interfaceChoiceMission2BackImage[1], x + 49 + i * 50, y, Graphics.LEFT | Graphics.TOP);
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	private void drawInterfaceNewWord(int x, int y, int anchor) {
		// newWordAlpha holds percentages cycled by the counter, mapped onto 0..255. For example,
		// 50 becomes 127.
		tg.g.setAlpha(newWordAlpha[logic.counter % newWordAlpha.length] * 255 / 100);
		tg.g.drawImage(interfaceNewWordImage, x, y, anchor);
		tg.g.setAlpha(255);
	}

	private void drawInterfaceNumsOneNum(byte num, int x, int dx, int dy, int dw, int dh) {
		// Column x of the number strip is copied directly with drawRegion, so no clip change is
		// needed here.
		tg.g.drawRegion(interfaceNumsImage[num], x * dw, 0, dw, dh, 0, dx, dy, Graphics.TOP | Graphics.LEFT);
	}

	private void drawLoad(int y) {
		tg.g.drawImage(interfaceLoadImage[4], 400, y - 10, Graphics.HCENTER | Graphics.BOTTOM);
		tg.g.drawImage(interfaceLoadImage[0], (800 - 402) >> 1, y, Graphics.LEFT | Graphics.TOP);
		// The inner bar is centred in the 402 px frame. The frame starts at (800-402)>>1 = 199, so
		// the bar starts at 199 + 27 = 226 and sits (43-28)/2 = 7 px below the frame top.
		tg.g.drawImage(interfaceLoadImage[1], (402 - 348) / 2 + 199, y + (43 - 28) / 2, Graphics.LEFT | Graphics.TOP);
		// The clip width grows with logic.timer, and 65 fills the whole 348 px bar. A timer of 13
		// shows 13*348/65 = 69 px of the fill image.
		tg.g.setClip((402 - 348) / 2 + 199, 0, logic.timer * 348 / 65, 480);
		tg.g.drawImage(interfaceLoadImage[2], (402 - 348) / 2 + 199, y + (43 - 28) / 2, Graphics.LEFT | Graphics.TOP);
		tg.g.setClip(0, 0, 800, 480);
		tg.g.setAlpha(0xbf);
		tg.g.drawImage(interfaceLoadImage[3], (402 - 348) / 2 + 199 + 348 / 2, y + (43 - 28) / 2, Graphics.HCENTER | Graphics.TOP);
		tg.g.setAlpha(0xff);
	}

	private void drawLoadBack() {
		tg.g.setColor(0x30274b);
		tg.g.fillRect(0, 0, 800, 480);
		for (byte i = 0; i < loadBackInfo.length; i++) {
			// Each row is image index, x, y. Null or short rows are skipped.
			if (loadBackInfo[i] == null || loadBackInfo[i].length < 3) {
				continue;
			}
			tg.g.drawImage(interfaceLoadImage[loadBackInfo[i][0]], loadBackInfo[i][1], loadBackInfo[i][2], Graphics.TOP | Graphics.LEFT);
		}
	}

	private void drawLoadTiShi(int y) {
		// An unset or out-of-range tip index draws nothing.
		if (currentLoadTiShiIndex < 0 || currentLoadTiShiIndex >= gameLoadTiShi.length) {
			return;
		}
		setFont(font2);
		// Leaves a 20 px margin on each side, giving 760 px of text width.
		int mess_w = 800 - 20 * 2;
		int mess_x = 20;
		// 只有一行时水平居中
		if (getDrawMessH(gameLoadTiShi[currentLoadTiShiIndex], mess_w)[0] == 1) {
			mess_x += (mess_w - getDrawMessW(gameLoadTiShi[currentLoadTiShiIndex])) / 2;
		}
		drawMess(gameLoadTiShi[currentLoadTiShiIndex], mess_x, y, mess_w, 0, 0xffffff);
		setFont(font);
	}

	private void drawLoadWeapon() {
		// Four mirrored copies of the same corner image around the centre point form a symmetric
		// frame.
		tg.g.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Graphics.BOTTOM | Graphics.RIGHT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_MIRROR_ROT180, Graphics.TOP | Graphics.RIGHT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_MIRROR, Graphics.BOTTOM | Graphics.LEFT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_MIRROR_ROT90, Graphics.TOP | Graphics.LEFT);
		// The 95x112 weapon picture is centred on the frame centre. The name is drawn 14 px below
		// its bottom edge.
		tg.drawRegion(interfaceLoadWeapon, 0, 0, 95, 112, 0, drawLoadWeaponCX - 48, drawLoadWeaponCY - 56);
		setFont(font2);
		drawFullString(logic.getWeaponName(currentLoadWeaponName), drawLoadWeaponCX, drawLoadWeaponCY + 56 + 14, Graphics.HCENTER | Graphics.TOP, 0, logic.getWeaponColor(currentLoadWeaponName), 255);
		setFont(font);
	}

	private void drawMenuFire() {
		if (logic.menuFire == null) {
			return;
		}
		for (short i = 0; i < logic.menuFire.length; i++) {
			if (logic.menuFire[i][0] == 0) {
				continue;
			}
			// Each active menuFire row gives its action in [1], its step in [4] and its position
			// in [2],[3]. A row whose [0] is 0 is inactive. A frame index past fireFrames is
			// skipped rather than drawn.
			byte currentFarme = fireActions[logic.menuFire[i][1]][logic.menuFire[i][4]];
			if (currentFarme >= fireFrames.length) {
				continue;
			}
			drawArraryFrame(fireImage, fireModules, fireFrames, logic.menuFire[i][2], logic.menuFire[i][3], currentFarme, true, true, true);
		}
	}

	private void drawMenuWord(byte index, int x, int y) {
		if (index == 6) {
			if (menuWordMoreGameImage != null) {
				tg.g.drawImage(menuWordMoreGameImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (index == 7) {
			if (menuWordRecommendImage != null) {
				tg.g.drawImage(menuWordRecommendImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (index == 8) {
			if (menuWordCommunityImage != null) {
				tg.g.drawImage(menuWordCommunityImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else {
			tg.g.drawRegion(menuWordImage[0], menuWordModules[index][0], menuWordModules[index][1], menuWordModules[index][2], menuWordModules[index][3], 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	private void drawPause() {
		if (gamePause) {
			drawArgb((byte) 5, 0, 0, 800, 480);
			setFont(font3);
			drawFullString("暂停!", 400, 220, Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff, 255);
			drawFullString("触摸屏幕取消!", 400, 260, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff, 255);
			setFont(font);
		}
	}

	private void drawPlayer1SkillJiQi(int rocketFarme) {
		// The background shakes sideways by 2 px per frame step, using the absolute value so
		// negative frames shake too.
		int x = ((jiQiBackW >> 1) + 16 - 2 * Math.abs(rocketFarme));
		int y = 0 + (2 * Math.abs(rocketFarme));
		// Whenever the image top would land below the screen top, y is chosen so the drawn top
		// becomes exactly 0.
		if ((480 - jiQiBackH + y) > 0) {
			y = jiQiBackH - 480;
		}
		tg.g.drawImage(player1SkillJiQiBackImage, x, 480 - jiQiBackH + y, Graphics.TOP | Graphics.HCENTER);
	}

	private void drawPlayerSkillScreen() {
		boolean isDrawXB = false;
		if (logic.role != null && logic.role.player != null && logic.role.player.isUsed) {
			if (logic.role.player.order == 2 && logic.role.player.attackType == 1) {
				switch (logic.role.player.bodyName) {
				case 0:
					switch (logic.role.player.attackName) {
					case 0:
						drawSuDuXian((byte) 0);
						if (logic.role.player.orderState == 2 && logic.role.player.currentFrame <= 2) {
							drawArgb((byte) 4, 0, 0, 800, 480);
						}
						break;
					case 1:
						drawSuDuXian((byte) 1);
						break;
					case 2:
						isDrawXB = true;
						break;
					case 3:
						isDrawXB = true;
						break;
					}
					break;
				default:
					break;
				}
			}
			if (!logic.role.player.isDead) {
				if (logic.role.player.isChangeBody()) {
					isDrawXB = true;
				}
			}
		}
		if (logic.role.isFightSlow || isDrawXB) {
			drawSuduxianAction();
		}
	}

	private void drawPlayerSkillScreenBack() {
		if (logic.role.isFightSlow && logic.role.fightSlowJust) {
			// The slow-motion flash alternates white and red every 2 loops.
			if (logic.role.fightSlowLoop % 4 < 2) {
				logic.canvas.tg.g.setColor(0xffffff);
			} else {
				logic.canvas.tg.g.setColor(0xff0000);
			}
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		} else {
			isDrawArgbBack = false;
			// The burst overlay is consumed once per paint because the flag is cleared here.
			// isDrawArgbBack then suppresses the other overlays below, so only one translucent
			// layer is drawn this frame.
			if (logic.role.isBoZaoSan) {
				drawArgb((byte) 3, 0, 0, 800, 480);
				logic.role.isBoZaoSan = false;
				isDrawArgbBack = true;
			}
			if (logic.role != null && logic.role.player != null && logic.role.player.isUsed) {
				if (logic.role.player.order == 2 && logic.role.player.attackType == 1) {
					switch (logic.role.player.bodyName) {
					case 0:
						switch (logic.role.player.attackName) {
						case 0:
							if (logic.role.player.orderState == 0) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 3, 0, 0, 800, 480);
								}
							}
							break;
						case 1:
							if (logic.role.player.orderState == 0 || logic.role.player.orderState == 2 || logic.role.player.orderState == 7) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else if (logic.role.player.orderState == 8 && logic.role.player.currentFrame >= 3) {
								// On even counter ticks a translucent overlay is drawn, and on odd
								// ticks a solid red fill, giving a strobe.
								if (logic.counter % 2 == 0) {
									if (!isDrawArgbBack) {
										drawArgb((byte) 4, 0, 0, 800, 480);
									}
								} else {
									this.tg.g.setColor(0xff0000);
									this.tg.g.fillRect(0, 0, 800, 480);
								}
							}
							break;
						case 2:
							if (logic.role.player.orderState == 0) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 3, 0, 0, 800, 480);
								}
							}
							break;
						case 3:
							if (logic.role.player.orderState == 0 || logic.role.player.orderState == 4) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
							}
							break;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private void drawRollCueStr() {
		this.setFont(this.font2);
		if (null != this.rollCueInfo) {
			for (byte i = 0; i < this.rollCueInfo.length; i++) {
				if (this.rollCueInfo[i][0] == 2) {
					// Only category 2 entries are drawn, each rising 3 px per roll count above y
					// 300.
					this.drawString(this.rollCueStr[i], 5, 300 - this.fontHeight - this.rollCueInfo[i][1] * 3, Graphics.TOP | Graphics.LEFT, 0, 0xffffff);
				}
			}
		}
		// Entries advance only after they are painted, so each position is shown once before it
		// moves.
		this.rollCueStrUpdate();
		this.setFont(this.font);
	}

	private void drawRound() {
		switch (logic.roundState) {
		case 1:
			if (logic.gameState != 14) {
				if (logic.isFightResultTime) {
					setFont(font3);
					// The result countdown is shown in units of 10 ticks.
					drawFullString(logic.fightResultTime / 10 + "", 400, 160, Graphics.HCENTER | Graphics.TOP, 0, 0x00ff00, 255);
					setFont(font);
				} else {
					if (logic.currentGameMode == 0) {
						drawSuccessInterfce();
					} else {
						drawInfinitudeModeSuccessInterface();
					}
				}
			}
			break;
		}

		if (!logic.isMissionOver && logic.gameState != 14) {
			if (logic.currentMissionLimitWinType == 0) { // 限时胜利
				tempLimitMissionTStr = "胜利：";
				tempLimitMissionTStrColor = 0x00ff00;
			} else if (logic.currentMissionLimitLossType == 0) { // 限时失败
				tempLimitMissionTStr = "失败：";
				tempLimitMissionTStrColor = 0xff0000;
			} else { // 没有限时
				tempLimitMissionTStr = null;
			}
			if (null != tempLimitMissionTStr) {
				// Remaining limit time is divided by 10 and rounded up, so 25 shows 3 and 30 shows
				// 3. Zero or a negative remainder shows 0, never a negative count.
				tempLimitMissionTime = logic.missionResultLimitTime - logic.missionResultLimitCurrentTime;
				if (tempLimitMissionTime > 0) {
					if (tempLimitMissionTime % 10 == 0) {
						tempLimitMissionTime /= 10;
					} else {
						tempLimitMissionTime = tempLimitMissionTime / 10 + 1;
					}
				} else {
					tempLimitMissionTime = 0;
				}
				setFont(font3);
				drawFullString(tempLimitMissionTStr + tempLimitMissionTime, 400, 160, Graphics.HCENTER | Graphics.TOP, 0, tempLimitMissionTStrColor, 255);
				setFont(font);
			}
		}
	}

}
