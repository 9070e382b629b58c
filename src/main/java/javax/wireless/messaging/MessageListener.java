package javax.wireless.messaging;

/**
 * MessageListener: told when a message arrives on a connection.
 */
public interface MessageListener
{
   void notifyIncomingMessage(MessageConnection conn);
}
