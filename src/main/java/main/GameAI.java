/*
 * Drives one enemy role (role1) against a target role (role2) as a per-tick state machine. run
 * picks a new action while waiting, watches for arrival while moving, and while attacking steers
 * toward an attack spot and strikes on arrival. Wandering and attack choices are weighted random
 * rolls against the currentAI, randomAttackInfo and attackArrays tables, which must be filled
 * before run is called. The chosen target is kept in endX and endY, which the choosing, steering
 * and arrival code all share, and clearAI returns the AI to waiting with zero velocity.
 */
package main;

import tool.Util;

public class GameAI implements GameData {
	
	private GameLogic logic;
	
	/**
	 * Row 0 holds percent weights for wandering, attacking and taking the bypass approach; row 1
	 * holds weights for up, down, left and right; row 2 holds a min/max distance pair per
	 * direction at dir*2 and dir*2+1.
	 */
	protected short[][] currentAI;
	protected boolean isToAttack;
	protected boolean retreat;//退场
	protected boolean isPause;//暂停思考AI
	protected boolean isJiFeiQuick;//BOSS迅速出击！
	
	/**高级攻击AI随机数组保存区域值*/
	protected byte[][] attackArrays;
	/**
	 * Pairs of (weight, attackArrays index). Each attackArrays row ends with a space type and a
	 * distance, and the entries before them form the attack order.
	 */
	protected byte[] randomAttackInfo;

	private GameRole role1, role2;
	private byte aiState;
	private int startX, startY, endX, endY;

	private byte currentAttackMove, moveType, attackArraysIndex, attackSpaceType;
	private int attackSpace;
	
	private final byte AI_WAIT = 0, AI_MOVE = 1, AI_ATTACK = 2;
	private final byte ATTACK_MOVE_GO = 0, ATTACK_MOVE_BYPASS = 1;
	private final byte 上 = 0, 下 = 1, 左 = 2, 右 = 3;
	private byte[] tempArray;

	GameAI(GameRole gr1, GameRole gr2, GameLogic gl) {
		role1 = gr1;
		role2 = gr2;
		logic = gl;
	}

	/**
	 * Does not move the role: it only checks whether the move chosen in setAI has reached or
	 * passed the target, then snaps onto it, stops and sets order 0.
	 */
	private void commonMove() {
		switch (moveType) {
		case 上:
			if (role1.y <= endY) {
				clearAI();
				role1.y = endY;
				role1.setOrder((byte) 0);
				role1.actionUpdate();
			}
			break;
		case 下:
			if (role1.y >= endY) {
				clearAI();
				role1.y = endY;
				role1.setOrder((byte) 0);
				role1.actionUpdate();
			}
			break;
		case 左:
			if (role1.x <= endX) {
				clearAI();
				role1.x = endX;
				role1.setOrder((byte) 0);
				role1.actionUpdate();
			}
			break;
		case 右:
			if (role1.x >= endX) {
				clearAI();
				role1.x = endX;
				role1.setOrder((byte) 0);
				role1.actionUpdate();
			}
			break;
		}
	}

	/**
	 * The x velocity gets opposite signs for the two facings, the same convention as the left and
	 * right moves in setAI, so face must be set before this runs.
	 */
	private void findMove() {
		if (role1.y > endY) {
			role1.v_y = -role1.initY2;
		} else if (role1.y < endY) {
			role1.v_y = role1.initY2;
		} else {
			role1.v_y = 0;
		}
		if (role1.face == true) {
			if (role1.x > endX) {
				role1.v_x = -role1.initX2;
			} else if (role1.x < endX) {
				role1.v_x = role1.initX2;
			} else {
				role1.v_x = 0;
			}
		} else {
			if (role1.x > endX) {
				role1.v_x = role1.initX2;
			} else if (role1.x < endX) {
				role1.v_x = -role1.initX2;
			} else {
				role1.v_x = 0;
			}
		}
	}

