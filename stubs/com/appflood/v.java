/*
 * Stand-in for the AppFlood SDK (not rebuilt here). It keeps the app key and user id it was set up
 * with and logs every call, each show with the activity it was asked on.
 */
package com.appflood;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class v {
	public static String appKey;
	public static String uid;
	public static final List<String> calls = new ArrayList<String>();
	public static final List<Activity> activities = new ArrayList<Activity>();

	public static void a(Context context, String appKey, String uid) {
		v.appKey = appKey;
		v.uid = uid;
		calls.add("a(context)");
	}

	public static void b() {
		calls.add("b()");
	}

	public static void a(Activity activity) {
		show("a", activity);
	}

	public static void b(Activity activity) {
		show("b", activity);
	}

	public static void c(Activity activity) {
		show("c", activity);
	}

	public static void d(Activity activity) {
		show("d", activity);
	}

	private static void show(String name, Activity activity) {
		calls.add(name + "(activity)");
		activities.add(activity);
	}
}
