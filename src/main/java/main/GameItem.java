/*
 * Runs a fixed pool of dropped pickups: common items, coins, small coins and medals. createImage
 * must run first; it allocates the slot table and loads the sprites. setFallItem fills the first
 * free slot, and update(index) advances one slot through its states: jumping, waiting on the
 * ground, then flying to the HUD. draw and drawShadow render every active slot. A common item pays
 * its reward as soon as the player touches it. A coin or medal pays only when it reaches its HUD
 * target. After cleanImage nulls the table, every entry point returns early.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Util;

/**
 * 游戏道具管理类（负责金币、勋章、可拾取道具的掉落、拾取与绘制）
 */
public class GameItem implements GameData{
	// ==================== 资源数据 ====================
	
	GameLogic logic;
	
	/**
	 * Read only by roleAndItemColl; while true, items stay on the ground in state 1 and timed ones
	 * still count down and vanish.
	 */
	protected boolean isPickupBlocked;	//为 true 时道具不可被拾取
	
    /**
     * Filled with 14 images. Each common kind uses the pair at kind*2 and kind*2+1, so kinds 0 to
     * 6 cover indices 0 to 13; kinds 7, 8 and 9 use their own animations instead.
     */
    protected Image[] itemImage;	//素材.图片缓冲
	
	protected Image[] longMoneyImage;			//金币图片缓存
	/**
	 * Passed unchanged to drawArrayFrame together with the matching images and frames.
	 */
	protected short[][] longMoneyModule;	//金币动画的Module数据
	/**
	 * Indexed by frame, then row; setC reads row 1 as a box of offsets added to the item's x and
	 * ground y.
	 */
	protected short[][][] longMoneyFrame;	//金币动画的Frame数据
	
	protected Image[] smallLongMoneyImage;		//极小金币图片缓存
	protected short[][] smallLongMoneyModule;	//极小金币动画的Module数据
	protected short[][][] smallLongMoneyFrame;	//极小金币动画的Frame数据
	
	protected Image[] medalImage;		//勋章图片缓存
	protected short[][] medalModule;	//勋章动画的Module数据
	protected short[][][] medalFrame;	//勋章动画的Frame数据
	
	// ==================== 私有数据 ====================
	
	private byte[] longMoneyAction =  //金币动画顺序
								{	0, 1, 2, 3, 4, 5
									};
	/**
	 * Each action array maps the counter in slot field 8 to a frame number; the counter wraps
	 * modulo the array length, so the length sets the cycle length.
	 */
	private byte[] smallLongMoneyAction =  //极小金币动画顺序
								{	0, 1, 2, 3, 4, 5
									};
	private byte[] medalAction =  //勋章动画顺序
								{	0, 1, 2, 3, 4
									};
	private byte[] commonItemAction = //普通物品动画顺序
								{	0, 1, 1
									};						
	/**
	 * Added to the jump height one entry per update in state 0. The running height peaks at 48
	 * after four steps, and the twelve entries sum to 0, so the item lands back at ground level.
	 */
	private byte[] fallItemMoveAction =   //跳出动画Y方向上的移动值
								{	25, 15, 5, 3, 0, -3, -5, -15, -25, 3, 2, -5
									};
	
	/**
	 * 道具掉落数组：
	 * [0] = 状态（0:空闲, 1:活跃）
	 * [1] = 种类
	 * [2] = 状态机（0:跳起, 1:落地等待拾取, 2:飞向HUD）
	 * [3] = X坐标
	 * [4] = Y坐标（地面位置）
	 * [5] = 跳起高度（Z轴位移）
	 * [6] = 存活帧数（-1 表示永久存在）
	 * [7] = 当前状态下的帧计数
	 * [8] = 当前动画帧序号
	 * [9] = 碰撞框左X坐标
	 * [10] = 碰撞框上Y坐标
	 * [11] = 碰撞框右X坐标
	 * [12] = 碰撞框下Y坐标
	 * [13] = 吸入目标X坐标
	 * [14] = 吸入目标Y坐标
	 * [15] = X方向吸入速度
	 * [16] = Y方向吸入速度
	 * [17] = 初始Y坐标（用于绘制遮挡判定）
	 */
	private int[][] fallItem;
	
