/*
 * Animates the player's motorbike sprite: each update plays one frame of its current state. For
 * every frame played it also applies coasting deceleration and, once armed by setPaoWuXian, a
 * thrown arc that ends in an area attack on landing. Order 0 idles with zero velocity, and order 1
 * coasts until both velocities reach 0 and then falls back to order 0. Modules on images 0, 1, 4
 * and 5 are not drawn.
 */
package main;

import tool.Camera;
import tool.Sprite;

public class GamePlayerMoto extends Sprite implements GameData {
    protected int currentMotoBikeMaxSpeed;
    protected int currentMotoBikeAcceleration;
    protected GameLogic logic;

    public GamePlayerMoto(GameLogic logic) {
        this.logic = logic;
    }

    /**
     * Steps the arc by one tick t. x moves attackSpace / f per tick, along face when runFace is
     * true and against it otherwise, and y moves |attackY| / f in attackY's direction. f must be
     * nonzero.
     */
    private void guiJiUpdate() {
        if (isRunPaoWuXian) {
            t++;
            int dist = t * (attackSpace / f);
            if (runFace) {
                if (face) {
                    x += attackSpace / f;
                } else {
                    x -= attackSpace / f;
                }
            } else {
                if (face) {
                    x -= attackSpace / f;
                } else {
                    x += attackSpace / f;
                }
            }
            if (attackY != 0) {
                if (attackY > 0) {
                    y = y + Math.abs(attackY) / f;
                } else {
                    y = y - Math.abs(attackY) / f;
                }
            }
            // With attackSpace 0 the height follows time: it rises while t is below half and falls
            // after, and at t equal to half z is left unchanged. For f 20, attackH 50 and noteZ 0,
            // t 5 gives 50 - 12 = 38, and t 15 gives 50 - (50 + 12) = -12, which lands.
            int half = f >> 1;
            if (attackSpace == 0) {
                if (t < half) {
                    z = noteZ + attackH * 2 * t / half - attackH * t * t / (half * half);
                } else if (t > half) {
                    int fallTime = t - half;
                    z = attackH + noteZ - (attackH * 2 * fallTime / half + attackH * fallTime * fallTime / (half * half));
                }
            } else {
                // Otherwise the height follows distance as a parabola that peaks at noteZ +
                // attackH at half of attackSpace and returns to noteZ at its end. For attackSpace
                // 200, attackH 60 and dist 100: 120 - 60 = 60 above noteZ.
                z = noteZ + attackH * 4 * dist / attackSpace - attackH * 4 * dist * dist / (attackSpace * attackSpace);
            }

            // On landing, z is pinned to 0 and the bike returns to order 0. An area attack then
            // starts at the landing point over the current camera view, with a camera jolt of 10.
            if (z <= 0) {
                isRunPaoWuXian = false;
                z = 0;
                setOrder((byte) 0);
                actionUpdate();
                logic.role.player.attackType = 1;
                logic.role.player.attackName = 4;
                logic.role.setRightAreaAttack(true, (short) -1, (byte) -1, (byte) 0, (byte) -1, x, y, z, logic.canvas.c.CameraX, logic.canvas.c.CameraY, logic.canvas.c.CameraX + logic.canvas.c.CameraW, logic.canvas.c.CameraY + logic.canvas.c.CameraH, 480);
                logic.canvas.c.setCameraJarringY(10);
                logic.role.isBoZaoSan = true;
            }
        }
    }

    /**
     * Acts only in order 1: each call cuts v_x by the acceleration and v_y by half of it toward 0
     * without crossing it, e.g. v_x 7 with acceleration 3 goes 4, 1, 0. Once both are 0 the bike
     * switches to order 0 and does not move in that call.
     */
    private void moveCount() {
        if (order == 1) {
            if (v_x > 0) {
                v_x -= currentMotoBikeAcceleration;
                if (v_x < 0) v_x = 0;
            } else {
                v_x += currentMotoBikeAcceleration;
                if (v_x > 0) v_x = 0;
            }

            if (v_y > 0) {
                v_y -= currentMotoBikeAcceleration / 2;
                if (v_y < 0) v_y = 0;
            } else {
                v_y += currentMotoBikeAcceleration / 2;
                if (v_y > 0) v_y = 0;
            }

            if (v_x == 0 && v_y == 0) {
                v_x = 0;
                v_y = 0;
                setOrder((byte) 0);
                actionUpdate();
                return;
            }
            x += v_x;
            y += v_y;
        }
    }

