/*
 * Stand-in for the ad SDK's holder of a mediation adapter (the SDK is not rebuilt here). It keeps
 * the adapter's class name (f) and the adapter once made (g); h tells whether there is one to destroy.
 */
package com.google.ads;

public class am {
   // The adapter's destroy call.
   public interface a {
      void a();
   }

   a g;
   private final String adapterClassName;

   am(String adapterClassName, a adapter) {
      this.adapterClassName = adapterClassName;
      this.g = adapter;
   }

   final boolean h() {
      return this.g != null;
   }

   final String f() {
      return this.adapterClassName;
   }
}
