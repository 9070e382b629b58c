package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import tool.Control;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData {
    protected Image[] allPlayerImages;
    protected short[][][][] playerAction;
    protected short[][][] playerFrames;
    protected short[][] playerModules;
    protected Image[] playerWeaponImages;
    protected short[][][] effectFrames;
    protected Image[] effectImages;
    protected short[][] effectModules;
    protected int hitNum;
    protected int hitPauseLoop;
    protected byte hitState;
    private short[][][] suduxianFrames;
    private Image[] suduxianImage0;
    private Image[] suduxianImage1;
    private short[][] suduxianModules;
    private byte currentTouchDownActionLoop;
    protected int dialog_index_before;
    protected int dialog_index_after;
    private Image[] gameDirectBottonImage;
    protected byte dialogIndedx;
    private Image[] choiceModeImage;
    private Image menuBackImage;
    private Image[] menuWordImage;
    private Image[] logoImage;
    private Image currentMissionNameImage;
    private short[][][] poisoningBufferFrames;
    private Image[] poisoningBufferImages;
    private short[][] poisoningBufferModules;
    private short[][][] specialDeadFrames;
    private Image[] specialDeadImages;
    private short[][] specialDeadModules;
    private Image[] interfaceInfoImage;
    private int touchDownActionX;
    private int touchDownActionY;
    protected int fontHeight;
    private boolean canBuildFallItemTiShi;
    protected Image roleBossTiShiImage;
    private int[][] damage;
    private Image[] fireImage;
    private short[][][] fireFrames;
    private short[][] fireModules;
    private Image[] interfaceTitleWordImage;
    private Image[] interfaceTitleBackImage;
    private Image[] interfaceDirBackImage;
    private Image interfaceNewWordImage;
    private Image[] interfaceTitleIconImage;
    private Image[] interfaceMissionImage;
    private Image[] interfaceNumsImage;
    private Image[] interfaceBufferImage;
    private Image[] interfaceBufferIcoImage;
    private Image[] interfaceFruitionIcoImage;
    private Image leavelUpImage;
    private Image interfaceLoadWeapon;
    private Image[] interfaceChoiceMission2BackImage;
    private Image[] interfaceChoiceMission2Back2Image;
    private Image interfaceChoiceMission2LockImage;
    private Image interfaceChoiceMission2NumMidImage;
    private Image[] interfaceChoiceMission2BuyBackImage;
    private Image interfaceDrawBackImage;
    private Image[] interfaceChoiceBackImage;
    private Image interfaceWeaponKeyImage;
    private Image interfaceWeaponRimImage;
    private Image interfaceWeaponMedalImage;
    private Image interfaceWeaponMoneyImage;
    protected Image[] gearBackImages;
    private Image interfaceChoiceMission2RimImage;
    private Image interfaceHandImage;
    private int drawBackImageWidth;
    private int drawBackImageHeight;
    private Image[] interfaceWeaponTitleBackImage;
    private boolean isPlayerTouchDownAction;
    private Image[] cueBottonImage;
    protected byte[][] rollCueInfo;
    protected boolean isDialog;
    protected byte dialogState;
    protected int[] messageSpeed;
    protected String currentDialogStr;
    protected String[][] currentAllDialog;
    protected GameLogic logic;

    /**
     * This starts a line from its first character in state 0. messageSpeed must already hold at
     * least two elements.
     */
    private void initDialog(String str) {
        currentDialogStr = str;
        messageSpeed[0] = 0;
        messageSpeed[1] = 0;
        dialog_index_before = 0;
        dialog_index_after = 0;
        dialogState = 0;
        isDialog = true;
    }

    private void initDialogStr() {
        // Each dialog entry is a pair of speaker id and text. The id must parse as a byte, or
        // parseByte throws NumberFormatException. A negative id shows the text with no speaker
        // name, and any other id is prefixed with the role's name and a full-width colon.
        byte parseByte = Byte.parseByte(currentAllDialog[dialogIndedx][0]);
        if (parseByte >= 0) {
            initDialog(logic.role.getRoleStrName(parseByte) + "：" + currentAllDialog[dialogIndedx][1]);
        } else {
            initDialog(currentAllDialog[dialogIndedx][1]);
        }
    }

    // Cue line states: 1 waiting, 2 scrolling, 3 finished; all reset once none waits or scrolls
    private void rollCueStrUpdate() {
        if (rollCueInfo != null) {
            // The byte indices here assume the table has at most 127 rows.
            for (byte b = 0; b < rollCueInfo.length; b++) {
                if (rollCueInfo[b][0] == 2) {
                    // A scrolling row advances one step per tick through offsets 0 to 33. On the
                    // next tick it is marked finished and parked at offset 38.
                    if (rollCueInfo[b][1] < 33) {
                        byte b2 = rollCueInfo[b][1];
                        rollCueInfo[b][1] = (byte) (b2 + 1);
                    } else {
                        rollCueInfo[b][0] = 3;
                        rollCueInfo[b][1] = 38;
                    }
                }
            }
            byte b = 0;
            while (b < rollCueInfo.length) {
                if (rollCueInfo[b][0] != 1) {
                    b = (byte) (b + 1);
                    continue;
                }
                if (b == 0) {
                    rollCueInfo[b][0] = 2;
                    rollCueInfo[b][1] = 0;
                } else if (rollCueInfo[b - 1][0] >= 2 && rollCueInfo[b - 1][1] * 3 >= fontHeight) {
                    rollCueInfo[b][0] = 2;
                    rollCueInfo[b][1] = 0;
                }
                // Only the first waiting row is examined each tick, even when it cannot start yet.
                // This keeps rows starting strictly in order, one per tick at most.
                break;
            }
            // This stays true only when no row is waiting or scrolling. Rows already at 0 or 3 do
            // not hold it back.
            canBuildFallItemTiShi = true;
            for (byte b2 = 0; b2 < rollCueInfo.length; b2++) {
                if (rollCueInfo[b2][0] == 1 || rollCueInfo[b2][0] == 2) {
                    canBuildFallItemTiShi = false;
                    break;
                }
            }
            if (canBuildFallItemTiShi) {
                for (byte b3 = 0; b3 < rollCueInfo.length; b3++) {
                    rollCueInfo[b3][0] = 0;
                }
            }
        }
    }

    /**
     * This records where the touch happened and restarts the touch action's loop counter from
     * zero.
     */
    private void setPlayerTouchDownAction(int x, int y) {
        isPlayerTouchDownAction = true;
        currentTouchDownActionLoop = 0;
        touchDownActionX = x;
        touchDownActionY = y;
    }

    /**
     * Each hit adds to the count and restarts the pause timer and hit state from zero.
     */
    protected void addHiting() {
        hitNum++;
        hitPauseLoop = 0;
        hitState = 0;
    }

    /**
     * Every clean method recycles each held image and then sets the field to null. The create
     * methods load only when the field is null, so a field left non-null would keep recycled
     * images and block reloading.
     */
    protected void cleanChoiceModeImage() {
        if (choiceModeImage != null) {
            for (byte b = 0; b < choiceModeImage.length; b++) {
                if (choiceModeImage[b] != null) {
                    choiceModeImage[b].recycle();
                    choiceModeImage[b] = null;
                }
            }
            choiceModeImage = null;
        }
    }

    protected void cleanCurrentMissionNameImage() {
        if (currentMissionNameImage != null) {
            currentMissionNameImage.recycle();
        }
        // The field is set to null even when it was already null.
        currentMissionNameImage = null;
    }

    protected void cleanEffectImage() {
        effectModules = null;
        effectFrames = null;
        if (leavelUpImage != null) {
            leavelUpImage.recycle();
            leavelUpImage = null;
        }
        if (effectImages != null) {
            for (byte b = 0; b < effectImages.length; b++) {
                if (effectImages[b] != null) {
                    effectImages[b].recycle();
                    effectImages[b] = null;
                }
            }
            effectImages = null;
        }
    }

    protected void cleanFightImages() {
        cleanFightInterfaceImage();
        cleanSuduxianImage();
        cleanPlayer1SkillName();
        cleanPlayer1JiQi();
        cleanEffectImage();
        cleanFightKeyImage();
        cleanDamageImage();
        cleanHitImage();
        cleanFightWinResultImage();
        cleanScriptBlackBackImage();
        cleanGameFightTishi2Images();
    }

    protected void cleanGearBackImage() {
        if (gearBackImages != null) {
            for (byte b = 0; b < gearBackImages.length; b++) {
                if (gearBackImages[b] != null) {
                    gearBackImages[b].recycle();
                    gearBackImages[b] = null;
                }
            }
            gearBackImages = null;
        }
    }

    /**
     * Util.gameGC runs on every call, even when nothing was held.
     */
    protected void cleanLoadWeaponImage() {
        if (interfaceLoadWeapon != null) {
            interfaceLoadWeapon.recycle();
            interfaceLoadWeapon = null;
        }
        Util.gameGC();
    }

    /**
     * Logo images are only dropped here, not recycled. Util.gameGC runs only when there was
     * something to drop.
     */
    protected void cleanLogoImage() {
        if (logoImage != null) {
            for (byte b = 0; b < logoImage.length; b++) {
                logoImage[b] = null;
            }
            logoImage = null;
            Util.gameGC();
        }
    }

    protected void cleanMenuImage() {
        if (menuBackImage != null) {
            menuBackImage.recycle();
            menuBackImage = null;
        }
        if (menuWordImage != null) {
            for (byte b = 0; b < menuWordImage.length; b++) {
                if (menuWordImage[b] != null) {
                    menuWordImage[b].recycle();
                    menuWordImage[b] = null;
                }
            }
            menuWordImage = null;
        }
        if (fireImage != null) {
            for (byte b2 = 0; b2 < fireImage.length; b2++) {
                if (fireImage[b2] != null) {
                    fireImage[b2].recycle();
                    fireImage[b2] = null;
                }
            }
            fireImage = null;
        }
        fireModules = null;
        fireFrames = null;
        cleanChoiceModeImage();
    }

    protected void cleanPlayerImage() {
        if (playerWeaponImages != null) {
            for (byte b = 0; b < playerWeaponImages.length; b++) {
                if (playerWeaponImages[b] != null) {
                    playerWeaponImages[b].recycle();
                    playerWeaponImages[b] = null;
                }
            }
            playerWeaponImages = null;
        }
        playerAction = null;
        playerModules = null;
        playerFrames = null;
        if (allPlayerImages != null) {
            for (byte b2 = 0; b2 < allPlayerImages.length; b2++) {
                if (allPlayerImages[b2] != null) {
                    allPlayerImages[b2].recycle();
                    allPlayerImages[b2] = null;
                }
            }
            allPlayerImages = null;
        }
        // The moto images are cleared along with the rest of the player data, matching
        // createPlayerImage, which also loads them.
        cleanPlayerMotoImage();
    }

    protected void cleanPoisoningBuffer() {
        poisoningBufferModules = null;
        poisoningBufferFrames = null;
        if (poisoningBufferImages != null) {
            for (byte b = 0; b < poisoningBufferImages.length; b++) {
                if (poisoningBufferImages[b] != null) {
                    poisoningBufferImages[b].recycle();
                    poisoningBufferImages[b] = null;
                }
            }
            poisoningBufferImages = null;
        }
    }

    protected void cleanRoleBossTiShi() {
        if (roleBossTiShiImage != null) {
            roleBossTiShiImage.recycle();
            roleBossTiShiImage = null;
        }
    }

    protected void cleanScriptBlackBackImage() {
        if (interfaceDrawBackImage != null) {
            interfaceDrawBackImage.recycle();
            interfaceDrawBackImage = null;
        }
    }

    protected void cleanSpecialDead() {
        specialDeadModules = null;
        specialDeadFrames = null;
        if (specialDeadImages != null) {
            for (byte b = 0; b < specialDeadImages.length; b++) {
                if (specialDeadImages[b] != null) {
                    specialDeadImages[b].recycle();
                    specialDeadImages[b] = null;
                }
            }
            specialDeadImages = null;
        }
    }

    protected void cleanSuduxianImage() {
        suduxianModules = null;
        suduxianFrames = null;
        if (suduxianImage0 != null) {
            for (byte b = 0; b < suduxianImage0.length; b++) {
                if (suduxianImage0[b] != null) {
                    suduxianImage0[b].recycle();
                    suduxianImage0[b] = null;
                }
            }
            suduxianImage0 = null;
        }
        if (suduxianImage1 != null) {
            for (byte b2 = 0; b2 < suduxianImage1.length; b2++) {
                if (suduxianImage1[b2] != null) {
                    suduxianImage1[b2].recycle();
                    suduxianImage1[b2] = null;
                }
            }
            suduxianImage1 = null;
        }
    }

    protected void clearDialogInfo() {
        currentDialogStr = null;
        currentAllDialog = null;
        isDialog = false;
    }

    protected void createChoiceModeImage() {
        if (choiceModeImage == null) {
            choiceModeImage = Util.createImages("/choiceMode", 5);
        }
    }

    protected void createCurrentMissionNameImage(byte id) {
        // Unlike the other create methods, this loads a new image on every call, even when one is
        // already held.
        currentMissionNameImage = null;
        currentMissionNameImage = Util.createImage("/missionName/" + ((int) id) + ".png");
    }

    protected void createEffectImage() {
        // Modules and frames depend on the same null check as effectImages, so all three are
        // loaded and cleared as a set. leavelUpImage has its own check.
        if (effectImages == null) {
            effectModules = Util.getPlanarArray(112, 5, "/fight/effect/0.mou");
            effectFrames = Util.getThreeDimensionalArray(116, 4, "/fight/effect/0.fl", "/fight/effect/0.frm");
            effectImages = Util.createImages("/fight/effect", 17);
        }
        if (leavelUpImage == null) {
            leavelUpImage = Util.createImage("/fight/leavelUp.png");
        }
    }

    /**
     * Each type loads one group. cleanFightImages releases every group at once, so any mix of
     * types can be created and then released together.
     */
    protected void createFightImages(byte interfaceType) {
        switch (interfaceType) {
            case 0:
                createFightInterfaceImage();
                return;
            case 1:
                createEffectImage();
                return;
            case 2:
                createDamageImage();
                createHitImage();
                return;
            case 3:
                createSuduxianImage();
                createPlayer1SkillName();
                createPlayer1JiQi();
                return;
            case 4:
                createFightKeyImage();
                return;
            case 5:
                createFightWinResultImage();
                createGameFightTishi2Images();
                return;
            default:
                return;
        }
    }

    protected void createGameDirectBottonImage() {
        if (gameDirectBottonImage == null) {
            gameDirectBottonImage = Util.createImages("/directBotton", 6);
        }
    }

    protected void createGameInterfaceImage(byte interfaceType) {
        switch (interfaceType) {
            case 0:
                // setInterfaceInfo runs on every call for type 0, even when the images are already
                // loaded.
                logic.setInterfaceInfo();
                if (interfaceTitleWordImage == null) {
                    interfaceTitleWordImage = Util.createImages("/interface/ui/titleWord", 2);
                }
                if (interfaceTitleBackImage == null) {
                    interfaceTitleBackImage = Util.createImages("/interface/ui/titleBack", 4);
                }
                if (interfaceDirBackImage == null) {
                    interfaceDirBackImage = Util.createImages("/interface/ui/dirBack", 4);
                }
                if (interfaceNewWordImage == null) {
                    interfaceNewWordImage = Util.createImage("/interface/new.png");
                    return;
                }
                return;
            case 1:
                if (interfaceTitleIconImage == null) {
                    interfaceTitleIconImage = Util.createImages("/interface/ui/titleIcon", 2);
                }
                if (interfaceMissionImage == null) {
                    interfaceMissionImage = Util.createImages("/interface/ui/mission", 7);
                }
                if (interfaceNumsImage == null) {
                    interfaceNumsImage = Util.createImages("/interface/nums", 5);
                }
                if (interfaceBufferImage == null) {
                    interfaceBufferImage = Util.createImages("/interface/ui/buffer", 7);
                }
                if (interfaceBufferIcoImage == null) {
                    interfaceBufferIcoImage = Util.createImages("/interface/ui/bufferIco", 20);
                }
                if (interfaceFruitionIcoImage == null) {
                    interfaceFruitionIcoImage = Util.createImages("/interface/ui/fruition", 4);
                    return;
                }
                return;
            case 2:
                if (interfaceChoiceBackImage == null) {
                    interfaceChoiceBackImage = Util.createImages("/interface/ui/choiceBack", 1);
                }
                if (interfaceInfoImage == null) {
                    interfaceInfoImage = Util.createImages("/interface/ui/info", 1);
                }
                if (interfaceWeaponTitleBackImage == null) {
                    interfaceWeaponTitleBackImage = Util.createImages("/interface/ui/weapon/titleBack", 5);
                }
                if (interfaceWeaponKeyImage == null) {
                    interfaceWeaponKeyImage = Util.createImage("/interface/ui/weapon/key.png");
                }
                if (interfaceWeaponMedalImage == null) {
                    interfaceWeaponMedalImage = Util.createImage("/interface/ui/weapon/medal.png");
                }
                if (interfaceWeaponMoneyImage == null) {
                    interfaceWeaponMoneyImage = Util.createImage("/interface/ui/weapon/money.png");
                }
                if (interfaceWeaponRimImage == null) {
                    interfaceWeaponRimImage = Util.createImage("/interface/ui/weapon/rim.png");
                    return;
                }
                return;
            case 3:
                createInterfaceDialigImage();
                return;
            case 4:
                createTeachImage();
                return;
            case 5:
                createAllSmsImage();
                return;
            case 6:
                if (interfaceChoiceMission2BackImage == null) {
                    interfaceChoiceMission2BackImage = Util.createImages("/interface/ui/mission2/back", 2);
                }
                if (interfaceChoiceMission2Back2Image == null) {
                    interfaceChoiceMission2Back2Image = Util.createImages("/interface/ui/mission2/back2", 2);
                }
                if (interfaceChoiceMission2NumMidImage == null) {
                    interfaceChoiceMission2NumMidImage = Util.createImage("/interface/ui/mission2/numMid.png");
                }
                if (interfaceChoiceMission2LockImage == null) {
                    interfaceChoiceMission2LockImage = Util.createImage("/interface/ui/mission2/lock.png");
                }
                if (interfaceChoiceMission2BuyBackImage == null) {
                    interfaceChoiceMission2BuyBackImage = Util.createImages("/interface/ui/mission2/buyBack", 2);
                }
                if (interfaceChoiceMission2RimImage == null) {
                    interfaceChoiceMission2RimImage = Util.createImage("/interface/ui/mission2/rim.png");
                    return;
                }
                return;
            case 7:
                createFightInterfaceMoneyImage();
                if (interfaceHandImage == null) {
                    interfaceHandImage = Util.createImage("/interface/ui/hand.png");
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void createGearBackImage() {
        if (gearBackImages == null) {
            gearBackImages = Util.createImages("/actors/gearBack", 2);
        }
    }

    protected void createLogoImage() {
        if (logoImage == null) {
            logoImage = Util.createImages("/logo", 1);
        }
    }

    /**
     * Each id loads one group. cleanMenuImage releases all three groups plus the choice-mode
     * images.
     */
    protected void createMenuImage(byte id) {
        switch (id) {
            case 0:
                if (menuBackImage == null) {
                    menuBackImage = Util.createImage("/menu/back.png");
                    return;
                }
                return;
            case 1:
                if (menuWordImage == null) {
                    menuWordImage = Util.createImages("/menu/word", 4);
                    return;
                }
                return;
            case 2:
                if (fireImage == null) {
                    fireModules = Util.getPlanarArray(5, 5, "/menu/fire/0.mou");
                    fireFrames = Util.getThreeDimensionalArray(5, 4, "/menu/fire/0.fl", "/menu/fire/0.frm");
                    fireImage = Util.createImages("/menu/fire", 1);
                }
                // This is requested on every call for id 2. createChoiceModeImage does nothing
                // when its images are already loaded.
                createChoiceModeImage();
                return;
            default:
                return;
        }
    }

    protected void createPlayerImage() {
        if (playerWeaponImages == null) {
            playerWeaponImages = Util.createImages("/actors/weapon", 10);
        }
        // The role type comes from a fixed slot of the role table, narrowed to a byte. It is only
        // used when allPlayerImages is null. A changed role type takes effect only after
        // cleanPlayerImage has cleared the player data.
        byte roleType = (byte) logic.role.roleTypeImageInfo[54][0][0];
        // Actions, modules, frames and images are loaded together under one null check, and
        // cleanPlayerImage clears all four.
        if (allPlayerImages == null) {
            playerAction = logic.role.getRoleActions(roleType);
            playerModules = Util.getPlanarArray(logic.role.roleModulesFrames[roleType][0], 5, "/actors/info/" + ((int) roleType) + ".mou");
            playerFrames = Util.getThreeDimensionalArray(logic.role.roleModulesFrames[roleType][1], 4, "/actors/info/" + ((int) roleType) + ".fl", "/actors/info/" + ((int) roleType) + ".frm");
            allPlayerImages = Util.createImages("/actors/allPlayerImages", 9);
        }
        createPlayerMotoImage();
    }

    protected void createPoisoningBuffer() {
        if (poisoningBufferImages == null) {
            poisoningBufferModules = Util.getPlanarArray(4, 5, "/actors/poisoningBuffer/0.mou");
            poisoningBufferFrames = Util.getThreeDimensionalArray(4, 4, "/actors/poisoningBuffer/0.fl", "/actors/poisoningBuffer/0.frm");
            poisoningBufferImages = Util.createImages("/actors/poisoningBuffer", 1);
        }
    }

    protected void createRoleBossTiShi() {
        if (roleBossTiShiImage == null) {
            roleBossTiShiImage = Util.createImage("/actors/boss.png");
        }
    }

    protected void createScriptBlackBackImage() {
        // The size is stored only when the image is loaded. cleanScriptBlackBackImage leaves the
        // stored width and height in place.
        if (interfaceDrawBackImage == null) {
            interfaceDrawBackImage = Util.createImage("/scriptRole/drawBack.png");
            drawBackImageWidth = interfaceDrawBackImage.getWidth();
            drawBackImageHeight = interfaceDrawBackImage.getHeight();
        }
    }

    protected void createSpecialDead() {
        if (specialDeadImages == null) {
            specialDeadModules = Util.getPlanarArray(3, 5, "/actors/specialDead/0.mou");
            specialDeadFrames = Util.getThreeDimensionalArray(4, 4, "/actors/specialDead/0.fl", "/actors/specialDead/0.frm");
            specialDeadImages = Util.createImages("/actors/specialDead", 1);
        }
    }

    protected void createStartGameImage() {
        createInterfaceMM();
        if (cueBottonImage == null) {
            cueBottonImage = Util.createImages("/interface/cueBotton", 2);
        }
        createGameDirectBottonImage();
        createLoadInitImage();
    }

    protected void createSuduxianImage() {
        // Each of the four parts has its own null check, so any part that is missing is loaded on
        // its own.
        if (suduxianModules == null) {
            suduxianModules = Util.getPlanarArray(3, 5, "/fight/suduxian/0/0.mou");
        }
        if (suduxianFrames == null) {
            suduxianFrames = Util.getThreeDimensionalArray(8, 4, "/fight/suduxian/0/0.fl", "/fight/suduxian/0/0.frm");
        }
        if (suduxianImage0 == null) {
            suduxianImage0 = Util.createImages("/fight/suduxian/0", 1);
        }
        if (suduxianImage1 == null) {
            suduxianImage1 = Util.createImages("/fight/suduxian/1", 3);
        }
    }

    protected void damageUpdate(int index) {
        // Calls with a null table, an index out of range or an inactive entry are ignored.
        if (damage != null && index >= 0 && index < damage.length && damage[index][0] != 0) {
            // An entry is live while slot 0 is non-zero, and slot 6 counts its ticks up to 10.
            // From the tick that brings the counter to 5, slot 4 drops by 15 per tick. That gives
            // six drops, 90 in total, before the call after reaching 10 clears slot 0.
            if (damage[index][6] < 10) {
                damage[index][6]++;
                if (damage[index][6] >= 5) {
                    damage[index][4] -= 15;
                }
            } else {
                damage[index][0] = 0;
            }
        }
    }

    /**
     * A press is key code 262176 or any touch. State 0 sets messageSpeed[0] to 2. State 1 makes
     * the end of the shown text the new start and goes back to state 0. State 2 closes the current
     * line.
     */
    protected void dialogKeyAction() {
        if (isDialog && ((Control.IsKeyDown(262176) || Control.IsTouchDown()) && isDialog)) {
            if (dialogState == 0) {
                messageSpeed[0] = 2;
            } else if (dialogState == 1) {
                dialog_index_before = dialog_index_after;
                messageSpeed[0] = 0;
                messageSpeed[1] = 0;
                dialogState = (byte) 0;
            } else if (dialogState == 2) {
                isDialog = false;
                dialog_index_before = 0;
                dialog_index_after = 0;
                messageSpeed[0] = 0;
                messageSpeed[1] = 0;
            }
            // These checks only act when state 2 closed the line, because isDialog was true on
            // entry. Only then is currentAllDialog read, so it must be non-null for that case. A
            // following line is opened if there is one; otherwise the dialog data is dropped.
            if (!isDialog && dialogIndedx < currentAllDialog.length - 1) {
                // dialogIndedx is a byte, so a dialog holds at most 127 lines.
                dialogIndedx = (byte) (dialogIndedx + 1);
                initDialogStr();
            } else if (!isDialog && dialogIndedx == currentAllDialog.length - 1) {
                currentDialogStr = null;
                currentAllDialog = null;
                isDialog = false;
            }
        }
    }
}
