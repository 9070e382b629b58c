/*
 * Runs one attack wave spawned from a GameRole. initOffensive copies the role's art and picks a
 * wave animation table, and setAttackInfo copies the attack identity. A command list in
 * currentAttackArray is then walked three entries at a time, as (order, state, state index). Each
 * tick, actorUpDate waits out delayTime and then advances the animation; when a row ends, the
 * order decides whether to loop, hold the last frame, move to the next command or start a blinking
 * death. Orders 2 and 3 fly a parabola, and order 1 runs until Util.crashAble against the camera
 * rectangle turns false. When the list is exhausted, some body types trigger an area attack before
 * clearWave frees the sprite.
 */
package main;

import tool.Camera;
import tool.Sprite;
import tool.Util;

// 攻击角色类
public class offensiveSprite extends Sprite implements GameData {
	protected GameRole role;// 负责处理攻击类的角色
	private GameLogic logic;
	protected boolean isAttacking;

	/**
	 * Passed as an argument to setRightAreaAttack when the wave finishes.
	 */
	protected byte index;

	/**
	 * Tick counter for the death blink driven by dieUpdate.
	 */
	private byte deadFushCounter;
	/**
	 * Ticks to wait before the wave first shows and updates.
	 */
	protected byte delayTime;

	/**
	 * These five values are read by setOrder for orders 2 and 3, so they must be set before such a
	 * command starts.
	 */
	protected int paoWuXianS;// 攻击间隔
	protected int paoWuXianH;// 抛物线高度
	protected int paoWuXianY;// y方向移动
	protected int paoWuXianF;// 抛物线移动的祯数
	protected boolean paoWuXianRunFace;// 正面跑

