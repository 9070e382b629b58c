package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.AllControl;
import tool.Camera;
import tool.TGraphics;

public class GameCanvas extends Canvas implements Runnable, GameData {
	protected Graphics g;

	protected Camera c = new Camera();
	protected TGraphics tg = new TGraphics();

	protected int fontWidth;
	protected int fontHeight;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	protected GameLogic logic;

	protected byte dialogState;
	protected byte dialogIndedx;
	protected String currentDialogStr;
	protected String[][] currentAllDialog;
	protected int dialog_index_before;
	protected int dialog_index_after;
	protected boolean isDialog;
	private int dialogKuangH;
	private Image[] dialogHeadImage;
	private byte tempHeadType;
	private boolean tempHeadLeft;

	// 条形生命框
	protected final int bloodInfo[];

	protected byte 豪一闪键;
	protected byte 翔龙闪键;
	protected byte 爆龙魄键;
	protected byte 直升机键;
	protected byte 飞剑键;
	protected byte 上下车键;
	protected byte 普通攻击键;
	protected byte 暂停按键;
	protected byte 竞技场描述键;

	protected final int fightKeyTouchArea[][];

	private Image[] fightInterfaceBackImage;
	private Image[] interfaceTitleBackImage;
	private Image[] interfaceNumsImage;
	private Image[] interfaceBufferImage;

	private Image[] fightKeyTouchImage[];
	private Image[] fightKeyTouchBackImage;// 0=暂停按钮框 1=横框 2=竖框

	private Image[] teachImage;
	protected int fightTeachMarkX;
	protected int fightTeachMarkY;
	protected boolean isDrawFightTeachMark;

	private Image[] fightInterfaceMoneyImage;
	private short[][] fightInterfaceMoneyModule;
	private short[][][] fightInterfaceMoneyFrame;
	private byte[] fightInterfaceMoneyAction;

	private Image[] fightInterfaceMedalImage;
	private short[][] fightInterfaceMedalModule;
	private short[][][] fightInterfaceMedalFrame;
	private byte[] fightInterfaceMedalAction;

	protected final int interfacePublicPH;
	protected int interfacePublicMessageY;
	protected String aboutStr;

	protected int[] messageSpeed;

	private void drawDialog() {

		if (isDialog)

		{
			// A null string ends the dialog on this frame.
			if (currentDialogStr == null) {
				isDialog = false;
				return;
			}
			drawDialogCueFrame();
			dialog_index_after = drawDialogStr(currentDialogStr,
					dialog_index_before, 2, 480 - dialogKuangH + 5, 796, 0xffffff,
					0xff0000, 0);
			// The first column of a dialog row is the speaker type. A negative type shows no
			// portrait.
			byte type = Byte.parseByte(currentAllDialog[dialogIndedx][0]);
			if (type >= 0) {
				// Type 54 is drawn on the left. When currentPlayerType is not 0, it uses the head
				// of type 53 instead.
				if (type == 54) {
					if (logic.currentPlayerType != 0) {
						tempHeadType = getRoleDialogHeadId((byte) 53);
					} else {
						tempHeadType = getRoleDialogHeadId(type);
					}
					tempHeadLeft = true;
				} else {
					tempHeadType = getRoleDialogHeadId(type);
					tempHeadLeft = false;
				}
				if (tempHeadType >= 0) {
					if (tempHeadLeft) {
						// A bottom anchor makes the portrait rise above the top edge of the dialog
						// box.
						tg.g.drawImage(dialogHeadImage[tempHeadType], 0, 480
								- dialogKuangH, 0x24);
					} else {
						tg.drawImage(dialogHeadImage[tempHeadType],
								800, 480 - dialogKuangH, 2, 40);
					}
				}
			}
		}
	}

	private void drawDialogCueFrame() {
		drawArgb((byte) 2, 0, 480 - dialogKuangH, 800, dialogKuangH);
	}

