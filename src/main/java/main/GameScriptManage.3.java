package main;

import javax.microedition.lcdui.Image;

import tool.Util;

public class GameScriptManage implements GameData {
	
	private GameLogic logic;
	
	private GameScriptRole[] scriptRole;								//对话人物真实对象
	private short size;													//动画个数
	
	private byte cameraState;											//摄像机状态
	private int moveCameraX;											//按帧摄像机x移动量
	private int moveCameraY;											//按帧摄像机y移动量
	private int endCameraX;												//摄像机x移动终点
	private int endCameraY;												//摄像机y移动终点
	private byte followElement;											//摄像机跟随实体
	private int noteFollowCameraX;            //停留时摄像机的位置
	private int noteFollowCameraY;
	
	private boolean isFushScreen;										//是否震动屏幕
	private int fushScreenLoop;											//屏幕震动帧数
	private int fushScreenTime;											//屏幕震动时间
	
	private boolean isFillColor;										//是否填充颜色
	private int fillColorLoop;											//填充颜色时间
	
	private boolean isSlowScreen;										//是否减速
	private int isSlowScreenTime;										//减速时间
	
	private boolean isSuDuXian;											//是否速度线
	private int slowScreenNum;	
	
	protected byte eventNum;											//事件编号
	private int[][] allEventOrder;										//事件指令
	private short currentEventStep;
	private int commandLoop;											//等待事件时间
	
	private Image[] roleImages;
	private short[][][][] roleFrames;
	private short[][][] roleModules;
	private short[][][][] roleActions;
	private byte[] allRoleBody;
	private short[][][] roleImageInfo;
	
	protected Image[] faceImages;
	protected byte[][][] faceAction;
	protected short[][] faceModules;
	protected short[][][] faceFrames;
	
	private byte[] eventMapID;
	
	private byte NPC_唐小龙;
	private byte NPC_摩托车;
	