	private void actionUpdate() {// 动作更新

		if (framePause || !isUsed)
			return;

		// Frame entries hold the frame index, then optionally an x step along face and a z
		// decrease.
		if (currentFrame < action[currentState][currentStateIndex].length) {
			framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];

			if (action[currentState][currentStateIndex][currentFrame].length >= 2) {
				if (face)
					x += action[currentState][currentStateIndex][currentFrame][1];
				else
					x -= action[currentState][currentStateIndex][currentFrame][1];
			}
			if (action[currentState][currentStateIndex][currentFrame].length >= 3)
				z -= action[currentState][currentStateIndex][currentFrame][2];
			currentFrame++;
			// Movement runs only on ticks that show a frame.
			movePanDuan();
		} else {
			// After the order is handled, this method recurses so the tick still shows a frame.
			// Orders 0 and 4 advance the list, and setAction restarts at frame 0; 1 and 2 loop; 3
			// and 5 step back and replay the last frame, so movement keeps running every tick. If
			// the list ended, clearWave has cleared isUsed and the recursive call returns at once.
			switch (order) {
			case 0:
				setNextOrder();
				break;
			case 1:
				currentFrame = 0;
				break;
			case 2:
				currentFrame = 0;
				break;
			case 3:
				currentFrame--;
				break;
			case 4:
				setNextOrder();
				break;
			case 5:
				currentFrame--;
				// The first time an order 5 row ends, the blink starts with a count of 10, which
				// dieUpdate begins counting down in this same tick.
				if (orderState == 0) {
					orderState = 2;
					deadFushCounter = 10;
				}
				break;
			default:
				break;
			}
			actionUpdate();
		}
	}

	private void dieUpdate() {
		// Only an order 5 wave whose blink has started is handled; orderState 0 means nothing is
		// pending.
		if (order != 5 || orderState == 0)
			return;
		deadFushCounter--;
		switch (orderState) {
		case 1:
			if (deadFushCounter <= 0) {
				orderState = 2;
				deadFushCounter = 10;
			}
			break;
		case 2:
			// The decrement comes first, so from 10 the counts run 9 to 0: odd counts are visible
			// and even counts hidden, giving 10 ticks of alternation.
			if (deadFushCounter % 2 < 1) {
				isDrawSprite = false;
			} else
				isDrawSprite = true;

			// After the last blink tick, the sprite is made visible again and the command list
			// moves on.
			if (deadFushCounter <= 0) {
				deadFushCounter = 0;
				orderState = 0;
				isDrawSprite = true;
				setNextOrder();
			}

			break;
		default:
			break;
		}
	}

	private void movePanDuan() {// 移动判断

		if (isRunPaoWuXian) {
			t++;
			// dist is the horizontal distance covered so far, at attackSpace / f per tick.
			int dist = t * (attackSpace / f);

			// runFace true moves along face (face true means +x); runFace false moves against it.
			if (runFace) {
				if (face)
					x += attackSpace / f;
				else
					x -= attackSpace / f;

			} else {
				if (face)
					x -= attackSpace / f;
				else
					x += attackSpace / f;
			}
			if (attackY != 0) {
				if (attackY > 0)
					y += Math.abs(attackY) / f;
				else
					y -= Math.abs(attackY) / f;
			}
			int middle = f >> 1;

			// Time-based arc, used when attackSpace was zeroed. With attackH 40 and f 10, it
			// reaches noteZ + 39 at t = 4 and is left unchanged at t = 5.
			if (attackSpace == 0) {
				if (t < middle)
					z = noteZ + 2 * attackH * t / middle - attackH * t
							* t / (middle * middle);
				else if (t > middle) {
					int fallTime = t - middle;
					z = attackH + noteZ - 2 * attackH * fallTime / middle - attackH
							* fallTime * fallTime / (middle * middle);
				}
			} else {
				// z equals noteZ at dist 0 and at dist = attackSpace, and noteZ + attackH halfway;
				// integer division truncates each term.
				z = noteZ + 4 * attackH * dist / attackSpace - 4 * attackH
						* dist * dist / (attackSpace * attackSpace);
			}

			// Order 3 undoes the frame increment during the rise, which holds the pose.
			if (order == 3 && (t < f >> 1)) {
				currentFrame--;
			}

			// Landing ends the arc and moves to the next command. With noteZ above 0, the arc
			// carries past attackSpace until z reaches 0.
			if (z <= 0) {
				z = 0;
				isRunPaoWuXian = false;
				setNextOrder();
			}
		} else {
			// Order 1 continues until Util.crashAble, given the box raised by z and the camera
			// rectangle, returns false.
			if (order == 1)
				if (!Util.crashAble(cl, ct - z, cr,
						cb - z, logic.canvas.c.CameraX,
						logic.canvas.c.CameraY, logic.canvas.c.CameraX
								+ logic.canvas.c.CameraW, logic.canvas.c.CameraY
								+ logic.canvas.c.CameraH))
					setNextOrder();
		}
	}

	private void setAction(byte currentState) {
		currentFrame = 0;
		this.currentState = currentState;
		currentStateIndex = 0;
		framesIndex = action[Math.abs(this.currentState)][currentStateIndex][currentFrame][0];
		setCollidedArea();
	}

	private void setAction(byte currentState, byte currentStateIndex) {
		currentFrame = 0;
		this.currentState = currentState;
		this.currentStateIndex = currentStateIndex;
		framesIndex = action[Math.abs(this.currentState)][this.currentStateIndex][currentFrame][0];
		setCollidedArea();
	}

	private void setActionData() {

		// bodyName picks a row in allRoleWaveActions. The mapping is not in order (15 gives 8, 19
		// gives 9), and any unlisted bodyName falls back to row 0.
		int r = 0;
		switch (bodyName) {
		case 1:
			r = 0;
			break;
		case 2:
			r = 1;
			break;
		case 3:
			r = 2;
			break;
		case 4:
			r = 3;
			break;
		case 5:
			r = 4;
			break;
		case 6:
			r = 5;
			break;
		case 8:
			r = 6;
			break;
		case 10:
			r = 7;
			break;
		case 19:
			r = 9;
			break;
		case 20:
			r = 10;
			break;
		case 13:
			r = 11;
			break;
		case 15:
			r = 8;
			break;
		case 12:
			r = 12;
			break;
		default:
			break;
		}

		action = logic.role.allRoleWaveActions[r];
	}

	private void setNextOrder() {
		// Each command takes three entries, so a 6-entry list holds two commands; passing the end
		// finishes the wave.
		currentAttackIndex += 3;
		if (currentAttackIndex >= currentAttackArray.length) {
			// For attackType 0 while attacking, bodyName 1, 6 or 12 with attackName 2 finishes
			// with three effects at (x, y - z). It also starts an area attack spanning x - 80 to x
			// + 80 and from y - z up to 200 above it, and a vertical camera shake of 10.
			if(bodyName == 1 || bodyName == 6 || bodyName == 12)
				if (isAttacking && attackType == 0 && attackName == 2){              
					logic.canvas.makeEffectAction(0, 0, 0,
							x, y - z, y - 20 - 1);
					logic.canvas.makeEffectAction(0, 0, 1,
							x, y - z, y - 20 - 1);
					logic.canvas.makeEffectAction(5, 0, 0,
							x, y - z, y);
					logic.role.setRightAreaAttack(role.isPlayer,
							role.containerIndex, index, (byte) 2,
							(byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y
									- z, 80);
					logic.role.isBoZaoSan = true;
					logic.canvas.c.setCameraJarringY(10);
				}
			// Same finish for bodyName 13 with attackName 0, except that the fourth argument to
			// setRightAreaAttack depends on role.currentCopterIsPlayer.
			if (bodyName == 13)
				if (isAttacking && attackType == 0 && attackName == 0){              
					logic.canvas.makeEffectAction(0, 0, 0,
							x, y - z, y - 20 - 1);
					logic.canvas.makeEffectAction(0, 0, 1,
							x, y - z, y - 20 - 1);
					logic.canvas.makeEffectAction(5, 0, 0,
							x, y - z, y);
					logic.role.setRightAreaAttack(role.isPlayer,
							role.containerIndex, index, (byte)(role.currentCopterIsPlayer ? 0:2),
							(byte) -1, x, y, 0, x - 80, y - z - 200, x + 80, y
									- z, 80);
					logic.role.isBoZaoSan = true;
					logic.canvas.c.setCameraJarringY(10);
				}
			// Runs after either finishing branch, so the sprite is freed in every case.
			clearWave();
		} else {
			setCurrentOrder();
		}
	}

	private void setOrder(byte order, byte actionState, byte actionStateIndex) {
		// oldOrder keeps the previous command. orderState is reset so that a die command waits for
		// its row to end.
		oldOrder = this.order;
		this.order = order;
		orderState = 0;
		switch (this.order) {
		case 0:
			setAction(actionState, actionStateIndex);
			break;
		case 1:// move
			setAction(actionState, actionStateIndex);
			break;
		case 2:
			setAction(actionState, actionStateIndex);
			// The arc starts from the current z, using the stored paoWuXian values.
			setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z,
					paoWuXianRunFace);
			break;
		case 3:
			setAction(actionState, actionStateIndex);
			setPaoWuXian(paoWuXianS, paoWuXianH, paoWuXianY, paoWuXianF, z,
					paoWuXianRunFace);
			break;
		case 4:
			setAction(actionState, actionStateIndex);
			break;
		case 5:// die
			setAction(actionState, actionStateIndex);
			break;
		// Any other order leaves the previous animation running.
		default:
			break;
		}
	}

	// 更新
	protected void actorUpDate() {
		if (isUsed) {
			// delayTime delays the wave and nothing updates while it counts down. The wave turns
			// visible on the tick the count reaches 0 and updates from the next tick.
			if (delayTime <= 0) {
				// actionUpdate runs before dieUpdate, so a blink started by this tick's row end is
				// counted down in the same tick.
				actionUpdate();
				setCollidedArea();
				dieUpdate();
			} else {
				delayTime--;
				if (delayTime <= 0) {
					delayTime = 0;
					isDrawSprite = true;
				}
			}
		}
	}

	protected void clearWave() {
		// Returns the sprite to its unused state; actorUpDate and drawActor ignore it until isUsed
		// is set again.
		isDrawSprite = false;
		isUsed = false;
		delayTime = 0;
		
		isRunPaoWuXian = false;
		isAttacking = false;
		currentAttackIndex = 0;
		orderState = 0;
	}

	@Override
	public void draw(Camera camera) {
		// Frame entries from index 2 onward are module placements (module, transform, x offset, y
		// offset), and z raises the drawing.
		for (int i = 2; i < frames[framesIndex].length; i++) {
			drawModule(camera, frames[framesIndex][i][0],
					frames[framesIndex][i][1], x, frames[framesIndex][i][2], y
							+ frames[framesIndex][i][3] - z, face);
		}
	}

	protected void drawActor(Camera camera) {
		if (isUsed && isDrawSprite)
			draw(camera);

	}

	@Override
	public void drawModule(Camera camera, int moduleIndex, int transform,
			int x, int offX, int y, boolean face) {
		short imageIndex;
		short moduleX;
		short moduleY;
		short moduleWidth;
		short moduleHeight;
		// A 5-entry module names its image first; a 4-entry module uses image 0.
		if (modules[moduleIndex].length == 5) {
			imageIndex = modules[moduleIndex][0];
			moduleX = modules[moduleIndex][1];
			moduleY = modules[moduleIndex][2];
			moduleWidth = modules[moduleIndex][3];
			moduleHeight = modules[moduleIndex][4];
		} else {
			imageIndex = 0;
			moduleX = modules[moduleIndex][0];
			moduleY = modules[moduleIndex][1];
			moduleWidth = modules[moduleIndex][2];
			moduleHeight = modules[moduleIndex][3];
		}
		// A module whose image index is out of range, or whose image is null, is skipped.
		if (imageIndex < 0 || imageIndex >= image.length
				|| (imageIndex >= 0 && imageIndex < image.length && image[imageIndex] == null))
			return;

		if (face) {

			if (camera.drawAble(x + offX, y, moduleWidth, moduleHeight,
					transform)) {
				camera.tg.drawRegion(image[imageIndex], moduleX,
						moduleY, moduleWidth, moduleHeight, transform,
						camera.getX(x + offX), camera.getY(y));
			}
		} else {
			// Facing away mirrors the x offset and the transform: XOR 2 swaps 0 with 2 and 1 with
			// 3, and XOR 1 swaps 4 with 5 and 6 with 7.
			if (transform < 4) {
				if (camera.drawAble(x - offX, y, moduleWidth, moduleHeight,
						transform ^ 2)) {
					camera.tg.drawRegion(image[imageIndex], moduleX,
							moduleY, moduleWidth, moduleHeight, transform ^ 2,
							camera.getX(x - offX), camera.getY(y));
				}
			} else {
				if (camera.drawAble(x - offX, y, moduleWidth, moduleHeight,
						transform ^ 1)) {
					camera.tg.drawRegion(image[imageIndex], moduleX,
							moduleY, moduleWidth, moduleHeight, transform ^ 1,
							camera.getX(x - offX), camera.getY(y));
				}
			}
		}

	}

	// 初始
	protected void initOffensive(GameRole role) {
		// Must run before anything else: it sets logic and action, and references the role's
		// modules, frames and image arrays.
		logic = role.logic;
		this.role = role;
		name = role.name;
		bodyName = role.bodyName;
		setActionData();
		modules = role.modules;
		frames = role.frames;
		image = role.image;
	}

	protected void setAttackInfo() {
		// attackType and attackName are copied from the role, and setNextOrder checks them when
		// the list ends; beatRole starts empty.
		isAttacking = true;
		seriesAttack = false;
		isAttacked = false;
		beatPlayer = false;
		beatRole = new short[0];
		attackType = role.attackType;
		attackName = role.attackName;
	}

	protected void setCollidedArea() {
		setA();
		setC();
		// Both areas get depth 20, and both are switched off whenever the sprite is hidden at the
		// time of the call.
		az = 20;
		cz = 20;
		if (!isDrawSprite) {
			aAble = false;
			cAble = false;
		}
	}

	protected void setCurrentOrder() {
		// Reads the triple at currentAttackIndex. The list length must be a multiple of 3 for
		// these reads to stay in bounds.
		setOrder(currentAttackArray[currentAttackIndex],
				currentAttackArray[currentAttackIndex + 1],
				currentAttackArray[currentAttackIndex + 2]);
	}

	// 设置抛物线
	protected void setPaoWuXian(int attackSpace, int attackH, int attackY,
			int frame, int noteZ, boolean runFace) {
		isRunPaoWuXian = true;
		this.runFace = runFace;
		noteX = x;
		noteY = y;
		this.noteZ = noteZ;
		t = 0;
		this.f = frame;
		this.attackSpace = attackSpace;
		this.attackY = attackY;
		this.attackH = attackH;
		// A distance shorter than f would give a per-tick step of 0, so attackSpace is zeroed to
		// select the time-based arc. runPaoWuAction is not touched here.
		if (this.attackSpace < this.f)
			this.attackSpace = 0;
	}

}
