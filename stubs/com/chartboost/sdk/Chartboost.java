/*
 * Stand-in for the Chartboost SDK (not rebuilt here); there is no ad server, so "caching" only
 * marks a location as ready. It asks its delegate as the SDK would: should* before it caches or
 * shows, did* after. A load fails without an app id. A back press while something shows closes
 * and dismisses it. It keeps what it is given and logs the activity lifecycle calls.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {
	static final String DEFAULT_LOCATION = "Default";
	private static Chartboost shared;

	public Activity activity;
	public String appId;
	public String appSignature;
	public ChartboostDelegate delegate;
	public int sessions;
	public final List<String> calls = new ArrayList<String>();
	private final Set<String> cachedInterstitials = new HashSet<String>();
	private boolean moreAppsCached;
	// What is on screen: the location of an interstitial, or more apps.
	private String showingInterstitial;
	private boolean showingMoreApps;

	public static Chartboost sharedChartboost() {
		if (shared == null)
			shared = new Chartboost();
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate) {
		this.activity = activity;
		this.appId = appId;
		this.appSignature = appSignature;
		this.delegate = delegate;
	}

	public void startSession() {
		sessions++;
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	private boolean canLoad() {
		return appId != null && !appId.equals("");
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		if (sessions <= 1 && !delegate.shouldRequestInterstitialsInFirstSession())
			return;
		if (!delegate.shouldRequestInterstitial(location))
			return;
		if (!canLoad()) {
			delegate.didFailToLoadInterstitial(location);
			return;
		}
		cachedInterstitials.add(location);
		delegate.didCacheInterstitial(location);
	}

	public boolean hasCachedInterstitial() {
		return hasCachedInterstitial(DEFAULT_LOCATION);
	}

	public boolean hasCachedInterstitial(String location) {
		return cachedInterstitials.contains(location);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	// An interstitial not yet cached is loaded first.
	public void showInterstitial(String location) {
		if (!cachedInterstitials.contains(location))
			cacheInterstitial(location);
		if (cachedInterstitials.contains(location)
				&& delegate.shouldDisplayInterstitial(location)) {
			cachedInterstitials.remove(location);
			showingInterstitial = location;
			delegate.didShowInterstitial(location);
		}
	}

	public void cacheMoreApps() {
		if (!delegate.shouldRequestMoreApps())
			return;
		if (!canLoad()) {
			delegate.didFailToLoadMoreApps();
			return;
		}
		moreAppsCached = true;
		delegate.didCacheMoreApps();
	}

	// More apps not yet cached are loaded first, behind a loading view if the delegate wants one.
	public void showMoreApps() {
		if (!delegate.shouldDisplayMoreApps())
			return;
		if (!moreAppsCached) {
			if (delegate.shouldDisplayLoadingViewForMoreApps())
				calls.add("loadingView");
			cacheMoreApps();
		}
		if (moreAppsCached) {
			moreAppsCached = false;
			showingMoreApps = true;
			delegate.didShowMoreApps();
		}
	}

	public boolean onBackPressed() {
		if (showingInterstitial != null) {
			String location = showingInterstitial;
			showingInterstitial = null;
			delegate.didCloseInterstitial(location);
			delegate.didDismissInterstitial(location);
			return true;
		}
		if (showingMoreApps) {
			showingMoreApps = false;
			delegate.didCloseMoreApps();
			delegate.didDismissMoreApps();
			return true;
		}
		return false;
	}
}
