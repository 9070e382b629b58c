package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import billing.SmsBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;

/** The shop, the payment dialog and what a paid purchase gives, played through dfzsActivity. */
@RunWith(SandboxRunner.class)
@Config(shadows = {GameSurface.class, GameSoundPool.class}, qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameShopTest extends GameCase {
	@After
	public void unpaid() {
		SmsBilling.setPaid(false);
	}

	/** A tap on the item at row, column of the page shown, where the canvas painted it. */
	private void tapItem(int row, int column) {
		host.frames(2);
		int[] grid = host.canvas.currentSmsShowPageDrawInfo;
		host.tapGame(grid[0] + column * (118 + grid[2]) + 59, grid[1] + row * (122 + grid[3]) + 61);
	}

	/** Item row, column of the page shown, through the dialog; true when paid. */
	private boolean buy(int row, int column) {
		tapItem(row, column);
		await("dialog", () -> logic.gameState == 11 && logic.smsState == 0);
		boolean paid = pay();
		await("back to the shop", () -> logic.gameState == 10);
		return paid;
	}

	/** The payment dialog's yes, yes to pay, then its close; true when paid. */
	private boolean pay() {
		yes();
		yes();
		await("the billing's answer", () -> logic.smsState == 3 || logic.smsState == 4);
		assertFalse(logic.upDatePause);
		boolean paid = logic.smsState == 4;
		no();
		return paid;
	}

	@Test
	public void shopFromTheHubEndsUnpaidWithNothingGranted() {
		toHub(l -> { });
		// the shop's tab, its money page; left and right keys go through the tabs there
		tab(5);
		host.tapGame(750, 240);
		await("money page", () -> logic.currentSmsPage == 1);
		host.press(KeyEvent.KEYCODE_DPAD_DOWN);
		await("chosen by keys", () -> logic.currentSmsPageIndexX == 1 && logic.currentSmsPageIndexY == 0);
		tapItem(0, 2);
		await("dialog", () -> logic.gameState == 11);
		assertTrue(host.canvas.smsDir, host.canvas.smsDir.startsWith("信息费8元"));
		yes();
		await("pay?", () -> logic.smsState == 1);
		yes();
		await("failed", () -> logic.smsState == 3);
		assertFalse(logic.upDatePause);
		assertEquals(0, logic.money);
		assertArrayEquals(new byte[13], logic.smsOpenState);
		no();
		await("back to the shop", () -> logic.gameState == 7 && logic.interfaceCurrentTitle == 5);
	}

	/** The hero falls to a killing blow, as the fight's hits kill; his skill 0 is cooling down. */
	private void killThePlayer() {
		inGame(() -> {
			GameRole player = logic.role.player;
			player.currentSkillLoop[0] = 1000;
			player.nonceLife = 0;
			player.isDead = true;
			player.setJiFeiOrder(60, 90, 10, player.z, false);
		});
		await("the revive offer", () -> logic.gameState == 10);
		assertEquals(1, logic.goSmsShowReason);
	}

	/** The mission's room currentRoom (its first unless set), entered as its loading builds it. */
	private void fightMission(int mission) {
		inGame(() -> {
			logic.closeMissionDir = true;
			logic.currentMission = (byte) mission;
			logic.loadIndex = 2;
			logic.changeGameState((byte) 6);
		});
		await("fight", () -> host.states.contains((byte) 15) && logic.gameState == 12);
	}

	@Test
	public void deathOffersTheReviveThatPaidRevives() {
		fightMission(1);
		// the helicopter's key, locked: its offer, which is the full version's before that is bought
		tapKey(host.canvas.直升机键);
		await("the offer", () -> logic.gameState == 17);
		assertEquals(0, logic.fightBuyId);
		yes();
		await("dialog over the fight", () -> logic.gameState == 11 && logic.smsDrawState == 12);
		no();
		await("back to the fight", () -> logic.gameState == 12);
		killThePlayer();
		tapItem(0, 0);
		await("dialog", () -> logic.gameState == 11);
		yes();
		yes();
		await("failed", () -> logic.smsState == 3);
		no();
		await("back to the offer", () -> logic.gameState == 10);
		assertTrue(logic.role.player.isDead);
		assertFalse(logic.currentIsBuyReLife);
		assertEquals(0, logic.medal);

		SmsBilling.setPaid(true);
		assertTrue(buy(0, 0));
		GameRole player = logic.role.player;
		assertFalse(player.isDead);
		assertEquals(player.life, player.nonceLife);
		assertEquals(0, player.currentSkillLoop[0]);
		assertEquals(100, logic.medal);
		// shown as bought
		tapItem(0, 0);
		await("bought", () -> logic.interfaceCueFrameType == 2);
		host.tapGame(400, 240);
		host.tapGame(744, 26);
		await("the fight goes on", () -> logic.gameState == 12);
		assertFalse(logic.isMissionOver);
	}

	@Test
	public void luxuryForgePaidToTheSmithIsInTheHerosHandAtOnce() {
		SmsBilling.setPaid(true);
		fightMission(1);
		await("the smith's second box", () -> logic.role.npcContainer[0].isHaveTouch2);
		tapNpc(0, false);
		await("dialog over the fight", () -> logic.gameState == 11 && logic.smsDrawState == 12);
		assertTrue(pay());
		await("back to the fight", () -> logic.gameState == 12);
		assertTrue(logic.currentWeapon > 0);
		assertEquals(logic.currentWeapon, logic.role.player.weapon);
	}

	@Test
	public void shopNpcOpensTheShopWhoseHiddenHeroPlaysOncePaid() {
		fightMission(1);
		tapNpc(1, true);
		await("the shop", () -> logic.gameState == 10);
		SmsBilling.setPaid(true);
		// the full version, then the hidden hero
		assertTrue(buy(0, 0) && buy(1, 1));
		host.tapGame(744, 26);
		await("back to the fight", () -> logic.gameState == 12);
		assertTheHiddenHeroPlays();
	}

	@Test
	public void recruitersPurchaseOffersTheFullVersionFirstThenTheHiddenHeroWhoPlays() {
		fightMission(5);
		SmsBilling.setPaid(true);
		// before the full version is bought, its offer; then the hidden hero's
		for (int id : new int[] {0, 10}) {
			tapNpc(5, false);
			await("the in-fight offer of " + id, () -> logic.gameState == 17 && logic.fightBuyId == id);
			yes();
			await("dialog over the fight", () -> logic.gameState == 11 && logic.smsDrawState == 12);
			assertTrue(pay());
			await("back to the fight", () -> logic.gameState == 12);
		}
		assertTheHiddenHeroPlays();
	}

	/** The hidden hero, bought, is the one who plays, with his own sheet. */
	private void assertTheHiddenHeroPlays() {
		GameRole p = logic.role.player;
		assertTrue(p.currentPlayerType == 1 && logic.secondPlayerBuy == 1);
		assertTrue(p.image[0] == host.canvas.allPlayerImages[5]);
	}

	@Test
	public void paidPurchasesGrantAndAreSaved() {
		SmsBilling.setPaid(true);
		toHub(l -> { });
		inGame(() -> logic.openSmsShow((byte) 0));
		// not for sale before the full version
		tapItem(0, 1);
		await("not open", () -> logic.interfaceCueFrameType == 1);
		host.tapGame(400, 240);
		assertTrue(buy(0, 0));
		// bike, helicopter, forging, hidden hero, ticket
		assertTrue(buy(0, 1) && buy(0, 2) && buy(1, 0) && buy(1, 1) && buy(1, 2));
		assertEquals(4, logic.currentWeapon);
		host.tapGame(750, 240);
		await("next page", () -> logic.currentSmsPage == 1);
		// the most money and medals
		assertTrue(buy(0, 2) && buy(1, 2));
		assertEquals(3000 + 500 + 5000 + 5000 + 10000, logic.money);
		assertEquals(100 + 1000 + 1000 + 4500, logic.medal);
		// once-only items show as bought
		host.tapGame(30, 240);
		await("first page", () -> logic.currentSmsPage == 0);
		tapItem(0, 1);
		await("bought", () -> logic.interfaceCueFrameType == 2);

		restart();
		assertKept(23500, 6600, 4, new byte[] {1, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0});

		// a new game keeps what was paid once and what it gives; the money and medals go
		toMenu();
		host.tapGame(555, 409);
		host.tapGame(400, 409);
		await("new game over a save asks", () -> logic.menuCueFrameType == 2);
		yes();
		await("new game", () -> logic.gameState == 6);
		assertKept(0, 0, 0, new byte[] {1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0});

		// mission 0's first run: room 3's door plays script 6 to room 4, where the bought bike is still the hero's
		await("the opening cutscene", () -> logic.gameState == 20);
		inGame(() -> logic.currentRoom = 3);
		fightMission(0);
		throughScript6();
		assertEquals(0, logic.playerMotoBike);
		// the BIKE key drops it by the hero, and offers no bike
		tapKey(host.canvas.上下车键);
		await("the bike falls", () -> logic.role.playerMoto.isUsed);
		assertEquals(12, logic.gameState);
	}

	/** The bike, the helicopter and the hidden hero bought, with the rest as given. */
	private void assertKept(int money, int medal, int weapon, byte[] purchases) {
		assertEquals(money, logic.money);
		assertEquals(medal, logic.medal);
		assertEquals(weapon, logic.currentWeapon);
		assertEquals(0, logic.playerMotoBike);
		assertEquals(1, logic.currentSkillBuffer[9]);
		assertEquals(1, logic.currentPlayerType);
		assertEquals(1, logic.secondPlayerBuy);
		assertArrayEquals(purchases, logic.smsOpenState);
	}
}
