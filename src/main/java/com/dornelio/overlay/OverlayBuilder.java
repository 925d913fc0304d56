/*
 * Builds a full-screen dimmed overlay holding a centred panel with a title label and an
 * indeterminate spinner, and adds it to a caller's RelativeLayout. The three ViewLayout fields are
 * scaled against ScreenSize.reference when the builder is constructed, so ScreenSize.current must
 * be set before then. ViewFactory sizes and attaches each view, and ProgressOverlay later finds
 * the pieces by their ResourceIds.
 */
package com.dornelio.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dornelio.ResourceIds;

/**
 * 构造layout
 */
public final class OverlayBuilder {
  ViewLayout containerParams = new ViewLayout(new ViewLayout.LayoutSpec(ScreenSize.reference, 0, 0, 263, 91, 800, 480));
  ViewLayout titleParams = new ViewLayout(new ViewLayout.LayoutSpec(ScreenSize.reference, 95, 30, 180, 38, 800, 480));
  ViewLayout progressParams = new ViewLayout(new ViewLayout.LayoutSpec(ScreenSize.reference, 20, 15, 63, 63, 800, 480));
  private RelativeLayout overlay;
  private RelativeLayout spinnerContainer;

  /**
   * Repeat calls return the cached overlay and ignore the arguments, so the overlay is never added
   * twice and its title never changes. The first call attaches the overlay to layout and returns
   * it as well.
   */
  public final RelativeLayout createOverlay(Context context, RelativeLayout layout, Activity activity, String title) {
    if(this.overlay != null) {
      layout = this.overlay;
    } else {
      ViewFactory viewFactory = new ViewFactory(activity);
      this.overlay = new RelativeLayout(context);
      this.overlay.setId(ResourceIds.Id.overlay);
      ViewFactory.addToLayout(layout, this.overlay, new ViewLayout(new ViewLayout.LayoutSpec(ScreenSize.current, ScreenSize.current.getWidth(), ScreenSize.current.getHeight())));
      // ARGB colour with alpha 0x3F out of 0xFF, so the content underneath shows through dimmed.
      this.overlay.setBackgroundDrawable(new ColorDrawable(0x3F000000));
      this.spinnerContainer = new RelativeLayout(context);
      this.spinnerContainer.setId(ResourceIds.Id.overlayPanel);
      this.spinnerContainer.setBackgroundResource(ResourceIds.Drawable.overlayPanel);
      ViewFactory.addToLayout(this.overlay, this.spinnerContainer, this.containerParams);
      ((RelativeLayout.LayoutParams)this.spinnerContainer.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
      // The text size is the title box height divided by 1.6 and by the screen density. For
      // example, a 38 px box at density 1.5 gives 38 / 1.6 / 1.5 ≈ 15.8, which setTextSize reads
      // in its default scaled-pixel unit.
      viewFactory.createTextView(this.spinnerContainer, ResourceIds.Id.overlayTitle, title, this.titleParams.getHeight() / 1.6F / viewFactory.density, this.titleParams);
      ProgressBar progressBar = new ProgressBar(context);
      progressBar.setId(ResourceIds.Id.overlayProgress);
      progressBar.setIndeterminateDrawable(context.getResources().getDrawable(ResourceIds.Drawable.progressSpinner));
      ViewFactory.addToLayout(this.spinnerContainer, progressBar, this.progressParams);
      layout = this.overlay;
    }
    return layout;
  }
}
