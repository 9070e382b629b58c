package main;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;

/**
 * The start command (README "Start"): runs dfzsActivity for -Drun.ms milliseconds on a display of
 * -Dscreen=WxH pixels, gives it the touches (-Dtouches="ms:x,y;...") and keys
 * (-Dkeys="ms:NAME;...", NAME as in KeyEvent.KEYCODE_NAME) at their times, each held 100 ms or the
 * milliseconds after a "+" ("ms:x,y+dur", "ms:NAME+dur"), and saves a frame every
 * -Dframe.ms milliseconds as target/frames/frame-MS.png. Without -Drun.ms it is skipped.
 */
@RunWith(SandboxRunner.class)
@Config(shadows = {GameSurface.class, GameSoundPool.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRunner {
	@Test
	public void run() throws Exception {
		String runMs = System.getProperty("run.ms");
		Assume.assumeNotNull(runMs);
		long total = Long.parseLong(runMs.trim());
		long frameMs = Long.parseLong(System.getProperty("frame.ms", "500").trim());
		String[] screen = System.getProperty("screen", "800x480").trim().split("x");
		RuntimeEnvironment.setQualifiers("w" + screen[0] + "dp-h" + screen[1] + "dp-mdpi");
		File dir = new File("target/frames");
		File[] old = dir.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}

		GameHost host = new GameHost();
		// the times count from the first frame on the surface
		host.until(() -> host.surface.posted() > 0, 10000);
		long start = System.currentTimeMillis(), nextFrame = 0, now;
		// time -> what happens then: a touch or key goes down at its time and up 100 ms (or +dur) later
		TreeMap<Long, List<Runnable>> events = new TreeMap<>();
		for (String t : list("touches")) {
			String[] p = (t.contains("+") ? t : t + "+100").split("[:,+]");
			float x = Float.parseFloat(p[1]), y = Float.parseFloat(p[2]);
			at(events, Long.parseLong(p[0]), () -> host.touch(MotionEvent.ACTION_DOWN, x, y));
			at(events, Long.parseLong(p[0]) + Long.parseLong(p[3]), () -> host.touch(MotionEvent.ACTION_UP, x, y));
		}
		for (String k : list("keys")) {
			String[] p = (k.contains("+") ? k : k + "+100").split("[:+]");
			int code = KeyEvent.class.getField("KEYCODE_" + p[1].toUpperCase()).getInt(null);
			at(events, Long.parseLong(p[0]), () -> host.key(KeyEvent.ACTION_DOWN, code));
			at(events, Long.parseLong(p[0]) + Long.parseLong(p[2]), () -> host.key(KeyEvent.ACTION_UP, code));
		}

		while ((now = System.currentTimeMillis() - start) < total && !host.exitAsked()) {
			while (!events.isEmpty() && events.firstKey() <= now) {
				events.pollFirstEntry().getValue().forEach(Runnable::run);
			}
			if (now >= nextFrame) {
				host.save(new File(dir, String.format("frame-%06d.png", now)));
				nextFrame = (now / frameMs + 1) * frameMs;
			}
			host.tick();
		}
		System.out.println(host.exitAsked() ? "The game ended at " + now + " ms (exit asked)."
				: "Ran " + total + " ms.");
		System.out.println("Frames: " + dir.getAbsolutePath());
		host.close();
	}

	private static List<String> list(String property) {
		List<String> items = new ArrayList<>();
		for (String s : System.getProperty(property, "").split(";")) {
			if (!s.isBlank()) {
				items.add(s.trim());
			}
		}
		return items;
	}

	private static void at(TreeMap<Long, List<Runnable>> events, long ms, Runnable r) {
		events.computeIfAbsent(ms, k -> new ArrayList<>()).add(r);
	}
}