	/**
	 * Snaps role1 onto the target after an overshoot, judged by the side the attack started from;
	 * startX 100, endX 60 and x now 55 gives x 60.
	 */
	protected void attackFindWayMath() {
		if (aiState == AI_ATTACK) {
			if (role1.y != endY) {
				if (startY > endY) {
					if (role1.y < endY) {
						role1.y = endY;
					}
				} else {
					if (role1.y > endY) {
						role1.y = endY;
					}
				}
			}
			if (role1.x != endX) {
				if (startX > endX) {
					if (role1.x < endX) {
						role1.x = endX;
					}
				} else {
					if (role1.x > endX) {
						role1.x = endX;
					}
				}
			}
		}
	}

	private void attackFindWay() {
		if (aiState == AI_ATTACK) {
			if (role1.order != 6 && role1.order != 1) {
				role1.setOrder((byte) 1);
			}
			if (role2 == null || role2.isDead) {
				clearAI();
				role1.setOrder((byte) 0);
			} else {
				if (role1.x > role2.x) {
					role1.face = false;
				} else {
					role1.face = true;
				}
				findMove();
			}
		}
	}

	/**
	 * The arrival check runs first; when it fires, clearAI sets the wait state, so attackFindWay
	 * then does nothing.
	 */
	private void attackAi() {
		panDuanAttack();
		attackFindWay();
	}

	private void panDuanAttack() {
		if (role1.x == endX && role1.y == endY) {
			setAttackCommand();
		}
	}

	/**随机选择攻击方式，并设置攻击位置*/
	private void attackAiCommand() {
		boolean isChosen = false;
		int tempRand = Util.getARandomInt(100);
		int tempRandStart = 0;
		// Running totals: with {30,0,50,2} and a roll of 45, the totals are 30 then 80, so index 2
		// is picked. If no total exceeds the roll, the AI goes back to waiting.
		for (byte i = 0; i < randomAttackInfo.length; i += 2) {
			tempRandStart += randomAttackInfo[i];
			if (tempRand < tempRandStart) {
				isChosen = true;
				attackArraysIndex = randomAttackInfo[i + 1];
				break;
			}
		}
		
		if (isChosen) {
			startX = role1.x;
			startY = role1.y;
			attackSpaceType = attackArrays[attackArraysIndex][attackArrays[attackArraysIndex].length - 2];
			attackSpace = attackArrays[attackArraysIndex][attackArrays[attackArraysIndex].length - 1];
			
			if (Util.getARandomInt(100) < currentAI[0][2]) {
				currentAttackMove = ATTACK_MOVE_BYPASS;
			} else {
				currentAttackMove = ATTACK_MOVE_GO;
			}
			setAttackPosition();

			role1.setOrder((byte) 1);
			aiState = AI_ATTACK;
		} else {
			clearAI();
		}
	}
	
	/**发出攻击命令*/
	private void setAttackCommand() {
		clearAI();
		tempArray = null;
		// Drops the row's last two entries, so a 5-entry row gives a 3-step order.
		tempArray = new byte[attackArrays[attackArraysIndex].length - 2];
		for (byte i = 0; i < tempArray.length; i++) {
			tempArray[i] = attackArrays[attackArraysIndex][i];
		}
		role1.setEnemyAttackOrder(tempArray);
		role1.actionUpdate();
		tempArray = null;
	}
	
