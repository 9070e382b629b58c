// Stand-in for the carrier's text-message billing, which can't be had: it answers unpaid.
package billing;

/**
 * The game asks it to bill one purchase and waits for the answer (GameLogic's payment dialog runs
 * it off the canvas thread, as the carrier's answer takes time). This stand-in sends nothing and
 * always answers unpaid; only a test's own call to setPaid changes that.
 */
public final class SmsBilling {
	private static volatile boolean paid;

	private SmsBilling() {
	}

	/**
	 * Bills item id of canvas.smsTypeDir; true once the carrier has been paid.
	 */
	public static boolean pay(int id) {
		return paid;
	}

	/**
	 * For tests only: nothing in src/main calls it.
	 */
	public static void setPaid(boolean value) {
		paid = value;
	}
}
