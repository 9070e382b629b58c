/*
 * Plays scripted cut-scenes built from rows of int commands. A caller loads an event through six
 * ordered create calls, then calls run each frame to advance the rows, paint to draw them and
 * keyAction to close dialogs. Set rows that finish at once advance and re-enter event in the same
 * frame; waits, hints, dialogs, fades, shakes and checks keep their row current until their
 * condition holds. Roles sit in scriptRole and are found by NPC id, and they share action, frame,
 * module and image data that createAllRoleImage loads once per event from roleImageInfo. Camera,
 * flash, slow-motion, fill and caption state lasts across frames in fields that initInfo resets.
 * exitEvent frees all of it and sets GameLogic fields chosen by the event number before changing
 * game state.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Util;

//游戏剧本管理类
/**
 * Holds the story-script command codes, NPC numbers, per-NPC image data and the dialogue and
 * caption text. The constructor keeps the GameLogic it is given.
 *
 * Runs one scripted event as a list of steps in allEventOrder, keeping currentEventStep as the
 * current row.
 *
 * Only isRun, eventNum and the face data are protected, so subclasses and this package can read
 * them; all other state stays private to this class.
 */
public class GameScriptManage implements GameData {
	/**
	 * Set true by every run call and false by exitEvent; nothing in this class reads it, so it
	 * only reports to outside code whether an event is playing.
	 */
	protected boolean isRun;
	private boolean isFillColor;										//是否填充颜色

	/**
	 * Colour of the full-screen fill that paint draws near the end, after the caption screen and
	 * before the fade, while isFillColor is set; it comes from a 设置屏幕遮罩 row.
	 */
	private int fillColor;

	/**
	 * Counted down once per non-dialog frame by fillColorUpdate, and the fill switches off on the
	 * call after it reaches zero; a value of 3 keeps the fill painted for the frame that set it
	 * and three more frames.
	 */
	private int fillColorLoop;											//填充颜色时间
	/**
	 * Chooses the map id, the step list, the dialog group, the letterbox bars in paint and the
	 * exit path in exitEvent; only create step 0 sets it.
	 */
	protected byte eventNum;											//事件编号
	/**
	 * Index of the row in allEventOrder that is running. It only moves forward, one row each time
	 * a step finishes, in setEventCommand, eventCheck, jianBianUpdate or keyAction, and reaching
	 * allEventOrder.length ends the event.
	 */
	private short currentEventStep;
	/**
	 * Each row is an int array. Its first value is the kind (设置命令 or 检测命令), its second is the
	 * sub-command, and the remaining values are arguments whose meaning depends on the
	 * sub-command, so rows have different lengths.
	 */
	private int[][] allEventOrder;										//事件指令

	/**
	 * 0 is idle, 1 moves toward endCameraX/endCameraY and 2 follows followElement. cameraUpdate
	 * acts on this value, and a 检测摄像机移动完毕 check waits until it is 0.
	 */
	private byte cameraState;											//摄像机状态
	/**
	 * Pixels per updated frame on each axis: the distance divided by the row's frame count, raised
	 * to 1 when the division gives 0.
	 */
	private int moveCameraX;											//按帧摄像机x移动量
	private int moveCameraY;											//按帧摄像机y移动量
	private int endCameraX;												//摄像机x移动终点
	private int endCameraY;												//摄像机y移动终点
	private int noteFollowCameraX;            //停留时摄像机的位置
	/**
	 * Recorded with noteFollowCameraX from c.getX and c.getY of the followed role when following
	 * starts. cameraUpdate then keeps the role position minus the camera position equal to these
	 * values minus CameraXInScreen and CameraYInScreen.
	 */
	private int noteFollowCameraY;

	/**
	 * Holds an NPC id, not an array index, so cameraUpdate looks the role up again every frame and
	 * stops following once the role is gone.
	 */
	private byte followElement;											//摄像机跟随实体

	//是否震动屏幕
	private boolean isFushScreen;// 是否开启背景闪烁效果
	private int fushScreenColor1;// 闪烁效果1颜色
	private int fushScreenColor2;// 闪烁效果2颜色
	//屏幕震动帧数
	private int fushScreenLoop;// 闪烁周期
	/**
	 * run counts this down on each non-dialog frame while the flash is on, and the next call after
	 * it reaches zero clears the flash; a value of 15 keeps the flash painted for sixteen frames,
	 * counting the frame that set it.
	 */
	private int fushScreenTime;											//屏幕震动时间

	/**
	 * Reset to 0 whenever the row advances and increased at the end of each event() call. Waits,
	 * hints, shakes and fades compare it with their row's frame count or test it for 0 to act only
	 * on their first frame.
	 */
	private int commandLoop;											//等待事件时间
	private boolean isSlowScreen;										//是否减速
	/**
	 * Divisor for slow motion. With value n, roles, camera, effects, fades and the flash phase
	 * update only on frames where slowScreenTime is a multiple of n; closeSlowScreen puts it back
	 * to 1.
	 */
	private int slowScreenNum;
	/**
	 * Counts frames while slow motion is on and wraps to 0 once it passes 100000.
	 */
	private int slowScreenTime;										//减速时间

	/**
	 * drawPRI, paintGridNum and paintGridMaxNum are scratch values for drawElement's banded
	 * drawing: the current band's top in steps of 20, the band index and the band count. They only
	 * mean something during one drawElement call.
	 */
	private int drawPRI;
	private int paintGridNum;
	private int paintGridMaxNum;

	/**
	 * Face-portrait data for dialogs, loaded by createRoleFaceImage and released by
	 * cleanRoleFaceImage; faceImages being null is the test for whether it is loaded. The arrays
	 * are protected so code outside this class can draw the faces.
	 */
	protected Image[] faceImages;
	protected short[][][] faceFrames;
	protected byte[][][] faceAction;
	protected short[][] faceModules;

	/**
	 * Grown by addElement, five slots at a time. Slots from size onward are null, and removals
	 * shift later roles left so the filled slots stay at the front.
	 */
	private GameScriptRole[] scriptRole;								//对话人物真实对象
	/**
	 * Number of filled slots at the front of scriptRole. addElement stores at this index, and the
	 * update and removal loops stop here.
	 */
	private short size;													//动画个数

	/**
	 * Image pool for non-player roles, indexed by the image ids in roleImageInfo (150 slots). All
	 * roles that list the same id share one Image.
	 */
	private Image[] roleImages;
	/**
	 * roleFrames and roleModules are indexed by body id, the first value of a roleImageInfo entry,
	 * and roleActions by action-set id, the second value. createAllRoleImage fills each slot at
	 * most once per event.
	 */
	private short[][][][] roleFrames;
	private short[][][][] roleActions;
	private short[][][] roleModules;

	/**
	 * Holds the distinct NPC ids taken from 创建对象 rows, which createAllRoleImage turns into body,
	 * action and image loads.
	 */
	private byte[] allRoleBody;// 加载的人物模块个数

	//是否速度线
	private boolean isSuDuXian;// 是否播放速度线

	/**
	 * Hint text that paint draws while a 设置提示 row is current; null hides it.
	 */
	private String currentShowStr;

	/**
	 * Lines of one blackTiShiStr page, drawn centred over a black screen by paint; null hides the
	 * caption screen.
	 */
	private String[] currentBlackShowStr;

	/*剧情管理脚本.........................................................................开始*/
	/**
	 * The command, check, direction, comparison and switch codes are initialized finals, so each is set
	 * exactly once while an instance is built and never changes afterward.
	 */
	private final byte 设置命令 = 0;//命令类型为设置命令
	private final byte 检测命令 = 1;//命令类型为检测命令
	
	/**
	 * Sub-command codes are matched against the second value of a 设置命令 row in setEventCommand. The
	 * scripts in getEvents write these codes as literal numbers, so each code here has to keep its
	 * value or the scripts run different commands.
	 */
	private final byte 创建对象 = 0;//设置命令      子命令
	private final byte 设置等待 = 1;//设置命令      子命令
	private final byte 设置提示 = 2;//设置命令      子命令
	private final byte 设置对话 = 3;//设置命令      子命令
	private final byte 设置变脸 = 4;//设置命令      子命令
	private final byte 设置对象位置 = 5;//设置命令      子命令
	private final byte 设置对象暂停 = 6;//设置命令      子命令
	private final byte 设置对象运行 = 7;//设置命令      子命令
	private final byte 设置对象隐形 = 8;//设置命令      子命令
	private final byte 设置对象显示 = 9;//设置命令      子命令
	private final byte 设置对象直线运动 = 10;//设置命令      子命令
	private final byte 设置对象动画 = 11;//设置命令      子命令
	private final byte 设置对象动画后消失 = 12;//设置命令      子命令
	private final byte 设置摄像机移动 = 13;//设置命令      子命令
	private final byte 设置摄像机跟随 = 14;//设置命令      子命令
	private final byte 设置摄像机震屏 = 15;//设置命令      子命令
	private final byte 设置摄像机解除 = 16;//设置命令      子命令
	private final byte 打开慢镜 = 17;//设置命令      子命令
	private final byte 关闭慢镜 = 18;//设置命令      子命令
	private final byte 设置渐变白 = 19;//设置命令      子命令
	private final byte 设置渐变黑 = 20;//设置命令      子命令
	private final byte 设置背景闪烁 = 21;//设置命令      子命令
	private final byte 设置屏幕遮罩 = 22;//设置命令      子命令
	private final byte 设置删除所有对象 = 23;//设置命令      子命令
	private final byte 设置对象表情 = 24;//设置命令      子命令
	private final byte 设置速度线 = 25;//设置命令      子命令
	private final byte 设置特效动画 = 26;//设置命令      子命令
	private final byte 设置清空剧情 = 27;
	private final byte 设置黑屏提示 = 28;
	private final byte 设置切换场景 = 29;
	private final byte 设置对象抛物线运动 = 30;
	private final byte 设置音效 = 31;
	
	/**
	 * Check codes are matched against the second value of a 检测命令 row in eventCheck. The scripts
	 * use 1 to wait for a role's move or animation and 3 to wait for the camera.
	 */
	private final byte 检测位置 = 0;//检测命令      状态
	private final byte 检测动画轨迹完成 = 1;//检测命令      状态
	private final byte 检测对象碰撞 = 2;//检测命令      状态
	private final byte 检测摄像机移动完毕 = 3;//检测命令      状态
	/*剧情管理脚本......................................结束*/
	
	/*子函数备用参数*/
	// 左
	private final byte DIR_LEFT = 0;
	/**
	 * The parameter groups below also overlap: 等于, 绿框, 变清晰 and 开启 are all 0. Which group applies
	 * depends on the sub-command being run.
	 */
	// 右
	private final byte DIR_RIGHT = 1;
	/**
	 * 等于, 大于 and 小于 choose how a position check compares a role's x or y with the row's value.
	 */
	private final byte 等于 = 0;
	private final byte 大于 = 1;
	private final byte 小于 = 2;
	/**
	 * In a collision check, 绿框 picks a role's c-prefixed box and 红框 its a-prefixed box.
	 */
	private final byte 绿框 = 0;
	private final byte 红框 = 1;
	/**
	 * In fade rows, 变清晰 selects setJianBian mode 0 or 2, and any other value selects 1 or 3.
	 */
	private final byte 变清晰 = 0;
	private final byte 变模糊 = 1;
	/**
	 * 开启 turns speed lines on, and 关闭 in a caption row hides the black caption screen.
	 */
	private final byte 开启 = 0;
	private final byte 关闭 = 1;
	
