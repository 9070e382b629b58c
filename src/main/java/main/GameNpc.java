/*
 * Drives an NPC sprite: each update plays its action frames, moves its collision box and prompt
 * rectangles with it, steps its looping weapon effects and runs the grave prompt timer. Each draw
 * renders the body, the effects and the on-screen prompt buttons, chosen by bodyName and by game
 * state read from GameLogic. The rectangles that drawOther paints at are placed by
 * setCollidedArea, which actorUpDate calls after each frame step. The fenmu fields hold a show and
 * cooldown timer that drawOther reads for bodyName 3.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Sprite;
import tool.Util;

public class GameNpc extends Sprite implements GameData {
    /**
     * Set by drawOther in each call for the prompts it paints: isHaveTouch for touchArea,
     * isHaveTouch2 for touchArea2, and the L and R pair for touch2AreaL and touch2AreaR. Each area
     * below is {x, y, width, height}; setCollidedArea rewrites x and y, and width and height stay
     * as initialised.
     */
    protected boolean isHaveTouch;
    protected boolean isHaveTouch2;
    protected boolean isHaveLTouch;
    protected boolean isHaveRTouch;
    // 触碰区域
    protected int[] touchArea = new int[]{0, 0, 142, 54};
    // 触碰区域2
    protected int[] touchArea2 = new int[]{0, 0, 142, 54};
    // 左触碰区域
    protected int[] touch2AreaL = new int[]{0, 0, 90, 54};
    // 右触碰区域
    protected int[] touch2AreaR = new int[]{0, 0, 90, 54};

    /**
     * Each row describes one looping effect: [0] nonzero enables it, [1] is the layer (0 behind
     * the body, 1 in front), [2] picks an animation in action[1], [3] is an x offset mirrored by
     * face, [4] a y offset, and [5] the current frame. Null rows are skipped.
     */
    protected int[][] weaponNpcEffect;
    /**
     * Holds the image chosen for one module only while drawModule runs, and is cleared at its end.
     */
    private Image tempImage;
    protected GameLogic logic;
    /**
     * Text of the prompt being drawn; drawOther overwrites it before each use.
     */
    private String TiShiWord;
    protected short containerIndex;
    
    // 坟墓NPC提示相关变量
    private boolean fenmuNpcShowTiShi;
    /**
     * Counts up while the grave prompt is shown, and goes back to 0 when it hides or is triggered
     * again.
     */
    private int currentFenmuNpcShowTiShiTime;
    /**
     * Counts down after the prompt hides; the player is only tested for range once it reaches 0.
     */
    private int currentFenmuNpcShowTiShiCDTime;
    private final int fenmuNpcShowTiShiTime = 50; // 显示提示的时间（帧数）
    private final int fenmuNpcShowTiShiCDTime = 150; // 提示CD时间（帧数）

    public GameNpc(GameLogic logic) {
        this.logic = logic;
    }

    /**
     * Paints the prompt buttons for bodyName 0 to 5; other values draw nothing. Labels are centred
     * horizontally and placed 2 px above vertical centre, e.g. height 54 and fontHeight 16 give a
     * top offset of (54 - 16) / 2 - 2 = 17.
     */
    private void drawOther(Camera c) {
        // Cleared first, so only the prompts painted in this call are flagged.
        isHaveTouch=false;
        isHaveTouch2=false;
        isHaveLTouch=false;
        isHaveRTouch=false;
        byte i = 0;
        switch (bodyName) {
            case 0:

                // In game mode 0 with mission 0 current and missions[0] not 2, the free label is
                // shown and the break leaves case 0 at once, so the second prompt is not drawn in
                // that state.
                if (logic.currentGameMode == 0 && logic.missions[0] != 2 && logic.currentMission == 0) {
                    TiShiWord = "免费升级";
                    isHaveTouch = true;
                    logic.canvas.drawNpcArcRoundRect(c.getX(touchArea[0]), c.getY(touchArea[1]), touchArea[2], touchArea[3], logic.role.getNpcTishiColor(bodyName));
                    logic.canvas.drawFullString(TiShiWord, c.getX(touchArea[0]) + touchArea[2] / 2, c.getY(touchArea[1]) + (touchArea[3] - logic.canvas.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                    break;
                } else {
                    TiShiWord = "点击升级";
                    isHaveTouch = true;
                    logic.canvas.drawNpcArcRoundRect(c.getX(touchArea[0]), c.getY(touchArea[1]), touchArea[2], touchArea[3], logic.role.getNpcTishiColor(bodyName));
                    logic.canvas.drawFullString(TiShiWord, c.getX(touchArea[0]) + touchArea[2] / 2, c.getY(touchArea[1]) + (touchArea[3] - logic.canvas.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                }
                // Second prompt, drawn only when getBuiltNextWeaponId returns 0 or more.
                if (logic.getBuiltNextWeaponId() >= 0) {
                    TiShiWord = "豪华锻造";
                    isHaveTouch2 = true;
                    logic.canvas.drawNpcArcRoundRect(c.getX(touchArea2[0]), c.getY(touchArea2[1]), touchArea2[2], touchArea2[3], logic.role.getNpcTishiColor(bodyName));
                    logic.canvas.drawFullString(TiShiWord, c.getX(touchArea2[0]) + touchArea2[2] / 2, c.getY(touchArea2[1]) + (touchArea2[3] - logic.canvas.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                }
                break;
            case 1:
                TiShiWord = "点击购买";
                isHaveTouch = true;
                logic.canvas.drawNpcArcRoundRect(c.getX(touchArea[0]), c.getY(touchArea[1]), touchArea[2], touchArea[3], logic.role.getNpcTishiColor(bodyName));
                logic.canvas.drawFullString(TiShiWord, c.getX(touchArea[0]) + touchArea[2] / 2, c.getY(touchArea[1]) + (touchArea[3] - logic.canvas.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                break;
            case 2:
                // The label depends on whether getSkillBufferLevel for id 9 is 0.
                if (logic.getSkillBufferLevel((byte) 9) == 0) {
                    TiShiWord = "点击购买";
                } else {
                    TiShiWord = "点击升级";
                }
                isHaveTouch = true;
                logic.canvas.drawNpcArcRoundRect(c.getX(touchArea[0]), c.getY(touchArea[1]), touchArea[2], touchArea[3], logic.role.getNpcTishiColor(bodyName));
                logic.canvas.drawFullString(TiShiWord, c.getX(touchArea[0]) + touchArea[2] / 2, c.getY(touchArea[1]) + (touchArea[3] - logic.canvas.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                break;
            case 3:
                // Drawn only while fenmuNpcTiShiUpdate has the prompt on; this case sets no touch
                // flag.
                if (fenmuNpcShowTiShi) {
                    TiShiWord = "“人生就是一连串的死亡与复活！刀锋小队的雷电队长之墓|    ——忍者大师敬立”";
                    int boxWidth = 250;
                    int boxMargin = 10;
                    int[] messH = logic.canvas.getDrawMessH(TiShiWord, boxWidth - boxMargin * 2);
                    // Margins, text lines and 2px gaps between lines make up the height, with
                    // index 0 of messH used as the line count. With 3 lines and fontHeight 16
                    // this gives 10 + 48 + 4 + 10 = 72, and boxY lifts the box so its bottom sits
                    // on the anchor.
                    int boxHeight = boxMargin + messH[0] * logic.canvas.fontHeight + (messH[0] - 1) * 2 + boxMargin;
                    int boxX = c.getX(touchArea[0]);
                    int boxY = c.getY(touchArea[1]) - boxHeight;

                    // 绘制消息框背景
                    logic.canvas.g.setAlpha(204); // 80% 透明度
                    logic.canvas.drawDirRect((byte) 2, boxX, boxY, boxWidth, boxHeight);
                    logic.canvas.g.setAlpha(255); // 恢复透明度

                    // 绘制消息文本
                    logic.canvas.drawMess(TiShiWord, boxX + boxMargin, boxY + boxMargin, boxWidth - boxMargin * 2, 0, 16777215);
                }
                break;
            case 4:
                // Only the left button is shown here, in a fixed colour rather than
                // getNpcTishiColor.
                isHaveLTouch = true;
                logic.canvas.drawNpcArcRoundRect(c.getX(touch2AreaL[0]), c.getY(touch2AreaL[1]), touch2AreaL[2],
                        touch2AreaL[3], 4222511);
                logic.canvas.drawFullString("招募", c.getX(touch2AreaL[0]) + touch2AreaL[2] / 2,
                        c.getY(touch2AreaL[1]) + (touch2AreaL[3] - logic.canvas.fontHeight) / 2 - 2,
                        Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                break;
            case 5:
                // The left button is set in both branches; the right one only when secondPlayerBuy
                // is 0 and the loop finds an entry other than 2, stopping at the first such entry.
                if (logic.secondPlayerBuy == 0) {
                    isHaveLTouch = true;
                    isHaveRTouch = false; // 存在未完成的无限任务时才显示右触碰区域
                    for (i = 0; i < logic.infinitudeMissions.length; i++) {
                        if (logic.infinitudeMissions[i] != 2) {
                            isHaveRTouch = true;
                            break;
                        }
                    }
                } else {
                    isHaveLTouch = true;
                }
                if (isHaveLTouch) {// 绘制招募提示
                    logic.canvas.drawNpcArcRoundRect(c.getX(touch2AreaL[0]), c.getY(touch2AreaL[1]), touch2AreaL[2],
                            touch2AreaL[3], 4222511);
                    logic.canvas.drawFullString("招募", c.getX(touch2AreaL[0]) + touch2AreaL[2] / 2,
                            c.getY(touch2AreaL[1]) + (touch2AreaL[3] - logic.canvas.fontHeight) / 2 - 2,
                            Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                }
                if (isHaveRTouch) {// 绘制购买提示
                    logic.canvas.drawNpcArcRoundRect(c.getX(touch2AreaR[0]), c.getY(touch2AreaR[1]), touch2AreaR[2],
                            touch2AreaR[3], 9510430);
                    logic.canvas.drawFullString("购买", c.getX(touch2AreaR[0]) + touch2AreaR[2] / 2,
                            c.getY(touch2AreaR[1]) + (touch2AreaR[3] - logic.canvas.fontHeight) / 2 - 2,
                            Graphics.HCENTER | Graphics.TOP, 1114163, 16777212, 255);
                }
                break;
        }
    }

    /**
     * Draws each enabled effect row whose layer equals ZB, only for bodyName 0, using frame
     * action[1][row[2]][row[5]][0] at y - z + row[4].
     */
    private void drawWeaponNpcEffect(byte ZB) {
        if (weaponNpcEffect != null && bodyName == 0) {
            byte i;
            for (i = 0; i < weaponNpcEffect.length; i++) {
                if (weaponNpcEffect[i] != null && weaponNpcEffect[i][0] != 0) {
                    if (weaponNpcEffect[i][1] == ZB) {
                        // With x 200 and row[3] 30, X is 230 when face is true and 170 when it is
                        // false.
                        int X = face ? x + weaponNpcEffect[i][3] : x - weaponNpcEffect[i][3];
                        logic.canvas.drawArrayFrame(image, modules, frames, X, y - z + weaponNpcEffect[i][4], action[1][weaponNpcEffect[i][2]][weaponNpcEffect[i][5]][0], true, true, false);
                    }
                }
            }
        }
    }
    //玩家靠近时坟墓NPC显示提示
    private void fenmuNpcTiShiUpdate() {
        // Two-phase timer for bodyName 3: the prompt stays on while the show counter climbs from 0
        // to 50, then it turns off and a 150-update cooldown starts. The player's position is only
        // tested once the cooldown reaches 0, so at most one prompt starts per cooldown.
        if (bodyName == 3) {// 坟墓NPC
            if (fenmuNpcShowTiShi) {
                // A trigger sets the counter to 0, so the prompt stays on for 50 increments plus
                // the update that turns it off.
                if (currentFenmuNpcShowTiShiTime < fenmuNpcShowTiShiTime) {
                    currentFenmuNpcShowTiShiTime++;
                } else {
                    fenmuNpcShowTiShi = false;
                    currentFenmuNpcShowTiShiTime = 0;
                    currentFenmuNpcShowTiShiCDTime = fenmuNpcShowTiShiCDTime;
                }
            } else {
                if (currentFenmuNpcShowTiShiCDTime > 0) {
                    currentFenmuNpcShowTiShiCDTime--;
                } else {
                    currentFenmuNpcShowTiShiCDTime = 0;
                    // 判断玩家是否在范围内
                    if (logic.role.player != null && logic.role.player.isUsed && !logic.role.player.isDead && logic.role.player.isDrawSprite
                            && Util.crashAble(logic.role.player.cl, logic.role.player.ct - logic.role.player.z,
                                    logic.role.player.cr, logic.role.player.cb - logic.role.player.z,
                                    cl - 100, ct - z - 200, cr + 100, cb - z + 200)) {
                        fenmuNpcShowTiShi = true;// 进行重置时间
                        currentFenmuNpcShowTiShiTime = 0;
                    }
                }
            }
        }
    }

    /**
     * Advances frame [5] of each enabled effect row by one per update and wraps to 0 after the
     * last frame of action[1][row[2]]; with 4 frames it runs 0, 1, 2, 3, 0.
     */
    private void weaponNpcEffectUpdate() {
        if (weaponNpcEffect != null && bodyName == 0) {
            byte i;
            for (i = 0; i < weaponNpcEffect.length; i++) {
                if (weaponNpcEffect[i] != null && weaponNpcEffect[i][0] != 0) {
                    if (weaponNpcEffect[i][5] >= action[1][weaponNpcEffect[i][2]].length - 1) {
                        weaponNpcEffect[i][5] = 0;
                    } else {
                        weaponNpcEffect[i][5]++;
                    }
                }
            }
        }
    }

    /**
     * Plays one frame of action[currentState][currentStateIndex] per call: entry [0] becomes
     * framesIndex, an optional [1] moves x in the facing direction and an optional [2] lowers z.
     * Past the last frame it calls setOrder with the current order and recurses, so with order 0
     * setAction rewinds to frame 0 and that frame plays in the same update.
     */
    protected void actionUpdate() {
        if (!framePause) {
            if (isUsed) {
                if (currentFrame < action[currentState][currentStateIndex].length) {
                    framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];

                    if (action[currentState][currentStateIndex][currentFrame].length >= 2) {
                        if (face) {
                            x += action[currentState][currentStateIndex][currentFrame][1];
                        } else {
                            x -= action[currentState][currentStateIndex][currentFrame][1];
                        }
                    }

                    if (action[currentState][currentStateIndex][currentFrame].length >= 3) {
                        z -= action[currentState][currentStateIndex][currentFrame][2];
                    }

                    currentFrame++;
                } else {
                    setOrder(this.order);
                    actionUpdate();
                }
            }
        }
    }

    /**
     * actionUpdate may move x and z, so setCollidedArea runs after it to move the collision box
     * and touch rectangles. The grave timer then tests against the updated box.
     */
    protected void actorUpDate() {
        if (isUsed && isDrawSprite) {
            actionUpdate();
            setCollidedArea();
           // 在这里 Npc 进行特效的index + 1操作
            weaponNpcEffectUpdate();
            //在这里更新NPC的提示
            fenmuNpcTiShiUpdate();
        }
    }

    /**
     * Entries of frames[framesIndex] from index 2 on each place one module: [0] module id, [1]
     * transform, [2] x offset handed to drawModule for mirroring, and [3] y offset, drawn at y -
     * z.
     */
    @Override
    public void draw(Camera c) {
        for (int i = 2; i < frames[framesIndex].length; i++) {
            drawModule(c, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2], y + frames[framesIndex][i][3] - z, face);
        }
    }

    /**
     * Prompts are drawn last, so they sit above the body and both effect layers.
     */
    protected void drawActor(Camera c) {
        if (isUsed && isDrawSprite) {
            // 先绘制位于精灵后方的特效（ZB为0）
            this.drawWeaponNpcEffect((byte) 0);
            this.draw(c);
            // 再绘制位于精灵前方的特效（ZB为1）
            this.drawWeaponNpcEffect((byte) 1);

            drawOther(c);
        }
    }

    /**
     * Modules with 5 values start with an image index, and those with 4 use image 0. An image
     * index out of range or naming a null image draws nothing.
     */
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
        if (mI < 0 || mI >= image.length || (mI >= 0 && mI < image.length && image[mI] == null)) return;
        tempImage = image[mI];
        
        // 替换为玩家当前武器的图片
        if (name == 4 && mI == logic.canvas.playerWeaponImageId) {
            // For name 4, a module on image slot playerWeaponImageId is drawn with the player's
            // current weapon picture from canvas.playerWeaponImages.
            tempImage = logic.canvas.playerWeaponImages[logic.getWeaponImageID(logic.currentWeapon)];
        }

        // Facing right draws at x + offx with the given transform. Facing left draws at x - offx,
        // and under the MIDP Sprite transform constants, XOR 2 for values 0 to 3 and XOR 1 for 4
        // to 7 add or remove a horizontal mirror, e.g. 0 becomes 2 and 5 becomes 4.
        if (LR) {
            if (c.drawAble(x + offx, y, mW, mH, trans)) {
                c.tg.drawRegion(tempImage, mX, mY, mW, mH, trans, c.getX(x + offx), c.getY(y));
            }
        } else {
            if (trans < 4) {
                if (c.drawAble(x - offx, y, mW, mH, trans ^ 2)) {
                    c.tg.drawRegion(tempImage, mX, mY, mW, mH, trans ^ 2, c.getX(x - offx), c.getY(y));
                }
            } else {
                if (c.drawAble(x - offx, y, mW, mH, trans ^ 1)) {
                    c.tg.drawRegion(tempImage, mX, mY, mW, mH, trans ^ 1, c.getX(x - offx), c.getY(y));
                }
            }
        }
        tempImage = null;
    }

    /**
     * Rewinds to frame 0 of the state's first variant and sets framesIndex at once, so a draw
     * before the next update shows the new pose. It then refreshes the collision box and touch
     * areas.
     */
    protected void setAction(byte state) {
        currentFrame = 0;
        currentState = state;
        currentStateIndex = 0;
        framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
        setCollidedArea();
    }

    /**
     * Same as setAction(state), but starts the given variant index of the state.
     */
    protected void setAction(byte state, byte index) {
        currentFrame = 0;
        currentState = state;
        currentStateIndex = index;
        framesIndex = action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
        setCollidedArea();
    }

    /**
     * touchArea is placed at the NPC's x and y - z plus the roleNpcTishiPosition offset for
     * bodyName, only when bodyName indexes that table.
     */
    protected void setCollidedArea() {
        setA();
        setC();
        az = 15;
        cz = 5;
        if (bodyName >= 0 && bodyName < logic.role.roleNpcTishiPosition.length) {
            touchArea[1] = y - z + logic.role.roleNpcTishiPosition[bodyName][1];
            touchArea[0] = x + logic.role.roleNpcTishiPosition[bodyName][0];
        }
        // The two buttons sit 20 px to either side of x and are lifted by their own height, so
        // their bottoms rest on the offset y. For example, x 300 and width 90 give a left box from
        // 190 to 280 and a right box from 320 to 410.
        if (bodyName == 4 || bodyName == 5) {
            touch2AreaL[1] = y - z + logic.role.roleNpcTishiPosition[bodyName][1] - touch2AreaL[3];
            touch2AreaL[0] = x - 20 - touch2AreaL[2];
            touch2AreaR[1] = y - z + logic.role.roleNpcTishiPosition[bodyName][1] - touch2AreaR[3];
            touch2AreaR[0] = x + 20;
        }
        if (bodyName == 0) {//第二个提示区域
            // touchArea2 uses the same y as touchArea but a fixed x of x + 50.
            touchArea2[1] = y - z + logic.role.roleNpcTishiPosition[bodyName][1];
            touchArea2[0] = x + 50;
        }
    }

    /**
     * Stores the previous order. Only order 0 changes the action, to state 2 for bodyName 1 and to
     * state 0 for other NPCs; other orders keep the current action.
     */
    protected void setOrder(byte order) {
        oldOrder = this.order;
        this.order = order;
        switch (this.order) {
            case 0:
                if (bodyName == 1) {
                    setAction((byte) 2);
                } else {
                    setAction((byte) 0);
                }
                break;
            default:
                break;
        }
    }
}
