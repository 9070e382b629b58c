/*
 * Each test reaches the hub through toHub, whose lambda seeds fields of the game logic, then
 * drives it with taps given in the game's 800x480 coordinates, keys and drags, waits with await
 * until a state field changes, and asserts the logic's fields afterwards.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;

/** The hub's pages (state 7) and its screens 8, 9, 21, played through dfzsActivity by touch. */
@RunWith(SandboxRunner.class)
@Config(shadows = {GameSurface.class, GameSoundPool.class}, qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHubTest extends GameCase {
	/** A finger moved from (x, y1) to (x, y2) in 100 ms (held still two frames, it would be a tap). */
	private void drag(int x, int y1, int y2) {
		// The factors turn game coordinates into display pixels, the same scaling tapGame applies.
		float sx = AndroidUtil.DM_X / 800f, sy = AndroidUtil.DM_Y / 480f;
		host.touch(MotionEvent.ACTION_DOWN, x * sx, y1 * sy);
		// Five moves 20 ms apart; for 420 to 180 the first move lands at 420 + (-240 * 1 / 5) =
		// 372 and the fifth at 180.
		for (int i = 1; i <= 5; i++) {
			host.run(20);
			host.touch(MotionEvent.ACTION_MOVE, x * sx, (y1 + (y2 - y1) * i / 5) * sy);
		}
		host.touch(MotionEvent.ACTION_UP, x * sx, y2 * sy);
		// Three frames give the game time to read the release before the test looks at the list.
		host.frames(3);
	}

	@Test
	public void missionChosenOnTheListStartsItsFight() {
		toHub(l -> l.missions[1] = 1);
		assertEquals("the new mission is chosen", 1, logic.interfaceCurrentStateIndex);
		// Rows are 72 apart from 149, so this taps row 2; the first tap only chooses it and a
		// second tap on the chosen row opens it.
		host.tapGame(400, 149 + 72 * 2);
		await("locked row chosen", () -> logic.interfaceCurrentStateIndex == 2);
		host.tapGame(400, 149 + 72 * 2);
		host.frames(3);
		assertEquals("a locked mission stays shut", 7, logic.gameState);
		drag(400, 420, 180);
		// The drag counts as done only once the list is painted above its start and its inertia
		// has stopped.
		await("scrolled", () -> host.canvas.interfaceGKpaintY < 0 && !logic.interfaceInertia.isRun((byte) 0));
		assertEquals("a drag chooses nothing", 2, logic.interfaceCurrentStateIndex);
		host.press(KeyEvent.KEYCODE_DPAD_UP);
		// Moving up to row 1 must also scroll the list back until that row lies within one row's
		// height of the top.
		await("row 1 by key, in sight", () -> logic.interfaceCurrentStateIndex == 1 && host.canvas.interfaceGKpaintY >= -72);
		host.press(KeyEvent.KEYCODE_DPAD_CENTER);
		// The load state 6 must have come after the last hub state 7, not before it.
		await("its fight loads", () -> host.states.lastIndexOf((byte) 6) > host.states.lastIndexOf((byte) 7));
		assertEquals(2, logic.loadIndex);
		assertEquals(1, logic.currentMission);
		assertEquals(0, logic.currentRoom);
		assertEquals(0, logic.currentGameMode);
	}

	@Test
	public void arenaCardEnteredThroughItsDoorWithMoney() {
		toHub(l -> {
			l.missions[5] = 2;
			// the sixth mission's achievement was given then
			l.praises[2] = 2;
			l.money = 1000;
		});
		// The top-right corner leads from the hub to the mode choice, state 8.
		host.tapGame(744, 26);
		await("mode choice", () -> logic.gameState == 8);
		// A mode is picked by its row, then confirmed at the bottom-right button.
		host.tapGame(400, 277);
		host.tapGame(724, 458);
		host.frames(3);
		assertEquals("the third mode is locked", 8, logic.gameState);
		host.tapGame(400, 198);
		host.tapGame(724, 458);
		await("arena cards", () -> logic.gameState == 7 && logic.interfaceCurrentTitle == 11);
		host.tapGame(400, 300);
		await("door", () -> logic.gameState == 9);
		host.tapGame(581, 363);
		await("in", () -> host.states.lastIndexOf((byte) 6) > host.states.lastIndexOf((byte) 9));
		// The arena's door took 200 of the 1000.
		assertEquals(800, logic.money);
		assertEquals(2, logic.loadIndex);
		assertEquals(1, logic.currentGameMode);
		assertEquals(0, logic.currentMission);
	}

	@Test
	public void forgeFailsSucceedsAndIsRefusedForWantOfMoney() {
		toHub(l -> {
			l.money = 400;
			// the table's chance of forging weapon 1
			l.weaponInfo[1][6] = 0;
		});
		tab(2);
		assertEquals(1, logic.weapon2);
		host.tapGame(572, 447);
		await("failed", () -> logic.interfaceCueFrameType == 6);
		assertEquals(0, logic.currentWeapon);
		// A failed forge still costs its fee: 400 - 150 = 250.
		assertEquals("the fee is gone", 250, logic.money);
		host.tapGame(400, 240);
		await("popup closed", () -> logic.interfaceCueFrameType == 0);
		logic.weaponInfo[1][6] = 100;
		host.tapGame(572, 447);
		await("forged", () -> logic.interfaceCueFrameType == 2);
		assertEquals(1, logic.currentWeapon);
		assertEquals(100, logic.money);
		host.tapGame(400, 240);
		// After weapon 1 is forged, the next forge on offer goes from weapon 1 to 2, and the 100
		// left does not pay for it.
		await("next forge shown", () -> logic.interfaceCueFrameType == 0 && logic.weapon1 == 1 && logic.weapon2 == 2);
		host.tapGame(572, 447);
		await("refused", () -> logic.interfaceCueFrameType == 4);
		assertEquals(1, logic.currentWeapon);
		assertEquals(100, logic.money);
	}

	@Test
	public void skillLearnedThenOneRefusedForWantOfMoney() {
		toHub(l -> l.money = 300);
		tab(1);
		host.tapGame(290, 153);
		await("learn?", () -> logic.interfaceCueFrameType == 1);
		yes();
		await("learned", () -> logic.interfaceCueFrameType == 2);
		assertEquals(1, logic.getSkillBufferLevel((byte) 0));
		// Skill 0's first level costs all 300.
		assertEquals(0, logic.money);
		host.tapGame(400, 240);
		// Row 4, the defence skill, is chosen by the first tap and tried by the second.
		host.tapGame(290, 153 + 72 * 4);
		await("defence chosen", () -> logic.interfaceCurrentStateIndex == 4);
		host.tapGame(290, 153 + 72 * 4);
		await("no money", () -> logic.interfaceCueFrameType == 4);
		assertEquals(0, logic.getSkillBufferLevel((byte) 4));
	}

	@Test
	public void achievementReachedIsAnnouncedThenShownAndSeen() {
		toHub(l -> l.missions[0] = 2);
		// A mission marked done in the save raises the announcement, state 21, on reaching the
		// hub.
		await("announced", () -> logic.gameState == 21);
		assertEquals(0, logic.currentFruition);
		assertEquals("its reward", 500, logic.money);
		// Praise 1 marks an achievement as new, 2 as seen once its page is opened.
		assertEquals("new", 1, logic.praises[0]);
		host.tapGame(400, 240);
		await("on its page", () -> logic.gameState == 7 && logic.interfaceCurrentTitle == 4);
		assertEquals(0, logic.interfaceCurrentStateIndex);
		assertEquals("seen", 2, logic.praises[0]);
		assertTrue(logic.interfaceDir.startsWith(logic.getFruitionName((byte) 0)));
	}

	@Test
	public void musicSwitchedOffStaysOffAfterRestart() {
		toHub(l -> { });
		tab(6);
		host.tapGame(400, 237);
		await("settings", () -> logic.interfaceCurrentTitleState == 1);
		host.tapGame(400, 200);
		await("music off", () -> !logic.sound.isOpen);
		// Music and sound effects switch apart: the second stays on.
		assertTrue(logic.soundManage.isOpen);
		restart();
		assertFalse(logic.sound.isOpen);
		assertTrue(logic.soundManage.isOpen);
	}

	@Test
	public void systemPagesThenBackToTheMenu() {
		toHub(l -> { });
		tab(6);
		host.tapGame(400, 292);
		await("help", () -> logic.interfaceCurrentTitleState == 2);
		host.tapGame(744, 26);
		await("list", () -> logic.interfaceCurrentTitleState == 0);
		host.tapGame(400, 402);
		await("about", () -> logic.interfaceCurrentTitleState == 4);
		host.tapGame(744, 26);
		host.tapGame(400, 347);
		await("asks", () -> logic.interfaceCueFrameType == 1);
		yes();
		// The quit leads back to the menu, whose state may be 3 or 4.
		await("menu", () -> logic.gameState == 3 || logic.gameState == 4);
	}
}
