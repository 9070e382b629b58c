package main;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas holding the layout tables, text and animation frame lists for the screens. The
 * constructor also starts the logic object and this canvas's own thread, so a canvas is live as
 * soon as it is built.
 */
public class GameCanvas extends Canvas implements Runnable, GameData {
    /**
     * Parallel to argbAlphaInfo: index i of both arrays makes one colour, so the two must keep the
     * same length (7) and order.
     */
    private int[] argbColorInfo = {16777215, 0, 0, 16711680, 16777215, 14210217, 15010};    //保存argb的rgb部分
    /**
     * Stored as byte, so each alpha part must stay at or below 127.
     */
    private byte[] argbAlphaInfo = {26, 30, 55, 60, 70, 36, 83};    //保存argb的alpha部分
    private final byte maxJianBian = 100;    //最大透明度
    /**
     * Each row ends on the value the next row starts from (0, then 100), so the rows can be played
     * back to back.
     */
    protected byte[][] jianBianBaiAction = {{100, 5, 4, 3, 2, 1, 0}, {0, 1, 2, 3, 4, 5, 100}, {100, 5, 4, 3, 2, 1, 0}, {0, 1, 2, 3, 4, 5, 100}};            //透明部分动画

    private final short loadY = 340;
    private int drawLoadWeaponCX = 400, drawLoadWeaponCY = 140;
    private String[] gameLoadTiShi = {
            "成就奖励丰厚，金币/徽章/经验，啥都有哟！",
            "升级后，可以在武功界面升级各种属性。",
            "买摩托，立即送攻击/生命翻倍！",
            "死亡徽章在死亡竞技场可以获得。",
            "打不过敌人就去升级刀吧！",
            "打过普通冒险模式第六关，开启死亡竞技场模式。",
            "可以使用隐藏主角，但需要你去探索！"};
    private int[][] loadBackInfo = {{5, -10, -30}, {6, 127, 44}, {7, 530, 51}, {5, 610, -10}, {5, 702, -10}, {5, 702, 50}, {7, 69, 136}, {7, 164, 178}, {7, 719, 205}, {6, 592, 241}, {6, 61, 304}, {7, 138, 385}, {5, -10, 422}, {5, 674, 351}};
    private short[][] menuWordModules = {{0, 0, 110, 28}, {111, 0, 109, 28}, {220, 0, 110, 28}, {330, 0, 110, 28}, {441, 0, 110, 28}, {552, 0, 109, 28}, {661, 0, 110, 28}, {771, 0, 146, 28}};

    /**
     * Repeating an index keeps that frame up for more steps: frames 0 and 1 each last three.
     */
    protected byte[][] fireActions = {{0, 0, 0, 1, 1, 1}, {2, 3}, {4}};

    /**
     * 105 = (800 - 590) / 2 and 60 = (480 - 360) / 2 centre the backdrop on an 800x480 screen;
     * change X and Y together with W and H.
     */
    private final int choiceModeBackW = 590, choiceModeBackH = 360;    //模式选择界面背景
    private final int choiceModeBackX = 105, choiceModeBackY = 60;

    protected final int drawChoiceModeTieleW = 550, drawChoiceModeTitleH = 59, drawChoiceModeTitleJGY = 20;            //模式选择标题
    /**
     * 125 = (800 - 550) / 2 centres the title horizontally.
     */
    protected int drawChoiceModeTitleX = 125, drawChoiceModeTitleY = 90;
    /**
     * Bottom-left corner, since 437 + 43 = 480. The next-step area mirrors it at the right edge,
     * 649 + 151 = 800.
     */
    protected final int[] choiceModeCancelArea = {0, 437, 151, 43};                                                    //模式选择界面取消按钮区域
    protected final int[] choiceModeNextArea = {649, 437, 151, 43};                                                        //模式选择界面下一步按钮区域

