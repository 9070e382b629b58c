package main;

import javax.microedition.lcdui.Image;

public class GameScriptManage implements GameData {
		
	protected boolean isRun;
	protected byte eventNum;
	private int[][] allEventOrder;
	private short currentEventStep;
	private int commandLoop;
	private short size;
	private GameScriptRole[] scriptRole;
	private short[][][][] roleFrames;
	private Image[] roleImages;
	private byte[] allRoleBody;
	private short[][][][] roleActions;
	private short[][][] roleModules;
	private String currentShowStr;
	private String[] currentBlackShowStr;
	private int fillColor;
	private boolean isFillColor;
	private int fushScreenLoop;
	private int fushScreenTime;
	private boolean isFushScreen;
	private int fushScreenColor1;
	private int fushScreenColor2;
	private boolean isSlowScreen;
	private int isSlowScreenTime;
	private int slowScreenNum;
	private GameLogic logic;

	protected void cleanImage(){
		removeAllElement();
		initInfo();
		allRoleBody = null;
		roleActions = null;
		roleModules = null;
		roleFrames = null;
		// Guarded so a second call finds roleImages already null and does nothing here.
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
	 * Loading is split across calls with step 0 to 5, one per call. Step 1 reads the eventNum
	 * stored by step 0, and step 5 must come last because it starts the first tick.
	 */
	protected void create(byte event, byte step){
		switch(step){
			case 0:
				eventNum = event;
				createGameScreenImage();
			break;
			case 1:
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
				scriptRole = new GameScriptRole[15]; 
				size = 0;
				initInfo();
				currentEventStep = 0;
				// Runs the first tick at once, so the script starts in the same call that finishes
				// loading.
				run();
			break;
		}
	}

	protected void exitEvent(){
		// Cleared before the images are released so the script stops before they go.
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
				logic.isGoToMenuType = 2;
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
				logic.playerMotoBike = -1;
				logic.isByMotoBike = false;
				logic.currentMission = 0;
				logic.currentRoom = 4;
				logic.loadIndex = 2;
				logic.changeGameState((byte) 6);
			break;
		}
	}	
	
	protected short[][][] getRoleActions(byte role){
		short[][][] roleAct = null;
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
		// Valid roles are 0 to 8. Any other value throws ArrayIndexOutOfBoundsException. The whole
		// table is rebuilt on every call.
		roleAct = allActions[role];
	return roleAct;	}
	
	protected void keyAction(){	
		logic.canvas.dialogKeyAction();
		if(allEventOrder != null){
			// Advances only when the current command is type 0, subtype 3, and no dialog is open.
			// The dialog key handler runs first, so the same press that closes a dialog also moves
			// to the next command.
			if(currentEventStep < allEventOrder.length){if(allEventOrder[currentEventStep][0] == 0){if(allEventOrder[currentEventStep][1] == 3){if(!logic.canvas.isDialog){
				currentEventStep++;commandLoop = 0;event();}}}}
		}
	}
	
	protected void paint(){
		logic.map.drawScreen1();
		logic.map.drawScreen2();
		if(isFushScreen){
			// Alternates every two ticks: loop values 0 and 1 use color1, 2 and 3 use color2.
			if(fushScreenLoop % 4 < 2){logic.canvas.tg.g.setColor(fushScreenColor1);}
			else{logic.canvas.tg.g.setColor(fushScreenColor2);}
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		}
		drawElement();
		logic.map.drawScreen3();
		if(eventNum == 4 || eventNum == 5){
			logic.canvas.tg.g.setColor(0);
			// Letterbox bars of 88 px at the top and 140 px at the bottom leave a 252 px band from
			// y 88 to 340.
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
			// Centers the block vertically, with 20 px between lines. For example, 3 lines with
			// fontHeight 20 span 3*20 + 2*20 = 100, so y = (480 - 100) / 2 = 190.
			int y = (480 - (currentBlackShowStr.length * logic.canvas.fontHeight + (currentBlackShowStr.length - 1) * 20)) / 2;
			for(byte i = 0; i < currentBlackShowStr.length; i++){
				// Anchor 17 is HCENTER | TOP, so each line is centered on x 400.
				logic.canvas.drawString(currentBlackShowStr[i], 400, y + i * (logic.canvas.fontHeight + 20), 17, 0, 0xffffff);
			}
			logic.canvas.setFont(logic.canvas.font);
		}
		if(isFillColor){
			// Drawn after everything except the gradient, so the fill covers the whole scene.
			logic.canvas.tg.g.setColor(fillColor);
			logic.canvas.tg.g.fillRect(0, 0, 800, 480);
		}
		logic.canvas.drawJianBian();
	}
	
	protected void run(){
		isRun = true;
		// All updates freeze while a dialog is shown.
		if(!logic.canvas.isDialog){
			if(isSlowScreen){
				isSlowScreenTime++;
				// Wrapped so the counter never overflows.
				if(isSlowScreenTime > 100000){isSlowScreenTime = 0;}
			}
			if(isFushScreen){
				if(fushScreenTime > 0){fushScreenTime--;}
				else{clearFushScreen();}
			}
			fillColorUpdate();
			// Script commands run on every tick, even while slowed.
			event();
			boolean elementState = true;
			if(isSlowScreen){
				// slowScreenNum must be nonzero while isSlowScreen is set. Elements then update
				// only on every slowScreenNum-th tick.
				elementState = (isSlowScreenTime % slowScreenNum == 0);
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
