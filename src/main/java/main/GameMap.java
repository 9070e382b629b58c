/*
 * Builds, animates and tears down the scenery around a game room, and detects when the player
 * walks out through a side door. createImage picks the layer list for a map type, loads door,
 * weather and cloud images on demand, builds the GameLayer and sets world size, camera and fog
 * bands; setCurrentMapIndex then resets the weather and cloud state for the chosen sub-map. Each
 * frame the drawScreen methods paint layers 0 to 2, and drawScreen3 also draws and then advances
 * clouds, weather particles and door markers. drawAllBrume paints fog bands, and cleanImage frees
 * everything so the next createImage rebuilds the layer.
 */
package main;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Util;

public class GameMap implements GameData
{
	//偏移量移动部分
	protected int worldW;
	protected int worldH;
	
	protected int moveY;
	protected int moveH;
	
	protected boolean doorLeftOpen;
	protected boolean doorRightOpen;
	
	/**
	 * Indexed by map type; each row lists the layer map ids handed to GameLayer.createMapData, and
	 * every id is also checked against the effect, cloud and fog id tables, so one matching id is
	 * enough to load that feature's images.
	 */
	private  byte[][] allMapTypeInfo = new byte[][]
	{
		{0},
		{1},
		{2},
		{3},
		{4},
		{5},
		{6},
		{7},
		{8},
		{9},
		{10},
		{11},
		{12},
		{13},
		{13,0},
		{14},
		{15},
		{5,12,13,0},
	};
	
	//不同的属性的场景标识索引
	private final byte[] effectMapIndex = (new byte[]{4,5,6,7});//风雪等场景
	private final byte[] cloudMapIndex = (new byte[]{14});//会显示云彩的场景
		
	private GameLogic logic;	
	private GameLayer mapLayer;
	
	private Image go2Image;
	private Image go1Image;
	/**
	 * 是否是脚本场景
	 */
	private boolean isScript;
	
	/** 游戏地图特效数据*/
	protected short[][] mapEffect = new short[100][9];
	/** 地图特效的刷帧间隔*/
	private final short mapEffectFushTimer = 25;//刷帧间隔
	
	/**
	 * Starts halfway through the spawn interval (25 / 2 = 12), so the first batch of particles
	 * appears after 13 updates instead of 25.
	 */
	private short currentMapEffectFushTimer = (short) (mapEffectFushTimer / 2);
	/** 当前场景可以用到的特效属性*/
	private byte[] currentMapEffectType = new byte[]
	{
		0,1,2,3,4,5
	};
	
	
	/**
	 * Row index is a particle type stored in mapEffect[i][1] and column is its animation step;
	 * rows 3 to 5 hold a single frame, so those types never animate.
	 */
	protected byte[][] mapEffectActions = new byte[][]
	{
		//雨滴
		{0,1,2,3,4,5,6,7},
		//电光
		{8,9,10,11,12,13,14,15},
		//爆炸
		{16,17,18,19,20,21,22,23},
		{6},
		{12},
		{18},
	};
	
	/** 云彩图片*/
	private Image[] cloudImage;
	private int[] cloudImageWidth;
	private boolean isHaveMapCloud;
	
	private Image[] mapEffectImage;
	private short[][] mapEffectModules;
	private short[][][] mapEffectFrames;
	private boolean isHaveMapEffect;
	
	//云彩显示的起始位置
	private int[][] cloudPosition = new int[][]
	{
			{0,167,143},
			{0,651,121},
			{0,376,254},
	};
	//云彩移动的速度
	private final int[] cloudMove=new int[]{3,5};
	
	/**
	 * Per cloud: [0] visible flag, [1] image index, [2] x, [3] y, [4] leftward speed.
	 */
	private int[][] cloudInfo = new int[cloudPosition.length][5];
	