	private int paintGrideNum;
	private int drawPRI;
	private int paintGrideMaxNum;
	
	
	/**
	 * Adding requires scriptRole to be non-null already; a null role is ignored and size does not
	 * change.
	 */
	private void addElement(GameScriptRole e) {
		if (e == null)
			return;
		// Growth adds five slots at a time and keeps existing roles at their indices.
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
		short num;
		switch (cameraState) {
			// Each frame moves by a fixed step toward the target, then snaps to it on overshoot so
			// the equality test below can end the move. For example, CameraX 100, end 130, step 20
			// gives 120, then 140 snapped to 130. A zero step on an unequal axis never finishes
			// and the state stays at 1.
			case 1:			//移动到指定位置
			{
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
				if (logic.canvas.c.CameraX == endCameraX
						&& logic.canvas.c.CameraY == endCameraY) {
					clearCameraState();
				}
				break;
			}
			case 2:		//跟随某一指定角色
			{
				// Keeps the role at the screen offset stored in noteFollowCameraX/Y. If the role
				// is no longer found, following stops.
				num = findElementIndex(followElement);
				if (num >= 0) {
					logic.canvas.c.CameraX = scriptRole[num].x + logic.canvas.c.CameraXInScreen - noteFollowCameraX;
					logic.canvas.c.CameraY = scriptRole[num].y + logic.canvas.c.CameraYInScreen - noteFollowCameraY;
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
		cameraState = 0;
	}
	//减速
	private void closeSlowScreen() {
		isSlowScreen = false;
		slowScreenNum = 1;
		isSlowScreenTime = 0;
	}
	//清除屏幕震动
	private void clearFushScreen() {
		isFushScreen = false;
		fushScreenTime = 0;
		fushScreenLoop = 0;
	}
	//屏幕震动体现
	private void fushScreenUpdate() {
		fushScreenLoop++;
	}
	//填充颜色体现
	private void fillColorUpdate() {
		// The flag stays on for one call after the count reaches zero. A count of 3 is cleared on
		// the fourth call.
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
		if (isSuDuXian) {					
			logic.canvas.drawSuduxianAction();
		}		
	}
	//画人物
	private void drawElement() {
		if (scriptRole == null)
			return;
		// Events 4 and 5 draw no shadows.
		if (eventNum != 4 && eventNum != 5) {
			for(short i = 0; i < scriptRole.length; ++i) {
				if (scriptRole[i] != null) {
					if (scriptRole[i].isDrawSprite)
						logic.role.drawShadow(scriptRole[i], false);
				}
			}
		}
		drawPRI = 0;
		paintGrideNum = 0;
		// The world is drawn in 20-pixel rows from top to bottom. For example, WorldH 240 gives 13
		// rows.
		paintGrideMaxNum = (logic.canvas.c.WorldH) / 20 + 1;
		// 按行从上到下绘制
		while (paintGrideNum < paintGrideMaxNum) {
			// Roles and effects are interleaved row by row, so later rows draw over earlier ones.
			drawPRI = 0 + paintGrideNum * 20;
			for (short i = 0; i < scriptRole.length; ++i) {
				if (scriptRole[i] != null) {										
					if (Util.isCanDrawFight(scriptRole[i].y, drawPRI)) {
						scriptRole[i].drawActor(logic.canvas.c);
					}
				}
			}
			if (logic.canvas.effect != null) {
				for (byte i = 0; i < logic.canvas.effect.length; ++i) {
					logic.canvas.drawEffectAction(i, drawPRI);
				}
			}
			paintGrideNum++;
		}
	}
	//更新人物
	private void elementsUpdate() {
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
		// Field 0 of a step picks an action (0) or a wait-for-condition (1). Passing the end of
		// the list calls exitEvent. commandLoop counts the frames spent on the current step.
		if (allEventOrder != null) {
			if (currentEventStep >= allEventOrder.length) {
				exitEvent();
			} else {
				switch (allEventOrder[currentEventStep][0]){
					case 0:
						setEventCommand();
						break;				
					case 1:						
						eventCheck();
						break;
				}
			}	
			commandLoop++;
		}
	}
	
	//生成人物
	private void createElement(byte elementName, int x, int y, byte faceType, byte actionType) {
		GameScriptRole tempElement = null;	
		short temp;
		tempElement = new GameScriptRole(logic);
		tempElement.name = elementName; 
		//创建主角
		if (tempElement.name == NPC_唐小龙) {
			// The player role reuses the canvas's shared player modules and frames. Image set 54
			// or 53 is chosen by currentPlayerType, and the weapon slot takes the current weapon
			// image.
			tempElement.action = getRoleActions((byte)roleImageInfo[tempElement.name][0][1]);
			tempElement.modules = logic.canvas.playerModules;
			tempElement.frames = logic.canvas.playerFrames;
			
			temp = 54;
			if (logic.currentPlayerType != 0) {
				temp = 53;
			}
			
			tempElement.image = new Image[logic.role.roleTypeImageInfo[temp][1].length];
			for (byte i = 0; i < tempElement.image.length; ++i) {
				if (i == logic.canvas.playerWeaponImageId) {
					if (logic.currentPlayerType != 0) {
						tempElement.image[i] = logic.canvas.playerWeaponImages[logic.npcWeaponType];
					} else {
						tempElement.image[i] = logic.canvas.playerWeaponImages[logic.getWeaponImageID(logic.currentWeapon)];
					}
				} else {
					tempElement.image[i] = logic.canvas.allPlayerImages[logic.role.roleTypeImageInfo[temp][1][i]];
				}
			}

		} else if (tempElement.name == NPC_摩托车) {
			// The motorcycle always uses canvas moto set 0 rather than the script's own tables.
			tempElement.action = getRoleActions((byte)roleImageInfo[tempElement.name][0][1]);
			tempElement.modules = logic.canvas.playerMotoModules[0];
			tempElement.frames = logic.canvas.playerMotoFrames[0];
			tempElement.image = logic.canvas.getPlayerMotoImages((byte) 0, logic.currentPlayerType);
			tempElement.isMoto = true;
		} else {
			// Other roles need their body data already loaded by createAllRoleImage. A negative
			// image index leaves that slot null.
			tempElement.bodyName = (byte)roleImageInfo[tempElement.name][0][0];
			tempElement.action = roleActions[roleImageInfo[tempElement.name][0][1]];
			tempElement.modules = roleModules[tempElement.bodyName];
			tempElement.frames = roleFrames[tempElement.bodyName];
			tempElement.image = new Image[roleImageInfo[tempElement.name][1].length];
			for (byte i = 0; i < tempElement.image.length; ++i) {
				if (roleImageInfo[tempElement.name][1][i] >= 0) {
					tempElement.image[i] = roleImages[roleImageInfo[tempElement.name][1][i]];
				}
			}
		}
		// Only faceType 1 sets face; any other value clears it.
		tempElement.face = faceType == 1;
		tempElement.x = x;
		tempElement.y = y;
		tempElement.isDrawSprite = true;
		tempElement.isUsed = true;	
		tempElement.setAction(actionType);
		addElement(tempElement);
	}
		
	private void eventCheck() {
		short index;
		short index2;
		boolean isEvent = false;
        //检测人物x位置是否走到指定地点
		switch(allEventOrder[currentEventStep][1]){
			case 0:				//检测角色是否在指定区域							
			{
				isEvent = false;
				index = findElementIndex((byte) allEventOrder[currentEventStep][2]);		
				if (index >= 0) {
					boolean p = false;
					switch (allEventOrder[currentEventStep][3]) {
			        case 0://判断值是否相等
			        {
			        	if (scriptRole[index].x == allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
			        case 1://值是否大于指定值
			        {
			        	if (scriptRole[index].x > allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
			        case 2://值是否小于指定值
			        {
			        	if (scriptRole[index].x < allEventOrder[currentEventStep][4]) {
			    			isEvent = true;
			    			p = true;
			    		}
			            break;
			        }
					}
					if (p) {
						switch (allEventOrder[currentEventStep][5]) {
				        case 0://判断值是否相等
				        {
				        	if (scriptRole[index].y == allEventOrder[currentEventStep][6]) {
				    			isEvent = true;
				    		}
				    		
				            break;
				        }
				        case 1://值是否大于指定值
				        {
				        	if (scriptRole[index].y > allEventOrder[currentEventStep][6]) {
				    			isEvent = true;
				    		}
				            break;
				        }
				        case 2://值是否小于指定值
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
			case 1://检测角色状态是否为空闲
			{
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
			case 2://检测两个角色是否碰撞
			{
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
					// Box kind 0 uses the c* box and kind 1 uses the a* box. Both boxes must be
					// enabled for a hit to count.
					switch (allEventOrder[currentEventStep][3]) {
						case 0:
							p = scriptRole[index].cAble;
							l1 = scriptRole[index].cl;
							t1 = scriptRole[index].ct;
							r1 = scriptRole[index].cr;
							b1 = scriptRole[index].cb;
							break;
						case 1:
							p = scriptRole[index].aAble;
							l1 = scriptRole[index].al;
							t1 = scriptRole[index].at;
							r1 = scriptRole[index].ar;
							b1 = scriptRole[index].ab;
							break;
					}
					switch (allEventOrder[currentEventStep][5]) {
						case 0:
							p2 = scriptRole[index2].cAble;
							l2 = scriptRole[index2].cl;
							t2 = scriptRole[index2].ct;
							r2 = scriptRole[index2].cr;
							b2 = scriptRole[index2].cb;
							break;
						case 1:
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
			case 3://检测镜头是否空闲
			{
				if (cameraState == 0) {
					isEvent = true;
				}
			}
				
		}
		if (isEvent) {
			// A passing check advances and runs the next step in the same frame.
			currentEventStep++;	
			commandLoop = 0;
			event();
		} 
	}

	private void createGameScreenImage() {
		logic.map.createImage(eventMapID[eventNum], true);
	}
	//创建人物头像
	private void createRoleFaceImage() {
		// Loads only when faceImages is null, so cleanRoleFaceImage must run before a reload.
		if (faceImages == null) {
			faceAction = getFaceAction();
			faceModules = Util.getPlanarArray(14, 5, "/scriptRole/face/0.mou");
			faceFrames = Util.getThreeDimensionalArray(24, 4, "/scriptRole/face/0.fl", "/scriptRole/face/0.frm");
			faceImages = Util.createImages("/scriptRole/face", 3);
		}
	}
	//得到角色图片信息
	private void createRoleImage() {
		// Collects each distinct role name from create commands (field 0 == 0, field 1 == 0, name
		// in field 2). Rows shorter than 3 are skipped.
		allRoleBody = new byte[0];
		if (allEventOrder != null) {
			for (int i = 0; i < allEventOrder.length; ++i) {
				if (allEventOrder[i] != null) {
					if (allEventOrder[i].length >= 3) {
						if (allEventOrder[i][0] == 0) {
							if (allEventOrder[i][1] == 0) {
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
		if (allRoleBody != null) {
			if (allRoleBody.length > 0) {
				// These caches are indexed by action, body and image number, so those numbers must
				// stay below 15, 25 and 150. roleFrames has the same length as roleModules so one
				// body index fits both.
				roleActions = new short[15][][][];
				roleModules = new short[25][][];
				roleFrames = new short[roleModules.length][][][];
				roleImages = new Image[150];
				// Image slot 6 refers to player image 5 instead of loading its own copy.
				roleImages[6] = logic.canvas.allPlayerImages[5];
				for (byte i = 0; i < allRoleBody.length; ++i) {
					byte n = allRoleBody[i];
					// The player and the motorcycle are skipped because createElement takes their
					// graphics from the canvas.
					if (n != NPC_摩托车 && n != NPC_唐小龙) {
						byte st1 = (byte) roleImageInfo[n][0][0];
						byte st2 = (byte) roleImageInfo[n][0][1];
						// Each action set, body and image is loaded once and shared by every role
						// that uses it.
						if (roleActions[st2] == null) {
							roleActions[st2] = getRoleActions((byte)st2);
						}
						if (roleModules[st1] == null) {
							roleModules[st1] = Util.getPlanarArray(logic.role.roleModulesFrames[st1][0], 5, "/actors/info/" + st1 + ".mou");
						}
						if (roleFrames[st1] == null) {
							roleFrames[st1] = Util.getThreeDimensionalArray(logic.role.roleModulesFrames[st1][1], 4,
																			"/actors/info/" + st1 + ".fl",
																			"/actors/info/" + st1 + ".frm");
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
	 * Returns the first role with this name, or -1 if there is none or the array is null.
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
	
}
