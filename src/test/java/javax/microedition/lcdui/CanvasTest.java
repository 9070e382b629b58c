/*
 * Builds a HostActivity so the layer has a GameActivity, sets an 800x480 J2ME screen on a 1600x960
 * display, then sends Android touch and key events to the Canvas's MainView. The test checks the
 * J2ME callbacks, logged in call order, against one expected string. The @After hook nulls the
 * static gameActivity so that the next test does not see this activity.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import dsy.mm.dfzsklzz.main.SandboxRunner;

@RunWith(SandboxRunner.class)
public class CanvasTest {

	// Only constructed (never created), so that GameActivity.getInstance() has a context.
	public static class HostActivity extends GameActivity {
		public MIDlet setMIDlet() { return null; }
		public int[] setScreenInfo() { return null; }
		public int[] setFontTypeSize() { return null; }
	}

	@After
	public void forgetActivity() throws Exception {
		// The field is static, which is why it is set with a null target; the instance would
		// otherwise stay there after this test.
		Field f = GameActivity.class.getDeclaredField("gameActivity");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void touchesAndKeysReachTheCanvasInJ2meTerms() {
		Robolectric.buildActivity(HostActivity.class).get();
		// The display is twice the J2ME screen on each axis, so every device coordinate is halved:
		// 200,100 arrives as 100,50 and 1000,800 as 500,400.
		AndroidUtil.J2ME_SCREEN_X = 800;
		AndroidUtil.J2ME_SCREEN_Y = 480;
		AndroidUtil.DM_X = 1600;
		AndroidUtil.DM_Y = 960;
		final StringBuilder log = new StringBuilder();
		Canvas canvas = new Canvas() {
			protected void paint(Graphics g) {}
			protected void pointerPressed(int x, int y) { log.append(" P" + x + "," + y); }
			protected void pointerDragged(int x, int y) { log.append(" D" + x + "," + y); }
			protected void pointerReleased(int x, int y) { log.append(" R" + x + "," + y); }
			protected void pointer2Pressed(int x, int y) { log.append(" P2:" + x + "," + y); }
			protected void pointer2Dragged(int x, int y) { log.append(" D2:" + x + "," + y); }
			protected void pointer2Released(int x, int y) { log.append(" R2:" + x + "," + y); }
			protected void keyPressed(int keyCode) { log.append(" K" + keyCode); }
			protected void keyReleased(int keyCode) { log.append(" U" + keyCode); }
		};
		MainView v = canvas.getView();
		v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
		// The pointer index 1 goes into the action's index bits, so this event is the second
		// finger going down while the first stays; it reaches pointer2Pressed, not pointerPressed.
		v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100, 1000, 800));
		// Both fingers move in one event: the first goes from x 200 to 220 (D110,50) and the
		// second from y 800 to 820 (D2:500,410).
		v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 220, 100, 1000, 820));
		// The first finger lifts while the second stays down.
		v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 220, 100, 1000, 820));
		// The expected log shows DPAD_UP arriving as the negative code -1 and the release of
		// KEYCODE_5 as 53, the character code of '5'.
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
		// No R2 entry is expected, because the second finger is never lifted.
		assertEquals(" P100,50 P2:500,400 D110,50 D2:500,410 R110,50 K-1 U53", log.toString());
	}

	// Pointer i has id i and the coordinates xy[2i], xy[2i+1].
	private static MotionEvent touch(int action, float... xy) {
		// Any odd trailing value in xy is dropped by the integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time, event time, meta state, button state, device, edge flags, source and flags
		// are all 0, with precision 1 on both axes.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