	/**
	 * 道具功能信息：[物品ID] = { 奖励经验值, 恢复生命百分比 }
	 */
	private int[][] itemFunctionInfo = 					
	                          			{
											{	0, 50		},
											{	0, 20		},
											{	0, 80		},
											{	0, 100		},
											{	500, 0		},
											{	1000, 0		},
											{	3000, 0		},
											{	0, 0		},		//金币
											{	0, 0		},		//勋章
											{	0, 0		},		//小金币
										};
	
	// ==================== 构造函数 ====================
	
	/**
	 * 构造道具管理类
	 * @param logic 游戏逻辑引用
	 */
	GameItem(GameLogic logic) {
		this.logic = logic;
	}
	
	// ==================== 内部方法 ====================
	
	/**
	 * 拾取道具后的奖励处理（经验/生命恢复/音效）
	 * @param itemIndex 物品种类索引
	 * @param fallItemIndex fallItem 数组索引
	 */
	private void giveItemReward(byte itemIndex, byte fallItemIndex) {	
		// === 绘制拾取提示文本 ===
		logic.canvas.setRollCueStrInfo((byte)0, itemIndex, 1);
		
		// === 处理经验值奖励 ===
		if(itemFunctionInfo[itemIndex].length >= 1 && itemFunctionInfo[itemIndex][0] > 0) {
			// Example: kind 5 grants 1000, or 3000 in mode 0 from mission 6 on.
			int multiplier = 1;
			
			// 模式0下关卡序号达到6后经验×3
			if(logic.currentGameMode == 0
					&& logic.currentMission >= 6) {
				multiplier = 3;
			}
			
			// The cue shows the same multiplied amount that was added.
			logic.role.player.nonceExperience += itemFunctionInfo[itemIndex][0] * multiplier;
			logic.canvas.setRollCueStrInfo((byte)1, (byte)1, itemFunctionInfo[itemIndex][0] * multiplier);
			logic.playPoolMusic((byte)4);
		}
		
		// === 处理生命恢复 ===
		if(itemFunctionInfo[itemIndex].length >= 2 && itemFunctionInfo[itemIndex][1] > 0) {
			// Heals a percentage of maximum life with integer division. Example: life 250 with
			// kind 1 (20) gives 250*20/100 = 50, then the result is capped at life.
			logic.role.player.nonceLife += logic.role.player.life 
					* itemFunctionInfo[itemIndex][1] / 100;
			
			if(logic.role.player.nonceLife > logic.role.player.life) {
				logic.role.player.nonceLife = logic.role.player.life;
			}
			// The cue shows the uncapped amount, so it can exceed the life actually restored.
			logic.canvas.setRollCueStrInfo((byte)2, (byte)2, logic.role.player.life 
					* itemFunctionInfo[itemIndex][1] / 100);
			logic.playPoolMusic((byte)3);
		}
		
		// === 特殊道具处理 ===
		if(itemIndex == 7) {  //金币
			// Kinds 7, 8 and 9 have all-zero table rows, so only this branch rewards them.
			logic.money++;
			logic.playPoolMusic((byte)2);
		} else if(itemIndex == 9) {  //小金币
			logic.money++;
			logic.playPoolMusic((byte)2);
		} else if(itemIndex == 8) {  //勋章
			logic.medal++;  
			logic.playPoolMusic((byte)2);
		}
		
		// === 释放道具槽 ===
		fallItem[fallItemIndex][0] = 0;
	}
	