	// '#' 切换为主颜色，'&' 切换为高亮颜色，'|' 换行
	private int drawDialogStr(String str, int start, int x, int y, int width,
			int color, int color1, int color2) {
		// Returns the index where the next page starts, or 0 when the text ends within two rows.
		if (!isDialog) {
			return 0;
		}
		StringBuffer sb = new StringBuffer(str);
		int row = 2;
		int _w = 0;
		int _h = 0;
		int index = 0;
		int currentColor = color;
		g.setColor(currentColor);
		// When resuming mid-string, scan back to the nearest '#' or '&' so the page continues in
		// the colour active there. Index 0 itself is never checked.
		if (start != 0) {
			for (int i = start; i > 0; i--) {

				if (sb.charAt(i) == '#') {
					currentColor = color;
					g.setColor(currentColor);
					break;

				} else if (sb.charAt(i) == '&') {
					currentColor = color1;
					g.setColor(currentColor);
					break;
				}
			}
		}
		for (; start < sb.length(); start += 1) {
			char ch = sb.charAt(start);
			if (ch == '#') {
				currentColor = color;
				g.setColor(currentColor);
				continue;
			} else if (ch == '&') {
				currentColor = color1;
				g.setColor(currentColor);
				continue;
			} else if (ch == '|') {
				_w = 0;
				_h++;
				if (_h >= row) {
					index = start + 1;
					break;
				}
			} else {
				// Each glyph is drawn twice: in color2 one pixel lower as a shadow, then in the
				// current colour on top.
				int color_1 = g.getColor();
				// While row 0 is revealing, the clip covers only row 0, cut to messageSpeed[1]
				// pixels, so later rows stay hidden.
				if (messageSpeed[0] == 0) {
					g.setClip(x, y, messageSpeed[1], fontHeight + 4);
					g.setColor(color2);
					g.drawChar(ch, x + _w, y + 4 * _h + 1 + (fontHeight)
							* _h, 0x10 | 0x04);
					g.setColor(color_1);
					g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
							* _h, 0x10 | 0x04);
				} else {
					// While row 1 is revealing, each glyph is drawn under a full row 0 clip and a
					// partial row 1 clip; whichever clip misses the glyph's row hides that copy.
					if (messageSpeed[0] == 1) {
						g.setColor(color2);
						g.setClip(x, y + 1, width, fontHeight + 4);
						g.drawChar(ch, x + _w, y + 1 + 4 * _h
								+ (fontHeight) * _h, 0x10 | 0x04);
						g.setClip(x, y + 4 * _h + 1 + (fontHeight) * _h
								, messageSpeed[1], fontHeight + 4);
						g.drawChar(ch, x + _w, y + 1 + 4 * _h
								+ (fontHeight) * _h, 0x10 | 0x04);
						g.setColor(color_1);
						g.setClip(x, y, width, fontHeight + 4);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, 0x10 | 0x04);
						g.setClip(x, y + 4 * _h + ( fontHeight) * _h,
								messageSpeed[1], fontHeight + 4);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, 0x10 | 0x04);
					} else {
						g.setColor(color2);
						g.drawChar(ch, x + _w, y + 4 * _h + 1 + (fontHeight)
								* _h, 0x10 | 0x04);
						g.setColor(color_1);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, 0x10 | 0x04);
					}

				}
				// Wraps before overflow by adding the width of the next visible character,
				// skipping one colour marker. With width 796 and _w at 790, a next glyph 8 wide
				// starts a new row.
				if (start < sb.length() - 1) {
					_w += font.charWidth(ch);
					char ch1 = sb.charAt(start + 1);
					int currentCharWidth = 0;
					if (ch1 == '&' || ch1 == '#') {
						if (start + 2 >= sb.length()) {
							currentCharWidth = font.charWidth(sb
									.charAt(start + 1));
						} else {
							currentCharWidth = font.charWidth(sb
									.charAt(start + 2));
						}
					} else if (ch1 != '|') {
						currentCharWidth = font.charWidth(ch1);
					}
					if (_w + currentCharWidth > width) {
						_w = 0;
						_h++;
						if (_h >= row) {
							index = start + 1;
							break;
						}
					}
				}
			}
		}

		// Any wrap counts both rows for the reveal pass; otherwise only one row is advanced.
		if (_h >= 1) {
			_h = row;
		} else {
			_h = 1;
		}

		// Advances the typewriter reveal: messageSpeed[0] is the row being revealed,
		// messageSpeed[1] its revealed width, growing by fontWidth per call. With width 796 and
		// fontWidth 12, a row reaches 804 after 67 calls and the next call moves on a row.
		for (byte i = 0; (i & 0xff) < _h; i++) {
			if ((i & 0xff) == messageSpeed[0]) {
				if (messageSpeed[1] >= width) {
					messageSpeed[0]++;
					messageSpeed[1] = 0;
				} else {
					messageSpeed[1] += fontWidth;
				}
			}
		}

		// 1 means a full page is shown with more text after it, 0 means a full page is still
		// revealing, and 2 means the text ended and is fully shown. If the text ended but is still
		// revealing, dialogState keeps its old value.
		if(index != 0){
			if(messageSpeed[0] == 2 || _h == messageSpeed[0]) {
				dialogState = 1;
			}else{
				dialogState = 0;
			}
		}else {
			if(messageSpeed[0] == 2 || _h == messageSpeed[0]) {
				dialogState = 2;
			}
		}

		g.setClip(0, 0, 800, 480);
		return index;

	}

	private void drawDoubleTitleBack(int x, int y, int width) {
		// The left 38 px of the image is the end cap. The strip after it, image width minus 39, is
		// tiled. With width 300 and image width 100, three 61 px strips are drawn plus one 41 px
		// remainder.
		int pW = interfaceTitleBackImage[1].getWidth() - 38 - 1;
		int leftW = width - 76;
		int drawX = x + 38;
		if (leftW > 0) {
			while (leftW >= pW) {
				tg.g.drawRegion(interfaceTitleBackImage[1],
						38, 0, pW, 43, 0,
						drawX, y, 0x14);
				leftW -= pW;
				drawX += pW;
			}
			tg.g.drawRegion(interfaceTitleBackImage[1], 38, 0,
					leftW, 43, 0, drawX, y, 0x14);
		}
		tg.g.drawRegion(interfaceTitleBackImage[1], 0, 0, 38,
				43, 0, x, y, 0x14);
		// The right cap is the left cap mirrored (transform 2), anchored by its right edge at
		// x+width.
		tg.g.drawRegion(interfaceTitleBackImage[1], 0, 0, 38,
				43, 2, x + width, y,
				Graphics.RIGHT | Graphics.TOP);

	}

	private void drawFightInterface() {
		// In mode 0, the whole HUD is skipped while roundState is 1 outside result time.
		if (logic.currentGameMode == 0 && logic.roundState == 1
				&& !logic.isFightResultTime) {
			return;
		}
		drawBossLife();
		// 底层UI;
		tg.g.drawImage(fightInterfaceBackImage[0], 0, 0, 20);
		if (!logic.role.player.isChangeBody()) {
			if (logic.role.player.currentPlayerType == 0) {
				tg.g.drawImage(fightInterfaceBackImage[1], 0, 0, 20);
			}
		}
		
		// 显示角色等级
		drawInterfaceNums((byte) 2, logic.role.player.leavel, 70, 79, 3);

		// 生命槽
		if (logic.role.player.bloodLife > bloodInfo[0]) {
			logic.role.player.bloodLife = bloodInfo[0];
		} else if (logic.role.player.bloodLife > bloodInfo[0]
				* logic.role.player.nonceLife / logic.role.player.life) {
			logic.role.player.bloodLife -= 2;
		} else {
			logic.role.player.bloodLife = bloodInfo[0]
					* logic.role.player.nonceLife / logic.role.player.life;
		}
		if (logic.role.player.bloodLife < 0) {
			logic.role.player.bloodLife = 0;
		}
		// The dark bar goes under the bright bands, so the recently lost life shows as a dark
		// tail.
		tg.g.setColor(0x41000E);
		tg.g.fillRect(113, 4, logic.role.player.bloodLife, bloodInfo[1]);

		if (logic.role.player.nonceLife > 0 && logic.role.player.life > 0) {
			int Y = 4;
			// Colour and height pairs stacked from Y=4, 15 px in total.
			int[] blood = new int[] { 0xf08800, 2, 0xfbffe2, 2, 0xffe450, 7,
					0xf08800, 2, 0xd04900, 2 };
			for (byte i = 0; i < blood.length; i += 2) {
				tg.g.setColor(blood[i]);
				tg.g.fillRect(113, Y, bloodInfo[0]
						* logic.role.player.nonceLife
						/ logic.role.player.life, blood[i + 1]);
				Y += blood[i + 1];
			}
		}
		// 显示怒气框
		
		if (logic.role.player.nonceDander > 0 && logic.role.player.dander > 0) {
			int Y = 26;
			// The anger bar always scales to 259 px, stacked from Y=26, 14 px in total.
			int[] blood = new int[] { 0xa4001d, 2, 0xff9249, 2, 0xe51600, 7,
					0xa4001d, 2, 0x8e0038, 1 };
			for (byte i = 0; i < blood.length; i += 2) {
				tg.g.setColor(blood[i]);
				tg.g.fillRect(113, Y, logic.role.player.nonceDander
						* 259 / logic.role.player.dander, blood[i + 1]);
				Y += blood[i + 1];
			}
		}
		drawGameFightMoneyMedal();
		drawFightTouchKey();
	}

	private void drawFightMedal(int num, int x, int y, int anchor) {
		// The digit image holds ten glyphs side by side.
		int stringW = interfaceNumsImage[1].getWidth() / 10;
		int stringH = interfaceNumsImage[1].getHeight();
		String str = String.valueOf(Math.abs(num));
		if (anchor == (Graphics.HCENTER | Graphics.TOP)) {
			// The block is the digits plus a 36 px icon, with no gap between digits. For 125 with
			// stringW 10 it is 66 px wide, so HCENTER shifts x by 33.
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36) / 2;
		} else if (anchor == (Graphics.RIGHT | Graphics.TOP)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36);
		} else if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36) / 2;
			y -= 18;
		}
		drawArraryFrame(fightInterfaceMedalImage, fightInterfaceMedalModule,
				fightInterfaceMedalFrame, x + 18, y + 18,
				fightInterfaceMedalAction[logic.counter
						% fightInterfaceMedalAction.length], true, true, true);
		// Negative values are drawn as their magnitude.
		drawInterfaceNums((byte) 1, Math.abs(num), x + 36, y
				+ (36 - stringH) / 2, Graphics.LEFT | Graphics.TOP);
	}

	private void drawFightMoney(int num, int x, int y, int anchor) {
		int stringW = interfaceNumsImage[1].getWidth() / 10;
		int stringH = interfaceNumsImage[1].getHeight();
		String str = String.valueOf(Math.abs(num));
		if (anchor == (Graphics.HCENTER | Graphics.TOP)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 34) / 2;
		} else if (anchor == (Graphics.RIGHT | Graphics.TOP)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 34);
		} else if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 34) / 2;
			y -= 17;
		}
		drawArraryFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule,
				fightInterfaceMoneyFrame, x + 17, y + 18,
				fightInterfaceMoneyAction[logic.counter
						% fightInterfaceMoneyAction.length], true, true, true);
		drawInterfaceNums((byte) 1, Math.abs(num), x + 34, y + (36 - stringH)
				/ 2, Graphics.LEFT | Graphics.TOP);

	}



	private void drawFightTeachMark() {
		if (isDrawFightTeachMark) {
			drawTeachHand(
					(byte) 1,
					c.getX(fightTeachMarkX),
					c.getY(fightTeachMarkY - 80));
			// The teaching image toggles every 2 frames, with the hand drawn 80 px above it.
			tg.g.drawImage(teachImage[logic.counter / 2 % 2],
					c.getX(fightTeachMarkX), c
							.getY(fightTeachMarkY), Graphics.HCENTER
							| Graphics.VCENTER);
		}
	}

	private void drawFightTouchKey() {
		byte i = 0;
		// The clip keeps six 64 px tiles, 384 px wide, from spilling past x=639.
		tg.g.setClip(261, 0, 378, 480);
		for (i = 0; i < 6; i++) {
			tg.g.drawImage(fightKeyTouchBackImage[1],
					261 + 64 * i, 448, 20);
		}
		tg.g.setClip(0, 0, 800, 480);

		tg.g.drawImage(fightKeyTouchBackImage[2], 261, 448,
				Graphics.RIGHT | Graphics.TOP);
		tg
				.drawImage(fightKeyTouchBackImage[2], 639, 448,
						2, 20);

		tg.drawImage(fightKeyTouchBackImage[0],
				fightKeyTouchArea[暂停按键][0], fightKeyTouchArea[暂停按键][1],
				2, 20);
		for (i = 0; i < fightKeyTouchArea.length; i++) {
			byte tempKeyId = -1;
			boolean isUnKnow = false;
			boolean isBuffer = false;
			byte buffType = -1;
			byte skillId = 0;
			
			if (i == 暂停按键) {
				// The pause button is hidden only in mode 0 mission 0, unless that mission's entry
				// in missions is 2.
				if (!(logic.currentGameMode == 0 && logic.currentMission == 0)||logic.missions[logic.currentMission]==2) {
					tg.g
							.drawImage(
									fightKeyTouchImage[i][0],
									fightKeyTouchArea[i][0]
											+ fightKeyTouchArea[i][2] / 2 + 20,
									fightKeyTouchArea[i][1]
											+ fightKeyTouchArea[i][3] / 2,
									Graphics.HCENTER | Graphics.VCENTER);
				}
			} else if(i == 竞技场描述键)
			{				
				if(logic.currentGameMode == 1)
				{
					tg.g.drawImage(fightKeyTouchImage[i][0], fightKeyTouchArea[i][0],
							fightKeyTouchArea[i][1], 20);
				}
				
			}
			else {
				if (i == 豪一闪键) {
					isBuffer = true;
					buffType = 0;
					skillId = 1;
				} else if (i == 翔龙闪键) {
					isBuffer = true;
					buffType = 1;
					skillId = 2;
				} else if (i == 爆龙魄键) {
					isBuffer = true;
					buffType = 2;
					skillId = 3;
				} else if (i == 直升机键) {
					isBuffer = true;
					buffType = 5;
					skillId = 9;
				} else if (i == 飞剑键) {
					isBuffer = true;
					buffType = 3;
					skillId = 8;
				} else if (i == 上下车键) {
					if (logic.playerMotoBike < 0) {
						isUnKnow = true;
					} else {
						if (logic.role.isPlayerBodyMoto()) {
							tempKeyId = 1;
						} else {
							tempKeyId = 0;
						}
					}
				} else if (i == 普通攻击键) {
					tempKeyId = 0;
					if (AllControl.IsTouchHold(fightKeyTouchArea[i]))
						tempKeyId = 1;
				} else {
					tempKeyId = 0;
				}
				if (isBuffer) {
					int tempLeavel = logic.getSkillBufferLeavel(skillId);
					if (tempLeavel < 1) {
						isUnKnow = true;
					} else {
						int dander = logic.getCurrentUseSkillDander(buffType);
						int maxLoop = logic.getCurrentUseSkillCD(buffType);
						// A ready skill blinks between images 0 and 1 on alternate frames.
						if (logic.role.player.nonceDander >= dander
								&& logic.role.player.currentSkillLoop[buffType] <= 0) {
							tempKeyId = (byte) (logic.counter % 2);
						} else if (logic.role.player.currentSkillLoop[buffType] > 0 && maxLoop > 0) {
							tg.g.drawImage(
									fightKeyTouchImage[i][1],
									fightKeyTouchArea[i][0],
									fightKeyTouchArea[i][1],
									Graphics.LEFT | Graphics.TOP);
							int minusY = (maxLoop - logic.role.player.currentSkillLoop[buffType])
									* fightKeyTouchArea[i][3] / maxLoop;
							if (minusY > fightKeyTouchArea[i][3]) {
								minusY = fightKeyTouchArea[i][3];
							} else if (minusY < 0) {
								minusY = 0;
							}
							tg.g.setClip(fightKeyTouchArea[i][0],
									fightKeyTouchArea[i][1]
											+ fightKeyTouchArea[i][3]
											- minusY, fightKeyTouchArea[i][2],
									minusY);
							tg.g.drawImage(
									fightKeyTouchImage[i][0],
									fightKeyTouchArea[i][0],
									fightKeyTouchArea[i][1],
									Graphics.LEFT | Graphics.TOP);
							tg.g.setClip(0, 0, 800, 480);
						} else {
							tempKeyId = 1;
						}
					}
				}
				if (isUnKnow) {
					tg.g.drawImage(interfaceBufferImage[6],
							fightKeyTouchArea[i][0], fightKeyTouchArea[i][1],
							Graphics.LEFT | Graphics.TOP);
				} else {
					// A cooling skill leaves tempKeyId at -1 because it was already drawn.
					if (tempKeyId >= 0) {
						tg.g.drawImage(fightKeyTouchImage[i][tempKeyId],
								fightKeyTouchArea[i][0],
								fightKeyTouchArea[i][1],
								Graphics.LEFT | Graphics.TOP);
					}
				}
			}
		}
		drawGameFightDirect();
	}

	private void drawGame() {
		drawGameState(logic.gameState);
		drawDialog();
		// The fade is drawn only while no script is running.
		if (logic.script == null || !logic.script.isRun) {
			drawJianBian();
		}

	}

	private void drawGameAbout() {
		drawString("游戏关于", 400, interfacePublicMessageY + 5,
				Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);
		int YY = 0;
		int HH = 0;
		YY = interfacePublicMessageY + 5 + fontHeight + 30;
		HH = (interfacePublicMessageY + interfacePublicPH - 5) - YY;
		if (aboutStr != null) {
			tg.g.setClip(135, YY, 530, HH);
			int H = getDrawMessH(aboutStr, 530)[0];
			// Text that fits inside the box is pinned to the top instead of scrolling.
			if ((fontHeight * H + (H - 1) * 2) < HH) {
				logic.interfaceDirLoop2 = HH;
			}
			// The text starts at the bottom of the box and scrolls up 4 px per frame. Once it has
			// fully left the top, it restarts a third of the way down the box.
			H = drawMess(aboutStr, 135, YY + HH - logic.interfaceDirLoop2, 530,
					0, 0xffffff);
			if (logic.interfaceDirLoop2 > (fontHeight * H + (H - 1) * 2) + HH) {
				logic.interfaceDirLoop2 = HH * 2 / 3;
			} else {
				logic.interfaceDirLoop2 += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
			
		}
	}
}
