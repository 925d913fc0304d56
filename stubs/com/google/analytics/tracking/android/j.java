/*
 * Stand-in for Google Analytics' activity tracker (j.a()) and tracker (j.b()); the SDK is not
 * rebuilt here. One shared j serves both and keeps the activities it saw start and stop and the
 * transactions sent through it.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class j {
	private static final j shared = new j();

	public final List<Activity> started = new ArrayList<Activity>();
	public final List<Activity> stopped = new ArrayList<Activity>();
	public final List<ax> sent = new ArrayList<ax>();

	public static j a() {
		return shared;
	}

	public static j b() {
		return shared;
	}

	public void a(Activity activity) {
		started.add(activity);
	}

	public void b(Activity activity) {
		stopped.add(activity);
	}

	public void a(ax transaction) {
		sent.add(transaction);
	}
}