	/**设置攻击发生时的处于攻击区域的x坐标*/
	private void setAttackPosition() {
		int attackX1;
		int attackX2;
		int projX2;
		int natureX2;
		
		// attackX1 is role1's leading edge; projX2 is role2's front edge and natureX2 its back
		// edge.
		if (role1.face) {
			attackX1 = role1.cr;
		} else {
			attackX1 = role1.cl;
		}
		if (role2.face) {
			projX2 = role2.cr;
			natureX2 = role2.cl;
		} else {
			projX2 = role2.cl;
			natureX2 = role2.cr;
		}
		attackX2 = projX2;

		boolean isInRange = false;
		// GO counts as in range only when the two face each other, and BYPASS only when they face
		// the same way, measured to role2's back. Type 0 wants a gap of at most attackSpace, type
		// 1 a gap of at least attackSpace.
		if (currentAttackMove == ATTACK_MOVE_GO) {
			if ((role1.face && !role2.face) || (!role1.face && role2.face )) {
				if (attackSpaceType == 0) {
					if (Math.abs(attackX1 - attackX2) <= attackSpace) {
						isInRange = true;
					}
				} else if (attackSpaceType == 1) {
					if (Math.abs(attackX1 - attackX2) >= attackSpace) {
						isInRange = true;
					}
				}
			}
		} else if (currentAttackMove == ATTACK_MOVE_BYPASS) {
			if ((role1.face && role2.face) || (!role1.face && !role2.face)) {
				attackX2 = natureX2;
				if (attackSpaceType == 0) {
					if (Math.abs(attackX1 - attackX2) <= attackSpace) {
						isInRange = true;
					}
				} else if (attackSpaceType == 1) {
					if (Math.abs(attackX1 - attackX2) >= attackSpace) {
						isInRange = true;
					}
				}
			}
		}
		if (!isInRange) {
			// correctValue is the offset from role1's x to its leading edge, so the edge lands at
			// the gap. For example GO, type 1, role2 facing, projX2 200, offset 20 and attackSpace
			// 30 give endX 250.
			int correctValue = Math.abs(role1.x - attackX1);
			if (currentAttackMove == ATTACK_MOVE_GO) {
				if (attackSpaceType == 0) {
					if (role2.face) {
						endX = projX2 + correctValue + Util.getARandomInt(attackSpace + 1);
					} else {
						endX = projX2 - correctValue - Util.getARandomInt(attackSpace + 1);
					}
				} else if (attackSpaceType == 1) {
					if (role2.face) {
						endX = projX2 + correctValue + attackSpace;
					} else {
						endX = projX2 - correctValue - attackSpace;
					}
				}
			} else if (currentAttackMove == ATTACK_MOVE_BYPASS) {
				if (attackSpaceType == 0) {
					if (role2.face) {
						endX = natureX2 - correctValue - Util.getARandomInt(attackSpace + 1);
					} else {
						endX = natureX2 + correctValue + Util.getARandomInt(attackSpace + 1);
					}
				} else if (attackSpaceType == 1) {
					if (role2.face) {
						endX = natureX2 - correctValue - attackSpace;
					} else {
						endX = natureX2 + correctValue + attackSpace;
					}
				}
			}
		} else {
			endX = role1.x;
		}
		
		// Depth changes only when role2 is more than az away, and then the target lies on role1's
		// side of role2 within az.
		if (Math.abs(role1.y - role2.y) <= role1.az) {
			endY = role1.y;
		} else {
			if (role1.y > role2.y) {
				endY = role2.y + Util.getARandomInt(role1.az + 1);
			} else {
				endY = role2.y - Util.getARandomInt(role1.az + 1);
			}
		}
		endX = logic.role.getMoveAreaX(endX);
		endY = logic.role.getMoveAreaY(endY);
	}
	