	/*NPC编号*/
	/**
	 * Unlike the command codes, the NPC ids are not final and can be reassigned after
	 * construction.
	 * These byte fields fill the NPC column of every row, and getEvents copies their current
	 * values into new int arrays. Changing a field afterwards does not alter arrays already
	 * returned.
	 */
	private byte NPC_唐小龙 = 0;
	/**
	 * Each id is also the index of that NPC's entry in roleImageInfo and is compared with
	 * GameScriptRole.name, so ids must stay unique and line up with that table's order.
	 */
	private byte NPC_吉他手 = 1;
	private byte NPC_忍者大师 = 2;
	private byte NPC_银翼杀手 = 3;
	private byte NPC_克隆中尉1 = 4;
	private byte NPC_克隆中尉2 = 5;
	private byte NPC_克隆中尉3 = 6;
	private byte NPC_克隆中尉4 = 7;
	private byte NPC_阿笠博士 = 8;
	private byte NPC_直升机 = 9;
	private byte NPC_地雷1 = 10;
	private byte NPC_地雷2 = 11;
	private byte NPC_地雷3 = 12;
	private byte NPC_地雷4 = 13;
	private byte NPC_地雷5 = 14;
	private byte NPC_地雷6 = 15;
	private byte NPC_地雷7 = 16;
	private byte NPC_地雷8 = 17;
	private byte NPC_地雷9 = 18;
	private byte NPC_摩托车 = 19;
	private byte NPC_撒旦中尉 = 20;
	private byte NPC_地雷10 = 21;
	private byte NPC_地雷11 = 22;
	private byte NPC_地雷12 = 23;
	private byte NPC_地雷13 = 24;
	private byte NPC_地雷14 = 25;
	private byte NPC_地雷15 = 26;
	private byte NPC_地雷16 = 27;
	private byte NPC_地雷17 = 28;
	private byte NPC_地雷18 = 29;

	/*角色的特殊动画编号*/
	private byte 唐小龙动作 = 0;
	/**
	 * These ids index getRoleActions' table and the roleActions cache, and they are the second
	 * value of each roleImageInfo entry.
	 */
	private byte 大壮动作 = 1;
	private byte 忍者大师动作 = 2;
	private byte 银狐动作 = 3;
	private byte 特警丧尸动作 = 4;
	private byte 阿笠博士动作 = 5;
	private byte 直升机动作 = 6;
	private byte 地雷动作 = 7;
	private byte 摩托车动作 = 8;

	/*按NPC编号排列的角色图像信息*/
	private short[][][] roleImageInfo = {
			{											//0-唐小龙
				{0,唐小龙动作},
			},
			{											//1-吉他手
				{3,大壮动作},
				{75,88,77,78,79,80,81,82,83,-1},
			},
			{                                       //2-忍者大师
				{5,忍者大师动作},
				{50,51,52,53,36,6,54},
			},
			{                                       //3-银翼杀手
				{10,银狐动作},
				{69,70,71,72,73,74},
			},
			{                                       //4-克隆中尉1
				{6,特警丧尸动作},
				{-1,95,96,97,79,81,83,98,99,100,101,102,103},
			},
			{                                       //5-克隆中尉2
				{6,特警丧尸动作},
				{-1,95,96,97,79,81,83,98,99,100,101,102,103},
			},
			{                                       //6-克隆中尉3
				{6,特警丧尸动作},
				{-1,95,96,97,79,81,83,98,99,100,101,102,103},
			},
			{                                       //7-克隆中尉4
				{6,特警丧尸动作},
				{-1,95,96,97,79,81,83,98,99,100,101,102,103},
			},
			{										//8-阿笠博士
				{4,阿笠博士动作},
				{43,44,45,46,47,48},
			},
			{                               //9-直升机
				{13,直升机动作},
				{115,116,117,102},
			},
			{								//10-地雷1
				{21,地雷动作},
				{113},
			},
			{                               //11-地雷2
				{21,地雷动作},
				{113},
			},
			{                           	  //12-地雷3
				{21,地雷动作},
				{113},
			},
			{                           	  //13-地雷4
				{21,地雷动作},
				{113},
			},
			{                             //14-地雷5
				{21,地雷动作},
				{113},
			},
			{                            //15-地雷6
				{21,地雷动作},
				{113},
			},
			{                            //16-地雷7
				{21,地雷动作},
				{113},
			},
			{			                  //17-地雷8
				{21,地雷动作},
				{113},
			},
			{                            //18-地雷9
				{21,地雷动作},
				{113},
			},
			{								//19-摩托车
				{-1,摩托车动作},
			},
			{					 // 20-撒旦中尉
				{6,特警丧尸动作},
				{119,95,96,97,79,81,83,-1,99,100,101,102,103},
			},
			{                               //21-地雷10
				{21,地雷动作},
				{113},
			},
			{                            //22-地雷11
				{21,地雷动作},
				{113},
			},
			{                            //23-地雷12
				{21,地雷动作},
				{113},
			},
			{                               //24-地雷13
				{21,地雷动作},
				{113},
			},
			{                               //25-地雷14
				{21,地雷动作},
				{113},
			},
			{                               //26-地雷15
				{21,地雷动作},
				{113},
			},
			{                               //27-地雷16
				{21,地雷动作},
				{113},
			},
			{                               //28-地雷17
				{21,地雷动作},
				{113},
			},
			{                              //29-地雷18
				{21,地雷动作},
				{113},
			},
	};
	/*各地图触发信息*/
	private byte eventMapID[] = {17,12,14,11,15, 	15,5};

	/**
	 * The first index is eventNum, so the constructor builds one group for each event from 0 to 6.
	 * The groups for events 1 and 2 are empty.
	 */
	protected String[][][][] allScriptDialog;

	/**
	 * Caption pages for 设置黑屏提示 rows, chosen by the row's fourth value; paint stacks a page's lines
	 * in the middle of the screen.
	 */
	private String blackTiShiStr[][] = {
			{"20xx年4月6日","中亚某城市","任务：狙击撒旦","执行：刀锋小队","队长：雷电"},
			{"三年以后......","雷电奇迹般返回","发誓重整覆灭的刀锋小队","他的第一个目标是：","“吉他手”贝斯！"},
	};

	/**
	 * Hint lines, chosen by the third value of a 设置提示 row.
	 */
	private String tishiStr[] = {"唐小龙摸摸背包，龙币还在，这可是师门宝物，不能有闪失！",  "美国的人民真友好呀！"};

	//游戏逻辑
	private GameLogic logic;

	
	/**
	 * Besides storing logic, which carries every canvas, map, role and game-state access, the
	 * constructor only fills allScriptDialog. Images, rows and the role array wait for create.
	 */
	GameScriptManage(GameLogic logic){
		this.logic = logic;
		//[组][段][句] = {说话人编号, 台词}
		allScriptDialog = new String[][][][] {
				{
					{{String.valueOf(54), "阿笠博士的实验室，就在前方，刀锋小队，到丛林尽头汇合。"}},
					{{String.valueOf(32), "忍者大师，每次出场都这么大动静，受不了你！"}},
					{{String.valueOf(39), "雷电老弟，我似乎感觉到了一股强大的气，我们要小心！"}},
					{{String.valueOf(42), "雷电队长，阿笠博士真的能克隆吗？我要是老了，如果能克隆出年轻的自己，岂不是可以长生不死？哈哈，开玩笑的……"}},
					{{String.valueOf(54), "潜入行动开始，按照计划，务必捉到阿笠博士，行动吧！"}},
					{{String.valueOf(32), "哎呀！意外！"},
					 {String.valueOf(54), "行动前又喝酒了吧，赶紧滚起来，小心别丢了性命！"}},
					{{String.valueOf(32), "放心吧，老大！"}},
					{{String.valueOf(54), "不详的预兆……"}},
					{{String.valueOf(32), "中埋伏了！"},
					 {String.valueOf(42), "我可不想在这丢了性命！"}},
					{{String.valueOf(43), "已经锁定刀锋小队队员，消灭的概率100%。请求开火！"},
					 {String.valueOf(44), "开火！消灭刀锋小队！！"}},
					{{String.valueOf(43), "击杀刀锋小队两名队员！"},
					 {String.valueOf(44), "克隆实验室有上好的原材料了！"}},
					{{String.valueOf(54), "看来今天难逃一劫，大师，你有机会就先走吧！"},
					 {String.valueOf(39), "……"}},
					{{String.valueOf(43), "已经锁定刀锋小队队员，消灭的概率100%。请求开火！"},
					 {String.valueOf(44), "开火！消灭刀锋小队！！"}},
					{{String.valueOf(43), "击杀刀锋小队队长雷电！"},
					 {String.valueOf(44), "一名貌似忍者的家伙逃脱！"}},
					{{String.valueOf(54), "（缓缓从地上爬起来，摸了摸头），我是刀锋小队队长雷电，我记得我们在任务中遭到伏击，之后就……，头痛～"}},
					{{String.valueOf(43), "跟我们回去，我们都是阿笠博士的实验品。"},
					 {String.valueOf(54), "就是你们这帮家伙害死我兄弟，吼～"}},
					{{String.valueOf(54), "我会去的，不过不是现在，我需要查一下。（从克隆士兵尸体身上，搜出了一份追捕名单:银翼杀手，六指琴魔，雷电）"}},
				},

				new String[0][][],
				new String[0][][],

				{
					{{String.valueOf(54), "博士，你要不交代清楚事情的原委，我就炸了你的实验室。"},
					 {String.valueOf(50), "某人想要一支无脑的克隆人军队，我需要政府的这笔资金，就答应下来了，不过我悄悄在你身上做了更多的实验，你是完美的作品。"},
					 {String.valueOf(54), "简单的说我是有脑的克隆人！不是僵尸都不吃的无脑克隆人。"},
					 {String.valueOf(50), "你是我的完美作品，一只，不，是一个，真正的……人！"},
					 {String.valueOf(54), "少绕圈子，谁是幕后指使？"}},
					{{String.valueOf(50), "啊～～～想不到这小子竟然对我下手，这一切的始作俑者是——柯南中尉。"},
					 {String.valueOf(54), "柯南中尉，我了解，就是那个长期给我们提供情报和任务的联络人。"},
					 {String.valueOf(50), "你从前面天台出去，或许能追上他。"},
					 {String.valueOf(54), "你做了这么多坏事，我是不会救你的，你在这里自生自灭吧！"}},
				},
				{
					{{String.valueOf(54), "让雷电来照亮大地！！"}},
				},
				{
					{{String.valueOf(54), "让雷电来照亮大地！！"}},
				},
				{
					{{String.valueOf(46), "雷电，你不是很嚣张吗？这里全是雷区看你怎么过！"},
					 {String.valueOf(54), "撒旦中尉，有种你别躲，我是撞你没商量，管撞还不管扶！"}},
					{{String.valueOf(46), "雷电！算你狠！没伤着！啦啦啦！我先撤了，兄弟们会招呼你！"}},
					{{String.valueOf(54), "看你的脚下吧！撒旦中尉，刀锋小队今天送你回地狱！"}},
					{{String.valueOf(46), "糟糕！触雷了！……"}},
					{{String.valueOf(46), "我一定会回来的……"}},
				},
		};
	}

