package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * MessageConnection: sends and receives messages. newMessage takes the type "text" or "binary".
 */
public interface MessageConnection
{
   void close() throws IOException;

   Message newMessage(String type);

   Message newMessage(String type, String address);

   int numberOfSegments(Message msg);

   Message receive() throws IOException, InterruptedIOException;

   void send(Message msg) throws IOException, InterruptedIOException;

   void setMessageListener(MessageListener l) throws IOException;
}
