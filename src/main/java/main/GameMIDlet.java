/*
 * Shows a full-screen GameCanvas at construction; pausing sets the canvas's pause flag, and
 * destroying quits the game before notifying the platform.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	private GameCanvas canvas;
	
	public GameMIDlet(){
		canvas = new GameCanvas(this);
		canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(canvas);
	}
	
	@Override
	public void destroyApp(boolean unconditional){
		if (canvas != null) {
			canvas.quitGame();
		}
		notifyDestroyed();
	}

	@Override
	public void pauseApp() {
		if (canvas != null) {
			canvas.gamePause = true;
		}
	}

	@Override
	public void startApp() {
	}
}