	/**
	 * Appends a role at index size and increases size; a null role is ignored.
	 */
	private void addElement(GameScriptRole e) {
		if (e == null)
			return;
		// size never exceeds the array length, so this branch runs on each call and copies the
		// roles into an array five slots longer before storing. With the 15 slots from create step
		// 5, the first append leaves 20 slots.
		if (size <= scriptRole.length) {
			GameScriptRole[] temp = new GameScriptRole[scriptRole.length + 5];
			System.arraycopy(scriptRole, 0, temp, 0, scriptRole.length);
			scriptRole = null;
			scriptRole = temp;
		}
		scriptRole[size] = e;
		++size;
	}
	
	//镜头运动
	private void cameraUpdate() {
		// Called once per updated frame from run. State 1 steps the camera toward its target,
		// state 2 places it from the followed role, and state 0 does nothing.
		short num;
		switch (cameraState) {
			case 1:			//移动到指定位置
			{
				// Each axis moves by its own speed, and the test after moveCamera snaps an
				// overshoot back to the target. For example, if moveCamera takes x from 1000 to
				// 1240 with a target of 1200, x becomes 1200.
				if (logic.canvas.c.CameraX < endCameraX) {
					logic.canvas.c.moveCamera(moveCameraX, 0);
					if (logic.canvas.c.CameraX > endCameraX) {
						logic.canvas.c.CameraX = endCameraX;
					}
				} else if (logic.canvas.c.CameraX > endCameraX) {
					logic.canvas.c.moveCamera(-moveCameraX, 0);
					if (logic.canvas.c.CameraX < endCameraX) {
						logic.canvas.c.CameraX = endCameraX;
					}
				}
				if (logic.canvas.c.CameraY < endCameraY) {
					logic.canvas.c.moveCamera(0, moveCameraY);
					if (logic.canvas.c.CameraY > endCameraY) {
						logic.canvas.c.CameraY = endCameraY;
					}
				} else if (logic.canvas.c.CameraY > endCameraY) {
					logic.canvas.c.moveCamera(0, -moveCameraY);
					if (logic.canvas.c.CameraY < endCameraY) {
						logic.canvas.c.CameraY = endCameraY;
					}
				}
				// The move ends only when both axes match their targets, which lets a 检测摄像机移动完毕
				// row pass.
				if (logic.canvas.c.CameraX == endCameraX
						&& logic.canvas.c.CameraY == endCameraY) {
					clearCameraState();
				}
				break;
			}
			case 2:		//跟随某一指定角色
			{
				// The followed role is found by id every frame; if it has been removed, following
				// stops and the camera goes idle.
				num = findElementIndex(followElement);
				if (num >= 0) {
					// Camera x = role x + CameraXInScreen - noteFollowCameraX, so role x minus
					// camera x stays at noteFollowCameraX minus CameraXInScreen. A shake offset
					// written to CameraXInScreen therefore shifts the followed camera too.
					logic.canvas.c.CameraX = scriptRole[num].x + logic.canvas.c.CameraXInScreen - noteFollowCameraX;
					logic.canvas.c.CameraY = scriptRole[num].y + logic.canvas.c.CameraYInScreen - noteFollowCameraY;
					// After the direct assignment, a zero move is passed through moveCamera so its
					// handling also runs for the new position.
					logic.canvas.c.moveCamera(0, 0);
				} else {
					
					clearCameraState();
				}
				break;
			}
		}
				
	}
	//释放人物头像
	private void cleanRoleFaceImage() {
		// Drops the face tables, then recycles and drops each face image, so the next
		// createRoleFaceImage call loads them again.
		faceAction = null;
		faceModules = null;
		faceFrames = null;
		if (faceImages != null) {
			for (byte i = 0; i < faceImages.length; ++i) {
				if (faceImages[i] != null) {
					faceImages[i].recycle();
					faceImages[i] = null;
				}
			}
			faceImages = null;
		}
	}
	//清除镜头状态
	private void clearCameraState() {
		// Only the state is reset; old targets and follow data stay in their fields until a later
		// camera row overwrites them.
		cameraState = 0;
	}
	//减速
	private void closeSlowScreen() {
		// Turns slow motion off and resets its divisor and counter; initInfo also calls it when
		// each event starts.
		isSlowScreen = false;
		slowScreenNum = 1;
		slowScreenTime = 0;
	}
	//清除屏幕震动
	private void clearFushScreen() {
		// Stops the flash and zeroes its countdown and phase. 设置背景闪烁 calls it first, so a new
		// flash starts its cycle on colour 1.
		isFushScreen = false;
		fushScreenTime = 0;
		fushScreenLoop = 0;
	}
	//屏幕震动体现
	private void fushScreenUpdate() {
		// Advances the flash phase once per updated frame. paint shows colour 1 when the phase mod
		// 4 is 0 or 1 and colour 2 when it is 2 or 3, so the colours swap every two updated
		// frames.
		fushScreenLoop++;
	}
	//填充颜色体现
	private void fillColorUpdate() {
		// Runs before event() in run, so a fill set during this frame's steps is not counted down
		// until the next frame.
		if (isFillColor) {
			if (fillColorLoop > 0) {
				fillColorLoop--;
			} else {
				fillColorLoop = 0;
				isFillColor = false;
			}
		}
	}
	//速度线
	private void drawSuDuXian() {
		// Called from paint after map layer 3 and the black bars, so the speed lines draw over
		// roles and map.
		if (isSuDuXian) {					
			logic.canvas.drawSuduxianAction();
		}		
	}
	//画人物
	private void drawElement() {
		// Does nothing before create step 5 has made the role array.
		if (scriptRole == null)
			return;
		// Events 4 and 5 skip shadows. Otherwise shadows of visible roles are drawn in a first
		// pass, so every role and effect drawn afterwards lies over every shadow.
		if (eventNum != 4 && eventNum != 5) {
			for(short i = 0; i < scriptRole.length; ++i) {
				if (scriptRole[i] != null) {
					if (scriptRole[i].isDrawSprite)
						logic.role.drawShadow(scriptRole[i], false);
				}
			}
		}
		drawPRI = 0;
		paintGridNum = 0;
		// The band count covers the world height in bands of 20 plus one. For example, WorldH 480
		// gives 25 bands with drawPRI 0, 20 and so on up to 480.
		paintGridMaxNum = (logic.canvas.c.WorldH) / 20 + 1;
		// 按行从上到下绘制
		while (paintGridNum < paintGridMaxNum) {
			drawPRI = 0 + paintGridNum * 20;
			for (short i = 0; i < scriptRole.length; ++i) {
				if (scriptRole[i] != null) {										
					// Util.isCanDrawFight decides from the role's y and the band value whether the
					// role is drawn in this pass, and anything drawn in a later band appears over
					// earlier ones.
					if (Util.isCanDrawFight(scriptRole[i].y, drawPRI)) {
						scriptRole[i].drawActor(logic.canvas.c);
					}
				}
			}
			if (logic.canvas.effect != null) {
				// Effects receive the same band value, so they are drawn in the same passes as the
				// roles and interleave with them.
				for (byte i = 0; i < logic.canvas.effect.length; ++i) {
					logic.canvas.drawEffectAction(i, drawPRI);
				}
			}
			paintGridNum++;
		}
	}
	//更新人物
	private void elementsUpdate() {
		// Only the first size slots are updated, since slots from size onward are null.
		if (scriptRole != null) {
			for (short i = 0; i < size; ++i) {
				if (scriptRole[i] != null) {
					scriptRole[i].actorUpDate();	
				}
			}
		}
	}
	//事件运行
	private void event() {
		// Runs the current row by kind. A finished step advances and calls event() again, so a run
		// of steps that finish at once all execute in one frame until a row has to wait.
		if (allEventOrder != null) {
			// Past the last row, the event ends through exitEvent.
			if (currentEventStep >= allEventOrder.length) {
				exitEvent();
			} else {
				// Rows with a kind other than 0 or 1 match no case, so such a row would stay
				// current; the scripts use only 0 and 1.
				switch (allEventOrder[currentEventStep][0]){
					case 设置命令:
						setEventCommand();
						break;				
					case 检测命令:						
						eventCheck();
						break;
				}
			}	
			// The count rises after dispatch, so a row entered with commandLoop 0 sees 0 on its
			// first test and larger values on later frames.
			commandLoop++;
		}
	}
	
	//生成人物
	private void createElement(byte elementName, int x, int y, byte faceType, byte actionType) {
		// Builds a GameScriptRole for an NPC id and appends it. The player and motorbike ids take
		// their data from the canvas, and every other NPC uses the tables that createAllRoleImage
		// filled, so create step 2 has to run before any creation row.
		GameScriptRole tempElement = null;	
		short playerRoleType;
		tempElement = new GameScriptRole(logic);
		tempElement.name = elementName; 
		//创建主角
		if (tempElement.name == NPC_唐小龙) {
			// The player uses action set 0 from a fresh getRoleActions call, not the roleActions
			// cache, together with the canvas's shared player modules and frames.
			tempElement.action = getRoleActions((byte)roleImageInfo[tempElement.name][0][1]);
			tempElement.modules = logic.canvas.playerModules;
			tempElement.frames = logic.canvas.playerFrames;
			
			// The player's image layout row is 54 when currentPlayerType is 0 and 53 otherwise; it
			// selects the entry of logic.role.roleTypeImageInfo whose list gives each image slot.
			playerRoleType = 54;
			if (logic.currentPlayerType != 0) {
				playerRoleType = 53;
			}
			
			tempElement.image = new Image[logic.role.roleTypeImageInfo[playerRoleType][1].length];
			for (byte i = 0; i < tempElement.image.length; ++i) {
				// The weapon slot takes a weapon image instead of a body image: by npcWeaponType
				// for non-zero player types, and by the image id of currentWeapon otherwise.
				if (i == logic.canvas.playerWeaponImageId) {
					if (logic.currentPlayerType != 0) {
						tempElement.image[i] = logic.canvas.playerWeaponImages[logic.npcWeaponType];
					} else {
						tempElement.image[i] = logic.canvas.playerWeaponImages[logic.getWeaponImageID(logic.currentWeapon)];
					}
				} else {
					tempElement.image[i] = logic.canvas.allPlayerImages[logic.role.roleTypeImageInfo[playerRoleType][1][i]];
				}
			}

		} else if (tempElement.name == NPC_摩托车) {
			tempElement.action = getRoleActions((byte)roleImageInfo[tempElement.name][0][1]);
			tempElement.modules = logic.canvas.playerMotoModules[0];
			tempElement.frames = logic.canvas.playerMotoFrames[0];
			tempElement.image = logic.canvas.getPlayerMotoImages((byte) 0, logic.currentPlayerType);
			tempElement.isMoto = true;
		} else {
			// Other NPCs share the arrays loaded for their body and action set. The image array is
			// new for each role, but its entries point into the shared roleImages pool.
			tempElement.bodyName = (byte)roleImageInfo[tempElement.name][0][0];
			tempElement.action = roleActions[roleImageInfo[tempElement.name][0][1]];
			tempElement.modules = roleModules[tempElement.bodyName];
			tempElement.frames = roleFrames[tempElement.bodyName];
			tempElement.image = new Image[roleImageInfo[tempElement.name][1].length];
			for (byte i = 0; i < tempElement.image.length; ++i) {
				// An id of -1 leaves that image slot null.
				if (roleImageInfo[tempElement.name][1][i] >= 0) {
					tempElement.image[i] = roleImages[roleImageInfo[tempElement.name][1][i]];
				}
			}
		}
		// A faceType equal to DIR_RIGHT (1) sets face to true, and any other value gives false.
		tempElement.face = faceType == DIR_RIGHT;
		tempElement.x = x;
		tempElement.y = y;
		tempElement.isDrawSprite = true;
		tempElement.isUsed = true;	
		// setAction runs after position and flags are set and before the role is added.
		tempElement.setAction(actionType);
		addElement(tempElement);
	}
		
