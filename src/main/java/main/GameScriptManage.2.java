package main;

/**
 * Holds the story-script command codes, NPC numbers, per-NPC image data and the dialogue and
 * caption text. The constructor keeps the GameLogic it is given.
 */
public class GameScriptManage implements GameData {
	
	/*剧情管理脚本.........................................................................开始*/
	private final byte 设置命令 = 0;//命令类型为设置命令
	/**
	 * The command type decides how the sub-code after it is read. Set sub-codes and check states
	 * both start at 0, so the same number means different things under each type.
	 */
	private final byte 检测命令 = 1;//命令类型为检测命令
	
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
	/**
	 * These continue the set sub-command sequence from 27 to 31. Codes must stay unique among set
	 * sub-commands, because changing a value changes which action that number selects.
	 */
	private final byte 设置清空剧情 = 27;
	private final byte 设置黑屏提示 = 28;
	private final byte 设置切换场景 = 29;
	private final byte 设置对象抛物线运动 = 30;
	private final byte 设置音效 = 31;
	
	/**
	 * Check states reuse 0 to 3, so 检测位置 has the same value as 创建对象. They are only told apart by
	 * the command type.
	 */
	private final byte 检测位置 = 0;//检测命令      状态
	private final byte 检测动画轨迹完成 = 1;//检测命令      状态
	private final byte 检测对象碰撞 = 2;//检测命令      状态
	private final byte 检测摄像机移动完毕 = 3;//检测命令      状态
	/*剧情管理脚本......................................结束*/
	
	/*子函数备用参数*/
	private final byte DIR_LEFT = 0;
	/**
	 * The parameter groups below also overlap: 等于, 绿框, 变清晰 and 开启 are all 0. Which group applies
	 * depends on the sub-command being run.
	 */
	private final byte DIR_RIGHT = 1;
	private final byte 等于 = 0;
	private final byte 大于 = 1;
	private final byte 小于 = 2;
	private final byte 绿框 = 0;
	private final byte 红框 = 1;
	private final byte 变清晰 = 0;
	private final byte 变模糊 = 1;
	private final byte 开启 = 0;
	private final byte 关闭 = 1;
	
	/*NPC编号*/
	private byte NPC_唐小龙 = 0;
	/**
	 * NPC numbers are row indexes into roleImageInfo, so the two must be renumbered together. 撒旦中尉
	 * is 20, so the mines are not contiguous: 地雷1 to 地雷9 are 10 to 18, and 地雷10 to 地雷18 are 21 to
	 * 29.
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
	 * Action numbers are the second value of each roleImageInfo entry's first row. Entries 0 and
	 * 19 have no second row, so anything reading row 1 must check the length first. Second rows
	 * may contain -1.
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
	 * The layout is [group][segment][line] = {speaker number as decimal text, line text}. Groups 1
	 * and 2 are empty arrays with no segments, and groups 4 and 5 hold the same text.
	 */
	protected String[][][][] allScriptDialog;

	/**
	 * Each row holds five caption lines, and both rows have the same length.
	 */
	private String blackTiShiStr[][] = {
			{"20xx年4月6日","中亚某城市","任务：狙击撒旦","执行：刀锋小队","队长：雷电"},
			{"三年以后......","雷电奇迹般返回","发誓重整覆灭的刀锋小队","他的第一个目标是：","“吉他手”贝斯！"},
	};

	/**
	 * These two lines of text are indexed 0 and 1.
	 */
	private String tishiStr[] = {"唐小龙摸摸背包，龙币还在，这可是师门宝物，不能有闪失！",  "美国的人民真友好呀！"};

	private GameLogic logic;

	
	/**
	 * allScriptDialog is built anew for every instance, and the logic reference is stored before
	 * it.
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
	
	
}
