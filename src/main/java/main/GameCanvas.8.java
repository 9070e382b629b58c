package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Camera;
import tool.TGraphics;
import tool.Util;

/**
 * Canvas that draws the interface screens using fixed coordinates for an 800x480 screen. All
 * screen state is read from logic.
 */
public class GameCanvas extends Canvas implements Runnable,GameData {
	
	private byte[] teachHandStep;
	private byte[][] skillNamePY;
	
	private final byte[] titleIcons;

	private final byte[] suDuXianUpStep;
	private final short[][][] suDuXianInfo;
	
	protected int fontHeight;
	protected Camera c = new Camera();
	protected TGraphics tg = new TGraphics();
	protected GameLogic logic;
	
	
	protected byte[] fightWinLeavel;
	protected int[] successInterfaceKeyArea;
	
	protected int smsShowPaintY;
	
	protected int[ ] currentSmsShowPageDrawInfo;
	
	protected Graphics g;

	private Image[] allSmsIcoImage;
	
	/**
	 * These key fields are row indexes into fightKeyTouchArea.
	 */
	protected byte 豪一闪键;
	protected byte 翔龙闪键;
	protected byte 爆龙魄键;
	protected byte 直升机键;
	protected byte 飞剑键;
	protected byte 普通攻击键;
	
	/**
	 * Each row starts with x, y and width. The tutorial hand points at x + width/2, y, the top
	 * centre of the key.
	 */
	protected final int[][] fightKeyTouchArea;
	
	private byte[][] dialogHeadImageInfo ;
	private byte[][] bossLifeImageInfo ;
	
	protected String[][] teachStr;
	protected String smsShowDir;
	protected int smsShowDirLoop;
	protected int interfaceTitleBackY;
	protected int interfacePublicMessageY;

	
	private Image[]  teachImage;
	private Image[]  suduxianImage1;

	private Image smsIsBuyImage;
	private Image[] interfaceInfoImage;
	private Image[] interfaceTitleWordImage;
	private Image[] fightWinWordImage;
	private Image[] fightWinLeavelImage;
	private Image[][] player1SkillName;
	private Image[]  interfaceWeaponTitleBackImage;
	
	private Image[] interfaceTitleIconImage;
	


