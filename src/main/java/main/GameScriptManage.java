package main;

import javax.microedition.lcdui.Image;

/**
 * Only isRun, eventNum and the face data are protected, so subclasses and this package can read
 * them; all other state stays private to this class.
 */
public class GameScriptManage implements GameData {

	protected boolean isRun;
	private boolean isFillColor;

	private int fillColor;

	private int fillColorLoop;
	/**
	 * A byte caps the event index at 127.
	 */
	protected byte eventNum;
	/**
	 * A short caps the step index within an event at 32767.
	 */
	private short currentEventStep;
	private int[][] allEventOrder;

	private byte cameraState;
	private int moveCameraX, moveCameraY;
	private int endCameraX, endCameraY;
	private int noteFollowCameraX, noteFollowCameraY;

	private byte followElement;

	private boolean isFushScreen;// 是否开启背景闪烁效果
	private int fushScreenColor1;// 闪烁效果1颜色
	private int fushScreenColor2;// 闪烁效果2颜色
	private int fushScreenLoop;// 闪烁周期
	private int fushScreenTime;

	private int commandLoop;
	private boolean isSlowScreen;
	private int slowScreenNum;
	private int isSlowScreenTime;

	private int drawPRI;
	private int paintGrideNum;
	private int paintGrideMaxNum;

	protected Image[] faceImages;
	protected short[][][] faceFrames;
	protected byte[][][] faceAction;
	protected short[][] faceModules;

	private GameScriptRole[] scriptRole;
	/**
	 * A short caps the stored count at 32767.
	 */
	private short size;

	private Image[] roleImages;
	private short[][][] roleFrames;
	private short[][][][] roleActions;
	private short[][][] roleModules;

	private byte[] allRoleBody;// 加载的人物模块个数

	private boolean isSuDuXian;// 是否播放速度线

	/**
	 * The command, check, direction, comparison and switch codes are blank finals, so each is set
	 * exactly once while an instance is built and never changes afterward.
	 */
	private final byte 设置命令;
	private final byte 检测命令;

	private GameLogic logic;

	private final byte 创建对象;
	private final byte 设置等待;
	private final byte 设置提示;
	private final byte 设置对话;
	private final byte 设置变脸;
	private final byte 设置对象位置;
	private final byte 设置对象暂停;
	private final byte 设置对象运行;
	private final byte 设置对象隐形;
	private final byte 设置对象显示;
	private final byte 设置对象直线运动;
	private final byte 设置对象动画;
	private final byte 设置对象动画后消失;
	private final byte 设置摄像机移动;
	private final byte 设置摄像机跟随;
	private final byte 设置摄像机震屏;
	private final byte 设置摄像机解除;
	private final byte 打开慢镜;
	private final byte 关闭慢镜;
	private final byte 设置渐变白;
	private final byte 设置渐变黑;
	private final byte 设置背景闪烁;
	private final byte 设置屏幕遮罩;
	private final byte 设置删除所有对象;
	private final byte 设置对象表情;
	private final byte 设置速度线;
	private final byte 设置特效动画;
	private final byte 设置清空剧情;
	private final byte 设置黑屏提示;
	private final byte 设置切换场景;
	private final byte 设置对象抛物线运动;
	private final byte 设置音效;

	private final byte 检测位置;
	private final byte 检测动画轨迹完成;
	private final byte 检测对象碰撞;
	private final byte 检测摄像机移动完毕;

	private final byte DIR_LEFT;// 左
	private final byte DIR_RIGHT;// 右

	private final byte 等于;
	private final byte 大于;
	private final byte 小于;

	private final byte 绿框;
	private final byte 红框;

	private final byte 变清晰;
	private final byte 变模糊;

	private final byte 开启;
	private final byte 关闭;

	/**
	 * Unlike the command codes, the NPC ids are not final and can be reassigned after
	 * construction.
	 */
	private byte NPC_唐小龙;
	private byte NPC_吉他手;
	private byte NPC_忍者大师;
	private byte NPC_银翼杀手;
	private byte NPC_克隆中尉1;
	private byte NPC_克隆中尉2;
	private byte NPC_克隆中尉3;
	private byte NPC_克隆中尉4;
	private byte NPC_阿笠博士;
	private byte NPC_直升机;
	private byte NPC_地雷1;
	private byte NPC_地雷2;
	private byte NPC_地雷3;
	private byte NPC_地雷4;
	private byte NPC_地雷5;
	private byte NPC_地雷6;
	private byte NPC_地雷7;
	private byte NPC_地雷8;
	private byte NPC_地雷9;
	private byte NPC_摩托车;
	private byte NPC_撒旦中尉;
	private byte NPC_地雷10;
	private byte NPC_地雷11;
	private byte NPC_地雷12;
	private byte NPC_地雷13;
	private byte NPC_地雷14;
	private byte NPC_地雷15;
	private byte NPC_地雷16;
	private byte NPC_地雷17;
	private byte NPC_地雷18;

	/**
	 * The action ids are likewise not final and can be reassigned after construction.
	 */
	private byte 唐小龙动作;
	private byte 大壮动作;
	private byte 忍者大师动作;
	private byte 银狐动作;
	private byte 特警丧尸动作;
	private byte 阿笠博士动作;
	private byte 直升机动作;
	private byte 地雷动作;
	private byte 摩托车动作;

	private short[][][] roleImageInfo;

	private byte[] eventMapID;

	private String[][] blackTiShiStr;

	private String[] tishiStr;

	protected String[][][][] allScriptDialog;

	private String currentShowStr;

	private String[] currentBlackShowStr;

}