	/**
	 * Tests the current 检测命令 row. When the test holds, the row advances and event() continues at
	 * once; otherwise the same row is tested again next frame.
	 */
	private void eventCheck() {
		short index;
		short index2;
		boolean isEvent = false;
        //检测人物x位置是否走到指定地点
		switch(allEventOrder[currentEventStep][1]){
			case 检测位置:				//检测角色是否在指定区域							
			{
				isEvent = false;
				// Row layout is {1, 0, npc, xOp, xValue, yOp, yValue}; y is tested only after x
				// passes, and a missing role never passes. For example, {1, 0, 3, 1, 200, 2, 300}
				// passes when role 3 has x > 200 and y < 300.
				index = findElementIndex((byte) allEventOrder[currentEventStep][2]);		
				if (index >= 0) {
					boolean p = false;
					switch (allEventOrder[currentEventStep][3]) {
			        case 等于://判断值是否相等
			        {
			        	if (scriptRole[index].x == allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
			        case 大于://值是否大于指定值
			        {
			        	if (scriptRole[index].x > allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
			        case 小于://值是否小于指定值
			        {
			        	if (scriptRole[index].x < allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
					}
					// isEvent is cleared again, so once x has passed, the result depends on the y
					// test alone.
					if (p) {
						isEvent = false;
						switch (allEventOrder[currentEventStep][5]) {
				        case 等于://判断值是否相等
				        {
				        	if (scriptRole[index].y == allEventOrder[currentEventStep][6]) {
				    			isEvent = true;
				    		}
				    		
				            break;
				        }
				        case 大于://值是否大于指定值
				        {
				        	if (scriptRole[index].y > allEventOrder[currentEventStep][6]) {
				    			isEvent = true;
				    		}
				            break;
				        }
				        case 小于://值是否小于指定值
				        {
				        	if (scriptRole[index].y < allEventOrder[currentEventStep][6]) {
				    			isEvent = true;
				    		}
				            break;
				        }
						}
					}
				}
				break;
			}
			case 检测动画轨迹完成://检测角色状态是否为空闲
			{
				// Passes when the role's moveType is back to 0 or the role no longer exists, so
				// waiting on a removed role does not hold the script.
				index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
				if (index >= 0) {
					if (scriptRole[index].moveType == 0) {
						isEvent = true;
					}	
				} else {
					isEvent = true;
				}		
				break;
			}
			case 检测对象碰撞://检测两个角色是否碰撞
			{
				// Row layout is {1, 2, npcA, boxA, npcB, boxB}. Both roles must exist, and each
				// chosen box must be enabled on its role before Util.crashAble compares the
				// rectangles; a box code other than 绿框 or 红框 leaves its flag false, so the check
				// cannot pass.
				index = findElementIndex((byte) allEventOrder[currentEventStep][2]);
				index2 = findElementIndex((byte) allEventOrder[currentEventStep][4]);
				if (index >= 0 && index2 >= 0) {
					boolean p = false;
					boolean p2 = false;
					int l1 = 0;
					int t1 = 0;
					int r1 = 0;
					int b1 = 0;
					int l2 = 0;
					int t2 = 0;
					int r2 = 0;
					int b2 = 0;
					switch (allEventOrder[currentEventStep][3]) {
						case 绿框:
							p = scriptRole[index].cAble;
							l1 = scriptRole[index].cl;
							t1 = scriptRole[index].ct;
							r1 = scriptRole[index].cr;
							b1 = scriptRole[index].cb;
							break;
						case 红框:
							p = scriptRole[index].aAble;
							l1 = scriptRole[index].al;
							t1 = scriptRole[index].at;
							r1 = scriptRole[index].ar;
							b1 = scriptRole[index].ab;
							break;
					}
					switch (allEventOrder[currentEventStep][5]) {
						case 绿框:
							p2 = scriptRole[index2].cAble;
							l2 = scriptRole[index2].cl;
							t2 = scriptRole[index2].ct;
							r2 = scriptRole[index2].cr;
							b2 = scriptRole[index2].cb;
							break;
						case 红框:
							p2 = scriptRole[index2].aAble;
							l2 = scriptRole[index2].al;
							t2 = scriptRole[index2].at;
							r2 = scriptRole[index2].ar;
							b2 = scriptRole[index2].ab;
							break;
					}
					if (p && p2) {
						if (Util.crashAble(l1, t1, r1, b1, l2, t2, r2, b2)) {
							isEvent = true;
						}
					}
				}			
				break;
			}
			case 检测摄像机移动完毕://检测镜头是否空闲
			{
				// Passes whenever the camera is idle, including when no camera move was started.
				if (cameraState == 0) {
					isEvent = true;
				}
			}
				
		}
		// Advancing resets the frame counter and re-enters event(), so the rows after the check
		// run in this same frame.
		if (isEvent) {
			currentEventStep++;	
			commandLoop = 0;
			event();
		} 
	}

	/**
	 * The map id comes from eventMapID by event number; for example, event 3 loads map 11, and
	 * events 4 and 5 share map 15.
	 */
	private void createGameScreenImage() {
		logic.map.createImage(eventMapID[eventNum], true);
	}
	//创建人物头像
	private void createRoleFaceImage() {
		// Loads the portrait tables and three images only while faceImages is null, so a repeated
		// call keeps the existing data until cleanRoleFaceImage releases it.
		if (faceImages == null) {
			faceAction = getFaceAction();
			faceModules = Util.getPlanarArray(14, 5, "/scriptRole/face/0.mou");
			faceFrames = Util.getThreeDimensionalArray(24, 4, "/scriptRole/face/0.fl", "/scriptRole/face/0.frm");
			faceImages = Util.createImages("/scriptRole/face", 3);
		}
	}
	//得到角色图片信息
	private void createRoleImage() {
		// Collects each distinct NPC id from 创建对象 rows, so createAllRoleImage loads only what this
		// script creates.
		allRoleBody = new byte[0];
		if (allEventOrder != null) {
			for (int i = 0; i < allEventOrder.length; ++i) {
				if (allEventOrder[i] != null) {
					// Rows shorter than three values, such as {0, 27}, are skipped before index 2
					// is read.
					if (allEventOrder[i].length >= 3) {
						if (allEventOrder[i][0] == 设置命令) {
							if (allEventOrder[i][1] == 创建对象) {
								// A negative result from Util.haveNumInByteArray is treated as
								// absent, so each id is added only once.
								if (Util.haveNumInByteArray((byte)allEventOrder[i][2], allRoleBody) < 0) {
									allRoleBody = Util.addByteToArray((byte)allEventOrder[i][2], allRoleBody);				
								}
							}
						}
					}
				}				
			}
		}
		createAllRoleImage();
	}
	//生成角色图片
	private void createAllRoleImage() {
		// For each collected NPC other than the player and the motorbike, loads its action set,
		// its body's modules and frames, and each image it lists, each only once, so NPCs with the
		// same ids share them.
		if (allRoleBody != null) {
			if (allRoleBody.length > 0) {
				// The fixed sizes bound the ids: action sets below 15, body ids below 25 and image
				// ids below 150. The largest values the loaded entries use are 7, 21 and 119.
				roleActions = new short[15][][][];
				roleModules = new short[25][][];
				roleFrames = new short[roleModules.length][][][];
				roleImages = new Image[150];
				// Image id 6, which the 忍者大师 entry lists, is filled from allPlayerImages[5]; the
				// null test below then skips loading a file for it.
				roleImages[6] = logic.canvas.allPlayerImages[5];
				for (byte i = 0; i < allRoleBody.length; ++i) {
					byte n = allRoleBody[i];
					// The player and motorbike entries have no image list, and createElement takes
					// their data from the canvas, so they are skipped here.
					if (n != NPC_摩托车 && n != NPC_唐小龙) {
						byte body = (byte) roleImageInfo[n][0][0];
						byte actionSet = (byte) roleImageInfo[n][0][1];
						if (roleActions[actionSet] == null) {
							roleActions[actionSet] = getRoleActions(actionSet);
						}
						if (roleModules[body] == null) {
							// The module and frame counts for a body come from
							// logic.role.roleModulesFrames[body], and the file names are built
							// from the body id.
							roleModules[body] = Util.getPlanarArray(logic.role.roleModulesFrames[body][0], 5, "/actors/info/" + body + ".mou");
						}
						if (roleFrames[body] == null) {
							roleFrames[body] = Util.getThreeDimensionalArray(logic.role.roleModulesFrames[body][1], 4,
																			"/actors/info/" + body + ".fl",
																			"/actors/info/" + body + ".frm");
						}
						for (byte e = 0; e < roleImageInfo[n][1].length; ++e) {
							if (roleImageInfo[n][1][e] >= 0) {
								if (roleImages[roleImageInfo[n][1][e]] == null) {
									roleImages[roleImageInfo[n][1][e]] =  Util.createImage("/actors/roleImage/" + roleImageInfo[n][1][e] + ".png");
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Scans the whole array and returns the first role with that name, or -1 when there is none or
	 * the array is null; callers skip their action on -1.
	 */
	private short findElementIndex(byte elementName) {
		if (scriptRole != null) {
			for(short i = 0; i < scriptRole.length; ++i) {
				if (scriptRole[i] != null) {
					if (scriptRole[i].name == elementName) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	//按关卡返回剧本事件列表
	private int[][] getEvents(byte stage){
		// Builds the row list for one event. stage must be 0 to 6, because only that branch fills
		// script[stage] and any other value indexes outside the seven slots. The move-area values
		// are read when this method runs, so the rows keep the area as it was then.
		int[][][] script = new int[7][][];
		int[][] scriptData;
		int amount = 0;

if(stage == 0){
// The array length must equal the number of rows appended: too few slots throws, and extra slots
// would leave null rows at the end, which event() reads as rows.
scriptData = new int[278][];
// Creation row {0, 0, npc, x, y, face, action}. Most y values are the middle of the move area, top
// + (bottom - top) / 2, plus an offset; for example, top 200 and bottom 400 give 300, so -50
// places the role at 250.
scriptData[amount++] = new int[]{0, 0, NPC_吉他手, -180, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 326, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
// {0, 20, 0} starts a 设置渐变黑 fade with mode 变清晰, and the script stays on this row until the canvas
// clears isJianBian.
scriptData[amount++] = new int[]{0, 20, 0};
// {0, 3, n} opens dialog segment n of this event's group; the row stays current until keyAction
// finds the dialog closed.
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 0, NPC_银翼杀手, -20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
// Linear move row {0, 10, npc, action, nextAction, endX, endY, frames}. From x -20 to 226 in 20
// frames, v_x = 246 / 20 = 12, and v_y is raised from 0 to 1 because y does not change.
scriptData[amount++] = new int[]{0, 10, NPC_银翼杀手, 1, 0, 226, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 20};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 216, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 29};
// {1, 1, npc} waits until that role's moveType returns to 0, here until the move above reaches its
// end.
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
// A shake pair: {0, 15, 0, 5} offsets the camera by (0, 5) for one frame and resets it on the
// next, then {0, 1, 1} waits; four pairs make one shake.
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
// {0, 26, a, b, c, d, e} passes a to e to canvas.makeEffectAction, with 2 inserted as the second
// argument.
scriptData[amount++] = new int[]{0, 26, 6, 0, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 11};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 0, 0};
scriptData[amount++] = new int[]{0, 1, 10};
// {0, 24, npc, a, b} passes a and b to the role's setFaceAction.
scriptData[amount++] = new int[]{0, 24, NPC_吉他手, 1, 2};
// {0, 11, npc, action, nextAction} plays an action with moveType 3, so the following {1, 1, npc}
// waits for it to end.
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 24, NPC_吉他手, 0, 2};
scriptData[amount++] = new int[]{0, 24, NPC_忍者大师, 1, 0};
scriptData[amount++] = new int[]{0, 11, NPC_忍者大师, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_忍者大师};
scriptData[amount++] = new int[]{0, 3, 2};
scriptData[amount++] = new int[]{0, 24, NPC_忍者大师, 0, 0};
scriptData[amount++] = new int[]{0, 24, NPC_银翼杀手, 1, 3};
scriptData[amount++] = new int[]{0, 11, NPC_银翼杀手, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{0, 3, 3};
scriptData[amount++] = new int[]{0, 24, NPC_银翼杀手, 0, 3};
// {0, 4, npc, dir} turns a role, 1 to face right and 0 to face the other way; alternating these
// with short waits makes the role look around.
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 9};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 9};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 9};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 9};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 3, 4};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 6, 0, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 11};
scriptData[amount++] = new int[]{0, 1, 3};
// {0, 8, npc} stops drawing a role without removing it.
scriptData[amount++] = new int[]{0, 8, NPC_忍者大师};
scriptData[amount++] = new int[]{0, 10, NPC_银翼杀手, 1, 0, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 30};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 700, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 20};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 4, 5};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 3, 5};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 1000, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 20};
scriptData[amount++] = new int[]{0, 3, 6};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 3, 7};
// A fade, then {0, 27}, which clears roles and screen state, and {0, 29, 1}, which switches the
// map, so one event plays several scenes.
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
scriptData[amount++] = new int[]{0, 29, 1};
scriptData[amount++] = new int[]{0, 0, NPC_银翼杀手, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_吉他手, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉3, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉4, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
// Roles for the new scene are created before this fade, so they are in place when it starts.
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 3, 8};
scriptData[amount++] = new int[]{0, 10, NPC_银翼杀手, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 10};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 11};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 3, 9};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 6};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 11, NPC_银翼杀手, 2, 2};
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 2, 2};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_银翼杀手, 4, 5};
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 4, 5};
// {0, 21, c1, c2, 15} flashes the background between the two colours for the next fifteen
// countdown frames.
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
// {0, 17, 3} turns on slow motion, so roles, camera and effects update only every third frame
// until {0, 18}.
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉3};
// {0, 18} turns slow motion off, so the wait below counts ordinary frames.
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 3, 10};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
scriptData[amount++] = new int[]{0, 29, 2};
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉3, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉4, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 3, 11};
scriptData[amount++] = new int[]{0, 10, NPC_忍者大师, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 10};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 1, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 11};
scriptData[amount++] = new int[]{1, 1, NPC_忍者大师};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 3, 12};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 6};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 11, NPC_忍者大师, 2, 2};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 2, 2};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 4, 5};
scriptData[amount++] = new int[]{0, 26, 6, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50 + 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 8, NPC_忍者大师};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉3};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 3, 13};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
// {0, 28, 0, 1} shows caption page 1 over black, since 0 is not 关闭. The fade and 60-frame wait
// that follow keep it up until {0, 28, 1, 1} hides it.
scriptData[amount++] = new int[]{0, 28, 0, 1};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 60};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 28, 1, 1};
scriptData[amount++] = new int[]{0, 29, 3};
scriptData[amount++] = new int[]{0, 20, 0};
// The last creation value, 5, is the starting action passed to setAction, and face 1 faces right.
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 5};
scriptData[amount++] = new int[]{0, 1, 15};
// The role plays action 7 and continues with 7 after it ends.
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 7, 7};
scriptData[amount++] = new int[]{0, 1, 25};
scriptData[amount++] = new int[]{0, 3, 14};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, -100, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, -100, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 20};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉2, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 24};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
scriptData[amount++] = new int[]{0, 3, 15};
scriptData[amount++] = new int[]{0, 26, 6, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 1};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 8, 9};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 2, 3};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 2, 3};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
// Moves may also use custom action pairs, here 4 then 5, with the same row layout as plain walks.
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 4, 5, 280, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 10};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉2, 4, 5, 275, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 10};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 4, 5};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 4, 5};
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 3, 16};
scriptData[amount++] = new int[]{0, 20, 1};
script[0] = scriptData; }