	/**
	 * 道具状态机更新（跳出 → 落地 → 吸入）
	 * @param index 道具索引
	 */
	private void itemStateUpdate(byte index) {
		// Guards against calls after cleanImage.
		if(fallItem == null) {
			return;
		}
		
		// === 状态机分支 ===
		switch(fallItem[index][2]) {
		case 0:  //跳起阶段
			// 播放跳出动画曲线
			if(fallItem[index][7] < fallItemMoveAction.length) {
				// Field 7 walks the curve; on the update after the twelfth step the slot moves to
				// state 1 with field 7 reset, so the lifetime count starts from landing.
				fallItem[index][5] += fallItemMoveAction[fallItem[index][7]];
				fallItem[index][7]++;
			} else {
				// 跳起动画结束，进入落地阶段
				fallItem[index][2] = 1;
				fallItem[index][7] = 0;
			}
			break;
			
		// roleAndItemColl may free the slot or switch it to state 2, so the countdown checks field
		// 0 again before touching the slot.
		case 1:  //落地等待拾取阶段
			// 检测角色拾取碰撞
			roleAndItemColl(index);
			
			// 存活倒计时
			if(fallItem[index][0] != 0) {  
				// A lifetime of -1 means permanent. A timed item (200) is freed on its 200th
				// update in state 1, without any reward.
				if(fallItem[index][6] >= 0) {
					fallItem[index][7]++;
					if(fallItem[index][7] >= fallItem[index][6]) {
						fallItem[index][0] = 0;
					}			
				}
			}
			break;
			
		// Y is reduced by field 16 each update and clamped once it passes field 14.
		case 2:  //吸入HUD阶段
			// 移动到目标位置
			fallItem[index][4] -= fallItem[index][16];  // Y方向吸入
			if(fallItem[index][4] < fallItem[index][14]) {
				fallItem[index][4] = fallItem[index][14];
			}
			
			// X方向向目标靠拢
			if(fallItem[index][3] < fallItem[index][13]) {
				// The speed is a third of the starting distance plus one. Example: a gap of 100
				// gives 34 per update, so the item reaches 34, 68 and 102, which clamps to 100 on
				// the third step.
				fallItem[index][3] += fallItem[index][15];
				if(fallItem[index][3] > fallItem[index][13]) {
					fallItem[index][3] = fallItem[index][13];
				}
			} else if(fallItem[index][3] > fallItem[index][13]) {
				fallItem[index][3] -= fallItem[index][15];
				if(fallItem[index][3] < fallItem[index][13]) {
					fallItem[index][3] = fallItem[index][13];
				}
			}
			
			// 到达目标后触发奖励
			if(fallItem[index][3] == fallItem[index][13] 
			    && fallItem[index][4] == fallItem[index][14]) {	
				// Both axes must sit exactly on the target. The clamps guarantee this within a few
				// updates, and giveItemReward then frees the slot.
				giveItemReward((byte)fallItem[index][1], index);
			}
			break;
		}
		
		// === 帧动画更新 ===
		if(fallItem[index][0] != 0) {  
			// Skipped when the slot was just freed, so a released slot keeps its last values until
			// it is reused.
			fallItem[index][8]++;
			
			// 循环播放对应动画（防越界）
			if(fallItem[index][1] == 7) {  
				fallItem[index][8] = fallItem[index][8] % longMoneyAction.length;
			} else if(fallItem[index][1] == 9) {  
				fallItem[index][8] = fallItem[index][8] % smallLongMoneyAction.length;
			} else if(fallItem[index][1] == 8) {  
				fallItem[index][8] = fallItem[index][8] % medalAction.length;
			} else {  
				fallItem[index][8] = fallItem[index][8] % commonItemAction.length;
			}
			
			// 刷新碰撞框
			setC(index);
		}
	}
	