    protected String[] gameModeDirStr = {
            "刀锋小队的战士们在雷电队长带领下，对抗邪恶强大的克隆人军团，比凶残敌人更难面对的，是自己兄弟的克隆体！一个个意想不到的谜团将在你手中一一揭开！",
            "阿笠博士的死亡竞技场，连他自己也难逃被克隆的命运，杀戮！向前！宰杀戮！再向前！通向最终结局的路，要用克隆人的尸体铺成！",
            "神秘组织的残酷竞技场，失败者只能变成生产克隆士兵的原料，开启这个模式，进入其中，才能了解事情的真相。"};            //每个模式的描述

    private String[] missionName = {                                                                                //简短关卡名字
            "六指琴魔", "银翼杀手", "街头霸王",
            "忍者大师", "雷电真身", "柯南中尉",
            "剑胆琴心", "丛林杀手", "剑与街霸",
            "忍者龙剑", "克隆基地", "手刃真凶"};

    /**
     * Rises to 100, the same value as maxJianBian.
     */
    protected byte[] missionNameJianBian = {10, 30, 50, 70, 100};                //简短关卡透明

    protected String[] commonMissionFightDir = {                            //进入关卡的时候的描述
            "    三年以后，雷电奇迹般返回，发誓重整覆灭的刀锋小队。他的第一个目标是“吉他手”贝斯！",
            "    银翼杀手，刀锋小队的丛林刺杀专家，擅长使用树木做掩护的近距离擒拿术。",
            "    搏击高手“街头霸王”，称霸街区已经两年了，雷电将面对这个曾经的部下。",
            "    是时候去见老朋友忍者大师了，他的忍者道场就在此地。",
            "    三年了，终于再次面对这个神秘实验室，噩梦仿佛就在昨天！受死吧！阿笠博士！",
            "    雷电接受了自己克隆人的身份，现在他只有一个目标，追击真凶！"};

    protected byte[] gameFightKoState = new byte[2];                        //每个楼层关卡的完成状态
    /**
     * Sized from gameFightKoState, which gives one position per state. That field must stay
     * declared above this one, or the initializer no longer compiles.
     */
    protected int[] gameFightKoPosition = new int[gameFightKoState.length];
    protected byte[] fightWinLeavel = new byte[4];                            //这一关的获得的评分等级

    protected int[] successInterfaceKeyArea = {715, 407, 74, 74};
    protected final int fightInterfaceMoneyX = 420;
    protected final int fightInterfaceMoneyY = 5;
    protected final int fightInterfaceMedalX = 580;
    protected final int fightInterfaceMedalY = 5;
    protected final int[] bloodInfo = {291, 15};
    protected final int danderWidth = 259;                    //能量条的宽度
    /**
     * Built from the money icon's position, so the touch area moves with it: {420, 5, 216, 45}.
     */
    protected final int[] fightInterfaceAddMoneyMedalKeyArea = {fightInterfaceMoneyX, fightInterfaceMoneyY, 216, 45};

    private final int enemyBossLifePaintX = 70;
    private final int enemyBossLifePaintY = 60;                        //敌方boss血条坐标
    private final int[] bossColorInfo = {12519697, 2, 13635338, 1, 15013376, 1};
    //血条的颜色信息
    protected final int bossLifeWidth = 269, bossLifeHeight = 4;    //血条的宽高
    private final int bossLifeStartX = 84, bossLifeStartY = 24;    //血条绘画起点

    protected byte playerWeaponImageId = 2;
    protected byte[][][] playerMotoTypeImage = {
            {{0},
                    {0, 1, 2, 3, 4, 5}}};
    protected byte[][] playerMotoTypeInfo = {{8, 5}};

