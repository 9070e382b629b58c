package main;

/**
 * Runs one scripted event as a list of steps in allEventOrder, keeping currentEventStep as the
 * current row.
 */
public class GameScriptManage implements GameData {
    private int[][] allEventOrder;
    private int fillColorLoop;
    private int commandLoop;
    private int isSlowScreenTime;

    private short currentEventStep;
    private short size;
    private String currentShowStr;
    private String[] currentBlackShowStr;
    protected byte eventNum;
    private int endCameraX;
    private int endCameraY;
    private byte cameraState;
    private byte followElement;
    private int moveCameraX;
    private int moveCameraY;

    private int slowScreenNum;

    private int fushScreenTime;
    private int fushScreenColor1;
    private int fushScreenColor2;
    private int noteFollowCameraX;

    private int fillColor;
    private int noteFollowCameraY;
    private boolean isSuDuXian;
    private boolean isSlowScreen;
    private boolean isFushScreen;
    private boolean isFillColor;

    private GameScriptRole[] scriptRole;

    private String[][] blackTiShiStr;

    private String[] tishiStr;
    protected String[][][][] allScriptDialog;

    private GameLogic logic;

    /**
     * Builds a new table on each call. The first ten rows share {0} and {1} with last entries 2 to
     * 11; the next ten share {12} and {13} with last entries 14 to 23.
     */
    private byte[][][] getFaceAction() {
        return new byte[][][] {
                { new byte[1], { 1 }, { 2 } },
                { new byte[1], { 1 }, { 3 } },
                { new byte[1], { 1 }, { 4 } },
                { new byte[1], { 1 }, { 5 } },
                { new byte[1], { 1 }, { 6 } },
                { new byte[1], { 1 }, { 7 } },
                { new byte[1], { 1 }, { 8 } },
                { new byte[1], { 1 }, { 9 } },
                { new byte[1], { 1 }, { 10 } },
                { new byte[1], { 1 }, { 11 } },
                { { 12 }, { 13 },{14}},
                { { 12 }, { 13 },{15}},
                { { 12 }, { 13 },{16}},
                { { 12 }, { 13 },{17}},
                { { 12 }, { 13 },{18}},
                { { 12 }, { 13 },{19}},
                { { 12 }, { 13 },{20}},
                { { 12 }, { 13 },{21}},
                { { 12 }, { 13 },{22}},
                { { 12 }, { 13 },{23}},
    };
   }

    /**
     * Resets the event's loop counter, texts, dialog, slow screen, flash, camera, fade, fill,
     * speed lines and effects.
     */
    private void initInfo() {
        commandLoop = 0;
        currentShowStr = null;
        currentBlackShowStr = null;
        logic.canvas.clearDialogInfo();
        closeSlowScreen();
        clearFushScreen();
        cameraState = 0;
        logic.canvas.isJianBian = false;
        isFillColor = false;
        isSuDuXian = false;
        logic.canvas.initEffectInfo();
    }

    private void jianBianUpdate() {
        if (logic.canvas.isJianBian) {
            logic.canvas.jianBianScreenUpdate();
            // Advance only on the loop in which the fade finishes, then run the next step at once.
            if (!logic.canvas.isJianBian) {
                currentEventStep++;
                commandLoop = 0;
                event();
            }
        }
    }

    /**
     * Drops each role's action, frame, module and image references so they can be collected, then
     * empties the list. Only slots below size are visited.
     */
    private void removeAllElement() {
        for (short i = 0; i < size; i++) {
            if (scriptRole[i] != null) {
                scriptRole[i].action = null;
                scriptRole[i].frames = null;
                scriptRole[i].modules = null;
                if (scriptRole[i].image != null) {
                    for (short j = 0; j < scriptRole[i].image.length; j++) {
                        scriptRole[i].image[j] = null;
                    }
                    scriptRole[i].image = null;
                }
            }
            scriptRole[i] = null;
        }
        size = 0;
    }

