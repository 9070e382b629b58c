/*
 * Starts dfzsActivity through Robolectric after resetting the layer's statics, then tests the HTTP
 * and socket connections against loopback servers, the SMS connection against ShadowSmsManager,
 * and the exit dialog that the back key opens. The SMS send blocks until its sent PendingIntent
 * fires, so it runs on another thread while this thread fires the intent or idles the main looper.
 * After each test the canvas is told to quit and the game thread is joined. The SandboxRunner
 * property records the exit status, so the test can check it.
 */
package javax.wireless.messaging.util;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import com.android.Util.AndroidUtil;
import com.android.internal.telephony.ISms;
import com.sun.net.httpserver.HttpServer;

import dsy.mm.dfzsklzz.main.SandboxRunner;
import dsy.mm.dfzsklzz.main.dfzsActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletManager;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import main.GameCanvas;
import main.GameMIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

/** The layer's connections and exit dialog, with dfzsActivity running the game. */
@RunWith(SandboxRunner.class)
public class ConnectionTest {
	private ActivityController<dfzsActivity> controller;
	private dfzsActivity activity;

	@Before
	public void start() throws Exception {
		// the layer's statics as a new process has them
		for (Class<?> c : new Class<?>[] {GameActivity.class, Display.class, MIDletManager.class}) {
			// Only static fields that are non-final and of object type are nulled, so the
			// activity, canvas or MIDlet of a previous test is not reused; primitive statics keep
			// their values.
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
						&& !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		AndroidUtil.am = null;
		// ShadowMediaPlayer needs media info for each source it is given; here every source
		// reports a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The exit property is cleared so that backAsksToExitNoResumesYesEnds sees only the status
		// set by its own run.
		System.clearProperty(SandboxRunner.EXIT);
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// game runs before each test begins.
		controller = Robolectric.buildActivity(dfzsActivity.class).setup();
		activity = controller.get();
	}

	/** Ends the game's thread. */
	@After
	public void end() throws Exception {
		GameCanvas canvas = (GameCanvas) Display.getCanvas();
		canvas.quitGame();
		// The join is capped at 5000 ms, so a thread that does not stop cannot hang the suite;
		// join itself does not fail if the thread is still alive.
		gameThread(canvas).join(5000);
	}

	private static Thread gameThread(GameCanvas canvas) throws Exception {
		Field f = GameCanvas.class.getDeclaredField("thread");
		f.setAccessible(true);
		return (Thread) f.get(canvas);
	}

	private static String read(InputStream in) throws IOException {
		// Reads to the end of the stream and decodes it as UTF-8.
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void httpGetAndPostWithHeaders() throws Exception {
		// Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			// The reply echoes the method, the URI, the X-Game header and the body, so the test
			// reads what the client sent from the response text.
			byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI() + " "
					+ ex.getRequestHeaders().getFirst("X-Game") + " " + read(ex.getRequestBody()))
					.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("X-Reply", "yes");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/score?id=7";
			AndroidHttpConnection get = new AndroidHttpConnection(url, Connector.READ, true);
			get.setRequestProperty("X-Game", "1");
			assertEquals(url, get.getURL());
			assertEquals(200, get.getResponseCode());
			assertEquals("yes", get.getHeaderField("X-Reply"));
			// The GET has an empty body, so the echoed text ends in a space.
			assertEquals("GET /score?id=7 1 ", read(get.openDataInputStream()));
			get.close();
			AndroidHttpConnection post = new AndroidHttpConnection(url, 3, false); // READ_WRITE
			post.setRequestMethod("POST");
			post.setRequestProperty("X-Game", "2");
			// The body is written before getResponseCode, which is when the request is sent and
			// answered.
			post.openDataOutputStream().write("name=a".getBytes(StandardCharsets.UTF_8));
			assertEquals(200, post.getResponseCode());
			assertEquals("POST /score?id=7 2 name=a", read(post.openInputStream()));
			post.close();
			// The constructor rejects "score" because it has no scheme or host.
			assertThrows(IOException.class, () -> new AndroidHttpConnection("score", Connector.READ, true));
			// When there is no active network, the constructor refuses even the URL that worked
			// above.
			shadowOf(activity.getConnectivityManager()).setActiveNetworkInfo(null);
			assertThrows(IOException.class, () -> new AndroidHttpConnection(url, Connector.READ, true));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void socketExchangeAndNoSocketWithoutNetwork() throws Exception {
		// The backlog of 1 is enough for the single connection this test makes.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			String uri = "socket://127.0.0.1:" + server.getLocalPort();
			ShadowConnectivityManager cm = shadowOf(activity.getConnectivityManager());
			NetworkInfo net = activity.getConnectivityManager().getActiveNetworkInfo();
			cm.setActiveNetworkInfo(null);
			assertThrows(IOException.class, () -> new AndroidSocketConnection(uri, 3, false));
			// Accept times out after 200 ms, which shows that the refused constructor never
			// reached the server.
			server.setSoTimeout(200);
			assertThrows(SocketTimeoutException.class, server::accept);
			server.setSoTimeout(0);
			// The network info saved before it was cleared is put back, so the next connection is
			// allowed.
			cm.setActiveNetworkInfo(net);

			// Accept blocks, so the peer runs on a thread of its own: it reads one UTF string,
			// answers "pong" and returns what it read.
			FutureTask<String> peer = new FutureTask<>(() -> {
				try (Socket s = server.accept()) {
					String got = new DataInputStream(s.getInputStream()).readUTF();
					new DataOutputStream(s.getOutputStream()).writeUTF("pong");
					return got;
				}
			});
			new Thread(peer).start();
			AndroidSocketConnection conn = new AndroidSocketConnection(uri, 3, false);
			conn.setSocketOption((byte) 0, 1); // DELAY
			conn.setSocketOption((byte) 1, 5); // LINGER
			// Both options read back the values that were set.
			assertEquals(1, conn.getSocketOption((byte) 0));
			assertEquals(5, conn.getSocketOption((byte) 1));
			assertEquals("127.0.0.1", conn.getAddress());
			assertEquals(server.getLocalPort(), conn.getPort());
			conn.openDataOutputStream().writeUTF("ping");
			assertEquals("pong", conn.openDataInputStream().readUTF());
			// The peer's result shows that "ping" arrived; the 5 s cap fails the test instead of
			// letting it hang.
			assertEquals("ping", peer.get(5, SECONDS));
			conn.close();
		}
	}

	/** The phone's SMS service, which SmsManager asks for the subscription (Robolectric has none). */
	private static ShadowSmsManager radio() {
		// The binder is registered under "isms"; ISms.Default gives defaults for every call, and
		// only asBinder is overridden to return a Binder.
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
			public IBinder asBinder() {
				return new Binder();
			}
		});
		return shadowOf(SmsManager.getDefault());
	}

	/** send blocks until the radio's sent result; here it runs on a thread of its own. */
	private static Future<?> send(MessageConnection conn, Message msg) {
		// Any exception from send comes back out of the future's get, wrapped in an
		// ExecutionException.
		FutureTask<Void> task = new FutureTask<>(() -> {
			conn.send(msg);
			return null;
		});
		new Thread(task).start();
		return task;
	}

	/** What the radio got from send (or the error that ended send first). */
	private static ShadowSmsManager.TextSmsParams sent(ShadowSmsManager radio, Future<?> send) throws Exception {
		// Polls up to 250 times at 20 ms (5 s) and stops once the radio has recorded a message or
		// send has finished, for example with an error.
		for (int i = 0; i < 250 && radio.getLastSentTextMessageParams() == null && !send.isDone(); i++) {
			Thread.sleep(20);
		}
		ShadowSmsManager.TextSmsParams p = radio.getLastSentTextMessageParams();
		// If nothing was sent, get rethrows the error that ended send; if send is still running,
		// get throws TimeoutException instead.
		if (p == null) {
			send.get(0, SECONDS);
		}
		// The record is cleared so that the next call waits for a new message instead of returning
		// this one.
		radio.clearLastSentTextMessageParams();
		return p;
	}

	@Test
	public void textSmsSentThenItsFailureRaised() throws Exception {
		ShadowSmsManager radio = radio();
		AndroidMessageConnection conn = new AndroidMessageConnection(null);
		TextMessage msg = (TextMessage) conn.newMessage("text", "sms://10086");
		msg.setPayloadText("hello");
		// the radio answers while send blocks the main thread, as a key handler would call it
		FutureTask<ShadowSmsManager.TextSmsParams> answer = new FutureTask<>(() -> {
			// The FutureTask is never run, so its isDone stays false and sent waits only for the
			// radio.
			ShadowSmsManager.TextSmsParams p = sent(radio, new FutureTask<>(() -> null));
			// RESULT_OK as the result code is what lets the blocked send return normally.
			p.getSentIntent().send(activity, Activity.RESULT_OK, null);
			return p;
		});
		new Thread(answer).start();
		// This send runs on the test's own thread and returns only after the answering thread has
		// fired the sent intent.
		conn.send(msg);
		ShadowSmsManager.TextSmsParams p = answer.get(5, SECONDS);
		assertEquals("10086", p.getDestinationAddress());
		assertEquals("hello", p.getText());

		msg.setAddress("sms://10086");
		Future<?> failed = send(conn, msg);
		// The generic failure code is the sent result this time.
		sent(radio, failed).getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		// Idling the main looper delivers the queued sent result to the connection.
		shadowOf(Looper.getMainLooper()).idle();
		ExecutionException e = assertThrows(ExecutionException.class, () -> failed.get(5, SECONDS));
		// The radio's failure reaches the caller as an InterruptedIOException.
		assertTrue(e.getCause() instanceof InterruptedIOException);
	}

	@Test
	public void binarySmsGoesToTheGivenNumberOnItsPort() throws Exception {
		ShadowSmsManager radio = radio();
		// the connection's own address is only the default of newMessage(type)
		AndroidMessageConnection conn = new AndroidMessageConnection("sms://10000");
		assertEquals("sms://10000", conn.newMessage("binary").getAddress());
		// The port after the number makes this a data message, which is why the test reads the
		// data params rather than the text params.
		BinaryMessage msg = (BinaryMessage) conn.newMessage("binary", "sms://10086:5000");
		msg.setPayloadData(new byte[] {1, 2, 3});
		Future<?> send = send(conn, msg);
		// The same 5 s poll as sent(), here on the data message record.
		for (int i = 0; i < 250 && radio.getLastSentDataMessageParams() == null && !send.isDone(); i++) {
			Thread.sleep(20);
		}
		ShadowSmsManager.DataMessageParams p = radio.getLastSentDataMessageParams();
		assertEquals("10086", p.getDestinationAddress());
		assertEquals(5000, p.getDestinationPort());
		assertArrayEquals(new byte[] {1, 2, 3}, p.getData());
		p.getSentIntent().send(activity, Activity.RESULT_OK, null);
		// Idle the looper so the OK result reaches the send waiting on its thread, which then
		// finishes before the get below.
		shadowOf(Looper.getMainLooper()).idle();
		send.get(5, SECONDS);
	}

	@Test
	public void receivedSmsReachesTheListener() throws Exception {
		AndroidMessageConnection conn = new AndroidMessageConnection(null);
		// MIDP callers read the message in the listener
		TextMessage[] told = new TextMessage[1];
		// The listener reads the message itself, so told[0] is set during deliver.
		conn.setMessageListener(c -> {
			try {
				told[0] = (TextMessage) c.receive();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		deliver("你好");
		assertEquals("5554", told[0].getAddress());
		assertEquals("你好", told[0].getPayloadText());

		// without a listener receive waits for the next message, and gives each one once
		conn.setMessageListener(null);
		// Receive blocks, so it runs on its own thread.
		FutureTask<Message> next = new FutureTask<>(conn::receive);
		new Thread(next).start();
		Thread.sleep(200);
		// After 200 ms nothing has arrived: the message the listener read is not given out again.
		assertFalse(next.isDone());
		deliver("再见");
		assertEquals("再见", ((TextMessage) next.get(5, SECONDS)).getPayloadText());
	}

	/** The phone's broadcast of an SMS with this text from 5554. */
	private void deliver(String body) throws IOException {
		// UTF-16BE matches the UCS-2 scheme in the header, and its byte count is the length byte:
		// for example "你好" is 4 bytes. The length has to fit in one byte.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// no SMSC; SMS-DELIVER from the 4 digits 5554; protocol 0; UCS-2; time stamp; text length
		pdu.write(new byte[] {0, 4, 4, (byte) 0x81, 0x55, 0x45, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0,
				(byte) text.length});
		pdu.write(text);
		// The intent carries the raw PDU in "pdus" and the "format" extra, as the platform's
		// SMS_RECEIVED broadcast does.
		activity.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
		// The broadcast's receivers run when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksToExitNoResumesYesEnds() throws Exception {
		GameMIDlet game = (GameMIDlet) MIDletManager.getInstance().getCurrentMIDlet();
		StringBuilder log = new StringBuilder();
		// The logging MIDlet passes destroyApp on to the game, so the game's own teardown still
		// runs on exit.
		MIDletManager.getInstance().setMIDlet(new MIDlet() {
			protected void startApp() { log.append("start "); }
			protected void pauseApp() { log.append("pause "); }
			protected void destroyApp(boolean u) { log.append("destroy "); game.destroyApp(u); }
		});
		answer(DialogInterface.BUTTON_NEGATIVE);
		// "No" pauses the MIDlet, then starts it again, and the activity stays open.
		assertEquals("pause start ", log.toString());
		assertFalse(activity.isFinishing());
		assertTrue(gameThread((GameCanvas) Display.getCanvas()).isAlive());

		answer(DialogInterface.BUTTON_POSITIVE);
		// "Yes" pauses and then destroys the MIDlet and finishes the activity.
		assertEquals("pause start pause destroy ", log.toString());
		assertTrue(activity.isFinishing());
		gameThread((GameCanvas) Display.getCanvas()).join(5000);
		assertFalse(gameThread((GameCanvas) Display.getCanvas()).isAlive());
		// the system destroys the finished activity, which ends the process
		controller.pause().stop().destroy();
		// The runner's interceptor turns the process exit into this property, so status 0 is read
		// here instead of ending the JVM.
		assertEquals("0", System.getProperty(SandboxRunner.EXIT));
	}

	/** BACK on the canvas, then the exit dialog's button. */
	private void answer(int button) {
		// The BACK key's release, not its press, is what this test sends to open the exit dialog.
		Display.getCanvas().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// The click's work is queued on the main looper, so it is idled before checking that the
		// dialog closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