// Stages 1 and 2 repeat later scenes of stage 0 with dialog numbers starting again at 0, but their
// dialog groups are empty, so each {0, 3, n} row here is passed at once.
if(stage == 1){
scriptData = new int[75][];
scriptData[amount++] = new int[]{0, 0, NPC_银翼杀手, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_吉他手, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉3, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉4, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 10, NPC_银翼杀手, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 10};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 11};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 6};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 11, NPC_银翼杀手, 2, 2};
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 2, 2};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_吉他手, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_银翼杀手, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_银翼杀手, 4, 5};
scriptData[amount++] = new int[]{0, 11, NPC_吉他手, 4, 5};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉3};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 3, 2};
scriptData[amount++] = new int[]{0, 20, 1};
script[1] = scriptData; }

// Like stage 1, every dialog row is passed at once; the 29 row switches to map index 1 partway
// through.
if(stage == 2){
scriptData = new int[126][];
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉3, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉4, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 10, NPC_忍者大师, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 10};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 1, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 11};
scriptData[amount++] = new int[]{1, 1, NPC_忍者大师};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 6};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 6};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 11, NPC_忍者大师, 2, 2};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 2, 2};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 4, NPC_忍者大师, 0};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉3, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉4, 6, 0};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 4, 5};
scriptData[amount++] = new int[]{0, 26, 6, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50 + 1};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 8, NPC_忍者大师};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉3};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 20};
scriptData[amount++] = new int[]{0, 3, 2};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
scriptData[amount++] = new int[]{0, 28, 0, 1};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 60};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 28, 1, 1};
scriptData[amount++] = new int[]{0, 29, 1};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 5};
scriptData[amount++] = new int[]{0, 1, 15};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 7, 7};
scriptData[amount++] = new int[]{0, 1, 25};
scriptData[amount++] = new int[]{0, 3, 3};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, -100, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, -100, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 20};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉2, 1, 0, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 24};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
scriptData[amount++] = new int[]{0, 3, 4};
scriptData[amount++] = new int[]{0, 26, 6, 0, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 1};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 8, 9};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 15};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 2, 3};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 2, 3};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 4, 5, 280, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 10};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉2, 4, 5, 275, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 10};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉2};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 4, 5};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉2, 4, 5};
scriptData[amount++] = new int[]{0, 17, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 3, 5};
scriptData[amount++] = new int[]{0, 20, 1};
script[2] = scriptData; }

// Event 3's group has two segments, so both {0, 3, 0} and {0, 3, 1} open a dialog here.
if(stage == 3){
scriptData = new int[44][];
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, -100, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_阿笠博士, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 0, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 15};
scriptData[amount++] = new int[]{0, 10, NPC_阿笠博士, 1, 0, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 20};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 1, 0, 360, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 20};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{0, 1, 15};
scriptData[amount++] = new int[]{0, 4, NPC_阿笠博士, 0};
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 1, 0, 800, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 10};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 19};
scriptData[amount++] = new int[]{0, 4, NPC_阿笠博士, 1};
scriptData[amount++] = new int[]{0, 11, NPC_克隆中尉1, 6, 6};
scriptData[amount++] = new int[]{1, 1, NPC_克隆中尉1};
scriptData[amount++] = new int[]{0, 11, NPC_阿笠博士, 2, 3};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{1, 1, NPC_阿笠博士};
scriptData[amount++] = new int[]{0, 10, NPC_阿笠博士, 4, 5, 500, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 10};
scriptData[amount++] = new int[]{0, 10, NPC_克隆中尉1, 1, 0, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 10};
scriptData[amount++] = new int[]{1, 1, NPC_阿笠博士};
scriptData[amount++] = new int[]{0, 24, NPC_唐小龙, 2, 0};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 4, NPC_唐小龙, 1};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 24, NPC_唐小龙, 0, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 1, 0, 910, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 20};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 20, 1};
script[3] = scriptData; }

// Opens with caption page 0 between fades, then brings NPC_直升机 and the player in from the left.
if(stage == 4){
scriptData = new int[23][];
scriptData[amount++] = new int[]{0, 28, 0, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 60};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 28, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_直升机, -200, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, -90, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 40, 1, 10};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 0, 0, 296, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 20};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 10, 10, 406, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 40, 20};
scriptData[amount++] = new int[]{1, 1, NPC_直升机};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 0, 0, 296, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 10, 2};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 11, 11, 506, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 40 - 10, 4};
// {0, 31, 7} passes 7 to logic.playPoolMusic.
scriptData[amount++] = new int[]{0, 31, 7};
scriptData[amount++] = new int[]{1, 1, NPC_直升机};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 0, 0, 356, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 200, 9};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
// The target y is 100 below the bottom of the move area, so the move ends outside that area.
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 11, 11, 656, (logic.role.getMoveAreaYB()) + 100, 10};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 20, 1};
script[4] = scriptData; }