    /**
     * Uses only variant 0 of each state. Movement and the arc advance once per frame played, so
     * both stop while framePause is set. At the end of the action, order 1 restarts state 1 and
     * any other order goes to order 0; the first frame then plays at once.
     */
    protected void actionUpdate() {
        if (!framePause) {
            if (currentFrame < action[currentState][0].length) {
                framesIndex = action[Math.abs(currentState)][0][currentFrame][0];

                if (action[currentState][0][currentFrame].length >= 2) {
                    if (face) {
                        x += action[currentState][0][currentFrame][1];
                    } else {
                        x -= action[currentState][0][currentFrame][1];
                    }
                }

                if (action[currentState][0][currentFrame].length >= 3) {
                    z -= action[currentState][0][currentFrame][2];
                }

                currentFrame++;
                moveCount();
                guiJiUpdate();
            } else {
                if (order == 1) {
                    setOrder((byte) 1);
                } else {
                    setOrder((byte) 0);
                }
                actionUpdate();
            }
        }
    }

    /**
     * Runs whenever isUsed is set, regardless of isDrawSprite, so the bike keeps moving while
     * hidden.
     */
    protected void actorUpDate() {
        if (isUsed) {
            actionUpdate();
            setCollidedArea();
        }
    }

    @Override
    public void draw(Camera c) {
        for (int i = 2; i < frames[framesIndex].length; i++) {
            drawModule(c, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2], y + frames[framesIndex][i][3] - z, face);
        }
    }

    protected void drawActor(Camera c) {
        if (isDrawSprite) {
            draw(c);
        }
    }

    @Override
    public void drawModule(Camera c, int moduleID, int trans, int x, int offx, int y, boolean LR) {
        short mX = 0, mY = 0, mW = 0, mH = 0, mI = 0;
        if (modules[moduleID].length == 5) {
            mI = modules[moduleID][0];
            mX = modules[moduleID][1];
            mY = modules[moduleID][2];
            mW = modules[moduleID][3];
            mH = modules[moduleID][4];
        } else {
            mI = 0;
            mX = modules[moduleID][0];
            mY = modules[moduleID][1];
            mW = modules[moduleID][2];
            mH = modules[moduleID][3];
        }
        // 这些图片不绘制
        if(mI == 0 || mI == 1 || mI== 4 || mI == 5) mI = -1;
        if (mI < 0 || mI >= image.length || (mI >= 0 && mI < image.length && image[mI] == null))
            return;
        // Facing left mirrors the offset and toggles the horizontal mirror in the transform, the
        // same way as GameNpc.drawModule.
        if (LR) {
            if (c.drawAble(x + offx, y, mW, mH, trans)) {
                c.tg.drawRegion(image[mI], mX, mY, mW, mH, trans, c.getX(x + offx), c.getY(y));
            }
        } else {
            if (trans < 4) {
                if (c.drawAble(x - offx, y, mW, mH, trans ^ 2)) {
                    c.tg.drawRegion(image[mI], mX, mY, mW, mH, trans ^ 2, c.getX(x - offx), c.getY(y));
                }
            } else {
                if (c.drawAble(x - offx, y, mW, mH, trans ^ 1)) {
                    c.tg.drawRegion(image[mI], mX, mY, mW, mH, trans ^ 1, c.getX(x - offx), c.getY(y));
                }
            }
        }
    }

    protected void setAction(byte state) {
        currentFrame = 0;
        currentState = state;
        framesIndex = action[Math.abs(currentState)][0][currentFrame][0];
        setCollidedArea();
    }

    /**
     * Stores the array as given; setAction and actionUpdate index it as action[state][0][frame].
     */
    protected void setActionData(short[][][][] action) {
        this.action = action;
    }

    protected void setCollidedArea() {
        setA();
        setC();
        az = 15;
        cz = 5;
    }

    /**
     * Every order change clears the attack flags. Order 0 stops the bike. Order 1 starts state 1,
     * except that when state 1 is already playing it restarts only once its frames are used up.
     */
    protected void setOrder(byte order) {
        oldOrder = this.order;
        this.order = order;
        isAttacking = false;
        seriesAttack = false;
        isAttacked = false;
        switch (this.order) {
            case 0:
                v_x = 0;
                v_y = 0;
                setAction((byte) 0);
                break;
            case 1:
                if (currentState == 1) {
                    if (currentFrame == action[Math.abs(currentState)][0].length) {
                        setAction((byte) 1);
                    }
                } else {
                    setAction((byte) 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Arms the arc from the current x and y, starting at height noteZ and stepping over f ticks.
     * An attackSpace below f is set to 0, so x does not move and guiJiUpdate uses its time-based
     * arc instead of the distance-based one.
     */
    protected void setPaoWuXian(int attackSpace, int attackH, int attackY, int f, int noteZ, boolean runFace) {
        isRunPaoWuXian = true;
        this.runFace = runFace;
        runPaoWuAction = false;
        noteX = x;
        noteY = y;
        this.noteZ = noteZ;
        t = 0;
        this.f = f;
        this.attackSpace = attackSpace;
        this.attackY = attackY;
        this.attackH = attackH;
        if (this.attackSpace < this.f) this.attackSpace = 0;
    }
}
