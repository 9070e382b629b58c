/*
 * Keeps one process-wide manager that holds the current MIDlet and passes events on to it. Pause
 * calls pauseApp and then the canvas's hideNotify through Display; resume calls startApp and then
 * showNotify. Destroy calls destroyApp(true), and exit finishes GameActivity. It also hands
 * incoming SMS broadcasts to one listener.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.GameActivity;
import javax.wireless.messaging.util.SMSReceiverListener;

/*******************************************************************************
 * MIDletManager holds the current MIDlet and passes the activity's life cycle on to it.
 ******************************************************************************/
public class MIDletManager {

	private static MIDletManager instance;

	private MIDlet midlet;
	private SMSReceiverListener smsListener;
	private BroadcastReceiver smsReceiver;

	private MIDletManager() {
	}

	public static synchronized MIDletManager getInstance() {
		if (instance == null) {
			instance = new MIDletManager();
		}
		return instance;
	}

	public MIDlet getCurrentMIDlet() {
		return midlet;
	}

	// 设为当前MIDlet并启动
	public void requestMIDletLauncher(MIDlet midlet) {
		// The MIDlet is stored before startApp, so code run by startApp already finds it through
		// getCurrentMIDlet.
		this.midlet = midlet;
		midlet.startApp();
	}

	public void setMIDlet(MIDlet midlet) {
		this.midlet = midlet;
	}

	public void notifyPaused() {
		// Events that come before any MIDlet is set are dropped, here and in notifyResumed and
		// notifyDestroyed.
		if (midlet != null) {
			midlet.pauseApp();
			Display.notifyShown(false);
		}
	}

	public void notifyResumed() {
		if (midlet != null) {
			midlet.startApp();
			Display.notifyShown(true);
		}
	}

	public void notifyDestroyed() {
		if (midlet != null) {
			midlet.destroyApp(true);
		}
	}

	// 结束Activity
	public void notifyExit() {
		final Activity activity = GameActivity.getInstance();
		if (activity != null) {
			// Posted to the UI thread, since MIDlet.notifyDestroyed may call this from any thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			});
		}
	}

	/**
	 * Incoming SMS go to the last listener set. The receiver is registered on the first call.
	 */
	public void setSmsReceiveListener(SMSReceiverListener listener) {
		smsListener = listener;
		// Later calls only swap smsListener; the one receiver reads it anew on each broadcast.
		if (smsReceiver == null) {
			smsReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Read once into a local, so a listener swapped during a broadcast does not
					// split its messages between two listeners.
					SMSReceiverListener l = smsListener;
					if (l == null)
						return;
					SmsMessage[] msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
					if (msgs == null)
						return;
					for (SmsMessage msg : msgs) {
						if (msg != null)
							l.recv(msg);
					}
				}
			};
			GameActivity.getContextInstance().registerReceiver(smsReceiver,
					new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
		}
	}
}
