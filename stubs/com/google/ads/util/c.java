/*
 * Stand-in for the ad SDK's logger (the SDK is not rebuilt here): writes to the Android log under
 * the tag "Ads".
 */
package com.google.ads.util;

import android.util.Log;

public final class c {
   public static void a(String message) {
      Log.i("Ads", message);
   }

   public static void b(String message, Throwable error) {
      Log.e("Ads", message, error);
   }
}