	/**
	 * A positive difference pushes the two name halves apart. For ids 0-1 the spread is mostly
	 * horizontal, for id 2 mostly vertical. For example, id 0 with difference 2 gives x_value 30
	 * and y_value 10. Zero, a negative difference or an id above 2 gives no offset.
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
	 * Only a missing entry is guarded against. For ids up to 2, player1SkillName[id] needs two
	 * images and skillNamePY[id] needs four offsets. Any other id draws only the first image,
	 * centred, and ignores skillNamePY.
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
	private void drawSmsIsBuy(byte index,int _x,int _y){
		// 59 is half the 118-pixel icon width. The name starts 122 pixels down, at the icon's
		// bottom edge.
		drawString(getSmsNameStr(index), _x+59, _y+122, Graphics.TOP|Graphics.HCENTER, 0, 0xffffff);
		// && binds tighter than ||. The mark shows for a once-only item that is open, or for item
		// 12 while currentIsBuyReLife holds.
		if(logic.smsOpenState[index] != 0 && logic.isOnceTimeSms(index) || index == 12 && logic.currentIsBuyReLife){
			tg.g.drawImage(smsIsBuyImage, _x + 59, _y+61, Graphics.VCENTER|Graphics.HCENTER);
		}
	}

	private void drawSmsShow(boolean isHead){
		if(logic.currentAllSmsPageInfo != null && logic.currentAllSmsPageInfo.length > 0 ){
			if(isHead){
				smsShowPaintY = interfacePublicMessageY;
			}else{
				// Centres the 366-high page between the bottom of the title band
				// (interfaceTitleBackY + 43) and the screen bottom. For example, 20 gives 63 +
				// (480 - 63 - 366)/2 = 88.
				smsShowPaintY = interfaceTitleBackY + 43 + (480 - (interfaceTitleBackY + 43) - 366)/2;
			}
			int y_top = smsShowPaintY;
			for (byte i = 0; i < logic.currentAllSmsPageInfo.length; i++) {
				int _x = getCurrentSmsShowDrawX(i);
				// skip pages lying completely outside the screen
				if(_x > 800 || _x+570 < 0){
					continue;
				}			
				drawSmsShowPage(i,_x,y_top,570,366);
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
	 * Grid cells are 118x122 with 65/45 gaps. For example, three columns take 3*118 + 2*65 = 484,
	 * so the grid starts 43 in from a 570-wide page. Layout 0 centres the grid above a 120-high
	 * description box, and layout 1 centres it in the whole page. Row and column counts are cast
	 * to byte.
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
			int y_loop = start_y + (dirRect_y-start_y - (122*max_table_y+45*(max_table_y-1)))/2;
			
			// Only the focused page records its grid origin and gaps.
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
			// currentSmsPageIndexX selects the row and currentSmsPageIndexY the column within it.
			if(index == logic.currentSmsPage && logic.currentSmsPageIndexX >= 0 && logic.currentSmsPageIndexX < logic.currentAllSmsPageInfo[index].length &&
			   logic.currentSmsPageIndexY >= 0 && logic.currentSmsPageIndexY < logic.currentAllSmsPageInfo[index][logic.currentSmsPageIndexX].length){
				smsShowDir = getSmsStr(logic.currentAllSmsPageInfo[index][logic.currentSmsPageIndexX][logic.currentSmsPageIndexY]);
			}else{
				smsShowDir = null;
			}
			if(smsShowDir != null){
				// scroll the description text upwards inside the clipped rectangle
				int clipWidth = dirRect_w-5*2;
				int clipHeigth = 120-5*2;
				tg.g.setClip(dirRect_x+5,dirRect_y+5,clipWidth,clipHeigth);
				int mess_h = getDrawMessH(smsShowDir, clipWidth)[0];
				// Text that fits is pinned at the top: the loop equals the clip height, so the
				// offset 110 - 110 is 0.
				if(fontHeight*mess_h + (mess_h-1)*2 < clipHeigth){
					smsShowDirLoop = clipHeigth;
				}
				int returnO = drawMess(smsShowDir, dirRect_x+5, dirRect_y+5 + 110-smsShowDirLoop, clipWidth, 0xbbbbd3, 0xf2f2f7);
				// Longer text scrolls up 4 pixels per frame. Once it has moved past its own height
				// plus the box, the scroll restarts at 2*110/3 = 73 rather than at the bottom. 110
				// is clipHeigth, and lines are spaced 2 pixels apart.
				if(smsShowDirLoop > returnO*fontHeight + (returnO-1)*2+110){
					smsShowDirLoop = 2*110/3;
				}else{
					smsShowDirLoop+=4;
				}
				// Later drawing relies on the clip being back to the full screen.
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
				// The stored rectangle is a fixed 194x67 area placed relative to the image's left
				// edge, not a grid.
				currentSmsShowPageDrawInfo[0] = start_x+page_w/2-allSmsIcoImage[logic.currentAllSmsPageInfo[index][0][0]].getWidth()/2+384;
				currentSmsShowPageDrawInfo[1] = start_y+286;
				currentSmsShowPageDrawInfo[2] = 194;
				currentSmsShowPageDrawInfo[3] = 67;
			}
			break;
		}
	}

	/**
	 * Each row of suDuXianInfo holds image index, x, y, and a fourth value passed on to
	 * tg.drawImage. Type 0 bobs vertically and other types bob horizontally, with the phase taken
	 * from logic.counter.
	 */
	private void drawSuDuXian(byte type){
		for (int  i = 0; i < suDuXianInfo[type].length; i++) {
			if(type == 0){
				tg.drawImage(suduxianImage1[suDuXianInfo[type][i][0]], suDuXianInfo[type][i][1], suDuXianInfo[type][i][2]+suDuXianUpStep[logic.counter%suDuXianUpStep.length], suDuXianInfo[type][i][3], 20);
			}else{
				tg.drawImage(suduxianImage1[suDuXianInfo[type][i][0]], suDuXianInfo[type][i][1]+suDuXianUpStep[logic.counter%suDuXianUpStep.length], suDuXianInfo[type][i][2], suDuXianInfo[type][i][3], 20);
			}
		}
	}

