/*
 * Draws every screen of the game on a fixed 800x480 layout and runs the frame loop on its own
 * thread. Each frame, run lets GameLogic read input and update. Then repaint and serviceRepaints
 * call paint, which clears the screen, dispatches on logic.gameState to a draw method per screen,
 * and paints dialog, fade, tutorial, pause and touch marks on top. Images and animation tables are
 * loaded by create methods guarded by null checks and released by matching clean methods. Effects,
 * damage numbers and cue lines live in fixed slot pools that make methods fill, update methods
 * step and draw methods render.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import tool.AllControl;
import tool.Camera;
import tool.Control;
import tool.Control2;
import tool.TGraphics;
import tool.Util;

// Main game canvas: holds image resources, animation data, layout values and state for menus, dialogs and fights.
/**
 * Canvas holding the layout tables, text and animation frame lists for the screens. The
 * constructor also starts the logic object and this canvas's own thread, so a canvas is live as
 * soon as it is built.
 *
 * Canvas that draws the interface screens using fixed coordinates for an 800x480 screen. All
 * screen state is read from logic.
 */
public class GameCanvas extends Canvas implements Runnable, GameData {
    /**
     * This and the other final fields declared without a value are blank finals. Every constructor
     * must assign each one exactly once before returning, none can be read before that assignment,
     * and none can change afterwards.
     * As a byte, the step size must stay within 127.
     */
    private final byte rollCueMoveStep;
    private final int rollCueKuangY1;
    private final int rollCueKuangHeight;
    /**
     * Reveal state of the dialog page. [0] is the line being uncovered (0 or 1), or 2 when the
     * whole page shows. [1] is the uncovered width of that line in pixels. drawDialogStr widens it
     * by fontWidth each paint, and dialogKeyAction sets [0] to 2 to show the rest at once.
     */
    protected int messageSpeed[];
    private String tempSoundSetStr;
    private String tempJiangLiStr;
    private String tempLimitMissionTStr;
    private int tempLimitMissionTStrColor;
    private int tempLimitMissionTime;
    private int tempTouchMoveX, tempTouchMoveY;
    private double tempRad;
    private byte tempHeadType;
    private boolean tempHeadLeft, isControlTouchMove, isDrawArgbBack;
    private String ztStr1;
    /**
     * Character offset in currentDialogStr where the page on screen starts. dialogKeyAction copies
     * dialog_index_after into it to turn the page, and initDialog resets it to 0.
     */
    protected int dialog_index_before;
    /**
     * Offset returned by drawDialogStr: the first character that did not fit on the two-line page,
     * or 0 when the text ended on it.
     */
    protected int dialog_index_after;
    protected Image menuWordCommunityImage, menuWordRecommendImage, menuWordMoreGameImage;
    public String smsDir;
    protected String smsShowDir;
    protected int smsShowPaintX, smsShowDirLoop;
    protected int smsShowPaintY;
    /**
     * Layout of the shop page logic.currentSmsPage as last painted: x and y of the first icon cell
     * and the horizontal and vertical gaps, or a fixed rectangle for the single-image page.
     * drawSmsShowPage rewrites it on every paint.
     */
    protected int[] currentSmsShowPageDrawInfo;
    protected int fightTeachMarkX, fightTeachMarkY;
    protected boolean isDrawFightTeachMark;
    /**
     * Backdrop of the KO screen: 1 fills the screen white, 2 lays the translucent veil of argb
     * entry 5, and any other value draws neither.
     */
    protected byte gameFightKoBackType;
    private boolean isQuit;
    protected boolean gamePause;
    /**
     * Index into directButtonTouchDownAction of the press mark to draw next;
     * drawGameDirectButtonDown advances it once per paint.
     */
    private byte currentTouchDownActionLoop;
    private boolean isPlayerTouchDownAction;
    protected String currentDialogStr;
    /**
     * Dialog lines as {speaker id written as a decimal string, text}. The id is parsed back with
     * Byte.parseByte, and a negative id shows no name and no head.
     */
    protected String[][] currentAllDialog;
    protected short currentDialogEnemyIndex;
    protected byte dialogIndex;
    /**
     * Set by drawDialogStr after each page. 0 means the page is still being uncovered, 1 that a
     * full page is uncovered and more text follows, and 2 that the text ended on this page and is
     * fully shown. dialogKeyAction acts on these three values.
     */
    protected byte dialogState;
    /**
     * Chooses what modeDialogKeyAction does with a press. 1 hands it to the script, while 0, 2, 3
     * and 4 page the dialog; 4 also changes the player's body once the dialog closes.
     */
    protected byte dialogMode;
    protected boolean currentIsFirstWin;//当前的关卡是否是首次胜利
    protected int currentJiangLiNum;//当前的奖励数目
    /**
     * Combo display phase stepped by hittingUpdate: 0 right after a hit, then 1, then 2, where
     * hitPauseLoop counts to 50 before the combo resets. drawHitting uses digit strip 0 only in
     * phase 1.
     */
    protected byte hitState;
    protected int hitPauseLoop;
    private int touchDownActionX, touchDownActionY;

    /**
     * Font.getFont returns the closest font the device offers, so the face and the three sizes are
     * only requests. Take widths and heights from the returned Font rather than assuming them.
     * These initializers run before any constructor body, so the fonts already exist there.
     * font is the default. Every method that switches to font2 or font3 switches back before
     * returning.
     */
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font font2 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font font3 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /**
     * Width of the full-width character 我 and the line height of the font last set through
     * setFont. Layout code multiplies them into column and row sizes, so they must describe the
     * font in use.
     */
    protected int fontWidth;
    protected int fontHeight;
    /**
     * Frame budget in milliseconds: 70, or 0 during loading state 6 so that state runs without
     * sleeping.
     */
    int gameFrameTime;
    /**
     * Graphics handed to the latest paint call. drawDialogStr draws through this field directly;
     * the other draw methods go through tg.g.
     */
    protected Graphics g;
    protected TGraphics tg = new TGraphics();
    /**
     * Holds the frame's start time, then its elapsed time, which run compares with gameFrameTime.
     */
    long runTime;
    /**
     * Built in the constructor with this canvas. run calls its input, update and sound steps every
     * frame, and the draw methods read its state.
     */
    protected GameLogic logic;
    /**
     * True while a screen overlay from jianBianBaiAction runs. setJianBian starts it and
     * jianBianScreenUpdate clears it after the row's last value.
     */
    protected boolean isJianBian;
    /**
     * Converts world coordinates to screen coordinates through getX and getY for actors, effects,
     * damage numbers and tutorial marks.
     */
    protected Camera c = new Camera();
    /**
     * Row of jianBianBaiAction being played; rows 0 and 1 stack white layers, rows 2 and 3 black.
     */
    protected byte jianBianActionId;
    protected byte jianBianFrame;
    /**
     * Value of the current step: how many translucent layers drawJianBaiScreen stacks, or a solid
     * fill at 100 and above.
     */
    protected byte jianBianFrameIndex;
    /**
     * Set only by setStartDeadDialog for mode 3 with dialog index 9; every other call of that
     * method clears it.
     */
    protected boolean isBoShiDeadDialog;
    /**
     * Ending texts; drawGameWinInfo picks one with logic.winGameType minus 1.
     */
    private String[] winStr = {"从此之后，刀锋小队又在江湖的传言中诞生了，没人知道雷电带着他的队员藏身何处，大家知道的是，克隆怪物越来越少，这个城市越来越安全了……", "雷电带着重生的刀锋小队，经过艰苦努力，终于扫荡了所有变异的克隆怪物，回复了城市的安宁，其实很多人都知道雷电也是克隆战士，但大家都在自发保护这个秘密，保护这位真正的超级英雄。"};
    /**
     * Chosen at random by setLoadTiShi: which hint drawLoadTiShi shows and which weapon
     * drawLoadWeapon frames on the loading screen.
     */
    private byte currentLoadTiShiIndex, currentLoadWeaponId;
    protected Image skillChangeImage[];
    private Image fightInterfaceAddImage; // 新加ADD
    private Image levelUpImage;
    private Image fightKeyOKImage;
    private Image fightInterfaceMoneyImage[];
    private Image fightInterfaceMedalImage[];
    /**
     * Only element 0 is drawn, centred, by both logo states. cleanLogoImage drops the references
     * without calling recycle.
     */
    private Image logoImage[];
    /**
     * 下标2为黑底显示
     */
    private Image menuWordImage[];
    private Image interfaceWeaponMedalImage;
    private Image interfaceWeaponMoneyImage;
    private Image interfaceWeaponKeyImage;
    private Image interfaceWeaponTitleBackImage[];
    private Image interfaceWeaponRimImage;
    /**
     * Three images: 0 is the HUD base, 1 an overlay drawn only for player type 0 outside a body
     * change, and 2 the boss life frame.
     */
    private Image[] fightInterfaceBackImage; // 游戏里面界面显示
    private Image suduxianImage0[];
    private Image suduxianImage1[];
    private Image interfaceDrawBackImage;
    protected Image roleBossTiShiImage;
    /**
     * 保存必杀技
     */
    private Image jiQiImages[];
    private Image fireImage[];
    private Image poisoningBufferImages[];
    private Image specialDeadImages[];
    /**
     * Seven images: 0 and 1 are the selected and plain row backs, 2 the upgrade marker, 3 and 4
     * the filled and empty level pips, and 6 the lock, also used on locked fight keys.
     */
    private Image interfaceBufferImage[];
    /**
     * Twenty icons in two rows of ten. The skill page uses row 0 for an entry that is maxed or can
     * level, and row 1 otherwise.
     */
    private Image[] interfaceBufferIcoImage; // 显示玩家目前已经买的buffer道具
    private Image menuBackImage;
    private Image dialogHeadImage[];
    // --------------------死亡-------------------//
    private Image fightWinKoImage[];
    private Image fightWinLevelImage[];
    private Image fightWinWordImage[];
    private Image gameFightTishi2BackImage[];
    private Image gameFightTishi2NumImage;
    private Image gameFightTishi2WordImage[];
    /**
     * Ten boss heads; getBossLifeHeadId maps a role id to one of them through bossLifeImageInfo.
     */
    private Image bossLifeHeadImage[];
    /**
     * Six images: 0 to 3 are digit strips of ten equal cells, and 4 and 5 are the marks
     * drawDamageNums puts left of a number.
     */
    private Image damageImage[];
    private Image[] cueButtonImage;// 提示按钮
    /**
     * Five images: 0 and 1 are digit strips, 2 and 3 the badges drawn at drawHitX, drawHitY beside
     * them, and 4 the back anchored to the right screen edge.
     */
    private Image hitImage[];
    protected Image gearBackImages[];
    protected Image playerWeaponImages[];
    private Image interfaceFruitionIcoImage[];
    private Image teachImage[];
    private Image smsIsBuyImage;
    /**
     * Thirteen shop icons indexed by item id, the same ids as the rows of smsTypeDir.
     */
    private Image allSmsIcoImage[];
    private Image interfaceMMImage[];
    // --------------------中部主要显示-------------------//
    private Image interfaceLoadWeapon; // 头像上面的Loading武器
    /**
     * Nine images. 0 is the bar frame, 1 the empty bar, 2 the fill clipped to progress, 3 the mark
     * over the bar's middle, and 4 the picture above the bar. 5 to 7 are the backdrop pieces
     * listed in loadBackInfo, and 8 the corner piece drawLoadWeapon turns four ways.
     */
    private Image interfaceLoadImage[];
    /**
     * Six images: 0 to 3 are the press marks played at a touch, 4 the stick base, and 5 the knob.
     */
    private Image gameDirectButtonImage[];
    /**
     * Four images: 0 is the page title plate, 1 a 43-pixel-high bar with 38-pixel end caps, 2 the
     * cancel icon, and 3 the tab bar's end piece.
     */
    private Image interfaceTitleBackImage[];
    /**
     * Two strips of 43-pixel cells, 0 for tabs and 1 for the current tab; titleIcons maps a tab id
     * to its cell.
     */
    private Image interfaceTitleIconImage[];
    /**
     * Image 0 is a strip of title words 79 pixels apart, cut by id; image 1 is the wider word for
     * id 10.
     */
    private Image interfaceTitleWordImage[];
    private Image interfaceChoiceBackImage[];
    private Image interfaceChoiceMission2BackImage[];
    private Image interfaceChoiceMission2BuyBackImage[];
    private Image interfaceChoiceMission2LockImage;
    private Image interfaceChoiceMission2Back2Image[];
    private Image interfaceChoiceMission2RimImage;
    private Image interfaceChoiceMission2NumMidImage;
    // --------------------关卡-------------------//
    private Image interfaceMissionImage[];
    private Image currentMissionNameImage;// 关卡名
    private Image interfaceDirBackImage[];
    private Image interfaceInfoImage[];
    private Image interfaceNewWordImage;
    private Image interfaceHandImage;
    // -----------------------人物-------------------------//
    /** * 保存人物Image */
    protected Image playerMotoImages[];
    /**
     * Five digit strips, each ten equal cells for 0 to 9, chosen by the numsImageId argument of
     * drawInterfaceNums.
     */
    private Image interfaceNumsImage[];
    // ---------------------技能---------------------//
    /**
     * 保存人物绝招名字
     */
    private Image[][] player1SkillName;
    /** * 必杀技放人物头像上UI */
    private Image player1SkillJiQiBackImage;
    // --------------------常用图片-------------------//
    /**
     * 保存key
     */
    private Image[] fightKeyTouchBackImage;// 0=暂停按钮框 1=横框 2=竖框
    /**
     * One image list per row of fightKeyTouchArea, loaded from its own folder with the count in
     * column 4. Face 0 is normal; face 1 is the alternate used while pressed, riding or cooling.
     */
    private Image fightKeyTouchImage[][];
    //动画
    protected Image effectImages[];
    /**
     * Hits in the current combo: addHitting raises it, initHitting clears it, and drawHitting
     * shows it only from 2 up.
     */
    protected int hitNum;
    /**
     * Player animation tables, loaded in createPlayerImage for the role type stored for role 54.
     */
    protected short[][][] playerFrames;
    protected short[][] playerModules;
    /**
     * 保存人物Frame动作
     * The moto frame arrays have one more leading dimension than playerFrames, and
     * playerMotoAction has one more than playerAction. Indexing moto data needs that extra
     * selector first.
     */
    protected short[][][][] playerMotoFrames;
    /** * 保存人物 frame_Mou */
    protected short[][][] playerMotoModules;
    /**
     * Animation tables of the menu fire; drawMenuFire skips any frame index beyond fireFrames.
     */
    private short[][][] fireFrames;
    private short[][] fireModules;
    private short[][][] jiQiFrames;
    private short[][] jiQiModules;
    private short[][][] specialDeadFrames;
    private short[][] specialDeadModules;
    private short[][][] poisoningBufferFrames;
    private short[][] poisoningBufferModules;
    protected short[][] effectModules;
    protected short[][][] effectFrames;
    /** * 保存 Image_Mou frame */
    private short[][][] interfaceMMFrame;
    private short[][] interfaceMMModule;
    private short[][][] fightInterfaceMoneyFrame;
    private short[][] fightInterfaceMoneyModule;
    private short[][][] fightInterfaceMedalFrame;
    private short[][] fightInterfaceMedalModule;
    private short[][][] suduxianFrames;
    private short[][] suduxianModules;
    /**
     * Player actions from logic.role.getRoleActions, loaded under the same null check as
     * playerModules and playerFrames.
     */
    protected short[][][][] playerAction;
    /**
     * 保存人物动作
     * This 5-level array pairs with playerAction's 4 levels in the same way as the moto frames
     * pair with the player frames.
     */
    protected short[][][][][] playerMotoAction;
    protected Image allPlayerImages[];
    //效果
    protected int[][] effect;
    /**
     * Damage number pool of 50 slots of 7 ints once initDamageInfo runs. makeDamage fills it,
     * damageUpdate steps it and drawDamage draws it.
     */
    private int[][] damage;

    /**
     * Set by rollCueStrUpdate: true once no cue line is waiting or scrolling, which is also when
     * every slot is freed.
     */
    private boolean canBuildFallItemTiShi;
    // ---------战斗界面上加的东西 包括 钱与勋章 -------------//
    /** 是否显示两个人的钱与勋章 */
    private boolean isDrawMoneyMedal;
    // ------------------------------------------------//
    private int drawBackImageWidth, drawBackImageHeight;
    /**
     * The MIDlet; run calls its destroyApp once the frame loop ends.
     */
    protected GameMIDlet instance;
    private Thread thread;

    /**
     * Top-left of the 400 x 260 achievement panel, recomputed to (200, 110) on each paint of
     * drawGameFruition.
     */
    private int drawFruitionX, drawFruitionY;
    /**
     * Five images: 0 is the backdrop, 1 and 2 the open and locked title, 3 cancel and 4 next. The
     * arena cards reuse 1 and 2 as their unlocked and locked headers.
     */
    private Image[] choiceModeImage;
    /**
     * Text of each cue line, parallel to rollCueInfo by slot.
     */
    protected String[] rollCueStr;
    protected byte[][] rollCueInfo; // [i][0]：分类，[i][1]：滚动计数

    /**
     * Top of the hub's content panel; every hub page and the embedded shop lay out from it.
     */
    protected int interfacePublicMessageY;

    /**
     * Height of that panel, set in the constructor to 475 - 111 = 364.
     */
    protected final int interfacePublicPH;
    protected final int interfaceGKpaintW;
    protected final int interfaceGKpaintH;
    protected final int interfaceGKpaintJGY;
    protected final int interfaceGKpaintJGYY;
    /**
     * Left edge and vertical scroll offset of the mission list; row i sits at interfaceGKpaintY +
     * panel top + 9 + 72 i.
     */
    protected int interfaceGKpaintX;
    protected int interfaceGKpaintY;
    /**
     * Arena card width (570) and the span it fills, 115 to 685.
     */
    protected final int interfaceGK2BackW;
    protected final int interfaceGK2XS;
    protected final int interfaceGK2XE;
    protected final int interfaceGK2paintJGX;
    /**
     * Alpha percent per unlock frame of an arena card lock, indexed by
     * logic.currentChoiceMissionLoop. The lock stays opaque for five frames, then fades through
     * 80, 60, 50 and 20.
     */
    protected byte[] GameInterfaceGK2LockAction;
    /**
     * End cap width (49) and middle tile width (50) of the card back drawn by
     * drawInterfaceMission2Back.
     */
    private final int mission2BackImg1W;
    private final int mission2BackImg2W;
    /**
     * Horizontal scroll of the arena cards. Card i sits at this + 115 + 595 i, so the -595 * index
     * set by setGK2IndexToOrder brings that card to x 115.
     */
    protected int interfaceGK2paintX;
    /**
     * Height of every card back, 366 pixels.
     */
    protected final int interfaceMission2BackH;
    /**
     * Door purchase panel, 600 x 380, centred by the constructor at (100, 50).
     */
    private int drawBuyDoorW;
    private int drawBuyDoorH;
    private int drawBuyDoorX, drawBuyDoorY;
    /**
     * Touch rectangles {x, y, w, h} of the door panel, derived in the constructor from the panel
     * position.
     */
    protected int[] gameBuyDoorCancelArea;
    protected int[] gameBuyDoorSmsArea;
    protected int[] gameBuyDoorMoneyArea;
    /**
     * Mission intro panel, 600 x 366, centred by the constructor at (100, 57).
     */
    private int fightMissionIntroW;
    private int fightMissionIntroH;
    private int interfaceMission2BackX, interfaceMission2BackY;
    protected int[] fightMissionIntroOkArea;
    /**
     * Skill page layout: rows of 340 x 67 on the left and the description box on the right.
     */
    protected final int interfaceWGpaintW;
    protected final int interfaceWGpaintH;
    protected final int interfaceWGpaintJGY;
    protected final int interfaceWGpaintJGYY;
    protected final int interfaceWGpaintJGX1;
    protected final int interfaceWGpaintJGX2;
    protected final int interfaceWGpaintDirW;
    protected final int interfaceWGpaintDirH;
    /**
     * Skill page description box x, list left edge and vertical scroll; getGameInterfaceWGPaintY
     * adds the row offset.
     */
    protected int interfaceWGpaintDirX;
    protected int interfaceWGpaintX;
    protected int interfaceWGpaintY;
    /**
     * Upgrade key rectangle. drawGameInterfaceWQ places the key image by its distance from the
     * panel bottom, 475 - 425 = 50.
     */
    protected int[] interfaceWQLevelUpKeyArea;
    /**
     * Title width and height are bytes and limited to 127 for the same reason as rectedLW.
     */
    private final byte interfaceWQTitleW;
    private final byte interfaceWQTitleH;
    /**
     * Achievement page layout, with the same sizes as the skill page.
     */
    protected final int interfaceCJpaintW;
    protected final int interfaceCJpaintH;
    protected final int interfaceCJpaintJGY;
    protected final int interfaceCJpaintJGYY;
    protected final int interfaceCJpaintJGX1;
    protected final int interfaceCJpaintJGX2;
    protected final int interfaceCJpaintDirW;
    protected final int interfaceCJpaintDirH;
    protected int interfaceCJpaintDirX;
    protected int interfaceCJpaintX;
    protected int interfaceCJpaintY;
    /**
     * Entries of the system page; titleSystemState lists which ones drawGameXT shows, in order.
     */
    private String[] systemTitleStr;
    protected byte[] titleSystemState;
    /**
     * Row spacing of the system page list.
     */
    protected int interfaceXTpaintJGY;
    protected final int soundSetJianGeX;
    protected final int soundSetJianGeY;
    /**
     * Labels of the two settings rows; row 0 reflects logic.sound and row 1 logic.soundManage.
     */
    protected String[] choiceSoundName;
    protected String helpStr;
    protected String aboutStr;
    /**
     * Labels of the status page rows, filled by drawGameInterfaceZT in this order.
     */
    private String[] ztStr;
    /**
     * Frame of the cue figure per value of logic.counter modulo 14: ten frames of 0, then 1, 2, 2,
     * 1.
     */
    private byte[] interfaceMMAction;
    /**
     * Width kept free at the right of a cue box for the figure drawn at x 510.
     */
    private final int interfaceMMWidth;
    //对话框
    protected boolean isDialog;
    private final int cueKuangBackYH;
    private final int cueKuangMinH;
    private final int cueButtonLRX;
    private final int cueButtonLRY;
    private final int cueStringLRX;
    private final int cueStringUDY;
    private final int cueMoneyLX;
    protected final int[] cueStringLeftTouchArea;
    /**
     * Cue button touch areas; drawCueString draws its buttons at x 30 and 406.
     */
    protected final int[] cueStringRightTouchArea;
    /**
     * Height of the dialog band at the bottom of the screen.
     */
    private int dialogKuangH;
    /**
     * Pixel offsets the tutorial hand bobs through, one per counter step.
     */
    private byte[] teachHandStep;
    /**
     * Sixteen dialogs indexed by the index argument of setStartDeadDialog, each a list of {speaker
     * id, text} rows.
     */
    protected String[][][] startDeadDialog;
    protected String[][][] allNpcDialog;
    protected String[][] teachStr;
    /**
     * Item names indexed by itemIndex in setRollCueStrInfo.
     */
    private String[] itemName;
    /**
     * Thirteen shop entries {name, description}, read through getSmsNameStr and getSmsStr.
     */
    protected String[][] smsTypeDir;
    /**
     * Shop page width and span; pages are spaced 595 apart, like the arena cards.
     */
    protected final int SMSShowBackW;
    protected final int SMSShowXS;
    protected final int SMSShowXE;
    protected final int SMSShowPaintJGX;

    /**
     * RGB part of each translucent fill, paired by index with argbAlphaInfo; entry 0 is white and
     * entry 1 black.
     */
    private int[] argbColorInfo = {16777215, 0, 0, 16711680, 16777215, 14210217, 15010};    //保存argb的rgb部分
    // 透明度百分比
    /**
     * Stored as byte, so each alpha part must stay at or below 127.
     * A byte holds -128 to 127, so any alpha above 127 kept here reads back negative. Mask with &
     * 0xFF before shifting into an ARGB int. For example, 200 is stored as -56, and (-56 & 0xFF)
     * << 24 gives 0xC8000000.
     */
    private byte[] argbAlphaInfo = {26, 30, 55, 60, 70, 36, 83};    //保存argb的alpha部分
    /**
     * A step value at or above this draws a solid fill instead of stacked layers.
     */
    private final byte maxJianBian = 100;    //最大透明度
    /**
     * Each row lists, per update, how many translucent layers drawJianBaiScreen stacks, with 100
     * meaning solid. Rows 0 and 2 start solid and clear; rows 1 and 3 build up to solid.
     */
    protected byte[][] jianBianBaiAction = {{100, 5, 4, 3, 2, 1, 0}, {0, 1, 2, 3, 4, 5, 100}, {100, 5, 4, 3, 2, 1, 0}, {0, 1, 2, 3, 4, 5, 100}};            //透明部分动画

    /**
     * y of the loading bar frame.
     */
    private final short loadY = 340;
    /**
     * Centre of the weapon framed on the loading screen.
     */
    private int drawLoadWeaponCX = 400, drawLoadWeaponCY = 140;
    /**
     * Hints shown under the loading bar, one picked at random by setLoadTiShi.
     */
    private String[] gameLoadTiShi = {
            "成就奖励丰厚，金币/徽章/经验，啥都有哟！",
            "升级后，可以在武功界面升级各种属性。",
            "买摩托，立即送攻击/生命翻倍！",
            "死亡徽章在死亡竞技场可以获得。",
            "打不过敌人就去升级刀吧！",
            "打过普通冒险模式第六关，开启死亡竞技场模式。",
            "可以使用隐藏主角，但需要你去探索！"};
    /**
     * Loading backdrop pieces as {image index, x, y}; drawLoadBack skips rows shorter than three.
     */
    private int[][] loadBackInfo = {{5, -10, -30}, {6, 127, 44}, {7, 530, 51}, {5, 610, -10}, {5, 702, -10}, {5, 702, 50}, {7, 69, 136}, {7, 164, 178}, {7, 719, 205}, {6, 592, 241}, {6, 61, 304}, {7, 138, 385}, {5, -10, 422}, {5, 674, 351}};
    /**
     * x, y, width and height of each word cell in menuWordImage[0]. drawMenuWord cuts by these for
     * ids other than 6, 7 and 8.
     */
    private short[][] menuWordModules = {{0, 0, 110, 28}, {111, 0, 109, 28}, {220, 0, 110, 28}, {330, 0, 110, 28}, {441, 0, 110, 28}, {552, 0, 109, 28}, {661, 0, 110, 28}, {771, 0, 146, 28}};

    /**
     * Fire frame lists, indexed by a fire's action and step in drawMenuFire.
     */
    protected byte[][] fireActions = {{0, 0, 0, 1, 1, 1}, {2, 3}, {4}};

    /**
     * Mode choice backdrop size and its top-left corner, (105, 60).
     */
    private final int choiceModeBackW = 590, choiceModeBackH = 360;    //模式选择界面背景
    private final int choiceModeBackX = 105, choiceModeBackY = 60;

    /**
     * Mode titles are 550 x 59 and stacked 79 apart from (125, 90).
     */
    protected final int drawChoiceModeTitleW = 550, drawChoiceModeTitleH = 59, drawChoiceModeTitleJGY = 20;            //模式选择标题
    protected int drawChoiceModeTitleX = 125, drawChoiceModeTitleY = 90;
    /**
     * Bottom-left corner, since 437 + 43 = 480. The next-step area mirrors it at the right edge,
     * 649 + 151 = 800.
     * final fixes only the array reference. The area values inside can still be rewritten, and
     * every reader sees the change.
     */
    protected final int[] choiceModeCancelArea = {0, 437, 151, 43};                                                    //模式选择界面取消按钮区域
    protected final int[] choiceModeNextArea = {649, 437, 151, 43};                                                        //模式选择界面下一步按钮区域

