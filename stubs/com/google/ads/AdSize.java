/*
 * Stand-in for the ad SDK's banner sizes (the SDK is not rebuilt here): the five that AdmobManager
 * offers and ae names, banner first, each knowing its name.
 */
package com.google.ads;

public final class AdSize {
   public static final AdSize b = new AdSize("banner");
   public static final AdSize c = new AdSize("mrec");
   public static final AdSize d = new AdSize("fullbanner");
   public static final AdSize e = new AdSize("leaderboard");
   public static final AdSize f = new AdSize("skyscraper");

   private final String name;

   private AdSize(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
