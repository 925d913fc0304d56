package com.solrivia.ngex.tapjoy;

import android.content.Context;

import com.tapjoy.TapjoyConnect;

/**
 * Connects to TapJoy with the app's id and secret key, then passes the activity's pause and
 * resume on to the connection.
 */
public class TapJoyManager {

	public static void init(Context context, String name, String key) {
		TapjoyConnect.requestTapjoyConnect(context, name, key);
	}

	public static void onPause() {
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}

	public static void onResume() {
		TapjoyConnect.getTapjoyConnectInstance().appResume();
	}
}