if(stage == 5){
scriptData = new int[12][];
// Heights here use the top of the move area plus 90 instead of the middle.
scriptData[amount++] = new int[]{0, 0, NPC_直升机, -250, (logic.role.getMoveAreaYT() + 90), 1, 2};
scriptData[amount++] = new int[]{0, 0, NPC_摩托车, -245, (logic.role.getMoveAreaYT() + 90) + 230, 1, 2};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 2, 2, 296, (logic.role.getMoveAreaYT() + 90), 20};
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 2, 2, 301, (logic.role.getMoveAreaYT() + 90) + 230, 20};
scriptData[amount++] = new int[]{1, 1, NPC_直升机};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 2, 2, 1050, (logic.role.getMoveAreaYT()) - 190, 20};
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 2, 2, 301, (logic.role.getMoveAreaYB()) + 200, 10};
scriptData[amount++] = new int[]{0, 1, 13};
scriptData[amount++] = new int[]{0, 20, 1};
script[5] = scriptData; }

if(stage == 6){
scriptData = new int[150][];
scriptData[amount++] = new int[]{0, 0, NPC_撒旦中尉, 690, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_摩托车, -140, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷1, 720, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷2, 680, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷3, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷4, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷5, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷6, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷7, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷8, 520, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷9, 480, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷10, 820, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷11, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷12, 740, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷13, 980, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷14, 940, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷15, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷16, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷17, 860, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷18, 820, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, 1, 0};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 1, 0, 60, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 4};
scriptData[amount++] = new int[]{1, 1, NPC_摩托车};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 8, 0};
scriptData[amount++] = new int[]{1, 1, NPC_撒旦中尉};
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 1, 0, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 12};
scriptData[amount++] = new int[]{0, 1, 7};
scriptData[amount++] = new int[]{0, 14, NPC_摩托车};
scriptData[amount++] = new int[]{0, 1, 7};
scriptData[amount++] = new int[]{0, 17, 4};
scriptData[amount++] = new int[]{0, 26, 14, 0, 670, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50};
scriptData[amount++] = new int[]{0, 15, 0, 5};
// Parabola row {0, 30, npc, action, nextAction, endX, endY, minH, time, runFlag}. From x 690 to
// 960 at the same y it gives a span of 270, endH 0, rightward motion, minH 140 over time 5, and
// leaves runPaoWuAction off.
scriptData[amount++] = new int[]{0, 30, NPC_撒旦中尉, 3, 0, 960, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 140, 5, 0};
scriptData[amount++] = new int[]{0, 1, 6};
scriptData[amount++] = new int[]{0, 18};
scriptData[amount++] = new int[]{0, 11, NPC_摩托车, 2, 2};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 14, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 30, NPC_唐小龙, 11, 11, 266, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 80, 5, 0};
scriptData[amount++] = new int[]{0, 11, NPC_地雷1, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷2, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷3, 1, 1};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 9};
scriptData[amount++] = new int[]{0, 26, 5, 0, 720, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70 - 50};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 680, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70 + 50};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 8, NPC_地雷1};
scriptData[amount++] = new int[]{0, 8, NPC_地雷2};
scriptData[amount++] = new int[]{0, 8, NPC_地雷3};
scriptData[amount++] = new int[]{0, 30, NPC_摩托车, 2, 2, 550, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 380, 13, 1};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 12, 12, 136, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 4};
scriptData[amount++] = new int[]{0, 15, 0, 8};
scriptData[amount++] = new int[]{0, 21, 16711680, 16777215, 12};
scriptData[amount++] = new int[]{0, 26, 5, 0, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 - 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 - 70};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 8, NPC_地雷4};
scriptData[amount++] = new int[]{0, 8, NPC_地雷5};
scriptData[amount++] = new int[]{0, 8, NPC_地雷6};
scriptData[amount++] = new int[]{0, 15, 0, 8};
scriptData[amount++] = new int[]{0, 26, 5, 0, 470, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 550, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 50 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 630, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 8, NPC_摩托车};
scriptData[amount++] = new int[]{0, 15, 0, 8};
scriptData[amount++] = new int[]{0, 26, 5, 0, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 - 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 520, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 480, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 2};
scriptData[amount++] = new int[]{0, 8, NPC_地雷7};
scriptData[amount++] = new int[]{0, 8, NPC_地雷8};
scriptData[amount++] = new int[]{0, 8, NPC_地雷9};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
scriptData[amount++] = new int[]{0, 11, NPC_唐小龙, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
// {0, 13, 1200, 0, 5} moves the camera toward x 1200, y 0, clamped to the world, over about five
// updated frames; {1, 3} then waits until it arrives.
scriptData[amount++] = new int[]{0, 13, 1200, 0, 5};
scriptData[amount++] = new int[]{1, 3};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 6, 6};
scriptData[amount++] = new int[]{1, 1, NPC_撒旦中尉};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_撒旦中尉};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 1, 10};
// Moves the camera back to x 0, again clamped, and waits for it before the next dialog.
scriptData[amount++] = new int[]{0, 13, 0, 0, 5};
scriptData[amount++] = new int[]{1, 3};
scriptData[amount++] = new int[]{0, 3, 2};
scriptData[amount++] = new int[]{0, 11, NPC_地雷10, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷11, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷12, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷13, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷14, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷15, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷16, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷17, 1, 1};
scriptData[amount++] = new int[]{0, 11, NPC_地雷18, 1, 1};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 13, 1200, 0, 5};
scriptData[amount++] = new int[]{1, 3};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 3, 3};
scriptData[amount++] = new int[]{0, 3, 3};
scriptData[amount++] = new int[]{0, 26, 5, 0, 960, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 820, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 740, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 980, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70 + 1};
scriptData[amount++] = new int[]{0, 30, NPC_撒旦中尉, 3, 0, 1760, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 480, 15, 1};
scriptData[amount++] = new int[]{0, 31, 6};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 940, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 900, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 - 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 860, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 26, 5, 0, 820, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 70 + 1};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 8, NPC_地雷10};
scriptData[amount++] = new int[]{0, 8, NPC_地雷11};
scriptData[amount++] = new int[]{0, 8, NPC_地雷12};
scriptData[amount++] = new int[]{0, 8, NPC_地雷13};
scriptData[amount++] = new int[]{0, 8, NPC_地雷14};
scriptData[amount++] = new int[]{0, 8, NPC_地雷15};
scriptData[amount++] = new int[]{0, 8, NPC_地雷16};
scriptData[amount++] = new int[]{0, 8, NPC_地雷17};
scriptData[amount++] = new int[]{0, 8, NPC_地雷18};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 3, 4};
scriptData[amount++] = new int[]{0, 13, 0, 0, 5};
scriptData[amount++] = new int[]{1, 3};
scriptData[amount++] = new int[]{0, 20, 1};
script[6] = scriptData; }

		// Only the slot for stage was filled; the other six stay null.
		return script[stage];
	}

    /**
     * Builds a fresh table on each call: 20 actions, each of three single-frame entries. The frame
     * numbers used run from 0 to 23, which fits the 24 face frames that createRoleFaceImage loads.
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
     * Resets per-event transient state here and on the canvas: counters, hint and caption text,
     * dialog, slow motion, flash, camera, fade flag, fill, speed lines and effects. Roles and
     * loaded data are left to the caller. Create step 5, 设置清空剧情 and cleanImage call it.
     */
    private void initInfo() {
        commandLoop = 0;
        currentShowStr = null;
        currentBlackShowStr = null;
        logic.canvas.clearDialogInfo();
        closeSlowScreen();
        clearFushScreen();
        cameraState = 0;
        // Clearing the canvas fade flag drops any running fade without jianBianUpdate seeing it
        // end, so that path does not advance the row.
        logic.canvas.isJianBian = false;
        isFillColor = false;
        isSuDuXian = false;
        logic.canvas.initEffectInfo();
    }

    /**
     * Drives the canvas fade once per updated frame. The row advances only on the frame when
     * isJianBian turns from true to false, which is how 设置渐变白 and 设置渐变黑 rows finish.
     */
    private void jianBianUpdate() {
        if (logic.canvas.isJianBian) {
            logic.canvas.jianBianScreenUpdate();
            if (!logic.canvas.isJianBian) {
                currentEventStep++;
                commandLoop = 0;
                event();
            }
        }
    }

    /**
     * Empties the first size slots, dropping each role's references to the shared action, frame,
     * module and image data without recycling the images, which belong to roleImages or the
     * canvas. The array keeps its length.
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
     * Removes only the first role with that name among the first size slots.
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
     * Out-of-range indexes are ignored. Later roles shift left by one, and the removed role,
     * placed in the old last slot, has its references cleared before that slot is set to null; for
     * example, with size 4 and index 1, slots 2 and 3 move to 1 and 2 and size becomes 3.
     */
    private void removeElementAt(int index) {
        if (index < 0 || index >= size) {
            return;
        }
        GameScriptRole removed = scriptRole[index];
        size--;
        System.arraycopy(scriptRole, index + 1, scriptRole, index, size
                - index);
        scriptRole[size] = removed;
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

    /**
     * Runs the current set row. flag marks a step done this frame; unflagged rows, such as
     * unexpired waits and hints, open dialogs, fades and a shake's first frame, run again next
     * frame.
     */
    private void setEventCommand() {
        boolean flag = false;
        switch (allEventOrder[currentEventStep][1]) {
            case 创建对象: // create a role
                createElement((byte) allEventOrder[currentEventStep][2],
                        allEventOrder[currentEventStep][3],
                        allEventOrder[currentEventStep][4],
                        (byte) allEventOrder[currentEventStep][5],
                        (byte) allEventOrder[currentEventStep][6]);
                // Creation always completes, even if the NPC id already exists, so two roles can
                // share a name and lookups find the first.
                flag = true;
                break;
            case 设置等待: // wait a number of loops
                // {0, 1, n} finishes once commandLoop has reached n on this row.
                if (commandLoop >= allEventOrder[currentEventStep][2]) {
                    flag = true;
                }
                break;
            case 设置提示: // show a hint for a number of loops
                // Row {0, 2, index, frames}. The text is set once and cleared when the count is
                // reached, so paint shows it only while the row is current.
                if (currentShowStr == null) {
                    currentShowStr = tishiStr[allEventOrder[currentEventStep][2]];
                }
                if (commandLoop >= allEventOrder[currentEventStep][3]) {
                    currentShowStr = null;
                    flag = true;
                }
                break;
            // With a dialog flag stays false, so this step is not advanced by this method; a
            // segment that its group lacks (groups 1 and 2 are empty) is passed.
            case 设置对话: // dialog
                // The row is advanced by keyAction once the canvas no longer reports a dialog, and
                // run skips event() while the dialog is open.
                if (allEventOrder[currentEventStep][2] < allScriptDialog[eventNum].length) {
                    logic.canvas
                            .initAllDialog((byte) 1,
                                    allScriptDialog[eventNum][allEventOrder[currentEventStep][2]]);
                } else {
                    flag = true;
                }
                break;
            case 设置变脸: // face direction
                // A missing role is skipped but the step still completes, as with every
                // single-role command below.
                short faceIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (faceIndex >= 0) {
                    scriptRole[faceIndex].face = (allEventOrder[currentEventStep][3] == DIR_RIGHT ? true
                            : false);
                }
                flag = true;
                break;
            case 设置对象位置: // set position
                short setPosIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (setPosIndex >= 0) {
                    // Row {0, 5, npc, x, y, z}; initCommand runs before the new coordinates are
                    // set, as it does before each move and animation.
                    scriptRole[setPosIndex].initCommand();
                    scriptRole[setPosIndex].x = allEventOrder[currentEventStep][3];
                    scriptRole[setPosIndex].y = allEventOrder[currentEventStep][4];
                    scriptRole[setPosIndex].z = allEventOrder[currentEventStep][5];
                }
                flag = true;
                break;
            case 设置对象暂停: // pause frames
                short pauseIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (pauseIndex >= 0) {
                    scriptRole[pauseIndex].framePause = true;
                }
                flag = true;
                break;
            case 设置对象运行: // resume frames
                short runIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runIndex >= 0) {
                    scriptRole[runIndex].framePause = false;
                }
                flag = true;
                break;
            case 设置对象隐形: // hide sprite
                short hideIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (hideIndex >= 0) {
                    scriptRole[hideIndex].isDrawSprite = false;
                }
                flag = true;
                break;
            case 设置对象显示: // show sprite
                short showIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (showIndex >= 0) {
                    scriptRole[showIndex].isDrawSprite = true;
                }
                flag = true;
                break;
            case 设置对象直线运动: // move in a line to a target within a number of loops
                short runRoleIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleIndex >= 0) {
                    scriptRole[runRoleIndex].initCommand();
                    scriptRole[runRoleIndex].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[runRoleIndex].moveEndX = allEventOrder[currentEventStep][5];
                    scriptRole[runRoleIndex].moveEndY = allEventOrder[currentEventStep][6];
                    // Speeds are the distance on each axis divided by the frame count, using
                    // integer division, and raised to 1 when that gives 0; for example, a distance
                    // of 5 over 20 frames gives 0, so 1. moveType 1 then marks the move active.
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
            case 设置对象动画:
                short runRoleNoV = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleNoV >= 0) {
                    scriptRole[runRoleNoV].initCommand();
                    scriptRole[runRoleNoV].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    // moveType 3 plays the action and then nextActionState; a {1, 1} check waits
                    // until moveType returns to 0.
                    scriptRole[runRoleNoV].moveType = 3;
                    scriptRole[runRoleNoV]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                }
                flag = true;
                break;
            case 设置对象动画后消失:
                short runRoleAI = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runRoleAI >= 0) {
                    scriptRole[runRoleAI].initCommand();
                    // Row {0, 12, npc, action}: moveType 4 with no next action set.
                    scriptRole[runRoleAI].moveType = 4;
                    scriptRole[runRoleAI]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                }
                flag = true;
                break;
            case 设置摄像机移动: // move the camera to a point, clamped to the world
                // Row {0, 13, x, y, frames}. The target is clamped so the view stays inside the
                // world: x between WorldX and WorldX + WorldW - CameraW, and y the same way with
                // the height values.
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
                // Speed is the distance from the current camera position to the clamped target
                // divided by the frame count, at least 1; if 1200 lies within the world, moving
                // from 0 over 5 frames gives 240.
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
            case 设置摄像机跟随: // camera follows a role
                clearCameraState();
                // Following starts only if the role exists; otherwise the camera stays idle and
                // the step still completes.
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
            case 设置摄像机震屏: // offset the camera in screen for one loop
                // Row {0, 15, dx, dy}. The screen offset applies on the row's first frame and is
                // zeroed on the next, when the step completes.
                if (commandLoop == 0) {
                    logic.canvas.c.CameraXInScreen = allEventOrder[currentEventStep][2];
                    logic.canvas.c.CameraYInScreen = allEventOrder[currentEventStep][3];
                } else {
                    logic.canvas.c.CameraXInScreen = 0;
                    logic.canvas.c.CameraYInScreen = 0;
                    flag = true;
                }
                break;
            case 设置摄像机解除: // stop the camera
                clearCameraState();
                flag = true;
                break;
            case 打开慢镜: // slow screen on
                isSlowScreen = true;
                // Row {0, 17, n}; run divides by n on every slow-motion frame, so n must be
                // positive.
                slowScreenNum = allEventOrder[currentEventStep][2];
                slowScreenTime = 0;
                flag = true;
                break;
            case 关闭慢镜: // slow screen off
                closeSlowScreen();
                flag = true;
                break;
            case 设置渐变白: // fade; the step advances in jianBianUpdate
                // Only the row's first frame starts the fade; later frames leave the row current
                // until the canvas fade ends.
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 变清晰) {
                        logic.canvas.setJianBian((byte) 0);
                    } else {
                        logic.canvas.setJianBian((byte) 1);
                    }
                }
                break;
            case 设置渐变黑: // fade; the step advances in jianBianUpdate
                if (commandLoop == 0) {
                    if (allEventOrder[currentEventStep][2] == 变清晰) {
                        logic.canvas.setJianBian((byte) 2);
                    } else {
                        logic.canvas.setJianBian((byte) 3);
                    }
                }
                break;
            case 设置背景闪烁: // flash the screen
                // Row {0, 21, colour1, colour2, time}; clearing first restarts the colour phase
                // and countdown.
                clearFushScreen();
                isFushScreen = true;
                fushScreenColor1 = allEventOrder[currentEventStep][2];
                fushScreenColor2 = allEventOrder[currentEventStep][3];
                fushScreenTime = allEventOrder[currentEventStep][4];
                flag = true;
                break;
            case 设置屏幕遮罩: // fill the screen with a color
                // Row {0, 22, colour, frames}; a count of 0 or less turns any fill off instead.
                if (allEventOrder[currentEventStep][3] <= 0) {
                    isFillColor = false;
                } else {
                    isFillColor = true;
                    fillColor = allEventOrder[currentEventStep][2];
                    fillColorLoop = allEventOrder[currentEventStep][3];
                }
                flag = true;
                break;
            case 设置删除所有对象: // remove all roles
                // Clears roles only; unlike 设置清空剧情, effects and screen state are kept.
                removeAllElement();
                flag = true;
                break;
            case 设置对象表情: // face action
                short actionIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (actionIndex >= 0) {
                    scriptRole[actionIndex].setFaceAction(
                            (byte) allEventOrder[currentEventStep][3],
                            (byte) allEventOrder[currentEventStep][4]);
                }
                flag = true;
                break;
            case 设置速度线: // speed lines on or off
                // Row {0, 25, flag}; only 开启 (0) turns speed lines on.
                if (allEventOrder[currentEventStep][2] == 开启) {
                    isSuDuXian = true;
                } else {
                    isSuDuXian = false;
                }
                flag = true;
                break;
            case 设置特效动画: // effect
                logic.canvas.makeEffectAction(allEventOrder[currentEventStep][2],
                        2,
                        allEventOrder[currentEventStep][3],
                        allEventOrder[currentEventStep][4],
                        allEventOrder[currentEventStep][5],
                        allEventOrder[currentEventStep][6]);
                flag = true;
                break;
            case 设置清空剧情: // clear the event
                // Clears roles and resets screen state through initInfo, which also sets
                // commandLoop to 0 just before the row advances.
                removeAllElement();
                initInfo();
                flag = true;
                break;
            case 设置黑屏提示: // black hint
                // Row {0, 28, mode, page}. 关闭 (1) hides the caption, and any other mode shows
                // blackTiShiStr[page].
                if (allEventOrder[currentEventStep][2] == 关闭) {
                    currentBlackShowStr = null;
                } else {
                    currentBlackShowStr = blackTiShiStr[allEventOrder[currentEventStep][3]];
                }
                flag = true;
                break;
            case 设置切换场景: // change map
                // Row {0, 29, map} only changes the current map index through logic.map; roles and
                // camera are left as they are.
                logic.map.setCurrentMapIndex((byte) allEventOrder[currentEventStep][2]);
                flag = true;
                break;
            case 设置对象抛物线运动: // parabola move
                short runParabolaIndex = findElementIndex((byte) allEventOrder[currentEventStep][2]);
                if (runParabolaIndex >= 0) {
                    scriptRole[runParabolaIndex].initCommand();
                    scriptRole[runParabolaIndex].nextActionState = (byte) allEventOrder[currentEventStep][4];
                    scriptRole[runParabolaIndex].moveType = 2;
                    scriptRole[runParabolaIndex]
                            .setAction((byte) allEventOrder[currentEventStep][3]);
                    // The horizontal span is the absolute x distance, minH the absolute peak
                    // value, endH the signed y change and h the role's current z. right is true
                    // when the target is not to the left of the role.
                    int pw_moveSpaceX = scriptRole[runParabolaIndex].x
                            - allEventOrder[currentEventStep][5];
                    if (pw_moveSpaceX < 0) {
                        pw_moveSpaceX = -pw_moveSpaceX;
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
                    scriptRole[runParabolaIndex].setPaoWuXian(pw_moveSpaceX,
                            pw_minH, pw_endH, time, h, right);
                    // A non-zero tenth value also sets runPaoWuAction on the role.
                    if (allEventOrder[currentEventStep][9] != 0) {
                        scriptRole[runParabolaIndex].runPaoWuAction = true;
                    }
                }
                flag = true;
                break;
            case 设置音效: // music
                // Row {0, 31, id}; the sound id is passed to logic.playPoolMusic as a byte.
                logic.playPoolMusic((byte) allEventOrder[currentEventStep][2]);
                flag = true;
                break;
        }
        // Advancing re-enters event(), so consecutive steps that finish at once all run in the
        // same frame.
        if (flag) {
            currentEventStep++;
            commandLoop = 0;
            event();
        }
    }

	/**
	 * Frees what create loaded for the event: roles, per-event state, role tables and images,
	 * faces, and the canvas's speed-line, script-back and effect images. exitEvent calls it.
	 */
	protected void cleanImage(){
		removeAllElement();
		initInfo();
		// The role tables are dropped before the image pool is recycled; removeAllElement above
		// has already cleared the roles' references to them.
		allRoleBody = null;
		roleActions = null;
		roleModules = null;
		roleFrames = null;
		if(roleImages != null){
			for(short i = 0; i < roleImages.length; i++){
				if(roleImages[i] != null){
					roleImages[i].recycle();
					roleImages[i] = null;
				}
			}
			roleImages = null;
		}
		cleanRoleFaceImage();
		logic.canvas.cleanScriptBlackBackImage();
		logic.canvas.cleanSuduxianImage();
		logic.canvas.cleanEffectImage();
	}
	
	/**
	 * Loads an event over six calls with step 0 to 5. Each step reads what earlier steps set
	 * (eventNum, then the rows, then the role ids), so the calls must come in that order; step 5
	 * also runs the first frame.
	 */
	protected void create(byte event, byte step){
		switch(step){
			case 0:
				eventNum = event;
				createGameScreenImage();
			break;
			case 1:
				// Step 1 uses eventNum set in step 0, and the old rows are dropped before the new
				// ones are built.
				allEventOrder = null;
				allEventOrder = getEvents(eventNum);
			break;
			case 2:
				createRoleImage();
			break;
			case 3:
				createRoleFaceImage();
			break;
			case 4:
				logic.canvas.createSuduxianImage();
				logic.canvas.createScriptBlackBackImage();
				logic.canvas.createEffectImage();
			break;
			case 5:
				// A fresh 15-slot role array and a size of 0 start the event with no roles.
				scriptRole = new GameScriptRole[15]; 
				size = 0;
				initInfo();
				currentEventStep = 0;
				// The first run call executes every step that finishes at once, up to the first
				// row that must wait.
				run();
			break;
		}
	}

	/**
	 * Marks the event stopped and frees its data, then sets GameLogic fields chosen by eventNum
	 * and calls changeGameState(6) in every listed case. An eventNum outside 0 to 6 only stops and
	 * frees.
	 */
	protected void exitEvent(){
		isRun = false;
		cleanImage();
		switch(eventNum){
			case 0:
				logic.teSuScript = 1;
				logic.closeMissionDir = true;
				logic.loadIndex = 1;
				logic.changeGameState((byte) 6);
			break;
			case 1:
				logic.loadIndex = 3;
				logic.changeGameState((byte) 6);
			break;
			case 2:			
				logic.loadIndex = 3;
				logic.changeGameState((byte) 6);
			break;
			case 3:
				logic.goToMenuType = 2;
				logic.loadIndex = 3;
				logic.changeGameState((byte) 6);
			break;
			case 4:
				logic.currentMission = 0;
				logic.currentRoom = 0;
				logic.loadIndex = 2;
				logic.changeGameState((byte) 6);
				logic.roundState = 0;
				logic.roundLoop = 0;
			break;
			case 5:
				logic.currentMission = 0;
				logic.currentRoom = 3;
				logic.loadIndex = 2;
				logic.changeGameState((byte) 6);
			break;
			case 6:
				logic.isByMotoBike = false;
				logic.currentMission = 0;
				logic.currentRoom = 4;
				logic.loadIndex = 2;
				logic.changeGameState((byte) 6);
			break;
		}
	}	
	
	/**
	 * Builds the whole table on each call and returns the entry for one action-set id from 0 to 8.
	 * createAllRoleImage caches results in roleActions so each set is built once per event, while
	 * the player and motorbike get a fresh entry on each creation. A few frames carry a fourth
	 * value, as in {7, 0, 0, 2}.
	 */
	protected short[][][] getRoleActions(byte role){
		// one action table per role: actions -> frames -> {frame, offsetX, offsetY}
		short[][][][] allActions = new short[][][][]{
			{{{0},{1},{2},{3},{4},{5},{6}},
			{{7},{8},{9},{10},{11},{12}},
			{{99},{100},{99},{100},{99},{100}},
			{{99},{101}},
			{{102},{101,-3,-5},{101,-3,-3},{102,-3,8},{102,-2},{102,-1},{102},{102}},
			{{102}},
			{{13},{13},{14},{15},{16},{17},{18}},
			{{103},{104}},
			{{92},{92},{92},{92},{92},{92},{92}},
			{{93},{94},{95},{95},{95},{95},{95}},
			{{105},{106}},
			{{107},{108}},
			{{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{110},{111},{111},{111}},
			{{111},{112},{113}}},
			{{{0},{0},{1},{2},{2},{2},{1}},
			{{3},{3},{4},{4},{4},{3},{3},{5},{5},{5}},
			{{36},{37},{36},{37},{36},{37}},
			{{37},{38}},
			{{39},{38,-3,-5},{38,-3,-3},{39,-3,8},{39,-2},{39,-1},{39},{39}},
			{{39}},
			{{7,0,0,2},{8},{7},{8},{8},{8},{9},{10},{11},{11},{11},{12}}},
			{{{0},{1},{2},{3},{4},{5},{6}},
			{{40},{41}},
			{{18},{19},{18},{19},{18},{19}},
			{{19},{20}},
			{{21},{20,-3,-5},{20,-3,-3},{21,-3,8},{21,-2},{21,-1},{21},{21}},
			{{21}},
			{{0},{3},{3},{3},{4},{5},{6},{7},{8},{8}}},
			{{{0},{0},{1},{2},{2},{3},{4},{5}},
			{{7},{7},{7},{9},{9},{8},{8},{8},{9},{9}},
			{{10},{11},{10},{11},{10},{11}},
			{{10},{12}},
			{{13},{12,-3,-5},{12,-3,-3},{13,-3,8},{13,-2},{13,-1},{13},{13}},
			{{13}},
			{{14},{14},{14},{14},{14},{15},{16},{17},{18},{19},{19}}},
			{{{0},{0},{1},{2},{2},{2},{1}},
			{{31},{31},{32},{32},{32},{31},{31},{33},{33},{33}},
			{{17},{18},{17},{18},{17},{18}},
			{{17},{19}},
			{{20},{19,-3,-5},{19,-3,-3},{20,-3,8},{20,-2},{20,-1},{20},{20}},
			{{20}},
			{{34},{35},{34},{36}},
			{{0},{10},{11},{11},{11},{12},{13}},
			{{14},{15},{16},{16},{16}},
			{{45},{46},{47},{48},{49},{50},{51},{52}}},
			{{{0},{0},{1},{2},{3},{3},{4},{5}},
			{{6},{6},{7},{7},{7},{8},{8},{9},{9},{9}},
			{{32},{33},{32},{33},{32},{33}},
			{{33},{34}},
			{{35},{34,-3,-5},{34,-3,-3},{35,-3,8},{35,-2},{35,-1},{35},{35}},
			{{35}}},
			{{{0},{2}},
			{{0},{1}},
			{{13},{14}}},
			{{{1},{1},{2},{0},{3},{3},{3},{3},{3},{0}},
			{{1},{4}}},
			{{{0},{1}},
			{{2},{3}},
			{{4}}}
		};
		return allActions[role];
	}
	
	/**
	 * Passes keys to the dialog first; then, if the current row is a 设置对话 step and no dialog is
	 * open any more, moves past it and continues at once.
	 */
	protected void keyAction(){	
		logic.canvas.dialogKeyAction();
		if(allEventOrder != null){
			// The nested tests check bounds, kind, sub-command and dialog state, in that order,
			// before the row index is advanced.
			if(currentEventStep < allEventOrder.length){if(allEventOrder[currentEventStep][0] == 设置命令){if(allEventOrder[currentEventStep][1] == 设置对话){if(!logic.canvas.isDialog){
				currentEventStep++;commandLoop = 0;event();}}}}
		}
	}
	
	/**
	 * The draw order sets the layering: map layers 1 and 2, the flash fill, roles and effects, map
	 * layer 3, black bars or script back, speed lines, hint, caption screen, fill, and last the
	 * fade, so the fade covers everything.
	 */
	protected void paint(){
		logic.map.drawScreen1();
		logic.map.drawScreen2();
		if(isFushScreen){
			if(fushScreenLoop % 4 < 2){logic.canvas.tg.g.setColor(fushScreenColor1);}
			else{logic.canvas.tg.g.setColor(fushScreenColor2);}
			// The flash fills the whole 800 by 480 screen but is drawn before roles, so roles and
			// map layer 3 stay visible over it.
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		}
		drawElement();
		logic.map.drawScreen3();
		// Events 4 and 5 draw black bars: 88 high at the top, and 140 high from y 340 down to the
		// bottom edge at 480.
		if(eventNum == 4 || eventNum == 5){
			logic.canvas.tg.g.setColor(0);
			logic.canvas.tg.g.fillRect(0, 0, 800, 88);
			logic.canvas.tg.g.fillRect(0, 340, 800, 140);
		}else{
			logic.canvas.drawFightScriptBlackBack();
		}
		drawSuDuXian();
		if(currentShowStr != null){logic.canvas.drawCueString(currentShowStr, (byte)-1, (byte)-1, false);}
		if(currentBlackShowStr != null){
			logic.canvas.tg.g.setColor(0);
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
			logic.canvas.setFont(logic.canvas.font3);
			// The text block is centred vertically. With five lines and fontHeight 24 it is 5*24 +
			// 4*20 = 200 high, so y starts at (480 - 200) / 2 = 140.
			int y = (480 - (currentBlackShowStr.length * logic.canvas.fontHeight + (currentBlackShowStr.length - 1) * 20)) / 2;
			for(byte i = 0; i < currentBlackShowStr.length; i++){
				// Each line is centered on x 400.
				logic.canvas.drawString(currentBlackShowStr[i], 400, y + i * (logic.canvas.fontHeight + 20), Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);
			}
			// The default font is restored after the caption, so later text uses it.
			logic.canvas.setFont(logic.canvas.font);
		}
		if(isFillColor){
			logic.canvas.tg.g.setColor(fillColor);
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		}
		logic.canvas.drawJianBian();
	}
	
	/**
	 * Per-frame update. While canvas.isDialog is true nothing advances, so the script waits for
	 * keyAction to close the dialog.
	 */
	protected void run(){
		isRun = true;
		if(!logic.canvas.isDialog){
			if(isSlowScreen){
				slowScreenTime++;
				// Wrapping keeps the counter bounded; 0 is a multiple of any divisor, so the frame
				// that wraps counts as an update frame.
				if(slowScreenTime > 100000){slowScreenTime = 0;}
			}
			if(isFushScreen){
				// The flash countdown runs before event(), so a flash set in this frame's steps
				// starts counting on the next frame.
				if(fushScreenTime > 0){fushScreenTime--;}
				else{clearFushScreen();}
			}
			fillColorUpdate();
			// Script rows run on every non-dialog frame even in slow motion; only the updates
			// below are slowed.
			event();
			boolean elementState = true;
			if(isSlowScreen){
				// With divisor 3, updates happen when slowScreenTime is 3, 6, 9 and so on, and the
				// frames in between skip them.
				elementState = (slowScreenTime % slowScreenNum == 0);
			}
			if(elementState){
				elementsUpdate();
				cameraUpdate();
				if(logic.canvas.effect != null){
				for(byte i = 0; i < logic.canvas.effect.length; i++){
						logic.canvas.effectActionUpdate(i);
					}
				}
				jianBianUpdate();
				fushScreenUpdate();
			}
		}
	}
}