    /**
     * Numbered 0 to 8, matching the nine rows of fightKeyTouchArea.
     */
    protected byte 豪一闪键 = 0, 翔龙闪键 = 1, 爆龙魄键 = 2, 直升机键 = 3, 飞剑键 = 4, 上下车键 = 5, 普通攻击键 = 6, 暂停按键 = 7, 竞技场描述键 = 8;
    private final byte midTouchNum = 6, midTouchW = 53, midTouchH = 53, midTouchJGX = 12;
    private final int midTouchDrawW = 378, midTouchIcoDrawX = 261, midTouchIcoDrawY = 422;
    /**
     * The six middle buttons step 65 = midTouchW 53 + midTouchJGX 12. The last one ends at 261 +
     * 65 * 5 + 53 = 639 = midTouchIcoDrawX + midTouchDrawW. The {670, 0, 130, 59} row ends at the
     * right edge, 800.
     */
    protected final int[][] fightKeyTouchArea = {                        //存放触屏的信息: x, y, w, h, icoindex
            {midTouchIcoDrawX, midTouchIcoDrawY, 53, 53, 2},
            {midTouchIcoDrawX + 65, midTouchIcoDrawY, 53, 53, 2},
            {midTouchIcoDrawX + 65 * 2, midTouchIcoDrawY, 53, 53, 2},
            {midTouchIcoDrawX + 65 * 3, midTouchIcoDrawY, 53, 53, 2},
            {midTouchIcoDrawX + 65 * 4, midTouchIcoDrawY, 53, 53, 2},
            {midTouchIcoDrawX + 65 * 5, midTouchIcoDrawY, 53, 53, 2},
            {683, 363, 110, 110, 2},
            {670, 0, 130, 59, 2},
            {10, 115, 64, 63, 1},};
    private byte[] fightInterfaceMoneyAction = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Runs from 0 up to 2 and back, so looping it has no jump.
     */
    private byte[] fightInterfaceMedalAction = {0, 0, 0, 1, 1, 2, 2, 2, 1, 1};
    protected final int fightMoneyWidth = 34, fightMoneyHeight = 36;
    protected final int fightMedalWidth = 36, fightMedalHeight = 36;
    private byte[][] dialogHeadImageInfo = {
            {54},
            {39},
            {42},
            {30, 29, 32, 31},
            {43, 44, 45},
            {53},
            {50},
            {46}};
    private byte[][] bossLifeImageInfo = {
            {53, 54},
            {42},
            {39},
            {12},
            {43, 44, 46},
            {30, 29, 32},
            {28},
            {25, 26, 27, 31},
            {45},
            {50}
            };

    /**
     * Each row is one effect's frame list. Together the rows use frames 0 to 115 once each, with
     * row 10 holding 0 to 7, so the effect image must supply 116 frames.
     */
    protected byte[][] effectAction = {        //特效图的所有动画
            {8, 9, 10, 11, 12, 13},
            {14, 15, 16, 17, 18, 19, 20},
            {21, 22, 23, 24, 25, 26, 27, 28},
            {29, 30, 31, 32, 33, 34, 35, 36},
            {37, 38, 39, 40, 41, 42, 43, 44},
            {45, 46, 47, 48, 49, 50, 51, 52},
            {53, 54, 55, 56, 57, 58},
            {59, 60, 61, 62},
            {63, 64, 65, 66},
            {67, 68, 69, 70, 71, 72},
            {0, 1, 2, 3, 4, 5, 6, 7},
            {73, 74, 75, 76, 77},
            {78, 79, 80, 81, 82},
            {83, 84, 85, 86},
            {87, 88, 89, 90, 91, 92, 93, 94},
            {95, 96, 97, 98, 99, 100, 101, 102},
            {103, 104, 105, 106, 107, 108},
            {109, 110, 111, 112, 113, 114, 115}
        };

    /**
     * Twelve steps that fade from 100 down to 10 and then hold at 10.
     */
    private byte[] leaveUpImageArgbChange = {100, 100, 80, 60, 40, 20, 10, 10, 10, 10, 10, 10};
    private final byte damageTime = 10;
    private final byte damageMoveStart = 5;