	private boolean isHaveBrume;
	private byte brumeType;
	private Image brumeImg;
	private int brumeImgW;
	private int brumeImgH;
	/**
	 * Pixels per frame that each of the four fog bands scrolls; different speeds give a parallax
	 * effect.
	 */
	private final byte[] brumeStep = new byte[]
	{
		1,2,4,6
	};
	private int[] brumeX = new int[brumeStep.length];
	private int[] brumeY = new int[brumeStep.length];
	/**
	 * Depth value of each band passed to Util.isCanDrawFight; it differs from brumeY only for the
	 * last band, which is drawn at y 480.
	 */
	private int[] brumeYY = new int[brumeStep.length];
	
	private byte[] allHaveBrumeIndex = new byte[]
	{
		4,
		5,
	};
	
	
	GameMap(GameLogic logic)
	{
		this.logic = logic;
	}
	
	/** 清除雾的图片*/
	private void cleanBrumeImage()
	{
		isHaveBrume = false;
		if (brumeImg != null)
		{
			brumeImg.recycle();
			brumeImg = null;
		}
	}
	
	/** 清除云的图片*/
	private void cleanCloudImage()
	{
		if (cloudImage != null)
		{
			for (byte i = 0; i < cloudImage.length; i++)
			{
				if (cloudImage[i] != null)
				{
					cloudImage[i].recycle();
					cloudImage[i] = null;
				}
			}
			cloudImage = null;
		}
	}
	
	/** 删除地图特效图片*/
	private void cleanMapEffectImage()
	{
		mapEffectModules = null;
		mapEffectFrames = null;
		if (mapEffectImage != null)
		{
			for (byte i = 0; i < mapEffectImage.length; i++)
			{
				if (mapEffectImage[i] != null)
				{
					mapEffectImage[i].recycle();
					mapEffectImage[i] = null;
				}
			}
			mapEffectImage = null;
		}
	}
	
	/** 更新云图片*/
	private void cloudUpdate()
	{
		if (cloudInfo != null && cloudImage != null && isHaveMapCloud)
		{
			for (byte i = 0; i < cloudInfo.length; i++)
			{
				if (cloudInfo[i][0] != 0)
				{
					cloudInfo[i][2] -= cloudInfo[i][4];
					// A cloud is centred on x, so it has fully left the screen once x plus half
					// its width drops below 0; it then gets a new random image and speed and
					// restarts just past x 800, e.g. width 200 gives -100 as the exit point and
					// 900 as the restart.
					if (cloudInfo[i][2] + (cloudImageWidth[cloudInfo[i][1]] >> 1) < 0)
					{
						cloudInfo[i][1] = Util.getARandomInt(cloudImage.length);
						cloudInfo[i][4] = cloudMove[Util.getARandomInt(cloudMove.length)];
						cloudInfo[i][2] = (cloudImageWidth[cloudInfo[i][1]] >> 1) + 800;
					}
				}
			}
		}
	}
	
	private void createBrume(byte mapType)
	{
		if (!isScript)
		{
			// Limit value 0 always gets the heavy fog image, whatever the map type; otherwise
			// light fog appears only in mode 0 rooms that have enemies but no boss and whose layer
			// list contains a fog id.
			if (logic.currentMissionLimitName == 0)
			{
				createBrumeImage((byte) 1);//大雾
			}
			else
			{
				//如果当前是闯关，在三种情况下加入
				if(logic.currentGameMode==0 && !logic.isNoEnemyRoom() && logic.getCurrentBossNum()<=0)
				{
					for (byte i = 0; i < allMapTypeInfo[mapType].length; i++)
					{
						if (isBrumeMap(allMapTypeInfo[mapType][i]))
						{
							createBrumeImage((byte) 0);
							break;
						} 
					}
				}	
			}
		}
	}
	