	/**
	 * 角色与道具碰撞检测
	 * @param index 道具索引
	 */
	private void roleAndItemColl(byte index) {
		// 不可拾取或角色不可用时跳过
		if(isPickupBlocked || fallItem == null 
				|| logic.role.player == null || !logic.role.player.isDrawSprite
				|| logic.role.player.isDead) {
			return;
		}
		
		// 仅在指令为0或1时可拾取
		if(logic.role.player.order != 0 && logic.role.player.order != 1) {
		
		} else if(!Util.crashAble(logic.role.player.cl, logic.role.player.ct - logic.role.player.z, 
				logic.role.player.cr, logic.role.player.cb - logic.role.player.z, 
				fallItem[index][9] - 60, fallItem[index][10] - fallItem[index][5] - 60, 
				fallItem[index][11] + 60, fallItem[index][12] - fallItem[index][5] + 60)
				|| !Util.crashAble(logic.role.player.y - logic.role.player.cz,
				logic.role.player.y + logic.role.player.cz, 
				fallItem[index][4] - 60, fallItem[index][4] + 60)) {
		
		} else {
			// Reaching here means two overlaps hold. First, the player's box (lifted by its z)
			// overlaps the item box, widened by 60 on every side and raised by the jump height.
			// Second, the player's depth band y±cz overlaps the item's ground y±60.
			if(fallItem[index][1] == 7 || fallItem[index][1] == 9) {  //碰到金币直接跳转到HUD
				// 初始化吸入状态
				fallItem[index][2] = 2;
				fallItem[index][7] = 0;
				// Adds the camera offset to the HUD's screen position so the target is in the same
				// coordinates as fields 3 and 4.
				fallItem[index][13] = logic.canvas.fightInterfaceMoneyX + logic.canvas.fightMoneyWidth / 2 + (logic.canvas.c.CameraX - logic.canvas.c.CameraXInScreen);  //吸入X方向的目标位置
				fallItem[index][14] = logic.canvas.fightInterfaceMoneyY + logic.canvas.fightMoneyHeight / 2 + (logic.canvas.c.CameraY - logic.canvas.c.CameraYInScreen);  //吸入Y方向的目标位置
				// The speeds are fixed here, once, so the flight takes about three updates on each
				// axis, whatever the distance.
				fallItem[index][15] = Math.abs(fallItem[index][3] - fallItem[index][13]) / 3 + 1;  //吸入时，X方向的移动速度
				fallItem[index][16] = Math.abs(fallItem[index][4] - fallItem[index][14]) / 3 + 1;  //吸入时，Y方向的移动速度
			} else if(fallItem[index][1] == 8) {  //碰到勋章直接跳转到HUD
				// 初始化吸入状态
				fallItem[index][2] = 2;
				fallItem[index][7] = 0;
				fallItem[index][13] = logic.canvas.fightInterfaceMedalX + logic.canvas.fightMedalWidth / 2 + (logic.canvas.c.CameraX - logic.canvas.c.CameraXInScreen);  //吸入X方向的目标位置
				fallItem[index][14] = logic.canvas.fightInterfaceMedalY + logic.canvas.fightMedalHeight / 2 + (logic.canvas.c.CameraY - logic.canvas.c.CameraYInScreen);  //吸入Y方向的目标位置
				fallItem[index][15] = Math.abs(fallItem[index][3] - fallItem[index][13]) / 3 + 1;  //吸入时，X方向的移动速度
				fallItem[index][16] = Math.abs(fallItem[index][4] - fallItem[index][14]) / 3 + 1;  //吸入时，Y方向的移动速度
			} else {
				// Common items give no flight; the reward is applied and the slot is freed during
				// the touch test itself.
				giveItemReward((byte)fallItem[index][1], index);
			}
		}
	}
	
