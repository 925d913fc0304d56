/*
 * Runs only when h() is true: passes g to b.a and calls g.a(); a Throwable is logged through c.b
 * and ends the run, otherwise c.a logs g's class name.
 */
package com.google.ads;

import com.google.ads.util.b;
import com.google.ads.util.c;

final class an implements Runnable {
   final am a;

   an(am wrapper) {
      this.a = wrapper;
   }

   @Override
   public final void run() {
      if(this.a.h()) {
         b.a(this.a.g);

         try {
            this.a.g.a();
         } catch (Throwable e) {
            c.b("Error while destroying adapter (" + this.a.f() + "):", e);
            return;
         }

         c.a("Called destroy() for adapter with class: " + this.a.g.getClass().getName());
      }
   }
}
