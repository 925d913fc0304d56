/*
 * Stand-in for the ad SDK's argument check (the SDK is not rebuilt here): a refuses null.
 */
package com.google.ads.util;

public final class b {
   public static void a(Object value) {
      if(value == null) {
         throw new IllegalArgumentException("null argument");
      }
   }
}