	/**
	 * 更新道具碰撞框
	 * @param index 道具索引
	 */
	private void setC(byte index) {
		// Free slots keep their old box.
		if(fallItem[index][0] == 0) {  
			return;			
		}
		
		// === 根据道具类型计算碰撞框（帧数据第1行为碰撞框：左、上、右、下） ===
		if(fallItem[index][1] == 7) {  
			// Box offsets come from the frame currently shown, so the box follows the animation.
			fallItem[index][9] = fallItem[index][3] 
					+ longMoneyFrame[longMoneyAction[fallItem[index][8]]][1][0];
			fallItem[index][10] = longMoneyFrame[longMoneyAction[fallItem[index][8]]][1][1] 
					+ fallItem[index][4];
			fallItem[index][11] = fallItem[index][3] 
					+ longMoneyFrame[longMoneyAction[fallItem[index][8]]][1][2];
			fallItem[index][12] = longMoneyFrame[longMoneyAction[fallItem[index][8]]][1][3] 
					+ fallItem[index][4];
		} else if(fallItem[index][1] == 9) {  
			fallItem[index][9] = fallItem[index][3] 
					+ smallLongMoneyFrame[smallLongMoneyAction[fallItem[index][8]]][1][0];
			fallItem[index][10] = smallLongMoneyFrame[smallLongMoneyAction[fallItem[index][8]]][1][1] 
					+ fallItem[index][4];
			fallItem[index][11] = fallItem[index][3] 
					+ smallLongMoneyFrame[smallLongMoneyAction[fallItem[index][8]]][1][2];
			fallItem[index][12] = smallLongMoneyFrame[smallLongMoneyAction[fallItem[index][8]]][1][3] 
					+ fallItem[index][4];
		} else if(fallItem[index][1] == 8) {  
			fallItem[index][9] = fallItem[index][3] 
					+ medalFrame[medalAction[fallItem[index][8]]][1][0];
			fallItem[index][10] = medalFrame[medalAction[fallItem[index][8]]][1][1] 
					+ fallItem[index][4];
			fallItem[index][11] = fallItem[index][3] 
					+ medalFrame[medalAction[fallItem[index][8]]][1][2];
			fallItem[index][12] = medalFrame[medalAction[fallItem[index][8]]][1][3] 
					+ fallItem[index][4];
		} else {  
			// 普通道具：按图片尺寸计算
			int index2 = fallItem[index][1] * 2;
			// Uses the first image of the pair. The box is centered on x, its bottom edge sits at
			// ground y, and it ignores the jump height, which the touch test subtracts on its own.
			int imageWidth = itemImage[index2].getWidth();
			int imageHeight = itemImage[index2].getHeight();
			fallItem[index][9] = fallItem[index][3] - (imageWidth >> 1);
			fallItem[index][10] = fallItem[index][4] - imageHeight;
			fallItem[index][11] = fallItem[index][3] + (imageWidth >> 1);
			fallItem[index][12] = fallItem[index][4];
		}
	}

	// ==================== 公开接口 ====================
	
	/**
	 * 释放所有道具资源
	 */
	protected void cleanImage() {
		// Nulling the table turns draw, drawShadow, setFallItem and update into no-ops until
		// createImage runs again.
		fallItem = null;
		
		longMoneyModule = null;
		longMoneyFrame = null;
		
		smallLongMoneyModule = null;
		smallLongMoneyFrame = null;
		
		medalModule = null;
		medalFrame = null;
		
		// Each image is recycled and nulled; leaving the arrays null makes the next createImage
		// reload them.
		if(itemImage != null) {
			for(byte i = 0; i < itemImage.length; i++) {
				if(itemImage[i] != null) {
					itemImage[i].recycle();
					itemImage[i] = null;
				}
			}		
			itemImage = null;
		}
		if(longMoneyImage != null) {
			for(byte i = 0; i < longMoneyImage.length; i++) {
				if(longMoneyImage[i] != null) {
					longMoneyImage[i].recycle();
					longMoneyImage[i] = null;
				}
			}		
			longMoneyImage = null;
		}
		if(smallLongMoneyImage != null) {
			for(byte i = 0; i < smallLongMoneyImage.length; i++) {
				if(smallLongMoneyImage[i] != null) {
					smallLongMoneyImage[i].recycle();
					smallLongMoneyImage[i] = null;
				}
			}			
			smallLongMoneyImage = null;
		}
		if(medalImage != null) {
			for(byte i = 0; i < medalImage.length; i++) {
				if(medalImage[i] != null) {
					medalImage[i].recycle();
					medalImage[i] = null;
				}
			}		
			medalImage = null;
		}
	}
	
