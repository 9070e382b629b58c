/*
 * Holds a text message's address and text payload, both null until set; each setter stores its
 * argument as given, null included, with nothing checked.
 */
package javax.wireless.messaging.util;

import javax.wireless.messaging.TextMessage;

/**
 * A text message: address and text.
 */
public class AndroidTextMessage implements TextMessage
{
   private String address;
   private String text;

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
   public String getPayloadText()
   {
      return text;
   }

   @Override
   public void setPayloadText(String data)
   {
      text = data;
   }
}