    private final int drawHitX = 730, drawHitY = 110;
    private byte[] suduxianActionLU = {0, 1};
    private byte[] suduxianActionRU = {2, 3};
    private byte[] suduxianActionLD = {4, 5};
    private byte[] suduxianActionRD = {6, 7};
    private final short[][][] suDuXianInfo =
            {
                {{0, -97, 43, 0}, {1, 0, 116, 0}, {0, -10, 180, 0}, {1, 0, 315, 0}, {0, -108, 436, 0}, {1, 433, 59, 2}, {2, 300, 86, 0}, {1, 480, 152, 2}, {2, 469, 345, 2}, {0, 434, 393, 2}},
                {{0, 20, -172, 5}, {1, 46, -240, 5}, {2, 103, -194, 5}, {1, 118, -233, 5}, {2, 392, -194, 5}, {1, 403, -233, 5}, {2, 542, -300, 5}, {1, 608, -105, 5}, {2, 621, -233, 5}, {0, 677, -80, 5}, {1, 696, -222, 5}, {0, 777, -200, 5}, {1, 31, 316, 7}, {0, 59, 224, 7}, {0, 171, 310, 7}, {1, 267, 349, 7}, {1, 431, 352, 7}, {1, 489, 224, 7}, {2, 519, 295, 7}, {2, 597, 407, 7}, {1, 774, 228, 7}, {2, 765, 329, 7}}};
    private final byte[] suDuXianUpStep = {0, -5, -15, -5};
    private int suduXianBW = 200, suduXianBH = 120;

    protected byte[] jiQiAction = {0, 1, 2, 3, 4, 5, 6};

    private byte[] allSpecialDeadRole = {3, 6, 12, 1};
    protected byte[] specialDeadAction = {0, 1, 2, 3};
    protected byte[] poisoningBufferAction = {0, 1, 3, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};

    private byte[][] skillNamePY = {{0, 9, -10, -9}, {0, 13, -7, -13},
            {10, 0, -11, 0},
            {0, 0, 0, 0}
            };
    private short jiQiBackW = 314, jiQiBackH = 501;

    private byte[] directBottonTouchDownAction = {0, 1, 2, 3};
    private final int fightDirectDrawX = 95, fightDirectDrawY = 385, fightDirectR = 42, fightDirectWR = 70, touchFightDirectR = 170;
    private final byte tempMoveDirArg = 25;
    /**
     * Fades from 100 to 20 and back up to 80, so looping to 100 has no jump.
     */
    private byte[] newWordAlpha = {100, 80, 60, 40, 20, 40, 60, 80};

    private final byte[] titleIcons = {6, 3, 7, 1, 5, 4, 2, 0, 8, 9, 6, 6};
    private final byte rectedLW = 5, rectedLH = 5;

    protected final int interfaceTitleW = 268, interfaceTitleH = 49, interfaceTitleRW = 80, interfaceTitleY = 5;
    protected final int interfaceTitleBackW = 112, interfaceTitleBackH = 43, interfaceTitleBackLW = 38;
    /**
     * The start positions copy the widths (268 and 112). These initializers read fields declared
     * above them, so that order must stay.
     */
    protected int interfaceTitleX = interfaceTitleW, interfaceTitleBackY = 5, interfaceTitleBackX = interfaceTitleBackW;
    protected final int interfaceAllTitleW = 650, interfaceAllTitleH = 43, interfaceAllTitleXX = 75, interfaceAllTitleLRW = 38;
    protected int interfaceAllTitleY = 43 + 15, interfaceAllTitleIconX1 = 38, interfaceAllTitleIconW1 = 20;
    protected int interfaceAllTitleX = interfaceAllTitleXX;
    /**
     * Computed once from interfaceAllTitleY's initial value: 58 + 43 + 10 = 111. Changing
     * interfaceAllTitleY later does not move this area.
     */
    protected final int interfaceMessageYS = interfaceAllTitleY + interfaceAllTitleH + 10, interfaceMessageYE = 475;                //楼层，关卡，选择界面里面公共部分区域
    /**
     * 115 + 570 = 685, the same span as interfaceGK2XS..XE and SMSShowXS..XE set in the
     * constructor.
     */
    protected final int interfacePublicPX = 115, interfacePublicPW = 570;