	private void drawSuccessInterfce(){
		drawArgb((byte)5, 0, 0, 800, 480);
		drawDoubleTitleBack(-40, -5, 880);
		
		tg.g.drawImage(interfaceInfoImage[0], -39, -11, 20);
		drawDoubleTitleBack(-40, 445, 880);
	
		drawDoubleTitleBack(450, 402, 390);
		drawDoubleTitleBack(410, 425, 430);
		
		
		for (byte i = 0; i < fightWinWordImage.length; i++) {
			int drawY = 150+(i*55);
			tg.g.drawImage(fightWinWordImage[i],		260,drawY,Graphics.TOP|Graphics.RIGHT);
			if(i == 0){
				String hour = "00";
				String min = "00";
				// currentRunMissionInfo[1] is in seconds. For example, 3725 shows as 01：02：05.
				// Hours above 99 show more than two digits.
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
				
				// Centres the text in a 19-pixel row. Rows are 55 apart from y 150.
				drawString(hour+"："+min+"："+second,400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 1){
				drawString(""+logic.currentRunMissionInfo[2],400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 2){
				drawString(""+logic.currentRunMissionInfo[3],400,drawY+(19-fontHeight)/2, Graphics.TOP|Graphics.HCENTER,0,0xffe795);
				tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i]], 560, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}else if(i == 3){
				// Row 3 shows only the grade image, centred, with no value text.
				tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[3]], 400, drawY+10, Graphics.HCENTER|Graphics.VCENTER);
			}
		}
		drawCueBotton((byte)0, successInterfaceKeyArea[0], successInterfaceKeyArea[1], Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Type 0 places the hand below the point and moves it down, 1 above and up, 2 to the right, 3
	 * to the left. Any other type draws at the unmoved point with anchor 0.
	 */
	private void drawTeachHand(byte type,int x,int y){
		int handAnchor = 0;
		int handType = 0;
		if (type == 0) {
			handType = 3;
			handAnchor = Graphics.TOP|Graphics.HCENTER;
			y = y+teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 1){
			handType = 0;
			handAnchor = Graphics.BOTTOM|Graphics.HCENTER;
			y = y-teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 2){
			handType = 5;
			handAnchor = Graphics.LEFT|Graphics.VCENTER;
			x = x+teachHandStep[logic.counter%teachHandStep.length];
		}else if(type == 3){
			handType = 6;
			handAnchor = Graphics.RIGHT|Graphics.VCENTER;
			x = x-teachHandStep[logic.counter%teachHandStep.length];
		}
		tg.drawImage(teachImage[3], x,y, handType, handAnchor);
	}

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
						// The hand is placed at the vehicle's screen position, lifted by its z.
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
		// The last argument is true only for the listed lesson and piece pairs.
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
	 * The image is a strip of 43x43 frames, and titleIcons maps an id to its column. Only id is
	 * range-checked, not type.
	 */
	private void drawTitleIcon(byte id,int x,int y,int anchor,byte type){
		if(id <0 || id >= titleIcons.length){
			return ;
		}
		tg.g.drawRegion(interfaceTitleIconImage[type], titleIcons[id]*43,0,43,43, 0, x, y, anchor);
	}
	
	/**
	 * '#', '&', '|' and newlines are left out of the width. A null string fails when the buffer is
	 * built.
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
	 * Id 10 draws a separate whole image, and id 11 reuses frame 0. Frames are taken at id *
	 * width, so every frame must share one width.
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
	 * Uses only the horizontal direction relative to the line's length. The result lies from 0 to
	 * π, and the sign of deltaY is lost, so (0,0)->(3,4) and (0,0)->(3,-4) give the same angle.
	 */
	private double getRad(float x1,float y1,float x2,float y2){
		float deltaX = x2 - x1;
		float deltaY = y2 - y1;
		return (float)Util.acos(deltaX/(float)Util.sqrt(Util.pow(deltaX,2) + Util.pow(deltaY,2)));
	}
	
	

	
	private void drawWeaponBackArea(byte id,int start_x,int start_y,int can_draw_w){
		int _w = interfaceWeaponTitleBackImage[id].getWidth();
		int _h = interfaceWeaponTitleBackImage[id].getHeight();
		tg.g.setClip(start_x, start_y, can_draw_w, _h);
		// One extra tile covers the partial remainder, which the clip trims. For example, width
		// 300 with 64-pixel tiles draws 5 tiles, covering 320.
		for (int i = 0; i < can_draw_w/_w+1; i++) {
			
			tg.g.drawImage(interfaceWeaponTitleBackImage[id], start_x+_w*i, start_y, 20);
		}
		tg.g.setClip(0,0,800,480);
	}
	/**
	 * Reverse lookup: returns the row whose list contains bossId. The first row wins for
	 * duplicates, and -1 means none. Null or empty rows are skipped.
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
	/**
	 * Same lookup over dialogHeadImageInfo. Returns the first matching row, or -1.
	 */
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
}
