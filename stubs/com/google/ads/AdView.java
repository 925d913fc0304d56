/*
 * Stand-in for the ad SDK's banner view (the SDK is not rebuilt here). A plain View that keeps the
 * size and publisher id it was made with and every request it was asked to load.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
   public final AdSize size;
   public final String publisherId;
   public final List<c_2> requests = new ArrayList<c_2>();

   public AdView(Activity activity, AdSize size, String publisherId) {
      super(activity);
      this.size = size;
      this.publisherId = publisherId;
   }

   public void a(c_2 request) {
      this.requests.add(request);
   }
}
