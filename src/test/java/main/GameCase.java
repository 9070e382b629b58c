package main;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;

/** What the game's tests share: dfzsActivity started as a new process, the waits and the common moves. */
abstract class GameCase {
	GameHost host;
	GameLogic logic;

	@Before
	public void start() {
		host = new GameHost();
		logic = host.logic();
	}

	@After
	public void end() {
		host.close();
	}

	/** A new process over the same save files. */
	void restart() {
		host.close();
		start();
	}

	/** Fails after 60 s: on a busy machine a script or a load may take more than twice its idle time (mission 1's script 8 s). */
	void await(String what, BooleanSupplier condition) {
		assertTrue(what + " (states " + host.states + ", pause " + host.canvas.gamePause + ", ended " + host.exitAsked() + ")",
				host.until(condition, 60000));
	}

	/** Runs r while the game only paints, and not meanwhile: what the game's own code does at this point. */
	void inGame(Runnable r) {
		host.canvas.gamePause = true;
		host.frames(2);
		synchronized (host.surface) {
			r.run();
		}
		host.canvas.gamePause = false;
	}

	/** Taps past the logos and the title to the menu. */
	void toMenu() {
		await("menu", () -> {
			if (logic.gameState != 5) {
				host.tapGame(400, 240);
			}
			return logic.gameState == 5;
		});
	}

	/** From the menu to the hub through its loading, with the progress as fights would leave it. */
	void toHub(Consumer<GameLogic> progress) {
		toMenu();
		inGame(() -> {
			progress.accept(logic);
			logic.loadIndex = 3;
			logic.changeGameState((byte) 6);
		});
		await("hub", this::atHub);
	}

	/** The hub, or the achievement reached that it announces (21) from its first frame on. */
	boolean atHub() {
		return logic.gameState == 7 || logic.gameState == 21;
	}

	/** Tab i of the hub's tab bar: 0 missions or arena, 1 skills, 2 weapon, 3 status, 4 achievements, 5 shop, 6 system. */
	void tab(int i) {
		host.tapGame(134 + 63 * i, 79);
		await("tab " + i, () -> logic.interfaceCurrentTitle == logic.interfaceTitleState[i]);
	}

	/** Key i of the fight's touch keys. */
	void tapKey(int key) {
		int[] a = host.canvas.fightKeyTouchArea[key];
		host.tapGame(a[0] + a[2] / 2, a[1] + a[3] / 2);
	}

	/**
	 * A tap on the middle of the prompt box of the room's NPC of kind (of a recruiter: left 招募, else
	 * 购买; of the smith: left his first box, else his second).
	 */
	void tapNpc(int kind, boolean left) {
		int[] at = new int[2];
		inGame(() -> {
			for (GameNpc n : logic.role.npcContainer) {
				if (n.bodyName == kind) {
					int[] a = kind >= 4 ? (left ? n.touch2AreaL : n.touch2AreaR) : left || kind != 0 ? n.touchArea : n.touchArea2;
					at[0] = host.canvas.c.getX(a[0]) + a[2] / 2;
					at[1] = host.canvas.c.getY(a[1]) + a[3] / 2;
				}
			}
		});
		host.tapGame(at[0], at[1]);
	}

	/** Mission 0's first run: room 3's door as it goes, through script 6 (tapped through) to room 4. */
	void throughScript6() {
		throughScript6(() -> {});
	}

	/** The same, with look run at each check on the way. */
	void throughScript6(Runnable look) {
		inGame(() -> {
			logic.currentRoom = 4;
			logic.goToGameScript((byte) 6);
		});
		await("room 4 after the script", () -> {
			look.run();
			if (logic.gameState == 20) {
				host.tapGame(400, 240);
			}
			return logic.gameState == 12 && logic.timer > 2 && logic.currentRoom == 4;
		});
	}

	/** A private field of the game's object o. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a private field of the game's object o. */
	static void setField(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A tap at the top, where no key or box of a room lies: it moves a dialog on, and nothing once it is closed. */
	void tapAside() {
		host.tapGame(200, 30);
	}

	/** The popups' left button. */
	void yes() {
		host.tapGame(67, 373);
	}

	/** The popups' right button. */
	void no() {
		host.tapGame(463, 373);
	}
}
