/*
 * Plays sound effects by ID through a SoundPoolManage built once from a fixed resource path;
 * createSound must run before playMusic, and isOpen gates playback.
 */
package tool;

import javax.microedition.media.SoundPoolManage;

public class SoundManage {

	public boolean isOpen;
	
	public void closeMusic(){
		if(soundPool!=null){
			soundPool.close();
			soundPool=null;
		}
	}
	
	public void createSound(int nodeCount){
	    if(soundPool==null){
	        soundPool=new SoundPoolManage(nodeCount,"/gameResource/soundPool");
	    }
	}
	
	private SoundPoolManage soundPool;
	public void playMusic(byte musicID){
	    if(soundPool!=null&&isOpen){
	        soundPool.play(musicID,soundPool.getVolume(),0);
	    }
	}
	
}
