// Stand-in for MIDP's Canvas: painted through its MainView, fed by the view's touches and keys.
package javax.microedition.lcdui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.Util.AndroidUtil;

import javax.microedition.midlet.MIDletManager;

public abstract class Canvas {

	private final MainView view;
	// Ids of the first and second finger, -1 while up.
	private int pointer1 = -1, pointer2 = -1;

	// Runs inside GameActivity.onCreate, after the screen and font sizes are set.
	protected Canvas() {
		GameActivity activity = GameActivity.getInstance();
		if (AndroidUtil.am == null) {
			AndroidUtil.am = activity.getAssets();
		}
		view = new MainView(activity, this);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onPointer(event);
				return true;
			}
		});
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return onKeyEvent(keyCode, event);
			}
		});
	}

	protected abstract void paint(Graphics g);

	// Paints the frame at once on the calling thread, so serviceRepaints has nothing left to do.
	public final void repaint() {
		view.updateView(null);
	}

	public final void serviceRepaints() {
	}

	// The activity is already full screen.
	public void setFullScreenMode(boolean mode) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	// A second finger held down with the first one.
	protected void pointer2Pressed(int x, int y) {
	}

	protected void pointer2Released(int x, int y) {
	}

	protected void pointer2Dragged(int x, int y) {
	}

	public MainView getView() {
		return view;
	}

	// Display pixels to J2ME screen pixels: MainView stretches the J2ME frame over DM_RECT.
	private static int toJ2meX(float x) {
		return (int) (x * AndroidUtil.J2ME_SCREEN_X / AndroidUtil.DM_X);
	}

	private static int toJ2meY(float y) {
		return (int) (y * AndroidUtil.J2ME_SCREEN_Y / AndroidUtil.DM_Y);
	}

	// Fingers are followed by id: the first down is pointer*, a second one pointer2*, more are
	// ignored.
	private void onPointer(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < e.getPointerCount(); i++) {
				int id = e.getPointerId(i);
				int x = toJ2meX(e.getX(i)), y = toJ2meY(e.getY(i));
				if (id == pointer1) {
					pointerDragged(x, y);
				} else if (id == pointer2) {
					pointer2Dragged(x, y);
				}
			}
			return;
		}
		if (action == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < e.getPointerCount(); i++) {
				release(e.getPointerId(i), toJ2meX(e.getX(i)), toJ2meY(e.getY(i)));
			}
			pointer1 = pointer2 = -1;
			return;
		}
		int i = e.getActionIndex();
		int id = e.getPointerId(i);
		int x = toJ2meX(e.getX(i)), y = toJ2meY(e.getY(i));
		if (action == MotionEvent.ACTION_DOWN
				|| action == MotionEvent.ACTION_POINTER_DOWN) {
			if (pointer1 == -1) {
				pointer1 = id;
				pointerPressed(x, y);
			} else if (pointer2 == -1) {
				pointer2 = id;
				pointer2Pressed(x, y);
			}
		} else if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP) {
			release(id, x, y);
		}
	}

	private void release(int id, int x, int y) {
		if (id == pointer1) {
			pointer1 = -1;
			pointerReleased(x, y);
		} else if (id == pointer2) {
			pointer2 = -1;
			pointer2Released(x, y);
		}
	}

	// Android key codes as the MIDP codes tool.Control reads. Back asks whether to quit.
	private boolean onKeyEvent(int keyCode, KeyEvent event) {
		int code;
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			code = '0' + keyCode - KeyEvent.KEYCODE_0;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: code = -1; break;
			case KeyEvent.KEYCODE_DPAD_DOWN: code = -2; break;
			case KeyEvent.KEYCODE_DPAD_LEFT: code = -3; break;
			case KeyEvent.KEYCODE_DPAD_RIGHT: code = -4; break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER: code = -5; break;
			case KeyEvent.KEYCODE_MENU: code = -6; break;
			case KeyEvent.KEYCODE_STAR: code = '*'; break;
			case KeyEvent.KEYCODE_POUND: code = '#'; break;
			case KeyEvent.KEYCODE_BACK:
				// The dialog's "No" resumes the game, so the game is paused while it shows.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					MIDletManager.getInstance().notifyPaused();
					GameActivity.getInstance().showExitDialog();
				}
				return true;
			default:
				return false;
			}
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getRepeatCount() == 0) {
				keyPressed(code);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			keyReleased(code);
		}
		return true;
	}
}
