/*
 * Writes SDK messages to the Android log under the tag TDLog.
 */
package com.tendcloud.tenddata.event;

import android.util.Log;

public final class Logger
{
  private static final String TAG = "TDLog";

  public static void log(String message)
  {
    Log.d(TAG, message);
  }

  public static void error(String message)
  {
    Log.e(TAG, message);
  }
}
