package javax.wireless.messaging.util;

import android.telephony.SmsMessage;

/**
 * Gets each incoming SMS (see MIDletManager.setSmsReceiveListener).
 */
public interface SMSReceiverListener
{
   void recv(SmsMessage msg);
}
