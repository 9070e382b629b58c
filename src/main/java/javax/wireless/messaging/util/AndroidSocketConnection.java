/*
 * Opens a plain TCP socket for a connection URI once the Android device reports a connected
 * network, and exposes it through the SocketConnection interface. The access mode given at
 * construction decides which stream directions may be opened. Address, port and option calls read
 * or write the socket directly, and close sets the socket field to null.
 */
package javax.wireless.messaging.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.GameActivity;

public class AndroidSocketConnection implements SocketConnection {

	private Socket socket;
	/**
	 * Access mode as passed in: 1 blocks output streams, 2 blocks input streams, and any other
	 * value allows both.
	 */
	private int mode;

	public AndroidSocketConnection(String uri, int mode, boolean timeouts) throws UnknownHostException, IOException {
		this.mode = mode;
		// Any exception in this block is rethrown as a new IOException with one fixed message,
		// whether it is the no-network case or a URI without a usable host or port.
		try {
			if (isConnect()) {
				URI u = new URI(uri);
				// Only host and port are taken from the URI, and the Socket constructor connects
				// at once, so construction blocks until the connection succeeds or fails.
				socket = new Socket(u.getHost(), u.getPort());
				Log.d("SocketConnection", "Connection " + u.toString() + " established.");
			} else {
				throw new IOException("No avaliable connection.");
			}
		} catch (Exception e) {
			throw new IOException("URISyntaxException");
		}
	}

	/**
	 * 判断网络是否已经连接
	 */
	private final boolean isConnect() {
		// Returns true only when a ConnectivityManager exists and its active network is both
		// connected and in the CONNECTED state; an exception while asking is logged and counts as
		// no network.
		try {
			ConnectivityManager connectivity = GameActivity.getInstance().getConnectivityManager();
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return false;
	}

	@Override
	public void close() throws IOException {
		socket.close();
		Log.d("SocketConnection", "Connection " + socket.getInetAddress().getHostAddress() + " close.");
		socket = null;
		System.gc();
	}

	@Override
	public String getAddress() throws IOException {
		return socket.getInetAddress().getHostAddress();
	}

	@Override
	public String getLocalAddress() throws IOException {
		return socket.getLocalAddress().getHostAddress();
	}

	@Override
	public int getLocalPort() throws IOException {
		return socket.getLocalPort();
	}

	@Override
	public int getPort() throws IOException {
		return socket.getPort();
	}

	// options: 0 delay, 1 linger, 2 keepalive, 3 receive buffer, 4 send buffer
	@Override
	public int getSocketOption(byte option) throws IllegalArgumentException, IOException {
		// Boolean options come back as 1 or 0; linger returns the socket's value as is, which
		// java.net gives as -1 when linger is off.
		return switch (option) {
			case 0:
				yield socket.getTcpNoDelay() ? 1 : 0;
			case 2:
				yield socket.getKeepAlive() ? 1 : 0;
			case 1:
				yield socket.getSoLinger();
			case 3:
				yield socket.getReceiveBufferSize();
			case 4:
				yield socket.getSendBufferSize();
			default:
				throw new IllegalArgumentException("Invalid socket option");
		};
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	// mode 2 is write only
	@Override
	public InputStream openInputStream() throws IOException {
		if (mode != 2) {
			Log.d("SocketConnection", "Connection " + socket.getInetAddress().getHostAddress() + " openInputStream.");
			return socket.getInputStream();
		} else {
			throw new IOException("Connection is write only.");
		}
	}

	// mode 1 is read only
	@Override
	public OutputStream openOutputStream() throws IOException {
		if (mode != Connector.READ) {
			Log.d("SocketConnection", "Connection " + socket.getInetAddress().getHostAddress() + " openOutputStream.");
			return socket.getOutputStream();
		} else {
			throw new IOException("Connection is read only.");
		}
	}

	@Override
	public void setSocketOption(byte option, int value) throws IllegalArgumentException, IOException {
		// Unknown options are ignored here, while getSocketOption rejects them. For linger, 0
		// turns it off and any other value turns it on with that value as the timeout in seconds.
		switch (option) {
			case 0:
				socket.setTcpNoDelay((value == 0) ? false : true);
				break;
			case 2:
				socket.setKeepAlive((value == 0) ? false : true);
				break;
			case 1:
				socket.setSoLinger((value == 0) ? false : true, value);
				break;
			case 3:
				socket.setReceiveBufferSize(value);
				break;
			case 4:
				socket.setSendBufferSize(value);
				break;
			default:
				break;
		}
	}
}
