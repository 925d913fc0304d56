/*
 * Hands the stored ad and c_2 values to one ag accessor, then calls another while holding the lock
 * of c.e.
 */
package com.google.ads;

final class ah implements Runnable {
   final ad a;
   final ag c;
   final c_2 b;

   ah(ag owner, ad response, c_2 request) {
      this.c = owner;
      this.a = response;
      this.b = request;
   }

   @Override
   public final void run() {
      ag.access$2100(this.c, this.a, this.b);
      synchronized(this.c.e) {
         ag.access$2300(this.c);
      }
   }
}
