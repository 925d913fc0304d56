/*
 * Click listener with an empty onClick, attached by ProgressOverlay so the overlay absorbs taps.
 */
package com.dornelio.overlay;

import android.view.View;

final class OverlayClickListener
  implements View.OnClickListener
{
  final ProgressOverlay controller;

  OverlayClickListener(ProgressOverlay controller)
  {
    this.controller = controller;
  }

  public final void onClick(View view)
  {
  }
}
