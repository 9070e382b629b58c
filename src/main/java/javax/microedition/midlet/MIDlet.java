package javax.microedition.midlet;

/*******************************************************************************
 * MIDlet: the application's life-cycle contract, driven by MIDletManager.
 ******************************************************************************/
public abstract class MIDlet {

	private boolean destroyed;

	protected MIDlet() {
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/**
	 * Ends the application. It may come from any thread and more than once (the exit dialog and
	 * the end of the game loop both reach it); only the first call asks for the exit, and
	 * destroyApp is not called again.
	 */
	public final void notifyDestroyed() {
		synchronized (this) {
			if (destroyed)
				return;
			destroyed = true;
		}
		MIDletManager.getInstance().notifyExit();
	}
}
