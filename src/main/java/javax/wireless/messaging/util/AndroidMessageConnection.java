package javax.wireless.messaging.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.midlet.MIDletManager;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * for Sending Message
 */
public class AndroidMessageConnection
   extends 
      BroadcastReceiver 
   implements 
      MessageConnection,
      SMSReceiverListener
{
   private static final String LOG_TAG = "AndroidMessageConnection";
   
   /**
    * Told of each arrival by recv; null means no listener.
    */
   private MessageListener ml;
   
   /**
    * A single slot: a second arrival before receive takes the first overwrites it.
    */
   private SmsMessage smsMessage;
   // guards smsMessage apart from send's lock, so that a message can arrive while send waits
   private final Object received = new Object();
   
   private String address;
   
   private static final int NOT_SENT    = 0;
   private static final int SENT_OK     = 1;
   private static final int SENT_FAIL   = 2;
   
   /**
    * Volatile because onReceive writes it on the handler thread while send polls it on the
    * caller's thread.
    */
   private volatile int send_state = NOT_SENT;
   
   /**
    * Fired by SmsManager as a "SMS_SENT" broadcast once a part has been sent.
    */
   private PendingIntent sendPending; 
   
   /**
    * Registers this object to get incoming messages through recv; a non-null address is the
    * destination of the messages made by newMessage(type).
    */
   public AndroidMessageConnection(String address)
   {
      MIDletManager.getInstance().setSmsReceiveListener(this);
      
      this.address = address;
   }

   /**
    * 发送纯文本短信
    * @param address
    * @param text
    */
   private void sendTextMsg( String address, String text, PendingIntent sip)
   {
      SmsManager smsManager =  SmsManager.getDefault();
      // Text longer than one SMS is split into parts that share the same PendingIntent, so the
      // first reported result ends send's wait.
      ArrayList<String> msgs = smsManager.divideMessage(text);
     
      for(String msg: msgs)
      {
    	  smsManager.sendTextMessage(address, null, msg, sip, null);
         
         Log.d(LOG_TAG, "send " + msg + " to " + address);
      }
   }
   
   /**
    * 发送二进制短信到指定端口
    */
   private void sendBinaryMsg(String desAddr,short desPort, 
		                      byte[] data, PendingIntent sip)
   {
	  SmsManager sm = SmsManager.getDefault();

	  // Port 0 is used when the address carried no ":port".
	  sm.sendDataMessage(desAddr, null, desPort, data, sip, null);
      
      Log.d(LOG_TAG, "send " + data + " to " + desAddr);
   }

   @Override
   public void close() throws IOException
   {
   }

   @Override
   public Message newMessage(String type)
   {
      // A null address leaves the message without a destination.
      return newMessage(type, this.address);
   }

   @Override
   public Message newMessage(String type, String address)
   {
      Message msg;
      if(type.equals("text")) 
      {
         msg = new AndroidTextMessage();
      }
      else if (type.equals("binary"))
      {
         msg = new AndroidBinaryMessage();
      }
      else
      {
         // Any type other than "text" or "binary" is rejected.
         throw new IllegalArgumentException(type);
      }
      if (address != null) {
         msg.setAddress(address);
      }
      
      return msg;
   }

   @Override
   public int numberOfSegments(Message msg)
   {
      // Always 1, even when sendTextMsg splits the text into several parts.
      return 1;
   }

   @Override
   public void onReceive (Context context, Intent intent)
   {
      // RESULT_OK marks success; any other result code, such as a radio or service error, marks
      // failure.
      if (intent.getAction().equals("SMS_SENT")) 
      {
          if (getResultCode() == Activity.RESULT_OK) 
          {
             send_state = SENT_OK;
          } 
          else 
          {
             send_state = SENT_FAIL;
          }
       }
   }
   
   @Override
   public Message receive() throws IOException, InterruptedIOException
   {
	   AndroidTextMessage textmsg = null;
	   
	   // Blocks until a message arrives; each message is returned once.
	   synchronized(received)
	   {
	   // The loop waits again after a spurious wakeup.
	   while(smsMessage == null)
	   {
		   try{
		   received.wait();
		   }catch(InterruptedException e){
			   throw new InterruptedIOException();
		   }
	   }
	   if(smsMessage != null)
	   {
		     textmsg = new AndroidTextMessage();
		     textmsg.setAddress(smsMessage.getDisplayOriginatingAddress());
             textmsg.setPayloadText(smsMessage.getDisplayMessageBody());
	   }
       // Clearing the slot lets the next receive block until a new message arrives.
       smsMessage = null;
	   }
       return textmsg;
   }

   /**收到短消息
    *
    * @param msg
    */
   @Override
   public void recv(SmsMessage msg)
   {
      synchronized(received)
      {
         smsMessage = msg;
         // notifyAll wakes every waiting receive, but only the first to get the lock takes the
         // message and the rest wait again.
         received.notifyAll();
      }
      // Called outside the lock, so a listener that calls receive finds the message already set.
      if (ml != null)
      {
         ml.notifyIncomingMessage(this);
      }
   }

   @Override
   public void send(Message msg) throws IOException, InterruptedIOException
   {
	   Activity activityContext = GameActivity.getInstance();

      // Reset before registering, so a result left from an earlier send is not taken as this
      // one's.
      send_state = NOT_SENT;

	  // Request code 0 and no flags, so the same action yields the same broadcast on every send.
	  sendPending = PendingIntent.getBroadcast(activityContext, 0,
				      new Intent("SMS_SENT"),
					  0);
      //注册广播，侦听消息发送结果
	  // on a thread of its own, so that a send on the main thread gets its result too
	  HandlerThread sentThread = new HandlerThread("SMS_SENT");
	  sentThread.start();
	  activityContext.registerReceiver(this, new IntentFilter("SMS_SENT"), null, new Handler(sentThread.getLooper()));
      
      if(msg != null && msg.getAddress().startsWith("sms://"))
      {
         //截断 sms:// 前缀
         msg.setAddress(msg.getAddress().substring(6));
      }
      else
      {
         Log.e(LOG_TAG, "send invalid sms "+ msg.getAddress() + ".");
      }

      if(msg instanceof AndroidTextMessage)
      {
         
         TextMessage tex = (TextMessage)msg;
         //点对点短信
         sendTextMsg(tex.getAddress(), tex.getPayloadText(),sendPending);
      }
      else if (msg instanceof AndroidBinaryMessage)
      {
         BinaryMessage bin = (BinaryMessage)msg;
         String address = bin.getAddress();
         short port = 0; 
         
    	 // For example, "12345:5000" sends to "12345" on port 5000; a port that is not a number or
    	 // exceeds 32767 throws NumberFormatException.
    	 int pos = address.indexOf(":");
    	 //如果地址中没有":",则端口号为0
    	 if(pos != -1)
    	 {
    		 port = Short.parseShort(address.substring(pos+1));
    		 address = address.substring(0, pos);
    	 }
         //点对点短信
        sendBinaryMsg(address,port,bin.getPayloadData(),sendPending);
      }

      
      //TODO 目前的处理方法，还是不够完善，收不到反馈，怎么办？
      synchronized (this)
      {
    	  // Polls every 200 ms until onReceive records a result; an interrupt is printed and
    	  // polling goes on.
    	  while(send_state == NOT_SENT){
    		  try{
    		  Thread.sleep(200);
    		  }catch(InterruptedException e){
    			  e.printStackTrace();
    		  }
    	  }
      }
      // Each send registers a fresh receiver and thread, so both are removed once the result is
      // in.
      activityContext.unregisterReceiver(this);
      sentThread.quit();
      
      if(send_state == SENT_FAIL)
      {
         // A failed send is reported as InterruptedIOException.
         throw new InterruptedIOException();
      }
      
   }

   @Override
   public void setMessageListener(MessageListener l)
            throws IOException
   {
      // Replaces any earlier listener; null removes it.
      ml = l;
   }

}
