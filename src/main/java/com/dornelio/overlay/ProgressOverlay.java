/*
 * Shows a dimming overlay with a spinner panel over an activity's layout. The constructor stores
 * the display size in ScreenSize.current before it creates OverlayBuilder, because the builder's
 * layout fields scale against that value. It then looks up the built views by id. setLoading
 * either shows the panel, or hides it and detaches the overlay from the container.
 */
package com.dornelio.overlay;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.dornelio.ResourceIds;

public final class ProgressOverlay {
  private Activity activity;
  private RelativeLayout container;
  private OverlayBuilder builder;
  private View root;
  private RelativeLayout progressContainer;

  public ProgressOverlay(Activity context, RelativeLayout layout, String title) {
    Display display = context.getWindowManager().getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    ScreenSize.current = new ScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    this.activity = context;
    this.container = layout;
    this.builder = new OverlayBuilder();
    this.builder.createOverlay(this.activity, layout, this.activity, title);
    // findViewById searches the activity's window, so layout must already be in the activity's
    // content hierarchy. Otherwise this returns null and the next line throws.
    this.root = this.activity.findViewById(ResourceIds.Id.overlay);
    // Setting a click listener makes the overlay clickable, so taps on it are consumed instead of
    // reaching the views underneath.
    this.root.setOnClickListener(new OverlayClickListener(this));
    this.progressContainer = (RelativeLayout) this.root.findViewById(ResourceIds.Id.overlayPanel);
    // The panel starts hidden until setLoading(true) is called.
    this.progressContainer.setVisibility(View.INVISIBLE);
  }

  public final void setLoading(boolean loading) {
    if (loading) {
        this.progressContainer.setVisibility(View.VISIBLE);
    } else {
        this.progressContainer.setVisibility(View.INVISIBLE);
        this.container.removeView(this.root);
    }
  }
}
