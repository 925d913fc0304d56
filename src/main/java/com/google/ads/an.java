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
      // Does nothing unless h() is true.
      if(this.a.h()) {
         b.a(this.a.g);

         try {
            this.a.g.a();
         } catch (Throwable e) {
            StringBuilder message = new StringBuilder();
            c.b(message.append("Error while destroying adapter (").append(this.a.f()).append("):").toString(), e);
            return;
         }

         StringBuilder message = new StringBuilder();
         c.a(message.append("Called destroy() for adapter with class: ").append(this.a.g.getClass().getName()).toString());
      }
   }
}