    /**
     * All field initializers above have already run when this body starts, so their computed
     * values can be read here.
     */
    protected GameCanvas(GameMIDlet instance) {
        // 475 - 111 = 364. The WG and CJ description heights below are this minus 18, i.e. 346, so
        // this must be set first.
        interfacePublicPH = interfaceMessageYE - interfaceMessageYS;

        interfaceGKpaintW = 550;
        interfaceGKpaintH = 59;
        interfaceGKpaintJGY = 13;
        // 13 - 4 = 9, the same value the WG and CJ lists get from 5 + 4.
        interfaceGKpaintJGYY = interfaceGKpaintJGY - 4;
        interfaceGKpaintX = 125;
        interfaceGK2BackW = 570;
        interfaceGK2XS = 115;
        interfaceGK2XE = 685;
        interfaceGK2paintJGX = 25;
        GameInterfaceGK2LockAction = new byte[]{100, 100, 100, 100, 100, 80, 60, 50, 20};
        mission2BackImg1W = 49;
        mission2BackImg2W = 50;
        interfaceMission2BackH = 366;
        drawBuyDoorW = 600;
        drawBuyDoorH = 380;
        // Centres the purchase panel on 800x480: X = (800 - 600) / 2 = 100, Y = (480 - 380) / 2 =
        // 50.
        drawBuyDoorX = (800 - drawBuyDoorW) / 2;
        drawBuyDoorY = (480 - drawBuyDoorH) / 2;                            //关卡界面买门的信息
        // 37 is half of 74, so the button is centred on the panel's top-right corner: {663, 13,
        // 74, 74}.
        gameBuyDoorCancelArea = new int[]{drawBuyDoorX + drawBuyDoorW - 37, drawBuyDoorY - 37, 74, 74};//取消按钮区域
        // Must be set before the money area, which reads it. It sits 42 in from the left and 10
        // above the bottom: {142, 322, 180, 98}.
        gameBuyDoorSmsArea = new int[]{drawBuyDoorX + 42, drawBuyDoorY + drawBuyDoorH - 10 - 98, 180, 98};//短信区域
        // Mirrors the SMS area's 42 inset from the right edge: 700 - 42 - 153 = 505, on the same y
        // of 322.
        gameBuyDoorMoneyArea = new int[]{drawBuyDoorX + drawBuyDoorW - (gameBuyDoorSmsArea[0] - drawBuyDoorX) - 153,
                gameBuyDoorSmsArea[1], 153, 83};                                            //金币区域

        fightMissionIntroW = 600;
        fightMissionIntroH = 366;
        // (800 - 600) / 2 = 100 and (480 - 366) / 2 = 57.
        interfaceMission2BackX = (800 - fightMissionIntroW) / 2;
        interfaceMission2BackY = (480 - fightMissionIntroH) / 2;//关卡开始的时候显示对话面板信息
        // Centred horizontally and 20 above the panel bottom: {341, 357, 118, 46}.
        fightMissionIntroOkArea = new int[]{interfaceMission2BackX + (fightMissionIntroW - 118) / 2, interfaceMission2BackY + fightMissionIntroH - 46 - 20, 118, 46};
        interfaceWGpaintW = 340;
        interfaceWGpaintH = 67;
        interfaceWGpaintJGY = 5;
        interfaceWGpaintJGYY = interfaceWGpaintJGY + 4;
        interfaceWGpaintJGX1 = 5;
        interfaceWGpaintJGX2 = 5;
        interfaceWGpaintDirW = 215;
        interfaceWGpaintDirH = interfacePublicPH - 18;
        interfaceWGpaintDirX = 465;
        interfaceWGpaintX = 120;

        interfaceWQLeaveUpKeyArea = new int[]{480, 425, 185, 45};
        interfaceWQTitleW = 34;
        interfaceWQTitleH = 34;
        interfaceCJpaintW = 340;
        interfaceCJpaintH = 67;
        interfaceCJpaintJGY = 5;
        interfaceCJpaintJGYY = interfaceCJpaintJGY + 4;
        interfaceCJpaintJGX1 = 5;
        interfaceCJpaintJGX2 = 5;
        interfaceCJpaintDirW = 215;
        interfaceCJpaintDirH = interfacePublicPH - 18;
        interfaceCJpaintDirX = 465;
        interfaceCJpaintX = 120;
        systemTitleStr = new String[]{"继续游戏", "游戏设置", "游戏帮助", "回主菜单", "游戏关于"};        //界面标题
        titleSystemState = new byte[]{0, 1, 2, 3};

        interfaceXTpaintJGY = 55;
        soundSetJianGeX = 120;
        soundSetJianGeY = 100;
        choiceSoundName = new String[]{"音乐：", "音效："};
        // The numbered items are separated only by '|'. Keep that separator when adding entries.
        helpStr = "1.死亡竞技场有近百种boss等你挑战。|2.闯关越来越难？升级武器试试。|3.金币作用大，提升全靠它。|4.死亡徽章只有竞技场才会掉落。|5.商店有宝，时不时去淘淘。";
        aboutStr = "游戏版本：1.0|内容发行商：|示例游戏工作室 |客服邮箱：support@mail.example |客服电话：000-00000000";
        ztStr = new String[]{"等级", "经验", "生命", "攻击", "防御", "暴击"};
        ztStr1 = "";
        // Frame 0 holds for ten steps, then 1, 2, 2, 1.
        interfaceMMAction = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 2, 1};
        interfaceMMWidth = 290;

