/*
 * Holds three URL strings and three lists fixed at construction; the constructor first passes
 * clickUrl, adUrl and a non-null trackingUrl to b.a, and getters expose the three strings and the
 * first list.
 */
package com.google.ads;

import com.google.ads.util.b;

import java.util.List;

public final class ak {
   private final String trackingUrl;
   private final String clickUrl;
   private final String adUrl;
   private final List impressionUrls;
   private final List clickUrls;
   private final List extraUrls;

   public ak(String trackingUrl, String clickUrl, String adUrl, List impressionUrls, List clickUrls, List extraUrls) {
      b.a(clickUrl);
      // trackingUrl may be null; it then skips b.a and a() returns null.
      if(trackingUrl != null) {
         b.a(trackingUrl);
      }

      b.a(adUrl);
      this.trackingUrl = trackingUrl;
      this.clickUrl = clickUrl;
      this.adUrl = adUrl;
      this.impressionUrls = impressionUrls;
      this.clickUrls = clickUrls;
      this.extraUrls = extraUrls;
   }

   public final String a() {
      return this.trackingUrl;
   }

   public final String b() {
      return this.clickUrl;
   }

   public final String c() {
      return this.adUrl;
   }

   public final List d() {
      return this.impressionUrls;
   }
}
