/*
 * Restores low-profile system UI on the activity's window when run, so it can be posted with a
 * delay.
 */
package com.solrivia.nge;

final class LowProfileRunnable implements Runnable {
  final ngeActivity activity;

  LowProfileRunnable(ngeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ngeActivity.setViewLowProfile(activity.getWindow().getDecorView());
  }
}
