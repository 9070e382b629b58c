/*
 * Drives a scripted character frame by frame. Each tick, actorUpDate advances the current
 * animation row and applies each frame's x and z offsets. It then runs the movement mode held in
 * moveType and any sound cue, before refreshing the collision box and the dust effect. moveType
 * selects one of five modes: a clamped move to (moveEndX, moveEndY), a parabolic jump, switching
 * to nextActionState once the row ends, hiding the sprite once the row ends, or a fixed drift. A
 * face icon from logic.script advances alongside the body animation, and drawActor draws it above
 * the collision box.
 */
package main;

import tool.Camera;
import tool.Sprite;

// 剧情中角色类
public class GameScriptRole extends Sprite implements GameData {

	protected GameLogic logic;
	/**
	 * Animation rows indexed by state. Each frame entry holds the frame index, then optionally an
	 * x step taken in the facing direction and a z decrease.
	 */
	public short[][][] action;

	protected byte faceActionGroup;
	protected byte faceActionType;
	private byte faceActionCurrentFrame;
	private byte faceActionFrameIndex;

	protected byte moveType;
	protected int moveEndX;
	protected int moveEndY;
	protected byte nextActionState;// 剧情中使用的变量，角色在移自行完毕后下一动作的状态

	private boolean isDrawMoveSoot;
	private byte moveSootFrameIndex;
	private byte moveSootFrame;
	protected boolean isMoto;// 是否播放移动时候滚动效果
	public GameScriptRole(GameLogic logic) {
		this.logic = logic;
	}

	private void drawFaceAction() {
		// Centres the icon on the collision box at its top edge: cl = 100 and cr = 140 give x =
		// 120.
		if (faceActionGroup > 0)
			logic.canvas
					.drawArrayFrame(
							logic.script.faceImages,
							logic.script.faceModules,
							logic.script.faceFrames,
							cl + Math.abs(cr - cl)
									/ 2, ct, faceActionFrameIndex,
							true, true, false);
	}

	private void drawMoveSoot() {
		if (isDrawSprite && isDrawMoveSoot) {
			// Facing one way puts the dust at cl unflipped; otherwise it goes at cr flipped, so it
			// keeps the same side relative to facing.
			if (face)
				logic.canvas
						.drawArrayFrame(logic.canvas.effectImages,
								logic.canvas.effectModules,
								logic.canvas.effectFrames, cl, y,
								moveSootFrameIndex, true, true, false);
			else
				logic.canvas
						.drawArrayFrame(logic.canvas.effectImages,
								logic.canvas.effectModules,
								logic.canvas.effectFrames, cr, y,
								moveSootFrameIndex, false, true, false);
		}
	}

	private void faceActionUpdate() {
		// The row is (faceActionGroup - 1) * 10 + faceActionType, so 2 and 3 give row 13. Once
		// the row is used up, the index stays on its last frame.
		if (faceActionGroup > 0
				&& faceActionCurrentFrame < logic.script.faceAction[(faceActionGroup - 1) * 10
						+ faceActionType].length) {
			faceActionFrameIndex = logic.script.faceAction[(faceActionGroup - 1) * 10
					+ faceActionType][faceActionCurrentFrame][0];
			faceActionCurrentFrame++;
		}
	}

	private void moveCount() {
		if (moveType == 1) {
			// Each axis steps by its speed and is clamped so it never overshoots: x = 103, end 100
			// and v_x = 5 give 98, which is clamped to 100.
			if (x > moveEndX) {
				x -= v_x;
				if (x < moveEndX)
					x = moveEndX;
			} else if (x < moveEndX) {
				x += v_x;
				if (x > moveEndX)
					x = moveEndX;
			}

			if (y > moveEndY) {
				y -= v_y;
				if (y < moveEndY)
					y = moveEndY;
			} else if (y < moveEndY) {
				y += v_y;
				if (y > moveEndY)
					y = moveEndY;
			}
			// Arrival needs both axes on target. The next state starts, and its first frame is
			// shown in this same tick.
			if (x == moveEndX && y == moveEndY) {
				moveType = 0;
				setAction(nextActionState);
				actionUpdate();
			}
		} else if (moveType == 2)
			paoWuXianUpdate();
		else if (moveType == 5) {
			// Drift has no end point and runs until moveType is changed.
			x += v_x;
			y += v_y;
		}
	}

	private void moveSootUpdate() {
		// Dust shows only while isMoto is set, the sprite is visible and the state is 1.
		isDrawMoveSoot = false;
		if (isDrawSprite && isMoto && currentState == 1)
			isDrawMoveSoot = true;
		if (isMoto && currentState == 1) {
			if (isDrawMoveSoot && !framePause) {
				if (moveSootFrame < logic.canvas.effectAction[1].length) {
					moveSootFrameIndex = logic.canvas.effectAction[1][moveSootFrame];
					moveSootFrame++;
				} else {
					// On wrap the counter stays at 0, so element 0 of the effect row shows on this
					// tick and again on the next.
					moveSootFrame = 0;
					moveSootFrameIndex = logic.canvas.effectAction[1][moveSootFrame];
				}
			}
		}

	}