	/**
	 * 加载道具资源并初始化掉落数组
	 * @param fallItemMaxNumber 最大同时存在的道具数量
	 */
	protected void createImage(int fallItemMaxNumber) {
		// Always replaces the table, so any active drops are discarded. Resources are loaded only
		// when their image array is null.
		fallItem = new int[fallItemMaxNumber][18];  //初始化道具数组
		
		if(itemImage == null) itemImage = Util.createImages("/item", 14);  
		
		if(longMoneyImage == null) {  //初始化金币所有效果数据//
			// The frame counts requested (6, 6, 5) match the lengths of the action arrays that
			// index them.
			longMoneyModule = Util.getPlanarArray(5, 5, "/item/longMoney/0.mou");
			longMoneyFrame = Util.getThreeDimensionalArray(6, 4, "/item/longMoney/0.fl", "/item/longMoney/0.frm");
			longMoneyImage = Util.createImages("/item/longMoney", 1);
		}
		if(smallLongMoneyImage == null) {  //初始化小金币所有效果数据//
			smallLongMoneyModule = Util.getPlanarArray(5, 5, "/item/smallLongMoney/0.mou");
			smallLongMoneyFrame = Util.getThreeDimensionalArray(6, 4, "/item/smallLongMoney/0.fl", "/item/smallLongMoney/0.frm");
			smallLongMoneyImage = Util.createImages("/item/smallLongMoney", 1);
		}
		if(medalImage == null) {  //初始化勋章所有效果数据//
			medalModule = Util.getPlanarArray(14, 5, "/item/medal/0.mou");
			medalFrame = Util.getThreeDimensionalArray(5, 4, "/item/medal/0.fl", "/item/medal/0.frm");
			medalImage = Util.createImages("/item/medal", 2);
		}
	}
	
