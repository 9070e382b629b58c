/*
 * Wraps a MIDP Graphics and a Camera for drawing images. The world-coordinate methods build the
 * image's world box for the given transform and anchor and pass it, with the camera rectangle, to
 * Util.crashAble. They draw only when that returns true, at positions mapped by c.getX and c.getY.
 * drawRegion applies the transform offsets with a fixed top-left anchor. setGraphics and setCamera
 * must be called before any draw, because g and c are used without null checks.
 */
package tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameData;

public class TGraphics implements GameData{

	public Graphics g;
	public Camera c;

	public void drawImage(Image image,int x,int y,int transform,int anchor){
		// Transform 0 uses drawImage directly; any other transform goes through drawRegion over
		// the whole image with the same anchor.
		if(transform==0){
			g.drawImage(image, x, y, anchor);
		}else{
			g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);			
		}
	}
	
	public void drawImageInCamera(Image image,int x,int y,int transform,int anchor){
		boolean isDraw=false;
		// Transforms 0 to 3 keep the image's width and height, and the box is built as if the
		// anchor were top-left, whatever anchor is passed.
		if(transform<4){
			if(Util.crashAble(x, y, x+image.getWidth(), y+image.getHeight(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else if(transform==5&&anchor==(Graphics.VCENTER|Graphics.RIGHT)){
			if(Util.crashAble(x-image.getWidth(), y-(image.getHeight()>>1), x, y+(image.getHeight()>>1), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else{
			// rotated: width and height are swapped
			if(Util.crashAble(x, y, x+image.getHeight(), y+image.getWidth(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}
		if(isDraw){
            drawImage(image, c.getX(x), c.getY(y), transform, anchor);
		}
	}
	
	/**
	 * The culling matches the whole-image version, but uses the region size w and h instead of the
	 * image size and draws the region straight through g.
	 */
	public void drawImageInCamera(Image image,int srcX1,int srcY1,int w,int h,int transform,int x,int y,int anchor){
		boolean isDraw=false;
		if(transform<4){
			if(Util.crashAble(x, y, x+w, y+h, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else if(transform==5&&anchor==(Graphics.VCENTER|Graphics.RIGHT)){
			if(Util.crashAble(x-w, y-(h>>1), x, y+(h>>1), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else{
			// rotated: width and height are swapped
			if(Util.crashAble(x, y, x+h, y+w, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}
		if(isDraw){
			g.drawRegion(image, srcX1, srcY1, w, h, transform, c.getX(x), c.getY(y), anchor);
		}
	}
	
	/**
	 * Unlike drawImageInCamera, this builds the box for each anchor when the transform is 0 to 3,
	 * and treats anchor 0 like TOP|LEFT. An anchor not listed leaves isDraw false, so nothing is
	 * drawn.
	 */
	public void drawImageInCamera1(Image image,int x,int y,int transform,int anchor){
		boolean isDraw=false;
		if(transform<4){
			if(anchor!=(Graphics.TOP|Graphics.LEFT)&&anchor!=0){
				if(anchor==(Graphics.TOP|Graphics.HCENTER)){
					if(Util.crashAble(x-(image.getWidth()>>1), y, x+(image.getWidth()>>1), y+image.getHeight(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.TOP|Graphics.RIGHT)){
					if(Util.crashAble(x-image.getWidth(),y,x,y+image.getHeight(),c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.VCENTER|Graphics.LEFT)){
					if(Util.crashAble(x, y-(image.getHeight()>>1), x+image.getWidth(), y+(image.getHeight()>>1), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.VCENTER|Graphics.RIGHT)){
					if(Util.crashAble(x-image.getWidth(), y-(image.getHeight()>>1), x, y+(image.getHeight()>>1), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.BOTTOM|Graphics.LEFT)){
					if(Util.crashAble(x, y-image.getHeight(), x+image.getWidth(), y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.BOTTOM|Graphics.HCENTER)){
					if(Util.crashAble(x-(image.getWidth()>>1),y-image.getHeight(),(image.getWidth()>>1)+x,y,c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.BOTTOM|Graphics.RIGHT)){
					if(Util.crashAble(x-image.getWidth(), y-image.getHeight(), x, y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}else if(anchor==(Graphics.VCENTER|Graphics.HCENTER)){
					// With a centred anchor, a 40x20 image at (100,50) gets a box from (80,40) to
					// (120,60).
					if(Util.crashAble(x-(image.getWidth()>>1), y-(image.getHeight()>>1), (image.getWidth()>>1)+x, (image.getHeight()>>1)+y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
						isDraw=true;
					}
				}
			}else{
				if(Util.crashAble(x, y, x+image.getWidth(), y+image.getHeight(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
					isDraw=true;
				}
			}
		}else if(transform==5){
			// Transform 5 turns the image a quarter, so the image height spans x and the width
			// spans y: a 40x20 image anchored BOTTOM|HCENTER at (100,50) covers x 90..110 and y
			// 10..50.
			if(anchor==(Graphics.BOTTOM|Graphics.HCENTER)){
				if(Util.crashAble(x-(image.getHeight()>>1), y-image.getWidth(), (image.getHeight()>>1)+x, y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
					isDraw=true;
				}
			}else if(anchor==(Graphics.BOTTOM|Graphics.RIGHT)){
				if(Util.crashAble(x-image.getHeight(), y-image.getWidth(), x, y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
					isDraw=true;
				}
			}else{
				if(Util.crashAble(x-image.getWidth(), y-(image.getHeight()>>1), x, y+(image.getHeight()>>1), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
					isDraw=true;
				}
			}
		}else if(transform==3&&anchor==(Graphics.BOTTOM|Graphics.LEFT)){
			if(Util.crashAble(x, y-image.getHeight(), x+image.getWidth(), y, c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else if(transform==6&&anchor==(Graphics.TOP|Graphics.HCENTER)){
			if(Util.crashAble(x-(image.getHeight()>>1), y, x+(image.getHeight()>>1), y+image.getWidth(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}else{
			// Remaining cases, such as transforms 4 and 7, use a top-left box with width and
			// height swapped.
			if(Util.crashAble(x, y, x+image.getHeight(), y+image.getWidth(), c.CameraX,c.CameraY, c.CameraX+c.CameraW, c.CameraY+c.CameraH)){
				isDraw=true;
			}
		}
		if(isDraw){
            drawImage(image, c.getX(x), c.getY(y), transform, anchor);
		}
	}
	
	// draws with a top-left anchor, shifting the position so the transformed region keeps its origin
	public void drawRegion(Image image,int srcX1,int srcY1,int w,int h,int transform,int x,int y){
		// Take w=30 and h=10. With transform 5 at (100,50), the turned region is 10 wide and 30
		// tall and is drawn from x=90, so it ends at x=100. Transform 3 at the same point covers x
		// 70..100 and y 40..50. Transforms outside 0 to 7 draw nothing.
		switch(transform){
		case 0:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 1:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x, y-h, Graphics.TOP|Graphics.LEFT);
			break;
		case 2:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x-w, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 3:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x-w, y-h, Graphics.TOP|Graphics.LEFT);
			break;
		case 4:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 5:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x-h, y, Graphics.TOP|Graphics.LEFT);
			break;
		case 6:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x, y-w, Graphics.TOP|Graphics.LEFT);
			break;
		case 7:
			g.drawRegion(image, srcX1, srcY1, w, h, transform, x-h, y-w, Graphics.TOP|Graphics.LEFT);
			break;
		default:
			break;
		}
	}
	
	public void drawRegionInCamera(Image image,int srcX1,int srcY1,int w,int h,int transform,int x,int y){
		// Converts world coordinates to screen coordinates through the camera, with no culling.
		drawRegion(image, srcX1, srcY1, w, h, transform, c.getX(x), c.getY(y));
	}
	
	
	public void drawRegionInCameraMirror(Image image,int srcX1,int srcY1,int w,int h,int transform,int x,int y){
		// XOR picks the horizontally mirrored transform, for example 0 becomes 2 and 5 becomes 4.
		// With drawRegion's offsets, a region that transform 0 draws from x rightward is drawn
		// ending at x instead.
		if(transform<4){
			drawRegionInCamera(image, srcX1, srcY1, w, h, transform^2, x, y);
		}else{
			drawRegionInCamera(image, srcX1, srcY1, w, h, transform^1, x, y);
		}
	}
	
	public void setCamera(Camera c){
		this.c=c;
	}
	
	public void setGraphics(Graphics g){
		this.g=g;
	}

}
