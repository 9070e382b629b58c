// Stand-in for MIDP's Display: holds the one current Canvas for GameActivity.
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {

	private static Display display;
	private static Canvas current;

	public static synchronized Display getDisplay(MIDlet m) {
		if (display == null) {
			display = new Display();
		}
		return display;
	}

	public void setCurrent(Canvas next) {
		current = next;
		if (GameActivity.getInstance() != null) {
			GameActivity.getInstance().setCanvas(next);
		}
	}

	public static Canvas getCanvas() {
		return current;
	}

	// For MIDletManager, which is in another package: the canvas's showNotify or hideNotify.
	public static void notifyShown(boolean shown) {
		Canvas c = current;
		if (c != null) {
			if (shown) {
				c.showNotify();
			} else {
				c.hideNotify();
			}
		}
	}
}
