package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData {

    protected TGraphics tg = new TGraphics();
    private Image currentMissionNameImage;// 关卡名
    private Image fightInterfaceAddImage; // 新加ADD

    // --------------------中部主要显示-------------------//
    private byte currentLoadWeaponName;
    private Image interfaceLoadWeapon; // 头像上面的Loading武器
    private Image[] interfaceLoadImage;
    /**
     * 下标2为黑底显示
     */
    private Image[] menuWordImage;
    private Image[] hitImage;
    private Image[] teachImage;

    // --------------------死亡-------------------//
    private Image[] fightWinWordImage;
    private Image[] fightWinLeavelImage;
    private Image[] fightWinKoImage;

    private Image[] fightInterfaceBackImage; // 游戏里面界面显示

    private Image[] damageImage;

    private Image[] bossLifeHeadImage;

    // --------------------关卡-------------------//
    private Image[] interfaceMissionImage;

    /** * 保存 Image_Mou frame */
    private short[][][] interfaceMMFrame;
    private Image[] interfaceMMImage;
    private short[][] interfaceMMModule;

    // --------------------常用图片-------------------//
    private Image[] dialogHeadImage;

    private Image[] cueBottonImage;// 提示按钮

    private Image[] interfaceBufferIcoImage; // 显示玩家目前已经买的buffer道具

    /**
     * 保存key
     */
    private Image[] fightKeyTouchBackImage;

    /**
     * First index matches the key areas in fightKeyTouchArea, second the images of that key.
     */
    private Image[][] fightKeyTouchImage;

    private Image fightKeyOKImage;

    // -----------------------人物-------------------------//
    /** * 保存人物Image */
    protected Image[] playerMotoImages;

    /** * 保存人物 frame_Mou */
    protected short[][][] playerMotoModules;

    /**
     * 保存人物动作
     */
    protected short[][][][][] playerMotoAction;

    /** * 保存人物Frame动作 */
    protected short[][][][] playerMotoFrames;

    /**
     * 每种造型的模块数 [0] 与帧数 [1]
     */
    protected byte[][] playerMotoTypeInfo;

    // ---------------------技能---------------------//
    /** * 必杀技放人物头像上UI */
    private Image player1SkillJiQiBackImage;
    /**
     * 保存必杀技
     */
    private Image[] jiQiImages;
    private short[][][] jiQiFrames;
    private short[][] jiQiModules;
    protected Image[] skillChangeImage;

    /**
     * 保存人物绝招名字
     */
    private Image[][] player1SkillName;

    private Image[] gameFightTishi2WordImage;
    private Image gameFightTishi2NumImage;
    private Image[] gameFightTishi2BackImage;

    // ---------战斗界面上加的东西 包括 钱与勋章 -------------//
    /** 是否显示两个人的钱与勋章 */
    private boolean isDrawMoneyMedal;

    private Image[] fightInterfaceMoneyImage;
    private short[][][] fightInterfaceMoneyFrame;
    private short[][] fightInterfaceMoneyModule;

    private Image[] fightInterfaceMedalImage;
    private short[][][] fightInterfaceMedalFrame;
    private short[][] fightInterfaceMedalModule;

    private Image smsIsBuyImage;
    private Image[] allSmsIcoImage;

    // ------------------------------------------------//

    private int[] argbColorInfo;

    private byte[] argbAlphaInfo; // 透明度百分比

    private final int[] bossColorInfo; // {颜色, 高度, 颜色, 高度, ...}

    protected GameLogic logic;

    protected final int[][] fightKeyTouchArea; // 战斗中按键范围, [4] 为图片数量

    /**
     * Each image is recycled and its slot set to null, and the array itself ends as null so the
     * matching create method loads it again. Calling this twice does nothing the second time.
     */
    private void cleanDamageImage() {
        if (damageImage != null) {
            for (byte i = 0; i < damageImage.length; i++) {
                if (damageImage[i] != null) {
                    damageImage[i].recycle();
                    damageImage[i] = null;
                }
            }
            damageImage = null;
        }
    }

    private void cleanFightInterfaceImage() {
        if (fightInterfaceBackImage != null) {
            for (byte i = 0; i < fightInterfaceBackImage.length; i++) {
                if (fightInterfaceBackImage[i] != null) {
                    fightInterfaceBackImage[i].recycle();
                    fightInterfaceBackImage[i] = null;
                }
            }
            fightInterfaceBackImage = null;
        }
        if (bossLifeHeadImage != null) {
            for (byte i = 0; i < bossLifeHeadImage.length; i++) {
                if (bossLifeHeadImage[i] != null) {
                    bossLifeHeadImage[i].recycle();
                    bossLifeHeadImage[i] = null;
                }
            }
            bossLifeHeadImage = null;
        }

    }

    private void cleanFightKeyImage() {
        if (fightKeyOKImage != null) {
            fightKeyOKImage.recycle();
            fightKeyOKImage = null;
        }
        if (fightKeyTouchImage != null) {
            for (byte i = 0; i < fightKeyTouchImage.length; i++) {
                if (fightKeyTouchImage[i] != null) {
                    for (byte j = 0; j < fightKeyTouchImage[i].length; j++) {
                        if (fightKeyTouchImage[i][j] != null) {
                            fightKeyTouchImage[i][j].recycle();
                            fightKeyTouchImage[i][j] = null;
                        }
                    }
                    // Inner arrays are emptied before the row is dropped, so every image is
                    // recycled exactly once.
                    fightKeyTouchImage[i] = null;
                }
            }
            fightKeyTouchImage = null;
        }
        if (fightKeyTouchBackImage != null) {
            for (byte i = 0; i < fightKeyTouchBackImage.length; i++) {
                if (fightKeyTouchBackImage[i] != null) {
                    fightKeyTouchBackImage[i].recycle();
                    fightKeyTouchBackImage[i] = null;
                }
            }
            fightKeyTouchBackImage = null;
        }
    }

    private void cleanFightWinResultImage() {
        if (fightWinWordImage != null) {
            for (byte i = 0; i < fightWinWordImage.length; i++) {
                if (fightWinWordImage[i] != null) {
                    fightWinWordImage[i].recycle();
                    fightWinWordImage[i] = null;
                }
            }
            fightWinWordImage = null;
        }
        if (fightWinLeavelImage != null) {
            for (byte i = 0; i < fightWinLeavelImage.length; i++) {
                if (fightWinLeavelImage[i] != null) {
                    fightWinLeavelImage[i].recycle();
                    fightWinLeavelImage[i] = null;
                }
            }
            fightWinLeavelImage = null;
        }
        if (fightWinKoImage != null) {
            for (byte i = 0; i < fightWinKoImage.length; i++) {
                if (fightWinKoImage[i] != null) {
                    fightWinKoImage[i].recycle();
                    fightWinKoImage[i] = null;
                }
            }
            fightWinKoImage = null;
        }
    }

    private void cleanGameFightTishi2Images() {
        if (gameFightTishi2NumImage != null) {
            gameFightTishi2NumImage.recycle();
            gameFightTishi2NumImage = null;
        }
        if (gameFightTishi2BackImage != null) {
            for (byte i = 0; i < gameFightTishi2BackImage.length; i++) {
                if (gameFightTishi2BackImage[i] != null) {
                    gameFightTishi2BackImage[i].recycle();
                    gameFightTishi2BackImage[i] = null;
                }
            }
            gameFightTishi2BackImage = null;
        }
        if (gameFightTishi2WordImage != null) {
            for (byte i = 0; i < gameFightTishi2WordImage.length; i++) {
                if (gameFightTishi2WordImage[i] != null) {
                    gameFightTishi2WordImage[i].recycle();
                    gameFightTishi2WordImage[i] = null;
                }
            }
            gameFightTishi2WordImage = null;
        }
    }

    private void cleanHitImage() {
        if (hitImage != null) {
            for (byte i = 0; i < hitImage.length; i++) {
                if (hitImage[i] != null) {
                    hitImage[i].recycle();
                    hitImage[i] = null;
                }
            }
            hitImage = null;
        }
    }

    private void cleanPlayer1JiQi() {
        // Frame and module data are cleared along with the images, matching createPlayer1JiQi,
        // which reloads them only when jiQiImages is null.
        jiQiModules = null;
        jiQiFrames = null;
        if (player1SkillJiQiBackImage != null) {
            player1SkillJiQiBackImage.recycle();
            player1SkillJiQiBackImage = null;
        }
        if (jiQiImages != null) {
            for (byte i = 0; i < jiQiImages.length; i++) {
                if (jiQiImages[i] != null) {
                    jiQiImages[i].recycle();
                    jiQiImages[i] = null;
                }
            }
            jiQiImages = null;
        }
        if (skillChangeImage != null) {
            for (byte i = 0; i < skillChangeImage.length; i++) {
                if (skillChangeImage[i] != null) {
                    skillChangeImage[i].recycle();
                    skillChangeImage[i] = null;
                }
            }
            skillChangeImage = null;
        }
    }

    private void cleanPlayer1SkillName() {
        if (player1SkillName != null) {
            for (byte i = 0; i < player1SkillName.length; i++) {
                if (player1SkillName[i] != null) {
                    for (byte j = 0; j < player1SkillName[i].length; j++) {
                        if (player1SkillName[i][j] != null) {
                            player1SkillName[i][j].recycle();
                            player1SkillName[i][j] = null;
                        }
                    }
                    player1SkillName[i] = null;
                }
            }
            player1SkillName = null;
        }
    }

    private void cleanPlayerMotoImage() {
        // Animation data is dropped together with the images, since createPlayerMotoImage rebuilds
        // all of it only when playerMotoImages is null.
        playerMotoAction = null;
        playerMotoModules = null;
        playerMotoFrames = null;
        if (playerMotoImages != null) {
            for (byte i = 0; i < playerMotoImages.length; i++) {
                if (playerMotoImages[i] != null) {
                    playerMotoImages[i].recycle();
                    playerMotoImages[i] = null;
                }
            }
            playerMotoImages = null;
        }
    }

    private void clearScreen() {
        // The clip is reset to the whole 800x480 screen first, otherwise the fill would be limited
        // by whatever clip was left from earlier drawing.
        tg.g.setClip(0, 0, 800, 480); // 重新设置画布
        tg.g.setColor(0x000000); // 黑色
        tg.g.fillRect(0, 0, 800, 480); // 充满全屏
        // Clearing also switches off the money and medal display, which has to be turned on again
        // afterwards.
        isDrawMoneyMedal = false;
    }

    private void createAllSmsImage() {
        // Like the other create methods, this loads only what is still null, so repeated calls
        // reuse the loaded images.
        if (allSmsIcoImage == null) {
            allSmsIcoImage = Util.createImages("/smsImg", 13);
        }
        if (smsIsBuyImage == null) {
            smsIsBuyImage = Util.createImage("/smsImg/isBuy.png");
        }
    }

    /**
     * 加载掉血
     */
    private void createDamageImage() {
        if (damageImage == null) {
            damageImage = Util.createImages("/fight/damage/damageNum", 6);
        }
    }

    /**
     * 游戏里面血槽与怒槽
     */
    private void createFightInterfaceImage() {
        if (fightInterfaceBackImage == null) {
            fightInterfaceBackImage = Util.createImages("/fight/fightInterface/back", 3);
        }
        if (bossLifeHeadImage == null) {
            bossLifeHeadImage = Util.createImages("/fight/fightInterface/bossLifeHead", 10);
        }
    }

    private void createFightInterfaceMoneyImage() {

        if (fightInterfaceMoneyImage == null) {
            // Module and frame data are loaded together with the image and under its null check,
            // so they are replaced only when the image is reloaded.
            fightInterfaceMoneyModule = Util.getPlanarArray(5, 5, "/fight/fightInterface/money/0.mou");
            fightInterfaceMoneyFrame = Util.getThreeDimensionalArray(8, 4, "/fight/fightInterface/money/0.fl",
                    "/fight/fightInterface/money/0.frm");
            fightInterfaceMoneyImage = Util.createImages("/fight/fightInterface/money", 1);
        }
        if (fightInterfaceMedalImage == null) {
            fightInterfaceMedalModule = Util.getPlanarArray(3, 5, "/fight/fightInterface/medal/0.mou");
            fightInterfaceMedalFrame = Util.getThreeDimensionalArray(3, 4, "/fight/fightInterface/medal/0.fl",
                    "/fight/fightInterface/medal/0.frm");
            fightInterfaceMedalImage = Util.createImages("/fight/fightInterface/medal", 1);
        }
        if (fightInterfaceAddImage == null) {
            fightInterfaceAddImage = Util.createImage("/fight/fightInterface/add.png");
        }

    }

    private void createFightKeyImage() {
        // fight_Key
        if (fightKeyTouchImage == null) {
            // One row per touch key, in the same order as fightKeyTouchArea; entry [4] of each
            // area gives how many images are loaded from that key's folder.
            fightKeyTouchImage = new Image[fightKeyTouchArea.length][];
            for (byte i = 0; i < fightKeyTouchImage.length; i++) {
                fightKeyTouchImage[i] = Util
                        .createImages("/fight/fightInterface/key/" + i, fightKeyTouchArea[i][4]);
            }
        }
        if (fightKeyTouchBackImage == null) {
            fightKeyTouchBackImage = Util.createImages("/fight/fightInterface/key/back", 3);
        }
        if (fightKeyOKImage == null) {
            fightKeyOKImage = Util.createImage("/fight/fightInterface/key/okBotton.png");
        }
    }

    private void createFightWinResultImage() {
        if (fightWinWordImage == null) {
            fightWinWordImage = Util.createImages("/fight/fightInterface/winResult/word", 4);
        }
        if (fightWinLeavelImage == null) {
            fightWinLeavelImage = Util.createImages("/fight/fightInterface/winResult/leavel", 6);
        }
        if (fightWinKoImage == null) {
            fightWinKoImage = Util.createImages("/fight/fightInterface/winResult/ko", 2);
        }

    }

    private void createGameFightTishi2Images() {
        if (gameFightTishi2BackImage == null) {
            gameFightTishi2BackImage = Util.createImages("/fight/fightInterface/tishi2/back", 2);
        }
        if (gameFightTishi2WordImage == null) {
            gameFightTishi2WordImage = Util.createImages("/fight/fightInterface/tishi2/word", 3);
        }
        if (gameFightTishi2NumImage == null) {
            gameFightTishi2NumImage = Util.createImage("/fight/fightInterface/tishi2/num.png");
        }
    }

    /**
     * 加载打击火花
     */
    private void createHitImage() {
        if (hitImage == null) {
            hitImage = Util.createImages("/fight/hit", 5);
        }
    }

    private void createInterfaceDialigImage() {
        if (dialogHeadImage == null) {
            dialogHeadImage = Util.createImages("/interface/dialogHead", 8);
        }
    }

    private void createInterfaceMM() {
        // The image field is the load flag; module and frame data are loaded alongside it.
        if (interfaceMMImage == null) {
            interfaceMMModule = Util.getPlanarArray(6, 5, "/interface/mm/0.mou"); // 数据、位移
            interfaceMMFrame = Util.getThreeDimensionalArray(3, 4, "/interface/mm/0.fl",
                    "/interface/mm/0.frm"); // 数据 、位移
            interfaceMMImage = Util.createImages("/interface/mm", 1); // 图片
        }
    }

    /**
     * 加载开始游戏Loading图层
     */
    private void createLoadInitImage() {
        if (interfaceLoadImage == null) {
            interfaceLoadImage = Util.createImages("/interface/loadImage", 9);
        }
    }

    /**
     * 加载英雄头像上的武器
     */
    private void createLoadWeaponImage() {
        if (interfaceLoadWeapon == null) {
            // Loaded only once; a new currentLoadWeaponName takes effect only after
            // interfaceLoadWeapon has been set back to null.
            interfaceLoadWeapon = Util
                    .createImage("/actors/weapon/" + (int) logic.getWeaponImageID(currentLoadWeaponName)
                            + ".png");
        }
    }

    /**
     * 加载必杀技
     */
    private void createPlayer1JiQi() {
        if (player1SkillJiQiBackImage == null) {
            player1SkillJiQiBackImage = Util.createImage("/fight/jiQi/back.png");
        }

        if (jiQiImages == null) {
            // Module, frame and image data share one null check on jiQiImages and are reloaded
            // together.
            jiQiModules = Util.getPlanarArray(7, 5, "/fight/jiQi/0.mou"); // 数据、位移
            jiQiFrames = Util.getThreeDimensionalArray(7, 4, "/fight/jiQi/0.fl",
                    "/fight/jiQi/0.frm"); // 数据 、位移
            jiQiImages = Util.createImages("/fight/jiQi", 7); // 图片
        }
        if (skillChangeImage == null) {
            skillChangeImage = Util.createImages("/actors/toSkill", 2);
        }

    }

    /**
     * 加载人物绝招名词
     */
    private void createPlayer1SkillName() {
        if (player1SkillName == null) {
            player1SkillName = new Image[4][];
            int index = 2;
            for (byte i = 0; i < player1SkillName.length; i++) {
                // 最后一组只有一张图片
                if (i == player1SkillName.length - 1) {
                    index = 1;
                }
                player1SkillName[i] = Util.createImages("/skillName/player1/" + i, index);
            }
        }
    }

    /**
     * 加载英雄 与 敌人Image
     */
    private void createPlayerMotoImage() {
        // Everything here is keyed on playerMotoImages alone, so actions, modules and frames are
        // rebuilt only after cleanPlayerMotoImage has cleared the images as well.
        if (playerMotoImages == null) {
            // playerMotoTypeInfo must be filled before this call; each row gives the module count
            // [0] and frame count [1] for one type, and all three arrays get one entry per row.
            // Byte counters limit this to 127 types.
            playerMotoAction = new short[playerMotoTypeInfo.length][][][][]; // 英雄动作
            playerMotoModules = new short[playerMotoAction.length][][]; // 英雄Mou
            playerMotoFrames = new short[playerMotoAction.length][][][]; // 英雄Fl
            for (byte i = 0; i < playerMotoAction.length; i++) {
                playerMotoAction[i] = logic.role.getPlayerMotoActions(i);
            }
            for (byte i = 0; i < playerMotoModules.length; i++) {
                playerMotoModules[i] = Util.getPlanarArray(playerMotoTypeInfo[i][0], 5,
                        "/actors/motoInfo/" + i + ".mou"); // 数据 、位移
            }
            for (byte i = 0; i < playerMotoFrames.length; i++) {
                playerMotoFrames[i] = Util.getThreeDimensionalArray(playerMotoTypeInfo[i][1], 4,
                        "/actors/motoInfo/" + i + ".fl", "/actors/motoInfo/" + i + ".frm");// 帧、位移
            }
            // Eight images are loaded regardless of how many types playerMotoTypeInfo lists.
            playerMotoImages = Util.createImages("/actors/motoImage", 8); // 图片
        }
    }

    /**
     * 加载新手教学图片
     */
    private void createTeachImage() {
        if (teachImage == null) {
            teachImage = Util.createImages("/teach", 6);
        }
    }

    private void drawAllSkillName() {
        if (logic.role == null || logic.role.player == null) {
            return;
        }
        // Skill names are drawn only for an active player whose order is 2 and attackType is 1,
        // and below only for bodyName 0.
        if (!logic.role.player.isUsed || logic.role.player.order != 2
                || logic.role.player.attackType != 1) {
            return;
        }

        switch (logic.role.player.bodyName) {
            case 0:
                switch (logic.role.player.attackName) {
                    case 0:
                        if (logic.role.player.orderState == 0) {
                            drawSkillName(logic.role.player.currentSkillName, 400, 130, 0);
                        } else if (logic.role.player.orderState == 2) {
                            drawSkillName(logic.role.player.currentSkillName, 400, 130, Math
                                    .abs(logic.role.player.currentFrame));
                        }
                        break;
                    case 1:
                        if (logic.role.player.orderState == 0 || logic.role.player.orderState == 2
                                || logic.role.player.orderState == 7) {
                            drawSkillName((byte) 2, 400, 130, 0);
                        } else if (logic.role.player.orderState == 8
                                && logic.role.player.currentFrame >= 3) {
                            drawSkillName((byte) 2, 400, 130,
                                    Math.abs(logic.role.player.currentFrame - 3));
                        }
                        break;
                    case 2:
                        if (logic.role.player.orderState == 0) {
                            drawSkillName((byte) 3, 400, 130, 0);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void drawArcRoundRect(final int x, final int y, final int width, final int height,
            final int color) {
        tg.g.setColor(color);
        // Left half-disc, from 90 to 270 degrees.
        tg.g.fillArc(x, y, height, height, 90, 180);
        // The middle rectangle starts half a height in and is width - height + 1 wide, so the two
        // half-discs cover the ends. For x 0, width 100, height 20: left arc spans 0..20,
        // rectangle 10..91, right arc 80..100. Expects width >= height.
        tg.g.fillRect(height / 2 + x, y, width - height + 1, height);
        // Right half-disc, swept from 90 degrees the other way.
        tg.g.fillArc(x + width - height, y, height, height, 90, -180);
    }

    private void drawArgb(final byte color, final int x, final int y, final int width,
            final int height) {
        tg.g.setColor(argbColorInfo[color]);
        // argbAlphaInfo holds a percentage, scaled here to 0..255, e.g. 50 gives 127. The color
        // index selects the same entry in both arrays.
        tg.g.setAlpha(argbAlphaInfo[color] * 255 / 100);
        tg.g.fillRect(x, y, width, height);
        // Restores full opacity so later drawing is not tinted.
        tg.g.setAlpha(255);
    }

    private void drawBlackScreenImage(final int y) {
        for (short i = 0; i < 10; i++) {
            // Ten tiles at an 88 pixel step cover 880 pixels, wider than the 800 pixel screen;
            // index 2 is the black background image.
            tg.g.drawImage(menuWordImage[2], i * 88, y, 20);
        }
    }

    private void drawBossLife() {
        if (logic.role.enemyContainer != null && logic.role.currentShowBossLife >= 0
                && logic.role.currentShowBossLife < logic.role.enemyContainer.length
                && logic.role.enemyContainer[logic.role.currentShowBossLife] != null
                && logic.role.enemyContainer[logic.role.currentShowBossLife].isUsed) {
            tg.g.drawImage(fightInterfaceBackImage[2], 70, 60, 20);
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > 269) {
                // Caps the trailing value at the full bar width, so no further step happens on the
                // call that caps it.
                logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 269;
            } else {
                // The bar is 269 pixels wide, and bloodLife trails the real health: it steps down
                // 2 pixels per call until it reaches nonceLife * 269 / life, then snaps to it.
                // With life 1000 and nonceLife 500 the target is 134, so a trail at 200 takes 33
                // calls to catch up.
                if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                        * 269 / logic.role.enemyContainer[logic.role.currentShowBossLife].life) {
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife -= 2;
                } else {
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                            * 269 / logic.role.enemyContainer[logic.role.currentShowBossLife].life;
                }
            }
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife < 0) {
                logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 0;
            }
            // The dark trail is drawn first and the live bands over it, so only the part past the
            // current health stays visible as recently lost health.
            tg.g.setColor(0x41000E);
            tg.g.fillRect(154, 84,
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife, 4);
            // Guards the band width below, which divides by life; at zero health no bands are
            // drawn and only the trail shows.
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife > 0
                    && logic.role.enemyContainer[logic.role.currentShowBossLife].life > 0) {
                int motoy = 84;
                // bossColorInfo is read in pairs (color, height) and the bands are stacked
                // downward from y 84, each as wide as the current health.
                for (byte i = 0; i < bossColorInfo.length; i += 2) {
                    tg.g.setColor(bossColorInfo[i]);
                    tg.g
                            .fillRect(
                                    154,
                                    motoy,
                                    logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                                            * 269
                                            / logic.role.enemyContainer[logic.role.currentShowBossLife].life,
                                    bossColorInfo[i + 1]);
                    motoy += bossColorInfo[i + 1];
                }
            }
            byte creatId = getBossLifeHeadId(logic.role.enemyContainer[logic.role.currentShowBossLife].name);
            // A negative id means this enemy has no head image, so none is drawn.
            if (creatId >= 0) {
                tg.g.drawImage(bossLifeHeadImage[creatId], 151, 96, 40);
            }
        }
    }

    private void drawBufferIco(final byte x, final byte y, final int x1, final int y1,
            final int f) {
        // Icons are indexed as a grid of 10 per row, so x 3, y 1 selects icon 13. The frame image
        // from interfaceMissionImage is drawn over it at the same spot.
        tg.g.drawImage(interfaceBufferIcoImage[y * 10 + x], x1, y1, f);
        tg.g.drawImage(interfaceMissionImage[4], x1, y1, f);
    }

    /**
     * 详细属性人物 Info 里 左数值 右差异
     */
    private void drawChangeNums(final int value, final int oldValue, final int valueX,
            final int diffX, final int y, final boolean isPercent) {
        // 左数字
        if (isPercent) {
            drawString(value + "%", valueX, y, 20, 0x000000, 0xFFFFFF);
        } else {
            drawString("" + value, valueX, y, 20, 0x000000, 0xFFFFFF);
        }

        // 右数字 value > oldValue 绿 value < oldValue 红 value = oldValue 白
        if (value > oldValue) {
            if (isPercent) {
                drawString("+" + Math.abs(value - oldValue) + "%", diffX, y, 20, 0x000000, 0x00FF00);
            } else {
                drawString("+" + Math.abs(value - oldValue), diffX, y, 20, 0x000000, 0x00FF00);
            }
        } else if (value < oldValue) {
            if (isPercent) {
                drawString("-" + Math.abs(value - oldValue) + "%", diffX, y, 20, 0x000000, 0xFF0000);
            } else {
                drawString("-" + Math.abs(value - oldValue), diffX, y, 20, 0x000000, 0xFF0000);
            }
        } else {
            if (isPercent) {
                drawString("+" + Math.abs(value - oldValue) + "%", diffX, y, 20, 0x000000, 0xFFFFFF);
            } else {
                drawString("+" + Math.abs(value - oldValue), diffX, y, 20, 0x000000, 0xFFFFFF);
            }
        }
    }

    private void drawCueBotton(final byte xy, final int x, final int y, final int f) {

        tg.g.drawImage(cueBottonImage[xy], x, y, f);

    }

    private void drawCurrentMissionName(final byte alpha) {
        // alpha is a percentage 0..100; 100 gives 255, 40 gives 102.
        tg.g.setAlpha(alpha * 255 / 100);
        tg.g.drawImage(currentMissionNameImage, 400, 240, 3);
        tg.g.setAlpha(255);
    }

    private void drawDamageOneNum(final int num, final byte type, final int damageX,
            final int damageY, final int width, final int height) {
        // Each damage image is a strip of equal cells, and num picks the cell at num * width; with
        // width 20, num 7 reads from x 140. type selects one of the six strips loaded by
        // createDamageImage.
        tg.g.drawRegion(damageImage[type], num * width, 0, width, height, 0, damageX, damageY, 20);
    }

}
