/*
 * Drives the game from its logos through the menus, cutscenes, saving, sound, pause and ending by
 * tapping, pressing keys and setting fields on the running game. Each test then waits with await
 * until the expected state or field value appears. host.states holds each game state in the order
 * it was entered, so tests can assert whole paths. The GameSoundPool shadow records which sounds
 * were played and the last volume, and GameSurface supplies the frames that the pause test reads
 * pixels from.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.android.Util.AndroidUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;

/** The jobs of the start and the menus, played through dfzsActivity as GameRunner starts it. */
@RunWith(SandboxRunner.class)
@Config(shadows = {GameSurface.class, GameSoundPool.class}, qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest extends GameCase {
	@Test
	public void logosThenMenuWithFlames() {
		await("title", () -> host.states.contains((byte) 4));
		// The logo states 0, 1 and 3 must come before the title, state 4, with nothing else
		// between them.
		assertEquals(Arrays.asList((byte) 0, (byte) 1, (byte) 3, (byte) 4), host.states);
		// The first flame row is cloned before the wait, so the comparison after 500 ms shows that
		// the menu's fire animation kept running.
		int[] flame = logic.menuFire[0].clone();
		host.run(500);
		assertFalse(Arrays.equals(flame, logic.menuFire[0]));
		host.tapGame(400, 240);
		await("menu", () -> logic.gameState == 5);
	}

	@Test
	@Config(qualifiers = "w1600dp-h960dp-mdpi")
	public void menuChoiceByTouchAndKeys() {
		// At mdpi one dp is one pixel, so the w1600dp qualifier gives a 1600-pixel-wide display,
		// twice the game's 800.
		assertEquals(1600, AndroidUtil.DM_X, 0);
		toMenu();
		// the right arrow at (555, 409) of the game's screen, on the view scaled to 800x480
		host.tap(1110, 818);
		await("right arrow", () -> logic.menuIndex == 1);
		host.press(KeyEvent.KEYCODE_DPAD_LEFT);
		await("left key", () -> logic.menuIndex == 0);
		host.press(KeyEvent.KEYCODE_DPAD_LEFT);
		// Left from index 0 wraps around to index 2, the last of the three choices.
		await("left key wraps", () -> logic.menuIndex == 2);
	}

	@Test
	public void quitPopupEndsTheApp() {
		toMenu();
		// Left from the first choice wraps to the third, and Enter on it opens popup type 1.
		host.press(KeyEvent.KEYCODE_DPAD_LEFT);
		host.press(KeyEvent.KEYCODE_ENTER);
		await("quit popup", () -> logic.menuCueFrameType == 1);
		// its "yes": GameCanvas.quitGame, then the loop's end calls GameMIDlet.destroyApp
		yes();
		await("exit", host::exitAsked);
		assertTrue(host.controller.get().isDestroyed());
	}

	@Test
	public void newGameWithoutSaveLoadsTheOpeningCutscene() {
		toMenu();
		assertEquals(0, logic.currentMenuType);
		// With currentMenuType 0 (no save), the centre button under the menu starts a new game.
		host.tapGame(400, 409);
		await("cutscene", () -> host.states.contains((byte) 20));
		// Only the states from the menu onward are compared, because the logo states come earlier
		// in the list.
		List<Byte> seen = host.states.subList(host.states.indexOf((byte) 5), host.states.size());
		assertEquals(Arrays.asList((byte) 5, (byte) 6, (byte) 20), seen);
		assertEquals(0, logic.loadIndex);
		await("dialog", () -> host.canvas.isDialog);
		String[][] dialog = host.canvas.currentAllDialog;
		host.run(1000);
		assertSame("the dialog waits for the player", dialog, host.canvas.currentAllDialog);
		// The taps are capped at 20, so a dialog that never ends fails the assertion below instead
		// of looping forever.
		for (int i = 0; i < 20 && host.canvas.currentAllDialog == dialog; i++) {
			host.tapGame(400, 240);
		}
		assertNotSame("touches end the dialog", dialog, host.canvas.currentAllDialog);
	}

	@Test
	public void openingCutscenesThirdSceneSetsItsFourLieutenants() {
		toMenu();
		host.tapGame(400, 409);
		await("dialog", () -> logic.gameState == 20 && host.canvas.isDialog);
		// from the row that clears the second scene: the map, then the two heroes and lieutenants 1 to 4
		int[][] rows = field(logic.script, "allEventOrder");
		int clear = 0;
		// Leaves clear at the row just before the first row equal to {0, 29, 2}.
		while (!Arrays.equals(rows[clear + 1], new int[] {0, 29, 2})) {
			clear++;
		}
		short from = (short) clear;
		// Moving the script's step back to that row makes the third scene run again.
		inGame(() -> setField(logic.script, "currentEventStep", from));
		await("the scene's roles", () -> {
			if (host.canvas.isDialog) {
				host.tapGame(400, 240);
			}
			// Taps through any dialog until the script has moved past the seven rows of the map
			// and the six roles.
			return (short) field(logic.script, "currentEventStep") > from + 7;
		});
		List<Byte> names = new ArrayList<>();
		for (GameScriptRole r : (GameScriptRole[]) field(logic.script, "scriptRole")) {
			if (r != null) {
				names.add(r.name);
			}
		}
		// The two heroes (names 2 and 0) come first, then lieutenants 4 to 7 in order.
		assertEquals(Arrays.asList((byte) 2, (byte) 0, (byte) 4, (byte) 5, (byte) 6, (byte) 7), names);
	}

	@Test
	public void cutsceneEndSavesAndContinueReadsIt() {
		toMenu();
		host.tapGame(400, 409);
		await("cutscene", () -> logic.gameState == 20);
		// the end of the opening cutscene as its last step calls it, with progress to keep
		inGame(() -> {
			logic.money = 4321;
			logic.missions[1] = 1;
			logic.script.exitEvent();
		});
		await("interface", () -> logic.gameState == 7);

		restart();
		// Reading teSuScript as 1 after the restart shows that the cutscene's end was saved to
		// storage.
		assertEquals(1, logic.teSuScript);
		toMenu();
		// currentMenuType 1 is the menu shown once a save exists.
		assertEquals(1, logic.currentMenuType);
		host.tapGame(555, 409);
		host.tapGame(400, 409);
		// With a save, the choice right of the start asks before starting again, with popup type
		// 2.
		await("new game over a save asks", () -> logic.menuCueFrameType == 2);
		no();
		host.tapGame(245, 409);
		host.tapGame(400, 409);
		await("continue", () -> logic.gameState == 7);
		// the watcher records a state some milliseconds after it is entered
		host.until(() -> host.states.get(host.states.size() - 1) == 7, 1000);
		assertEquals(Arrays.asList((byte) 6, (byte) 7), host.states.subList(host.states.size() - 2, host.states.size()));
		// A continued game loads with index 3, while the new game above used 0.
		assertEquals(3, logic.loadIndex);
		assertEquals(4321, logic.money);
		assertEquals(1, logic.missions[1]);
	}

	@Test
	public void soundPoolPlaysEffectsAndMusicFollowsTheState() {
		toMenu();
		// the effects follow the music stream's volume, as SoundPool's 0..1
		AudioManager audio = host.controller.get().getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		logic.playPoolMusic((byte) 20);
		// GameSoundPool stores soundId - 1, so effect 20 shows up as 20.
		assertEquals(Arrays.asList(20), GameSoundPool.played);
		// The volume is the stream step over its maximum; for example, if the maximum were 15,
		// then 7 / 15 gives about 0.467.
		assertEquals((float) (max / 2) / max, GameSoundPool.volume, 0.01f);
		assertMusic("/gameResource/music/0.mp3");
		host.tapGame(400, 409);
		// Music 1 plays while the game loads, before the cutscene's music 3.
		await("loading music", () -> "/gameResource/music/1.mp3".equals(logic.sound.musicStr));
		await("cutscene", () -> logic.gameState == 20);
		assertMusic("/gameResource/music/3.mp3");
		// a player built again for its track closes the one it replaces
		Player old = logic.sound.musicPlayer;
		inGame(() -> logic.sound.createMusic(logic.sound.musicStr));
		assertEquals(Player.CLOSED, old.getState());
	}

	private void assertMusic(String music) {
		await(music, () -> {
			Player player = logic.sound.musicPlayer;
			return music.equals(logic.sound.musicStr) && player != null && player.getState() == Player.STARTED;
		});
	}

	@Test
	public void soundSwitchedOffPlaysNothing() {
		toMenu();
		assertMusic("/gameResource/music/0.mp3");
		host.tapGame(555, 409);
		host.tapGame(400, 409);
		// On the plain menu, the choice right of the start toggles the sound, and its entry in
		// menuType turns to 3.
		await("sound off", () -> !logic.sound.isOpen && logic.menuType[0][1] == 3);
		await("music paused", () -> logic.sound.musicPlayer == null
				|| logic.sound.musicPlayer.getState() != Player.STARTED);
		logic.playPoolMusic((byte) 5);
		// With isOpen false, playPoolMusic reaches no SoundPool, so nothing is recorded.
		assertTrue(GameSoundPool.played.isEmpty());
	}

	@Test
	public void activityPauseShowsPauseScreenAndTouchResumes() {
		toMenu();
		// the flames stop: the pixel compared changes only by the pause
		inGame(() -> logic.menuFire = null);
		host.frames(2);
		int before = host.frame().getPixel(20, 20);
		host.pause();
		// Pausing the activity sets gamePause straight away, before any new frame is drawn.
		assertTrue(host.canvas.gamePause);
		host.frames(2);
		assertNotEquals(before, host.frame().getPixel(20, 20));
		host.resume();
		host.frames(2);
		// Resuming the activity keeps the pause screen; only a touch ends it.
		assertTrue(host.canvas.gamePause);
		host.tapGame(400, 240);
		await("resumed", () -> !host.canvas.gamePause);
		host.frames(2);
		// Matching the pixel from before the pause shows that the pause screen was drawn over that
		// point and is gone again.
		assertEquals(before, host.frame().getPixel(20, 20));
		assertEquals(5, logic.gameState);
	}

	@Test
	public void endingTextSkippedByTouch() {
		toMenu();
		// the won game's ending, as the fight code reaches it
		inGame(() -> {
			logic.winGameType = 1;
			logic.changeGameState((byte) 18);
		});
		// Waits until isJianBian is false, so the touch is not taken during the transition into
		// the ending.
		await("ending shown", () -> logic.gameState == 18 && !host.canvas.isJianBian);
		host.tapGame(400, 240);
		// A skipped ending may land on either state 3 or the title, state 4.
		await("skipped to the title", () -> logic.gameState == 3 || logic.gameState == 4);
	}
}
