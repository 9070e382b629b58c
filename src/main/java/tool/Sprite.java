/*
 * Holds one animated game object, with its frame tables, position, height z and facing, and draws
 * its current frame through a Camera. Each frame in frames starts with two boxes at entries 0 and
 * 1, followed by module placements. setA and setC turn those boxes into world rectangles for the
 * current facing, and drawA and drawC outline them. drawModule finds the source rectangle in
 * modules and mirrors the transform when face is false.
 */
package tool;

import javax.microedition.lcdui.Image;

import main.GameData;

public class Sprite implements GameData{

	public short[][][][]action;
	public short[][][]frames;
	public short[][]modules;
	public byte currentState;
	public boolean framePause;
	public int t;
	public boolean runFace;
	public Image[]image;
	public byte[] currentAttackArray;
	public byte currentAttackIndex;
	public int currentFrame;
	public int framesIndex;
	
	public int initZ;

	public int z, v_y;

	public void draw(Camera c){
	    // The loop starts at 2 because entries 0 and 1 of a frame are the boxes read by setA and
	    // setC. Each later entry is {module, transform, x offset, y offset}, and z lifts the
	    // drawing by subtracting from y.
	    for(int i=2;i<frames[framesIndex].length;i++){
	        drawModule(c, frames[framesIndex][i][0], frames[framesIndex][i][1], x, frames[framesIndex][i][2],y + frames[framesIndex][i][3] - z, face);
	        
	    }
	}
	
    public void drawA(Camera c){
        c.tg.g.setColor(0xff0000);
        c.tg.g.drawRect(c.getX(al),c.getY(at-z),ar-al,ab-at);
    }
    
    public void drawC(Camera c){
        c.tg.g.setColor(0x00ff00);
        c.tg.g.drawRect(c.getX(cl),c.getY(ct-z),cr-cl,cb-ct);
    }
    
	public void drawModule(Camera c, int moduleIndex, int flip, int x1, int x2, int y1, boolean _face) {
	    short transform;
	    int x, y, w, h;
	    // A 5-element module gives its image index first; a 4-element module always uses image 0.
	    if(modules[moduleIndex].length==5){
	        transform=modules[moduleIndex][0];
	        x=modules[moduleIndex][1];
	        y=modules[moduleIndex][2];
	        w=modules[moduleIndex][3];
	        h=modules[moduleIndex][4];
	    }else{
	        transform=0;
	        x=modules[moduleIndex][0];
	        y=modules[moduleIndex][1];
	        w=modules[moduleIndex][2];
	        h=modules[moduleIndex][3];
	    }
	    
	    if(transform<0||transform>=image.length)return;
		if(image[transform]==null)return;
		if(_face){
		    if(c.drawAble(x1+x2, y1, w, h, flip)){
		        c.tg.drawRegion(image[transform], x, y, w, h, flip, c.getX(x1 + x2), c.getY(y1));
		    }
		}else{
		    // mirrored: flip the transform horizontally and offset to the left
		    if(flip<4){
		        // XOR with 2 swaps 0 with 2 and 1 with 3, and XOR with 1 swaps 4 with 5 and 6 with
		        // 7; each pair is a horizontal mirror of the other among the MIDP sprite
		        // transforms.
		        if(c.drawAble(x1-x2, y1, w, h, flip^2)){
		            c.tg.drawRegion(image[transform], x, y, w, h, flip^2, c.getX(x1 - x2), c.getY(y1));
		        }
		    }else{
                if(c.drawAble(x1-x2, y1, w, h, flip^1)){
                    c.tg.drawRegion(image[transform], x, y, w, h, flip^1, c.getX(x1 - x2), c.getY(y1));
                }
		    }
		}
	}
	public void drawPosition(Camera c){
	    c.tg.g.setColor(0xffffff);
	    c.tg.g.drawLine(c.CameraXInScreen, y-c.CameraY-z, c.CameraW, y-c.CameraY-z);
	    c.tg.g.drawLine(x-c.CameraX, c.CameraYInScreen, x-c.CameraX, c.CameraH);
	}
	
	public boolean aAble;
	public boolean cAble;
	public void setA(){
		// Box entry 0 is {left, top, right, bottom} relative to x and y, and all zeros means no
		// box. A framesIndex of -1 or more is replaced by its absolute value. Facing false mirrors
		// left and right around x: offsets {5,-40,25,0} at x=100 give al=75 and ar=95, against 105
		// and 125 when facing.
		if(framesIndex>=-1){
			framesIndex=Math.abs(framesIndex);
			if(frames[framesIndex][0][0]==0&&
					frames[framesIndex][0][1]==0&&
					frames[framesIndex][0][2]==0&&
					frames[framesIndex][0][3]==0){
				aAble=false;
			}else{
			    if(face){
			        al=x+frames[framesIndex][0][0];
			        ar=x+frames[framesIndex][0][2];
			    }else{
			        al=x-frames[framesIndex][0][2];
			        ar=x-frames[framesIndex][0][0];
			    }
				at=frames[framesIndex][0][1]+y;
				ab=frames[framesIndex][0][3]+y;
				aAble=true;
			}
		}else{
			aAble=false;
		}
		if(!aAble){
			al=0;
			ar=0;
			ab=0;
			at=0;
		}
	}
	
	public void setC(){
		// This works like setA but on entry 1, except that the c fields keep their old values when
		// the box is disabled.
		if(framesIndex>=-1){
			framesIndex=Math.abs(framesIndex);
			if(frames[framesIndex][1][0]==0&&
					frames[framesIndex][1][1]==0&&
					frames[framesIndex][1][2]==0&&
					frames[framesIndex][1][3]==0){
				cAble=false;
			}else{
			    if(face){
                    cl=x+frames[framesIndex][1][0];
                    cr=x+frames[framesIndex][1][2];
			    }else{
			        cl=x-frames[framesIndex][1][2];
			        cr=x-frames[framesIndex][1][0];
			    }
				ct=frames[framesIndex][1][1]+y;
				cb=frames[framesIndex][1][3]+y;
				cAble=true;
			}
		}else{
			cAble=false;
		}
	}
	
	public boolean isUsed;
	public int x;
	public int y;
	public int v_x;
	public int f;
    
	
	public int az;
	public int cz;
	
	public int al,ar,at,ab;
	public int attackSpace,orderLoop;
	public int attackY,attackH;
	public int cl,cr,ct,cb;
	public byte bodyName,name,order,attackType,attackName,orderState,oldOrder;
	public int noteX,noteY,noteZ;
	public boolean isAttacking,seriesAttack,isAttacked,runPaoWuAction,beatPlayer,isDrawSprite,isRunPaoWuXian;
	public boolean face;
	public byte currentStateIndex;
	public short[] beatRole;
	
}