    /**
     * Mode descriptions, one per mode; drawGameChoiceMode draws the chosen one under the last
     * title.
     */
    protected String[] gameModeDirStr = {
            "刀锋小队的战士们在雷电队长带领下，对抗邪恶强大的克隆人军团，比凶残敌人更难面对的，是自己兄弟的克隆体！一个个意想不到的谜团将在你手中一一揭开！",
            "阿笠博士的死亡竞技场，连他自己也难逃被克隆的命运，杀戮！向前！宰杀戮！再向前！通向最终结局的路，要用克隆人的尸体铺成！",
            "神秘组织的残酷竞技场，失败者只能变成生产克隆士兵的原料，开启这个模式，进入其中，才能了解事情的真相。"};            //每个模式的描述

    /**
     * Short names of the twelve missions, used in the mission list and on the intro card.
     */
    private String[] missionName = {                                                                                //简短关卡名字
            "六指琴魔", "银翼杀手", "街头霸王",
            "忍者大师", "雷电真身", "柯南中尉",
            "剑胆琴心", "丛林杀手", "剑与街霸",
            "忍者龙剑", "克隆基地", "手刃真凶"};

    /**
     * Alpha percents for the mission name's appearance, one per value of logic.timer.
     */
    protected byte[] missionNameJianBian = {10, 30, 50, 70, 100};                //简短关卡透明

    protected String[] commonMissionFightDir = {                            //进入关卡的时候的描述
            "    三年以后，雷电奇迹般返回，发誓重整覆灭的刀锋小队。他的第一个目标是“吉他手”贝斯！",
            "    银翼杀手，刀锋小队的丛林刺杀专家，擅长使用树木做掩护的近距离擒拿术。",
            "    搏击高手“街头霸王”，称霸街区已经两年了，雷电将面对这个曾经的部下。",
            "    是时候去见老朋友忍者大师了，他的忍者道场就在此地。",
            "    三年了，终于再次面对这个神秘实验室，噩梦仿佛就在昨天！受死吧！阿笠博士！",
            "    雷电接受了自己克隆人的身份，现在他只有一个目标，追击真凶！"};

    /**
     * State and x of the two KO halves; drawGameFightKO draws half i only while its state is not
     * 0.
     */
    protected byte[] gameFightKoState = new byte[2];                        //每个楼层关卡的完成状态
    protected int[] gameFightKoPosition = new int[gameFightKoState.length];
    /**
     * Grade image index for each of the four result rows.
     */
    protected byte[] fightWinLevel = new byte[4];                            //这一关的获得的评分等级

    /**
     * OK key of the result screens, in the bottom-right corner: 715 + 74 = 789 and 407 + 74 = 481.
     */
    protected int[] successInterfaceKeyArea = {715, 407, 74, 74};
    protected final int fightInterfaceMoneyX = 420;
    protected final int fightInterfaceMoneyY = 5;
    protected final int fightInterfaceMedalX = 580;
    protected final int fightInterfaceMedalY = 5;
    // 条形生命框
    protected final int[] bloodInfo = {291, 15};
    /**
     * Rage bar length; its bands are 2 + 2 + 7 + 2 + 1 = 14 pixels high.
     */
    protected final int danderWidth = 259;                    //能量条的宽度
    /**
     * One 216-wide touch rectangle from the money counter at 420 to just past the medal counter at
     * 580.
     */
    protected final int[] fightInterfaceAddMoneyMedalKeyArea = {fightInterfaceMoneyX, fightInterfaceMoneyY, 216, 45};

    private final int enemyBossLifePaintX = 70;
    private final int enemyBossLifePaintY = 60;                        //敌方boss血条坐标
    // {颜色, 高度, 颜色, 高度, ...}
    private final int[] bossColorInfo = {12519697, 2, 13635338, 1, 15013376, 1};
    //血条的颜色信息
    protected final int bossLifeWidth = 269, bossLifeHeight = 4;    //血条的宽高
    private final int bossLifeStartX = 84, bossLifeStartY = 24;    //血条绘画起点

    protected byte playerWeaponImageId = 2;
    /**
     * Per moto equipment id: [0][0] is the type index into the moto tables, and [1] lists the
     * image slots getPlayerMotoImages fills.
     */
    protected byte[][][] playerMotoTypeImage = {
            {{0},
                    {0, 1, 2, 3, 4, 5}}};
    /**
     * 每种造型的模块数 [0] 与帧数 [1]
     */
    protected byte[][] playerMotoTypeInfo = {{8, 5}};

