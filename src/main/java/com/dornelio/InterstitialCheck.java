package com.dornelio;

import android.app.Activity;

import com.dornelio.interstitial.InterstitialManager;

/**
 * Runs the display check for an activity; meant for {@link Activity#runOnUiThread}
 * 
 */
final class InterstitialCheck implements Runnable {

	private final Activity activity;

	InterstitialCheck(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Catches Throwable so a failure in the display check never escapes the UI-thread runnable.
	 */
	public final void run() {
		try {
			InterstitialManager.showIfNeeded(activity);
		}
		catch(Throwable error) {
			error.printStackTrace();
		}

	}

}
