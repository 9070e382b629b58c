package main;

//游戏剧本管理类
public class GameScriptManage implements GameData {

	//游戏逻辑
	private GameLogic logic;

	//按关卡返回剧本事件列表
	private int[][] getEvents(byte stage){
		// Only the slot for the requested stage is ever filled, and the other six stay null. The
		// return at the end indexes this array with stage directly, so a stage below 0 or above 6
		// runs none of the blocks and then throws ArrayIndexOutOfBoundsException. Every call
		// builds fresh arrays, so a caller may change the result without affecting the next call.
		int[][][] script = new int[7][][];
		int[][] scriptData;
		// amount is shared by all seven blocks and never reset. This works because stage matches
		// at most one if, so the block that runs always starts at 0. When a block finishes, amount
		// equals the length that block allocated.
		int amount = 0;

// Stage 0 holds 278 rows, and the size in new int[278][] must be the exact row count. One extra
// row throws ArrayIndexOutOfBoundsException on amount++. One row fewer leaves a null last entry in
// the returned array. The same rule holds for every block below.
if(stage == 0){
scriptData = new int[278][];
scriptData[amount++] = new int[]{0, 0, NPC_吉他手, -180, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 326, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
// Code 20 rows hold only 0 or 1, and every stage block ends on {0, 20, 1}.
scriptData[amount++] = new int[]{0, 20, 0};
// Within each stage, the numbers after code 3 count up from 0 in row order. They run 0 to 16 in
// stage 0, 0 to 2 in stage 1, 0 to 5 in stage 2, 0 to 1 in stage 3, 0 in stage 4 and 0 to 4 in
// stage 6; stage 5 has none. Inserting one partway through means renumbering every later code 3
// row in that stage to keep the run unbroken.
scriptData[amount++] = new int[]{0, 3, 0};
scriptData[amount++] = new int[]{0, 0, NPC_银翼杀手, -20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
// Code 10 rows are always eight ints long: flag, code, NPC, two numbers, then a value and Y in the
// same form as code 0 rows, and one last number.
scriptData[amount++] = new int[]{0, 10, NPC_银翼杀手, 1, 0, 226, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 20};
scriptData[amount++] = new int[]{0, 10, NPC_吉他手, 1, 0, 216, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 29};
// Rows with a leading 1 take only two shapes in this method, {1, 1, NPC} and {1, 3}. Every other
// row starts with 0. These two follow the code 10 rows for the same two NPCs.
scriptData[amount++] = new int[]{1, 1, NPC_银翼杀手};
scriptData[amount++] = new int[]{1, 1, NPC_吉他手};
// Four identical pairs of {0, 15, 0, 5} and {0, 1, 1}. Later runs of the same pattern use {0, 1,
// 2} as the second row.
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
scriptData[amount++] = new int[]{0, 15, 0, 5};
scriptData[amount++] = new int[]{0, 1, 1};
// Code 26 rows end with two Y values. Here the second is 11 below the first: with a midline of 160
// they are 160 and 149.
scriptData[amount++] = new int[]{0, 26, 6, 0, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 11};
scriptData[amount++] = new int[]{0, 1, 5};
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 0, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 24, NPC_吉他手, 1, 2};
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
// Code 4 rows for NPC_唐小龙 alternate 0 and 1, each followed by {0, 1, 9}, and the last one is 1.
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
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
scriptData[amount++] = new int[]{0, 29, 1};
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
// This is the first code 21 row. Its first two numbers are the same in every code 21 row in the
// method; only the last changes (15, 19, 9 or 12).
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
scriptData[amount++] = new int[]{0, 3, 10};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 27};
scriptData[amount++] = new int[]{0, 29, 2};
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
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
// Here the second Y is one more than the first: with a midline of 160 both sit near 210, as 210
// and 211.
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
// Code 28 rows come in pairs with the same last number. The first is {0, 28, 0, n}, followed by
// {0, 20, 0}, {0, 1, 60} and {0, 20, 1}, then {0, 28, 1, n}. Here n is 1, and stage 4 uses 0.
scriptData[amount++] = new int[]{0, 28, 0, 1};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 60};
scriptData[amount++] = new int[]{0, 20, 1};
scriptData[amount++] = new int[]{0, 28, 1, 1};
scriptData[amount++] = new int[]{0, 29, 3};
scriptData[amount++] = new int[]{0, 20, 0};
// Unlike the other code 0 rows in this section, the last number is 5 and the row follows {0, 20,
// 0}.
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 5};
scriptData[amount++] = new int[]{0, 1, 15};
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

if(stage == 1){
// Stage 1 holds 75 rows, and the size must equal the count.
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

if(stage == 2){
// Stage 2 holds 126 rows, and the size must equal the count.
scriptData = new int[126][];
scriptData[amount++] = new int[]{0, 0, NPC_忍者大师, 340, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 50, 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_唐小龙, 460, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 50, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉1, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_克隆中尉2, 20, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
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

if(stage == 3){
// Stage 3 holds 44 rows, and the size must equal the count.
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

if(stage == 4){
// Stage 4 holds 23 rows, and the size must equal the count.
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
scriptData[amount++] = new int[]{0, 31, 7};
scriptData[amount++] = new int[]{1, 1, NPC_直升机};
// Y is 200 below the midline. With YT 60 and YB 260 this is -40, past the top edge YT.
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 0, 0, 356, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 200, 9};
scriptData[amount++] = new int[]{1, 1, NPC_唐小龙};
// Y depends on YB alone, 100 past it. With YB 260 it is 360, whatever YT is.
scriptData[amount++] = new int[]{0, 10, NPC_唐小龙, 11, 11, 656, (logic.role.getMoveAreaYB()) + 100, 10};
scriptData[amount++] = new int[]{0, 1, 3};
scriptData[amount++] = new int[]{0, 20, 1};
script[4] = scriptData; }

if(stage == 5){
// Stage 5 holds 12 rows, and the size must equal the count.
scriptData = new int[12][];
// Stage 5 measures from the top edge instead of the midline, using YT + 90, with the second NPC
// 230 further. With YT 60 the two Y values are 150 and 380, and they do not depend on YB.
scriptData[amount++] = new int[]{0, 0, NPC_直升机, -250, (logic.role.getMoveAreaYT() + 90), 1, 2};
scriptData[amount++] = new int[]{0, 0, NPC_摩托车, -245, (logic.role.getMoveAreaYT() + 90) + 230, 1, 2};
scriptData[amount++] = new int[]{0, 20, 0};
scriptData[amount++] = new int[]{0, 1, 10};
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 2, 2, 296, (logic.role.getMoveAreaYT() + 90), 20};
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 2, 2, 301, (logic.role.getMoveAreaYT() + 90) + 230, 20};
scriptData[amount++] = new int[]{1, 1, NPC_直升机};
scriptData[amount++] = new int[]{0, 1, 10};
// Y is 190 less than YT, so YT 60 gives -130.
scriptData[amount++] = new int[]{0, 10, NPC_直升机, 2, 2, 1050, (logic.role.getMoveAreaYT()) - 190, 20};
// Y is 200 past YB, so YB 260 gives 460.
scriptData[amount++] = new int[]{0, 10, NPC_摩托车, 2, 2, 301, (logic.role.getMoveAreaYB()) + 200, 10};
scriptData[amount++] = new int[]{0, 1, 13};
scriptData[amount++] = new int[]{0, 20, 1};
script[5] = scriptData; }

if(stage == 6){
// Stage 6 holds 150 rows, and the size must equal the count.
scriptData = new int[150][];
scriptData[amount++] = new int[]{0, 0, NPC_撒旦中尉, 690, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 0, 0};
scriptData[amount++] = new int[]{0, 0, NPC_摩托车, -140, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
// NPC_地雷1 to 9 come in three groups of three. Within a group, the value before Y drops by 40 while
// Y goes midline - 70, midline, midline + 70. Each group starts where the previous one ended: 720,
// 640 and 560.
scriptData[amount++] = new int[]{0, 0, NPC_地雷1, 720, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷2, 680, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷3, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷4, 640, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷5, 600, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷6, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷7, 560, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) - 70, 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷8, 520, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)), 1, 0};
scriptData[amount++] = new int[]{0, 0, NPC_地雷9, 480, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 70, 1, 0};
// NPC_地雷10 to 18 use the same 40 step and 70 spacing around midline + 20. With a midline of 160
// their Y values are 110, 180 and 250. The groups start at 820, 980 and 900.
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
// Code 30 rows are always ten ints long: flag, code, NPC, two numbers, a value and Y in the code 0
// form, then three more numbers.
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
scriptData[amount++] = new int[]{0, 13, 1200, 0, 5};
scriptData[amount++] = new int[]{1, 3};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 6, 6};
scriptData[amount++] = new int[]{1, 1, NPC_撒旦中尉};
scriptData[amount++] = new int[]{0, 11, NPC_撒旦中尉, 6, 0};
scriptData[amount++] = new int[]{1, 1, NPC_撒旦中尉};
scriptData[amount++] = new int[]{0, 3, 1};
scriptData[amount++] = new int[]{0, 1, 10};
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
scriptData[amount++] = new int[]{0, 26, 5, 0, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20, 780, (logic.role.getMoveAreaYT() + ((logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2)) + 20 + 1};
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

		// Only for a stage from 0 to 6 does this return the block just built. That block has no
		// null rows as long as its allocated size matches its row count.
		return script[stage];
	}

	/**
	 * These byte fields fill the NPC column of every row, and getEvents copies their current
	 * values into new int arrays. Changing a field afterwards does not alter arrays already
	 * returned.
	 */
	private byte NPC_唐小龙, NPC_吉他手, NPC_忍者大师, NPC_银翼杀手, NPC_克隆中尉1, NPC_克隆中尉2, NPC_克隆中尉3, NPC_克隆中尉4, NPC_阿笠博士, NPC_直升机, NPC_地雷1, NPC_地雷2, NPC_地雷3, NPC_地雷4, NPC_地雷5, NPC_地雷6, NPC_地雷7, NPC_地雷8, NPC_地雷9, NPC_摩托车, NPC_撒旦中尉, NPC_地雷10, NPC_地雷11, NPC_地雷12, NPC_地雷13, NPC_地雷14, NPC_地雷15, NPC_地雷16, NPC_地雷17, NPC_地雷18;
}
