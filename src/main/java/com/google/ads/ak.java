package com.google.ads;

import com.google.ads.util.b;

import java.util.List;

public final class ak {
   private final String a;
   private final String b_3;
   private final String c;
   private final List d;
   private final List e;
   private final List f;

   public ak(String trackingUrl, String clickUrl, String adUrl, List impressionUrls, List clickUrls, List extraUrls) {
      // clickUrl and adUrl are always passed to b.a, but trackingUrl only when it is non-null, so
      // it may be null.
      b.a(clickUrl);
      if(trackingUrl != null) {
         b.a(trackingUrl);
      }

      b.a(adUrl);
      this.a = trackingUrl;
      this.b_3 = clickUrl;
      this.c = adUrl;
      // The lists are stored as given; nothing here copies them.
      this.d = impressionUrls;
      this.e = clickUrls;
      this.f = extraUrls;
   }

   public final String a() {
      return this.a;
   }

   public final String b() {
      return this.b_3;
   }

   public final String c() {
      return this.c;
   }

   public final List d() {
      return this.d;
   }
}