	private void paoWuXianUpdate() {
		if (!isRunPaoWuXian)
			return;

		// The horizontal step is attackSpace / f per tick, so dist is the distance covered so far.
		// With attackSpace 100 and f 10, the step is 10.
		t++;
		int dist = t * (attackSpace / f);
		if (runFace)
			x += attackSpace / f;
		else
			x -= attackSpace / f;

		if (attackY != 0) {
			if (attackY > 0)
				y += Math.abs(attackY) / f;
			else
				y -= Math.abs(attackY) / f;
		}

		int middle = f >> 1;

		// Time-based arc, used when setPaoWuXian zeroed attackSpace. The rise peaks near noteZ +
		// attackH at t = f/2, and at t == middle z is left unchanged. With attackH 40 and f 10, t
		// = 1 gives noteZ + 15 and t = 6 gives noteZ + 23.
		if (attackSpace == 0) {
			if (t < middle) {
				z = noteZ + 2 * attackH * t / middle - attackH * t
						* t / (middle * middle);
			} else if (t > middle) {
				int fallTime = t - middle;
				z = attackH + noteZ - 2 * attackH * fallTime / middle - attackH
						* fallTime * fallTime / (middle * middle);
			}
		} else {

			// Distance-based arc: z is noteZ at dist 0 and at dist = attackSpace, and peaks
			// halfway. attackSpace 100 with attackH 30 gives noteZ + 30 at dist 50.
			z = noteZ + 4 * attackH * dist / attackSpace - 4 * attackH
					* dist * dist / (attackSpace * attackSpace);

		}
		if (runPaoWuAction) {
			if (currentFrame >= action[currentState].length)
				currentFrame = 0;
		} else {
			// In the first half, the increment just made by actionUpdate is undone, which holds
			// the pose during the rise.
			if (t < f >> 1) {
				currentFrame--;
			}
		}
		// Landing clamps z to 0 and hands over to nextActionState in the same tick.
		if (z <= 0) {
			isRunPaoWuXian = false;
			z = 0;
			moveType = 0;
			setAction(nextActionState);
			actionUpdate();
		}
	}

	private void setSound() {
		if (bodyName == 6 || bodyName == 1 || bodyName == 12) {
			// currentFrame has already been advanced, so these checks hit on the ticks that
			// displayed frames 1 and 3 (frame 1 for state 7).
			if (currentState == 6 && (currentFrame == 2 || currentFrame == 4)) {
					logic.playPoolMusic((byte) 12);
			} else if (currentState == 7 && (currentFrame == 2)) {
					logic.playPoolMusic((byte) 13);
			}
		}
	}
	
	protected void actionUpdate() {
		if (framePause)
			return;

		if (currentFrame < action[currentState].length) {
			framesIndex = action[Math.abs(currentState)][currentFrame][0];

			if (action[currentState][currentFrame].length >= 2) {
				if (face)
					x += action[currentState][currentFrame][1];
				else
					x -= action[currentState][currentFrame][1];
			}
			if (action[currentState][currentFrame].length >= 3)
				z -= action[currentState][currentFrame][2];
			currentFrame++;
			moveCount();
			setSound();
		} else if (moveType == 2) {
			currentFrame--;
		} else if (moveType == 3) {
			moveType = 0;
			setAction(nextActionState);
		}else if(moveType == 4){
			moveType = 0;
			isDrawSprite = false;
		} else {
			// Any other mode loops the row: it restarts at frame 0 and shows that frame in the
			// same tick.
			setAction(currentState);
			actionUpdate();
		}

		faceActionUpdate();
	}

	protected void actorUpDate() {
		actionUpdate();
		setCollidedArea();
		moveSootUpdate();
	}

	protected void drawActor(Camera camera) {
		if (isDrawSprite) {
			draw(camera);
			drawMoveSoot();
			drawFaceAction();
		}
	}

	protected void initCommand() {
		moveType = 0;
	}

	/**
	 * Shows the first frame of the new row at once; callers decide whether to also advance within
	 * the same tick.
	 */
	protected void setAction(byte currentState) {
		currentFrame = 0;
		this.currentState = currentState;
		framesIndex = action[Math.abs(this.currentState)][currentFrame][0];
		setCollidedArea();
	}

	protected void setCollidedArea() {
		setA();
		setC();
	}

	protected void setFaceAction(byte faceActionGroup, byte faceActionType) {
		this.faceActionGroup = faceActionGroup;
		this.faceActionType = faceActionType;
		faceActionCurrentFrame = 0;
		// Group 0, or a row past the end of faceAction, clears the icon. Group 1 with type 4 uses
		// row 4; its frame 0 is shown now and again by the next update, because the counter stays
		// 0.
		if (this.faceActionGroup > 0
				&& (this.faceActionGroup - 1) * 10 + this.faceActionType < logic.script.faceAction.length) {
			faceActionFrameIndex = logic.script.faceAction[(this.faceActionGroup - 1) * 10
					+ this.faceActionType][faceActionCurrentFrame][0];
		} else {
			this.faceActionGroup = 0;
			this.faceActionType = 0;
			faceActionCurrentFrame = 0;
			faceActionFrameIndex = 0;
		}
	}

	protected void setPaoWuXian(int attackSpace, int attackH, int attackY,
			int frame, int noteZ, boolean runFace) {
		isRunPaoWuXian = true;
		this.runFace = runFace;
		// With runPaoWuAction false, the jump holds its frame while rising.
		runPaoWuAction = false;
		noteX = x;
		noteY = y;
		this.noteZ = noteZ;
		t = 0;
		this.f = frame;
		this.attackSpace = attackSpace;
		this.attackY = attackY;
		this.attackH = attackH;
		// A per-tick step of attackSpace / f would be 0 here (e.g. 8 / 10), so attackSpace is
		// zeroed to select the time-based arc in paoWuXianUpdate.
		if (this.attackSpace < this.f)
			this.attackSpace = 0;
	}


}