	/**设置AI*/
	private void setAI() {
		//目标判断
		if (role1.isDrawSprite && role2.isDrawSprite && !role1.isDead && !role2.isDead) {
			// Walks right at initX2*3/2 (5 gives 7) until the left edge passes the world's right
			// edge, then sets order 6.
			if (retreat) {//检测是否需要退场
				role1.face = true;
				role1.v_x = role1.initX2 * 3 / 2;
				if (role1.order != 1) {
					role1.setOrder((byte) 1);
				}
				if (role1.cl > (logic.canvas.c.WorldX + logic.canvas.c.WorldW)) {
					clearAI();
					retreat = false;
					role1.clear();
					role1.setOrder((byte) 6);
				}
			} else if (role1.isHaveStartDialog) {
				role1.v_x = role1.initX2 * 3 / 2;
				role1.v_y = 0;
				if (role1.order != 1) {
					role1.setOrder((byte) 1);
				}
				if (role1.face) {
					if (logic.canvas.c.getX(role1.x) >= 133) {
						if (role1.isHaveStartDialog) {
							logic.canvas.setStartDeadDialog((byte) 2, role1.startDialogIndex, role1.containerIndex);
						}
						clearAI();
						role1.setOrder((byte) 0);
					}
				} else {
					if (logic.canvas.c.getX(role1.x) <= 666) {
						if (role1.isHaveStartDialog) {
							logic.canvas.setStartDeadDialog((byte) 2, role1.startDialogIndex, role1.containerIndex);
						}
						clearAI();
						role1.setOrder((byte) 0);
					}
				}
			} else {
				if (role1.x >= logic.canvas.c.WorldX && role1.x <= logic.canvas.c.WorldX + logic.canvas.c.WorldW) {
					if (!isPause) {
						// The flag lasts one decision: a boss strikes at once without walking to
						// the attack spot.
						if (isJiFeiQuick && role1.isBoss) {
							isJiFeiQuick = false;
							attackAiCommand();
							if (aiState == AI_ATTACK) {
								setAttackCommand();
							}
						} else {
							isJiFeiQuick = false;
							int tempRand = Util.getARandomInt(100);
							if (tempRand < currentAI[0][0]) {
								int tempRand2 = Util.getARandomInt(100);
								// With row 1 set to {20,20,30,30}, a roll of 45 picks left; up
								// lowers y.
								if (tempRand2 < currentAI[1][上]) {
									role1.v_x = 0;
									role1.v_y = -role1.initY1;
									endX = role1.x;
									endY = role1.y - Util.getARandomInt(currentAI[2][上 * 2], currentAI[2][上 * 2 + 1]);
									endY = logic.role.getMoveAreaY(endY);
									role1.setOrder((byte) 1);
									moveType = 上;
									aiState = AI_MOVE;
								} else if (tempRand2 < currentAI[1][上] + currentAI[1][下]) {
									role1.v_x = 0;
									role1.v_y = role1.initY1;
									endX = role1.x;
									endY = role1.y + Util.getARandomInt(currentAI[2][下 * 2], currentAI[2][下 * 2 + 1]);
									endY = logic.role.getMoveAreaY(endY);
									role1.setOrder((byte) 1);
									moveType = 下;
									aiState = AI_MOVE;
								} else if (tempRand2 < currentAI[1][上] + currentAI[1][下] + currentAI[1][左]) {
									role1.v_y = 0;
									if (role1.face) {
										role1.v_x = -role1.initX1;
									} else {
										role1.v_x = role1.initX1;
									}
									endY = role1.y;
									endX = role1.x - Util.getARandomInt(currentAI[2][左 * 2], currentAI[2][左 * 2 + 1]);
									endX = logic.role.getMoveAreaX(endX);
									role1.setOrder((byte) 1);
									moveType = 左;
									aiState = AI_MOVE;
								} else if (tempRand2 < currentAI[1][上] + currentAI[1][下] + currentAI[1][左] + currentAI[1][右]) {
									role1.v_y = 0;
									if (role1.face) {
										role1.v_x = role1.initX1;
									} else {
										role1.v_x = -role1.initX1;
									}
									endY = role1.y;
									endX = role1.x + Util.getARandomInt(currentAI[2][右 * 2], currentAI[2][右 * 2 + 1]);
									endX = logic.role.getMoveAreaX(endX);
									role1.setOrder((byte) 1);
									moveType = 右;
									aiState = AI_MOVE;
								} else {
									clearAI();
								}
							} else if (tempRand < currentAI[0][0] + currentAI[0][1]) {
								attackAiCommand();
							} else {
								clearAI();
							}
						}
					}
				} else {
					// Outside the world's horizontal range, the role turns back in and walks at
					// initX2.
					if (role1.x < logic.canvas.c.WorldX) {
						role1.face = true;
					} else {
						role1.face = false;
					}
					role1.v_x = role1.initX2;
					role1.v_y = 0;
					if (role1.order != 1) {
						role1.setOrder((byte) 1);
					}
				}
			}
		}
	}
	
	/**清空整个AI记录*/	
	protected void clearAI() {
		// The order is left unchanged, so callers set it themselves.
		aiState = AI_WAIT;
		role1.v_x = 0;
		role1.v_y = 0;
		isToAttack = false;
	}
	
	/**AI主循环*/
	protected void run() {
		switch (aiState) {
		case AI_WAIT:
			setAI();
			break;
		case AI_MOVE:
			commonMove();
			break;
		case AI_ATTACK:
			attackAi();
			break;
		default:
			clearAI();
			break;
		}
	}
	
}
