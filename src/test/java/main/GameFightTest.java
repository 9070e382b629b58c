/*
 * Plays fights through dfzsActivity on an 800x480 mdpi screen, with GameSurface and GameSoundPool
 * as shadows. Each test jumps from the menu into a chosen mission and room: inside inGame it sets
 * GameLogic's progress fields and moves to state 6 with loadIndex 2. The test then drives the
 * fight with taps on touch keys, the stick, NPC prompts and popup buttons, and awaits changes in
 * the logic, roles and canvas. Helpers set up states that would take long to reach in play:
 * killAll hits every enemy with an overwhelming attack, and stillRoomsRole pauses every AI.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;

/** The fight's jobs, played through dfzsActivity: a room entered as the hub's mission choice does. */
@RunWith(SandboxRunner.class)
@Config(shadows = {GameSurface.class, GameSoundPool.class}, qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFightTest extends GameCase {
	/** From the menu, room of mission as its loading (loadIndex 2) builds it; mission 0 cleared or not. */
	private GameRole fight(int mission, int room, boolean teach) {
		toMenu();
		inGame(() -> {
			logic.missions[mission] = 1;
			// missions[0] is 1 for mission 0's teaching run and 2 once it is cleared, which
			// decides whether lessons and first-run dialogs appear.
			logic.missions[0] = (byte) (teach ? 1 : 2);
			logic.closeMissionDir = true;
			logic.currentGameMode = 0;
			logic.currentMission = (byte) mission;
			logic.currentRoom = (byte) room;
			logic.loadIndex = 2;
			logic.changeGameState((byte) 6);
		});
		// past the mission's name (state 15)
		await("fight", () -> logic.gameState == 12 && logic.timer > 2 && logic.role.player != null);
		return logic.role.player;
	}

	private GameRole firstEnemy() {
		for (GameRole e : logic.role.enemyContainer) {
			// Null and unused slots are skipped, so null means the room has no enemy left.
			if (e != null && e.isUsed) {
				return e;
			}
		}
		return null;
	}

	/** The player's blow over the whole view, every enemy brought into it. */
	private void killAll() {
		inGame(() -> {
			GameRole p = logic.role.player;
			// An attack of 100000 makes any hit fatal.
			p.attack = 100000;
			for (GameRole e : logic.role.enemyContainer) {
				if (e != null && e.isUsed) {
					e.x = p.x + 100;
					// After each enemy is moved, its collided area is recomputed, because the hit
					// test uses that area.
					e.setCollidedArea();
				}
			}
			tool.Camera c = host.canvas.c;
			// The attack area is the camera's rectangle, so it reaches every enemy that was moved
			// 100 px beside the player.
			logic.role.setRightAreaAttack(true, (short) -1, (byte) -1, (byte) 0, (byte) -1, p.x, p.y, 0,
					c.CameraX, c.CameraY, c.CameraX + c.CameraW, c.CameraY + c.CameraH, 480);
		});
		// Five frames let the hits be applied before the caller checks.
		host.frames(5);
	}

	/** The room's enemies beaten, its dialogs tapped through, until the mission is won. */
	private void win() {
		await("won", () -> {
			// While a dialog shows, this pass only taps it on; killAll repeats until the mission
			// is over, which also covers enemies that come later.
			if (host.canvas.isDialog) {
				tapAside();
			} else if (!logic.isMissionOver) {
				killAll();
			}
			return logic.isMissionOver;
		});
	}

	/** The result's OK, once it takes a tap (after its first ten frames). */
	private void resultOk() {
		await("OK ready", () -> logic.timer > 10);
		int[] ok = host.canvas.successInterfaceKeyArea;
		// The tap lands 30 px inside the OK key's area.
		host.tapGame(ok[0] + 30, ok[1] + 30);
	}

	/** The used enemy of role name, or null. */
	private GameRole enemy(int name) {
		for (GameRole e : logic.role.enemyContainer) {
			if (e != null && e.isUsed && e.name == name) {
				return e;
			}
		}
		return null;
	}

	/** The dialog shown is row i of the bosses' start and death dialogs. */
	private boolean showsDialog(int i) {
		// The dialog row is compared by reference, not by content.
		return host.canvas.isDialog && host.canvas.currentAllDialog == host.canvas.startDeadDialog[i];
	}

	/** A finger held on the stick, dx dy from its centre. */
	private void holdStick(int dx, int dy) {
		// The stick's centre 95,385 is in J2ME coordinates and is scaled to device pixels; with
		// DM_X 1600, x 95 becomes 190.
		host.touch(MotionEvent.ACTION_DOWN, 95 * AndroidUtil.DM_X / 800, 385 * AndroidUtil.DM_Y / 480);
		host.touch(MotionEvent.ACTION_MOVE, (95 + dx) * AndroidUtil.DM_X / 800, (385 + dy) * AndroidUtil.DM_Y / 480);
	}

	private void release() {
		host.touch(MotionEvent.ACTION_UP, 95 * AndroidUtil.DM_X / 800, 385 * AndroidUtil.DM_Y / 480);
	}

	private boolean anyDrop() {
		for (int[] item : (int[][]) field(logic.item, "fallItem")) {
			// A non-zero first value marks a fallItem slot that holds a drop.
			if (item[0] != 0) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void enemyHitLosesLifeDiesAndDrops() {
		GameRole p = fight(0, 1, false);
		GameRole e = firstEnemy();
		inGame(() -> {
			// The enemy's AI is paused so it stays 50 px from the player, who faces it.
			e.ai.isPause = true;
			e.x = p.x + 50;
			e.y = p.y;
			p.face = true;
		});
		tapKey(host.canvas.普通攻击键);
		await("hit", () -> e.nonceLife < e.life && host.canvas.hitNum > 0);
		// A single blow counts exactly one hit.
		assertEquals(1, host.canvas.hitNum);
		// The next key only works once the first attack is over (order 0).
		await("attack over", () -> p.order == 0);
		// With life 1, the second blow kills.
		inGame(() -> e.nonceLife = 1);
		tapKey(host.canvas.普通攻击键);
		await("dead", () -> e.isDead);
		await("drop", this::anyDrop);
		assertEquals(1, logic.role.killNum);
	}

	@Test
	public void clearedRoomsDoorLeadsToTheNextRoom() {
		GameRole p = fight(0, 0, false);
		assertFalse(logic.map.doorRightOpen);
		killAll();
		await("door open", () -> logic.map.doorRightOpen && logic.map.doorLeftOpen);
		// The player is put 40 px inside the right edge of the world, so a short push right
		// reaches the open door.
		inGame(() -> p.x = host.canvas.c.WorldX + host.canvas.c.WorldW - 40);
		int seen = host.states.size();
		holdStick(100, 0);
		await("next room", () -> logic.currentRoom == 1 && logic.gameState == 12 && logic.role.player != p);
		release();
		// Only the states recorded after the push are searched, so the 6 found there is this room
		// change's load.
		assertTrue("loaded", host.states.subList(seen, host.states.size()).contains((byte) 6));
		// The new room puts the player on its left half.
		assertTrue(logic.role.player.x < 400);
	}

	@Test
	public void bossSpeaksWhenItComesAndWhenItDies() {
		fight(2, 6, false);
		// currentShowBossLife is the index of the boss in enemyContainer.
		GameRole boss = logic.role.enemyContainer[logic.role.currentShowBossLife];
		assertEquals(31, boss.name);
		await("start dialog", () -> showsDialog(4));
		await("dialog closed", () -> {
			tapAside();
			return !host.canvas.isDialog;
		});
		await("death dialog", () -> {
			if (!host.canvas.isDialog) {
				killAll();
			}
			return showsDialog(5);
		});
		assertTrue(boss.isDead);
	}

	@Test
	public void doctorsDeathDialogBringsHisTrueBodyAndTheMissionIsWonOnHim() {
		fight(4, 6, false);
		await("the doctor's death dialog", () -> {
			// Dialogs before the doctor's death dialog (row 9) are tapped on; the test stops
			// tapping once row 9 shows.
			if (host.canvas.isDialog && !showsDialog(9)) {
				tapAside();
			} else if (!host.canvas.isDialog) {
				killAll();
			}
			return showsDialog(9);
		});
		GameRole e = enemy(53);
		// Row 9 brings in the boss of role name 53 with start dialog 10, and his arrival does not
		// end the mission.
		assertTrue(e != null && e.isBoss && e.startDialogIndex == 10);
		assertFalse(logic.isMissionOver);
		win();
		assertTrue(e.isDead);
	}

	@Test
	public void onlyFlaggedDialogsShowOnMissionZerosFirstRun() {
		fight(0, 4, true);
		assertEquals(14, enemy(46).startDialogIndex);
		// Room 5 is loaded once with missions[0] at 1 and once at 2: the boss's dialogs are -1
		// (none) on the first run and 0 and 1 once it is cleared.
		for (int cleared = 1; cleared <= 2; cleared++) {
			int missions0 = cleared;
			inGame(() -> {
				logic.missions[0] = (byte) missions0;
				logic.currentRoom = 5;
				logic.loadIndex = 2;
				logic.changeGameState((byte) 6);
			});
			await("room 5", () -> logic.gameState == 12 && logic.timer > 2);
			GameRole boss = enemy(30);
			assertEquals(cleared == 2 ? 0 : -1, boss.startDialogIndex);
			assertEquals(cleared == 2 ? 1 : -1, boss.deadDialogIndex);
		}
	}

	@Test
	public void wonMissionShowsItsResultUnlocksTheNextAndPlaysItsScript() {
		// The money is taken before the fight so that the reward can be checked against it.
		int money = logic.money;
		fight(1, 6, false);
		assertTrue(logic.role.enemyContainer[logic.role.currentShowBossLife].isBoss);
		win();
		await("result", () -> logic.gameState == 16 && logic.roundState == 1 && !logic.isFightResultTime);
		assertFalse(logic.isMissionFail);
		// The win marks mission 1 with 2, unlocks mission 2 with 1 and makes it the newest common
		// mission.
		assertEquals(2, logic.missions[1]);
		assertEquals(1, logic.missions[2]);
		assertEquals(2, logic.currentCommonMissionNew);
		// On a first win the money grows by at least currentJiangLiNum.
		assertTrue(host.canvas.currentIsFirstWin && logic.money >= money + host.canvas.currentJiangLiNum);
		assertTrue(logic.getMissionStarNum((byte) 1) > 0);
		resultOk();
		// The script of event 1 plays after OK and before the hub.
		await("its script", () -> logic.gameState == 20 && logic.script.eventNum == 1);
		await("back to the hub", this::atHub);
	}

	@Test
	public void skillSpendsAngerAndCoolsDownAndIsRefusedWithout() {
		GameRole p = fight(0, 1, false);
		inGame(() -> {
			// no enemy's blow on the player adds anger meanwhile
			for (GameRole e : logic.role.enemyContainer) {
				if (e != null && e.ai != null) {
					e.ai.isPause = true;
				}
			}
			logic.currentSkillBuffer[1] = 1;
			p.nonceDander = 0;
		});
		tapKey(host.canvas.豪一闪键);
		host.run(300);
		// With no anger the skill key starts no cooldown.
		assertEquals("no anger: refused", 0, p.currentSkillLoop[0]);
		int cost = logic.getCurrentUseSkillDander((byte) 0);
		inGame(() -> p.nonceDander = p.dander);
		tapKey(host.canvas.豪一闪键);
		await("skill, anger spent", () -> p.currentSkillLoop[0] > 0 && p.nonceDander < p.dander);
		// The anger spent matches the skill's cost within 3.
		assertEquals(p.dander - cost, p.nonceDander, 3);
		int cd = p.currentSkillLoop[0];
		// The cooldown counts down, so the test waits until it has fallen more than 5 below its
		// start.
		await("cooling down", () -> p.currentSkillLoop[0] < cd - 5);
		int dander = p.nonceDander;
		tapKey(host.canvas.豪一闪键);
		host.run(300);
		// While cooling down, a press spends no anger.
		assertTrue("cooling: refused", p.nonceDander >= dander);
	}

	@Test
	public void bikeFallsIsRiddenAndLeft() {
		GameRole p = fight(0, 1, false);
		// playerMotoBike 0 gives the player a bike: the first key press drops it, and the second
		// mounts it.
		inGame(() -> logic.playerMotoBike = 0);
		tapKey(host.canvas.上下车键);
		await("bike landed", () -> logic.role.playerMoto.isUsed && !logic.role.playerMoto.isRunPaoWuXian);
		tapKey(host.canvas.上下车键);
		await("riding", () -> logic.role.isPlayerBodyMoto());
		int x = p.x;
		holdStick(100, 0);
		// When riding, holding the stick raises the speed above initX1.
		await("fast", () -> p.v_x > p.initX1);
		release();
		assertTrue(p.x > x);
		tapKey(host.canvas.上下车键);
		await("got off", () -> !logic.role.isPlayerBodyMoto() && logic.role.playerMoto.isUsed);
	}

	@Test
	public void bikeLentByMissionZerosFourthLessonGoesBackAfterItsScript() {
		fight(0, 3, true);
		// The lesson lends bike 0, and after script 6 playerMotoBike is -1 again.
		assertEquals(0, logic.playerMotoBike);
		// the script's bike raises dust as it rides
		boolean[] dust = new boolean[1];
		throughScript6(() -> {
			GameScriptRole[] roles = field(logic.script, "scriptRole");
			for (int i = 0; roles != null && i < roles.length; i++) {
				// Each script role's private isDrawMoveSoot is read at every check, since the dust
				// shows only while the bike rides.
				dust[0] |= roles[i] != null && roles[i].isMoto && (Boolean) field(roles[i], "isDrawMoveSoot");
			}
		});
		assertTrue(dust[0]);
		assertEquals(-1, logic.playerMotoBike);
	}

	@Test
	public void firstLessonAdvances() {
		GameRole p = fight(0, 0, true);
		assertTrue(logic.isTeaching && logic.currentTeach == 0 && logic.currentTeachPiece == 0);
		killAll();
		// Clearing the room moves the lesson to piece 1 and shows the coin mark.
		await("coin lesson", () -> logic.currentTeachPiece == 1 && host.canvas.isDrawFightTeachMark);
		int money = logic.money;
		inGame(() -> p.x = host.canvas.fightTeachMarkX);
		// Putting the player on the mark takes the coin: piece 2 and exactly one more money.
		await("coin taken", () -> logic.currentTeachPiece == 2 && logic.money == money + 1);
		host.tapGame(400, 240);
		await("lesson over", () -> !logic.isTeaching);
	}

	@Test
	public void walkableBandHoldsThePlayer() {
		GameRole p = fight(0, 1, false);
		holdStick(0, -100);
		await("at the top", () -> p.y == logic.role.getMoveAreaYT());
		host.run(300);
		release();
		assertEquals(logic.role.getMoveAreaYT(), p.y);
	}

	@Test
	public void smithForgesFreeOnTheFirstRunAndBackReturnsToTheRoom() {
		GameRole p = fight(0, 0, false);
		int money = logic.money, medal = logic.medal;
		inGame(() -> {
			// mission 1's first run, its lesson over; the forge always succeeds
			logic.missions[0] = 1;
			// weaponInfo[1][6] is set to 100 so that the forge succeeds.
			logic.weaponInfo[1][6] = 100;
			// an achievement waiting for the hub does not take the page's place
			logic.currentFruition = 0;
		});
		// The smith's left box opens the hub's weapon page (state 7, title 2).
		tapNpc(0, true);
		await("weapon page", () -> logic.gameState == 7 && logic.interfaceCurrentTitle == 2);
		assertEquals(0, logic.currentWeapon);
		host.tapGame(572, 447);
		// Tapping 572,447 forges; cue type 2 is the page's success notice.
		await("forged", () -> logic.interfaceCueFrameType == 2);
		assertEquals(1, logic.currentWeapon);
		assertEquals("free", money, logic.money);
		assertEquals(medal, logic.medal);
		// The first tap closes the notice, and 744,26 is the back key that returns to the room.
		host.tapGame(400, 240);
		host.tapGame(744, 26);
		await("back in the room", () -> logic.gameState == 12);
		// The same room and the same player object come back: the room is not loaded again.
		assertTrue(logic.npcPage == -1 && logic.currentRoom == 0 && logic.role.player == p);
	}

	/** Every fighter of the room kept still (the boss without his words); its role of body, no fighter. */
	private GameRole stillRoomsRole(int body) {
		GameRole[] found = new GameRole[1];
		inGame(() -> {
			for (GameRole e : logic.role.enemyContainer) {
				if (e != null && e.ai != null) {
					e.ai.isPause = true;
					// The boss's start dialog is switched off, so no words interrupt the test.
					e.isHaveStartDialog = false;
				} else if (e != null && e.bodyName == body) {
					// A role without AI matches by bodyName; if several match, the last one is
					// returned, and body -1 is used when the caller wants none.
					found[0] = e;
				}
			}
		});
		return found[0];
	}

	/** The recruiter's 招募 and its dialog, tapped through to its end. */
	private void recruit() {
		tapNpc(5, true);
		await("dialog", () -> host.canvas.isDialog);
		await("dialog over", () -> {
			tapAside();
			return !host.canvas.isDialog;
		});
	}

	@Test
	public void recruiterRefusesThenSwitchesTheBodyAndBack() {
		GameRole p = fight(5, 0, false);
		Object hero = p.image[0];
		recruit();
		// The first 招募 is refused while the last arena is not cleared (value 2).
		assertEquals("arena not cleared: refused", 0, p.currentPlayerType);
		inGame(() -> logic.infinitudeMissions[logic.infinitudeMissions.length - 1] = 2);
		recruit();
		assertEquals(1, logic.currentPlayerType);
		assertEquals(1, p.currentPlayerType);
		// The body's first image becomes allPlayerImages[5], and the weapon image follows
		// npcWeaponType.
		assertTrue(p.image[0] == host.canvas.allPlayerImages[5] && p.image[0] != hero);
		assertTrue(p.image[host.canvas.playerWeaponImageId] == host.canvas.playerWeaponImages[logic.npcWeaponType]);
		recruit();
		assertEquals(0, p.currentPlayerType);
		// A third 招募 restores the original body and its image.
		assertTrue(p.image[0] == hero);
	}

	@Test
	public void mineOfMissionZerosFourthRoomBlowsUpAndHurts() {
		GameRole p = fight(0, 4, false);
		GameRole[] mine = {stillRoomsRole(21)};
		inGame(() -> {
			// The player is put 30 px from the mine, on its row, so stepping there sets it off.
			p.x = mine[0].x + 30;
			p.y = mine[0].y;
			p.setCollidedArea();
		});
		int life = p.nonceLife;
		assertTrue(host.canvas.gearBackImages != null && mine[0].isUsed);
		await("blown up", () -> !mine[0].isUsed && p.nonceLife < life);
	}

	@Test
	public void cloneInMissionOnesThirdRoomShootsTheHeroInFrontOfHim() {
		GameRole p = fight(1, 2, false);
		stillRoomsRole(-1);
		// Every AI was paused, then the clone (role name 44) is let go alone, so only his shots
		// can hurt.
		GameRole clone = enemy(44);
		inGame(() -> {
			clone.ai.isPause = false;
			// out of the shots' reach, facing him
			p.x = clone.x - 200;
			p.face = true;
		});
		int[] life = {p.nonceLife};
		await("hurt by a shot (attack 0), not a blow", () -> {
			boolean shot = p.nonceLife < life[0] && clone.order == 2 && clone.attackType == 0 && clone.attackName == 0;
			// The last life is updated on each check, so only a loss that happens during the
			// clone's shot passes.
			life[0] = p.nonceLife;
			return shot;
		});
	}

	@Test
	public void boxCracksAtHalfLifeAndBlowsUpWhenBroken() {
		GameRole p = fight(1, 1, false);
		GameRole[] box = {stillRoomsRole(20)};
		inGame(() -> {
			// just over half of a life that no blow, critical (at most 2 x 28) or not, takes from there to nothing
			box[0].life = 200;
			// Life 200 and nonceLife 101: the box is just over half, and one blow takes it below
			// half without breaking it.
			box[0].nonceLife = box[0].life / 2 + 1;
			p.x = box[0].x - 40;
			p.y = box[0].y;
			p.face = true;
		});
		tapKey(host.canvas.普通攻击键);
		// State 1 is the cracked box, and order 0 waits until the blow is over before the next
		// tap.
		await("cracked", () -> box[0].currentBoxBodyState == 1 && box[0].currentStateIndex == 1 && p.order == 0);
		inGame(() -> box[0].nonceLife = 1);
		tapKey(host.canvas.普通攻击键);
		await("broken", () -> box[0].isDead);
		// Once broken, the box stays in use until it blows up, and then it is removed.
		assertTrue(box[0].isUsed);
		await("blown up", () -> !box[0].isUsed);
	}

	@Test
	public void deathRefusedRevivalLosesTheMission() {
		GameRole p = fight(1, 1, false);
		GameRole e = firstEnemy();
		inGame(() -> {
			// mission 0's achievement was given then: none is announced over the hub
			logic.praises[0] = 2;
			p.nonceLife = 1;
			// Enemy e strikes over a 10000x1000 area, which certainly reaches the player on his
			// last point of life.
			logic.role.setRightAreaAttack(false, e.containerIndex, (byte) -1, (byte) 1, (byte) -1, p.x, p.y, 0,
					0, 0, 10000, 1000, 480);
		});
		await("revive offer", () -> logic.gameState == 10);
		host.run(300);
		// Waiting 300 first, then 744,26 refuses the revival.
		host.tapGame(744, 26);
		await("lost", () -> logic.gameState == 16 && logic.isMissionFail);
		// A lost mission stays at 1, not cleared.
		assertEquals(1, logic.missions[1]);
		resultOk();
		await("back to the hub", () -> logic.gameState == 6 && logic.loadIndex == 3);
		// the status page shows the hero's full life, not the dead one's; the fight's images are gone
		await("hub", () -> logic.gameState == 7);
		// The back key leaves the page the hub opened on, to the whole hub (interfaceType 0).
		host.tapGame(744, 26);
		await("the whole hub", () -> logic.interfaceType == 0);
		tab(3);
		assertNull(logic.role.player);
		// After a loss the fight's boss prompt image is released while the player images stay.
		assertNull(host.canvas.roleBossTiShiImage);
		assertNotNull(host.canvas.allPlayerImages);
	}

	@Test
	public void roomOfMapZeroAfterAnotherHasItsOwnWidth() {
		GameRole p = fight(0, 1, false);
		inGame(() -> {
			// room 1's map (13) wider than the screen: the placeholder maps are all 800 wide
			((GameLayer) field(logic.map, "mapLayer")).mapinfo[0][0] = 1600;
			// its right door, as GameMap leads to room 2 (map 0)
			logic.currentRoom = 2;
			logic.loadIndex = 2;
			logic.changeGameState((byte) 6);
		});
		await("room 2", () -> logic.gameState == 12 && logic.role.player != p);
		// WorldW is room 2's own 800, not the 1600 of the room before.
		assertEquals(800, host.canvas.c.WorldW);
	}
}
