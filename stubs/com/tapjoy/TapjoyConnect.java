/*
 * Stand-in for the TapJoy SDK's connection (the SDK is not rebuilt here). requestTapjoyConnect
 * keeps the context, app id and secret key it is given; the instance logs each pause and resume.
 */
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TapjoyConnect {
	private static TapjoyConnect instance;

	public final Context context;
	public final String appId;
	public final String secretKey;
	public final List<String> calls = new ArrayList<String>();

	private TapjoyConnect(Context context, String appId, String secretKey) {
		this.context = context;
		this.appId = appId;
		this.secretKey = secretKey;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(context, appId, secretKey);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void appPause() {
		calls.add("appPause");
	}

	public void appResume() {
		calls.add("appResume");
	}
}