    /**
     * Numbered 0 to 8, matching the nine rows of fightKeyTouchArea.
     * Chinese identifiers are valid Java names. Because these are bytes, every key value stored
     * here must fit in -128 to 127.
     * These key fields are row indexes into fightKeyTouchArea.
     */
    protected byte 豪一闪键 = 0, 翔龙闪键 = 1, 爆龙魄键 = 2, 直升机键 = 3, 飞剑键 = 4, 上下车键 = 5, 普通攻击键 = 6, 暂停按键 = 7, 竞技场描述键 = 8;
    /**
     * Six middle keys, each 53 pixels square with 12 between.
     */
    private final byte midTouchNum = 6, midTouchW = 53, midTouchH = 53, midTouchJGX = 12;
    /**
     * Middle key strip, drawn from x 261 across 378 pixels at y 422.
     */
    private final int midTouchDrawW = 378, midTouchIcoDrawX = 261, midTouchIcoDrawY = 422;
    // 战斗中按键范围, [4] 为图片数量
    /**
     * The six middle buttons step 65 = midTouchW 53 + midTouchJGX 12. The last one ends at 261 +
     * 65 * 5 + 53 = 639 = midTouchIcoDrawX + midTouchDrawW. The {670, 0, 130, 59} row ends at the
     * right edge, 800.
     * The outer array is fixed once assigned, but each inner row and its values stay writable.
     * Each row starts with x, y and width. The tutorial hand points at x + width/2, y, the top
     * centre of the key.
     */
    protected final int[][] fightKeyTouchArea = {                        //存放触屏的信息: x, y, w, h, icoindex
            {midTouchIcoDrawX, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {midTouchIcoDrawX + midTouchW + midTouchJGX, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {midTouchIcoDrawX + (midTouchW + midTouchJGX) * 2, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {midTouchIcoDrawX + (midTouchW + midTouchJGX) * 3, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {midTouchIcoDrawX + (midTouchW + midTouchJGX) * 4, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {midTouchIcoDrawX + (midTouchW + midTouchJGX) * 5, midTouchIcoDrawY, midTouchW, midTouchH, 2},
            {683, 363, 110, 110, 2},
            {670, 0, 130, 59, 2},
            {10, 115, 64, 63, 1},};
    /**
     * Coin frame per counter step, cycling through all eight.
     */
    private byte[] fightInterfaceMoneyAction = {0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Medal frame per counter step, holding each frame for two or three steps.
     */
    private byte[] fightInterfaceMedalAction = {0, 0, 0, 1, 1, 2, 2, 2, 1, 1};
    protected final int fightMoneyWidth = 34, fightMoneyHeight = 36;
    protected final int fightMedalWidth = 36, fightMedalHeight = 36;
    /**
     * Dialog head table: the row index is the head image and the values are the role ids that use
     * it. Role 54 maps to head 0 and role 53 to head 5.
     */
    private byte[][] dialogHeadImageInfo = {
            {54},
            {39},
            {42},
            {30, 29, 32, 31},
            {43, 44, 45},
            {53},
            {50},
            {46}};
    /**
     * Boss head table for getBossLifeHeadId: the row index is the head image and the values are
     * role ids; 53 and 54 share head 0.
     */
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
     * The row is the effect's action; each value is a frame index into effectFrames, stepped once
     * per effectActionUpdate. Row 10 holds frames 0 to 7 and is the one levelUpEffectUpdate starts
     * with the overlay mode.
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
     * Alpha percent of the level-up image per effect step. drawEffectAction draws it only for
     * steps 0 to 5, raised 10 world units per step.
     */
    private byte[] levelUpImageArgbChange = {100, 100, 80, 60, 40, 20, 10, 10, 10, 10, 10, 10};
    /**
     * A damage number lives 10 steps and starts rising at step 5.
     */
    private final byte damageTime = 10;
    private final byte damageMoveStart = 5;

    /**
     * Centre of the combo badge; the digits end just left of it.
     */
    private final int drawHitX = 730, drawHitY = 110;
    /**
     * Frame pairs for the four corner animations, alternated by counter modulo 2.
     */
    private byte[] suduxianActionLU = {0, 1};
    private byte[] suduxianActionRU = {2, 3};
    private byte[] suduxianActionLD = {4, 5};
    private byte[] suduxianActionRD = {6, 7};
    /**
     * Per type, pieces as {image index in suduxianImage1, x, y, transform}.
     */
    private final short[][][] suDuXianInfo =
            {
                {{0, -97, 43, 0}, {1, 0, 116, 0}, {0, -10, 180, 0}, {1, 0, 315, 0}, {0, -108, 436, 0}, {1, 433, 59, 2}, {2, 300, 86, 0}, {1, 480, 152, 2}, {2, 469, 345, 2}, {0, 434, 393, 2}},
                {{0, 20, -172, 5}, {1, 46, -240, 5}, {2, 103, -194, 5}, {1, 118, -233, 5}, {2, 392, -194, 5}, {1, 403, -233, 5}, {2, 542, -300, 5}, {1, 608, -105, 5}, {2, 621, -233, 5}, {0, 677, -80, 5}, {1, 696, -222, 5}, {0, 777, -200, 5}, {1, 31, 316, 7}, {0, 59, 224, 7}, {0, 171, 310, 7}, {1, 267, 349, 7}, {1, 431, 352, 7}, {1, 489, 224, 7}, {2, 519, 295, 7}, {2, 597, 407, 7}, {1, 774, 228, 7}, {2, 765, 329, 7}}};
    /**
     * Bob offsets added to each piece, one per counter step.
     */
    private final byte[] suDuXianUpStep = {0, -5, -15, -5};
    /**
     * Distance of the corner animations from the left and right and from the top and bottom screen
     * edges.
     */
    private int suduXianBW = 200, suduXianBH = 120;

    protected byte[] jiQiAction = {0, 1, 2, 3, 4, 5, 6};

    /**
     * Role ids isSpecialDeadRole accepts.
     */
    private byte[] allSpecialDeadRole = {3, 6, 12, 1};
    protected byte[] specialDeadAction = {0, 1, 2, 3};
    protected byte[] poisoningBufferAction = {0, 1, 3, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};

    /**
     * Per skill name id, offsets {x of part 0, y of part 0, x of part 1, y of part 1} from the
     * anchor given to drawSkillName.
     */
    private byte[][] skillNamePY = {{0, 9, -10, -9}, {0, 13, -7, -13},
            {10, 0, -11, 0},
            {0, 0, 0, 0}
            };
    /**
     * Size of the skill backdrop that drawPlayer1SkillJiQi slides in.
     */
    private short jiQiBackW = 314, jiQiBackH = 501;

    private byte[] directButtonTouchDownAction = {0, 1, 2, 3};
    /**
     * Stick centre (95, 385), knob radius 42 and base radius 70, so the knob travels at most 28
     * pixels. A touch counts for the stick within 170 of the centre.
     */
    private final int fightDirectDrawX = 95, fightDirectDrawY = 385, fightDirectR = 42, fightDirectWR = 70, touchFightDirectR = 170;
    private final byte tempMoveDirArg = 25;
    /**
     * Fades from 100 to 20 and back up to 80, so looping to 100 has no jump.
     * These entries are signed bytes like argbAlphaInfo, so the same & 0xFF masking applies before
     * a stored value is used as 0-255.
     */
    private byte[] newWordAlpha = {100, 80, 60, 40, 20, 40, 60, 80};

    /**
     * Cell of the title icon strip for each tab id; tab 0 uses cell 6, at x 258.
     */
    private final byte[] titleIcons = {6, 3, 7, 1, 5, 4, 2, 0, 8, 9, 6, 6};
    private final byte rectedLW = 5, rectedLH = 5;

    /**
     * Page title: the plate's right edge is at interfaceTitleX and the word is centred 174 left of
     * it.
     */
    protected final int interfaceTitleW = 268, interfaceTitleH = 49, interfaceTitleRW = 80, interfaceTitleY = 5;
    protected final int interfaceTitleBackW = 112, interfaceTitleBackH = 43, interfaceTitleBackLW = 38;
    /**
     * The cancel button's x is 800 - interfaceTitleBackX; drawGameSmsShow resets
     * interfaceTitleBackX to 112, putting it at 688.
     */
    protected int interfaceTitleX = interfaceTitleW, interfaceTitleBackY = 5, interfaceTitleBackX = interfaceTitleBackW;
    /**
     * Tab bar 650 wide from x 75, with tabs starting 38 in and spaced 20 + 43 = 63 apart.
     */
    protected final int interfaceAllTitleW = 650, interfaceAllTitleH = 43, interfaceAllTitleXX = 75, interfaceAllTitleLRW = 38;
    /**
     * Tab bar top: 43 + 15 = 58.
     */
    protected int interfaceAllTitleY = 43 + 15, interfaceAllTitleIconX1 = 38, interfaceAllTitleIconW1 = 20;
    protected int interfaceAllTitleX = interfaceAllTitleXX;
    /**
     * Content top is 58 + 43 + 10 = 111; content bottom is 475.
     */
    protected final int interfaceMessageYS = interfaceAllTitleY + interfaceAllTitleH + 10, interfaceMessageYE = 475;                //楼层，关卡，选择界面里面公共部分区域
    protected final int interfacePublicPX = 115, interfacePublicPW = 570;

    /**
     * Assigns every blank final and the screen layouts and builds the texts. Then it links the
     * MIDlet and starts the logic before this canvas's thread. The door and intro rectangles are
     * derived from the panel sizes so they stay centred on 800 x 480.
     */
    protected GameCanvas(GameMIDlet instance) {
        // 475 minus the content top 111 gives 364.
        interfacePublicPH = interfaceMessageYE - interfaceMessageYS;

        interfaceGKpaintW = 550;
        interfaceGKpaintH = 59;
        interfaceGKpaintJGY = 13;
        // 13 - 4 = 9.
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
        // (800 - 600) / 2 = 100 and (480 - 380) / 2 = 50.
        drawBuyDoorX = (800 - drawBuyDoorW) / 2;
        drawBuyDoorY = (480 - drawBuyDoorH) / 2;                            //关卡界面买门的信息
        // 663, 13, 74 x 74: a square centred on the panel's top-right corner, (700, 50).
        gameBuyDoorCancelArea = new int[]{drawBuyDoorX + drawBuyDoorW - 37, drawBuyDoorY - 37, 74, 74};//取消按钮区域
        // Bottom-left of the panel: x 142, y 50 + 380 - 10 - 98 = 322.
        gameBuyDoorSmsArea = new int[]{drawBuyDoorX + 42, drawBuyDoorY + drawBuyDoorH - 10 - 98, 180, 98};//短信区域
        // Mirrors the SMS area's 42-pixel inset from the right edge: 100 + 600 - 42 - 153 = 505,
        // at the same y.
        gameBuyDoorMoneyArea = new int[]{drawBuyDoorX + drawBuyDoorW - (gameBuyDoorSmsArea[0] - drawBuyDoorX) - 153,
                gameBuyDoorSmsArea[1], 153, 83};                                            //金币区域

        fightMissionIntroW = 600;
        fightMissionIntroH = 366;
        // (800 - 600) / 2 = 100 and (480 - 366) / 2 = 57.
        interfaceMission2BackX = (800 - fightMissionIntroW) / 2;
        interfaceMission2BackY = (480 - fightMissionIntroH) / 2;//关卡开始的时候显示对话面板信息
        // OK key centred across the panel: x 100 + (600 - 118) / 2 = 341, y 57 + 366 - 46 - 20 =
        // 357.
        fightMissionIntroOkArea = new int[]{interfaceMission2BackX + (fightMissionIntroW - 118) / 2, interfaceMission2BackY + fightMissionIntroH - 46 - 20, 118, 46};
        interfaceWGpaintW = 340;
        interfaceWGpaintH = 67;
        interfaceWGpaintJGY = 5;
        interfaceWGpaintJGYY = interfaceWGpaintJGY + 4;
        interfaceWGpaintJGX1 = 5;
        interfaceWGpaintJGX2 = 5;
        interfaceWGpaintDirW = 215;
        // 364 - 18 = 346.
        interfaceWGpaintDirH = interfacePublicPH - 18;
        interfaceWGpaintDirX = 465;
        interfaceWGpaintX = 120;

        interfaceWQLevelUpKeyArea = new int[]{480, 425, 185, 45};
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
        titleSystemState = new byte[]{0, 1, 2, 3, 4};

        interfaceXTpaintJGY = 55;
        soundSetJianGeX = 120;
        soundSetJianGeY = 100;
        choiceSoundName = new String[]{"音乐：", "音效："};
        // '|' breaks lines in drawMess.
        helpStr = "1.死亡竞技场有近百种boss等你挑战。|2.闯关越来越难？升级武器试试。|3.金币作用大，提升全靠它。|4.死亡徽章只有竞技场才会掉落。|5.商店有宝，时不时去淘淘。";
        aboutStr = "游戏版本：1.0|内容发行商：|示例游戏工作室 |客服邮箱：support@mail.example |客服电话：000-00000000";
        ztStr = new String[]{"等级", "经验", "生命", "攻击", "防御", "暴击"};
        ztStr1 = "";
        interfaceMMAction = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 2, 1};
        interfaceMMWidth = 290;

        cueKuangBackYH = 60;
        cueKuangMinH = 170;
        cueButtonLRX = 30;
        cueButtonLRY = 10;
        cueStringLRX = 5;
        cueStringUDY = 5;
        cueMoneyLX = 10;
        cueStringLeftTouchArea = new int[]{10, 316, 114, 114};
        cueStringRightTouchArea = new int[]{406, 316, 114, 114};
        messageSpeed = new int[2];                                                    //进入对话动画
        dialogKuangH = 80;                                                                    //普通对话框高度
        teachHandStep = new byte[]{2, 4, 6, 8};                                            //介绍手指图动画

        // Ids are written with String.valueOf because rows are String arrays; initDialogStr and
        // drawDialog parse them back.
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

        // Indexed [logic.currentTeach][logic.currentTeachStrIndex] by drawTeachStr.
        teachStr = new String[][]{{"移动主角，消灭所有敌人。", "任务完成，奖励1枚金币。靠近金币即可拾取。", "金币稀有用处大，注意收集别遗漏。"},
            {"雷电有新的武功领悟，一闪1级可以使用了。", "点击使用一闪技能", "新的武功开启"},
            {"天火断空，消灭全部敌人。", "点击使用天火断空"},
            {"太好了，刀锋的基友把我的爱车空投来啦！骑上摩托撞击敌人。"},
            {"可呼叫直升机助战。", "点击使用地狱火"}};

        // Names used by setRollCueStrInfo for type 0.
        itemName = new String[]{"大血瓶", "小血瓶", "肘子", "鸡", "美元", "钱夹", "保险箱", "金币", "徽章", "金币"};
        rollCueKuangY1 = 200;
        rollCueKuangHeight = 100;
        // Scrolling cue lines rise 3 pixels per step.
        rollCueMoveStep = 3;

        // The row index is the shop item id, which is also the icon index in allSmsIcoImage.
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
        // Written by drawSmsShowPage for the current page on every paint.
        currentSmsShowPageDrawInfo = new int[4];                                    //绘画当前短信显示的信息

        // logic must exist before the thread starts, since run calls logic.initOncePoolMusic on
        // its first pass.
        this.instance = instance;
        this.thread = new Thread(this);
        logic = new GameLogic(this);
        this.logic.start();
        this.thread.start();
    }

    /**
     * Recycles each digit image and drops the array; a second call finds it null and does nothing.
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

    /**
     * Releases the HUD backs and boss heads. drawFightInterface and drawBossLife index them, so
     * createFightImages(0) must run again before the next fight frame.
     */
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

    /**
     * Releases the fight key faces, the key backs and the OK key, the images createFightKeyImage
     * loads.
     */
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

    /**
     * Releases the result words, grades and KO halves, which drawSuccessInterface and
     * drawGameFightKO read.
     */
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
        if (fightWinLevelImage != null) {
            for (byte i = 0; i < fightWinLevelImage.length; i++) {
                if (fightWinLevelImage[i] != null) {
                    fightWinLevelImage[i].recycle();
                    fightWinLevelImage[i] = null;
                }
            }
            fightWinLevelImage = null;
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

    /**
     * Releases the plate, digit strip and word images of fight state 14.
     */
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

    /**
     * Releases the combo digit strips and badges.
     */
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

    /**
     * Drops the skill tables together with their images and the skill change images;
     * createPlayer1JiQi reloads all of them.
     */
    private void cleanPlayer1JiQi() {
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

    /**
     * Releases the skill name images group by group, then the outer array.
     */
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

    /**
     * Drops the moto tables, then the images; createPlayerMotoImage reloads both only when
     * playerMotoImages is null.
     */
    private void cleanPlayerMotoImage() {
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

    /**
     * Black fill with the clip reset to the whole screen, and the once-per-frame counter guard
     * reopened; paint calls this first.
     */
    private void clearScreen() {
        tg.g.setClip(0, 0, 800, 480); // 重新设置画布
        tg.g.setColor(0x000000); // 黑色
        tg.g.fillRect(0, 0, 800, 480); // 充满全屏
        isDrawMoneyMedal = false;
    }

    /**
     * Icons and the bought mark for the shop pages.
     */
    private void createAllSmsImage() {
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

    /**
     * Each table set loads with its images under one null check, so frames, modules and images
     * come together.
     */
    private void createFightInterfaceMoneyImage() {

        if (fightInterfaceMoneyImage == null) {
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

    /**
     * Folder i holds the faces of fightKeyTouchArea row i, with the count in column 4: two for
     * rows 0 to 7 and one for row 8.
     */
    private void createFightKeyImage() {
        // fight_Key
        if (fightKeyTouchImage == null) {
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

    /**
     * Result words, grades and KO halves, each under its own null check.
     */
    private void createFightWinResultImage() {
        if (fightWinWordImage == null) {
            fightWinWordImage = Util.createImages("/fight/fightInterface/winResult/word", 4);
        }
        if (fightWinLevelImage == null) {
            fightWinLevelImage = Util.createImages("/fight/fightInterface/winResult/leavel", 6);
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

    private void createInterfaceDialogImage() {
        if (dialogHeadImage == null) {
            dialogHeadImage = Util.createImages("/interface/dialogHead", 8);
        }
    }

    /**
     * Animation tables and image of the cue figure, loaded as one set.
     */
    private void createInterfaceMM() {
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
            // Loaded only once; a new currentLoadWeaponId takes effect only after
            // interfaceLoadWeapon has been set back to null.
            interfaceLoadWeapon = Util
                    .createImage("/actors/weapon/" + logic.getWeaponImageID(currentLoadWeaponId)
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
        // Matches drawSkillName, which draws two halves for ids 0 to 2 and one image for id 3.
        if (player1SkillName == null) {
            player1SkillName = new Image[4][];
            int imageCount = 2;
            for (byte i = 0; i < player1SkillName.length; i++) {
                // 最后一组只有一张图片
                if (i == player1SkillName.length - 1) {
                    imageCount = 1;
                }
                player1SkillName[i] = Util.createImages("/skillName/player1/" + i, imageCount);
            }
        }
    }

    /**
     * 加载英雄 与 敌人Image
     */
    private void createPlayerMotoImage() {
        // Needs logic.role. The moto actions come from role.getPlayerMotoActions, one per entry of
        // playerMotoTypeInfo, whose module and frame counts size the tables.
        if (playerMotoImages == null) {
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

    /**
     * Draws nothing unless the player is in use in an attack with order 2 and attackType 1 on body
     * 0. Each attack name shows its title, at the fixed point (400, 130), in some order states,
     * moving in by the frame number.
     */
    private void drawAllSkillName() {
        if (logic.role == null || logic.role.player == null) {
            return;
        }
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
                            // With difference |currentFrame|, the halves of ids 0 and 1 start 15
                            // pixels per frame apart sideways; at frame 3 they are 45 across and
                            // 15 down.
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
                            // From frame 3 of order state 8 the name closes in; frame 5 gives
                            // difference 2.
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

    /**
     * Pill shape: half discs of diameter height at both ends and a rectangle between. For width
     * 100 and height 20 at x 0, the discs span 0 to 20 and 80 to 100 and the rectangle 10 to 91.
     */
    private void drawArcRoundRect(final int x, final int y, final int width, final int height,
            final int color) {
        tg.g.setColor(color);
        tg.g.fillArc(x, y, height, height, 90, 180);
        tg.g.fillRect(height / 2 + x, y, width - height + 1, height);
        tg.g.fillArc(x + width - height, y, height, height, 90, -180);
    }

    /**
     * Fills with argbColorInfo[color] at argbAlphaInfo[color] percent scaled to 0-255, then
     * restores full alpha. Entry 5 gives 36 * 255 / 100 = 91.
     */
    private void drawArgb(final byte color, final int x, final int y, final int width,
            final int height) {
        tg.g.setColor(argbColorInfo[color]);
        tg.g.setAlpha(argbAlphaInfo[color] * 255 / 100);
        tg.g.fillRect(x, y, width, height);
        tg.g.setAlpha(255);
    }

    /**
     * Ten copies 88 apart cover 880 pixels, more than the 800-pixel width.
     */
    private void drawBlackScreenImage(final int y) {
        for (short i = 0; i < 10; i++) {
            tg.g.drawImage(menuWordImage[2], i * 88, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Boss bar for the enemy at logic.role.currentShowBossLife, if that slot is in range and in
     * use. bloodLife is a trailing bar. Above the target nonceLife * 269 / life it drops 2 pixels
     * per frame; otherwise it snaps to the target. With life 1000 and nonceLife 500 the target is
     * 134, so a trail at 200 shrinks over 33 frames.
     */
    private void drawBossLife() {
        if (logic.role.enemyContainer != null && logic.role.currentShowBossLife >= 0
                && logic.role.currentShowBossLife < logic.role.enemyContainer.length
                && logic.role.enemyContainer[logic.role.currentShowBossLife] != null
                && logic.role.enemyContainer[logic.role.currentShowBossLife].isUsed) {
            tg.g.drawImage(fightInterfaceBackImage[2], enemyBossLifePaintX, enemyBossLifePaintY, Graphics.TOP | Graphics.LEFT);
            // Caps the trail at the full bar length.
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > bossLifeWidth) {
                logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = bossLifeWidth;
            } else {
                if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                        * bossLifeWidth / logic.role.enemyContainer[logic.role.currentShowBossLife].life) {
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife -= 2;
                } else {
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                            * bossLifeWidth / logic.role.enemyContainer[logic.role.currentShowBossLife].life;
                }
            }
            // Keeps the trail from going negative before it is used as a width.
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife < 0) {
                logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 0;
            }
            // The trail is drawn dark red from (154, 84), the same origin as the live bands over
            // it.
            tg.g.setColor(0x41000E);
            tg.g.fillRect(154, 84,
                    logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife, bossLifeHeight);
            // The live bands are drawn only when nonceLife and life are both positive, so the
            // division never sees life 0.
            if (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife > 0
                    && logic.role.enemyContainer[logic.role.currentShowBossLife].life > 0) {
                int bandY = 84;
                // Stacks the bands 2, 1 and 1 pixels high down from y 84.
                for (byte i = 0; i < bossColorInfo.length; i += 2) {
                    tg.g.setColor(bossColorInfo[i]);
                    tg.g
                            .fillRect(
                                    154,
                                    bandY,
                                    logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
                                            * bossLifeWidth
                                            / logic.role.enemyContainer[logic.role.currentShowBossLife].life,
                                    bossColorInfo[i + 1]);
                    bandY += bossColorInfo[i + 1];
                }
            }
            // No head is drawn when the role id is in no row of bossLifeImageInfo.
            byte headId = getBossLifeHeadId(logic.role.enemyContainer[logic.role.currentShowBossLife].name);
            if (headId >= 0) {
                tg.g.drawImage(bossLifeHeadImage[headId], 151, 96, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
    }

    private void drawBufferIco(final byte column, final byte row, final int x, final int y,
            final int anchor) {
        // Icons are indexed as a grid of 10 per row, so column 3, row 1 selects icon 13. The frame
        // image from interfaceMissionImage is drawn over it at the same spot.
        tg.g.drawImage(interfaceBufferIcoImage[row * 10 + column], x, y, anchor);
        tg.g.drawImage(interfaceMissionImage[4], x, y, anchor);
    }

    /**
     * 详细属性人物 Info 里 左数值 右差异
     */
    private void drawChangeNums(final int value, final int oldValue, final int valueX,
            final int diffX, final int y, final boolean isPercent) {
        // 左数字
        if (isPercent) {
            drawString(value + "%", valueX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFFFFFF);
        } else {
            drawString("" + value, valueX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFFFFFF);
        }

        // 右数字 value > oldValue 绿 value < oldValue 红 value = oldValue 白
        if (value > oldValue) {
            if (isPercent) {
                drawString("+" + Math.abs(value - oldValue) + "%", diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0x00FF00);
            } else {
                drawString("+" + Math.abs(value - oldValue), diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0x00FF00);
            }
        } else if (value < oldValue) {
            if (isPercent) {
                drawString("-" + Math.abs(value - oldValue) + "%", diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFF0000);
            } else {
                drawString("-" + Math.abs(value - oldValue), diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFF0000);
            }
        } else {
            if (isPercent) {
                drawString("+" + Math.abs(value - oldValue) + "%", diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFFFFFF);
            } else {
                drawString("+" + Math.abs(value - oldValue), diffX, y, Graphics.TOP | Graphics.LEFT, 0x000000, 0xFFFFFF);
            }
        }
    }

    private void drawCueButton(final byte imageIndex, final int x, final int y, final int anchor) {

        tg.g.drawImage(cueButtonImage[imageIndex], x, y, anchor);

    }

    /**
     * alpha is a percent, so 50 draws at 127.
     */
    private void drawCurrentMissionName(final byte alpha) {
        tg.g.setAlpha(alpha * 255 / 100);
        tg.g.drawImage(currentMissionNameImage, 400, 240, Graphics.HCENTER | Graphics.VCENTER);
        tg.g.setAlpha(255);
    }

    /**
     * Cuts cell num, width pixels wide, from the strip and draws it at the given point.
     */
    private void drawDamageOneNum(final int num, final byte type, final int damageX,
            final int damageY, final int width, final int height) {
        tg.g.drawRegion(damageImage[type], num * width, 0, width, height, 0, damageX, damageY, Graphics.TOP | Graphics.LEFT);
    }

	/**
	 * Draws the dialog band, the current page of text and the speaker head. Role 54 speaks from
	 * the left and, when the player type is not 0, shows role 53's head. Other speakers are
	 * mirrored on the right. A null text ends the dialog here.
	 */
	private void drawDialog() {

		if (isDialog)

		{
			if (currentDialogStr == null) {
				isDialog = false;
				return;
			}
			drawDialogCueFrame();
			// Text starts at x 2, y 405, 796 wide.
			dialog_index_after = drawDialogStr(currentDialogStr,
					dialog_index_before, 2, 480 - dialogKuangH + 5, 796, 0xffffff,
					0xff0000, 0);
			byte type = Byte.parseByte(currentAllDialog[dialogIndex][0]);
			if (type >= 0) {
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
						tg.g.drawImage(dialogHeadImage[tempHeadType], 0, 480
								- dialogKuangH, Graphics.BOTTOM | Graphics.LEFT);
					} else {
						tg.drawImage(dialogHeadImage[tempHeadType],
								800, 480 - dialogKuangH, Sprite.TRANS_MIRROR, Graphics.BOTTOM | Graphics.RIGHT);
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
			int color, int highlightColor, int shadowColor) {
		if (!isDialog) {
			return 0;
		}
		StringBuffer sb = new StringBuffer(str);
		int row = 2;
		int _w = 0;
		int _h = 0;
		int index = 0;
		g.setColor(color);
		// Mid-text start: scans back to the nearest colour marker so the page keeps the colour
		// that was in force. The scan stops before index 0.
		if (start != 0) {
			for (int i = start; i > 0; i--) {

				if (sb.charAt(i) == '#') {
					g.setColor(color);
					break;

				} else if (sb.charAt(i) == '&') {
					g.setColor(highlightColor);
					break;
				}
			}
		}
		for (; start < sb.length(); start += 1) {
			char ch = sb.charAt(start);
			if (ch == '#') {
				g.setColor(color);
				continue;
			} else if (ch == '&') {
				g.setColor(highlightColor);
				continue;
			} else if (ch == '|') {
				_w = 0;
				_h++;
				// A second break fills the page, and the next page starts after the '|'.
				if (_h >= row) {
					index = start + 1;
					break;
				}
			} else {
				// Each glyph is drawn twice: in shadowColor one pixel lower as a shadow, then in the
				// current colour on top.
				int color_1 = g.getColor();
				if (messageSpeed[0] == 0) {
					g.setClip(x, y, messageSpeed[1], fontHeight + 4);
					g.setColor(shadowColor);
					g.drawChar(ch, x + _w, y + 4 * _h + 1 + (fontHeight)
							* _h, Graphics.TOP | Graphics.LEFT);
					g.setColor(color_1);
					g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
							* _h, Graphics.TOP | Graphics.LEFT);
				} else {
					if (messageSpeed[0] == 1) {
						g.setColor(shadowColor);
						g.setClip(x, y + 1, width, fontHeight + 4);
						g.drawChar(ch, x + _w, y + 1 + 4 * _h
								+ (fontHeight) * _h, Graphics.TOP | Graphics.LEFT);
						g.setClip(x, y + 4 * _h + 1 + (fontHeight) * _h
								, messageSpeed[1], fontHeight + 4);
						g.drawChar(ch, x + _w, y + 1 + 4 * _h
								+ (fontHeight) * _h, Graphics.TOP | Graphics.LEFT);
						g.setColor(color_1);
						g.setClip(x, y, width, fontHeight + 4);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, Graphics.TOP | Graphics.LEFT);
						g.setClip(x, y + 4 * _h + ( fontHeight) * _h,
								messageSpeed[1], fontHeight + 4);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, Graphics.TOP | Graphics.LEFT);
					} else {
						g.setColor(shadowColor);
						g.drawChar(ch, x + _w, y + 4 * _h + 1 + (fontHeight)
								* _h, Graphics.TOP | Graphics.LEFT);
						g.setColor(color_1);
						g.drawChar(ch, x + _w, y + 4 * _h + (fontHeight)
								* _h, Graphics.TOP | Graphics.LEFT);
					}

				}
				// Wrap look-ahead: if the next visible glyph, skipping one colour marker, would
				// pass width, the next glyph goes to a new line; a third line ends the page.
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

		// _h becomes the number of lines on the page: 1 when no break happened, 2 otherwise.
		if (_h >= 1) {
			_h = row;
		} else {
			_h = 1;
		}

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

		// A full page with more text gets 1 once every line is uncovered or all is shown, else 0.
		// Text that ended on this page gets 2 once uncovered; until then dialogState keeps its
		// value.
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

		// Restores the full clip the reveal changed.
		g.setClip(0, 0, 800, 480);
		return index;

	}

	/**
	 * Stretches interfaceTitleBackImage[1] to width: the left 38-pixel cap, copies of the part
	 * after the cap (image width minus 39) with the last copy cut to what remains, and the cap
	 * mirrored at the right end.
	 */
	private void drawDoubleTitleBack(int x, int y, int width) {
		int pW = interfaceTitleBackImage[1].getWidth() - 38 - 1;
		int leftW = width - 76;
		int drawX = x + 38;
		if (leftW > 0) {
			while (leftW >= pW) {
				tg.g.drawRegion(interfaceTitleBackImage[1],
						38, 0, pW, 43, 0,
						drawX, y, Graphics.TOP | Graphics.LEFT);
				leftW -= pW;
				drawX += pW;
			}
			tg.g.drawRegion(interfaceTitleBackImage[1], 38, 0,
					leftW, 43, 0, drawX, y, Graphics.TOP | Graphics.LEFT);
		}
		tg.g.drawRegion(interfaceTitleBackImage[1], 0, 0, 38,
				43, 0, x, y, Graphics.TOP | Graphics.LEFT);
		// The right cap is the left cap mirrored, anchored by its right edge at
		// x+width.
		tg.g.drawRegion(interfaceTitleBackImage[1], 0, 0, 38,
				43, Sprite.TRANS_MIRROR, x + width, y,
				Graphics.RIGHT | Graphics.TOP);

	}

	/**
	 * Fight HUD: boss bar, HUD base, level, the eased life bar, the rage bar, counters and touch
	 * keys. It is hidden on the adventure result screen, that is round state 1 with the result
	 * timer over.
	 */
	private void drawFightInterface() {
		if (logic.currentGameMode == 0 && logic.roundState == 1
				&& !logic.isFightResultTime) {
			return;
		}
		drawBossLife();
		// 底层UI;
		tg.g.drawImage(fightInterfaceBackImage[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		if (!logic.role.player.isChangeBody()) {
			if (logic.role.player.currentPlayerType == 0) {
				tg.g.drawImage(fightInterfaceBackImage[1], 0, 0, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// 显示角色等级
		drawInterfaceNums((byte) 2, logic.role.player.level, 70, 79, 3);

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
		// bloodLife was just eased like the boss trail: capped at 291, shrinking 2 pixels a frame
		// toward nonceLife * 291 / life and snapping up when below. The easing state lives in the
		// player's field and advances once per paint.
		tg.g.setColor(0x41000E);
		tg.g.fillRect(113, 4, logic.role.player.bloodLife, bloodInfo[1]);

		// Bands 2, 2, 7, 2 and 2 pixels high fill the 15-pixel bar down from y 4, to length
		// nonceLife * 291 / life.
		if (logic.role.player.nonceLife > 0 && logic.role.player.life > 0) {
			int Y = 4;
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
			// Rage bar: 14 pixels of bands from y 26, of length nonceDander * 259 / dander.
			int Y = 26;
			int[] blood = new int[] { 0xa4001d, 2, 0xff9249, 2, 0xe51600, 7,
					0xa4001d, 2, 0x8e0038, 1 };
			for (byte i = 0; i < blood.length; i += 2) {
				tg.g.setColor(blood[i]);
				tg.g.fillRect(113, Y, logic.role.player.nonceDander
						* danderWidth / logic.role.player.dander, blood[i + 1]);
				Y += blood[i + 1];
			}
		}
		drawGameFightMoneyMedal();
		drawFightTouchKey();
	}

	/**
	 * Animated medal icon at its centre, then the digits of interfaceNumsImage[1] to its right.
	 * The anchor is applied by hand to the digits plus the 36-pixel icon: for three 15-pixel
	 * digits, HCENTER shifts x left by (45 + 36) / 2 = 40.
	 */
	private void drawFightMedal(int num, int x, int y, int anchor) {
		int stringW = interfaceNumsImage[1].getWidth() / 10;
		int stringH = interfaceNumsImage[1].getHeight();
		String str = String.valueOf(Math.abs(num));
		if (anchor == (Graphics.HCENTER | Graphics.TOP)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36) / 2;
		} else if (anchor == (Graphics.RIGHT | Graphics.TOP)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36);
		} else if (anchor == (Graphics.HCENTER | Graphics.VCENTER)) {
			x -= (str.length() * stringW + (str.length() - 1) * 0 + 36) / 2;
			y -= 18;
		}
		drawArrayFrame(fightInterfaceMedalImage, fightInterfaceMedalModule,
				fightInterfaceMedalFrame, x + 18, y + 18,
				fightInterfaceMedalAction[logic.counter
						% fightInterfaceMedalAction.length], true, true, true);
		drawInterfaceNums((byte) 1, Math.abs(num), x + 36, y
				+ (36 - stringH) / 2, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Same as drawFightMedal, with the 34-pixel coin icon.
	 */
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
		drawArrayFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule,
				fightInterfaceMoneyFrame, x + 17, y + 18,
				fightInterfaceMoneyAction[logic.counter
						% fightInterfaceMoneyAction.length], true, true, true);
		drawInterfaceNums((byte) 1, Math.abs(num), x + 34, y + (36 - stringH)
				/ 2, Graphics.LEFT | Graphics.TOP);

	}



	/**
	 * The mark alternates between teachImage 0 and 1 every two counts, and the hand points at it
	 * from 80 world units above.
	 */
	private void drawFightTeachMark() {
		if (isDrawFightTeachMark) {
			drawTeachHand(
					(byte) 1,
					c.getX(fightTeachMarkX),
					c.getY(fightTeachMarkY - 80));
			tg.g.drawImage(teachImage[logic.counter / 2 % 2],
					c.getX(fightTeachMarkX), c
							.getY(fightTeachMarkY), Graphics.HCENTER
							| Graphics.VCENTER);
		}
	}

	/**
	 * Draws the key backs, then each key's face, then the stick. Pause is hidden in the first
	 * adventure mission until it is cleared, and the arena key shows only in mode 1. The moto key
	 * is locked without a bike and shows face 1 while riding; the attack key shows face 1 while
	 * held.
	 */
	private void drawFightTouchKey() {
		byte i = 0;
		// Six back tiles 64 apart, clipped to the 378-pixel strip from x 261, then an end piece at
		// each side.
		tg.g.setClip(midTouchIcoDrawX, 0, midTouchDrawW, 480);
		for (i = 0; i < 6; i++) {
			tg.g.drawImage(fightKeyTouchBackImage[1],
					midTouchIcoDrawX + 64 * i, 448, Graphics.LEFT | Graphics.TOP);
		}
		tg.g.setClip(0, 0, 800, 480);

		tg.g.drawImage(fightKeyTouchBackImage[2], midTouchIcoDrawX, 448,
				Graphics.RIGHT | Graphics.TOP);
		tg
				.drawImage(fightKeyTouchBackImage[2], midTouchIcoDrawX + midTouchDrawW, 448,
						Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);

		tg.drawImage(fightKeyTouchBackImage[0],
				fightKeyTouchArea[暂停按键][0], fightKeyTouchArea[暂停按键][1],
				Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.TOP);
		for (i = 0; i < fightKeyTouchArea.length; i++) {
			byte tempKeyId = -1;
			boolean isLocked = false;
			boolean isBuffer = false;
			byte buffType = -1;
			byte skillId = 0;
			
			if (i == 暂停按键) {
				// Mission state 2 in the first adventure mission brings the pause key back.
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
							fightKeyTouchArea[i][1], Graphics.LEFT | Graphics.TOP);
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
						isLocked = true;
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
					// Skill keys are locked below level 1. Otherwise they blink between faces when
					// ready (enough rage and no cooldown), fill from the bottom while cooling, and
					// show face 1 in any other case.
					if (logic.getSkillBufferLevel(skillId) < 1) {
						isLocked = true;
					} else {
						int dander = logic.getCurrentUseSkillDander(buffType);
						int maxLoop = logic.getCurrentUseSkillCD(buffType);
						if (logic.role.player.nonceDander >= dander
								&& logic.role.player.currentSkillLoop[buffType] <= 0) {
							tempKeyId = (byte) (logic.counter % 2);
						} else if (logic.role.player.currentSkillLoop[buffType] > 0 && maxLoop > 0) {
							tg.g.drawImage(
									fightKeyTouchImage[i][1],
									fightKeyTouchArea[i][0],
									fightKeyTouchArea[i][1],
									Graphics.LEFT | Graphics.TOP);
							// Share of the cooldown elapsed, in key pixels. maxLoop 100 with 25
							// left on a 53-pixel key gives 75 * 53 / 100 = 39, so the bottom 39
							// pixels show the normal face over the dim one.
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
				if (isLocked) {
					tg.g.drawImage(interfaceBufferImage[6],
							fightKeyTouchArea[i][0], fightKeyTouchArea[i][1],
							Graphics.LEFT | Graphics.TOP);
				} else {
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

	/**
	 * The screen overlay is left out while a script runs.
	 */
	private void drawGame() {
		drawGameState(logic.gameState);
		drawDialog();
		if (logic.script == null || !logic.script.isRun) {
			drawJianBian();
		}

	}

	private void drawGameAbout() {
		drawGameAbout("游戏关于", aboutStr);
	}

	/**
	 * A titled text that scrolls up through the page (the about and help pages).
	 */
	private void drawGameAbout(String title, String text) {
		drawString(title, 400, interfacePublicMessageY + 5,
				Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);
		int YY = 0;
		int HH = 0;
		YY = interfacePublicMessageY + 5 + fontHeight + 30;
		HH = (interfacePublicMessageY + interfacePublicPH - 5) - YY;
		if (text != null) {
			tg.g.setClip(135, YY, 530, HH);
			int H = getDrawMessH(text, 530)[0];
			if ((fontHeight * H + (H - 1) * 2) < HH) {
				logic.interfaceDirLoop2 = HH;
			}
			H = drawMess(text, 135, YY + HH - logic.interfaceDirLoop2, 530,
					0, 0xffffff);
			if (logic.interfaceDirLoop2 > (fontHeight * H + (H - 1) * 2) + HH) {
				logic.interfaceDirLoop2 = HH * 2 / 3;
			} else {
				logic.interfaceDirLoop2 += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
			
		}
	}

	/**
	 * Tab bar for hub pages other than interfaceType 2: tab icons 63 apart from x 113, the current
	 * one from the highlight strip. On the arena page (title 11) with an unlocked card chosen, a
	 * bobbing rim marks tab 1 when the defend level is 0 and tab 2 when the attack level is 0.
	 */
	private void drawGameInterfaceAllTitleIco() {
		if (logic.interfaceTitleState == null || logic.interfaceTitleState.length <= 0
				|| logic.interfaceType == 2)
			return;
		drawDoubleTitleBack(interfaceAllTitleX, interfaceAllTitleY, interfaceAllTitleW);
		for (byte i = 0; i < logic.interfaceTitleState.length; i++) {
			int isCur = 0;
			if (logic.interfaceTitleState[i] == logic.interfaceCurrentTitle)
				isCur = 1;
			int x = interfaceAllTitleX + interfaceAllTitleIconX1 + (interfaceAllTitleIconW1 + 43) * i;
			int y = interfaceAllTitleY + 0;
			drawTitleIcon(logic.interfaceTitleState[i], x, y, Graphics.TOP | Graphics.LEFT, (byte) isCur);
			if (logic.interfaceCurrentTitle == 11
					&& logic.currentCanChoiceMissionIndex >= 0
					&& logic.infinitudeMissions[logic.currentCanChoiceMissionIndex] != 0) {
				if (logic.interfaceTitleState[i] == 1) {
					if (logic.currentChoiceMissionDefendLevel == 0) {
						tg.g.drawImage(interfaceChoiceMission2RimImage, x + 21,
								y - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);
					}
				}
				if (logic.interfaceTitleState[i] == 2) {
					if (logic.currentChoiceMissionAttackLevel == 0) {
						tg.g.drawImage(interfaceChoiceMission2RimImage, x + 21,
								y - logic.counter / 2 % 2, Graphics.HCENTER | Graphics.BOTTOM);
					}
				}
			}
		}
		tg.g.drawImage(interfaceTitleBackImage[3], interfaceAllTitleX + interfaceAllTitleW - 5,
				interfaceAllTitleY + 21, Graphics.VCENTER | Graphics.RIGHT);
	}

	/**
	 * Cancel plate at x 800 - interfaceTitleBackX, with its icon centred 75 in and 21 down.
	 */
	private void drawGameInterfaceCancel() {
		int x = 800 - interfaceTitleBackX;
		int y = interfaceTitleBackY;
		tg.g.drawImage(interfaceTitleBackImage[1], x, y, Graphics.TOP | Graphics.LEFT);
		tg.g.drawImage(interfaceTitleBackImage[2], x + 38 + 37, y + 21,
				Graphics.VCENTER | Graphics.HCENTER);
	}

	/**
	 * The plate's right edge is at interfaceTitleX (268) and the word is centred at 268 - 174 =
	 * 94, 24 down. A negative state draws no word.
	 */
	private void drawGameInterfaceTitle(byte interfaceNameTitleState) {
		int x = interfaceTitleX;
		int y = interfaceTitleY;
		tg.g.drawImage(interfaceTitleBackImage[0], x, y, Graphics.TOP | Graphics.RIGHT);
		if (interfaceNameTitleState >= 0) {
			drawTitleWord(interfaceNameTitleState, x - 80 - 94, y + 24, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Arena cards side by side, 595 apart and shifted by interfaceGK2paintX; cards off screen are
	 * skipped. Each card shows its header, the floor range index * 10 + 1 to index * 10 + 10 (card
	 * 2 reads 21 to 30), and the chosen card's attack and defend texts. It also shows the reward
	 * in medals unless the card state is 2 (then money), and a lock over locked or unlocking
	 * cards.
	 */
	private void drawGameInterfaceGK2() {
		for (byte index = 0; index < logic.currentChoiceMissionNum; index++) {
			int x = getCurrentGK2DrawX(index);
			if (x <= 800 && x + interfaceGK2BackW >= 0) {
				drawInterfaceMission2Back(x, interfacePublicMessageY, interfaceGK2BackW);
				byte missionState = logic.infinitudeMissions[index] == 0 ? (byte) 2 : (byte) 1;
				int numX = x + 285;
				int numY = interfacePublicMessageY + 20;
				tg.g.drawImage(choiceModeImage[missionState], numX, numY, Graphics.HCENTER | Graphics.TOP);
				numY += 59 + 20;
				drawInterfaceNums((byte) 4, index * 10 + 1, numX - 37, numY, Graphics.TOP | Graphics.RIGHT);
				tg.g.drawImage(interfaceChoiceMission2NumMidImage, numX,
						numY + interfaceNumsImage[4].getHeight() / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				drawInterfaceNums((byte) 4, index * 10 + 10, numX + 37, numY,
						Graphics.TOP | Graphics.LEFT);
				numX = x + 10;
				numY += interfaceNumsImage[4].getHeight() + 20;
				// The text box is inset 10 on each side, 570 - 20 = 550 wide, and reaches down to
				// 10 above the card bottom.
				int gk2DrawW = interfaceGK2BackW - (numX - x) * 2;
				int gk2DrawH = interfacePublicMessageY + interfaceMission2BackH - numY - 10;
				drawDirRect((byte) 3, numX, numY, gk2DrawW, gk2DrawH);
				if (logic.currentCanChoiceMissionIndex == index
						&& logic.infinitudeMissions[index] != 0) {
					String dirs = logic.getChoiceGK2AttackDir();
					if (dirs != null) {
						drawMess(dirs, numX + 10, numY + 10, gk2DrawW - 20, 0, 0xffffff);
					}
					dirs = logic.getChoiceGK2DefendDir();
					if (dirs != null) {
						drawMess(dirs, numX + 10, numY + 10 + fontHeight + 10, gk2DrawW - 20, 0, 0xffffff);
					}
				}
				// Centres the 530-wide reward plate in the 550 box and puts it 5 above the box
				// bottom.
				numX += (gk2DrawW - 530) / 2;
				numY += gk2DrawH - 59 - 5;
				tg.g.drawImage(interfaceChoiceMission2Back2Image[0],
						numX, numY, Graphics.TOP | Graphics.LEFT);
				if (logic.infinitudeMissions[index] != 2) {
					tg.g.drawImage(interfaceChoiceMission2Back2Image[1],
							numX + 133, numY + 16, Graphics.TOP | Graphics.RIGHT);
					setFont(font2);
					int jiangli = logic.getInfinitudeModeJiangli(index, true);
					drawString(jiangli + "", numX + 275,
							numY + (interfaceChoiceMission2Back2Image[0].getHeight() - fontHeight) / 2,
							Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
					tg.g.drawImage(
							interfaceWeaponMedalImage,
							numX
									+ 275
									+ getDrawMessW(jiangli + "") + 10,
							numY
									+ (interfaceChoiceMission2Back2Image[0].getHeight() - interfaceWeaponMedalImage
											.getHeight()) / 2 + 2,
							Graphics.TOP | Graphics.LEFT);
					setFont(font);
				} else {
					setFont(font2);
					int jiangli = logic.getInfinitudeModeJiangli(index, false);
					drawString(jiangli + "", numX + 275,
							numY + (interfaceChoiceMission2Back2Image[0].getHeight() - fontHeight) / 2,
							Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
					tg.g.drawImage(
							interfaceWeaponMoneyImage,
							numX
									+ 275
									+ getDrawMessW(jiangli + "") + 10,
							numY
									+ (interfaceChoiceMission2Back2Image[0].getHeight() - interfaceWeaponMoneyImage
											.getHeight()) / 2 + 2,
							Graphics.TOP | Graphics.LEFT);
					setFont(font);
				}
				// The lock is clipped to its card so it cannot spill onto the next one.
				tg.g.setClip(x, interfacePublicMessageY, interfaceGK2BackW, interfaceMission2BackH);
				if (logic.infinitudeMissions[index] == 0) {
					tg.g.drawImage(interfaceChoiceMission2LockImage, x + 285,
							interfacePublicMessageY + 183, Graphics.VCENTER | Graphics.HCENTER);
				} else if (logic.infinitudeMissions[index] == 3) {
					// the lock fades out following the unlock animation
					tg.g.setAlpha(GameInterfaceGK2LockAction[logic.currentChoiceMissionLoop[index]]
							* 255 / 100);
					tg.g.drawImage(interfaceChoiceMission2LockImage, x + 285,
							interfacePublicMessageY + 183, Graphics.VCENTER | Graphics.HCENTER);
					tg.g.setAlpha(255);
				}
			}
			tg.g.setClip(0, 0, 800, 480);
		}
	}

	/**
	 * Mission rows 72 apart, scrolled by interfaceGKpaintY and clipped to the panel; rows fully
	 * outside are skipped. Locked missions show the lock and the locked label, others their number
	 * and name. The new mark sits on logic.currentCommonMissionNew.
	 */
	private void drawGameInterfaceGK() {
		drawDirRect((byte) 0, interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
		tg.g.setClip(interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
		for (byte i = 0; i < logic.missions.length; i++) {
			int y = interfaceGKpaintY + interfacePublicMessageY + 9 + i * 72;
			if (y > interfacePublicMessageY + interfacePublicPH || y + 59 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceMissionImage[0], interfaceGKpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceMissionImage[1], interfaceGKpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			if (logic.missions[i] == 0) {
				tg.g.drawImage(interfaceMissionImage[3], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[4], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[6], interfaceGKpaintX + 100, y + 29,
						Graphics.VCENTER | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceMissionImage[2], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				drawInterfaceNums((byte) 0, i + 1, interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				tg.g.drawImage(interfaceMissionImage[4], interfaceGKpaintX + 60, y + 29,
						Graphics.VCENTER | Graphics.HCENTER);
				drawString(missionName[i], interfaceGKpaintX + 100, y + (59 - fontHeight) / 2,
						Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
			}
			// Starts at the star count minus 1 so star 0 is rightmost, ending at x + 470; zero
			// stars give -1 and draw none.
			for (byte j = (byte) (logic.getMissionStarNum(i) - 1); j >= 0; j--) {
				tg.g.drawImage(interfaceMissionImage[5], interfaceGKpaintX + 550 - 80 - j * 32, y + 29,
						Graphics.VCENTER | Graphics.RIGHT);
			}
			if (logic.currentCommonMissionNew >= 0 && logic.currentCommonMissionNew == i) {
				drawInterfaceNewWord(interfaceGKpaintX + 85, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	/**
	 * Achievement page: a scrolling description box on the right, scrolled by
	 * logic.interfaceDirLoop as drawGameAbout scrolls its text. On the left are achievement rows
	 * 72 apart, each with a lock or level icon, its name, and a new mark for state 1.
	 */
	private void drawGameInterfaceCJ() {
		drawDirRect((byte) 0, interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
		drawDirRect((byte) 2, interfaceCJpaintDirX, interfacePublicMessageY + 9, interfaceCJpaintDirW, interfaceCJpaintDirH);
		int x = interfaceCJpaintDirX + 7;
		int y = interfacePublicMessageY + 9 + 7;
		int drawH = interfaceCJpaintDirH - 7 * 2;
		if (logic.interfaceDir != null) {
			tg.g.setClip(x, y, 201, drawH);
			int lines = getDrawMessH(logic.interfaceDir, 201)[0];
			if (fontHeight * lines + (lines - 1) * 2 < drawH) {
				logic.interfaceDirLoop = drawH;
			}
			int tmpLines = drawMess(logic.interfaceDir, x, y + drawH - logic.interfaceDirLoop,
					201, 0xbbbbd3, 0xf2f2f7);
			if (logic.interfaceDirLoop > fontHeight * tmpLines + (tmpLines - 1) * 2 + drawH) {
				logic.interfaceDirLoop = drawH * 2 / 3;
			} else {
				logic.interfaceDirLoop += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
		}

		tg.g.setClip(interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
		for (byte i = 0; i < logic.praises.length; i++) {
			y = interfaceCJpaintY + interfacePublicMessageY + 9 + i * 72;
			if (y > interfacePublicMessageY + interfacePublicPH || y + 67 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceBufferImage[0], interfaceCJpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceBufferImage[1], interfaceCJpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			if (logic.praises[i] == 0) {
				tg.g.drawImage(interfaceBufferImage[6], interfaceCJpaintX + 33, y + 33,
						Graphics.VCENTER | Graphics.HCENTER);
			} else {
				tg.g.drawImage(interfaceFruitionIcoImage[logic.getFruitionLevel(i)],
						interfaceCJpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
			}
			drawString(logic.getFruitionName(i), interfaceCJpaintX + 80, y + 33 - fontHeight / 2,
					Graphics.TOP | Graphics.LEFT, 0x000000, 0xffffff);
			if (logic.praises[i] == 1) {
				drawInterfaceNewWord(interfaceCJpaintX + 55, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	/**
	 * Skill page: a scrolling description, then one row per logic.currentSkillBuffer entry with
	 * icon, level pips 39 apart and upgrade marker, then the cue for logic.interfaceCueFrameType.
	 */
	private void drawGameInterfaceWG() {
		drawDirRect((byte) 0, interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
		drawDirRect((byte) 2, interfaceWGpaintDirX, interfacePublicMessageY + 9, interfaceWGpaintDirW, interfaceWGpaintDirH);
		int x = interfaceWGpaintDirX + 7;
		int y = interfacePublicMessageY + 9 + 7;
		int drawH = interfaceWGpaintDirH - 7 * 2;
		if (logic.interfaceDir != null) {
			tg.g.setClip(x, y, 201, drawH);
			int lines = getDrawMessH(logic.interfaceDir, 201)[0];
			if (fontHeight * lines + (lines - 1) * 2 < drawH) {
				logic.interfaceDirLoop = drawH;
			}
			int tmpLines = drawMess(logic.interfaceDir, x, y + drawH - logic.interfaceDirLoop,
					201, 0xbbbbd3, 0xf2f2f7);
			if (logic.interfaceDirLoop > fontHeight * tmpLines + (tmpLines - 1) * 2 + drawH) {
				logic.interfaceDirLoop = drawH * 2 / 3;
			} else {
				logic.interfaceDirLoop += 4;
			}
			tg.g.setClip(0, 0, 800, 480);
		}

		tg.g.setClip(0, interfacePublicMessageY, 800, interfacePublicPH);
		for (byte i = 0; i < logic.currentSkillBuffer.length; i++) {
			y = getGameInterfaceWGPaintY(i);
			if (y > interfacePublicMessageY + interfacePublicPH || y + 67 < interfacePublicMessageY)
				continue;
			if (logic.interfaceCurrentStateIndex == i) {
				tg.g.drawImage(interfaceBufferImage[0], interfaceWGpaintX, y, Graphics.TOP | Graphics.LEFT);
			} else {
				tg.g.drawImage(interfaceBufferImage[1], interfaceWGpaintX, y, Graphics.TOP | Graphics.LEFT);
			}
			// Entry 9 at level 0 follows shop item 0 being opened rather than the level rules.
			if (i == 9 && logic.getSkillBufferLevel((byte) 9) == 0) {
				if (logic.smsOpenState[0] != 0) {
					drawBufferIco(i, (byte) 0, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					drawBufferIco(i, (byte) 1, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				}
			} else {
				if (logic.isSkillBufferOver(i) || logic.getCurrentSkillBufferCanLevel(i)) {
					drawBufferIco(i, (byte) 0, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					drawBufferIco(i, (byte) 1, interfaceWGpaintX + 33, y + 33, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
			for (byte j = 0; j < logic.getSkillBufferMaxLevel(i); j++) {
				if (j < logic.getSkillBufferLevel(i)) {
					tg.g.drawImage(interfaceBufferImage[3], interfaceWGpaintX + 70 + j * 39, y + 33,
							Graphics.LEFT | Graphics.VCENTER);
				} else {
					tg.g.drawImage(interfaceBufferImage[4], interfaceWGpaintX + 70 + j * 39, y + 33,
							Graphics.LEFT | Graphics.VCENTER);
				}
			}
			if (i == 9 && logic.getSkillBufferLevel((byte) 9) == 0) {
				if (logic.smsOpenState[0] != 0)
					tg.g.drawImage(interfaceBufferImage[2], interfaceWGpaintX + 340 - 5, y + 33,
							Graphics.VCENTER | Graphics.RIGHT);
			} else {
				if (!logic.isSkillBufferOver(i) && logic.getCurrentSkillBufferCanLevel(i))
					tg.g.drawImage(interfaceBufferImage[2], interfaceWGpaintX + 340 - 5, y + 33,
							Graphics.VCENTER | Graphics.RIGHT);
			}
			// The hand bobs one pixel left of row 9 while logic.isHandTishi is set.
			if (i == 9 && logic.isHandTishi) {
				tg.g.drawImage(interfaceHandImage, interfaceWGpaintX - 5 - logic.counter / 2 % 2, y,
						Graphics.TOP | Graphics.RIGHT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
		if (logic.interfaceCueFrameType == 1) {
			drawCueString("是否领悟？", (byte) 0, (byte) 1, false);
		} else if (logic.interfaceCueFrameType == 2) {
			drawCueString("领悟&" + logic.getSkillBufferName(logic.interfaceCurrentStateIndex, logic.currentWGUpIndex)
					+ "#成功!", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 3) {
			drawCueString("已经达到最高级！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 4) {
			drawCueString("金币不足！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 5) {
			drawCueString("等级不足！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 6) {
			drawCueString("未开启！", (byte) -1, (byte) -1, false);
		}
	}

	/**
	 * Cue figure frame, chosen by counter through interfaceMMAction.
	 */
	private void drawGameInterfaceMM(int x, int y) {
		drawArrayFrame(interfaceMMImage, interfaceMMModule, interfaceMMFrame, x, y,
				interfaceMMAction[logic.counter % interfaceMMAction.length], true, true, true);
	}

	private void drawGameInterfaceRW() {
		drawDirRect((byte) 0, interfacePublicPX, interfacePublicMessageY, interfacePublicPW, interfacePublicPH);
	}

	private void drawGameInterfaceSC() {
		drawSmsShow(true);
	}

	/**
	 * Counters at (350, 5) and (500, 5), capped at six digits; skipped when the fight counters
	 * already drew this frame.
	 */
	private void drawGameInterfaceMoneyMedal() {
		if (isDrawMoneyMedal)
			return;
		drawFightMoney(logic.money > 999999 ? 999999 : logic.money, 350, 5, Graphics.TOP | Graphics.LEFT);
		drawFightMedal(logic.medal > 999999 ? 999999 : logic.medal, 500, 5, Graphics.TOP | Graphics.LEFT);
		isDrawMoneyMedal = true;
	}

  /**
   * Weapon page: weapon1 is the current weapon and weapon2 the next. Rows 34 high and 38 apart
   * compare life, attack, defence and critical rate, then show the money and medal cost, the
   * success rate and the upgrade key. Cue type 0 shows current and next names; cue 1 shows the
   * upgrade progress bar.
   */
  private void drawGameInterfaceWQ()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
    drawDirRect((byte)1, 125, this.interfacePublicMessageY + 2 + 34 + 10, 110, 112);
    this.tg.drawRegion(this.playerWeaponImages[this.logic.getWeaponImageID(this.logic.weapon1)], 0, 0, 95, 112, 0, 125, this.interfacePublicMessageY + 2 + 34 + 10);
    // First stat row: panel top + 40.
    int i = this.interfacePublicMessageY + 2 + 34 + 4;
    // Stat row width: 570 - 130 - 5 = 435.
    int j = 570 - (245 - 115) - 5;
    if (this.logic.interfaceCueFrameType == 0)
    {
      drawWeaponBackArea((byte)4, 118, this.interfacePublicMessageY + 2, 564);
      if (this.logic.weapon1 == this.logic.weapon2)
      {
        setFont(this.font2);
        drawString(this.logic.getWeaponName(this.logic.weapon2), 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 0, this.logic.getWeaponColor(this.logic.weapon2));
        setFont(this.font);
      }
      else
      {
        setFont(this.font2);
        drawString(this.logic.getWeaponName(this.logic.weapon1), 385, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, Graphics.RIGHT | Graphics.TOP, 0, this.logic.getWeaponColor(this.logic.weapon1));
        drawString("→", 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 0, 16777215);
        drawString(this.logic.getWeaponName(this.logic.weapon2), 415, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, Graphics.TOP | Graphics.LEFT, 0, this.logic.getWeaponColor(this.logic.weapon2));
        setFont(this.font);
      }
      drawArgb((byte)1, 245, i + 34 * 0 + 4 * 0, 0 + j, 34);
      drawString("生命", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      // Value column at 290 + 2 fontWidth and change column 160 further right, shared by every
      // stat row.
      drawChangeNums(this.logic.getWeaponLife(this.logic.weapon2), this.logic.getWeaponLife(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), false);
      drawArgb((byte)1, 245, i + 34 * 1 + 4 * 1, 0 + j, 34);
      drawString("攻击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getWeaponAttack(this.logic.weapon2), this.logic.getWeaponAttack(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), false);
      drawArgb((byte)1, 245, i + 34 * 2 + 4 * 2, 0 + j, 34);
      drawString("防御", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getWeaponDefend(this.logic.weapon2), this.logic.getWeaponDefend(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), false);
      drawArgb((byte)1, 245, i + 34 * 3 + 4 * 3, 0 + j, 34);
      drawString("暴击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getDoubleAttackNum(this.logic.weapon2), this.logic.getDoubleAttackNum(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), true);
    }
    else
    {
      drawWeaponBackArea((byte)0, 118, this.interfacePublicMessageY + 2, 564);
      setFont(this.font2);
      drawString(this.logic.getWeaponName(this.logic.weapon2), 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, Graphics.HCENTER | Graphics.TOP, 0, this.logic.getWeaponColor(this.logic.weapon2));
      setFont(this.font);
      drawWeaponBackArea((byte)1, 245, i + 34 * 0 + 4 * 0, 0 + j);
      drawString("生命", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getWeaponLife(this.logic.weapon2), this.logic.getWeaponLife(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), false);
      drawWeaponBackArea((byte)0, 245, i + 34 * 1 + 4 * 1, j);
      drawString("攻击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getWeaponAttack(this.logic.weapon2), this.logic.getWeaponAttack(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), false);
      drawWeaponBackArea((byte)2, 245, i + 34 * 2 + 4 * 2, j);
      drawString("防御", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getWeaponDefend(this.logic.weapon2), this.logic.getWeaponDefend(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), false);
      drawWeaponBackArea((byte)0, 245, i + 34 * 3 + 4 * 3, j);
      drawString("暴击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), Graphics.TOP | Graphics.LEFT, 0, 16777215);
      drawChangeNums(this.logic.getDoubleAttackNum(this.logic.weapon2), this.logic.getDoubleAttackNum(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), true);
    }
    drawWeaponBackArea((byte)4, 245, i + (34 * 4 + 4 * 4), j);
    drawString("升级费用：", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 4 + 4 * 4), Graphics.TOP | Graphics.LEFT, 0, 16777215);
    drawDirRect((byte)1, 125, i + (34 * 4 + 4 * 4) + 34 - 20, 110, 112);
    // The next weapon's image sits in the lower box, and the two rims stand on its top edge.
    this.tg.drawRegion(this.playerWeaponImages[this.logic.getWeaponImageID(this.logic.weapon2)], 0, 0, 95, 112, 0, 125, i + (34 * 4 + 4 * 4) + 34 - 20);
    // Both rims stand on top of the image box. counter % 3 lifts
    // them 0 to 2 px for a bobbing effect.
    this.tg.g.drawImage(this.interfaceWeaponRimImage, 153, i + (34 * 4 + 4 * 4) + 34 - 20 - this.logic.counter % 3, Graphics.HCENTER | Graphics.BOTTOM);
    this.tg.g.drawImage(this.interfaceWeaponRimImage, 206, i + (34 * 4 + 4 * 4) + 34 - 20 - this.logic.counter % 3, Graphics.HCENTER | Graphics.BOTTOM);
    // Cost rows start fontWidth * 5 right of the labels, with the icon centred on the row start
    // and the number 30 further on.
    drawWeaponBackArea((byte)3, 245 + 5 + this.fontWidth * 5, i + (34 * 5 + 4 * 5), j - (245 + 5 + this.fontWidth * 5 - 245));
    this.tg.g.drawImage(this.interfaceWeaponMoneyImage, 245 + 5 + this.fontWidth * 5, i + (34 * 5 + 4 * 5) + 17, Graphics.HCENTER | Graphics.VCENTER);
    drawString("" + this.logic.getWeaponNeedMoney(this.logic.weapon2), 245 + 5 + this.fontWidth * 5 + 30, i + (34 - this.fontHeight) / 2 + (34 * 5 + 4 * 5), Graphics.TOP | Graphics.LEFT, 0, 16777215);
    drawWeaponBackArea((byte)1, 245 + 5 + this.fontWidth * 5, i + (34 * 6 + 4 * 6), j - (245 + 5 + this.fontWidth * 5 - 245));
    this.tg.g.drawImage(this.interfaceWeaponMedalImage, 245 + 5 + this.fontWidth * 5, i + (34 * 6 + 4 * 6) + 17, Graphics.HCENTER | Graphics.VCENTER);
    drawString("" + this.logic.getWeaponNeedMedal(this.logic.weapon2), 245 + 5 + this.fontWidth * 5 + 30, i + (34 - this.fontHeight) / 2 + (34 * 6 + 4 * 6), Graphics.TOP | Graphics.LEFT, 0, 16777215);
    this.tg.g.setClip(115, 0, 568, 480);
    drawDoubleTitleBack(265, this.interfacePublicMessageY + this.interfacePublicPH - 36 - 20, 460);
    this.tg.g.setClip(0, 0, 800, 480);
    drawWeaponBackArea((byte)4, 118, this.interfacePublicMessageY + this.interfacePublicPH - 36, 564);
    // The key image and the success-rate text are placed relative to the panel bottom. The text is
    // centred on the key height in interfaceWQLevelUpKeyArea[3].
    this.tg.g.drawImage(this.interfaceWeaponKeyImage, this.interfaceWQLevelUpKeyArea[0], this.interfacePublicMessageY + this.interfacePublicPH - Math.abs(this.interfaceWQLevelUpKeyArea[1] - interfaceMessageYE), Graphics.TOP | Graphics.LEFT);
    drawString("成功率：" + this.logic.getWeaponSuccessRandom(this.logic.weapon2) + "%", 308, this.interfacePublicMessageY + this.interfacePublicPH - Math.abs(this.interfaceWQLevelUpKeyArea[1] - interfaceMessageYE) + (this.interfaceWQLevelUpKeyArea[3] - this.fontHeight) / 2, Graphics.TOP | Graphics.LEFT, 0, 14546252);
    // Upgrade in progress: a band 150 high centred vertically. The bar fill is clipped to
    // currentWeaponUPLoop * 348 / WeaponUPLoop, so 10 of 20 shows 174 pixels.
    if (this.logic.interfaceCueFrameType == 1)
    {
      drawArgb((byte)2, 0, (480 - 150) / 2, 800, 150);
      // (480 - 150) / 2 + 150 - 43 - 20 = 252.
      i = (480 - 150) / 2 + 150 - 43 - 20;
      drawString("升级中。。。", 400, i - 10, Graphics.HCENTER | Graphics.BASELINE, 0, 16777215);
      this.tg.g.drawImage(this.interfaceLoadImage[0], 800 - 402 >> 1, i, Graphics.TOP | Graphics.LEFT);
      this.tg.g.drawImage(this.interfaceLoadImage[1], (402 - 348) / 2 + 199, i + ((43 - 28) / 2), Graphics.TOP | Graphics.LEFT);
      this.tg.g.setClip((402 - 348) / 2 + 199, 0, this.logic.currentWeaponUPLoop * 348 / this.logic.WeaponUPLoop, 480);
      this.tg.g.drawImage(this.interfaceLoadImage[2], (402 - 348) / 2 + 199, i + ((43 - 28) / 2), Graphics.TOP | Graphics.LEFT);
      this.tg.g.setClip(0, 0, 800, 480);
      this.tg.g.drawImage(this.interfaceLoadImage[3], (402 - 348) / 2 + 199 + 348 / 2, i + ((43 - 28) / 2), Graphics.HCENTER | Graphics.TOP);
    }
    else if (this.logic.interfaceCueFrameType == 2)
    {
      drawCueString("升级成功！恭喜得到：" + this.logic.getWeaponName(this.logic.weapon2), (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 3)
    {
      drawCueString("已经达到最高级！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 4)
    {
      drawCueString("金币不足！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 5)
    {
      drawCueString("徽章不足！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 6)
    {
      drawCueString("升级失败！没有得到：" + this.logic.getWeaponName(this.logic.weapon2), (byte)-1, (byte)-1, false);
    }
  }
  
  private void drawGameInterfaceXR()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
  }
  
  /**
   * System page: the sub-page follows logic.interfaceCurrentTitleState, and state 3 draws only the
   * panel.
   */
  private void drawGameInterfaceXT()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
    switch (this.logic.interfaceCurrentTitleState)
    {
    case 0: 
      drawGameXT();
      break;
    case 1: 
      drawGameSet();
      break;
    case 2: 
      drawGameHelp();
      break;
    case 4: 
      drawGameAbout();
    }
  }
  
  private void drawGameInterfaceZC()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
  }
  
  private void drawGameInterfaceZJ()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
  }
  
  /**
   * Status page: six rows fontHeight + 10 apart from panel top + 110. During a fight the values
   * come from the player; otherwise from logic.playerInfo and the current weapon, with life shown
   * full. Attack shows min--max, where max adds logic.addRandomAttack.
   */
  private void drawGameInterfaceZT()
  {
    drawDirRect((byte)0, interfacePublicPX, this.interfacePublicMessageY, interfacePublicPW, this.interfacePublicPH);
    
    this.tg.g.drawImage(this.interfaceInfoImage[0], 79, this.interfacePublicMessageY - 7, Graphics.TOP | Graphics.LEFT);
    int i = this.interfacePublicMessageY + 110;
    int j = this.fontHeight + 10;
    int k = 0;
    while (k < this.ztStr.length)
    {
      drawString(this.ztStr[k], 305, i + k * j, Graphics.HCENTER | Graphics.TOP, 12303315, 15921911);
      if (this.logic.role.player != null)
      {
        if (k == 0)
        {
          this.ztStr1 = (this.logic.role.player.level + "");
        }
        else if (k == 1)
        {
          this.ztStr1 = (this.logic.role.player.nonceExperience + "/" + this.logic.role.player.experience);
        }
        else if (k == 2)
        {
          this.ztStr1 = (this.logic.role.player.nonceLife + "/" + this.logic.role.player.life);
        }
        else if (k == 3)
        {
          this.ztStr1 = (this.logic.getPlayerFightAttack(this.logic.role.player.level) + this.logic.getWeaponAttack(this.logic.role.player.weapon) + "--" + (this.logic.getPlayerFightAttack(this.logic.role.player.level) + this.logic.getWeaponAttack(this.logic.role.player.weapon) + this.logic.addRandomAttack));
        }
        else if (k == 4)
        {
          this.ztStr1 = (this.logic.getPlayerDefend(this.logic.role.player.level) + this.logic.getWeaponDefend(this.logic.role.player.weapon) + "");
        }
        else if (k == 5)
        {
          this.ztStr1 = (this.logic.getPlayerDoubleAttack(this.logic.role.player.level) + this.logic.getDoubleAttackNum(this.logic.role.player.weapon) + "%");
        }
      }
      else if (k == 0)
      {
        this.ztStr1 = (this.logic.playerInfo[0] + "");
      }
      else if (k == 1)
      {
        this.ztStr1 = (this.logic.playerInfo[1] + "/" + this.logic.getPlayerCommonExperience(this.logic.playerInfo[0]));
      }
      else if (k == 2)
      {
        this.ztStr1 = (this.logic.getPlayerLife(this.logic.playerInfo[0]) + this.logic.getWeaponLife(this.logic.currentWeapon) + "/" + (this.logic.getPlayerLife(this.logic.playerInfo[0]) + this.logic.getWeaponLife(this.logic.currentWeapon)));
      }
      else if (k == 3)
      {
        this.ztStr1 = (this.logic.getPlayerAttack(this.logic.playerInfo[0]) + this.logic.getWeaponAttack(this.logic.currentWeapon) + "--" + (this.logic.getPlayerAttack(this.logic.playerInfo[0]) + this.logic.getWeaponAttack(this.logic.currentWeapon) + this.logic.addRandomAttack));
      }
      else if (k == 4)
      {
        this.ztStr1 = (this.logic.getPlayerDefend(this.logic.playerInfo[0]) + this.logic.getWeaponDefend(this.logic.currentWeapon) + "");
      }
      else if (k == 5)
      {
        this.ztStr1 = (this.logic.getPlayerDoubleAttack(this.logic.playerInfo[0]) + this.logic.getDoubleAttackNum(this.logic.currentWeapon) + "%");
      }
      drawString(this.ztStr1, 495, i + k * j, Graphics.HCENTER | Graphics.TOP, 12303315, 15921911);
      k = (byte)(k + 1);
    }
  }
  
  /**
   * Loading screen; the weapon image loads on the first paint after cleanLoadWeaponImage cleared
   * it.
   */
  private void drawGameLoading()
  {
    createLoadWeaponImage();
    drawLoadBack();
    drawLoadWeapon();
    drawLoad(loadY);
    drawLoadTiShi(390);
  }
  
  /**
   * White screen with logo 0 centred; drawGameLogoSp draws the same.
   */
  private void drawGameLogoCp()
  {
    this.tg.g.setColor(16777215);
    // The screen is cleared to white (0xFFFFFF) across the full 800x480 area. The logo is then
    // centred.
    this.tg.g.fillRect(0, 0, 800, 480);
    
    this.tg.g.drawImage(this.logoImage[0], 400, 240, Graphics.HCENTER | Graphics.VCENTER);
  }
  
  private void drawGameLogoSp()
  {
    this.tg.g.setColor(16777215);
    this.tg.g.fillRect(0, 0, 800, 480);
    
    this.tg.g.drawImage(this.logoImage[0], 400, 240, Graphics.HCENTER | Graphics.VCENTER);
  }

	/**
	 * Menu back and fire, then by state. State 4 blinks the prompt. State 5 shows the current menu
	 * word between two arrows that bob a pixel, with an exit or new-game cue over the veil.
	 */
	private void drawGameMenu() {
		tg.g.setColor(0xffffff);
		tg.g.fillRect(0, 0, 800, 480);
		tg.g.drawImage(menuBackImage, 400, 480, Graphics.HCENTER | Graphics.BOTTOM);
		drawMenuFire();
		switch (logic.gameState) {
		case 4:
			drawBlackScreenImage(365);
			// counter / 2 % 3 < 2 keeps the prompt visible for 4 counts and hidden for 2.
			if (logic.counter / 2 % 3 < 2) {
				tg.g.drawImage(menuWordImage[3], 400, 409, Graphics.HCENTER | Graphics.VCENTER);
			}
			break;
		case 5:
			drawBlackScreenImage(365);
			tg.g.drawImage(menuWordImage[1], 290 - logic.counter / 2 % 2, 409, Graphics.RIGHT | Graphics.VCENTER);
			tg.drawImage(menuWordImage[1], logic.counter / 2 % 2 + 510, 409, Sprite.TRANS_MIRROR, Graphics.LEFT | Graphics.VCENTER);
			drawMenuWord(logic.menuType[logic.currentMenuType][logic.menuIndex], 400, 409);
			if (logic.menuCueFrameType != 0) {
				drawArgb((byte) 5, 0, 0, 800, 480);
				if (logic.menuCueFrameType == 1) {
					drawCueString("是否退出游戏？", (byte) 0, (byte) 1, false);
				} else if (logic.menuCueFrameType == 2) {
					drawCueString("当前进度不会被保存，开始新的游戏吗？", (byte) 0, (byte) 1, false);
				}
			}
			break;
		}
	}

	/**
	 * Settings: the two rows one line plus 100 pixels apart, centred under the title, each showing
	 * 开 or 关 from its sound object's isOpen.
	 */
	private void drawGameSet() {
		drawString("游戏设置", 400, interfacePublicMessageY + 5, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);
		// The block height is 2 fontHeight + 100, centred in the panel height left under the
		// title.
		int y = interfacePublicMessageY + 5 + ((interfacePublicPH - fontHeight - 5) - (choiceSoundName.length * fontHeight + (choiceSoundName.length - 1) * 100)) / 2;
		for (byte i = 0; i < choiceSoundName.length; i++) {
			drawString(choiceSoundName[i], 340, y + (fontHeight + 100) * i, Graphics.RIGHT | Graphics.TOP, 0, 0xffffff);
			if (i == 0) {
				if (!logic.sound.isOpen) {
					tempSoundSetStr = "关";
				} else {
					tempSoundSetStr = "开";
				}
			} else if (i == 1) {
				if (!logic.soundManage.isOpen) {
					tempSoundSetStr = "关";
				} else {
					tempSoundSetStr = "开";
				}
			}
			drawString(tempSoundSetStr, 460, y + (fontHeight + 100) * i, Graphics.LEFT | Graphics.TOP, 0, 0xffffff);
		}
	}

	/**
	 * Draws the screen the purchase came from (logic.smsDrawState), then the purchase cue for
	 * logic.smsState 0 to 4.
	 */
	private void drawGameSms() {
		drawGameState(logic.smsDrawState);
		switch (logic.smsState) {
		case 0:
			drawCueString(smsDir, (byte) 0, (byte) 1, false);
			break;
		case 1:
			drawCueString("是否支付？", (byte) 0, (byte) 1, false);
			break;
		case 2:
			drawCueString("请稍候...", (byte) -1, (byte) -1, false);
			break;
		case 3:
			drawCueString("支付失败！是否再试？", (byte) 0, (byte) 1, false);
			break;
		case 4:
			drawCueString("支付成功！", (byte) -1, (byte) 1, false);
			break;
		}
	}

	/**
	 * Shop over the previous screen: veil, cancel, counters and the pages without the hub header.
	 */
	private void drawGameSmsShow() {
		drawGameState(logic.drawSmsShowGameState);
		drawArgb((byte) 5, 0, 0, 800, 480);
		// Puts cancel back at x 800 - 112 = 688.
		interfaceTitleBackX = interfaceTitleBackW;
		drawGameInterfaceCancel();
		drawGameInterfaceMoneyMedal();
		drawSmsShow(false);
	}

	/**
	 * One draw method per state; state 2 and any value not listed draw nothing beyond the cleared
	 * screen. State 20 lets the running script paint itself.
	 */
	private void drawGameState(byte gameState) {
		switch (gameState) {
		case 0:
			drawGameLogoSp();
			break;
		case 1:
			drawGameLogoCp();
			break;
		case 3:
		case 4:
		case 5:
			drawGameMenu();
			break;
		case 6:
			drawGameLoading();
			break;
		case 7:
			drawGameInterface();
			break;
		case 8:
			drawGameChoiceMode();
			break;
		case 9:
			drawGameBuyDoor();
			break;
		case 10:
			drawGameSmsShow();
			break;
		case 11:
			drawGameSms();
			break;
		case 12:
			drawGameFight();
			break;
		case 13:
			drawGameFightTiShi1();
			break;
		case 14:
			drawGameFightTiShi2();
			break;
		case 15:
			drawGameFightTiShi3();
			break;
		case 16:
			drawGameFightKO();
			break;
		case 17:
			drawGameFightBuy();
			break;
		case 18:
			drawGameWinInfo();
			break;
		case 19:
			drawGameFightMissionIntro();
			break;
		case 20:
			logic.script.paint();
			break;
		case 21:
			drawGameFruition();
			break;
		}
	}

	/**
	 * The hub (state 7): the page's title, the back button, money and medals, the tab bar, then
	 * the page of the current tab (0 missions, 1 skills, 2 weapon, 3 status, 4 achievements, 5 shop,
	 * 6 system, 7 to 10 RW, XR, ZC, ZJ, 11 arena cards) with its popups.
	 */
	private void drawGameInterface() {
		// Header parts first, so the page and its cue boxes paint over them.
		drawGameInterfaceTitle(logic.interfaceCurrentTitle);
		drawGameInterfaceCancel();
		drawGameInterfaceMoneyMedal();
		drawGameInterfaceAllTitleIco();
		switch (logic.interfaceCurrentTitle) {
		case 0:
			drawGameInterfaceGK();
			break;
		case 1:
			drawGameInterfaceWG();
			break;
		case 2:
			drawGameInterfaceWQ();
			break;
		case 3:
			drawGameInterfaceZT();
			break;
		case 4:
			drawGameInterfaceCJ();
			break;
		case 5:
			drawGameInterfaceSC();
			break;
		case 6:
			drawGameInterfaceXT();
			break;
		case 7:
			drawGameInterfaceRW();
			break;
		case 8:
			drawGameInterfaceXR();
			break;
		case 9:
			drawGameInterfaceZC();
			break;
		case 10:
			drawGameInterfaceZJ();
			break;
		case 11:
			drawGameInterfaceGK2();
			break;
		}
	}

	/** The names of the modes of gameModeDirStr. */
	private final String[] gameModeName = {"冒险模式", "死亡竞技场", "神秘竞技场"};

	/**
	 * The mode choice (state 8): the backdrop, each mode's title (open or locked) with its name, a
	 * rim round the mode chosen and its text below, the cancel and next buttons.
	 */
	private void drawGameChoiceMode() {
		tg.g.drawImage(choiceModeImage[0], choiceModeBackX, choiceModeBackY, Graphics.TOP | Graphics.LEFT);
		int y = drawChoiceModeTitleY;
		for (byte i = 0; i < gameModeDirStr.length; i++) {
			// Titles 79 apart from y 90: 90, 169 and 248.
			y = drawChoiceModeTitleY + i * (drawChoiceModeTitleH + drawChoiceModeTitleJGY);
			tg.g.drawImage(choiceModeImage[logic.isGameModeOpen(i) ? 1 : 2], drawChoiceModeTitleX, y, Graphics.TOP | Graphics.LEFT);
			drawString(gameModeName[i], drawChoiceModeTitleX + 20, y + (drawChoiceModeTitleH - fontHeight) / 2,
					Graphics.TOP | Graphics.LEFT, 0, 0xffffff);
			if (i == logic.choiceGameMode) {
				tg.g.setColor(0xffff00);
				tg.g.drawRect(drawChoiceModeTitleX - 3, y - 3, drawChoiceModeTitleW + 5, drawChoiceModeTitleH + 5);
			}
		}
		// y still holds the last title's position, so the text goes under the third title, at 248
		// + 59 + 15 = 322.
		drawMess(gameModeDirStr[logic.choiceGameMode], drawChoiceModeTitleX + 10, y + drawChoiceModeTitleH + 15,
				drawChoiceModeTitleW - 20, 0, 0xffffff);
		tg.g.drawImage(choiceModeImage[3], choiceModeCancelArea[0], choiceModeCancelArea[1], Graphics.TOP | Graphics.LEFT);
		tg.g.drawImage(choiceModeImage[4], choiceModeNextArea[0], choiceModeNextArea[1], Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The arena door (state 9) over the hub: the card's floors, the ticket bought by SMS on the
	 * left, this entry paid with money on the right, cancel on the panel's corner, the shop's cue.
	 */
	private void drawGameBuyDoor() {
		drawGameInterface();
		drawArgb((byte) 5, 0, 0, 800, 480);
		drawDirRect((byte) 0, drawBuyDoorX, drawBuyDoorY, drawBuyDoorW, drawBuyDoorH);
		byte card = logic.currentCanChoiceMissionIndex;
		setFont(font2);
		// Card 2 reads floors 21 to 30.
		drawString("死亡竞技场 第" + (card * 10 + 1) + "-" + (card * 10 + 10) + "层", 400, drawBuyDoorY + 25,
				Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		setFont(font);
		drawMess("进入死亡竞技场需要门票：用金币买下这一次，或者买下永久门票。", drawBuyDoorX + 40, drawBuyDoorY + 90,
				drawBuyDoorW - 80, 0, 0xffffff);
		int[] area = gameBuyDoorSmsArea;
		tg.g.drawImage(interfaceChoiceMission2BuyBackImage[0], area[0], area[1], Graphics.TOP | Graphics.LEFT);
		// Left area: the permanent ticket, shop item 11, with its name and price.
		drawString(getSmsNameStr((byte) 11), area[0] + area[2] / 2, area[1] + 15, Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		drawString(logic.smsTypeMoney[11] + "元", area[0] + area[2] / 2, area[1] + area[3] - 15 - fontHeight,
				Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		area = gameBuyDoorMoneyArea;
		tg.g.drawImage(interfaceChoiceMission2BuyBackImage[1], area[0], area[1], Graphics.TOP | Graphics.LEFT);
		tg.g.drawImage(interfaceWeaponMoneyImage, area[0] + 30, area[1] + area[3] / 2, Graphics.VCENTER | Graphics.HCENTER);
		// Right area: the money price of this one entry for the card.
		drawString(logic.getInfinitudeDoorMoney(card) + "", area[0] + 55, area[1] + (area[3] - fontHeight) / 2,
				Graphics.TOP | Graphics.LEFT, 0, 0xffffff);
		area = gameBuyDoorCancelArea;
		tg.g.drawImage(interfaceTitleBackImage[2], area[0] + area[2] / 2, area[1] + area[3] / 2, Graphics.VCENTER | Graphics.HCENTER);
		if (logic.interfaceCueFrameType == 1) {
			drawCueString("未开启！", (byte) -1, (byte) -1, false);
		} else if (logic.interfaceCueFrameType == 2) {
			drawCueString("已购买！", (byte) -1, (byte) -1, false);
		}
	}

	private void drawGameFight() {
		// The room's back layers, the skill backdrop, then the actors with their items, effects,
		// damage numbers and fog in 20 px rows from the top (as the script paints), the front
		// layer, the skill overlays, and the HUD over all.
		logic.map.drawScreen1();
		logic.map.drawScreen2();
		drawPlayerSkillScreenBack();
		logic.item.drawShadow();
		logic.role.drawShadow();
		// Util.isCanDrawFight picks what belongs to row drawPRI, and passing the 20-pixel rows top
		// to bottom lets lower rows paint over higher ones.
		for (short row = 0; row < c.WorldH / 20 + 1; row++) {
			int drawPRI = row * 20;
			logic.role.drawActor(drawPRI);
			drawFightPoisoningBuffer(drawPRI);
			logic.item.draw(drawPRI);
			if (effect != null) {
				for (int i = 0; i < effect.length; i++) {
					drawEffectAction(i, drawPRI);
				}
			}
			if (damage != null) {
				for (int i = 0; i < damage.length; i++) {
					drawDamage(i, drawPRI);
				}
			}
			logic.map.drawAllBrume(drawPRI);
		}
		logic.map.drawScreen3();
		drawPlayerSkillScreen();
		drawAllSkillName();
		drawFightTeachMark();
		// The player is missing for a frame while a room is built.
		if (logic.role.player != null) {
			drawFightInterface();
		}
		drawHitting();
		drawRollCueStr();
		drawRound();
	}

	/**
	 * The poison mark over each poisoned role of the row, stepped by
	 * GameRole.poisoningBufferActionUpdate under the same conditions: the mission rule 0, a role
	 * of property 0 that is shown and alive. The mark is drawn in screen coordinates on the top of
	 * the role's body box.
	 */
	private void drawFightPoisoningBuffer(int drawPRI) {
		if (poisoningBufferImages == null || logic.currentMissionLimitName != 0) {
			return;
		}
		GameRole[] enemies = logic.role.enemyContainer;
		int n = enemies == null ? 0 : enemies.length;
		// -1 is the player, then the enemies.
		for (int i = -1; i < n; i++) {
			GameRole r = i < 0 ? logic.role.player : enemies[i];
			if (r != null && r.isUsed && r.isDrawSprite && !r.isDead && r.propertyType == 0
					&& Util.isCanDrawFight(r.y, drawPRI)) {
				drawPoisoningBufferAction(c.getX(r.x), c.getY(r.ct - r.z), r.poisoningBufferFrameIndex);
			}
		}
	}

	/**
	 * State 13: the boss warning blinks over the fight, shown on two of every three frames.
	 */
	private void drawGameFightTiShi1() {
		drawGameFight();
		if (logic.counter % 3 < 2) {
			tg.g.drawImage(roleBossTiShiImage, 400, 200, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * State 14: the mission's rule over the fight (whose round and limit texts drawRound leaves
	 * out in this state). Word 0 is the timed win, 1 the timed loss, each with its seconds as
	 * drawRound counts them, 2 the fog.
	 */
	private void drawGameFightTiShi2() {
		drawGameFight();
		byte word = -1;
		if (logic.currentMissionLimitWinType == 0) {
			word = 0;
		} else if (logic.currentMissionLimitLossType == 0) {
			word = 1;
		} else if (logic.currentMissionLimitName == 0) {
			word = 2;
		}
		if (word < 0 || gameFightTishi2BackImage == null) {
			return;
		}
		tg.g.drawImage(gameFightTishi2BackImage[0], 400, 200, Graphics.HCENTER | Graphics.VCENTER);
		if (word == 2) {
			tg.g.drawImage(gameFightTishi2WordImage[word], 400, 200, Graphics.HCENTER | Graphics.VCENTER);
			return;
		}
		tg.g.drawImage(gameFightTishi2WordImage[word], 395, 200, Graphics.RIGHT | Graphics.VCENTER);
		tg.g.drawImage(gameFightTishi2BackImage[1], 405, 200, Graphics.LEFT | Graphics.VCENTER);
		int time = logic.missionResultLimitTime - logic.missionResultLimitCurrentTime;
		// Tenths of a second rounded up to seconds: 25 gives 3, and 0 or less gives 0.
		time = time > 0 ? (time + 9) / 10 : 0;
		// num.png is a strip of ten equal digit cells; the digits are centred on the plate.
		String sNum = String.valueOf(time);
		int numW = gameFightTishi2NumImage.getWidth() / 10;
		int numH = gameFightTishi2NumImage.getHeight();
		// Centres the digits on the plate: x = 405 + half the plate - half the digits' width.
		int x = 405 + gameFightTishi2BackImage[1].getWidth() / 2 - sNum.length() * numW / 2;
		for (byte i = 0; i < sNum.length(); i++) {
			// The digit character minus '0' selects its cell.
			tg.g.drawRegion(gameFightTishi2NumImage, (sNum.charAt(i) - '0') * numW, 0, numW, numH, 0,
					x + i * numW, 200 - numH / 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * State 15: the mission's name fades in over the fight, one step of missionNameJianBian per
	 * frame of the state, and then stays.
	 */
	private void drawGameFightTiShi3() {
		drawGameFight();
		// Past the last value the name stays at 100 percent.
		drawCurrentMissionName(missionNameJianBian[Math.min(logic.timer, missionNameJianBian.length - 1)]);
	}

	/**
	 * State 16: the fight (with drawRound's result once roundState is 1), under the KO: a white
	 * flash (back type 1) or a veil (2), and the two KO halves at their x, centred on y 240, while
	 * their state is not 0. Then, on the adventure result, what this mission brought; a lost
	 * mission says so instead, with the OK key of the result.
	 */
	private void drawGameFightKO() {
		drawGameFight();
		if (gameFightKoBackType == 1) {
			tg.g.setColor(0xffffff);
			tg.g.fillRect(0, 0, 800, 480);
		} else if (gameFightKoBackType == 2) {
			drawArgb((byte) 5, 0, 0, 800, 480);
		}
		if (fightWinKoImage != null) {
			for (byte i = 0; i < gameFightKoState.length; i++) {
				if (gameFightKoState[i] != 0) {
					tg.g.drawImage(fightWinKoImage[i], gameFightKoPosition[i], 240, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		if (logic.isMissionFail) {
			drawCueString("任务失败！", (byte) -1, (byte) -1, false);
			drawCueButton((byte) 0, successInterfaceKeyArea[0], successInterfaceKeyArea[1], Graphics.TOP | Graphics.LEFT);
		} else if (logic.currentGameMode == 0 && logic.roundState == 1 && !logic.isFightResultTime) {
			drawFightResultGain();
		}
	}

	/**
	 * Over drawSuccessInterface: the mission's stars above the rows (32 px apart), and below them
	 * on the left the reward (red number), the level gained and the achievements just reached.
	 */
	private void drawFightResultGain() {
		int stars = logic.getMissionStarNum(logic.currentMission);
		for (byte j = 0; j < stars; j++) {
			// Stars centred on x 400: three stars at 368, 400 and 432.
			tg.g.drawImage(interfaceMissionImage[5], 400 - (stars - 1) * 16 + j * 32, 110, Graphics.HCENTER | Graphics.VCENTER);
		}
		int y = 355;
		if (currentIsFirstWin) {
			tempJiangLiStr = "首次通关！奖励：&" + currentJiangLiNum + "#金币";
		} else {
			tempJiangLiStr = "奖励：&" + currentJiangLiNum + "#金币";
		}
		// drawMess returns the line count, so y moves down by whole lines of fontHeight + 2.
		y += drawMess(tempJiangLiStr, 20, y, 380, 0, 0xffe795) * (fontHeight + 2);
		if (logic.missionLevelUp > 0) {
			y += drawMess("升级！等级：&" + logic.playerInfo[0], 20, y, 380, 0, 0xffe795) * (fontHeight + 2);
		}
		String praise = null;
		for (byte i = 0; i < logic.praises.length; i++) {
			if (logic.praises[i] == 1) {
				// Every achievement in state 1 is joined into one line, separated by 、.
				praise = (praise == null ? "达成成就：" : praise + "、") + logic.getFruitionName(i);
			}
		}
		if (praise != null) {
			drawMess(praise, 20, y, 380, 0, 0xffe795);
		}
	}

	/**
	 * The in-fight offer (state 17): the fight under a veil, the purchase's icon and name above
	 * its text, with yes and no.
	 */
	private void drawGameFightBuy() {
		drawGameState(logic.fightBuyReturnState);
		drawArgb((byte) 5, 0, 0, 800, 480);
		// Icon at the top, and the name 5 pixels below its 122-pixel height.
		tg.g.drawImage(allSmsIcoImage[logic.fightBuyId], 400, 40, Graphics.TOP | Graphics.HCENTER);
		drawString(getSmsNameStr(logic.fightBuyId), 400, 40 + 122 + 5, Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		drawCueString(getSmsStr(logic.fightBuyId), (byte) 0, (byte) 1, false);
	}

	/**
	 * State 19: over the veiled room, the mission card (the 600 x 366 panel of the arena cards)
	 * with the mission's name, its text in a box, and the OK key in fightMissionIntroOkArea.
	 * Missions 6 to 11 replay the stories of 0 to 5, so they share their texts.
	 */
	private void drawGameFightMissionIntro() {
		drawGameFight();
		drawArgb((byte) 5, 0, 0, 800, 480);
		drawInterfaceMission2Back(interfaceMission2BackX, interfaceMission2BackY, fightMissionIntroW);
		setFont(font3);
		drawString(missionName[logic.currentMission], 400, interfaceMission2BackY + 30, Graphics.HCENTER | Graphics.TOP, 0, 0xffe795);
		drawDirRect((byte) 0, interfaceMission2BackX + 40, interfaceMission2BackY + 90, fightMissionIntroW - 80, 180);
		setFont(font2);
		// Missions 6 to 11 reuse the texts of 0 to 5 through the modulo.
		drawMess(commonMissionFightDir[logic.currentMission % commonMissionFightDir.length], interfaceMission2BackX + 55,
				interfaceMission2BackY + 105, fightMissionIntroW - 110, 0, 0xffffff);
		setFont(font);
		tg.g.drawImage(fightKeyOKImage, fightMissionIntroOkArea[0], fightMissionIntroOkArea[1], Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * An achievement reached (state 21) over the hub: its icon, name and reward, then a blinking
	 * "tap" line.
	 */
	private void drawGameFruition() {
		drawGameInterface();
		drawArgb((byte) 5, 0, 0, 800, 480);
		byte i = logic.currentFruition;
		if (i < 0) {
			return;
		}
		// (800 - 400) / 2 = 200 and (480 - 260) / 2 = 110.
		drawFruitionX = (800 - 400) / 2;
		drawFruitionY = (480 - 260) / 2;
		drawDirRect((byte) 0, drawFruitionX, drawFruitionY, 400, 260);
		setFont(font2);
		drawString("获得成就！", 400, drawFruitionY + 20, Graphics.TOP | Graphics.HCENTER, 0, 0xffff00);
		setFont(font);
		tg.g.drawImage(interfaceFruitionIcoImage[logic.getFruitionLevel(i)], 400, drawFruitionY + 100,
				Graphics.VCENTER | Graphics.HCENTER);
		drawString(logic.getFruitionName(i), 400, drawFruitionY + 140, Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		drawString(logic.getFruitionJiangli(i), 400, drawFruitionY + 150 + fontHeight, Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		if (logic.counter % 4 < 2) {
			drawString("点击屏幕继续", 400, drawFruitionY + 260 - 20 - fontHeight, Graphics.TOP | Graphics.HCENTER, 0, 0xffffff);
		}
	}

	/**
	 * Every touch shows the press marks of /directBotton (directButtonTouchDownAction), one per
	 * painted frame, centred on the point touched; the last frame ends it.
	 */
	private void drawGameDirectButtonDown() {
		// Plays one mark per paint; after all four have shown, the next paint ends it.
		// pointerPressed and pointer2Pressed start it.
		if (!isPlayerTouchDownAction || gameDirectButtonImage == null) {
			return;
		}
		if (currentTouchDownActionLoop < directButtonTouchDownAction.length) {
			tg.g.drawImage(gameDirectButtonImage[directButtonTouchDownAction[currentTouchDownActionLoop]],
					touchDownActionX, touchDownActionY, Graphics.HCENTER | Graphics.VCENTER);
			currentTouchDownActionLoop++;
		} else {
			isPlayerTouchDownAction = false;
		}
	}

	/**
	 * The fight's money and medal counters, as drawGameInterfaceMoneyMedal draws them (at most
	 * once a frame, capped at 999999), and the add mark just before the medal counter: the touch
	 * area of both opens the shop.
	 */
	private void drawGameFightMoneyMedal() {
		if (isDrawMoneyMedal)
			return;
		drawFightMoney(logic.money > 999999 ? 999999 : logic.money, fightInterfaceMoneyX, fightInterfaceMoneyY, Graphics.TOP | Graphics.LEFT);
		drawFightMedal(logic.medal > 999999 ? 999999 : logic.medal, fightInterfaceMedalX, fightInterfaceMedalY, Graphics.TOP | Graphics.LEFT);
		tg.g.drawImage(fightInterfaceAddImage, fightInterfaceMedalX - 4, fightInterfaceMedalY + fightMedalHeight / 2, Graphics.RIGHT | Graphics.VCENTER);
		isDrawMoneyMedal = true;
	}

	/**
	 * The stick: its base (image 4, radius fightDirectWR) at its centre, and the knob (image 5,
	 * radius fightDirectR) pulled toward the finger while the stick is held, as far as the base's
	 * rim.
	 */
	private void drawGameFightDirect() {
		// Base at the stick centre. The knob offset is the finger's offset, scaled down to at most
		// 28 pixels: a finger at (+40, +30) is 50 away, so the knob moves by (22, 16).
		tg.g.drawImage(gameDirectButtonImage[4], fightDirectDrawX, fightDirectDrawY, Graphics.HCENTER | Graphics.VCENTER);
		int dx = 0;
		int dy = 0;
		// The finger position comes from whichever pointer isFightMoveDown found on the stick.
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				dx = Control.getTouchDownX() - fightDirectDrawX;
				dy = Control.getTouchDownY() - fightDirectDrawY;
			} else {
				dx = Control2.getTouchDownX() - fightDirectDrawX;
				dy = Control2.getTouchDownY() - fightDirectDrawY;
			}
			int max = fightDirectWR - fightDirectR;
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d > max) {
				dx = (int) (dx * max / d);
				dy = (int) (dy * max / d);
			}
		}
		tg.g.drawImage(gameDirectButtonImage[5], fightDirectDrawX + dx, fightDirectDrawY + dy, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * The help text of the system page, scrolled as the about text is (interfaceDirLoop2).
	 */
	private void drawGameHelp() {
		drawGameAbout("游戏帮助", helpStr);
	}

	/**
	 * The skip prompt blinks two counts in four, and only once no screen overlay is running.
	 */
	private void drawGameWinInfo() {
		// winGameType is 1-based here, so 1 selects winStr[0]. The 680 px text box is centred at x
		// 60.
		drawMess(winStr[logic.winGameType - 1], (800 - 680) >> 1, 60, 680, 0, 0xffffff);
		if (!isJianBian) {
			if (logic.counter % 4 < 2) {
				drawString("点击屏幕跳过", 400, 420, Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff);
			}
		}
	}

	/**
	 * System menu: five rows 55 apart, centred in the panel at y = top + (364 - 275) / 2 = top +
	 * 44; the selected row gets the highlight back.
	 */
	private void drawGameXT() {
		int y = interfacePublicMessageY + (interfacePublicPH - titleSystemState.length * interfaceXTpaintJGY) / 2;
		for (byte i = 0; i < titleSystemState.length; i++) {
			if (i == logic.interfaceCurrentStateIndex) {
				tg.g.drawImage(interfaceChoiceBackImage[0], 400, y + i * interfaceXTpaintJGY + interfaceXTpaintJGY / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			drawString(systemTitleStr[titleSystemState[i]], 400, y + i * interfaceXTpaintJGY + (interfaceXTpaintJGY - fontHeight) / 2, Graphics.HCENTER | Graphics.TOP, 0xBBBBD3, 0xF2F2F7);
		}
		if (logic.interfaceCueFrameType == 1) {
			drawCueString("是否返回菜单？", (byte) 0, (byte) 1, false);
		}
	}

	private void drawHitOneNum(int digit, byte imageId, int dx, int dy, int dw, int dh) {
		logic.canvas.tg.g.setClip(dx, dy, dw, dh);
		// hitImage is a strip of equal-width cells. The clip shows one dw x dh window, and
		// shifting the image left by digit*dw puts cell digit inside it. The clip must be reset to the
		// full screen afterwards, or later drawing is cut off.
		logic.canvas.tg.g.drawImage(hitImage[imageId], dx - digit * dw, dy, Graphics.TOP | Graphics.LEFT);
		logic.canvas.tg.g.setClip(0, 0, 800, 480);
	}

	/**
	 * Arena result cue: medals on a first win, money on later wins, with the amount highlighted
	 * between & and #.
	 */
	private void drawInfinitudeModeSuccessInterface() {
		if (currentIsFirstWin) {
			tempJiangLiStr = "恭喜您打通此关！奖励：&" + currentJiangLiNum + "#徽章！";
		} else {
			tempJiangLiStr = "恭喜您再次打通此关！奖励：&" + currentJiangLiNum + "#金币！";
		}
		drawCueString(tempJiangLiStr, (byte) -1, (byte) -1, false);
	}

	/**
	 * Card back w wide: 49-pixel caps at both ends (the right one mirrored) and 50-pixel tiles
	 * between, clipped. For w 570, (570 - 98) / 50 + 1 = 10 tiles cover 500 >= 472.
	 */
	private void drawInterfaceMission2Back(int x, int y, int w) {
		tg.g.drawImage(interfaceChoiceMission2BackImage[0], x, y, Graphics.LEFT | Graphics.TOP);
		tg.drawImage(interfaceChoiceMission2BackImage[0], x + w, y, Sprite.TRANS_MIRROR, Graphics.RIGHT | Graphics.TOP);
		tg.g.setClip(x + mission2BackImg1W, y, w - 2 * mission2BackImg1W, interfaceMission2BackH);
		for (short i = 0; i < (w - 2 * mission2BackImg1W) / mission2BackImg2W + 1; i++) {
			tg.g.drawImage(interfaceChoiceMission2BackImage[1], x + mission2BackImg1W + i * mission2BackImg2W, y, Graphics.LEFT | Graphics.TOP);
		}
		tg.g.setClip(0, 0, 800, 480);
	}

	/**
	 * Pulses between 100 and 20 percent alpha over eight counts.
	 */
	private void drawInterfaceNewWord(int x, int y, int anchor) {
		tg.g.setAlpha(newWordAlpha[logic.counter % newWordAlpha.length] * 255 / 100);
		tg.g.drawImage(interfaceNewWordImage, x, y, anchor);
		tg.g.setAlpha(255);
	}

	private void drawInterfaceNumsOneNum(byte imageId, int digit, int dx, int dy, int dw, int dh) {
		// Column digit of the number strip is copied directly with drawRegion, so no clip change is
		// needed here.
		tg.g.drawRegion(interfaceNumsImage[imageId], digit * dw, 0, dw, dh, 0, dx, dy, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Loading bar: frame at x 199 and fill clipped to logic.timer * 348 / 65, so it is full at
	 * timer 65. The middle mark is drawn at alpha 0xbf.
	 */
	private void drawLoad(int y) {
		tg.g.drawImage(interfaceLoadImage[4], 400, y - 10, Graphics.HCENTER | Graphics.BOTTOM);
		tg.g.drawImage(interfaceLoadImage[0], (800 - 402) >> 1, y, Graphics.LEFT | Graphics.TOP);
		tg.g.drawImage(interfaceLoadImage[1], (402 - 348) / 2 + 199, y + (43 - 28) / 2, Graphics.LEFT | Graphics.TOP);
		tg.g.setClip((402 - 348) / 2 + 199, 0, logic.timer * 348 / 65, 480);
		tg.g.drawImage(interfaceLoadImage[2], (402 - 348) / 2 + 199, y + (43 - 28) / 2, Graphics.LEFT | Graphics.TOP);
		tg.g.setClip(0, 0, 800, 480);
		tg.g.setAlpha(0xbf);
		tg.g.drawImage(interfaceLoadImage[3], (402 - 348) / 2 + 199 + 348 / 2, y + (43 - 28) / 2, Graphics.HCENTER | Graphics.TOP);
		tg.g.setAlpha(0xff);
	}

	/**
	 * Solid backdrop, then each piece listed in loadBackInfo.
	 */
	private void drawLoadBack() {
		tg.g.setColor(0x30274b);
		tg.g.fillRect(0, 0, 800, 480);
		for (byte i = 0; i < loadBackInfo.length; i++) {
			if (loadBackInfo[i] == null || loadBackInfo[i].length < 3) {
				continue;
			}
			tg.g.drawImage(interfaceLoadImage[loadBackInfo[i][0]], loadBackInfo[i][1], loadBackInfo[i][2], Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Hint in font2, 760 wide; a single line is centred.
	 */
	private void drawLoadTiShi(int y) {
		if (currentLoadTiShiIndex < 0 || currentLoadTiShiIndex >= gameLoadTiShi.length) {
			return;
		}
		setFont(font2);
		int mess_w = 800 - 20 * 2;
		int mess_x = 20;
		// 只有一行时水平居中
		if (getDrawMessH(gameLoadTiShi[currentLoadTiShiIndex], mess_w)[0] == 1) {
			mess_x += (mess_w - getDrawMessW(gameLoadTiShi[currentLoadTiShiIndex])) / 2;
		}
		drawMess(gameLoadTiShi[currentLoadTiShiIndex], mess_x, y, mess_w, 0, 0xffffff);
		setFont(font);
	}

	/**
	 * Four copies of the corner piece meet at the centre, mirrored and rotated into a frame. The
	 * 95 x 112 weapon is centred in it, with its name below in its colour.
	 */
	private void drawLoadWeapon() {
		tg.g.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Graphics.BOTTOM | Graphics.RIGHT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_MIRROR_ROT180, Graphics.TOP | Graphics.RIGHT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_MIRROR, Graphics.BOTTOM | Graphics.LEFT);
		tg.drawImage(interfaceLoadImage[8], drawLoadWeaponCX, drawLoadWeaponCY, Sprite.TRANS_ROT180, Graphics.TOP | Graphics.LEFT);
		tg.drawRegion(interfaceLoadWeapon, 0, 0, 95, 112, 0, drawLoadWeaponCX - 48, drawLoadWeaponCY - 56);
		setFont(font2);
		drawFullString(logic.getWeaponName(currentLoadWeaponId), drawLoadWeaponCX, drawLoadWeaponCY + 56 + 14, Graphics.HCENTER | Graphics.TOP, 0, logic.getWeaponColor(currentLoadWeaponId), 255);
		setFont(font);
	}

	/**
	 * Each logic.menuFire row holds [0] active, [1] action, [2] x, [3] y and [4] step in
	 * fireActions.
	 */
	private void drawMenuFire() {
		if (logic.menuFire == null) {
			return;
		}
		for (short i = 0; i < logic.menuFire.length; i++) {
			if (logic.menuFire[i][0] == 0) {
				continue;
			}
			byte currentFrame = fireActions[logic.menuFire[i][1]][logic.menuFire[i][4]];
			if (currentFrame >= fireFrames.length) {
				continue;
			}
			drawArrayFrame(fireImage, fireModules, fireFrames, logic.menuFire[i][2], logic.menuFire[i][3], currentFrame, true, true, true);
		}
	}

	/**
	 * Ids 6 to 8 are separate images, drawn only when loaded; other ids are cut from the word
	 * strip.
	 */
	private void drawMenuWord(byte index, int x, int y) {
		if (index == 6) {
			if (menuWordMoreGameImage != null) {
				tg.g.drawImage(menuWordMoreGameImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (index == 7) {
			if (menuWordRecommendImage != null) {
				tg.g.drawImage(menuWordRecommendImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (index == 8) {
			if (menuWordCommunityImage != null) {
				tg.g.drawImage(menuWordCommunityImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else {
			tg.g.drawRegion(menuWordImage[0], menuWordModules[index][0], menuWordModules[index][1], menuWordModules[index][2], menuWordModules[index][3], 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Veil and two lines of text while gamePause is set; paint draws it after the game so it
	 * covers it.
	 */
	private void drawPause() {
		if (gamePause) {
			drawArgb((byte) 5, 0, 0, 800, 480);
			setFont(font3);
			drawFullString("暂停!", 400, 220, Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff, 255);
			drawFullString("触摸屏幕取消!", 400, 260, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff, 255);
			setFont(font);
		}
	}

	/**
	 * The 501-high skill backdrop slides with the frame: x = 157 + 16 - 2 |frame|, and its y
	 * offset 2 |frame| is capped at 21 so its top never goes below y 0. Frame -5 gives x 163 and
	 * top -11.
	 */
	private void drawPlayer1SkillJiQi(int frame) {
		int x = ((jiQiBackW >> 1) + 16 - 2 * Math.abs(frame));
		int y = 0 + (2 * Math.abs(frame));
		if ((480 - jiQiBackH + y) > 0) {
			y = jiQiBackH - 480;
		}
		tg.g.drawImage(player1SkillJiQiBackImage, x, 480 - jiQiBackH + y, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Skill overlays over the room: the line pieces for attacks 0 and 1, and a flash for attack 0
	 * in its first frames. It adds the corner animation during slow motion, in attacks 2 and 3, or
	 * during a body change.
	 */
	private void drawPlayerSkillScreen() {
		boolean isDrawXB = false;
		if (logic.role != null && logic.role.player != null && logic.role.player.isUsed) {
			if (logic.role.player.order == 2 && logic.role.player.attackType == 1) {
				switch (logic.role.player.bodyName) {
				case 0:
					switch (logic.role.player.attackName) {
					case 0:
						drawSuDuXian((byte) 0);
						if (logic.role.player.orderState == 2 && logic.role.player.currentFrame <= 2) {
							drawArgb((byte) 4, 0, 0, 800, 480);
						}
						break;
					case 1:
						drawSuDuXian((byte) 1);
						break;
					case 2:
						isDrawXB = true;
						break;
					case 3:
						isDrawXB = true;
						break;
					}
					break;
				default:
					break;
				}
			}
			if (!logic.role.player.isDead) {
				if (logic.role.player.isChangeBody()) {
					isDrawXB = true;
				}
			}
		}
		if (logic.role.isFightSlow || isDrawXB) {
			drawSuduxianAction();
		}
	}

	/**
	 * Backdrop under the actors. The slow-motion start flashes white and red every two counts.
	 * Otherwise it shows a one-frame flash when logic.role.isBoZaoSan is set (this method clears
	 * it), then per attack a dark veil with the sliding backdrop in its opening states.
	 * isDrawArgbBack keeps the attack's veil from stacking on the flash.
	 */
	private void drawPlayerSkillScreenBack() {
		if (logic.role.isFightSlow && logic.role.fightSlowJust) {
			if (logic.role.fightSlowLoop % 4 < 2) {
				logic.canvas.tg.g.setColor(0xffffff);
			} else {
				logic.canvas.tg.g.setColor(0xff0000);
			}
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		} else {
			isDrawArgbBack = false;
			if (logic.role.isBoZaoSan) {
				drawArgb((byte) 3, 0, 0, 800, 480);
				logic.role.isBoZaoSan = false;
				isDrawArgbBack = true;
			}
			if (logic.role != null && logic.role.player != null && logic.role.player.isUsed) {
				if (logic.role.player.order == 2 && logic.role.player.attackType == 1) {
					switch (logic.role.player.bodyName) {
					case 0:
						switch (logic.role.player.attackName) {
						case 0:
							if (logic.role.player.orderState == 0) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 3, 0, 0, 800, 480);
								}
							}
							break;
						case 1:
							if (logic.role.player.orderState == 0 || logic.role.player.orderState == 2 || logic.role.player.orderState == 7) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else if (logic.role.player.orderState == 8 && logic.role.player.currentFrame >= 3) {
								// Attack 1 in state 8, from frame 3, alternates a light veil and
								// solid red each count.
								if (logic.counter % 2 == 0) {
									if (!isDrawArgbBack) {
										drawArgb((byte) 4, 0, 0, 800, 480);
									}
								} else {
									this.tg.g.setColor(0xff0000);
									this.tg.g.fillRect(0, 0, 800, 480);
								}
							}
							break;
						case 2:
							if (logic.role.player.orderState == 0) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 3, 0, 0, 800, 480);
								}
							}
							break;
						case 3:
							if (logic.role.player.orderState == 0 || logic.role.player.orderState == 4) {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
								drawPlayer1SkillJiQi(logic.role.player.currentFrame);
							} else {
								if (!isDrawArgbBack) {
									drawArgb((byte) 2, 0, 0, 800, 480);
								}
							}
							break;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Scrolling lines (state 2) rise 3 pixels per step from y 300 - fontHeight; the cue update
	 * runs right after drawing.
	 */
	private void drawRollCueStr() {
		this.setFont(this.font2);
		if (null != this.rollCueInfo) {
			for (byte i = 0; i < this.rollCueInfo.length; i++) {
				if (this.rollCueInfo[i][0] == 2) {
					this.drawString(this.rollCueStr[i], 5, 300 - this.fontHeight - this.rollCueInfo[i][1] * this.rollCueMoveStep, Graphics.TOP | Graphics.LEFT, 0, 0xffffff);
				}
			}
		}
		this.rollCueStrUpdate();
		this.setFont(this.font);
	}

	/**
	 * In round state 1 (outside state 14) it shows the result countdown, or the result screen for
	 * adventure and arena. Then, before the mission is over, a timed mission shows its win or loss
	 * countdown in seconds.
	 */
	private void drawRound() {
		switch (logic.roundState) {
		case 1:
			if (logic.gameState != 14) {
				if (logic.isFightResultTime) {
					setFont(font3);
					drawFullString(logic.fightResultTime / 10 + "", 400, 160, Graphics.HCENTER | Graphics.TOP, 0, 0x00ff00, 255);
					setFont(font);
				} else {
					if (logic.currentGameMode == 0) {
						drawSuccessInterface();
					} else {
						drawInfinitudeModeSuccessInterface();
					}
				}
			}
			break;
		}

		if (!logic.isMissionOver && logic.gameState != 14) {
			if (logic.currentMissionLimitWinType == 0) { // 限时胜利
				tempLimitMissionTStr = "胜利：";
				tempLimitMissionTStrColor = 0x00ff00;
			} else if (logic.currentMissionLimitLossType == 0) { // 限时失败
				tempLimitMissionTStr = "失败：";
				tempLimitMissionTStrColor = 0xff0000;
			} else { // 没有限时
				tempLimitMissionTStr = null;
			}
			if (null != tempLimitMissionTStr) {
				tempLimitMissionTime = logic.missionResultLimitTime - logic.missionResultLimitCurrentTime;
				if (tempLimitMissionTime > 0) {
					// Tenths rounded up: 30 gives 3 and 31 gives 4.
					if (tempLimitMissionTime % 10 == 0) {
						tempLimitMissionTime /= 10;
					} else {
						tempLimitMissionTime = tempLimitMissionTime / 10 + 1;
					}
				} else {
					tempLimitMissionTime = 0;
				}
				setFont(font3);
				drawFullString(tempLimitMissionTStr + tempLimitMissionTime, 400, 160, Graphics.HCENTER | Graphics.TOP, 0, tempLimitMissionTStrColor, 255);
				setFont(font);
			}
		}
	}

	/**
	 * The halves' offset grows with difference. Ids 0 and 1 move 15 sideways and 5 vertically per
	 * step, id 2 moves 5 sideways and 15 vertically, and id 3 gets none.
	 */
	private void drawSkillName(byte id,int x,int y,int difference){
		int x_value = 0;
		int y_value = 0;
		if(difference>0){
			if(id<=1){
				x_value= 15*difference;
				y_value = 5*difference;
			}else if(id<=2){
				x_value= 5*difference;
				y_value = 15*difference;
			}
		}
		drawSkillName(id,x,y,x_value,y_value);
	}
	/**
	 * Ids 0 and 1 draw halves above and below the anchor, sliding apart sideways. Id 2 draws
	 * halves left and right, both shifted right, part 0 rising and part 1 falling. Id 3 is one
	 * centred image. Absent images draw nothing.
	 */
	private void drawSkillName(byte id,int x,int y,int x_value,int y_value){
		if(player1SkillName == null || id <0 || id >= player1SkillName.length || player1SkillName[id] == null || player1SkillName[id].length <=0){
			return ;
		}

			if(id<=1){
				tg.g.drawImage(player1SkillName[id][0], skillNamePY[id][0] + x - x_value, skillNamePY[id][1] + y + y_value, Graphics.BOTTOM|Graphics.HCENTER);
				tg.g.drawImage(player1SkillName[id][1], skillNamePY[id][2] + x + x_value, skillNamePY[id][3] + y + y_value, Graphics.TOP|Graphics.HCENTER);
			}else if(id<=2){
				tg.g.drawImage(player1SkillName[id][0], skillNamePY[id][0] + x + x_value, skillNamePY[id][1] + y - y_value, Graphics.VCENTER|Graphics.RIGHT);
				tg.g.drawImage(player1SkillName[id][1], skillNamePY[id][2] + x + x_value, skillNamePY[id][3] + y + y_value, Graphics.VCENTER|Graphics.LEFT);
			}else{
				
				tg.g.drawImage(player1SkillName[id][0], x, y, Graphics.VCENTER|Graphics.HCENTER);
			}
	}
	/**
	 * Name under the 118 x 122 icon, and the bought mark over it for a one-time item already
	 * opened, or for item 12 once a revive was bought. && binds before ||.
	 */
	private void drawSmsIsBuy(byte index,int _x,int _y){
		drawString(getSmsNameStr(index), _x+59, _y+122, Graphics.TOP|Graphics.HCENTER, 0, 0xffffff);
		if(logic.smsOpenState[index] != 0 && logic.isOnceTimeSms(index) || index == 12 && logic.currentIsBuyReLife){
			tg.g.drawImage(smsIsBuyImage, _x + 59, _y+61, Graphics.VCENTER|Graphics.HCENTER);
		}
	}

	/**
	 * Pages side by side, 595 apart and shifted by smsShowPaintX, with off-screen pages skipped,
	 * then any cue. In the hub the pages start at the panel top; alone they are centred under the
	 * title at 48 + (480 - 48 - 366) / 2 = 81.
	 */
	private void drawSmsShow(boolean isHead){
		if(logic.currentAllSmsPageInfo != null && logic.currentAllSmsPageInfo.length > 0 ){
			if(isHead){
				smsShowPaintY = interfacePublicMessageY;
			}else{
				smsShowPaintY = interfaceTitleBackY + interfaceTitleBackH + (480 - (interfaceTitleBackY + interfaceTitleBackH) - interfaceMission2BackH)/2;
			}
			int y_top = smsShowPaintY;
			for (byte i = 0; i < logic.currentAllSmsPageInfo.length; i++) {
				int _x = getCurrentSmsShowDrawX(i);
				// skip pages lying completely outside the screen
				if(_x > 800 || _x+SMSShowBackW < 0){
					continue;
				}			
				drawSmsShowPage(i,_x,y_top,SMSShowBackW,interfaceMission2BackH);
			}
		}
		if(logic.interfaceCueFrameType != 0){
			switch (logic.interfaceCueFrameType) {
			case 1:
				drawCueString("未开启！",(byte)-1,(byte)-1,false);
				break;
			case 2:
				drawCueString("已购买！",(byte)-1,(byte)-1,false);
				break;
			case 3:
				drawCueString("已经是最新型武器！",(byte)-1,(byte)-1,false);
				break;
			}
		}
	}
	/**
	 * Three page layouts: 0 is an icon grid above a scrolling description of the selected item, 1
	 * a grid centred on the whole page, and 2 one large image. Cells are 118 x 122 with gaps of 65
	 * and 45. Two columns need 301 pixels, centred at page x + 134.
	 */
	private void drawSmsShowPage(byte index,int start_x,int start_y,int page_w,int page_h){
		switch (logic.currentAllSmsPage[index]) {
		case 0:
			drawInterfaceMission2Back(start_x, start_y, page_w);
			byte max_table_x = 1;
			byte max_table_y = (byte)logic.currentAllSmsPageInfo[index].length;
			for (byte i = 0; i < logic.currentAllSmsPageInfo[index].length; i++) {
				if(logic.currentAllSmsPageInfo[index][i].length > max_table_x){
					max_table_x = (byte)logic.currentAllSmsPageInfo[index][i].length;
				}
			}
			int dirRect_x = start_x+10;
			int dirRect_y = start_y+page_h-10-120;
			int dirRect_w = page_w - 2*10;
			
			int x_loop = start_x + (page_w - (118*max_table_x+65*(max_table_x-1)))/2;
			// The grid is centred in the space above the description box.
			int y_loop = start_y + (dirRect_y-start_y - (122*max_table_y+45*(max_table_y-1)))/2;
			
			if(index == logic.currentSmsPage){
				currentSmsShowPageDrawInfo[0] = x_loop;
				currentSmsShowPageDrawInfo[1] = y_loop;
				currentSmsShowPageDrawInfo[2] = 65;
				currentSmsShowPageDrawInfo[3] = 45;
			}
			
			for (byte j = 0; j < logic.currentAllSmsPageInfo[index].length; j++){
				for (byte k = 0; k < logic.currentAllSmsPageInfo[index][j].length; k++) {
					tg.g.drawImage(allSmsIcoImage[logic.currentAllSmsPageInfo[index][j][k]],
							x_loop+k*(118+65),y_loop+j*(122+45), 
							Graphics.TOP|Graphics.LEFT);
					
					drawSmsIsBuy(logic.currentAllSmsPageInfo[index][j][k], x_loop+k*(118+65),y_loop+j*(122+45));
				}
			}
			
			drawDirRect((byte)3, dirRect_x, dirRect_y, dirRect_w	, 120);
			// The selection is [currentSmsPageIndexX][currentSmsPageIndexY] and must lie inside
			// the page's table, or no description is shown.
			if(index == logic.currentSmsPage && logic.currentSmsPageIndexX >= 0 && logic.currentSmsPageIndexX < logic.currentAllSmsPageInfo[index].length &&
			   logic.currentSmsPageIndexY >= 0 && logic.currentSmsPageIndexY < logic.currentAllSmsPageInfo[index][logic.currentSmsPageIndexX].length){
				smsShowDir = getSmsStr(logic.currentAllSmsPageInfo[index][logic.currentSmsPageIndexX][logic.currentSmsPageIndexY]);
			}else{
				smsShowDir = null;
			}
			if(smsShowDir != null){
				// scroll the description text upwards inside the clipped rectangle
				int clipWidth = dirRect_w-5*2;
				int clipHeight = 120-5*2;
				tg.g.setClip(dirRect_x+5,dirRect_y+5,clipWidth,clipHeight);
				int mess_h = getDrawMessH(smsShowDir, clipWidth)[0];
				// Text that fits pins the scroll at the box height, keeping it still at the top.
				if(fontHeight*mess_h + (mess_h-1)*2 < clipHeight){
					smsShowDirLoop = clipHeight;
				}
				int lineCount = drawMess(smsShowDir, dirRect_x+5, dirRect_y+5 + 110-smsShowDirLoop, clipWidth, 0xbbbbd3, 0xf2f2f7);
				// Longer text scrolls up 4 pixels per frame. Once it has moved past its own height
				// plus the box, the scroll restarts at 2*110/3 = 73 rather than at the bottom. 110
				// is clipHeight, and lines are spaced 2 pixels apart.
				if(smsShowDirLoop > lineCount*fontHeight + (lineCount-1)*2+110){
					smsShowDirLoop = 2*110/3;
				}else{
					smsShowDirLoop+=4;
				}
				tg.g.setClip(0,0,800,480);
			}
			
			break;
		case 1:
			drawInterfaceMission2Back(start_x, start_y, page_w);
			max_table_x = 1;
			max_table_y = (byte)logic.currentAllSmsPageInfo[index].length;
			for (byte i = 0; i < logic.currentAllSmsPageInfo[index].length; i++) {
				if(logic.currentAllSmsPageInfo[index][i].length > max_table_x){
					max_table_x = (byte)logic.currentAllSmsPageInfo[index][i].length;
				}
			}
			x_loop = start_x + (page_w - (118*max_table_x+65*(max_table_x-1)))/2;
			y_loop = start_y + (page_h - (122*max_table_y+45*(max_table_y-1)))/2;
			
			if(index == logic.currentSmsPage){
				currentSmsShowPageDrawInfo[0] = x_loop;
				currentSmsShowPageDrawInfo[1] = y_loop;
				currentSmsShowPageDrawInfo[2] = 65;
				currentSmsShowPageDrawInfo[3] = 45;
			}
			
			for (byte j = 0; j < logic.currentAllSmsPageInfo[index].length; j++){
				for (byte k = 0; k < logic.currentAllSmsPageInfo[index][j].length; k++) {
					tg.g.drawImage(allSmsIcoImage[logic.currentAllSmsPageInfo[index][j][k]],
							x_loop+k*(118+65),y_loop+j*(122+45), 
							Graphics.TOP|Graphics.LEFT);
					
					drawSmsIsBuy(logic.currentAllSmsPageInfo[index][j][k], x_loop+k*(118+65),y_loop+j*(122+45));
				}
			}
			break;
		case 2:
			tg.g.drawImage(allSmsIcoImage[logic.currentAllSmsPageInfo[index][0][0]], start_x+page_w/2,start_y, Graphics.TOP|Graphics.HCENTER);
			if(index == logic.currentSmsPage){
				// Single-image page: the recorded area is a fixed 194 x 67 rectangle 384 right of
				// the image's left edge and 286 down.
				currentSmsShowPageDrawInfo[0] = start_x+page_w/2-allSmsIcoImage[logic.currentAllSmsPageInfo[index][0][0]].getWidth()/2+384;
				currentSmsShowPageDrawInfo[1] = start_y+286;
				currentSmsShowPageDrawInfo[2] = 194;
				currentSmsShowPageDrawInfo[3] = 67;
			}
			break;
		}
	}

	/**
	 * Type 0 bobs the pieces vertically and type 1 horizontally, by suDuXianUpStep.
	 */
	private void drawSuDuXian(byte type){
		for (int  i = 0; i < suDuXianInfo[type].length; i++) {
			if(type == 0){
				tg.drawImage(suduxianImage1[suDuXianInfo[type][i][0]], suDuXianInfo[type][i][1], suDuXianInfo[type][i][2]+suDuXianUpStep[logic.counter%suDuXianUpStep.length], suDuXianInfo[type][i][3], Graphics.TOP|Graphics.LEFT);
			}else{
				tg.drawImage(suduxianImage1[suDuXianInfo[type][i][0]], suDuXianInfo[type][i][1]+suDuXianUpStep[logic.counter%suDuXianUpStep.length], suDuXianInfo[type][i][2], suDuXianInfo[type][i][3], Graphics.TOP|Graphics.LEFT);
			}
		}
	}

	/**
	 * Result screen: veil, bars at top and bottom, four rows 55 apart from y 150 (time, two
	 * counts, overall grade), and the OK key.
	 */
	private void drawSuccessInterface(){
		drawArgb((byte)5, 0, 0, 800, 480);
		drawDoubleTitleBack(-40, -5, 880);
		
		tg.g.drawImage(interfaceInfoImage[0], -39, -11, Graphics.TOP|Graphics.LEFT);
		drawDoubleTitleBack(-40, 445, 880);
	
		drawDoubleTitleBack(450, 402, 390);
		drawDoubleTitleBack(410, 425, 430);
		
		
		for (byte i = 0; i < fightWinWordImage.length; i++) {
			int drawY = 150+(i*55);
			tg.g.drawImage(fightWinWordImage[i],		260,drawY,Graphics.TOP|Graphics.RIGHT);
			if(i == 0){
				String hour = "00";
				String min = "00";
				// Seconds to hh:mm:ss: 3725 gives 01:02:05.
				int hourNum = logic.currentRunMissionInfo[1]/3600;
				if(hourNum>0){
					hour = hourNum<10?"0"+hourNum:""+hourNum;
				}
				int minNum = (logic.currentRunMissionInfo[1]-hourNum*3600)/60;
				if(minNum>0){
					min = minNum<10?"0"+minNum:""+minNum;
				}
				int secondNum = logic.currentRunMissionInfo[1]-hourNum*3600-minNum*60;
				String second = secondNum<10?"0"+secondNum:""+secondNum;
				
				drawString(hour+"："+min+"："+second,400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLevelImage[fightWinLevel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 1){
				drawString(""+logic.currentRunMissionInfo[2],400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLevelImage[fightWinLevel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 2){
				drawString(""+logic.currentRunMissionInfo[3],400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLevelImage[fightWinLevel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 3){
				tg.g.drawImage(fightWinLevelImage[fightWinLevel[3]], 400, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}
		}
		drawCueButton((byte)0, successInterfaceKeyArea[0], successInterfaceKeyArea[1], Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Hand placement around (x, y), bobbing by teachHandStep: type 0 below the point, rotated 180;
	 * 1 above; 2 to the right, rotated 90; 3 to the left, rotated 270.
	 */
	private void drawTeachHand(byte type,int x,int y){
		int handAnchor = 0;
		int handType = 0;
		if (type == 0) {
			handType = Sprite.TRANS_ROT180;
			handAnchor = Graphics.TOP|Graphics.HCENTER;
			y = y+teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 1){
			handType = 0;
			handAnchor = Graphics.BOTTOM|Graphics.HCENTER;
			y = y-teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 2){
			handType = Sprite.TRANS_ROT90;
			handAnchor = Graphics.LEFT|Graphics.VCENTER;
			x = x+teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 3){
			handType = Sprite.TRANS_ROT270;
			handAnchor = Graphics.RIGHT|Graphics.VCENTER;
			x = x-teachHandStep[logic.counter%teachHandStep.length];
		}
		tg.drawImage(teachImage[3], x,y, handType, handAnchor);
	}

	/**
	 * Tutorial hands for each lesson and piece, placed at the top centre of the key involved or
	 * over the bike. Then, when text is due, the cue box, with the head for the pieces listed.
	 */
	private void drawTeachStr(){
		if(logic.isTeaching){
			switch(logic.currentTeach){
			case 0:{
				if (logic.currentTeachPiece==0) {
					drawTeachHand((byte)1, 95,315);
					tg.g.drawImage(teachImage[4],0, 250 , Graphics.BOTTOM|Graphics.LEFT);

					drawTeachHand((byte)1, fightKeyTouchArea[普通攻击键][0]+fightKeyTouchArea[普通攻击键][2]/2, fightKeyTouchArea[普通攻击键][1]);
					tg.g.drawImage(teachImage[5],800, fightKeyTouchArea[普通攻击键][1]-65 , Graphics.BOTTOM|Graphics.RIGHT);
					
				}
				break;
			}
			case 1:{
				if (logic.currentTeachPiece==0||logic.currentTeachPiece==1||logic.currentTeachPiece==2) {
					drawTeachHand((byte)1, fightKeyTouchArea[豪一闪键][0]+fightKeyTouchArea[豪一闪键][2]/2, fightKeyTouchArea[豪一闪键][1]);
				}else if(logic.currentTeachPiece==5){
					drawTeachHand((byte)1, fightKeyTouchArea[翔龙闪键][0]+fightKeyTouchArea[翔龙闪键][2]/2, fightKeyTouchArea[翔龙闪键][1]);
					drawTeachHand((byte)1, fightKeyTouchArea[爆龙魄键][0]+fightKeyTouchArea[爆龙魄键][2]/2, fightKeyTouchArea[爆龙魄键][1]);
				}
				break;
			}
			case 2:{
				if (logic.currentTeachPiece==0||logic.currentTeachPiece==1||logic.currentTeachPiece==2) {
					drawTeachHand((byte)1, fightKeyTouchArea[飞剑键][0]+fightKeyTouchArea[飞剑键][2]/2, fightKeyTouchArea[飞剑键][1]);
				}
				break;
			}
			case 3:{
				if (logic.currentTeachPiece==1|| logic.currentTeachPiece==2) {
					if(logic.role.playerMoto != null && logic.role.playerMoto.isUsed && logic.role.playerMoto.isDrawSprite){
						drawTeachHand((byte)1, c.getX(logic.role.playerMoto.x), c.getY(logic.role.playerMoto.ct-logic.role.playerMoto.z));
					}
				}
				break;
			}
			case 4:{
				if (logic.currentTeachPiece==0 ||logic.currentTeachPiece==1||logic.currentTeachPiece==2) {
					drawTeachHand((byte)1, fightKeyTouchArea[直升机键][0]+fightKeyTouchArea[直升机键][2]/2, fightKeyTouchArea[直升机键][1]);
				}
				break;
			}
		}
		}
		if(logic.isTeaching && logic.isShowTeachStr){
			if(logic.currentTeach==0 && (logic.currentTeachPiece==2 || logic.currentTeachPiece==4)){
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,true);
			}else if(logic.currentTeach==1 && logic.currentTeachPiece==4){
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,true);
			}else if(logic.currentTeach==2 && logic.currentTeachPiece==4){
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,true);
			}else if(logic.currentTeach==3 && logic.currentTeachPiece==3){
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,true);
			}else if(logic.currentTeach==4 && logic.currentTeachPiece==3){
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,true);
			}else{
				drawCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex],(byte)-1,(byte)-1,false);
			}
		}
	}
	/**
	 * Out-of-range ids draw nothing; type 1 picks the current-tab strip.
	 */
	private void drawTitleIcon(byte id,int x,int y,int anchor,byte type){
		if(id <0 || id >= titleIcons.length){
			return ;
		}
		tg.g.drawRegion(interfaceTitleIconImage[type], titleIcons[id]*43,0,43,43, 0, x, y, anchor);
	}
	
	/**
	 * Pixel width of str in the current font, skipping #, &, | and newline.
	 */
	private int getDrawMessW(String str){
		int w = 0;
		StringBuffer strBuff = new StringBuffer(str);
		for (int i = 0; i < strBuff.length(); i++) {
			char value = strBuff.charAt(i);
			if(value == '#' || value == '&' || value == '\n'||value == '|'){
				continue;
			}
			w  += tg.g.getFont().charWidth(value)+0;
		}
		return w;
	}
	/**
	 * Id 11 reuses word 0 and id 10 uses the wide image; other ids cut 79 x 44 cells at id * 79.
	 */
	private void drawTitleWord(byte id,int x,int y,int anchor){
		if(id == 10){
			tg.g.drawImage(interfaceTitleWordImage[1], x, y, anchor);
		}else{
			if(id == 11){
				id = 0;
			}
			tg.g.drawRegion(interfaceTitleWordImage[0], id*getInterfaceTitleW(id), 0, getInterfaceTitleW(id), getInterfaceTitleH(id), 0, x, y, anchor);
		}
	}

	
	/**
	 * Uses only the horizontal direction relative to the line's length. The result lies from -π/2
	 * to π/2 with the sign of deltaX, its size the angle from the horizontal; the sign of deltaY is
	 * lost, so (0,0)->(3,4) and (0,0)->(3,-4) give the same angle.
	 */
	private double getRad(float x1,float y1,float x2,float y2){
		float deltaX = x2 - x1;
		float deltaY = y2 - y1;
		return (float)Util.acos(deltaX/(float)Util.sqrt(Util.pow(deltaX,2) + Util.pow(deltaY,2)));
	}
	
	

	
	/**
	 * Tiles the image across can_draw_w at its own height, clipped to that width.
	 */
	private void drawWeaponBackArea(byte id,int start_x,int start_y,int can_draw_w){
		int _w = interfaceWeaponTitleBackImage[id].getWidth();
		int _h = interfaceWeaponTitleBackImage[id].getHeight();
		tg.g.setClip(start_x, start_y, can_draw_w, _h);
		for (int i = 0; i < can_draw_w/_w+1; i++) {
			
			tg.g.drawImage(interfaceWeaponTitleBackImage[id], start_x+_w*i, start_y, Graphics.TOP|Graphics.LEFT);
		}
		tg.g.setClip(0,0,800,480);
	}
	/**
	 * Returns the row of the first match, or -1.
	 */
	private byte getBossLifeHeadId(byte bossId){
		for (byte i = 0; i < bossLifeImageInfo.length; i++) {
			if(bossLifeImageInfo[i] == null || bossLifeImageInfo[i].length <= 0){
				continue;
			}
			for (byte j = 0; j < bossLifeImageInfo[i].length; j++) {
				if(bossId == bossLifeImageInfo[i][j]){
					return i;
				}
			}
		}
		return -1;
	}
	private byte getRoleDialogHeadId(byte roleId){
		for (byte i = 0; i < dialogHeadImageInfo.length; i++) {
			if(dialogHeadImageInfo[i] == null || dialogHeadImageInfo[i].length <= 0){
				continue;
			}
			for (byte j = 0; j < dialogHeadImageInfo[i].length; j++) {
				if(roleId == dialogHeadImageInfo[i][j]){
					return i;
				}
			}
		}
		return -1;
	}

    /**
     * Starts a text from its beginning with nothing uncovered.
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

    /**
     * Prefixes the speaker's name and a full-width colon when the id is not negative.
     */
    private void initDialogStr() {
        byte speakerId = Byte.parseByte(currentAllDialog[dialogIndex][0]);
        if (speakerId >= 0) {
            initDialog(logic.role.getRoleStrName(speakerId) + "：" + currentAllDialog[dialogIndex][1]);
        } else {
            initDialog(currentAllDialog[dialogIndex][1]);
        }
    }

    // Cue line states: 1 waiting, 2 scrolling, 3 finished; all reset once none waits or scrolls
    private void rollCueStrUpdate() {
        if (rollCueInfo != null) {
            for (byte b = 0; b < rollCueInfo.length; b++) {
                if (rollCueInfo[b][0] == 2) {
                    // A scrolling line rises for 33 steps (99 pixels), then is marked finished.
                    if (rollCueInfo[b][1] < 33) {
                        rollCueInfo[b][1] = (byte) (rollCueInfo[b][1] + 1);
                    } else {
                        rollCueInfo[b][0] = 3;
                        rollCueInfo[b][1] = 38;
                    }
                }
            }
            // Only the first waiting line may start: at slot 0 at once, later only after the line
            // before has scrolled a full line height. If fontHeight were 24, that is 8 steps.
            byte b = 0;
            while (b < rollCueInfo.length) {
                if (rollCueInfo[b][0] != 1) {
                    b = (byte) (b + 1);
                    continue;
                }
                if (b == 0) {
                    rollCueInfo[b][0] = 2;
                    rollCueInfo[b][1] = 0;
                } else if (rollCueInfo[b - 1][0] >= 2 && rollCueInfo[b - 1][1] * rollCueMoveStep >= fontHeight) {
                    rollCueInfo[b][0] = 2;
                    rollCueInfo[b][1] = 0;
                }
                break;
            }
            // When nothing waits or scrolls, every slot returns to free at once.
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
     * Press marks start at the touch start point.
     */
    private void setPlayerTouchDownAction(int x, int y) {
        isPlayerTouchDownAction = true;
        currentTouchDownActionLoop = 0;
        touchDownActionX = x;
        touchDownActionY = y;
    }

    /**
     * Each hit restarts the combo phases and the pause count.
     */
    protected void addHitting() {
        hitNum++;
        hitPauseLoop = 0;
        hitState = 0;
    }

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

    /**
     * Always leaves the reference null, even if no image was loaded.
     */
    protected void cleanCurrentMissionNameImage() {
        if (currentMissionNameImage != null) {
            currentMissionNameImage.recycle();
        }
        currentMissionNameImage = null;
    }

    protected void cleanEffectImage() {
        effectModules = null;
        effectFrames = null;
        if (levelUpImage != null) {
            levelUpImage.recycle();
            levelUpImage = null;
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

    /**
     * Releases everything createFightImages loads, plus the letterbox image.
     */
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
     * Must run before a new loading screen can show another weapon; then asks Util for a
     * collection pass.
     */
    protected void cleanLoadWeaponImage() {
        if (interfaceLoadWeapon != null) {
            interfaceLoadWeapon.recycle();
            interfaceLoadWeapon = null;
        }
        Util.gameGC();
    }

    /**
     * References are dropped without recycle, then Util.gameGC runs.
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

    /**
     * Releases the menu back, words and fire set, then the mode choice images.
     */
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

    /**
     * Releases the weapon images, the player tables and images, then the moto set.
     */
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

    /**
     * Ends the dialog and drops its text and lines.
     */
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

    /**
     * Reloads on every call, unlike the other create methods, so each call replaces the previous
     * name image.
     */
    protected void createCurrentMissionNameImage(byte id) {
        currentMissionNameImage = null;
        currentMissionNameImage = Util.createImage("/missionName/" + id + ".png");
    }

    protected void createEffectImage() {
        // Modules and frames depend on the same null check as effectImages, so all three are
        // loaded and cleared as a set. levelUpImage has its own check.
        if (effectImages == null) {
            effectModules = Util.getPlanarArray(112, 5, "/fight/effect/0.mou");
            effectFrames = Util.getThreeDimensionalArray(116, 4, "/fight/effect/0.fl", "/fight/effect/0.frm");
            effectImages = Util.createImages("/fight/effect", 17);
        }
        if (levelUpImage == null) {
            levelUpImage = Util.createImage("/fight/leavelUp.png");
        }
    }

    /**
     * Loads one group per call: 0 HUD, 1 effects, 2 damage and combo digits, 3 skill screens, 4
     * touch keys, 5 result images. Other values load nothing.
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

    protected void createGameDirectButtonImage() {
        if (gameDirectButtonImage == null) {
            gameDirectButtonImage = Util.createImages("/directBotton", 6);
        }
    }

    /**
     * Loads one group of hub images per call; type 0 also refreshes logic's interface data every
     * time.
     */
    protected void createGameInterfaceImage(byte interfaceType) {
        switch (interfaceType) {
            case 0:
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
                createInterfaceDialogImage();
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
     * One group per id: 0 the back, 1 the words, 2 the fire set and the mode choice images.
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
                createChoiceModeImage();
                return;
            default:
                return;
        }
    }

    /**
     * Weapon images, then the player tables for the role type stored at
     * roleTypeImageInfo[54][0][0], sized by roleModulesFrames, then the moto set.
     */
    protected void createPlayerImage() {
        if (playerWeaponImages == null) {
            playerWeaponImages = Util.createImages("/actors/weapon", 10);
        }
        byte roleType = (byte) logic.role.roleTypeImageInfo[54][0][0];
        if (allPlayerImages == null) {
            playerAction = logic.role.getRoleActions(roleType);
            playerModules = Util.getPlanarArray(logic.role.roleModulesFrames[roleType][0], 5, "/actors/info/" + roleType + ".mou");
            playerFrames = Util.getThreeDimensionalArray(logic.role.roleModulesFrames[roleType][1], 4, "/actors/info/" + roleType + ".fl", "/actors/info/" + roleType + ".frm");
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

    /**
     * Images needed before the first loading screen: cue figure, cue buttons, stick and loading
     * bar.
     */
    protected void createStartGameImage() {
        createInterfaceMM();
        if (cueButtonImage == null) {
            cueButtonImage = Util.createImages("/interface/cueBotton", 2);
        }
        createGameDirectButtonImage();
        createLoadInitImage();
    }

    /**
     * Each part has its own null check, so a partly loaded set gets completed.
     */
    protected void createSuduxianImage() {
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

    /**
     * The step counts up from -1 to 10, rising 15 world units per step from step 5, and the update
     * after step 10 frees the slot. drawDamage fades from step 5: step 8 draws at (6 - 3) * 255 /
     * 6 = 127.
     */
    protected void damageUpdate(int index) {
        if (damage != null && index >= 0 && index < damage.length && damage[index][0] != 0) {
            if (damage[index][6] < damageTime) {
                damage[index][6]++;
                if (damage[index][6] >= damageMoveStart) {
                    damage[index][4] -= 15;
                }
            } else {
                damage[index][0] = 0;
            }
        }
    }

    /**
     * Key 262176 or any touch: in dialogState 0 it uncovers the page at once, in 1 it turns to the
     * next page, in 2 it closes the line. A closed line moves on to the next row, or after the
     * last row drops the dialog.
     */
    protected void dialogKeyAction() {
        if (isDialog && ((Control.IsKeyDown(262176) || Control.IsTouchDown()) && isDialog)) {
            if (dialogState == 0) {
                messageSpeed[0] = 2;
            } else if (dialogState == 1) {
                dialog_index_before = dialog_index_after;
                messageSpeed[0] = 0;
                messageSpeed[1] = 0;
                dialogState = 0;
            } else if (dialogState == 2) {
                isDialog = false;
                dialog_index_before = 0;
                dialog_index_after = 0;
                messageSpeed[0] = 0;
                messageSpeed[1] = 0;
            }
            if (!isDialog && dialogIndex < currentAllDialog.length - 1) {
                // dialogIndex is a byte, so a dialog holds at most 127 lines.
                dialogIndex = (byte) (dialogIndex + 1);
                initDialogStr();
            } else if (!isDialog && dialogIndex == currentAllDialog.length - 1) {
                currentDialogStr = null;
                currentAllDialog = null;
                isDialog = false;
            }
        }
    }

	/**
	 * Digits from strip numsImageId, each a tenth of its width, with anchors applied by hand. For
	 * 305 with 20-pixel cells, HCENTER moves x left by 30.
	 */
	protected void drawInterfaceNums(byte numsImageId,int drawNum,int drawX,int drawY,int anchor){
		int imageWidth = interfaceNumsImage[numsImageId].getWidth()/10;
		int imageHeight = interfaceNumsImage[numsImageId].getHeight();
		String sNum = String.valueOf(drawNum);
		if(anchor==(Graphics.HCENTER|Graphics.TOP)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
		}else if(anchor==(Graphics.HCENTER|Graphics.BOTTOM)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
			drawY-=imageHeight;
		}else if(anchor==(Graphics.RIGHT|Graphics.TOP)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0);
		}else if(anchor==(Graphics.HCENTER|Graphics.VCENTER)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
			drawY-=imageHeight/2;
		}
		for (byte i = 0; i < sNum.length(); i++) {
			drawInterfaceNumsOneNum(numsImageId, Integer.valueOf(String.valueOf(sNum.charAt(i))), drawX+(imageWidth+0)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	/**
	 * Combo digits 1 pixel apart, ending 2 pixels left of the badge at drawHitX; the back is
	 * anchored to the right screen edge.
	 */
	protected void drawHitNums(byte numsImageId,int drawNum){
		tg.g.drawImage(hitImage[4], 800, drawHitY, Graphics.RIGHT|Graphics.TOP);
		int imageWidth = hitImage[numsImageId].getWidth()/10;
		int imageHeight = hitImage[numsImageId].getHeight();
		String sNum = String.valueOf(drawNum);
		
		int texiaoWidth = hitImage[numsImageId+2].getWidth();
		tg.g.drawImage(hitImage[numsImageId+2], drawHitX, drawHitY, Graphics.HCENTER|Graphics.VCENTER);
		int drawX = drawHitX-(imageWidth*sNum.length()+(sNum.length()-1)*1)-texiaoWidth/2-2;
		int drawY = drawHitY-imageHeight/2;
		for (byte i = 0; i < sNum.length(); i++) {
			drawHitOneNum(Integer.valueOf(String.valueOf(sNum.charAt(i))), numsImageId, drawX+(imageWidth+1)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	//绘制伤害数字
	protected void drawDamage(int index,int drawPRI){
		// Damage row layout: [0]==1 active, [1] kind (0/1 digit images, 2 "+" text, 3 "-" text),
		// [2] value, [3],[4] world position, [5] layer y, [6] step. From step 4 on, the alternate
		// digit images and font are used.
		if (damage==null||index<0||index>=damage.length||damage[index][0]!=1) return;
		if(!Util.isCanDrawFight(damage[index][5], drawPRI)) return;
		int numsImageId = 0;
		int tempImageId = 0;
		// Kind 1 uses strips 2 or 3 with marks 4 or 5, and kind 0 uses strips 0 or 1 without a
		// mark. The text kinds switch from font3 to font2 at step 4.
		if (damage[index][1]==1) {
			if (damage[index][6]>=4) {
				numsImageId = 3;
				tempImageId = 5;
			}else {
				numsImageId = 2;
				tempImageId = 4;
			}
		}else if (damage[index][1]==0) {
			tempImageId = -1;
			numsImageId = (damage[index][6]>=4)?1:0;
		}else if (damage[index][1]==2||damage[index][1]==3) {
			if (damage[index][6]>=4) {
				setFont(font2);
			}else {
				setFont(font3);
			}
		}
		int drawAlpha = 255;
		// Alpha from step 5 is (6 - (step - 5)) * 255 / 6: 255 at step 5 and 42 at step 10.
		if (damage[index][6]>=5) {
			drawAlpha = (6-(damage[index][6]-5))*255/6;
			if (drawAlpha<0) {
				drawAlpha = 0;
			}
			tg.g.setAlpha(drawAlpha);
		}
		if (damage[index][1]==1||damage[index][1]==0) {
			logic.canvas.drawDamageNums((byte)numsImageId,(byte)tempImageId , damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4]));
		}else if (damage[index][1]==2){
			drawFullString("+"+damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4])-fontHeight/2, Graphics.HCENTER|Graphics.TOP, 0, 0x7eff00,drawAlpha);
		}else if (damage[index][1]==3) {
			drawFullString("-"+damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4])-fontHeight/2, Graphics.HCENTER|Graphics.TOP, 0, 0xf715ff,drawAlpha);
		}
		tg.g.setAlpha(255);
		setFont(font);
	}
	//绘制特质action
	protected void drawEffectAction(int index,int drawPRI){
		// Effect row layout: [0]==1 active, [1] action table, [2]==0 draws facing left, [3],[4]
		// world position, [5] layer y, [6] step, [7]==1 adds the level-up overlay.
		if (effect==null||index<0||index>=effect.length||effect[index][0]!=1||effect[index][6]<0) return;
		if(!Util.isCanDrawFight(effect[index][5], drawPRI)) return;
		// Column 2 being 0 draws the frame unflipped; a new effect at step -1 was skipped above,
		// so drawing starts at step 0.
		drawArrayFrame(effectImages, effectModules, effectFrames, effect[index][3], effect[index][4], effectAction[effect[index][1]][effect[index][6]], (effect[index][2]==0), true,false);
		if (effect[index][7]==1) {
			if (effect[index][6]<0||effect[index][6]>=6) {
				return;
			}
			int drawX = effect[index][3];
			int drawY = effect[index][4]-effect[index][6]*10;
			tg.g.setAlpha(levelUpImageArgbChange[effect[index][6]]*255/100);
			tg.g.drawImage(levelUpImage, c.getX(drawX), c.getY(drawY), Graphics.HCENTER|Graphics.VCENTER);
			tg.g.setAlpha(255);
		}
	}


	/**
	 * Frees the slot when the step reaches the action's last frame, so a 6-frame action draws
	 * steps 0 to 5.
	 */
	protected void effectActionUpdate(int index) {
		if (effect==null||index<0||index>=effect.length||effect[index][0]==0) {
			return;
		}
		if (effect[index][6]>=effectAction[effect[index][1]].length-1) {
			effect[index][0] = 0;
			return;
		}
		effect[index][6]++;
	}

	/**
	 * Digit set 0 in phase 1 and set 1 otherwise.
	 */
	protected void drawHitting(){
		if (hitNum > 1) {
			if (hitState == 1) {
				logic.canvas.drawHitNums((byte)0, hitNum);
			} else{ 
				logic.canvas.drawHitNums((byte)1, hitNum);
			}
		}
	}
	
	/**
	 * Nine-part box from one image. A 5-pixel border uses the top-left corner, mirrored and
	 * rotated for the other three. The edges are tiled along the sides, and the interior is tiled
	 * from the image's inner part, clipped to the box.
	 */
	protected void drawDirRect(byte imageid,int rectX,int rectY,int rectWidth,int rectHeight){
		short imageWidth=(short) interfaceDirBackImage[imageid].getWidth();
		short imageHeight=(short) interfaceDirBackImage[imageid].getHeight();
		tg.g.setClip(rectX + 5, rectY + 5, rectWidth - 10, rectHeight - 10);
		for (short j = 0; j < (rectWidth - 10) / (imageWidth - 5) + 1; j++) {
			for (short i = 0; i < (rectHeight - 10) / (imageHeight - 5) + 1; i++) {
				tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 5, imageWidth - 5, imageHeight - 5, 0,rectX + 5 + (imageWidth - 5) * j,rectY + 5 + (imageHeight - 5) * i,Graphics.TOP|Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 800, 480);
		
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, 0, rectX,rectY , Graphics.TOP|Graphics.LEFT);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, Sprite.TRANS_MIRROR, rectX+rectWidth,rectY , Graphics.RIGHT|Graphics.TOP);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, Sprite.TRANS_MIRROR_ROT180, rectX,rectY+rectHeight , Graphics.BOTTOM|Graphics.LEFT);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, Sprite.TRANS_ROT180, rectX+rectWidth,rectY+rectHeight , Graphics.BOTTOM|Graphics.RIGHT);
		
		//上边
		tg.g.setClip(rectX+5, rectY, rectWidth-10,5);
		for (short i = 0; i < (rectWidth-10)/(imageWidth-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 0, imageWidth-5, 5, 0,rectX+5+(imageWidth-5)*i, rectY, Graphics.TOP|Graphics.LEFT);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX+5, rectY+rectHeight-5, rectWidth-10,5);
		for (short i = 0; i < (rectWidth-10)/(imageWidth-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 0, imageWidth-5, 5, Sprite.TRANS_MIRROR_ROT180,rectX+5+(imageWidth-5)*i, rectY+rectHeight-5, Graphics.TOP|Graphics.LEFT);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX, rectY+5, 5,rectHeight-10);
		for (short i = 0; i < (rectHeight-10)/(imageHeight-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 5, 5, imageHeight-5, 0,rectX , rectY+(imageHeight-5)*i, Graphics.TOP|Graphics.LEFT);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX+rectWidth-5, rectY+5, 5,rectHeight-10);
		for (short i = 0; i < (rectHeight-10)/(imageHeight-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 5, 5, imageHeight-5, Sprite.TRANS_MIRROR,rectX+rectWidth-5 , (imageHeight-5)*i+rectY, Graphics.TOP|Graphics.LEFT);
		}
		tg.g.setClip(0,0,800,480);
	}
	
	//绘制剧情上下黑边
	protected void drawFightScriptBlackBack() {
		tg.g.setColor(0x000000);
		if (40 > drawBackImageHeight) {
			tg.g.fillRect(0, 0, 800, 40 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			tg.g.drawImage(interfaceDrawBackImage, drawBackImageWidth * i, 40 - drawBackImageHeight, Graphics.TOP | Graphics.LEFT);
		}
		if (30 > drawBackImageHeight) {
			tg.g.fillRect(0, drawBackImageHeight + 450, 800, 30 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			tg.drawImage(interfaceDrawBackImage, drawBackImageWidth * i, drawBackImageHeight + 450, Sprite.TRANS_MIRROR_ROT180, Graphics.BOTTOM | Graphics.LEFT);
		}
	}
	
	//绘制对话
	protected int drawMess(String drawString, int startX, int startY, int maxWidth, int shadowColor, int color) {
		int drawX = startX;
		int drawY = startY;
		int h = fontHeight+2;
		int lineWidth = 0;
		int lineIndex = 0;

		StringBuffer buffer = new StringBuffer(drawString);
		tg.g.setColor(color);
		for (int i = 0; i < buffer.length(); i++) {
			
			char chardr = buffer.charAt(i);
			if (chardr == '#') {
				tg.g.setColor(color);
				continue;
			}else if (chardr == '&') {
				tg.g.setColor(0xff0000);
				continue;
			}else if(chardr == '\n'
					||chardr == '|'){
				lineIndex++;
				lineWidth = 0;
				drawY = startY + h*(lineIndex);
				drawX = startX;
				continue;
			}
			
			//本身宽
			int charWidth = 0 + tg.g.getFont().charWidth(chardr);
			
			//如果供自动回车
			if (lineWidth + charWidth > maxWidth) {
				lineIndex++;
				lineWidth = 0;
				drawY = startY + h*(lineIndex);
				drawX = startX;
			}

			drawY = startY + h*(lineIndex);
			 //阴影色
			int drawYanse = tg.g.getColor();
			// 画阴影
			tg.g.setColor(shadowColor);
			tg.g.drawChar(chardr, drawX, drawY + 1, Graphics.TOP | Graphics.LEFT);
			tg.g.setColor(drawYanse);
			// 画字体
			tg.g.drawChar(chardr, drawX, drawY, Graphics.TOP | Graphics.LEFT);
			
			lineWidth += charWidth;
			
			drawX += 0 + charWidth;
		}
		
		
		return lineIndex+1;
	}
	
	/**
	 * Same wrap rules as drawMess with the current font, returning {lines, visible characters}, so
	 * callers can size a box before drawing.
	 */
	protected int[] getDrawMessH(String drawString, int maxWidth) {
		int lineWidth = 0;
		int charCount = 0;

		int lineIndex = 0;
		StringBuffer buffer = new StringBuffer(drawString);
		for (int i = 0; i < buffer.length(); i++) {
			
			char chardr = buffer.charAt(i);
			if (chardr == '#'||chardr=='&') {
				continue;
			}else if(chardr == '\n'
					||chardr == '|'){
				lineIndex++;
				lineWidth = 0;
				continue;
			}
			
			//本身宽
			int charWidth = 0 + tg.g.getFont().charWidth(chardr);
			
			//如果供自动回车
			if (lineWidth + charWidth > maxWidth) {
				lineIndex++;
				lineWidth = 0;
			}
			
			
			charCount++;
			lineWidth += charWidth;
		}
		
		return new int[]{lineIndex+1,charCount};
	}
	
	/**
	 * Cue box above y 420: its height is the text plus 84 for buttons plus 10, at least 170. One
	 * line with buttons gives a box 170 high from y 250, with buttons at y 336, x 30 and 406. Text
	 * is 500 wide, less with the head, and centred when it fits one line. Nothing is drawn while a
	 * dialog runs.
	 */
	protected void drawCueString(String drawStr,byte leftId,byte rightId,boolean drawHead){
		if(!isDialog){
			setFont(font2);
			int headWidth = 0;
			int textX;
			int textWidth;
			//图片宽
			if (drawHead) {
				headWidth = teachImage[2].getWidth();
				teachImage[2].getHeight();
				textX=headWidth+10+5;
				textWidth=800-textX-5-interfaceMMWidth;
			}else{
				textX=5;
				textWidth=800-5-5-interfaceMMWidth;
			}
			int[] messH = getDrawMessH(drawStr, textWidth);
			int textHeight = messH[0] * fontHeight + (messH[0]-1) * 2;
			
			int buttonHeight = 0;
			if(leftId>=0||rightId>=0){
				buttonHeight = 84;
			}
			int h = textHeight + buttonHeight + 10;
			if (h < cueKuangMinH) {
				h = cueKuangMinH;
			}
			int textAreaHeight = h - (buttonHeight + 10);
			
			int drawY = 420 - h;
			drawArgb( (byte)2, 0, drawY, 800, h);
			drawGameInterfaceMM(510, drawY+h);
			// 头像绘制
			if (drawHead) {
				tg.g.drawImage(teachImage[2], headWidth/2+10, drawY+5+textAreaHeight/2, Graphics.HCENTER|Graphics.VCENTER);
			}
			// 文本绘制
			drawMess(drawStr, messH[0] == 1 ? textX + (textWidth - getDrawMessW(drawStr)) / 2 : textX,
					drawY + 5 + (textAreaHeight - (messH[0] * fontHeight + (messH[0]-1) * 2)) / 2, textWidth, 0, 0xffffff);
			//对话界面按钮框绘制
			if(leftId>=0){
				drawCueButton(leftId, 30, drawY+h-10-74, Graphics.TOP|Graphics.LEFT);
			}
			if(rightId>=0){
				drawCueButton(rightId, 406, drawY+h-10-74, Graphics.TOP|Graphics.LEFT);
			}
			setFont(font);
		}
		
	}
	
	protected void drawJianBian() {
		if (!isJianBian) {
			return;
		}
		drawJianBaiScreen(jianBianActionId, jianBianFrameIndex);
	}
	
	/**
	 * Ids 0 and 1 stack white layers and 2 and 3 black; counter layers are drawn, and 100 or more
	 * draws a solid fill. Each layer is entry 0 or 1 of the argb tables, 26 or 30 percent.
	 */
	protected void drawJianBaiScreen(byte argbImageId, byte counter) {
		int argbImage;
		if (argbImageId < 2) {
			argbImage = 0;
		} else {
			argbImage = 1;
		}
		if (counter>=maxJianBian) {
			if (argbImageId >= 2) {
				tg.g.setColor(0x000000);
				tg.g.fillRect(0, 0, 800, 480);
			} else {
				tg.g.setColor(0xffffff);
				tg.g.fillRect(0, 0, 800, 480);
			}
		}else {
			for (byte i = 0; i < counter; i++) {
				drawArgb((byte)argbImage, 0, 0, 800, 480);
			}
		}
	}
	
	/**
	 * Centred on x with 1-pixel gaps; a mark image sits right-aligned just left of the digits.
	 */
	protected void drawDamageNums(byte imageId, byte type,int damageNum,int x,int y){
		int imageWidth = damageImage[imageId].getWidth()/10;
		int imageHeight = damageImage[imageId].getHeight();
		
		String sNum = String.valueOf(damageNum);
		x-=(sNum.length()*imageWidth+(sNum.length()-1)*1)/2;
		int drawY = y-imageHeight/2;
		if (type>=0) {
			tg.g.drawImage(damageImage[type], x-1, y, Graphics.RIGHT|Graphics.VCENTER);
		}

		for (byte i = 0; i < sNum.length(); i++) {
			drawDamageOneNum(Integer.valueOf(String.valueOf(sNum.charAt(i))), imageId, x+(imageWidth+1)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	/**
	 * Text with a shadow one pixel below.
	 */
	protected void drawString(String drawString, int x, int y, int anchor, int backColor, int color) {
		
		 //阴影色
		tg.g.setColor(backColor);
		// 画阴影
		tg.g.drawString(drawString, x, y + 1, anchor);

		tg.g.setColor(color);
		// 画字体
		tg.g.drawString(drawString, x, y, anchor);
	}
	
	/**
	 * Outline made by drawing the shadow at all nine offsets, then the text. Alpha stays at the
	 * given value on return.
	 */
	protected void drawFullString(String drawString, int x, int y, int anchor, int backColor, int color,int alpha) {
		
		 //阴影色
		tg.g.setColor(backColor);
		tg.g.setAlpha(alpha);
		for (byte i = -1; i <= 1; i++) {
			for (byte j = -1; j <= 1; j++) {
				tg.g.drawString(drawString, x+i, y+j, anchor);
			}
		}
		tg.g.setColor(color);
		tg.g.setAlpha(alpha);
		// 画字体
		tg.g.drawString(drawString, x, y, anchor);
	}
	
	/**
	 * Three nested pills inset 3 and 7: dark edge, light rim, then the fill colour.
	 */
	protected void drawNpcArcRoundRect(int uiX, int uiY, int uiW, int uiH,
			int uiInColor) {
		drawArcRoundRect(uiX, uiY, uiW, uiH,0x2b2120);
		drawArcRoundRect(uiX + 3, uiY + 3, uiW - 6, uiH - 6, 0xe9e9e9);
		drawArcRoundRect(uiX + 7, uiY + 7, uiW - 14, uiH - 14, uiInColor);
	}

	/**
	 * Page x + 285.
	 */
	protected int getCurrentSmsDrawMinX(byte x){
		return (getCurrentSmsShowDrawX(x) + 5 + 280);
	}
	/**
	 * Page index sits at smsShowPaintX + 115 + 595 index.
	 */
	protected int getCurrentSmsShowDrawX(byte index){
		return (smsShowPaintX +15+100+ index *595);
	}
	
	protected int getCurrentGK2DrawX(byte x){
		return interfaceGK2paintX +15+100+ x * 595;
	}
	protected int getCurrentGK2DrawMinX(byte x){
		return (getCurrentGK2DrawX(x) + 5+280);
	}
	
	/**
	 * Draws frame frameIndex, where each row is {module id, transform, x offset, y offset}.
	 * skipBoxes starts at row 2.
	 */
	protected void drawArrayFrame(Image[] images,short[][] modules,short[][][] frames,int x, int y, int frameIndex,
			boolean isLeft, boolean skipBoxes,boolean terrain) {
		int start;
		if (skipBoxes) {
			// When skipBoxes is true the first two rows of each frame are skipped and are not drawn
			// as modules.
			start = 2;
		}else {
			start = 0;
		}
		for (short i = (short)start; i < frames[frameIndex].length; i++) {
			drawModule(c, frames[frameIndex][i][0], frames[frameIndex][i][1], x, frames[frameIndex][i][2],
					y + frames[frameIndex][i][3], isLeft, images,modules,terrain);
		}
	}
	
	/**
	 * Module rows of five start with the image index; rows of four use image 0. Terrain modules
	 * draw at x + offsetX, y as given. Others go through the camera after its drawAble check.
	 * Facing right mirrors offsetX and flips the transform with XOR 2 for 0 to 3 and XOR 1 for 4
	 * to 7, pairing each MIDP transform with its mirrored counterpart.
	 */
	protected void drawModule(Camera camera, int moduleId, int transform, int x, int offsetX, int y,
			boolean isLeft, Image[] moduleImage,short[][] moduleData,boolean isTerrain) {
		short mix_id = 0;
		short mx;
		short my;
		short mw;
		short mh;
		if (moduleData[moduleId].length == 5) {
			mix_id = moduleData[moduleId][0];
			mx = moduleData[moduleId][1];
			my = moduleData[moduleId][2];
			mw = moduleData[moduleId][3];
			mh = moduleData[moduleId][4];
		} else {
			mx = moduleData[moduleId][0];
			my = moduleData[moduleId][1];
			mw = moduleData[moduleId][2];
			mh = moduleData[moduleId][3];
		}
		if (isTerrain) {
			camera.tg
			.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
					transform, x+offsetX, y);
			return;
		}
		if (isLeft) {
			// 判断绘画关卡图片
			if (camera.drawAble(x + offsetX, y, mw, mh, transform)) {
				// 绘画图片相对X - X从0开始计算
				camera.tg
						.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
								transform, camera.getX(x + offsetX), camera
										.getY(y));
			}
		} else {
			if (transform < 4) {
				// 判断绘画关卡图片
				if (camera.drawAble(x - offsetX, y, mw, mh, transform ^ 2)) {
					// 绘画图片相对X - X从0开始计算
					camera.tg
							.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
									transform ^ 2, camera.getX(x - offsetX), camera
											.getY(y));
				}
			} else {
				// 判断绘画关卡图片
				if (camera.drawAble(x - offsetX, y, mw, mh, transform ^ 1)) {
					// 绘画图片相对X - X从0开始计算
					camera.tg
							.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
									transform ^ 1, camera.getX(x - offsetX), camera
											.getY(y));
				}
			}
		}
		
	}
	
	protected void drawJiQiAction(int x, int y, int id) {
		drawArrayFrame(jiQiImages, jiQiModules, jiQiFrames, x, y, id, true, true, false);
	}
	
	/**
	 * Draws nothing while the mission is over or ending.
	 */
	protected void drawPoisoningBufferAction(int x, int y, int id) {
		if (logic.isMissionOver||logic.isMissionAgoOver) {
			return;
		}
		drawArrayFrame(poisoningBufferImages, poisoningBufferModules, poisoningBufferFrames, x, y, id, true, true, true);
	}
	
	protected void drawSpecialDeadAction(int x,int y,int ActionId,boolean isLeft ){
		drawArrayFrame(specialDeadImages, specialDeadModules, specialDeadFrames, x, y, ActionId, isLeft, true,false);
	}
	
	/**
	 * Corner animations at (200, 120), (600, 120), (200, 360) and (600, 360), each alternating its
	 * two frames by counter.
	 */
	protected void drawSuduxianAction(){
		byte id = (byte)(logic.counter%suduxianActionLU.length);
		if (id<0||id>=suduxianActionLU.length) {
			return;
		}
		drawArrayFrame(suduxianImage0, suduxianModules, suduxianFrames, suduXianBW, suduXianBH, suduxianActionLU[id], true, true, true);
		drawArrayFrame(suduxianImage0, suduxianModules, suduxianFrames, 800-suduXianBW, suduXianBH, suduxianActionRU[id], true, true, true);
		drawArrayFrame(suduxianImage0, suduxianModules, suduxianFrames, suduXianBW, 480-suduXianBH, suduxianActionLD[id], true, true, true);
		drawArrayFrame(suduxianImage0, suduxianModules, suduxianFrames, 800-suduXianBW, 480-suduXianBH, suduxianActionRD[id], true, true, true);
	}

	/**
	 * Panel middle minus half a 67-pixel row.
	 */
	protected int getGameInterfaceWGMidAreaPaintY() {
		return interfacePublicMessageY + interfacePublicPH / 2 - 33;

	}

	protected boolean isSpecialDeadRole(byte eq) {
		if (allSpecialDeadRole != null && allSpecialDeadRole.length > 0) {
			for (byte i = 0; i < allSpecialDeadRole.length; i++) {
				if (allSpecialDeadRole[i] == eq) {
					return true;
				}
			}
		}
		return false;
	}

	public String getSmsStr(byte id) {
		return smsTypeDir[id][1];
	}

	protected String getSmsNameStr(byte id) {
		return smsTypeDir[id][0];
	}

	/**
	 * Brings page id to x 115.
	 */
	protected void setCurrentSmsPageToOrder(byte id) {
		smsShowPaintX = id * -595;
	}

	protected boolean getGamePause() {
		return gamePause;
	}


	/**
	 * Word 10 is 151 x 45; the others are 79 x 44.
	 */
	protected int getInterfaceTitleH(byte interfaceType) {
		switch (interfaceType) {
		case 10:
			return 45;
		}
		return 44;
	}

	protected int getInterfaceTitleW(byte interfaceType) {
		switch (interfaceType) {
		case 10:
			return 151;
		}
		return 79;
	}

	/**
	 * Payment text with the price from logic.smsTypeMoney[id] filled in twice.
	 */
	public String getSmsMoneyDir(byte id) {
		return "信息费"
				+ logic.smsTypeMoney[id]
				+ "元，需要发送1条短信，"
				+ logic.smsTypeMoney[id] + "元/条（不含通信费）,是否支付？";
	}

	/**
	 * The moto type of equipment eq selects the table.
	 */
	protected short[][][] getPlayerMotoFrames(byte eq) {
		return playerMotoFrames[playerMotoTypeImage[eq][0][0]];
	}

	protected short[][] getPlayerMotoModules(byte eq) {
		return playerMotoModules[playerMotoTypeImage[eq][0][0]];
	}

	protected short[][][][] getPlayerMotoAction(byte eq) {
		return playerMotoAction[playerMotoTypeImage[eq][0][0]];
	}

	/**
	 * With playerType 1, image slots 0, 1 and 4 are replaced by images 5, 6 and 7. The other slots, and
	 * every slot for other player types, use the type's own table.
	 */
	protected Image[] getPlayerMotoImages(byte equName, byte playerType) {
		Image[] img = new Image[playerMotoTypeImage[equName][1].length];
		for (byte i = 0; i < img.length; i++) {
			int imageIndex = playerType == 1 ? i == 0 ? 5 : i == 1 ? 6
					: i == 4 ? 7
							: playerMotoTypeImage[equName][1][i]
					: playerMotoTypeImage[equName][1][i];
			img[i] = playerMotoImages[imageIndex];
		}
		return img;
	}

	/**
	 * Loads the first value at once so the next paint shows it; jianBianScreenUpdate then replays
	 * the row from that value.
	 */
	protected void setJianBian(byte id) {
		isJianBian = true;
		jianBianActionId = id;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	/**
	 * Steps one value per call and ends the overlay after the last; a 7-value row stays active for
	 * 8 calls after setJianBian.
	 */
	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	/**
	 * Random hint and random weapon id for the next loading screen.
	 */
	protected void setLoadTiShi() {
		currentLoadTiShiIndex = (byte) Util.getARandomInt(gameLoadTiShi.length);
		currentLoadWeaponId = (byte) Util.getARandomInt(logic.weaponInfo.length);
	}

	/**
	 * Fresh pool; numbers in flight are discarded.
	 */
	protected void initDamageInfo() {
		damage = new int[50][7];
	}

	protected void initEffectInfo() {
		effect = new int[90][8];
	}

	/**
	 * Claims the first free slot (column 0 == 0) of the 90-slot effect pool; when every slot is
	 * busy the effect is silently dropped. Column 6 starts at -1 and column 7 keeps the
	 * mode.
	 */
	protected void makeEffectAction(int action, int mode, int facing,
			int x, int y, int layerY) { 
		if (effect != null && effect.length > 0) {
			for (int i = 0; i < effect.length; i++) {
				if (effect[i][0] == 0) {
					effect[i][0] = 1;
					effect[i][1] = action;
					// Actions 5, 6 and 17 play pool sound 5 when created.
					if (effect[i][1] == 5
							|| effect[i][1] == 6
							|| effect[i][1] == 17) {
						logic.playPoolMusic((byte) 5);
					}
					effect[i][2] = facing;
					effect[i][3] = x;
					effect[i][4] = y;
					// Unless mode is 2, the depth line is clamped: below map.moveY it snaps to
					// moveY, otherwise role.getMoveAreaY adjusts it.
					if (mode != 2) {
						if (layerY < logic.map.moveY) {
							layerY = logic.map.moveY;
						} else {
							layerY = logic.role.getMoveAreaY(layerY);
						}
					}
					effect[i][5] = layerY;
					effect[i][6] = -1;
					effect[i][7] = mode;
					return;
				}
			}
		}
	}

	/**
	 * Switches the Graphics font only when it differs, and refreshes fontWidth and fontHeight from
	 * the new font.
	 */
	protected void setFont(Font font) {
		if (font != null) {
			if (!font.equals(tg.g.getFont())) {
				tg.g.setFont(font);
				fontWidth = tg.g.getFont().stringWidth("我");
				fontHeight = tg.g.getFont().getHeight();
			}
		}
	}

	/**
	 * The loop exits after its current frame; run then closes sound and destroys the app.
	 */
	public void quitGame() {
		isQuit = true;

	}

	/**
	 * Frame loop: input, logic update unless paused, sound, a synchronous repaint, then a sleep to
	 * fill 70 ms. It ends on quitGame or any exception, then shuts down.
	 */
	@Override
	public void run() {
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();
				{
					logic.initOncePoolMusic();
					logic.controls();
				}
				// gamePause stops all updates; logic.upDatePause stops the game update but keeps
				// the counters running.
				if (!gamePause && !logic.upDatePause) {
					logic.upDate();
				}
				if (!gamePause && logic.upDatePause) {
					logic.countUpdate();
				}
				logic.soundUpdate();
				repaint();
				// serviceRepaints waits for paint, so the measured frame time includes drawing.
				serviceRepaints();
				runTime = System.currentTimeMillis() - runTime;
				gameFrameTime = 70;
				// Loading (state 6) does not sleep.
				if (logic.gameState == 6) {
					gameFrameTime = 0;
				}
				if (runTime < gameFrameTime) {
					Thread.sleep(gameFrameTime - runTime);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		logic.sound.closeMusic();
		if (logic.soundManage != null) {
			logic.soundManage.closeMusic();
		}
		
		instance.destroyApp(true);
	}

	/**
	 * Binds the drawing helpers to this call's Graphics, sets the default font and measures it
	 * once. Then it draws the game and the layers that must cover it, with tutorial, pause and
	 * press marks last.
	 */
	@Override
	protected void paint(Graphics g) {
		this.g = g;
		tg.setGraphics(this.g);
		tg.g.setFont(font);
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
		}

		c.setGraphics(tg);
		tg.setCamera(c);
		{ // 画出游戏界面
			clearScreen();
			drawGame();

		}
	
		drawTeachStr();
		drawPause();
		drawGameDirectButtonDown();
	
	}

	@Override
	public void showNotify() {
	}

	/**
	 * Hiding pauses the game; showNotify leaves the pause set.
	 */
	@Override
	public void hideNotify() {
		gamePause = true;
	}

	/**
	 * A pointer is on the stick when both its start and current points are within 170 of the stick
	 * centre. The first pointer is tried first, and which one matched is kept for the knob and
	 * direction code.
	 */
	protected boolean isFightMoveDown() {
		if (Control.IsTouching()
				&& Util.sqrt(Util.pow(Control.getTouchDownStartX()
						- fightDirectDrawX, 2)
						+ Util.pow(Control.getTouchDownStartY()
								- fightDirectDrawY, 2)) <= touchFightDirectR
				&& Util.sqrt(Util.pow(Control.getTouchDownX()
						- fightDirectDrawX, 2)
						+ Util.pow(Control.getTouchDownY()
								- fightDirectDrawY, 2)) <= touchFightDirectR) {
			isControlTouchMove = true;
			return true;
		} else if (Control2.IsTouching()
				&& Util.sqrt(Util.pow(Control2.getTouchDownStartX()
						- fightDirectDrawX, 2)
						+ Util.pow(Control2.getTouchDownStartY()
								- fightDirectDrawY, 2)) <= touchFightDirectR
				&& Util.sqrt(Util.pow(Control2.getTouchDownX()
						- fightDirectDrawX, 2)
						+ Util.pow(Control2.getTouchDownY()
								- fightDirectDrawY, 2)) <= touchFightDirectR) {
			isControlTouchMove = false;
			return true;
		}
		return false;
	}

	/**
	 * Direction test on the stick: 1 is a finger above the centre, 2 below, 3 left, 4 right. Up
	 * and down need more than 25 degrees from horizontal, left and right less than 65, so
	 * diagonals count for two. A finger at (+30, -40) is 53 degrees off, so both 1 and 4 hold.
	 */
	protected boolean isTouchFightMoveDirect(byte direction) {
		if (isFightMoveDown()) {
			if (isControlTouchMove) {
				tempTouchMoveX = Control.getTouchDownX();
				tempTouchMoveY = Control.getTouchDownY();
			} else {
				tempTouchMoveX = Control2.getTouchDownX();
				tempTouchMoveY = Control2.getTouchDownY();
			}
			switch (direction) {
			case 1:
				if (tempTouchMoveY < fightDirectDrawY) {
					tempRad = getRad(fightDirectDrawX,
							fightDirectDrawY, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) > 25.0) {
						return true;
					}
				}
				break;
			case 2:
				if (tempTouchMoveY > fightDirectDrawY) {
					tempRad = getRad(fightDirectDrawX,
							fightDirectDrawY, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) > 25.0) {
						return true;
					}
				}
				break;
			case 3:
				if (tempTouchMoveX < fightDirectDrawX) {
					tempRad = getRad(fightDirectDrawX,
							fightDirectDrawY, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) < 65.0) {
						return true;
					}
				}
				break;
			case 4:
				if (tempTouchMoveX > fightDirectDrawX) {
					tempRad = getRad(fightDirectDrawX,
							fightDirectDrawY, tempTouchMoveX,
							tempTouchMoveY)
							* 180 / Math.PI;
					if (Math.abs(tempRad) < 65.0) {
						return true;
					}
				}
				break;
			}
		}
		return false;
	}

	@Override
	protected void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Starts the press marks at the first pointer's start point.
		Control.pointerPressed(x, y);
		setPlayerTouchDownAction(Control.startPointerX, Control.startPointerY);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	@Override
	protected void pointer2Dragged(int x, int y) {
		Control2.pointerDragged(x, y);
	}

	@Override
	protected void pointer2Pressed(int x, int y) {
		// The second pointer goes to Control2 and starts press marks too.
		Control2.pointerPressed(x, y);
		setPlayerTouchDownAction(Control2.startPointerX,
				Control2.startPointerY);
	}

	@Override
	protected void pointer2Released(int x, int y) {
		Control2.pointerReleased(x, y);
	}

	@Override
	protected void keyPressed(int keyCode) {
		// Keys are stored in Control and read from there later.
		Control.keyPressed(keyCode);

	}

	@Override
	protected void keyReleased(int keyCode) {
		Control.keyReleased(keyCode);
	}

	/**
	 * Table rows are {dialog type, stage, area, role, dialog index, allowed before the first
	 * mission is cleared}, and the first row matching all four keys wins. On stage 0 while
	 * missions[0] is not 2, only rows with 1 in the last column count. Returns -1 when nothing
	 * applies. Indexes 0 to 15 match the sixteen dialogs of startDeadDialog.
	 */
	protected byte getEnemyDialog(byte dialogType, byte stageIndex,
			byte areaIndex, byte roleType) {
		byte dialogTable[][] = {
				{ 2, 0, 4, 46, 14, 1 }, { 3, 0, 4, 46, 15, 1 },
				{ 2, 0, 5, 30, 0, 0 }, { 3, 0, 5, 30, 1, 0 },
				{ 2, 1, 6, 42, 2, 0 }, { 3, 1, 6, 42, 3, 0 },
				{ 2, 2, 6, 31, 4, 0 }, { 3, 2, 6, 31, 5, 0 },
				{ 2, 3, 6, 39, 6, 0 }, { 3, 3, 6, 39, 7, 0 },
				{ 2, 4, 6, 50, 8, 0 }, { 3, 4, 6, 50, 9, 0 },
				{ 2, 4, 6, 53, 10, 0 }, { 3, 4, 6, 53, 11, 0 },
				{ 2, 5, 6, 45, 12, 0 }, { 3, 5, 6, 45, 13, 0 } };
		for (byte i = 0; i < dialogTable.length; i++) {
			if (dialogType == dialogTable[i][0] && stageIndex == dialogTable[i][1]
					&& areaIndex == dialogTable[i][2]
					&& roleType == dialogTable[i][3]) {
				if (stageIndex != 0 || logic.missions[0] == 2) {
					return dialogTable[i][4];
				} else {
					if (dialogTable[i][5] == 1) {
						return dialogTable[i][4];
					}
				}
			}
		}
		return -1;
	}

	protected void modeDialogKeyAction() {
		switch (dialogMode) {
		case 0:
			dialogKeyAction();
			break;
		case 1:
			logic.script.keyAction();
			break;
		case 2:
			dialogKeyAction();
			break;
		case 3:
			dialogKeyAction();
			break;
		case 4:
			dialogKeyAction();
			// After the dialog closes, mode 4 changes the player's body to logic.npcID.
			if (!isDialog) {
				logic.role.setPlayerChangeBody(logic.npcID);
			}
			break;
		}
	}

	/**
	 * Brings card index to x 115.
	 */
	protected void setGK2IndexToOrder(byte index) {
		interfaceGK2paintX = index * -595;
	}

	/**
	 * Starts a dialog at row 0 with the given key handling mode.
	 */
	protected void initAllDialog(byte mode, String[][] AllDialog) {
		dialogMode = mode;
		dialogIndex = 0;
		currentAllDialog = AllDialog;
		initDialogStr();
	}

	/**
	 * Inverse of getGameInterfaceWGPaintY without the scroll: posY relative to the unscrolled top
	 * of row type.
	 */
	protected int getGameInterfaceWGPaintInY(byte type, int posY) {
		return posY - (interfacePublicMessageY + 9 + type * 72);
	}

	protected int getGameInterfaceWGPaintY(byte type) {
		return interfaceWGpaintY + interfacePublicMessageY + 9 + type * 72;
	}

	protected void initHitting() {
		hitNum = 0;
		hitPauseLoop = 0;
		hitState = 0;
	}

	/**
	 * Advances only while enemies update: phase 0 to 1 to 2, then 50 updates in phase 2 before the
	 * combo clears.
	 */
	protected void hittingUpdate() {
		if (hitNum > 0 && logic.role.enemyCanUpdate) {
			switch (hitState) {
			case 0:
				hitState = 1;
				break;
			case 1:
				hitState = 2;
				break;
			case 2:
				if (hitPauseLoop < 50) {
					hitPauseLoop++;
				} else {
					initHitting();
				}
				break;
			}
		}
	}

	/**
	 * Raises the player one level per call while experience is full and the player is alive on the
	 * ground. It carries the excess over, refills life, recomputes stats, fills the life bar and
	 * plays four effects with a camera shake. At level 99 experience is pinned full instead.
	 * Experience 130 of 100 becomes one level more with 30.
	 */
	protected void levelUpEffectUpdate() {
		if (logic.role.player != null && logic.role.player.z == 0) {
			if (logic.role.player.nonceLife > 0) {
				if (logic.role.player.nonceExperience >= logic.role.player.experience) {
					if (logic.role.player.level >= 99) {
						logic.role.player.level = 99;
						logic.role.player.nonceExperience = logic.role.player.experience;
					} else {
						logic.role.player.level++;
						logic.role.player.nonceExperience -= logic.role.player.experience;

						logic.role.player.experience = logic
								.getPlayerCommonExperience(logic.role.player.level);

						logic.role.player.life = logic
								.getPlayerLife(logic.role.player.level)
								+ logic.getWeaponLife(logic.role.player.weapon);
						logic.role.player.nonceLife = logic.role.player.life;
						logic.role.player.dander = logic
								.getPlayerCommonDander(logic.role.player.level);
						logic.role.player.attack = logic
								.getPlayerAttack(logic.role.player.level);
						logic.role.player.defend = logic
								.getPlayerDefend(logic.role.player.level);
						logic.role.player.doubleAttack = logic
								.getPlayerDoubleAttack(logic.role.player.level);

						// Full life bar at once: nonceLife equals life here, so this gives 291.
						logic.role.player.bloodLife = logic.role.player.nonceLife
								* logic.canvas.bloodInfo[0]
								/ logic.role.player.life;

						makeEffectAction(0, 0, 0, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(0, 0, 1, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(6, 0, 0, logic.role.player.x,
								logic.role.player.y - logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						makeEffectAction(10, 1, 0,
								logic.role.player.x, logic.role.player.ct
										- logic.role.player.z,
								logic.role.player.y
										- 20 - 1);
						logic.canvas.c.setCameraJarringY(10);
					}

					logic.playerInfo[0] = logic.role.player.level;
				}
			}
		}
	}

	/**
	 * Ignored while a dialog runs. Mode 2 clears that enemy's start-dialog flag and mode 3 its
	 * dead-dialog flag; index 9 in mode 3 raises isBoShiDeadDialog.
	 */
	protected void setStartDeadDialog(byte mode, byte index,
			short enemyIndex) {
		isBoShiDeadDialog = false;
		if (!isDialog) {
			currentDialogEnemyIndex = enemyIndex;
			switch (mode) {
			case 2:
				if (currentDialogEnemyIndex >= 0
						&& logic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				break;
			case 3:
				if (currentDialogEnemyIndex >= 0
						&& logic.role.enemyContainer[currentDialogEnemyIndex] != null) {
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				if (index == 9) {
					isBoShiDeadDialog = true;
				}
				break;
			}
			initAllDialog(mode, startDeadDialog[index]);
		}
	}

	/**
	 * Uses the first free slot only; when all 50 are busy the number is dropped. The step starts
	 * at -1.
	 */
	protected void makeDamage(int type, int value, int x, int y,
			int layerY) {
		if (damage != null) {
			for (int i = 0; i < damage.length; i++) {
				if (damage[i][0] == 0) {
					damage[i][0] = 1;
					damage[i][1] = type;
					damage[i][2] = value;
					damage[i][3] = x;
					damage[i][4] = y;
					damage[i][5] = layerY;
					damage[i][6] = -1;
					break;
				}
			}
		}
	}

	/**
	 * Fills the first free cue slot as waiting (state 1) with text by type: 0 an item gain, 1
	 * experience, 2 life. rollCueStrUpdate starts it later. Nothing happens without a free slot.
	 */
	protected void setRollCueStrInfo(byte type, byte itemIndex, int changeNum) {
		if (rollCueInfo != null) {
			for (byte i = 0; i < rollCueInfo.length; i++) {
				if (rollCueInfo[i][0] == 0) {
					rollCueInfo[i][0] = 1;
					rollCueInfo[i][1] = 0;
					if (type == 0) {
						rollCueStr[i] = "获得" + changeNum + itemName[itemIndex];
					} else if (type == 1) {
						rollCueStr[i] = "获得经验+" + changeNum;
					} else if (type == 2) {
						rollCueStr[i] = "获得生命+" + changeNum;
					}
					return;
				}
			}
		}
	}
}
