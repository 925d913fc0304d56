/*
 * Stand-in for the ad SDK's ad loader that ah runs its two steps on (the SDK is not rebuilt here).
 * It keeps the response and request of the first step and logs each step with whether its caller
 * held the lock e.
 */
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

public class ag {
   final Object e = new Object();
   ad a;
   c_2 b;
   final List<String> calls = new ArrayList<String>();

   static void access$2100(ag owner, ad response, c_2 request) {
      owner.a = response;
      owner.b = request;
      owner.calls.add("access$2100 locked=" + Thread.holdsLock(owner.e));
   }

   static void access$2300(ag owner) {
      owner.calls.add("access$2300 locked=" + Thread.holdsLock(owner.e));
   }
}
