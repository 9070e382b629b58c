package javax.wireless.messaging;

/**
 * Message: a message with its address.
 */
public interface Message
{
   String getAddress();

   void setAddress(String addr);
}
