package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;

public class GameCanvas extends Canvas implements Runnable, GameData {
	protected TGraphics tg = new TGraphics();
	protected GameLogic logic;

	Font font = Font.getFont(32, 0, 8), font2 = Font.getFont(32, 0, 0);
	protected int fontHeight;

	protected int interfaceTitleX;
	protected int interfaceTitleBackY;
	protected int interfaceTitleBackX;
	private Image[] interfaceTitleBackImage;
	protected int interfaceAllTitleY;
	protected int interfaceAllTitleX;
	protected int interfaceAllTitleIconX1;
	protected int interfaceAllTitleIconW1;

	protected int interfacePublicMessageY;
	protected final int interfacePublicPH;
	protected int interfaceGKpaintY;
	protected int interfaceGKpaintX;
	protected int interfaceCJpaintY;
	protected int interfaceCJpaintX;
	protected int interfaceCJpaintDirX;
	protected final int interfaceCJpaintDirH;
	protected int interfaceWGpaintDirX;
	protected final int interfaceWGpaintDirH;
	protected int interfaceWGpaintX;
	protected byte[] GameInterfaceGK2LockAction;

	private Image[] interfaceMissionImage;
	private Image[] interfaceBufferImage;
	private Image[] interfaceFruitionIcoImage;
	private Image interfaceHandImage;

	private Image[] interfaceChoiceMission2Back2Image;
	private Image interfaceChoiceMission2RimImage;
	private Image interfaceChoiceMission2LockImage;
	private Image interfaceChoiceMission2NumMidImage;

	private String[] missionName;

	private short[][][] interfaceMMFrame;
	private short[][] interfaceMMModule;
	private byte[] interfaceMMAction;
	private Image[] interfaceMMImage;

	private Image interfaceWeaponMoneyImage;
	private Image interfaceWeaponMedalImage;
	private boolean isDrawMoneyMedal;
	private Image[] interfaceNumsImage;
	private Image[] choiceModeImage;

	private void drawGameInterfaceAllTitleIco() {
		// Nothing is drawn when there are no titles or when interfaceType is 2.
		if (logic.interfaceTitleState == null || logic.interfaceTitleState.length <= 0
				|| logic.interfaceType == 2)
			return;
		drawDoubleTitleBack(interfaceAllTitleX, interfaceAllTitleY, 650);
		for (byte i = 0; i < logic.interfaceTitleState.length; i++) {
			int isCur = 0;
			if (logic.interfaceTitleState[i] == logic.interfaceCurrentTitle)
				isCur = 1;
			// Icons are spaced interfaceAllTitleIconW1 + 43 px apart, starting at
			// interfaceAllTitleIconX1.
			int x = interfaceAllTitleX + interfaceAllTitleIconX1 + (interfaceAllTitleIconW1 + 43) * i;
			int y = interfaceAllTitleY + 0;
			drawTitleIcon(logic.interfaceTitleState[i], x, y, Graphics.TOP | Graphics.LEFT, (byte) isCur);
			// On title 11, with an unlocked mission selected, a rim marks the defend (state 1) or
			// attack (state 2) icon whose level is still 0.
			if (logic.interfaceCurrentTitle == 11
					&& logic.currentCanChoiceMissionIndex >= 0
					&& logic.infinitudeMissions[logic.currentCanChoiceMissionIndex] != 0) {
				if (logic.interfaceTitleState[i] == 1) {
					if (logic.currentChoiceMissionDefendLeavel == 0) {
						tg.g.drawImage(interfaceChoiceMission2RimImage, x + 21,
								y - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);
					}
				}
				if (logic.interfaceTitleState[i] == 2) {
					if (logic.currentChoiceMissionAttackLeavel == 0) {
						tg.g.drawImage(interfaceChoiceMission2RimImage, x + 21,
								y - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);
					}
				}
			}
		}
		// Image 3 is right-aligned 5 px inside the 650-wide title bar.
		tg.g.drawImage(interfaceTitleBackImage[3], interfaceAllTitleX + 650 - 5,
				interfaceAllTitleY + 21, Graphics.VCENTER | Graphics.RIGHT);
	}

