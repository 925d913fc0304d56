/*
 * Static gateway to the Google Analytics tracker: init sets a flag, and every tracking method does
 * nothing until it has run. onStart and onStop forward activity lifecycle calls, logging only when
 * init enabled it, and onPurchaseCompleted sends one transaction holding a single item.
 */
package com.solrivia.ngex.googleanalytics;

import android.app.Activity;
import android.util.Log;

import com.google.analytics.tracking.android.ax;
import com.google.analytics.tracking.android.j;

public class GAManager {
	private static boolean initialized = false;
	private static boolean loggingEnabled;
	
	private GAManager() {
	}
	
	public static void init(boolean enableLogging) {
		initialized = true;
        loggingEnabled = enableLogging;
	}
	
	public static boolean isEnabled() {
		return initialized;
	}
	
	public static void onPurchaseCompleted
	(final String affiliation, final String orderId, final String sku,
	final String itemName, final float amount, final String currencyCode) {
		// An empty sku or itemName drops the purchase; a null one throws NullPointerException from
		// equals.
		if (!initialized || sku.equals("") || itemName.equals("")) {
			return;
		}
		
		// Amounts are sent in millionths, truncated: 1.5 becomes 1500000, for both the transaction
		// and the item.
		ax.a transactionBuilder = new ax.a(orderId, (long)(1000000 * amount))
			.a(affiliation)
			.a()
			.b()
			.b(currencyCode);
		ax transaction = transactionBuilder.c();
		
		ax.b.a itemBuilder = new ax.b.a(sku, itemName, (long)(1000000 * amount))
			.a("IAP");
		transaction.a(itemBuilder.a());
		
		j.b().a(transaction);
	}
	
	public static void onStart(Activity activity) {
		if(initialized) {
			j.a().a(activity);
			if(loggingEnabled) {
				Log.i("google Analytics", "google Analytics track onStart----->");
			}
		}
	}
	
	public static void onStop(Activity activity) {
		if(initialized)	{
			j.a().b(activity);
			if(loggingEnabled) {
				Log.i("google Analytics", "google Analytics track onStop----->");
			}
		}
	}
}
