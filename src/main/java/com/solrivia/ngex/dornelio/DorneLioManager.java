/*
 * Saves the activity from init in a static field, then posts each DorneLio call to that activity's
 * UI thread as a Runnable; init must run first, since activity starts null.
 */
package com.solrivia.ngex.dornelio;

import android.app.Activity;
import android.content.Context;

import com.dornelio.DorneLio;

public class DorneLioManager {
	static Activity activity;
	
	public static void init(Context context, Activity activity) {
		DorneLioManager.activity = activity;
		DorneLio.initialize(context);
	}
	
	public static void showCatalog() {
		activity.runOnUiThread(new CatalogTask());
	}
	
	public static void setInterstitialInterval(int interval) {
		activity.runOnUiThread(new IntervalTask(interval));
	}
	
	public static void showInterstitial() {
		activity.runOnUiThread(new InterstitialTask());
	}
}