        cueKuangBackYH = 60;
        cueKuangMinH = 170;
        cueButtonLRX = 30;
        cueBottonLRY = 10;
        cueStringLRX = 5;
        cueStringUDY = 5;
        cueMoneyLX = 10;
        cueStringLeftTouchArea = new int[]{10, 316, 114, 114};
        cueStringRightTouchArea = new int[]{406, 316, 114, 114};
        messageSpeed = new int[2];                                                    //进入对话动画
        dialogKuangH = 80;                                                                    //普通对话框高度
        teachHandStep = new byte[]{2, 4, 6, 8};                                            //介绍手指图动画

        // Each line is {speaker id, text}. The id is kept as a decimal string so it can share the
        // String[][][] with the text. The ids used (54, 42, 30 ...) also appear in
        // dialogHeadImageInfo.
        startDeadDialog = new String[][][]{    //关卡开始和通关后的对话
            {{String.valueOf(54), "贝斯，刀锋小队的搏击专家，而且喜欢吉他，绰号:吉他手。"},
                {String.valueOf(30), "雷电队长，你忘了刀锋小队已经全军覆没了吗？我只是个克隆人，而且多了个小零件，嘿嘿，你懂的，无法弹琴，只有杀戮才能让我泄欲！"}},
            {{String.valueOf(54), "六个指头的贝斯！"},
                {String.valueOf(30), "我不是贝斯，我是六指琴魔君，哈哈，我喜欢用吉他砸暴敌人头的感觉。咳咳……"},
                {String.valueOf(54), "但愿死亡能带给安宁，六指琴魔。"}},
            {{String.valueOf(54), "银翼杀手，刀锋小队的丛林刺杀专家，擅长使用树木做掩护的近距离擒拿术，欢迎归队。"},
                {String.valueOf(42), "雷电队长，你忘了刀锋小队已经全军覆没了吗？我只是个克隆人，而且缺了个小零件，嘿嘿，你懂的，现在只有杀戮才能让我满足！"},
                {String.valueOf(54), "想不到如此冷静的头脑，竟然变得毫无理智了！"}},
            {{String.valueOf(42), "我的身躯彻底不能用了，把我的尸体带给阿笠博士，希望他能再给我重生的机会，把小零件补齐了。咳咳……"},
                {String.valueOf(54), "重生？不，你被克隆是个错误！"}},
            {{String.valueOf(54), "街头霸王，你还记得我吗？我们一起打过街头霸王挑战赛的，刀锋小队的雷电！"},
                {String.valueOf(31), "雷电？太好了，上次没打完，你就被队员叫走了，我这个称号实在没什么意思，我已经三年没有遇到真正的对手了，手痒，先打一架再说。"}},
            {{String.valueOf(54), "好了，打够了吧！快说说，我很多东西都记不得了。"},
                {String.valueOf(31), "我听说你们三年前，全军覆没了，都死了，忍者大师见过你们的尸体，你去找忍者大师吧，我知道他在下一个街区的日本屋。"},
                {String.valueOf(54), "好的，有机会再找你，下次我一定拿到街头霸王的头衔！"},
                {String.valueOf(31), "现在，街头霸王的头衔不值钱了，我们一起去争另一街区的格斗之王！"}},
            {{String.valueOf(54), "忍者大师，能不能帮我，我想知道刀锋小队到底发生了什么，我现在很多事情都记不清了。"},
                {String.valueOf(39), "又是可恶的克隆人，杀也杀不完，火影、风影、水影，一起上，清除克隆人！"}},
            {{String.valueOf(54), "大师，我只是想了解情况，不想搞成这样，请问刀锋小队到底出了什么事？"},
                {String.valueOf(39), "刀锋小队，尽数在3年前的一次行动中阵亡了，雷电队长的尸体我见到过，残缺不全，你不可能是我认识的雷电队长，你走吧。"},
                {String.valueOf(54), "大师，我怎么才能了解到真相呢？"},
                {String.valueOf(39), "尘归尘，土归土，从哪来，就要回哪去。去阿笠博士的实验室，寻找你需要的答案吧！"},
                {String.valueOf(54), "阿笠博士的实验室？我不记得去过那里。"}},
            {{String.valueOf(54), "你就是阿笠博士？"},
                {String.valueOf(50), "没有一个逃跑的克隆人敢回来实验室，你是第一个，看来我的实验完全成功了，你具有独立完整的人格。你是我伟大的作品——981号。"},
                {String.valueOf(54), "我可不认为这样，我不是克隆人，也不想听你的鬼话，赶紧把我的兄弟放出来，别再用他们的身体制造克隆军队了！"}},
            {{String.valueOf(50), "不见棺材不落泪，你不是克隆人？那你身上可有以前战斗留下的伤疤，你还记得你的双眼都瞎了吗？现在怎么好了？出来吧，雷电的真身！！"}},
            {{String.valueOf(54), "不管你是谁？请你让开，我雷电只杀该死的人。"},
                {String.valueOf(53), "你就当我是该死的克隆战士吧。动手！"}},
            {{String.valueOf(53), "想不到我竟然被自己打败了，难怪有人说“世界上最难打败的人就是自己。”虽然你只是克隆人，但我欣赏你，你就以我的名字——刀锋小队队长雷电的名义继续战斗下去吧！我残破的身躯不要也罢！"},
                {String.valueOf(54), "（摇摇晃晃的，险些倒下）不，这不可能，我不是克隆人，我是雷电，刀锋小队的每一场战斗我都记着，我记得每一次受伤，咦?我的伤疤呢？不～"},
                {String.valueOf(53), "别痛苦了，去做你该做的事情，除了你，其他克隆战士都是嗜杀成性的失败作品，需要一一铲除。"}},
            {{String.valueOf(54), "是你干的？克隆人的事都是你暗中操纵？"},
                {String.valueOf(45), "没错，我是委托人，是我付钱给阿笠博士的，我需要一个克隆人军团，没有思想只有服从，没想到这老家伙一心想着完美复制，而且居然选中复活你，我的队长。"},
                {String.valueOf(54), "为什么？为什么？我们多年的交情你竟然拿我们做实验。"},
                {String.valueOf(45), "你们太不听话了，虽然每次都能完成任务，但要价太高，是我故意给你们假情报的，就是要你们死，你们都死光了，我就拿你们的优秀战斗基因制造克隆军团。"}},
            {{String.valueOf(45), "你赢了，但你只是克隆人，依照法律，克隆人杀人，不论理由是什么，一律会被处死。"},
                {String.valueOf(54), "不会有人知道的。（一声枪响）"}},
            {{String.valueOf(54), "叛军的死期到了，撒旦中尉滚回地狱去！"},
                {String.valueOf(46), "我的兄弟们会请你去地狱！"}},
            {{String.valueOf(46), "啊！这只是个开始！雷电，真正的恐怖还未开始！"},
                {String.valueOf(54), "你是说克隆人军团的传说吗，我会去查的，你安心回地狱等吧！"}}};