	private void createBrumeImage(byte brumeType)
	{
		isHaveBrume = true;
		this.brumeType = brumeType;
		// The image is loaded only once and kept until cleanBrumeImage, while the band positions
		// below are reset on every call.
		if (brumeImg == null)
		{
			brumeImg = Util.createImage("/mapScreen/brume/" + brumeType + ".png");
		}
		brumeImgW = brumeImg.getWidth();
		brumeImgH = brumeImg.getHeight();
		
		brumeX = new int[brumeX.length];
		brumeY = new int[brumeY.length];
		brumeYY = new int[brumeYY.length];
		
		// Bands split the walkable strip from the first collision polygon (moveY, height moveH)
		// into thirds; images are drawn with their bottom on brumeY, so band 0 sits on top of the
		// strip.
		brumeY[0] = moveY;
		brumeYY[0] = moveY;
		
		brumeY[1] = (moveY + moveH / 3);
		brumeYY[1] = brumeY[1];
		
		brumeY[2] = moveY + moveH*2/3;//实际坐标
		brumeYY[2] = brumeY[2];
		
		brumeY[3] = 480;
		brumeYY[3] = moveY + moveH;
	}
	
	/**
	 * 创建云彩图片
	 */
	private void createCloudImage()
	{
		if (cloudImage == null)
		{
			cloudImage = Util.createImages("/mapScreen/cloud", 1);
		}
		//性能优化点	
		cloudImageWidth = new int[cloudImage.length];
		for (int i=0;i<cloudImageWidth.length;i++)
		{
			cloudImageWidth[i]  = cloudImage[i].getWidth();
		}
	
	}
	
	/**
	 * 创建地图上的特效，雨、雪、电光
	 */
	private void createMapEffectImage()
	{
		if (mapEffectImage == null)
		{
			// Frame data is read as 24 frames, which is why drawMapEffect skips any action index
			// of 24 or more.
			mapEffectModules = Util.getPlanarArray(6, 5, "/mapScreen/effect/0.mou");
			mapEffectFrames = Util.getThreeDimensionalArray(24, 4, "/mapScreen/effect/0.fl", "/mapScreen/effect/0.frm");
			mapEffectImage = Util.createImages("/mapScreen/effect", 1);
		}
	}
	
	/**
	 * 画雾
	 */
	private void drawBrume(byte index)
	{
		if(isHaveBrume && brumeImg!=null && index>=0 && index<brumeStep.length)
		{
			// Tiles the fog across the whole world width: one copy to the left of brumeX, then
			// WorldW / width + 1 copies to its right, e.g. width 400 and world 800 give one left
			// copy plus three more.
			logic.canvas.tg.drawImageInCamera(brumeImg, brumeX[index]-brumeImgW, brumeY[index]-brumeImgH, 0, Graphics.TOP | Graphics.LEFT);
			for (byte j = 0; j < logic.canvas.c.WorldW/brumeImgW+1; j++)
			{
				logic.canvas.tg.drawImageInCamera(brumeImg, brumeX[index]+(brumeImgW*j), brumeY[index]-brumeImgH, 0, Graphics.TOP | Graphics.LEFT);
			}

			// Once the offset passes one image width it wraps to 0; the tiles repeat, so the jump
			// is invisible and the fog appears to drift right forever.
			brumeX[index] += brumeStep[index];
			if((brumeX[index]-brumeImgW)>0){
				brumeX[index] = 0;
			}	
		}
	}
	
