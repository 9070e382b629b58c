/*
 * Concrete game activity that gives the base activity an 800x480 virtual screen, small, medium and
 * large font sizes of 20, 24 and 28, and the GameMIDlet it launches when no MIDlet is running.
 */
package dsy.mm.dfzsklzz.main;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDlet;

import main.GameMIDlet;

public class dfzsActivity extends GameActivity {

	@Override
	public int[] setFontTypeSize() {
		/*******返回一维数组，分别是小、中、大的字体尺寸，*****/
	    /*******数组为null或为空时，使用默认字体尺寸18、20、22*****/
		return new int[]{20,24,28};
	}

	@Override
	public MIDlet setMIDlet() {
		return new GameMIDlet();
	}

	@Override
	public int[] setScreenInfo() {
		/*******返回一个由2个元素组成的一维数组，分别是屏幕宽、高*****/
        /*******数组为null或少于2个元素时，使用默认尺寸640x360*******/
		return new int[]{800,480};
	}
}
