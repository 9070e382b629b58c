/*
 * Loads map layout files and their images, then draws a chosen map's layers through the canvas's
 * camera graphics. createMapData must run before any draw call. It stores the logic reference and
 * parses one binary file per map number in allMap into parallel arrays indexed by position in
 * allMap. It then loads every image those maps use into a shared 105-slot array.
 * setCurrentMapIndex picks the map that drawLayer and drawLayerBack use, and animated and moving
 * elements keep their running state inside maptype and mapdata, so each draw advances it.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Util;

public class GameLayer implements GameData {
	private final int LT = Graphics.LEFT | Graphics.TOP;
	
	/**
	 * Indexed [map][layer][element][cell][field]; a cell holds module index, transform, x and y,
	 * plus a frame duration for animated elements.
	 */
	protected short[][][][][] mapdata;
	/**
	 * Indexed [map][layer][element]; byte 0 is the element kind (0 plain, 1 animated, 2 tiled, 3
	 * moving tile) and later bytes hold its parameters or running state.
	 */
	protected byte[][][][] maptype;
	protected short[][] mapinfo;
	protected short[][][] modulesdata; 
	protected short[][][] fcollidedata;
	protected int[] backColor;
	
	protected byte[] allMap;
	protected byte currentMapType;
	protected byte currentMapIndex;
	protected Image[] images;
	private GameLogic logic;

	private ByteArrayInputStream bis;
	private DataInputStream dis;
	private InputStream inputStream;

	/**
	 * The row is chosen by a map number from allMap and the column by a module's field 0; each
	 * value is an image number used both as file name and as slot in images, so it must stay below
	 * 105.
	 */
	private byte[][] mapImageInfo;// 根据地图类型编号确定使用的图片
	private int moduleWidth, moduleHeight;

	public GameLayer () {
		mapImageInfo = new byte[][] {
				{ 55, 64, 65, 66, 67, 56, 57, 58, 59, 60, 61, 62, 63, 51, 53,53,54 },
				{ 55, 64, 65, 66, 67, 56, 57, 58, 59, 60, 61, 62, 63, 51, 53,53,54 },
				{ 55, 64, 65, 66, 67, 61, 63, 68, 69, 70, 71, 51, 52, 53, 54 },
				{ 55, 64, 65, 66, 67, 61, 63, 68, 69, 70, 71, 51, 52, 53, 54,86 },
				{ 72, 81, 82, 83, 84, 73, 74, 75, 76, 77, 78, 79, 80 ,66},
				{ 72, 81, 82, 83, 84, 73, 74, 75, 76, 77, 78, 79, 80 ,66,53},
				{ 88, 97, 89, 90, 91, 92, 93, 94, 95, 96, 78, 79, 52, 10, 11 ,74},
				{ 88, 97, 89, 90, 91, 92, 93, 94, 95, 96, 78, 79, 52, 10, 11 ,74},
				{0,1,12,13,14,15,16,17,18,19,2,20,21,22,23,24,3,4,5,6,7,8,9},
				{0,1,12,13,14,15,16,17,18,19,2,20,21,22,23,24,3,4,5,6,7,8,9},
				{0,1,12,13,14,15,16,17,18,19,2,20,21,22,23,24,3,4,5,6,7,8,9},
                {25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,46, 47, 48, 49, 50, 11},
                {25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,46, 47, 48, 49, 50, 11},
                {25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,46, 47, 48, 49, 50, 11},
                { 96},
                { 100, 101, 98, 99, 98},
        		};
	}
	
	/**
	 * Each cell row is one frame; typedata[1] is the frame index and typedata[2] counts calls, and
	 * the frame advances when the count reaches that row's field 4, wrapping to 0 after the last
	 * row. With durations 2 and 3 the frames drawn are 0, 0, 1, 1, 1, 0.
	 */
	private void drawAnimationCell(byte[] typedata, short[][] celldata) {
		drawCell(celldata[typedata[1]][0], celldata[typedata[1]][2], celldata[typedata[1]][3], LT,celldata[typedata[1]][1]);
		if (++typedata[2] == celldata[typedata[1]][4]) { 
			typedata[2] = 0;
			if (++typedata[1] > celldata.length - 1) {
				typedata[1] = 0;
			}
		}
	}

	/**
	 * Resolves the module's image through mapImageInfo for the current map's type and passes
	 * module fields 1 to 4 with the cell's transform. The y position is shifted up by the distance
	 * between mapinfo[1] and 480, so a value of 600 draws 120 pixels higher.
	 */
	private void drawCell(int index, int offx, int offy, int anchor,int trans) {
		logic.canvas.tg.drawImageInCamera(images[mapImageInfo[allMap[currentMapIndex]][modulesdata[currentMapIndex][index][0]]],
				modulesdata[currentMapIndex][index][1], modulesdata[currentMapIndex][index][2], 
				modulesdata[currentMapIndex][index][3], modulesdata[currentMapIndex][index][4], trans, offx, 
				offy-Math.abs(mapinfo[currentMapIndex][1]-480), anchor);
	}

	/**
	 * Adds the signed speed in typedata[3] to each cell's x and stores it back in mapdata, so the
	 * shift persists across frames. After travelling a full module width the offset resets to 0,
	 * so with width 32 and speed -4 the sequence -4 … -28 continues to -32, which becomes 0.
	 */
	private void drawMoveTileCell(byte[] typedata, short[][] celldata) {
		for (int i = 0; i < celldata.length; i++) {

			moduleWidth = getModuleW(celldata[i][1], modulesdata[currentMapIndex][celldata[i][0]][3],
					modulesdata[currentMapIndex][celldata[i][0]][4]);
			moduleHeight = getModuleH(celldata[i][1], modulesdata[currentMapIndex][celldata[i][0]][3],
					modulesdata[currentMapIndex][celldata[i][0]][4]);
			
			celldata[i][2] += typedata[3];
			
			if(typedata[3]<0){//向左动
				celldata[i][2]=celldata[i][2]<=-moduleWidth?0:celldata[i][2];
			}else if(typedata[3]>0)//向右动
				celldata[i][2]=celldata[i][2]>=moduleWidth?0:celldata[i][2];
			
			for (int j = 0; j < typedata[2]; j++) {
				for (int k = 0; k < typedata[1]; k++) {
					drawCell(celldata[i][0], moduleWidth*k+celldata[i][2],
							moduleHeight*j+celldata[i][3],LT,celldata[i][1]);
				}
			}
		}
		
	}
	
	private void drawNormalCell(short[][] celldata) {
		for (int i = 0; i < celldata.length; i++) {
			drawCell(celldata[i][0], celldata[i][2], celldata[i][3], LT,celldata[i][1]);
		}
	}

	/**
	 * 平铺一个图层中的m*n个图片
	 * 
	 * @param typedata
	 * @param celldata
	 */
	private void drawTileCell(byte[] typedata, short[][] celldata) {
		// Repeats each cell typedata[1] times across and typedata[2] times down, stepping by the
		// module size after any swap; a 32x16 module at (10,20) with 3 columns and 2 rows lands at
		// x 10, 42, 74 and y 20, 36.
		for (int i = 0; i < celldata.length; i++) {
			moduleWidth = getModuleW(celldata[i][1], modulesdata[currentMapIndex][celldata[i][0]][3],
					modulesdata[currentMapIndex][celldata[i][0]][4]);
			moduleHeight = getModuleH(celldata[i][1], modulesdata[currentMapIndex][celldata[i][0]][3],
					modulesdata[currentMapIndex][celldata[i][0]][4]);
			for (int j = 0; j < typedata[2]; j++) {
				for (int k = 0; k < typedata[1]; k++) {
					drawCell(celldata[i][0], moduleWidth*k+celldata[i][2],
							moduleHeight*j+celldata[i][3],LT,celldata[i][1]);
				}
			}
		}
	}

	/**
	 * For transform codes 4 to 7 the module's height is returned as its width; other codes keep
	 * the stored width.
	 */
	private short getModuleW(int t, short mw, short mh) {
		switch (t) {
		case 4:
		case 5:
		case 6:
		case 7:
			mw = mh;
			break;
		}
		return mw;
	}

	/**
	 * Counterpart of getModuleW, returning the stored width as the height for codes 4 to 7.
	 */
	private short getModuleH(int t, short mw, short mh) {
		switch (t) {
		case 4:
		case 5:
		case 6:
		case 7:
			mh = mw;
			break;
		}
		return mh;
	}

	/**
	 * The file starts with a 4-byte big-endian length followed by that many body bytes; if opening
	 * or reading fails the method returns and this map's slots stay null.
	 */
	private void readFMapdata(String path, byte index) {

		byte[] buf = new byte[4];
		byte[] all;
		try {
			inputStream = Util.getInputStream(path);
			inputStream.read(buf);

			toolStartInputStream(buf);
			int len = dis.readInt();
			toolCloseInputStream();

			all = new byte[len];
			this.inputStream.read(all);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			toolStartInputStream(all);
			// Body order is fixed: mapinfo shorts, background color, modules of five shorts,
			// element headers, cell lists, then collision entries, each list prefixed by a short
			// count.
			mapinfo[index] = new short[dis.readShort()];
			for (int i = 0; i < mapinfo[index].length; i++) {
				mapinfo[index][i] = dis.readShort();
			}

			backColor[index] = dis.readInt();

			modulesdata[index] = new short[dis.readShort()][];
			for (int i = 0; i < modulesdata[index].length; i++) {
				modulesdata[index][i] = new short[5];
				for (int j = 0; j < modulesdata[index][i].length; j++) {
					modulesdata[index][i][j] = dis.readShort();
				}
			}

			maptype[index] = new byte[dis.readShort()][][];
			for (int i = 0; i < maptype[index].length; i++) {
				maptype[index][i] = new byte[dis.readShort()][];
				for (int j = 0; j < maptype[index][i].length; j++) {
					// Kind 1 reads no extra bytes but gets two zeroed slots for frame index and
					// counter; kind 2 reads columns and rows, and kind 3 also reads a speed.
					byte head = dis.readByte();
					switch (head) {
					case 0:
						maptype[index][i][j] = new byte[1];
						maptype[index][i][j][0] = head;
						break;
					case 1:
						maptype[index][i][j] = new byte[3];
						maptype[index][i][j][0] = head;
						maptype[index][i][j][1] = 0;// 帧索引
						maptype[index][i][j][2] = 0;// 帧间隔
						break;
					case 2:
						maptype[index][i][j] = new byte[3];
						maptype[index][i][j][0] = head;
						for (int k = 1; k < maptype[index][i][j].length; k++) {
							maptype[index][i][j][k] = dis.readByte();
						}
						break;
					case 3:
						maptype[index][i][j] = new byte[4];
						maptype[index][i][j][0] = head;
						for (int k = 1; k < maptype[index][i][j].length; k++) {
							maptype[index][i][j][k] = dis.readByte();
						}
						break;
					}
				}
			}

			// Cell lists follow all headers and take their shape from them: each element has a
			// short cell count, with 5 shorts per cell for animated elements and 4 otherwise.
			mapdata[index] = new short[maptype[index].length][][][];
			for (int i = 0; i < mapdata[index].length; i++) {
				mapdata[index][i] = new short[maptype[index][i].length][][];
				for (int j = 0; j < mapdata[index][i].length; j++) {
					mapdata[index][i][j] = new short[dis.readShort()][];
					for (int k = 0; k < mapdata[index][i][j].length; k++) {
						switch (maptype[index][i][j][0]) {
						case 0:
							mapdata[index][i][j][k] = new short[4];
							break;
						case 1:
							mapdata[index][i][j][k] = new short[5];
							break;
						case 2:
							mapdata[index][i][j][k] = new short[4];
							break;
						case 3:
							mapdata[index][i][j][k] = new short[4];
							break;
						}

						for (int l = 0; l < mapdata[index][i][j][k].length; l++) {
							mapdata[index][i][j][k][l] = dis.readShort();
						}
					}
				}
			}

			fcollidedata[index] = new short[dis.readShort()][4];
			for (int i = 0; i < fcollidedata[index].length; i++) {
				for (int j = 0; j < fcollidedata[index][i].length; j++) {
					fcollidedata[index][i][j] = dis.readShort();
				}
			}

			toolCloseInputStream();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void toolCloseInputStream() {
		try {
			dis.close();
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the shared bis and dis fields, so toolCloseInputStream closes whichever buffer was
	 * opened last.
	 */
	private void toolStartInputStream(byte[] b) {
		bis = new ByteArrayInputStream(b);
		dis = new DataInputStream(bis);
	}

	/**
	 * Recycles and drops every loaded image and nulls the per-map arrays, so createMapData must
	 * run again before drawing; backColor and currentMapIndex are left as they are.
	 */
	protected void cleanMapData() {
		if (images != null) {
			for (short i = 0; i < images.length; i++) {
				if (images[i] != null) {
					images[i].recycle();
					images[i] = null;
				}
			}
			images = null;
		}
		mapinfo = null;
		modulesdata = null;
		maptype = null;
		mapdata = null;
		fcollidedata = null;
		allMap = null;
		currentMapType = -1;
	}

	/**
	 * 创建指定的一些地图
	 * @param allMap
	 * @param logic
	 */
	protected void createMapData(byte[] allMap,GameLogic logic) {
		// Every per-map array gets one slot per entry of allMap, and slot i is filled from the
		// file named by allMap[i].
		this.logic=logic;
		this.allMap=allMap;
		mapinfo = new short[this.allMap.length][];
		backColor = new int[mapinfo.length];
		modulesdata = new short[mapinfo.length][][];
		maptype = new byte[mapinfo.length][][][];
		mapdata = new short[mapinfo.length][][][][];
		fcollidedata = new short[mapinfo.length][][];
		for (byte i = 0; i < mapinfo.length; i++) {
			readFMapdata("/mapScreen/data/"+this.allMap[i]+".data", i);
		}

		images = null;
		// Maps share images, so each image number is loaded once even when several maps list it.
		images = new Image[105];
		for (byte b = 0; b < this.allMap.length; b++) {
			for (byte i = 0; i < mapImageInfo[this.allMap[b]].length; i++) {
				if (images[mapImageInfo[this.allMap[b]][i]] == null)
					images[mapImageInfo[this.allMap[b]][i]] = Util.createImage("/mapScreen/image/"+mapImageInfo[this.allMap[b]][i] + ".png");
			}
		}

	}

	/**
	 * The background fill happens even when zIndex names no layer; elements draw in file order, so
	 * later ones cover earlier ones.
	 */
	protected void drawLayer(byte zIndex,boolean isClearMap) {
		if(isClearMap)drawLayerBack();
		
		if (zIndex < 0 || zIndex >= maptype[currentMapIndex].length)
			return;
		for (int j = 0; j < maptype[currentMapIndex][zIndex].length; j++) {
			switch (maptype[currentMapIndex][zIndex][j][0]) {
			case 0:
				drawNormalCell(mapdata[currentMapIndex][zIndex][j]);
				break;
			case 1:
				drawAnimationCell(maptype[currentMapIndex][zIndex][j], mapdata[currentMapIndex][zIndex][j]);
				break;
			case 2:
				drawTileCell(maptype[currentMapIndex][zIndex][j], mapdata[currentMapIndex][zIndex][j]);
				break;
			case 3:
				drawMoveTileCell(maptype[currentMapIndex][zIndex][j], mapdata[currentMapIndex][zIndex][j]);
				break;
			}
		}
	}
	
	/**
	 * Fills a fixed 800x480 area with the current map's color; an index outside backColor draws
	 * nothing.
	 */
	protected void drawLayerBack(){
		if (currentMapIndex < 0 || currentMapIndex >= backColor.length)
			return;
		logic.canvas.tg.g.setColor(backColor[currentMapIndex]);
		logic.canvas.tg.g.fillRect(0, 0, 800, 480);
	}
	
	/**
	 * The index is a position in allMap, not a map number; out-of-range values are ignored and the
	 * previous map stays current.
	 */
	protected void setCurrentMapIndex(byte mapIndex){
		if (mapIndex < 0 || mapIndex >= mapinfo.length)
			return;
		currentMapIndex=mapIndex;
	}
}
