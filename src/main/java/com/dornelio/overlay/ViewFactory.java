/*
 * Creates child views and places them at pixel positions taken from ViewLayout. addToLayout sizes
 * a view and positions it inside a RelativeLayout using top and left margins. createTextView
 * builds a single-line white label on top of that. OverlayBuilder reads the density field to
 * convert pixel heights into text sizes.
 */
package com.dornelio.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewFactory {
  protected Context context;
  protected float density;

  public ViewFactory(Activity activity) {
    this.context = activity;
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    this.density = displayMetrics.density;
  }

  /**
   * Margins on a RelativeLayout child that has no alignment rules act as absolute offsets from the
   * parent's top-left corner; the right and bottom margins stay at zero.
   */
  protected static void addToLayout(RelativeLayout layout, View view, ViewLayout viewLayout) {
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(viewLayout.getWidth(), viewLayout.getHeight());
    layoutParams.setMargins(viewLayout.getX(), viewLayout.getY(), 0, 0);
    view.setLayoutParams(layoutParams);
    layout.addView(view);
  }

  protected final TextView createTextView(ViewGroup parent, int id, String text, float textSize, ViewLayout viewLayout) {
    TextView textView = null;
    // A null parent yields null, and no view is created.
    if(parent != null) {
      textView = new TextView(this.context);
      if ((parent instanceof RelativeLayout)) {
        addToLayout((RelativeLayout) parent, textView, viewLayout);
      } else {
        parent.addView(textView);
      }

      // Ids of zero or below are left unset.
      if (id > 0) {
        textView.setId(id);
      }

      if (text != null) {
        textView.setText(text);
      }

      textView.setSingleLine();
      textView.setTextColor(Color.WHITE);
      textView.setGravity(Gravity.LEFT);
      textView.setTextSize(textSize);
    }
    return textView;
  }
}