	/**
	 * 绘制道具（按Y坐标判定遮挡顺序）
	 * @param y 遮挡判定的基准Y坐标
	 */
	protected void draw(int y) {
		if(fallItem == null) {
			return;
		}
		
		// Called once per layering pass. Util.isCanDrawFight compares the spawn y in field 17, not
		// the current y, so a coin flying upward keeps its original draw order.
		for(byte i = 0; i < fallItem.length; i++) {
			// 跳过空闲槽或本次不应绘制的道具
			if(fallItem[i][0] == 0 
					|| !Util.isCanDrawFight(fallItem[i][17], y)) {	
				continue;
			}
			
			// === 绘制对应类型的道具动画 ===
			if(fallItem[i][1] == 7) {  
				// The draw point is raised by the jump height in field 5.
				logic.canvas.drawArrayFrame(longMoneyImage, longMoneyModule, longMoneyFrame, fallItem[i][3], 
						fallItem[i][4] - fallItem[i][5], longMoneyAction[fallItem[i][8]], true, true, false);
			} else if(fallItem[i][1] == 9) {  
				logic.canvas.drawArrayFrame(smallLongMoneyImage, smallLongMoneyModule, smallLongMoneyFrame, fallItem[i][3], 
						fallItem[i][4] - fallItem[i][5], smallLongMoneyAction[fallItem[i][8]], true, true, false);
			} else if(fallItem[i][1] == 8) {  
				logic.canvas.drawArrayFrame(medalImage, medalModule, medalFrame, fallItem[i][3], 
						fallItem[i][4] - fallItem[i][5], medalAction[fallItem[i][8]], true, true, false);
			} else {  
				// 普通道具：每种占两张图片
				byte index2 = (byte)(fallItem[i][1] * 2);
				// commonItemAction {0, 1, 1} shows the first image
				// for one frame and the second for two.
				logic.canvas.tg.drawImageInCamera(itemImage[commonItemAction[fallItem[i][8]] 
						+ index2], 
						fallItem[i][3], fallItem[i][4] - fallItem[i][5], 0, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
	}
	
	/**
	 * 绘制道具阴影（半透明椭圆，Z 轴偏移越大越小）
	 */
	protected void drawShadow() {
		if(fallItem == null) {
			return;
		}
		
		// Items in flight, and kinds 2 and 3, cast no shadow.
		for(byte i = 0; i < fallItem.length; i++) {
			// 跳过空闲槽、吸入中或不显示阴影的道具
			if(fallItem[i][0] == 0 
					|| fallItem[i][2] == 2
					|| fallItem[i][1] == 3 || fallItem[i][1] == 2) {
				continue;
			}

			// === 计算阴影尺寸 ===
			int itemWidth = Math.abs(fallItem[i][9] - fallItem[i][11]);
			
			int x = fallItem[i][3];  //阴影X中心
			// The shadow shrinks as the item rises. Example: width 40 at height 48 gives 20-8+5 =
			// 17; on the ground it gives 25.
			int r = itemWidth / 2 - fallItem[i][5] / 6 + 5;  //阴影半径（扣除Z轴跳跃高度）
			
			// 屏幕裁剪判定
			if(logic.canvas.c.getX(x - r) + r * 2 < 0 
					|| logic.canvas.c.getX(x - r) > 800) {
				continue;
			}
			
			// 绘制半透明黑色椭圆
			logic.canvas.tg.g.setColor(0x7F000000);
			logic.canvas.tg.g.fillArc(logic.canvas.c.getX(x - r), logic.canvas.c.getY(fallItem[i][4] - 3), 
					r * 2, 3 * 2, 0, 360);
			logic.canvas.tg.g.setColor(0x00000000);
		}
	}
	
	/**
	 * 添加新掉落道具到空闲槽
	 * @param itemKind 道具种类
	 * @param x 掉落X坐标
	 * @param y 掉落Y坐标
	 * @param frameIndex 初始动画帧索引
	 * @param isTimed 是否限时存活（true = 200帧后消失）
	 */
	protected void setFallItem(byte itemKind, int x, int y, int frameIndex, boolean isTimed) {
		if(fallItem == null) {
			return;
		}
		
		// === 查找空闲槽 ===
		for(byte i = 0; i < fallItem.length; i++) {
			// Takes the first free slot; when every slot is busy the drop is silently ignored.
			if(fallItem[i][0] == 0) {  //道具消失时就是 0， 存在时为 1
				// === 初始化道具属性 ===
				fallItem[i][0] = 1;
				fallItem[i][1] = itemKind;
				fallItem[i][2] = 0;
				
				fallItem[i][3] = x;  //掉落X坐标
				fallItem[i][4] = y;  //掉落 Y  坐标
				fallItem[i][5] = 0;  //掉落Z坐标（初始在地面）
				
				// Timed drops start in state 0 and play the jump; permanent drops skip straight to
				// state 1.
				fallItem[i][6] = isTimed ? 200 : -1;  //存活时间（帧）
				fallItem[i][7] = 0;  //帧计数
				
				if(fallItem[i][6] == -1) {  //马上出现
					fallItem[i][2] = 1;
				}	
				//限制在可移动区域内
				fallItem[i][3] = logic.role.getMoveAreaX(fallItem[i][3]);
				fallItem[i][4] = logic.role.getMoveAreaY(fallItem[i][4]);

				fallItem[i][17] = fallItem[i][4];  //原始坐标，用于遮挡判定
				fallItem[i][8] = frameIndex;  //动画帧
				if(fallItem[i][1] == 7) {  
					// Wraps the caller's starting frame into the cycle of the chosen kind, so that
					// setC and draw index inside their action arrays.
					fallItem[i][8] = fallItem[i][8] % longMoneyAction.length;
				} else if(fallItem[i][1] == 9) {  
					fallItem[i][8] = fallItem[i][8] % smallLongMoneyAction.length;
				} else if(fallItem[i][1] == 8) {  
					fallItem[i][8] = fallItem[i][8] % medalAction.length;
				} else {  
					fallItem[i][8] = fallItem[i][8] % commonItemAction.length;
				}
				// The box must exist before the first touch test.
				setC(i);  //初始化碰撞框
				break;
			}
		}
	}
	
	/**
	 * 更新指定道具的状态机
	 * @param index 道具索引
	 */
	protected void update(int index) {
		// Ignores out-of-range indices and free slots, so callers may loop over every slot index
		// without checking it themselves.
		if(fallItem != null && index >= 0 && index < fallItem.length && fallItem[index][0] != 0) {
			itemStateUpdate((byte)index);
		}
	}
}
