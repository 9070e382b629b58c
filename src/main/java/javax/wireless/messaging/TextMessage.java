package javax.wireless.messaging;

/**
 * TextMessage: a message with a text payload.
 */
public interface TextMessage extends Message
{
   String getPayloadText();

   void setPayloadText(String data);
}
