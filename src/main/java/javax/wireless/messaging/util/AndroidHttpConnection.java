/*
 * Adapts a java.net HttpURLConnection to the MIDP HttpConnection interface. The constructor checks
 * for an active network, opens the connection for the URL, and sets input, output and timeout.
 * Every other method delegates either to the parsed URL or to the connection. Request method and
 * properties must be set before getResponseCode, openInputStream or openOutputStream start the
 * request, because HttpURLConnection rejects such changes once connected.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.GameActivity;

/**
 * 用 HttpURLConnection 来实现 HttpConnection 的 http 访问
 */
public final class AndroidHttpConnection implements HttpConnection{
		
	/**
	 * Set by the constructor and never null once it returns.
	 */
	private HttpURLConnection httpURLConnection;
	private URL url;
	public AndroidHttpConnection(String url, int access, boolean timeouts) throws IOException
	{
		// No active network or a malformed URL is printed and thrown as IOException.
		try
		{
			// Checked before the URL is parsed, so with no network even a bad URL gives this
			// IOException.
			if(!isConnect()){
				throw new IOException("no available connection");
			}
			this.url = new URL(url);
				this.httpURLConnection = (HttpURLConnection) this.url.openConnection();
		}
		catch (MalformedURLException e)
		{
			// MalformedURLException is a subclass of IOException, so it must be caught first; both
			// branches only print and rethrow.
			e.printStackTrace();
			throw e;
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		httpURLConnection.setDoInput(true);
		// WRITE or READ_WRITE access enables output so openOutputStream can send a request body.
		if(access != Connector.READ){
			httpURLConnection.setDoOutput(true);
		}
		if(timeouts)
		{
		   // Only the connect timeout is set; the read timeout keeps its default, and with
		   // timeouts false so does the connect timeout.
		   httpURLConnection.setConnectTimeout(10000); //连接超时10秒
		}
	}
	
	/**
	 * True only when an active network exists, reports itself connected and is in state CONNECTED;
	 * any exception on the way is printed and counts as not connected.
	 */
	private final boolean isConnect()   
	{
	   try 
	    {
		   ConnectivityManager connectivity = 
			   	   GameActivity.getInstance()
			   	   		       .getConnectivityManager();   
		    if(connectivity != null)
		    {
		        NetworkInfo info = connectivity.getActiveNetworkInfo();   
		        if(info != null && info.isConnected())   
		        {   
		            if(info.getState() == NetworkInfo.State.CONNECTED)   
		            {   
		                return true;   
		            }   
		        }   
		    }   
	    } 
	    catch (Exception e) 
	    {   
	       e.printStackTrace();
	    } 
	    return false;   
	}  

	@Override
	public void close() throws IOException
	{
		// Streams already opened from this connection are not usable afterwards.
		httpURLConnection.disconnect();
	}

	@Override
	public long getDate() throws IOException
	{
		return httpURLConnection.getDate();
	}

	@Override
	public String getEncoding()
	{
		return httpURLConnection.getContentEncoding();
	}

	@Override
	public long getExpiration() throws IOException
	{
		return httpURLConnection.getExpiration();
	}

	@Override
	public String getFile()
	{
		return this.url.getFile();
	}

	@Override
	public String getHeaderField(int index) throws IOException
	{
		return httpURLConnection.getHeaderField(index);
	}

	@Override
	public String getHeaderField(String name) throws IOException
	{
		return httpURLConnection.getHeaderField(name);
	}

	@Override
	public long getHeaderFieldDate(String name, long def) throws IOException
	{
		return httpURLConnection.getHeaderFieldDate(name, def);
	}

	@Override
	public int getHeaderFieldInt(String name, int def) throws IOException
	{
		return httpURLConnection.getHeaderFieldInt(name, def);
	}

	@Override
	public String getHeaderFieldKey(int index) throws IOException
	{
		return httpURLConnection.getHeaderFieldKey(index);
	}

	@Override
	public String getHost()
	{
		return url.getHost();
	}

	@Override
	public long getLastModified() throws IOException
	{
		return httpURLConnection.getLastModified();
	}

	@Override
	public long getLength()
	{
		// HttpURLConnection gives -1 when the length is unknown, and it is widened to long.
		return httpURLConnection.getContentLength();
	}

	@Override
	public int getPort()
	{
		// URL.getPort gives -1 when the URL names no port.
		return url.getPort();
	}

	@Override
	public String getProtocol()
	{
		return url.getProtocol();
	}

	@Override
	public String getQuery()
	{
		return url.getQuery();
	}

	@Override
	public String getRef()
	{
		return url.getRef();
	}

	@Override
	public String getRequestMethod()
	{
		return httpURLConnection.getRequestMethod();
	}

	@Override
	public String getRequestProperty(String key)
	{
		return httpURLConnection.getRequestProperty(key);
	}

	@Override
	public int getResponseCode() throws IOException
	{   
		Log.d("HTTPConnection", "Connection " +  url.toString() + 
				" established.");
		
		// Logged only when the caller set this header through setRequestProperty beforehand.
		if(httpURLConnection.getRequestProperty("X-Online-Host") != null)
		{
			Log.d("HTTPConnection", "Connection X-Online-Host is" 
			+ httpURLConnection.getRequestProperty("X-Online-Host") + ".");
		}
		
		// connect is ignored when already connected, so this also works after a stream was opened.
		httpURLConnection.connect();
		 // -1 is returned if the reply is not valid HTTP.
		 int responseCode = httpURLConnection.getResponseCode();
		 
		 Log.d("HTTPConnection", "Connection " +  url.toString() + 
				 " response " + responseCode);
		return responseCode;
	}

	@Override
	public String getResponseMessage() throws IOException
	{
		return httpURLConnection.getResponseMessage();
	}

	@Override
	public String getType()
	{
		return httpURLConnection.getContentType();
	}

	@Override
	public String getURL()
	{
		return url.toString();
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException
	{
		return new DataInputStream(openInputStream());
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException
	{
		return new DataOutputStream(openOutputStream());
	}

	@Override
	public InputStream openInputStream() throws IOException
	{
		// Sends the request if not yet sent, and throws for error statuses, such as
		// FileNotFoundException for 404.
		return httpURLConnection.getInputStream();
	}

	@Override
	public OutputStream openOutputStream() throws IOException
	{
		// Needs doOutput, which the constructor enables only for access other than READ.
		return httpURLConnection.getOutputStream();
	}

	@Override
	public void setRequestMethod(String method) throws IOException
	{
		// Throws ProtocolException once the request has started.
		httpURLConnection.setRequestMethod(method);
	}

	@Override
	public void setRequestProperty(String key, String value)throws IOException
	{
		httpURLConnection.setRequestProperty(key, value);
	}
}
