package javax.wireless.messaging;

/**
 * BinaryMessage: a message with a byte payload.
 */
public interface BinaryMessage extends Message
{
   byte[] getPayloadData();

   void setPayloadData(byte[] data);
}
