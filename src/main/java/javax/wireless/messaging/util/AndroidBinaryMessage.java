/*
 * Holds a binary message's address and byte payload, both null until set; nothing is checked or
 * converted.
 */
package javax.wireless.messaging.util;

import javax.wireless.messaging.BinaryMessage;

/**
 * A binary message: address and bytes.
 */
public class AndroidBinaryMessage implements BinaryMessage
{
   private String address;
   private byte[] data;

   @Override
   public String getAddress()
   {
      return address;
   }

   @Override
   public void setAddress(String addr)
   {
      address = addr;
   }

   @Override
   public byte[] getPayloadData()
   {
      // The stored array itself, not a copy: a caller's later changes to it show here.
      return data;
   }

   @Override
   public void setPayloadData(byte[] data)
   {
      this.data = data;
   }
}