	/**
	 * 画云
	 */
	private void drawCloud()
	{
		if (cloudInfo != null && cloudImage != null && isHaveMapCloud)
		{
			for (byte i = 0; i < cloudInfo.length; i++)
			{
				if (cloudInfo[i][0] != 0)
				{
					logic.canvas.g.drawImage(cloudImage[cloudInfo[i][1]], logic.canvas.c.getX(cloudInfo[i][2]), logic.canvas.c.getY(cloudInfo[i][3]), Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		cloudUpdate();
	}
	
	/**
	 * 画门标记
	 */
	private void drawDoorMark()
	{
		if (doorLeftOpen)
		{
			drawLeftDoor();
		}
		
		if (doorRightOpen)
		{
			drawRightDoor();
		}
	}
	
	private void drawLeftDoor()
	{
		// counter % 3 shifts the marker by 0 to 2 pixels each frame, making it jitter at the left
		// edge.
		logic.canvas.tg.g.drawImage(go2Image, logic.counter % 3, 240, Graphics.LEFT | Graphics.BOTTOM);
	}
	
	private void drawMapEffect()
	{
		if (isHaveMapEffect)
		{
			if (mapEffect != null)
			{
				for (short index = 0; index < mapEffect.length; index++)
				{
					if (mapEffect[index][0] != 0)
					{
						byte action = mapEffectActions[mapEffect[index][1]][mapEffect[index][4]];
						// Actions at or beyond the loaded frame count are skipped rather than
						// drawn.
						if (action < mapEffectFrames.length)
						{
							logic.canvas.drawArrayFrame(mapEffectImage, mapEffectModules, mapEffectFrames, mapEffect[index][2], mapEffect[index][3], action, true, true, false);
						}
					}
				}
			}
			// Particles move only after they have been drawn, so a new particle shows at its spawn
			// point for one frame.
			mapEffectUpdate();
		}
	}
	
	private void drawRightDoor()
	{
		logic.canvas.tg.g.drawImage(go1Image, 800 - (logic.counter % 3), 240, Graphics.RIGHT | Graphics.BOTTOM);
	}
	
	private void initCloudInfo(boolean isHaveMapCloud)
	{
		// Reallocates with the same shape, so earlier positions are discarded and every cloud
		// restarts from cloudPosition with a new random speed.
		cloudInfo = new int[cloudInfo.length][cloudInfo[0].length];
		for (byte i = 0; i < cloudInfo.length; i++)
		{
			cloudInfo[i][0] = 1;//是否显示
			cloudInfo[i][1] = cloudPosition[i][0];
			cloudInfo[i][2] = cloudPosition[i][1];
			cloudInfo[i][3] = cloudPosition[i][2];
			cloudInfo[i][4] = cloudMove[Util.getARandomInt(cloudMove.length)];
		}
		this.isHaveMapCloud = isHaveMapCloud;
	}
	
	/** 初始化游戏特效信息信息*/
	private void initMapEffectInfo(boolean isHaveMapEffect)
	{
		// Clearing the array drops all live particles when the sub-map changes.
		mapEffect = new short[100][9];
		currentMapEffectFushTimer = (short) (mapEffectFushTimer / 2);
		this.isHaveMapEffect = isHaveMapEffect;
	}
	
	private boolean isBrumeMap(byte type)
	{
		for (byte i = 0; i < allHaveBrumeIndex.length; i++)
		{
			if (allHaveBrumeIndex[i] == type)
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean isCloudMap(byte type)
	{
		for (byte i = 0; i < cloudMapIndex.length; i++)
		{
			if (cloudMapIndex[i] == type)
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean isEffectMap(byte type)
	{
		for (byte i = 0; i < effectMapIndex.length; i++)
		{
			if (effectMapIndex[i] == type)
			{
				return true;
			}
		}
		return false;
	}
	
	private void mapEffectAI(short index)
	{
		// Index 8 counts frames and index 7 is the number of frames before new speeds are rolled;
		// mapEffectRandomAI resets the counter to 0.
		if (mapEffect[index][8] >= mapEffect[index][7])
		{
			mapEffectRandomAI(index);
		}
		runMapEffectAI(index);
	}
	
	private void mapEffectActionUpdate()
	{
		if (mapEffect != null)
		{
			for (short index = 0; index < mapEffect.length; index++)
			{
				if (mapEffect[index][0] != 0)
				{
					// A particle is freed once it drifts past the left edge (x < 0) or below the
					// bottom of the visible world.
					if (mapEffect[index][2] < 0 || mapEffect[index][3] > logic.canvas.c.WorldY + logic.canvas.c.WorldH)
					{
						mapEffect[index][0] = 0;
						continue;
					}
					mapEffect[index][4]++;
					if (mapEffect[index][4] >= mapEffectActions[mapEffect[index][1]].length)
					{
						mapEffect[index][4] = 0;
					}
					mapEffectAI(index);
				}
			}
		}
	}
	
	private void mapEffectRandomAI(short index)
	{
		switch (mapEffect[index][1])
		{
			case 0:
			case 3:
				// Types 0 and 3 get the slower speed range, all other types the faster one; the
				// same values drive both axes.
				mapEffect[index][5] = (short) Util.getARandomInt(5, 7);
				mapEffect[index][6] = (short) Util.getARandomInt(5, 7);
				break;
			default:
				mapEffect[index][5] = (short) Util.getARandomInt(8, 10);
				mapEffect[index][6] = (short) Util.getARandomInt(8, 10);
				break;
		}
		// Speeds last between 5 and 9 frames before being rerolled, assuming getARandomInt(n)
		// returns 0 to n - 1.
		mapEffect[index][7] = (short) (Util.getARandomInt(5) + 5);
		mapEffect[index][8] = 0;//计时器
	}
	
	private void mapEffectUpdate()
	{
		mapEffectActionUpdate();
		//添加游戏特效
		if (mapEffect != null)
		{
			currentMapEffectFushTimer++;
			if (currentMapEffectFushTimer >= mapEffectFushTimer)
			{
				currentMapEffectFushTimer = 0;
				//如果想要控制雨下落的频率，就在这个里面的变量改
				setOnceMapEffect(Util.getARandomInt(3, 7));
			}
		}
	}
	
	private void runMapEffectAI(short index)
	{
		mapEffect[index][8]++;
		// Particles move left by index 5 and down by index 6 each frame, giving a diagonal fall.
		mapEffect[index][2] -= mapEffect[index][5];
		mapEffect[index][3] += mapEffect[index][6];
	}
	
	/**
	 * 生成地图特效
	 * @param count
	 */
	private void setOnceMapEffect(int count)
	{
		if (mapEffect != null)
		{
			for (short j = 0; j < count; j++)
			{
				// Half the spawns enter from the right edge at a random height and half from the
				// top at a random x; both sides feed the down-left drift.
				if (Util.getARandomInt(100) < 50)
				{
					setOneMapEffect(logic.canvas.c.WorldX + logic.canvas.c.WorldW, Util.getARandomInt(logic.canvas.c.WorldY, (logic.canvas.c.WorldY + logic.canvas.c.WorldH)));
				}
				else
				{
					setOneMapEffect(Util.getARandomInt(logic.canvas.c.WorldX, (logic.canvas.c.WorldX + logic.canvas.c.WorldW)), logic.canvas.c.WorldY);
				}
			}
		}
	}
	
	private void setOneMapEffect(int x, int y)
	{
		if (mapEffect != null)
		{
			// Takes the first free slot of the 100; when all are busy the spawn is silently
			// dropped.
			for (short j = 0; j < mapEffect.length; j++)
			{
				if (mapEffect[j][0] == 0)
				{
					mapEffect[j][0] = 1;
					mapEffect[j][1] = currentMapEffectType[Util.getARandomInt(currentMapEffectType.length)];
					mapEffect[j][2] = (short) x;
					mapEffect[j][3] = (short) y;
					mapEffect[j][4] = 0;
					mapEffectRandomAI(j);
					break;
				}
			}
		}
	}
	
	/**
	 * 释放
	 */
	protected void cleanImage()
	{
		if (go1Image != null)
		{
			go1Image.recycle();
			go1Image = null;
		}
		
		if (go2Image != null)
		{
			go2Image.recycle();
			go2Image = null;
		}
		
		if (mapLayer != null)
		{
			mapLayer.cleanMapData();
		}
		
		cleanMapEffectImage();
		cleanCloudImage();
		cleanBrumeImage();
		
		// Dropping the layer forces createImage to rebuild it even for the same map type.
		mapLayer = null;
		doorLeftOpen = false;
		doorRightOpen = false;
	}
	
	/**
	 * 动态创建场景图片
	 */
	protected void createImage(byte mapType, boolean isScript)
	{
		
		this.isScript = isScript;
		
		if(go1Image==null)
		{
			//3种门
			if(logic.currentGameMode == 1)
			{
				// Mode 1 uses a different image for the right-hand door marker.
				go1Image=Util.createImage("/mapScreen/door/go3.png");
			}
			else
			{
				go1Image=Util.createImage("/mapScreen/door/go1.png");
			}
		}
		
		if(go2Image==null)
		{
			go2Image=Util.createImage("/mapScreen/door/go2.png");
		}
		
		for (byte i = 0; i < allMapTypeInfo[mapType].length; i++)
		{
			if (isEffectMap(allMapTypeInfo[mapType][i]))
			{
				createMapEffectImage();
				break;
			}
		}
		for (byte i = 0; i < allMapTypeInfo[mapType].length; i++)
		{
			if (isCloudMap(allMapTypeInfo[mapType][i]))
			{
				createCloudImage();
				break;
			}
		}
		// The layer is rebuilt only when the map type changes; reloading the same type keeps its
		// current sub-map and the existing weather and cloud state.
		if (mapLayer == null || (mapLayer != null && mapType != mapLayer.currentMapType))
		{
			mapLayer = null;
			mapLayer = new GameLayer();
			mapLayer.createMapData(allMapTypeInfo[mapType], logic);
			mapLayer.currentMapType = mapType;
			for (short i = 0; i < mapLayer.fcollidedata.length; i++)
			{
				for (short j = 0; j < mapLayer.fcollidedata[i].length; j++)
				{
					// Collision polygons are shifted up by the gap between each sub-map's height
					// and the 480 pixel screen, e.g. height 600 moves every polygon up 120.
					mapLayer.fcollidedata[i][j][1] -= Math.abs(mapLayer.mapinfo[i][1] - 480);
				}
			}
			//设置第一张地图做为当前地图
			setCurrentMapIndex((byte) 0);
		}
		worldW=mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH=480;
		// Read from the layer's current sub-map: 0 after a rebuild, unchanged otherwise;
		// createBrume below depends on these values.
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		logic.initCamera(worldW, worldH);//摄像头
		
		doorLeftOpen = false;
		doorRightOpen = false;
		createBrume(mapType);
	
	}
	
	/**
	 * 画所有雾
	 * @param screenY 屏幕纵坐标
	 */
	protected void drawAllBrume(int screenY)
	{
		if (isHaveBrume && brumeImg != null)
		{
			if (brumeType == 0)
			{
				//透明度是淡淡的有风的感觉
				logic.canvas.tg.g.setAlpha(127);
			}
			for (byte i = 0; i < brumeStep.length; i++)
			{
				if (i >= 0 && i < brumeStep.length)
				{
					// Each band is drawn only when Util.isCanDrawFight accepts its depth value for
					// this screenY, so callers can interleave fog bands with other depth-sorted
					// drawing.
					if(Util.isCanDrawFight(brumeYY[i], screenY)){
						drawBrume(i);
					}
				}
			}
			logic.canvas.tg.g.setAlpha(255);
		}
	}

	protected void drawScreen1()
	{
		if (mapLayer != null)
		{
			mapLayer.drawLayer((byte) 0, true);
		}
		
	}

	protected void drawScreen2()
	{
		if (mapLayer != null)
		{
			mapLayer.drawLayer((byte) 1, false);
		}
		
	}

	protected void drawScreen3()
	{
		if (mapLayer != null)
		{
			mapLayer.drawLayer((byte) 2, false);
		}
		// Clouds, weather and door markers go after layer 2 so they are painted over the scenery.
		drawCloud();
		drawMapEffect();
		drawDoorMark();
	}

	protected void mathExit()
	{
		boolean exited = false;
		// The flag stops a second door from also firing in the same call after the left door has
		// triggered.
		if (doorLeftOpen && !exited)
		{
			// Order 1 with face false means the player is running left; the exit fires within 10
			// pixels of the camera's left edge.
			if (logic.role.player.order == 1 && !logic.role.player.face)
			{
				//向左跑,且出门口周边
				if (logic.role.player.v_x < 0 && logic.role.player.x <= logic.canvas.c.WorldX + 10)
				{
					exited = true;
					logic.role.player.setOrder((byte) 0);
					logic.isByMotoBike = logic.role.isPlayerBodyMoto();
					// Leaving through the left door goes back one room, or back to menu type 2
					// from the first room.
					if (logic.currentRoom > 0)
					{
						logic.currentRoom -= 1;
						logic.loadIndex = 2;
						logic.changeGameState((byte) 6);
					}
					else
					{
						logic.goToMenuType = 2;
						logic.loadIndex = 3;
						logic.changeGameState((byte) 6);
					}
				}
			}
		}
		
		if (doorRightOpen && !exited)
		{
			if (logic.role.player.order == 1 && logic.role.player.face)
			{
				//向右跑
				if (logic.role.player.v_x > 0 && logic.role.player.x >= (logic.canvas.c.WorldX + logic.canvas.c.WorldW - 10))
				{
					//已经出门了
					logic.role.player.setOrder((byte) 0);
					logic.isByMotoBike = logic.role.isPlayerBodyMoto();
					
					// The next mission and room are committed before routing, so the boss checks
					// below test the destination.
					logic.currentMission = logic.nextMission;
					logic.currentRoom = logic.nextRoom;
					
					//decide which map will go next!
					//if next is boss,go to script
					if (logic.currentGameMode == 0 && logic.currentMission == 0 && logic.missions[logic.currentMission] != 2)
					{
						if (logic.currentRoom == 3)
						{
							//go to script
							//boss 1
							logic.goToGameScript((byte) 5);
						}
						else if (logic.currentRoom == 4)
						{
							//go to script
							//boss 2
							logic.goToGameScript((byte) 6);
						}
						else
						{
							logic.loadIndex = 2;
							logic.changeGameState((byte) 6);
						}
					}
					else
					{
						logic.loadIndex = 2;
						logic.changeGameState((byte) 6);
					}
				}
			}
		}
	}

	/**
	 * 设置当前地图索引
	 * @param index
	 */
	protected void setCurrentMapIndex(byte index)
	{
		mapLayer.setCurrentMapIndex(index);
		worldW = mapLayer.mapinfo[mapLayer.currentMapIndex][0];
		worldH = 480;//GameCanvas.height
		moveY = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][1];//地图中第一个多边形的左上角的Y坐标
		moveH = mapLayer.fcollidedata[mapLayer.currentMapIndex][0][3];
		// The camera world always starts at 0,0 and uses the sub-map width by 480 height.
		logic.canvas.c.setWorld(0, 0, worldW, worldH);
		// Particles and clouds are switched on by the id of the current sub-map only, while their
		// images were loaded if any id in the map type matched.
		if (isEffectMap(mapLayer.allMap[mapLayer.currentMapIndex]))
		{
			initMapEffectInfo(true);
		}
		else
		{
			initMapEffectInfo(false);
		}
		if (isCloudMap(mapLayer.allMap[mapLayer.currentMapIndex]))
		{
			initCloudInfo(true);
		}
		else
		{
			initCloudInfo(false);
		}
	}
	
}
