package com.solrivia.iap;

import android.content.Intent;

/**
 * In-app purchase hooks that ngeActivity forwards its lifecycle to. A purchase starts its billing
 * activity with REQUEST_CODE, so only a result carrying that code belongs to IAP.
 */
public class IAPManager {
	static final int REQUEST_CODE = 10001;
	// The activity's state as last reported, for a purchase to know whether it may show its UI.
	static boolean started;
	static boolean resumed;

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == REQUEST_CODE;
	}

	public static void onActivityDestroy() {
		started = false;
		resumed = false;
	}

	public static void onActivityResume() {
		resumed = true;
	}

	public static void onActivityStart() {
		started = true;
	}

	public static void onActivityStop() {
		started = false;
		resumed = false;
	}
}
