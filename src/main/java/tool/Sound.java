/*
 * Wraps one MMAPI Player for music that loops forever, with isOpen turning playback on or off.
 * createMusic prepares the player, and playMusic starts it only from the PREFETCHED state.
 * pauseMusic stops a started player, which MMAPI returns to PREFETCHED so that playMusic can start
 * it again. closeMusic releases the player and forgets the locator.
 */
package tool;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound{

	public Player musicPlayer=null;
	public boolean isOpen;
	public String musicStr;
	public VolumeControl vc=null;
	public void closeMusic(){
	    if(musicPlayer!=null){
	        musicPlayer.close();
	        musicPlayer=null;
	        musicStr=null;
	        System.gc();
	    }
	}
	
	/**
	 * Closes any player first. Then it builds, realizes and prefetches a player for the
	 * locator, so playMusic can start it at once. Errors are only logged, and the log names the
	 * locator.
	 */
	public void createMusic(String musicStr){
	    closeMusic();
	    try {
	        this.musicStr=musicStr;
	        musicPlayer=Manager.createPlayer(musicStr,"audio/mp3");
	        if(musicPlayer!=null&&musicPlayer.getState()!=Player.CLOSED){
	            musicPlayer.realize();
	            musicPlayer.prefetch();
	        }
	        setVolume();
        } catch (Exception e) {
            System.out.println("create music error:  "+this.musicStr);
        }
	}
	
	public void musicPlay(){
	    // The argument is read before createMusic calls closeMusic, so the old locator survives
	    // even though closeMusic sets the field to null.
	    if(musicPlayer!=null&&musicPlayer.getState()!=Player.STARTED&&isOpen){
	        createMusic(musicStr);
	    }
	}
	
	public void pauseMusic(){
       try {
           if(musicPlayer!=null&&musicPlayer.getState()==Player.STARTED){
               musicPlayer.stop();
           }
       } catch (Exception e) {
           System.out.println(e.toString());
       }
    }
	
	public void playMusic(){
	    if(!isOpen){
	        pauseMusic();
	    }else{
	        try {
                if(musicPlayer!=null&&musicPlayer.getState()==Player.PREFETCHED){
                    // A loop count of -1 repeats the track until it is stopped or closed.
                    musicPlayer.setLoopCount(-1);
                    musicPlayer.start();
                }
            } catch (Exception e) {}
	    }
	    
	}
	
	public void setVolume(){
		if(musicPlayer!=null){
			vc=(VolumeControl)musicPlayer.getControl("VolumeControl");
			vc.setLevel(vc.getLevel());
		}
	}
	public void setVolume(int value){
		if(musicPlayer!=null){
			vc=(VolumeControl)musicPlayer.getControl("VolumeControl");
			vc.setLevel(value);
		}
	}
	
}