	private void drawGameInterfaceCancel() {
		// Mirrors interfaceTitleBackX from the right edge of the 800 px screen.
		int x = 800 - interfaceTitleBackX;
		int y = interfaceTitleBackY;
		tg.g.drawImage(interfaceTitleBackImage[1], x, y, Graphics.TOP | Graphics.LEFT);
		tg.g.drawImage(interfaceTitleBackImage[2], x + 38 + 37, y + 21,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	private void drawGameInterfaceTitle(byte interfaceNameTitleState) {
		int x = interfaceTitleX;
		int y = 5;
		tg.g.drawImage(interfaceTitleBackImage[0], x, y, Graphics.TOP | Graphics.RIGHT);
		// A negative title state draws only the background.
		if (interfaceNameTitleState >= 0) {
			drawTitleWord(interfaceNameTitleState, x - 80 - 94, y + 24, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	private void drawGameInterfaceGK2() {
		for (byte index = 0; index < logic.currentChoiceMissionNum; index++) {
			int x = getCurrentGK2DrawX(index);
			// Skips cards that lie wholly outside the 800 px wide screen.
			if (x <= 800 && x + 570 >= 0) {
				drawInterfaceMission2Back(x, interfacePublicMessageY, 570);
				// Locked missions (0) use image 2, and all other states use image 1.
				byte missionState = logic.infinitudeMissions[index] == 0 ? (byte) 2 : (byte) 1;
				int numX = x + 285;
				int numY = interfacePublicMessageY + 20;
				tg.g.drawImage(choiceModeImage[missionState], numX, numY, Graphics.HCENTER | Graphics.TOP);
				numY += 59 + 20;
				// Shows the level range for this card. For example, index 2 shows 21 to 30.
				drawInterfaceNums((byte) 4, index * 10 + 1, numX - 37, numY, Graphics.TOP | Graphics.RIGHT);
				tg.g.drawImage(interfaceChoiceMission2NumMidImage, numX,
						numY + interfaceNumsImage[4].getHeight() / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				drawInterfaceNums((byte) 4, index * 10 + 10, numX + 37, numY,
						Graphics.TOP | Graphics.LEFT);
				numX = x + 10;
				numY += interfaceNumsImage[4].getHeight() + 20;
				// Keeps a 10 px margin on each side: 570 - 2*10 = 550.
				int gk2DrawW = 570 - (numX - x) * 2;
				// Fills the card down to 10 px above its 366 px bottom.
				int gk2DrawH = interfacePublicMessageY + 366 - numY - 10;
				drawDirRect((byte) 3, numX, numY, gk2DrawW, gk2DrawH);
				if (logic.currentCanChoiceMissionIndex == index
						&& logic.infinitudeMissions[index] != 0) {
					String dirs = logic.getChoiceGK2AttackDir();
					if (dirs != null) {
						drawMess(dirs, numX + 10, numY + 10, gk2DrawW - 20, 0, 0xffffff);
					}
					dirs = logic.getChoiceGK2DefendDir();
					if (dirs != null) {
						drawMess(dirs, numX + 10, numY + 10 + fontHeight + 10, gk2DrawW - 20, 0, 0xffffff);
					}
				}
				// Centres the 530 px reward strip in the 550 px box, a 10 px offset.
				numX += (gk2DrawW - 530) / 2;
				// Sets the 59 px reward strip 5 px above the bottom of the box.
				numY += gk2DrawH - 59 - 5;
				tg.g.drawImage(interfaceChoiceMission2Back2Image[0],
						numX, numY, Graphics.TOP | Graphics.LEFT);
				// State 2 shows a money reward, and every other state shows a medal reward.
				if (logic.infinitudeMissions[index] != 2) {
					tg.g.drawImage(interfaceChoiceMission2Back2Image[1],
							numX + 133, numY + 16, Graphics.TOP | Graphics.RIGHT);
					setFont(font2);
					int jiangli = logic.getInfinitudeModeJiangli(index, true);
					drawString(jiangli + "", numX + 275,
							numY + (interfaceChoiceMission2Back2Image[0].getHeight() - fontHeight) / 2,
							Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
					tg.g.drawImage(
							interfaceWeaponMedalImage,
							numX
									+ 275
									+ getDrawMessW(jiangli + "") + 10,
							numY
									+ (interfaceChoiceMission2Back2Image[0].getHeight() - interfaceWeaponMedalImage
											.getHeight()) / 2 + 2,
							Graphics.TOP | Graphics.LEFT);
					setFont(font);
				} else {
					setFont(font2);
					int jiangli = logic.getInfinitudeModeJiangli(index, false);
					drawString(jiangli + "", numX + 275,
							numY + (interfaceChoiceMission2Back2Image[0].getHeight() - fontHeight) / 2,
							Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
					tg.g.drawImage(
							interfaceWeaponMoneyImage,
							numX
									+ 275
									+ getDrawMessW(jiangli + "") + 10,
							numY
									+ (interfaceChoiceMission2Back2Image[0].getHeight() - interfaceWeaponMoneyImage
											.getHeight()) / 2 + 2,
							Graphics.TOP | Graphics.LEFT);
					setFont(font);
				}
				// Keeps the lock image inside this 570x366 card while the card is partly scrolled
				// off screen.
				tg.g.setClip(x, interfacePublicMessageY, 570, 366);
				if (logic.infinitudeMissions[index] == 0) {
					tg.g.drawImage(interfaceChoiceMission2LockImage, x + 285,
							interfacePublicMessageY + 183, Graphics.VCENTER | Graphics.HCENTER);
				} else if (logic.infinitudeMissions[index] == 3) {
					// the lock fades out following the unlock animation
					tg.g.setAlpha(GameInterfaceGK2LockAction[logic.currentChoiceMissionLoop[index]]
							* 255 / 100);
					tg.g.drawImage(interfaceChoiceMission2LockImage, x + 285,
							interfacePublicMessageY + 183, Graphics.VCENTER | Graphics.HCENTER);
					// Alpha goes back to fully opaque so nothing drawn afterwards inherits the
					// fade.
					tg.g.setAlpha(255);
				}
			}
			// Resets the clip after every card, including the ones skipped as off-screen.
			tg.g.setClip(0, 0, 800, 480);
		}
	}

	private void drawGameInterfaceGK() {
		drawDirRect((byte) 0, 115, interfacePublicMessageY, 570, interfacePublicPH);
		tg.g.setClip(115, interfacePublicMessageY, 570, interfacePublicPH);
		for (byte i = 0; i < logic.missions.length; i++) {
			int y = interfaceGKpaintY + interfacePublicMessageY + 9 + i * 72;
			// Skips rows wholly outside the clip. Rows are 59 px high, 72 px apart.
			if (y > interfacePublicMessageY + interfacePublicPH || y + 59 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceMissionImage[0], interfaceGKpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceMissionImage[1], interfaceGKpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			if (logic.missions[i] == 0) {
				tg.g.drawImage(interfaceMissionImage[3], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[4], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[6], interfaceGKpaintX + 100, y + 29,
						Graphics.VCENTER | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceMissionImage[2], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				drawInterfaceNums((byte) 0, i + 1, interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[4], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				drawString(missionName[i], interfaceGKpaintX + 100, y + (59 - fontHeight) / 2,
						Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
			}
			// Draws stars right to left, 32 px apart. With zero stars j starts at -1 and nothing
			// is drawn.
			for (byte j = (byte) (logic.getMissionStarNum(i) - 1); j >= 0; j--) {
				tg.g.drawImage(interfaceMissionImage[5], interfaceGKpaintX + 550 - 80 - j * 32, y + 29,
						Graphics.VCENTER | Graphics.RIGHT);
			}
			if (logic.currentCommonMissionNew >= 0 && logic.currentCommonMissionNew == i) {
				drawInterfaceNewWord(interfaceGKpaintX + 85, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	private void drawGameInterfaceCJ() {
		drawDirRect((byte) 0, 115, interfacePublicMessageY, 570, interfacePublicPH);
		drawDirRect((byte) 2, interfaceCJpaintDirX, interfacePublicMessageY + 9, 215, interfaceCJpaintDirH);
		int x = interfaceCJpaintDirX + 7;
		int y = interfacePublicMessageY + 9 + 7;
		int drawH = interfaceCJpaintDirH - 7 * 2;
		if (logic.interfaceDir != null) {
			tg.g.setClip(x, y, 201, drawH);
			int lines = getDrawMessH(logic.interfaceDir, 201)[0];
			// When the text fits (lines * fontHeight plus 2 px between lines), the offset is
			// pinned to drawH every frame, so the text sits still at the top.
			if (fontHeight * lines + (lines - 1) * 2 < drawH) {
				logic.interfaceDirLoop = drawH;
			}
			// The text starts drawH - interfaceDirLoop below the top and rises 4 px per frame as
			// interfaceDirLoop grows.
			int tmpLines = drawMess(logic.interfaceDir, x, y + drawH - logic.interfaceDirLoop,
					201, 0xbbbbd3, 0xf2f2f7);
			// Once the text has scrolled past its own height plus the box, it restarts a third of
			// the way down the box (offset drawH*2/3).
			if (logic.interfaceDirLoop > fontHeight * tmpLines + (tmpLines - 1) * 2 + drawH) {
				logic.interfaceDirLoop = drawH * 2 / 3;
			} else {
				logic.interfaceDirLoop += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
		}

		tg.g.setClip(115, interfacePublicMessageY, 570, interfacePublicPH);
		for (byte i = 0; i < logic.praises.length; i++) {
			y = interfaceCJpaintY + interfacePublicMessageY + 9 + i * 72;
			// Rows here are 67 px high, so the visibility test uses 67.
			if (y > interfacePublicMessageY + interfacePublicPH || y + 67 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceBufferImage[0], interfaceCJpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceBufferImage[1], interfaceCJpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			if (logic.praises[i] == 0) {
				tg.g.drawImage(interfaceBufferImage[6], interfaceCJpaintX + 33, y + 33,
						Graphics.VCENTER | Graphics.HCENTER);
			} else {
				tg.g.drawImage(interfaceFruitionIcoImage[logic.getFruitionLeavel(i)],
						interfaceCJpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
			}
			drawString(logic.getFruitionName(i), interfaceCJpaintX + 80, y + 33 - fontHeight / 2,
					Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
			if (logic.praises[i] == 1) {
				drawInterfaceNewWord(interfaceCJpaintX + 55, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	private void drawGameInterfaceWG() {
		drawDirRect((byte) 0, 115, interfacePublicMessageY, 570, interfacePublicPH);
		drawDirRect((byte) 2, interfaceWGpaintDirX, interfacePublicMessageY + 9, 215, interfaceWGpaintDirH);
		int x = interfaceWGpaintDirX + 7;
		int y = interfacePublicMessageY + 9 + 7;
		int drawH = interfaceWGpaintDirH - 7 * 2;
		if (logic.interfaceDir != null) {
			tg.g.setClip(x, y, 201, drawH);
			int lines = getDrawMessH(logic.interfaceDir, 201)[0];
			if (fontHeight * lines + (lines - 1) * 2 < drawH) {
				logic.interfaceDirLoop = drawH;
			}
			// This follows the same scrolling rules as the achievement description box.
			int tmpLines = drawMess(logic.interfaceDir, x, y + drawH - logic.interfaceDirLoop,
					201, 0xbbbbd3, 0xf2f2f7);
			if (logic.interfaceDirLoop > fontHeight * tmpLines + (tmpLines - 1) * 2 + drawH) {
				logic.interfaceDirLoop = drawH * 2 / 3;
			} else {
				logic.interfaceDirLoop += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
		}

		// Unlike the other lists, this clip spans the full screen width.
		tg.g.setClip(0, interfacePublicMessageY, 800, interfacePublicPH);
		for (byte i = 0; i < logic.currentSkillBuffer.length; i++) {
			y = getGameInterfaceWGPaintY(i);
			if (y > interfacePublicMessageY + interfacePublicPH || y + 67 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceBufferImage[0], interfaceWGpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceBufferImage[1], interfaceWGpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			// Slot 9 at level 0 is lit by smsOpenState[0] rather than by the usual upgrade rules.
			if (i == 9 && logic.getSkillBufferLeavel((byte) 9) == 0) {
				if (logic.smsOpenState[0] != 0) {
					drawBufferIco(i, (byte) 0, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					drawBufferIco(i, (byte) 1, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				}
			} else {
				if (logic.isSkillBufferOver(i) || logic.getCurrentSkillBufferCanLeavel(i)) {
					drawBufferIco(i, (byte) 0, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					drawBufferIco(i, (byte) 1, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
			// Draws filled pips for levels already reached and empty pips up to the maximum, 39 px
			// apart.
			for (byte j = 0; j < logic.getSkillBufferMaxLeavel(i); j++) {
				if (j < logic.getSkillBufferLeavel(i)) {
					tg.g.drawImage(interfaceBufferImage[3], interfaceWGpaintX + 70 + j * 39, y + 33,
							Graphics.LEFT | Graphics.VCENTER);
				} else {
					tg.g.drawImage(interfaceBufferImage[4], interfaceWGpaintX + 70 + j * 39, y + 33,
							Graphics.LEFT | Graphics.VCENTER);
				}
			}
			if (i == 9 && logic.getSkillBufferLeavel((byte) 9) == 0) {
				if (logic.smsOpenState[0] != 0)
					tg.g.drawImage(interfaceBufferImage[2], interfaceWGpaintX + 340 - 5, y + 33,
							Graphics.VCENTER | Graphics.RIGHT);
			} else {
				// The upgrade marker shows only when the skill is not maxed and can be raised.
				if (!logic.isSkillBufferOver(i) && logic.getCurrentSkillBufferCanLeavel(i))
					tg.g.drawImage(interfaceBufferImage[2], interfaceWGpaintX + 340 - 5, y + 33,
							Graphics.VCENTER | Graphics.RIGHT);
			}
			if (i == 9 && logic.isHandTishi) {
				// The hand hint bobs one pixel every two ticks.
				tg.g.drawImage(interfaceHandImage, interfaceWGpaintX - 5 - logic.counter / 2 % 2, y,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
		// Cue types 1 to 6 each show a message, and any other value shows none.
		if (logic.interfaceCueFrameType == 1) {
			drawCueString("是否领悟？", (byte) 0, (byte) 1, false);
		} else if (logic.interfaceCueFrameType == 2) {
			drawCueString("领悟&" + logic.getSkillBufferName(logic.interfaceCurrentStateIndex, logic.currentWGUpIndex)
					+ "#成功!", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 3) {
			drawCueString("已经达到最高级！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 4) {
			drawCueString("金币不足！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 5) {
			drawCueString("等级不足！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 6) {
			drawCueString("未开启！", (byte) -1, (byte) -1, false);
		}
	}

	private void drawGameInterfaceMM(int x, int y) {
		// Loops the animation on counter. An empty interfaceMMAction makes the modulo throw
		// ArithmeticException, and a negative counter would give a negative index.
		drawArraryFrame(interfaceMMImage, interfaceMMModule, interfaceMMFrame, x, y,
				interfaceMMAction[logic.counter % interfaceMMAction.length], true, true, true);
	}

	private void drawGameInterfaceRW() {
		drawDirRect((byte) 0, 115, interfacePublicMessageY, 570, interfacePublicPH);
	}

	private void drawGameInterfaceSC() {
		drawSmsShow(true);
	}

	/**
	 * Draws at most once while isDrawMoneyMedal stays true, since this method only ever sets the
	 * flag and never clears it.
	 */
	private void drawGameInterfaceMoneyMedal() {
		if (isDrawMoneyMedal)
			return;
		// Both values are capped at 999999 so the counters never show more than six digits.
		drawFightMoney(logic.money > 999999 ? 999999 : logic.money, 350, 5, Graphics.TOP | Graphics.LEFT);
		drawFightMedal(logic.medal > 999999 ? 999999 : logic.medal, 500, 5, Graphics.TOP | Graphics.LEFT);
		isDrawMoneyMedal = true;
	}

}
