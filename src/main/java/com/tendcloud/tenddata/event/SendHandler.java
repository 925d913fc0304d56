/*
 * Handler bound to a sender Looper. Each message is logged by name, then DataSender.prepare runs,
 * and message 1 also triggers DataSender.sendData.
 */
package com.tendcloud.tenddata.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SendHandler extends Handler
{
  SendHandler(Looper looper)
  {
    super(looper);
  }

  public final void handleMessage(Message message)
  {
    try
    {
      // A what value outside messageNames throws here, before prepare runs, and the exception is
      // caught below.
      Logger.log("Send data handler message what : " + DataSender.messageNames[message.what]);
      DataSender.prepare();
      switch (message.what)
      {
      case 1:
        DataSender.sendData();
      }
    }
    catch (Exception e)
    {
      // Exceptions are logged and swallowed, so the looper thread keeps handling later messages.
      Logger.error("Post handleMessage() error : " + e.getMessage());
      e.printStackTrace();
    }
  }
}