        allNpcDialog = new String[][][]{                                                    //小怪的对话
            {
                {String.valueOf(53), "想让我加入，你的实力还不够，先通死亡竞技场再说吧！"}},
            {
                {String.valueOf(53), "小子，实力不俗！我今后任你驱使了，你可以从这里选择自己打，还是我上，不过还是用我吧！哈哈！"}},
            {
                {String.valueOf(53), "不用我了？那我休息了！小子，你的防御力比我强，但攻击弱爆了！"}}};

        teachStr = new String[][]{{"移动主角，消灭所有敌人。", "任务完成，奖励1枚金币。靠近金币即可拾取。", "金币稀有用处大，注意收集别遗漏。"},
            {"雷电有新的武功领悟，一闪1级可以使用了。", "点击使用一闪技能", "新的武功开启"},
            {"天火断空，消灭全部敌人。", "点击使用天火断空"},
            {"太好了，刀锋的基友把我的爱车空投来啦！骑上摩托撞击敌人。"},
            {"可呼叫直升机助战。", "点击使用地狱火"}};

        itemName = new String[]{"大血瓶", "小血瓶", "肘子", "鸡", "美元", "钱夹", "保险箱", "金币", "徽章", "金币"};
        rollCueKuangY1 = 200;
        rollCueKuangHeight = 100;
        rollCueMoveStep = 3;

