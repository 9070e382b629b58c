package main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import dsy.mm.dfzsklzz.main.SandboxRunner;
import dsy.mm.dfzsklzz.main.dfzsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDletManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import tool.Control;
import tool.Control2;
import tool.Util;

/**
 * Plays the system's part for dfzsActivity under Robolectric: a fresh process, the surface of its
 * view, the main looper while the game's thread runs, touches and keys, and the activity's end
 * once it finishes. Used by GameRunner (the start command) and the tests.
 */
class GameHost {
	final ActivityController<dfzsActivity> controller;
	final GameCanvas canvas;
	final GameSurface.Holder surface;
	/** Each game state in the order seen, from the activity's creation on. */
	final List<Byte> states = new CopyOnWriteArrayList<>();
	private final Thread watcher;
	private volatile boolean resumed = true, destroyed;

	/** Starts the activity as a new process would; the save files of this test stay. */
	GameHost() {
		newProcess();
		// every asset the players open plays for a minute
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(dfzsActivity.class).create();
		canvas = (GameCanvas) Display.getCanvas();
		watcher = new Thread(() -> {
			while (!destroyed) {
				byte state = canvas.logic.gameState;
				if (states.isEmpty() || states.get(states.size() - 1) != state) {
					states.add(state);
				}
				sleep(2);
			}
		});
		watcher.start();
		controller.start().postCreate(null).resume().visible();
		surface = (GameSurface.Holder) canvas.getView().getSurfaceHolder();
		tick();
	}

	GameLogic logic() {
		return canvas.logic;
	}

	/** The statics of the layer and of tool/ as a new process has them. */
	private static void newProcess() {
		try {
			for (Class<?> c : new Class<?>[] {GameActivity.class, Display.class, MIDletManager.class,
					AndroidUtil.class, Util.class, Control.class, Control2.class}) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						Object v = f.get(null);
						Class<?> t = f.getType();
						f.set(null, t.isArray() && v != null
								? Array.newInstance(t.getComponentType(), Array.getLength(v))
								: t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0) : null);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		Control.KeyEnable = Control2.KeyEnable = true;
		GameSoundPool.played.clear();
		System.clearProperty(SandboxRunner.EXIT);
	}

	/** One step: the main looper runs 10 ms while the game's thread runs. */
	void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		sleep(10);
		// the system destroys a finished activity
		if (controller.get().isFinishing() && !destroyed) {
			destroyed = true;
			if (resumed) {
				controller.pause();
			}
			controller.stop().destroy();
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			tick();
		}
	}

	/** Runs until the condition holds; false after ms without it. */
	boolean until(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			tick();
		}
		return true;
	}

	/** A finger on the view at display pixels x, y. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		canvas.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** Down, 100 ms, up, then two frames for the game to read it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(100);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** n frames posted, or the activity gone; fails when none comes in 5 s. */
	void frames(int n) {
		int end = surface.posted() + n;
		if (!until(() -> surface.posted() >= end || destroyed, 5000)) {
			throw new AssertionError("no frame in 5 s (posted " + surface.posted() + ", states " + states + ")");
		}
	}

	/** A tap at a point of the game's 800x480 screen. */
	void tapGame(int x, int y) {
		tap(x * AndroidUtil.DM_X / 800, y * AndroidUtil.DM_Y / 480);
	}

	void key(int action, int keyCode) {
		canvas.getView().dispatchKeyEvent(new KeyEvent(action, keyCode));
	}

	void press(int keyCode) {
		key(KeyEvent.ACTION_DOWN, keyCode);
		frames(2);
		key(KeyEvent.ACTION_UP, keyCode);
		frames(2);
	}

	void pause() {
		controller.pause();
		resumed = false;
	}

	void resume() {
		controller.resume();
		resumed = true;
	}

	/** GameActivity.onDestroy asked for System.exit. */
	boolean exitAsked() {
		return System.getProperty(SandboxRunner.EXIT) != null;
	}

	Bitmap frame() {
		return surface.frame();
	}

	void save(File png) throws IOException {
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Ends the game as its quit does, and waits for its thread. */
	void close() {
		if (!destroyed) {
			canvas.quitGame();
			until(() -> destroyed, 5000);
		}
		try {
			Field f = GameCanvas.class.getDeclaredField("thread");
			f.setAccessible(true);
			((Thread) f.get(canvas)).join(5000);
			watcher.join(1000);
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
