/*
 * Turns pointer drags into per-tick movement, with a glide that slows down after release.
 * GameInertia holds two Inertia objects and passes open, clear and upDate on to them. Each Inertia
 * works only while opened, reads touch coordinates from Control on every upDate, and exposes its
 * step through getX and getY. While dragging, the step is the raw pointer delta. After release the
 * step shrinks by a fixed amount each tick until it stops, the Inertia clears itself and it must
 * be opened again.
 */
package tool;

/**
 * Glide state for up to two pointers, one Inertia per pointer ID. A negative ID passed to clear
 * or open applies to every pointer. An out-of-range ID is ignored, and the getters return 0 or
 * false for it.
 */
public class GameInertia {

	/**
	 * The index is the pointer ID, and the constructor fills both slots, so the getters never meet
	 * a null element.
	 */
	public Inertia[]vector;
	public final byte minSpace=20;
	public GameInertia(){
	    vector=new Inertia[2];
	    for(byte i=0;i<vector.length;i++){
	        vector[i]=new Inertia();
	    }
	}
    public void clear(byte pointerID){
        if(pointerID<0){
            if(vector!=null&&vector.length>0){
                for(byte i=0;i<vector.length;i++){
                    vector[i].clear();
                }
            }
        }else{
            if(vector!=null&&pointerID>=0&&pointerID<vector.length){
                vector[pointerID].clear();
            }
        }
    }
	
	public int getX(byte pointerID){
		return vector!=null&&pointerID>=0&&pointerID<vector.length?vector[pointerID].getX():0;
	}
	public int getY(byte pointerID){
		return vector!=null&&pointerID>=0&&pointerID<vector.length?vector[pointerID].getY():0;
	}
    public boolean isRun(byte pointerID){
        return vector!=null&&pointerID>=0&&pointerID<vector.length?vector[pointerID].isRun():false;
    }
    public void open(byte pointerID){
        if(pointerID<0){
            if(vector!=null&&vector.length>0){
                for(byte i=0;i<vector.length;i++){
                    vector[i].open();
                }
            }
        }else{
            if(vector!=null&&pointerID>=0&&pointerID<vector.length){
                vector[pointerID].open();
            }
        }
    }
    
    public void upDate(){
		if(vector!=null){
			for(byte i=0;i<vector.length;i++){
				vector[i].update();
			}
		}
    }
    
    
    
    public class Inertia{
    	private boolean isRun;
    	private int pointX,pointY;
    	private int moveX,moveY;
    	private int oldPointX,oldPointY;
    	private final byte 往上=0,往下=1,往左=2,往右=3;
    	private byte moveDirect;
    	private short counter,time;
    	private short endSpeed;
    	/**
    	 * This is the deceleration per tick, in the same units as the pointer delta; a value of 0
    	 * sets time to 0, so no glide happens.
    	 */
    	private short aSpeed=10;
    	
    	private void clear(){
    	    isRun=false;
    	    counter=0;
    	}
    	
    	private int getX(){
    		return moveX;
    	}
    	
    	private int getY(){
    		return moveY;
    	}
    	
    	private boolean isRun(){
    		return isRun;
    	}
    	
    	
    	private void open(){
    		isRun=true;
    	}
    	
    	private void update(){
    		if(isRun){
				oldPointX=Control.getTouchDownOldX();
				oldPointY=Control.getTouchDownOldY();
				pointX=Control.getTouchDownX();
				pointY=Control.getTouchDownY();
				moveX=0;moveY=0;
	    		if(Control.isDragging()){
	    			moveX=pointX-oldPointX;
	    			moveY=pointY-oldPointY;
	    			// The larger axis wins, and a tie counts as vertical; with no movement at all
	    			// pointY equals oldPointY, so the upward constant is chosen with endSpeed 0.
	    			if(Math.abs(moveX)>Math.abs(moveY)){
	    				if(pointX>oldPointX){
	    					moveDirect=往右;
	    				}else{
	    					moveDirect=往左;
	    				}
	    				endSpeed=(short)Math.abs(pointX-oldPointX);	    					
	    			}else{
	    				if(pointY>oldPointY){
	    					moveDirect=往下;
	    				}else{
	    					moveDirect=往上;
	    				}
	    				endSpeed=(short)Math.abs(pointY-oldPointY);	
	    			}
	    			
	    			if(aSpeed==0){
	    			    time=0;
	    			}else{
	    			    // The glide length in ticks is the release speed divided by the
	    			    // deceleration, rounded down: a last delta of 35 with aSpeed 10 gives 3
	    			    // ticks.
	    			    time=(short)Math.abs(endSpeed/aSpeed);
	    			}
	    			counter=0;
	    		}else {
	    			// Each glide tick moves by s(n)-s(n-1), where s(n)=endSpeed*n-aSpeed*n*n/2 in
	    			// integer math. With endSpeed 35 and aSpeed 10, s(1)=30, s(2)=50 and s(3)=60,
	    			// so the steps are 30, 20 and 10; then counter reaches time and the Inertia
	    			// clears. Only the axis of the release direction moves, and the other stays 0.
	    			if(counter<time){			
	    				counter++;
	    				switch(moveDirect){
	    				case 往上:
	    					{
	    						moveY=-Math.abs(Math.abs(endSpeed*counter-aSpeed*counter*counter/2)-Math.abs(endSpeed*(counter-1)-aSpeed*(counter-1)*(counter-1)/2));
	    						break;
	    					}
	    				case 往下:
	    					{
	    						moveY=Math.abs(Math.abs(endSpeed*counter-aSpeed*counter*counter/2)-Math.abs(endSpeed*(counter-1)-aSpeed*(counter-1)*(counter-1)/2));
	    						break;
	    					}
	    				case 往左:
	    					{
	    						moveX=-Math.abs(Math.abs(endSpeed*counter-aSpeed*counter*counter/2)-Math.abs(endSpeed*(counter-1)-aSpeed*(counter-1)*(counter-1)/2));
	    						break;
	    					}
	    				case 往右:
	    					{
	    						moveX=Math.abs(Math.abs(endSpeed*counter-aSpeed*counter*counter/2)-Math.abs(endSpeed*(counter-1)-aSpeed*(counter-1)*(counter-1)/2));
	    						break;
	    					}
                        default:
                            break;
	    				}
	    			}else {
	    				clear();
	    			}
	    		}
	    		
    		}
    		
    	}
    }
}