        // Each row is {name, description}.
        smsTypeDir = new String[][]{                                                            //短信商品的名字和描述
            {"完整版激活", "隐藏角色等你开启/开启直升机购买/开启坐骑购买/死亡竞技场等你挑战！"},
            {"2000金币 ", "获得2000金币。"},
            {"更多金币", "获得4500金币。"},
            {"大量金币", "获得10000金币。"},
            {"死亡徽章", "获得900死亡徽章。"},
            {"更多徽章", "获得2000死亡徽章。"},
            {"大量徽章", "获得4500死亡徽章。"},
            {"帅酷摩托", "永久拥有帅酷摩托，骑上摩托碾压敌人，并且永久获得2倍生命力和2倍攻击力。赠送3000金币。"},
            {"直升机", "永久拥有地狱火直升机，全屏扫射投弹，爆爽出场！赠送500金币，100徽章。"},
            {"豪华锻造", "不再失败！不用攒钱！豪华锻造让你的武器跳过+1，+2，+3，100%成功锻造成下一把崭新造型的强力武器，赠送5000金币。1000徽章。"},
            {"雷电真身", "立即获得隐藏超级角色：雷电真身，超强属性，并附带火焰攻击，可以和主角自由切换使用。赠送5000金币。1000徽章。"},
            {"永久门票", "进入死亡竞技场的永久通票。"},
            {"原地复活", "英雄怎么能在邪恶面前倒下？原地满血复活！所有技能CD恢复。赠送100死亡徽章。"}};

        SMSShowBackW = 570;
        SMSShowXS = 115;
        SMSShowXE = 685;
        SMSShowPaintJGX = 25;
        currentSmsShowPageDrawInfo = new int[4];                                    //绘画当前短信显示的信息

        // Every field is set before either start call. Writes made before Thread.start are visible
        // to the started thread, so run() sees a fully built canvas. Moving these lines earlier
        // would let the thread run against unset fields.
        this.instance = instance;
        this.thread = new Thread(this);
        // The logic object is created and started before this canvas's own thread starts.
        logic = new GameLogic(this);
        this.logic.start();
        this.thread.start();
    }
}
