package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.Camera;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData{
	protected TGraphics tg = new TGraphics();
	protected Camera c = new Camera();
	protected Graphics g;
	Font font = Font.getFont(32,0,8);
	Font font2 = Font.getFont(32,0,0);
	Font font3 = Font.getFont(32,0,16);
	
	protected byte jianBianActionId;
	protected byte jianBianFrameIndex;
	protected boolean isJianBian;
	protected short[][] effectModules;
	protected short[][][] effectFrames;
	protected int[][] effect;
	protected byte[][] effectAction;
	protected Image[] effectImages;
	private byte[] leaveUpImageArgbChange;
	private byte[] suduxianActionLU;
	private byte[] suduxianActionRU;
	private byte[] suduxianActionLD;
	private byte[] suduxianActionRD;
	private int suduXianBW;
	private int suduXianBH;
	
	protected byte hitState;
	protected int hitNum;
	protected boolean isDialog;
	private int drawBackImageWidth;
	private int drawBackImageHeight;
	private int[][] damage;
	private Image[] damageImage;
	protected int fontHeight;
	protected int smsShowPaintX;
	protected int interfaceGK2paintX;
	private Image leavelUpImage;
	private Image[] jiQiImages;
	private short[][] jiQiModules;
	private short[][][] jiQiFrames;
	private Image[] suduxianImage0;
	private short[][] suduxianModules;
	private short[][][] suduxianFrames;
	private short[][] poisoningBufferModules;
	private short[][][] poisoningBufferFrames;
	private Image[] poisoningBufferImages;
	private short[][][] specialDeadFrames;
	private short[][] specialDeadModules;
	private Image[] specialDeadImages;
	private Image[] interfaceNumsImage;
	private Image[] interfaceDirBackImage;
	
	private Image interfaceDrawBackImage;
	private Image[] hitImage;
	
	private Image[] teachImage;
	protected GameLogic logic;
	
	protected void drawInterfaceNums(byte numsImageId,int drawNum,int drawX,int drawY,int anchor){
		// The number image is a strip of ten equal digit cells, so one cell is width/10.
		int imageWidth = interfaceNumsImage[numsImageId].getWidth()/10;
		int imageHeight = interfaceNumsImage[numsImageId].getHeight();
		String sNum = String.valueOf(drawNum);
		if(anchor==(Graphics.HCENTER|Graphics.TOP)){
			// Digits have no gap. For example, 3 digits 20 px wide shift left by 30 to centre.
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
		}else if(anchor==(Graphics.HCENTER|Graphics.BOTTOM)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
			drawY-=imageHeight;
		}else if(anchor==(Graphics.RIGHT|Graphics.TOP)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0);
		}else if(anchor==(Graphics.HCENTER|Graphics.VCENTER)){
			drawX-=(imageWidth*sNum.length()+(sNum.length()-1)*0)/2;
			drawY-=imageHeight/2;
		}
		for (byte i = 0; i < sNum.length(); i++) {
			// drawNum must be non-negative, because a '-' character does not parse as a digit.
			drawInterfaceNumsOneNum(numsImageId, Integer.valueOf(String.valueOf(sNum.charAt(i))), drawX+(imageWidth+0)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	protected void drawHitNums(byte numsImageId,int drawNum){
		tg.g.drawImage(hitImage[4], 800, 110, 24);
		int imageWidth = hitImage[numsImageId].getWidth()/10;
		int imageHeight = hitImage[numsImageId].getHeight();
		String sNum = String.valueOf(drawNum);
		
		int texiaoWidth = hitImage[numsImageId+2].getWidth();
		tg.g.drawImage(hitImage[numsImageId+2], 730, 110, 3);
		// Digits end just left of the effect image centred at 730, with 1 px between digits. For
		// example, 3 digits 20 px wide span 62 px.
		int drawX = 730-(imageWidth*sNum.length()+(sNum.length()-1)*1)-texiaoWidth/2-2;
		int drawY = 110-imageHeight/2;
		for (byte i = 0; i < sNum.length(); i++) {
			drawHitOneNum(Integer.valueOf(String.valueOf(sNum.charAt(i))), numsImageId, drawX+(imageWidth+1)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	//绘制伤害数字
	protected void drawDamage(int index,int camp){
		// Damage row layout: [0]==1 active, [1] kind (0/1 digit images, 2 "+" text, 3 "-" text),
		// [2] value, [3],[4] world position, [5] camp, [6] step. From step 4 on, the alternate
		// digit images and font are used.
		if (damage==null||index<0||index>=damage.length||damage[index][0]!=1) return;
		if(!Util.isCanDrawFight(damage[index][5], camp)) return;
		int numsImageId = 0;
		int tempImageId = 0;
		if (damage[index][1]==1) {
			if (damage[index][6]>=4) {
				numsImageId = 3;
				tempImageId = 5;
			}else {
				numsImageId = 2;
				tempImageId = 4;
			}
		}else if (damage[index][1]==0) {
			tempImageId = -1;
			numsImageId = (damage[index][6]>=4)?1:0;
		}else if (damage[index][1]==2||damage[index][1]==3) {
			if (damage[index][6]>=4) {
				setFont(font2);
			}else {
				setFont(font3);
			}
		}
		int drawAlpha = 255;
		if (damage[index][6]>=5) {
			// Fade-out starts at step 5: step 5 gives 255, step 6 gives 212, and step 11 gives 0.
			// Later steps would go negative, so they are clamped.
			drawAlpha = (6-(damage[index][6]-5))*255/6;
			if (drawAlpha<0) {
				drawAlpha = 0;
			}
			tg.g.setAlpha(drawAlpha);
		}
		if (damage[index][1]==1||damage[index][1]==0) {
			logic.canvas.drawDamageNums((byte)numsImageId,(byte)tempImageId , damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4]));
		}else if (damage[index][1]==2){
			drawFullString("+"+damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4])-fontHeight/2, 17, 0, 0x7eff00,drawAlpha);
		}else if (damage[index][1]==3) {
			drawFullString("-"+damage[index][2], logic.canvas.c.getX(damage[index][3]), logic.canvas.c.getY(damage[index][4])-fontHeight/2, 17, 0, 0xf715ff,drawAlpha);
		}
		// The Graphics is shared, so alpha and the default font must be restored before returning.
		tg.g.setAlpha(255);
		setFont(font);
	}
	//绘制特质action
	protected void drawEffectAction(int index,int team){
		// Effect row layout: [0]==1 active, [1] action table, [2]==0 draws facing left, [3],[4]
		// world position, [5] team, [6] step, [7]==1 adds the level-up overlay.
		if (effect==null||index<0||index>=effect.length||effect[index][0]!=1||effect[index][6]<0) return;
		if(!Util.isCanDrawFight(effect[index][5], team)) return;
		drawArraryFrame(effectImages, effectModules, effectFrames, effect[index][3], effect[index][4], effectAction[effect[index][1]][effect[index][6]], (effect[index][2]==0), true,false);
		if (effect[index][7]==1) {
			// The level-up overlay only has alpha percentages for steps 0–5. It rises 10 px per
			// step, and the alpha is scaled from percent to 0–255.
			if (effect[index][6]<0||effect[index][6]>=6) {
				return;
			}
			int drawX = effect[index][3];
			int drawY = effect[index][4]-effect[index][6]*10;
			tg.g.setAlpha(leaveUpImageArgbChange[effect[index][6]]*255/100);
			tg.g.drawImage(leavelUpImage, c.getX(drawX), c.getY(drawY), 3);
			tg.g.setAlpha(255);
		}
	}


	protected void effectActionUpdate(int index) {
		if (effect==null||index<0||index>=effect.length||effect[index][0]==0) {
			return;
		}
		// The slot is freed by clearing [0] once the step reaches the last index of its action, so
		// the last frame is never advanced past.
		if (effect[index][6]>=effectAction[effect[index][1]].length-1) {
			effect[index][0] = 0;
			return;
		}
		effect[index][6]++;
	}

	protected void drawHitting(){
		// The combo counter appears only from the second hit.
		if (hitNum > 1) {
			if (hitState == 1) {
				logic.canvas.drawHitNums((byte)0, hitNum);
			} else{ 
				logic.canvas.drawHitNums((byte)1, hitNum);
			}
		}
	}
	
	protected void drawDirRect(byte imageid,int rectX,int rectY,int rectWidth,int rectHeight){
		short imageWidth=(short) interfaceDirBackImage[imageid].getWidth();
		short imageHeight=(short) interfaceDirBackImage[imageid].getWidth();
		tg.g.setClip(rectX + 5, rectY + 5, rectWidth - 10, rectHeight - 10);
		for (short j = 0; j < (rectWidth - 10) / (imageWidth - 5) + 1; j++) {
			for (short i = 0; i < (rectHeight - 10) / (imageHeight - 5) + 1; i++) {
				tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 5, imageWidth - 5, imageHeight - 5, 0,rectX + 5 + (imageWidth - 5) * j,rectY + 5 + (imageHeight - 5) * i,20);
			}
		}
		// This resets the clip to the full 800×480 screen, discarding any clip the caller had set.
		tg.g.setClip(0, 0, 800, 480);
		
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, 0, rectX,rectY , 20);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, 2, rectX+rectWidth,rectY , 24);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, 1, rectX,rectY+rectHeight , 36);
		tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 0, 5, 5, 3, rectX+rectWidth,rectY+rectHeight , 40);
		
		//上边
		tg.g.setClip(rectX+5, rectY, rectWidth-10,5);
		for (short i = 0; i < (rectWidth-10)/(imageWidth-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 0, imageWidth-5, 5, 0,rectX+5+(imageWidth-5)*i, rectY, 20);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX+5, rectY+rectHeight-5, rectWidth-10,5);
		for (short i = 0; i < (rectWidth-10)/(imageWidth-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 5, 0, imageWidth-5, 5, 1,rectX+5+(imageWidth-5)*i, rectY+rectHeight-5, 20);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX, rectY+5, 5,rectHeight-10);
		for (short i = 0; i < (rectHeight-10)/(imageHeight-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 5, 5, imageHeight-5, 0,rectX , rectY+(imageHeight-5)*i, 20);
		}
		tg.g.setClip(0,0,800,480);
		
		tg.g.setClip(rectX+rectWidth-5, rectY+5, 5,rectHeight-10);
		for (short i = 0; i < (rectHeight-10)/(imageHeight-5) +1; i++) {
			tg.g.drawRegion(interfaceDirBackImage[imageid], 0, 5, 5, imageHeight-5, 2,rectX+rectWidth-5 , (imageHeight-5)*i+rectY, 20);
		}
		tg.g.setClip(0,0,800,480);
	}
	
	//绘制剧情上下黑边
	protected void drawFightScriptBlackBack() {
		tg.g.setColor(0x000000);
		// The top band is 40 px and the bottom band 30 px starting at y=450. When the strip image
		// is shorter, the remainder is filled black. width/w+1 tiles cover the full width.
		if (40 > drawBackImageHeight) {
			tg.g.fillRect(0, 0, 800, 40 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			tg.g.drawImage(interfaceDrawBackImage, drawBackImageWidth * i, 40 - drawBackImageHeight, 20);
		}
		if (30 > drawBackImageHeight) {
			tg.g.fillRect(0, drawBackImageHeight + 450, 800, 30 - drawBackImageHeight);
		}
		for (short i = 0; i < 800 / drawBackImageWidth + 1; i++) {
			tg.drawImage(interfaceDrawBackImage, drawBackImageWidth * i, drawBackImageHeight + 450, 1, 36);
		}
	}
	
	//绘制对话
	protected int drawMess(String drawString, int startX, int startY, int maxWidth, int shadowColor, int color) {
		int drawX = startX;
		int drawY = startY;
		int h = fontHeight+2;
		int num = 0;
		int shang1 = 0;

		StringBuffer buffer = new StringBuffer(drawString);
		tg.g.setColor(color);
		for (int i = 0; i < buffer.length(); i++) {
			
			char chardr = buffer.charAt(i);
			// '#' restores the base colour, '&' switches to red, and '\n' or '|' forces a new
			// line. Markers take no width, and getDrawMessH must apply the same rules or the
			// measured lines will not match the drawn ones.
			if (chardr == '#') {
				tg.g.setColor(color);
				continue;
			}else if (chardr == '&') {
				tg.g.setColor(0xff0000);
				continue;
			}else if(chardr == '\n'
					||chardr == '|'){
				shang1++;
				num = 0;
				drawY = startY + h*(shang1);
				drawX = startX;
				continue;
			}
			
			//本身宽
			int charWidth = 0 + tg.g.getFont().charWidth(chardr);
			
			//如果供自动回车
			if (num + charWidth > maxWidth) {
				shang1++;
				num = 0;
				drawY = startY + h*(shang1);
				drawX = startX;
			}

			drawY = startY + h*(shang1);
			 //阴影色
			int drawYanse = tg.g.getColor();
			// 画阴影
			tg.g.setColor(shadowColor);
			// The shadow is offset 1 px downward.
			tg.g.drawChar(chardr, drawX, drawY + 1, 20);
			tg.g.setColor(drawYanse);
			// 画字体
			tg.g.drawChar(chardr, drawX, drawY, 20);
			
			num += charWidth;
			
			drawX += 0 + charWidth;
		}
		
		
		// Returns the number of lines drawn, at least 1 even for an empty string.
		return shang1+1;
	}
	
	protected int[] getDrawMessH(String drawString, int maxWidth) {
		int num = 0;
		int num2 = 0;

		int num4 = 0;
		StringBuffer buffer = new StringBuffer(drawString);
		for (int i = 0; i < buffer.length(); i++) {
			
			char chardr = buffer.charAt(i);
			if (chardr == '#'||chardr=='&') {
				continue;
			}else if(chardr == '\n'
					||chardr == '|'){
				num4++;
				num = 0;
				continue;
			}
			
			//本身宽
			int charWidth = 0 + tg.g.getFont().charWidth(chardr);
			
			//如果供自动回车
			if (num + charWidth > maxWidth) {
				num4++;
				num = 0;
			}
			
			
			num2++;
			num += charWidth;
		}
		
		// Returns {line count, count of visible characters}.
		return new int[]{num4+1,num2};
	}
	
	protected void drawCueString(String drawStr,byte leftId,byte rightId,boolean drawHead){
		if(!isDialog){
			setFont(font2);
			int smsWidth = 0;
			int textX;
			int textWidth;
			//图片宽
			if (drawHead) {
				smsWidth = teachImage[2].getWidth();
				teachImage[2].getHeight();
				textX=smsWidth+10+5;
				textWidth=800-textX-5-290;
			}else{
				textX=5;
				textWidth=800-5-5-290;
			}
			int[] messH = getDrawMessH(drawStr, textWidth);
			// The line pitch is fontHeight+2, the same as drawMess uses.
			int textHeight = messH[0] * fontHeight + (messH[0]-1) * 2;
			
			int buttonHeight = 0;
			if(leftId>=0||rightId>=0){
				buttonHeight = 84;
			}
			int h = textHeight + buttonHeight + 10;
			// The panel is never shorter than 170 px. Its bottom sits at y=420, and 84 px are
			// reserved for buttons when either id is non-negative.
			if (h < 170) {
				h = 170;
			}
			int smsHeight = h - (buttonHeight + 10);
			
			int drawY = 420 - h;
			drawArgb( (byte)2, 0, drawY, 800, h);
			drawGameInterfaceMM(510, drawY+h);
			// 头像绘制
			if (drawHead) {
				tg.g.drawImage(teachImage[2], smsWidth/2+10, drawY+5+smsHeight/2, 3);
			}
			// 文本绘制
			drawMess(drawStr, messH[0] == 1 ? textX + (textWidth - getDrawMessW(drawStr)) / 2 : textX,
					drawY + 5 + (smsHeight - (messH[0] * fontHeight + (messH[0]-1) * 2)) / 2, textWidth, 0, 0xffffff);
			//对话界面按钮框绘制
			if(leftId>=0){
				drawCueBotton(leftId, 30, drawY+h-10-74, 20);
			}
			if(rightId>=0){
				drawCueBotton(rightId, 406, drawY+h-10-74, 20);
			}
			setFont(font);
		}
		
	}
	
	protected void drawJianBian() {
		if (!isJianBian) {
			return;
		}
		drawJianBaiScreen(jianBianActionId, jianBianFrameIndex);
	}
	
	protected void drawJianBaiScreen(byte argbImageId, byte counter) {
		int argbImage;
		if (argbImageId < 2) {
			argbImage = 0;
		} else {
			argbImage = 1;
		}
		// From 100 on the screen is filled solid. Below that, the overlay is stacked counter
		// times, so each step strengthens the fade. Ids below 2 pair with image 0 and the white
		// fill; the rest pair with image 1 and black.
		if (counter>=100) {
			if (argbImageId >= 2) {
				tg.g.setColor(0x000000);
				tg.g.fillRect(0, 0, 800, 480);
			} else {
				tg.g.setColor(0xffffff);
				tg.g.fillRect(0, 0, 800, 480);
			}
		}else {
			for (byte i = 0; i < counter; i++) {
				drawArgb((byte)argbImage, 0, 0, 800, 480);
			}
		}
	}
	
	protected void drawDamageNums(byte imageId, byte type,int damageNum,int x,int y){
		int imageWidth = damageImage[imageId].getWidth()/10;
		int imageHeight = damageImage[imageId].getHeight();
		
		String sNum = String.valueOf(damageNum);
		x-=(sNum.length()*imageWidth+(sNum.length()-1)*1)/2;
		int drawY = y-imageHeight/2;
		if (type>=0) {
			tg.g.drawImage(damageImage[type], x-1, y, 10);
		}

		for (byte i = 0; i < sNum.length(); i++) {
			drawDamageOneNum(Integer.valueOf(String.valueOf(sNum.charAt(i))), imageId, x+(imageWidth+1)*i, drawY, imageWidth, imageHeight);
		}
	}
	
	protected void drawString(String drawString, int x, int y, int anchor, int backColor, int color) {
		
		 //阴影色
		tg.g.setColor(backColor);
		// 画阴影
		tg.g.drawString(drawString, x, y + 1, anchor);

		tg.g.setColor(color);
		// 画字体
		tg.g.drawString(drawString, x, y, anchor);
	}
	
	protected void drawFullString(String drawString, int x, int y, int anchor, int backColor, int color,int alpha) {
		
		 //阴影色
		tg.g.setColor(backColor);
		tg.g.setAlpha(alpha);
		// The outline is drawn by stamping the text at all nine offsets of a 3×3 grid in backColor
		// before drawing the main text.
		for (byte i = -1; i <= 1; i++) {
			for (byte j = -1; j <= 1; j++) {
				tg.g.drawString(drawString, x+i, y+j, anchor);
			}
		}
		tg.g.setColor(color);
		tg.g.setAlpha(alpha);
		// 画字体
		tg.g.drawString(drawString, x, y, anchor);
	}
	
	protected void drawNpcArcRoundRect(int uiX, int uiY, int uiW, int uiH,
			int uiInColor) {
		drawArcRoundRect(uiX, uiY, uiW, uiH,0x2b2120);
		drawArcRoundRect(uiX + 3, uiY + 3, uiW - 6, uiH - 6, 0xe9e9e9);
		drawArcRoundRect(uiX + 7, uiY + 7, uiW - 14, uiH - 14, uiInColor);
	}

	protected int getCurrenSmsDrawMinX(byte x){
		return (getCurrentSmsShowDrawX(x) + 5 + 280);
	}
	/**
	 * Slots are 595 px apart. The minimum X lies 285 px right of a slot's start.
	 */
	protected int getCurrentSmsShowDrawX(byte index){
		return (smsShowPaintX +15+100+ index *595);
	}
	
	protected int getCurrentGK2DrawX(byte x){
		return interfaceGK2paintX +15+100+ x * 595;
	}
	protected int getCurrentGK2DrawMinX(byte x){
		return (getCurrentGK2DrawX(x) + 5+280);
	}
	
	protected void drawArraryFrame(Image[] images,short[][] modules,short[][][] frames,int x, int y, int actionId,
			boolean isLeft, boolean counter,boolean terrain) {
		int start;
		if (counter) {
			// When counter is true the first two rows of each frame are skipped and are not drawn
			// as modules.
			start = 2;
		}else {
			start = 0;
		}
		for (short i = (short)start; i < frames[actionId].length; i++) {
			drawModule(c, frames[actionId][i][0], frames[actionId][i][1], x, frames[actionId][i][2],
					y + frames[actionId][i][3], isLeft, images,modules,terrain);
		}
	}
	
	protected void drawModule(Camera camera, int moduleId, int arg, int x, int offsetX, int y,
			boolean isLeft, Image[] moduleImage,short[][] moduleData,boolean isTerRain) {
		short mix_id = 0;
		short mx;
		short my;
		short mw;
		short mh;
		// A 5-entry module row starts with the index of its image; a 4-entry row always uses image
		// 0.
		if (moduleData[moduleId].length == 5) {
			mix_id = moduleData[moduleId][0];
			mx = moduleData[moduleId][1];
			my = moduleData[moduleId][2];
			mw = moduleData[moduleId][3];
			mh = moduleData[moduleId][4];
		} else {
			mx = moduleData[moduleId][0];
			my = moduleData[moduleId][1];
			mw = moduleData[moduleId][2];
			mh = moduleData[moduleId][3];
		}
		if (isTerRain) {
			camera.tg
			.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
					arg, x+offsetX, y);
			return;
		}
		if (isLeft) {
			// 判断绘画关卡图片
			if (camera.drawAble(x + offsetX, y, mw, mh, arg)) {
				// 绘画图片相对X - X从0开始计算
				camera.tg
						.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
								arg, camera.getX(x + offsetX), camera
										.getY(y));
			}
		} else {
			// Facing right mirrors the module around x (x - offsetX) and toggles the horizontal
			// mirror in the MIDP Sprite transform numbering. For transforms 0–3 that is bit 2
			// (0↔2, 1↔3); for the rotated ones, 4–7, it is bit 1 (4↔5, 6↔7).
			if (arg < 4) {
				// 判断绘画关卡图片
				if (camera.drawAble(x - offsetX, y, mw, mh, arg ^ 2)) {
					// 绘画图片相对X - X从0开始计算
					camera.tg
							.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
									arg ^ 2, camera.getX(x - offsetX), camera
											.getY(y));
				}
			} else {
				// 判断绘画关卡图片
				if (camera.drawAble(x - offsetX, y, mw, mh, arg ^ 1)) {
					// 绘画图片相对X - X从0开始计算
					camera.tg
							.drawRegion(moduleImage[mix_id], mx, my, mw, mh,
									arg ^ 1, camera.getX(x - offsetX), camera
											.getY(y));
				}
			}
		}
		
	}
	
	protected void drawJiQiAction(int x, int y, int id) {
		drawArraryFrame(jiQiImages, jiQiModules, jiQiFrames, x, y, id, true, true, false);
	}
	
	protected void drawPoisoningBufferAction(int x, int y, int id) {
		if (logic.isMissionOver||logic.isMissionAgoOver) {
			return;
		}
		drawArraryFrame(poisoningBufferImages, poisoningBufferModules, poisoningBufferFrames, x, y, id, true, true, true);
	}
	
	protected void drawSpecialDeadAction(int x,int y,int ActionId,boolean isLeft ){
		drawArraryFrame(specialDeadImages, specialDeadModules, specialDeadFrames, x, y, ActionId, isLeft, true,false);
	}
	
	protected void drawSuduxianAction(){
		// The counter cycles through the action tables. The guard catches a negative counter,
		// since % then yields a negative index.
		byte id = (byte)(logic.counter%suduxianActionLU.length);
		if (id<0||id>=suduxianActionLU.length) {
			return;
		}
		drawArraryFrame(suduxianImage0, suduxianModules, suduxianFrames, suduXianBW, suduXianBH, suduxianActionLU[id], true, true, true);
		// The same animation runs in all four corners, mirrored against the 800×480 screen edges.
		drawArraryFrame(suduxianImage0, suduxianModules, suduxianFrames, 800-suduXianBW, suduXianBH, suduxianActionRU[id], true, true, true);
		drawArraryFrame(suduxianImage0, suduxianModules, suduxianFrames, suduXianBW, 480-suduXianBH, suduxianActionLD[id], true, true, true);
		drawArraryFrame(suduxianImage0, suduxianModules, suduxianFrames, 800-suduXianBW, 480-suduXianBH, suduxianActionRD[id], true, true, true);
	}
}
