package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Camera;
import tool.TGraphics;

// Main game canvas: holds image resources, animation data, layout values and state for menus, dialogs and fights.
public class GameCanvas extends Canvas implements Runnable, GameData {
    /**
     * This and the other final fields declared without a value are blank finals. Every constructor
     * must assign each one exactly once before returning, none can be read before that assignment,
     * and none can change afterwards.
     */
    private final byte maxJianBian;
    protected byte[][] jianBianBaiAction;
    /**
     * As a short, loadY is limited to 32767.
     */
    private final short loadY;
    /**
     * Two separate ints are declared on one line. They are updated independently.
     */
    private int drawLoadWeaponCX, drawLoadWeaponCY;
    /**
     * As a byte, the step size must stay within 127.
     */
    private final byte rollCueMoveStep;
    private final int rollCueKuangY1;
    private final int rollCueKuangHeight;
    /**
     * The array reference is not final, so it may be null until something assigns it.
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
    protected int dialog_index_before;
    protected int dialog_index_after;
    protected Image menuWordCommunityImage, menuWordRecommendImage, menuWordMoreGameImage;
    public String smsDir;
    protected String smsShowDir;
    protected int smsShowPaintX, smsShowDirLoop;
    protected int smsShowPaintY;
    protected int[] currentSmsShowPageDrawInfo;
    protected int fightTeachMarkX, fightTeachMarkY;
    protected boolean isDrawFightTeachMark;
    protected byte gameFightKoBackType;
    private boolean isQuit;
    protected boolean gamePause;
    /**
     * Incrementing a byte wraps from 127 to -128 with no error. A counter kept here must be reset
     * or bounded before it passes 127.
     */
    private byte currentTouchDownActionLoop;
    private boolean isPlayerTouchDownAction;
    protected String currentDialogStr;
    protected String[][] currentAllDialog;
    protected short currentDialogEnemyIndex;
    /**
     * As a byte, this index can reach at most 127. Any dialog list indexed by it cannot use rows
     * beyond that.
     */
    protected byte dialogIndedx;
    protected byte dialogState;
    protected byte dialogMode;
    protected boolean currentIsFirstWin;//当前的关卡是否是首次胜利
    protected int currentJiangeLiNum;//当前的奖励数目
    protected byte hitState;
    protected int hitPauseLoop;
    private int touchDownActionX, touchDownActionY;
    private int[] argbColorInfo;
    /**
     * A byte holds -128 to 127, so any alpha above 127 kept here reads back negative. Mask with &
     * 0xFF before shifting into an ARGB int. For example, 200 is stored as -56, and (-56 & 0xFF)
     * << 24 gives 0xC8000000.
     */
    private byte[] argbAlphaInfo;
    /**
     * Font.getFont returns the closest font the device offers, so the face and the three sizes are
     * only requests. Take widths and heights from the returned Font rather than assuming them.
     * These initializers run before any constructor body, so the fonts already exist there.
     */
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font font2 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font font3 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    protected int fontWidth;
    protected int fontHeight;
    int gameFrameTime;
    /**
     * A Graphics given to paint is only guaranteed valid during that paint call. Drawing through
     * this field belongs inside painting.
     */
    protected Graphics g;
    /**
     * This is created by a field initializer, so it already exists when the constructor body
     * starts. It is not final and can still be replaced later.
     */
    protected TGraphics tg = new TGraphics();
    long runTime;
    protected GameLogic logic;
    protected boolean isJianBian;
    /**
     * Like tg, this exists before the constructor body runs and is not final.
     */
    protected Camera c = new Camera();
    protected byte jianBianActionId;
    protected byte jianBianFrame;
    protected byte jianBianFrameIndex;
    protected boolean isBoShiDeadDialog;
    /**
     * The array has exactly two entries, so any index used to pick from winStr must be 0 or 1.
     */
    private String[] winStr = {"从此之后，刀锋小队又在江湖的传言中诞生了，没人知道雷电带着他的队员藏身何处，大家知道的是，克隆怪物越来越少，这个城市越来越安全了……", "雷电带着重生的刀锋小队，经过艰苦努力，终于扫荡了所有变异的克隆怪物，回复了城市的安宁，其实很多人都知道雷电也是克隆战士，但大家都在自发保护这个秘密，保护这位真正的超级英雄。"};
    private byte currentLoadTiShiIndex, currentLoadWeaponName;
    protected Image skillChangeImage[];
    private Image fightInterfaceAddImage;
    private Image leavelUpImage;
    private Image fightKeyOKImage;
    private Image fightInterfaceMoneyImage[];
    private Image fightInterfaceMedalImage[];
    private Image logoImage[];
    private Image menuWordImage[];
    private Image interfaceWeaponMedalImage;
    private Image interfaceWeaponMoneyImage;
    private Image interfaceWeaponKeyImage;
    private Image interfaceWeaponTitleBackImage[];
    private Image interfaceWeaponRimImage;
    private Image fightInterfaceBackImage[];
    private Image suduxianImage0[];
    private Image suduxianImage1[];
    private Image interfaceDrawBackImage;
    protected Image roleBossTiShiImage;
    private Image jiQiImages[];
    private Image fireImage[];
    private Image poisoningBufferImages[];
    private Image specialDeadImages[];
    private Image interfaceBufferImage[];
    private Image interfaceBufferIcoImage[];
    private Image menuBackImage;
    private Image dialogHeadImage[];
    private Image fightWinKoImage[];
    private Image fightWinLeavelImage[];
    private Image fightWinWordImage[];
    private Image gameFightTishi2BackImage[];
    private Image gameFightTishi2NumImage;
    private Image gameFightTishi2WordImage[];
    private Image bossLifeHeadImage[];
    private Image damageImage[];
    private Image cueBottonImage[];
    private Image hitImage[];
    protected Image gearBackImages[];
    protected Image playerWeaponImages[];
    private Image interfaceFruitionIcoImage[];
    private Image teachImage[];
    private Image smsIsBuyImage;
    private Image allSmsIcoImage[];
    private Image interfaceMMImage[];
    private Image interfaceLoadWeapon;
    private Image interfaceLoadImage[];
    private Image gameDirectBottonImage[];
    private Image interfaceTitleBackImage[];
    private Image interfaceTitleIconImage[];
    private Image interfaceTitleWordImage[];
    private Image interfaceChoiceBackImage[];
    private Image interfaceChoiceMission2BackImage[];
    private Image interfaceChoiceMission2BuyBackImage[];
    private Image interfaceChoiceMission2LockImage;
    private Image interfaceChoiceMission2Back2Image[];
    private Image interfaceChoiceMission2RimImage;
    private Image interfaceChoiceMission2NumMidImage;
    private Image interfaceMissionImage[];
    private Image currentMissionNameImage;
    private Image interfaceDirBackImage[];
    private Image interfaceInfoImage[];
    private Image interfaceNewWordImage;
    private Image interfaceHandImage;
    protected Image playerMotoImages[];
    private Image interfaceNumsImage[];
    private Image[][] player1SkillName;
    private Image player1SkillJiQiBackImage;
    private Image fightKeyTouchBackImage[];
    private Image fightKeyTouchImage[][];
    //动画
    protected Image effectImages[];
    protected int hitNum;
    protected short[][][] playerFrames;
    protected short[][] playerModules;
    /**
     * The moto frame arrays have one more leading dimension than playerFrames, and
     * playerMotoAction has one more than playerAction. Indexing moto data needs that extra
     * selector first.
     */
    protected short[][][][] playerMotoFrames;
    protected short[][][] playerMotoModules;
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
    private short[][][] interfaceMMFrame;
    private short[][] interfaceMMModule;
    private short[][][] fightInterfaceMoneyFrame;
    private short[][] fightInterfaceMoneyModule;
    private short[][][] fightInterfaceMedalFrame;
    private short[][] fightInterfaceMedalModule;
    private short[][][] suduxianFrames;
    private short[][] suduxianModules;
    protected short[][][][] playerAction;
    /**
     * This 5-level array pairs with playerAction's 4 levels in the same way as the moto frames
     * pair with the player frames.
     */
    protected short[][][][][] playerMotoAction;
    protected Image allPlayerImages[];
    //效果
    protected int[][] effect;
    private int[][] damage;
    protected byte[][] effectAction;
    private boolean canBuildFallItemTiShi;
    private boolean isDrawMoneyMedal;
    private int drawBackImageWidth, drawBackImageHeight;
    protected GameMIDlet instance;
    private Thread thread;
    private byte[] suduxianActionLU, suduxianActionRU, suduxianActionLD, suduxianActionRD;
    private int drawFruitionX, drawFruitionY;
    private Image[] choiceModeImage;
    protected String[] rollCueStr;
    protected byte[][] rollCueInfo;
    private String[] gameLoadTiShi;
    private int[][] loadBackInfo;
    private short[][] menuWordModules;
    protected byte[][] fireActions;
    private final int choiceModeBackW;
    private final int choiceModeBackH;
    private final int choiceModeBackX;
    private final int choiceModeBackY;
    protected final int drawChoiceModeTieleW;
    protected final int drawChoiceModeTitleH;
    protected final int drawChoiceModeTitleJGY;
    protected int drawChoiceModeTitleX, drawChoiceModeTitleY;
    /**
     * final fixes only the array reference. The area values inside can still be rewritten, and
     * every reader sees the change.
     */
    protected final int choiceModeCancelArea[];
    protected final int choiceModeNextArea[];
    protected String[] gameModeDirStr;
    private String missionName[];
    protected byte missionNameJianBian[];
    protected String commonMissionFightDir[];
    protected byte gameFightKoState[];
    protected int gameFightKoPosition[];
    protected byte fightWinLeavel[];
    protected int successInterfaceKeyArea[];
    protected final int fightInterfaceMoneyX;
    protected final int fightInterfaceMoneyY;
    protected final int fightInterfaceMedalX;
    protected final int fightInterfaceMedalY;
    /**
     * The array reference is fixed, but its elements are not.
     */
    protected final int bloodInfo[];
    protected final int danderWidth;
    protected final int fightInterfaceAddMoneyMedalKeyArea[];
    private final int enemyBossLifePaintX;
    private final int enemyBossLifePaintY;
    private final int bossColorInfo[];
    protected final int bossLifeWidth;
    protected final int bossLifeHeight;
    private final int bossLifeStartX;
    private final int bossLifeStartY;
    protected byte playerWeaponImageId;
    protected byte[][][] playerMotoTypeImage;
    protected byte[][] playerMotoTypeInfo;
    /**
     * Chinese identifiers are valid Java names. Because these are bytes, every key value stored
     * here must fit in -128 to 127.
     */
    protected byte 豪一闪键, 翔龙闪键, 爆龙魄键, 直升机键, 飞剑键, 上下车键, 普通攻击键, 暂停按键, 竞技场描述键;
    /**
     * The count, width, height and gap are bytes, so each must stay at or below 127. A larger
     * value needs a cast and would wrap negative.
     */
    private final byte midTouchNum;
    private final byte midTouchW;
    private final byte midTouchH;
    private final byte midTouchJGX;
    private final int midTouchDrawW;
    private final int midTouchIcoDrawX;
    private final int midTouchIcoDrawY;
    /**
     * The outer array is fixed once assigned, but each inner row and its values stay writable.
     */
    protected final int fightKeyTouchArea[][];
    private byte[] fightInterfaceMoneyAction, fightInterfaceMedalAction;
    protected final int fightMoneyWidth;
    protected final int fightMoneyHeight;
    protected final int fightMedalWidth;
    protected final int fightMedalHeight;
    private byte[][] dialogHeadImageInfo;
    private byte[][] bossLifeImageInfo;
    private final byte damageTime;
    private final byte damageMoveStart;
    private final int drawHitX;
    private final int drawHitY;
    private byte[] leaveUpImageArgbChange;
    /**
     * Only the outermost reference is final. The nested short values remain writable, and each is
     * limited to -32768 to 32767.
     */
    private final short[][][] suDuXianInfo;
    private final byte[] suDuXianUpStep;
    private int suduXianBW;
    private int suduXianBH;
    protected byte[] jiQiAction;
    private byte[] allSpecialDeadRole;
    protected byte[] specialDeadAction;
    protected byte[] poisoningBufferAction;
    private byte[][] skillNamePY;
    private short jiQiBackW, jiQiBackH;
    private byte[] directBottonTouchDownAction;
    private final int fightDirectDrawX;
    private final int fightDirectDrawY;
    private final int fightDirectR;
    private final int fightDirectWR;
    private final int touchFightDirectR;
    private final byte tempMoveDirArg;
    /**
     * These entries are signed bytes like argbAlphaInfo, so the same & 0xFF masking applies before
     * a stored value is used as 0-255.
     */
    private byte[] newWordAlpha;
    private final byte titleIcons[];
    /**
     * Both sizes are bytes, so neither can exceed 127.
     */
    private final byte rectedLW;
    private final byte rectedLH;
    protected final int interfaceTitleW;
    protected final int interfaceTitleH;
    protected final int interfaceTitleRW;
    protected final int interfaceTitleY;
    protected int interfaceTitleX;
    protected final int interfaceTitleBackW;
    protected final int interfaceTitleBackH;
    protected final int interfaceTitleBackLW;
    protected int interfaceTitleBackY;
    protected int interfaceTitleBackX;
    protected final int interfaceAllTitleW;
    protected final int interfaceAllTitleH;
    protected final int interfaceAllTitleXX;
    protected final int interfaceAllTitleLRW;
    protected int interfaceAllTitleY;
    protected int interfaceAllTitleX;
    protected int interfaceAllTitleIconX1, interfaceAllTitleIconW1;
    protected final int interfaceMessageYS;
    protected final int interfaceMessageYE;
    protected int interfacePublicMessageY;
    protected final int interfacePublicPX;
    protected final int interfacePublicPW;
    protected final int interfacePublicPH;
    protected final int interfaceGKpaintW;
    protected final int interfaceGKpaintH;
    protected final int interfaceGKpaintJGY;
    protected final int interfaceGKpaintJGYY;
    protected int interfaceGKpaintX;
    protected int interfaceGKpaintY;
    protected final int interfaceGK2BackW;
    protected final int interfaceGK2XS;
    protected final int interfaceGK2XE;
    protected final int interfaceGK2paintJGX;
    protected byte[] GameInterfaceGK2LockAction;
    private final int mission2BackImg1W;
    private final int mission2BackImg2W;
    protected int interfaceGK2paintX;
    protected final int interfaceMission2BackH;
    private int drawBuyDoorW;
    private int drawBuyDoorH;
    private int drawBuyDoorX, drawBuyDoorY;
    protected int[] gameBuyDoorCancelArea;
    protected int[] gameBuyDoorSmsArea;
    protected int[] gameBuyDoorMoneyArea;
    private int fightMissionIntroW;
    private int fightMissionIntroH;
    private int interfaceMission2BackX, interfaceMission2BackY;
    protected int[] fightMissionIntroOkArea;
    protected final int interfaceWGpaintW;
    protected final int interfaceWGpaintH;
    protected final int interfaceWGpaintJGY;
    protected final int interfaceWGpaintJGYY;
    protected final int interfaceWGpaintJGX1;
    protected final int interfaceWGpaintJGX2;
    protected final int interfaceWGpaintDirW;
    protected final int interfaceWGpaintDirH;
    protected int interfaceWGpaintDirX;
    protected int interfaceWGpaintX;
    protected int interfaceWGpaintY;
    protected int[] interfaceWQLeaveUpKeyArea;
    /**
     * Title width and height are bytes and limited to 127 for the same reason.
     */
    private final byte interfaceWQTitleW;
    private final byte interfaceWQTitleH;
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
    private String[] systemTitleStr;
    protected byte[] titleSystemState;
    protected int interfaceXTpaintJGY;
    protected final int soundSetJianGeX;
    protected final int soundSetJianGeY;
    protected String[] choiceSoundName;
    protected String helpStr;
    protected String aboutStr;
    private String[] ztStr;
    private byte[] interfaceMMAction;
    private final int interfaceMMWidth;
    //对话框
    protected boolean isDialog;
    private final int cueKuangBackYH;
    private final int cueKuangMinH;
    private final int cueButtonLRX;
    private final int cueBottonLRY;
    private final int cueStringLRX;
    private final int cueStringUDY;
    private final int cueMoneyLX;
    protected final int[] cueStringLeftTouchArea;
    protected final int[] cueStringRightTouchArea;
    private int dialogKuangH;
    private byte[] teachHandStep;
    protected String[][][] startDeadDialog;
    protected String[][][] allNpcDialog;
    protected String[][] teachStr;
    private String[] itemName;
    protected String[][] smsTypeDir;
    protected final int SMSShowBackW;
    protected final int SMSShowXS;
    protected final int SMSShowXE;
    protected final int SMSShowPaintJGX;
}