    /**
     * Removes only the first role with a matching name; nothing happens when the list is null or
     * no name matches.
     */
    private void removeElement(byte name) {
        if (scriptRole != null) {
            for (short i = 0; i < size; i++) {
                if (scriptRole[i].name == name) {
                    removeElementAt(i);
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * An out-of-range index is ignored. Later roles shift down one slot and keep their order, e.g.
     * with size 4, removing index 1 copies entries 2 and 3 into 1 and 2.
     */
    private void removeElementAt(int index) {
        if (index < 0 || index >= size) {
            return;
        }
        size--;
        System.arraycopy(scriptRole, index + 1, scriptRole, index, size
                - index);
        if (scriptRole[size] != null) {
            scriptRole[size].action = null;
            scriptRole[size].frames = null;
            scriptRole[size].modules = null;
            if (scriptRole[size].image != null) {
                for (short i = 0; i < scriptRole[size].image.length; i++) {
                    scriptRole[size].image[i] = null;
                }
                scriptRole[size].image = null;
            }
        }
        scriptRole[size] = null;

    }

    private void setEventCommand() {
        boolean flag = false;
        // Column 1 holds the command and columns from 2 up hold its arguments; an unknown command
        // leaves flag false and the step never advances here.
        switch (allEventOrder[currentEventStep][1]) {
            case 0: // create a role
                createElement((byte) allEventOrder[currentEventStep][2],
                        allEventOrder[currentEventStep][3],
                        allEventOrder[currentEventStep][4],
                        (byte) allEventOrder[currentEventStep][5],
                        (byte) allEventOrder[currentEventStep][6]);
                flag = true;
                break;
            // commandLoop counts the loops spent on the current step and restarts at 0 on each
            // advance.
            case 1: // wait a number of loops
                if (commandLoop >= allEventOrder[currentEventStep][2]) {
                    flag = true;
                }
                break;
            // The text is looked up once and held until the loop count in column 3 is reached.
            case 2: // show a hint for a number of loops
                if (currentShowStr == null) {
                    currentShowStr = tishiStr[allEventOrder[currentEventStep][2]];
                }
                if (commandLoop >= allEventOrder[currentEventStep][3]) {
                    currentShowStr = null;
                    flag = true;
                }
                break;
            // Flag stays false, so this step is not advanced by this method.
            case 3: // dialog
                logic.canvas
                        .initAllDialog((byte) 1,
                                allScriptDialog[eventNum][allEventOrder[currentEventStep][2]]);
                break;
            // Only the value 1 sets face to true; any other value sets it to false.
            case 4: // face direction
                // For this and later role commands, a role not found is skipped and the step still
                // advances.
                short faceIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (faceIndex >= 0) {
                    scriptRole[faceIndex].face = (allEventOrder[currentEventStep][3] == 1 ? true
                            : false);
                }
                flag = true;
                break;
            // Any running command is reset before the role is placed.
            case 5: // set position
                short setPosIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (setPosIndex >= 0) {
                    scriptRole[setPosIndex].initCommand();
                    scriptRole[setPosIndex].x = allEventOrder[currentEventStep][3];
                    scriptRole[setPosIndex].y = allEventOrder[currentEventStep][4];
                    scriptRole[setPosIndex].z = allEventOrder[currentEventStep][5];
                }
                flag = true;
                break;
            case 6: // pause frames
                short pauseIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (pauseIndex >= 0) {
                    scriptRole[pauseIndex].framePause = true;
                }
                flag = true;
                break;
            case 7: // resume frames
                short runIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runIndex >= 0) {
                    scriptRole[runIndex].framePause = false;
                }
                flag = true;
                break;
            case 8: // hide sprite
                short hideIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (hideIndex >= 0) {
                    scriptRole[hideIndex].isDrawSprite = false;
                }
                flag = true;
                break;
            case 9: // show sprite
                short showIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (showIndex >= 0) {
                    scriptRole[showIndex].isDrawSprite = true;
                }
                flag = true;
                break;
            // Per-axis speed is distance divided by the loop count in column 7, floored to at
            // least 1, e.g. x from 100 to 250 in 30 loops gives 150 / 30 = 5, while 20 over 30
            // loops gives 0 and becomes 1. Column 7 must not be 0 or the integer division throws.
            case 10: // move in a line to a target within a number of loops
                short runRoleIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleIndex >= 0) {
                    scriptRole[runRoleIndex].initCommand();
                    scriptRole[runRoleIndex].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[runRoleIndex].moveEndX = allEventOrder[currentEventStep][5];
                    scriptRole[runRoleIndex].moveEndY = allEventOrder[currentEventStep][6];
                    scriptRole[runRoleIndex].v_x = Math
                            .abs(scriptRole[runRoleIndex].moveEndX
                                    - scriptRole[runRoleIndex].x)
                            / allEventOrder[currentEventStep][7];
                    if (scriptRole[runRoleIndex].v_x <= 0) {
                        scriptRole[runRoleIndex].v_x = 1;
                    }
                    scriptRole[runRoleIndex].v_y = Math
                            .abs(scriptRole[runRoleIndex].moveEndY
                                    - scriptRole[runRoleIndex].y)
                            / allEventOrder[currentEventStep][7];
                    if (scriptRole[runRoleIndex].v_y <= 0) {
                        scriptRole[runRoleIndex].v_y = 1;
                    }
                    scriptRole[runRoleIndex].moveType = 1;
                    scriptRole[runRoleIndex]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                }
                flag = true;
                break;
            case 11:
                short runRoleNoV = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleNoV >= 0) {
                    scriptRole[runRoleNoV].initCommand();
                    scriptRole[runRoleNoV].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[runRoleNoV].moveType = 3;
                    scriptRole[runRoleNoV]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                }
                flag = true;
                break;
            case 12:
                short runRoleAI = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleAI >= 0) {
                    scriptRole[runRoleAI].initCommand();
                    scriptRole[runRoleAI].moveType = 4;
                    scriptRole[runRoleAI]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                }
                flag = true;
                break;
            // The target is clamped so the camera stays inside the world, e.g. WorldX 0, WorldW
            // 800, CameraW 240 caps endCameraX at 560. The step count in column 4 must not be 0.
            case 13: // move the camera to a point, clamped to the world
                clearCameraState();
                cameraState = 1;
                endCameraX = allEventOrder[currentEventStep][2];
                if (endCameraX < logic.canvas.c.WorldX) {
                    endCameraX = logic.canvas.c.WorldX;
                } else if (endCameraX > logic.canvas.c.WorldX
                        + logic.canvas.c.WorldW - logic.canvas.c.CameraW) {
                    endCameraX = logic.canvas.c.WorldX
                            + logic.canvas.c.WorldW - logic.canvas.c.CameraW;
                }
                endCameraY = allEventOrder[currentEventStep][3];
                if (endCameraY < logic.canvas.c.WorldY) {
                    endCameraY = logic.canvas.c.WorldY;
                } else if (endCameraY > logic.canvas.c.WorldY
                        + logic.canvas.c.WorldH - logic.canvas.c.CameraH) {
                    endCameraY = logic.canvas.c.WorldY
                            + logic.canvas.c.WorldH - logic.canvas.c.CameraH;
                }
                moveCameraX = Math.abs(logic.canvas.c.CameraX - endCameraX)
                        / allEventOrder[currentEventStep][4];
                if (moveCameraX <= 0) {
                    moveCameraX = 1;
                }
                moveCameraY = Math.abs(logic.canvas.c.CameraY - endCameraY)
                        / allEventOrder[currentEventStep][4];
                if (moveCameraY <= 0) {
                    moveCameraY = 1;
                }
                flag = true;
                break;
            // The role's name is stored rather than its index, because removing roles shifts
            // indices.
            case 14: // camera follows a role
                clearCameraState();
                short cameraFollowIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (cameraFollowIndex >= 0) {
                    cameraState = 2;
                    followElement = (byte) allEventOrder[currentEventStep][2];
                    noteFollowCameraX = logic.canvas.c
                            .getX(scriptRole[cameraFollowIndex].x);
                    noteFollowCameraY = logic.canvas.c
                            .getY(scriptRole[cameraFollowIndex].y);
                }
                flag = true;
                break;
            // The offset lasts one loop: it is set when commandLoop is 0 and cleared, ending the
            // step, on the next call.
            case 15: // offset the camera in screen for one loop
                if (commandLoop == 0) {
                    logic.canvas.c.CameraXInScreen = allEventOrder[currentEventStep][2];
                    logic.canvas.c.CameraYInScreen = allEventOrder[currentEventStep][3];
                } else {
                    logic.canvas.c.CameraXInScreen = 0;
                    logic.canvas.c.CameraYInScreen = 0;
                    flag = true;
                }
                break;
            case 16: // stop the camera
                clearCameraState();
                flag = true;
                break;
            case 17: // slow screen on
                isSlowScreen = true;
                slowScreenNum = allEventOrder[currentEventStep][2];
                isSlowScreenTime = 0;
                flag = true;
                break;
            case 18: // slow screen off
                closeSlowScreen();
                flag = true;
                break;
            // Flag stays false; jianBianUpdate advances the step once the fade ends.
            case 19: // fade; the step advances in jianBianUpdate
                // The fade starts only on the first loop of the step, so later retries do not
                // restart it.
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 0) {
                        logic.canvas.setJianBian((byte) 0);
                    } else {
                        logic.canvas.setJianBian((byte) 1);
                    }
                }
                break;
            case 20: // fade; the step advances in jianBianUpdate
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 0) {
                        logic.canvas.setJianBian((byte) 2);
                    } else {
                        logic.canvas.setJianBian((byte) 3);
                    }
                }
                break;
            case 21: // flash the screen
                clearFushScreen();
                isFushScreen = true;
                fushScreenColor1 = allEventOrder[currentEventStep][2];
                fushScreenColor2 = allEventOrder[currentEventStep][3];
                fushScreenTime = allEventOrder[currentEventStep][4];
                flag = true;
                break;
            // A loop count of 0 or less turns the fill off and keeps the previous color and count.
            case 22: // fill the screen with a color
                if (allEventOrder[currentEventStep][3] <= 0) {
                    isFillColor = false;
                } else {
                    isFillColor = true;
                    fillColor = allEventOrder[currentEventStep][2];
                    fillColorLoop = allEventOrder[currentEventStep][3];
                }
                flag = true;
                break;
            case 23: // remove all roles
                removeAllElement();
                flag = true;
                break;
            case 24: // face action
                short actionIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (actionIndex >= 0) {
                    scriptRole[actionIndex].setFaceAction(
                            (byte) allEventOrder[currentEventStep][3],
                            (byte) allEventOrder[currentEventStep][4]);
                }
                flag = true;
                break;
            // The value 0 turns speed lines on and any other value turns them off.
            case 25: // speed lines on or off
                if (allEventOrder[currentEventStep][2] == 0) {
                    isSuDuXian = true;
                } else {
                    isSuDuXian = false;
                }
                flag = true;
                break;
            case 26: // effect
                logic.canvas.makeEffectAction(allEventOrder[currentEventStep][2],
                        2,
                        allEventOrder[currentEventStep][3],
                        allEventOrder[currentEventStep][4],
                        allEventOrder[currentEventStep][5],
                        allEventOrder[currentEventStep][6]);
                flag = true;
                break;
            // Roles are removed before initInfo resets the other event state.
            case 27: // clear the event
                removeAllElement();
                initInfo();
                flag = true;
                break;
            // The value 1 clears the black hint; anything else picks the text by column 3.
            case 28: // black hint
                if (allEventOrder[currentEventStep][2] == 1) {
                    currentBlackShowStr = null;
                } else {
                    currentBlackShowStr = blackTiShiStr[allEventOrder[currentEventStep][3]];
                }
                flag = true;
                break;
            case 29: // change map
                logic.map.setCurrentMapIndex((byte) allEventOrder[currentEventStep][2]);
                flag = true;
                break;
            // The horizontal distance is kept positive and its direction goes in right; a target
            // equal to the current x counts as right. pw_endH stays signed.
            case 30: // parabola move
                short runParabolaIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runParabolaIndex >= 0) {
                    scriptRole[runParabolaIndex].initCommand();
                    scriptRole[runParabolaIndex].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[runParabolaIndex].moveType = 2;
                    scriptRole[runParabolaIndex]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                    int pw_moveEndX = scriptRole[runParabolaIndex].x
                            - allEventOrder[currentEventStep][5];
                    if (pw_moveEndX < 0) {
                        pw_moveEndX = -pw_moveEndX;
                    }
                    int pw_minH = allEventOrder[currentEventStep][7];
                    if (pw_minH < 0) {
                        pw_minH = -pw_minH;
                    }
                    int pw_endH = allEventOrder[currentEventStep][6]
                            - scriptRole[runParabolaIndex].y;
                    int time = allEventOrder[currentEventStep][8];
                    int h = scriptRole[runParabolaIndex].z;
                    boolean right = allEventOrder[currentEventStep][5]
                            - scriptRole[runParabolaIndex].x >= 0 ? true
                            : false;
                    scriptRole[runParabolaIndex].setPaoWuXian(pw_moveEndX,
                            pw_minH, pw_endH, time, h, right);
                    // Any nonzero value in column 9 turns runPaoWuAction on; 0 leaves it
                    // unchanged.
                    if (allEventOrder[currentEventStep][9] != 0) {
                        scriptRole[runParabolaIndex].runPaoWuAction = true;
                    }
                }
                flag = true;
                break;
            case 31: // music
                logic.playPoolMusic((byte) allEventOrder[currentEventStep][2]);
                flag = true;
                break;
        }
        // A finished command moves to the next step, restarts commandLoop at 0 and calls event()
        // at once, so a run of instant commands plays out in one loop; steps that leave flag false
        // are retried with a growing commandLoop.
        if (flag) {
            currentEventStep++;
            commandLoop = 0;
            event();
        }
    }
}
