/*
 * Connects the game's native code with the Chartboost SDK in both directions. Outgoing cache and
 * show calls run at once on the main thread; from any other thread they are posted through the
 * activity from nge.getActivity(). SDK events arrive at ChartboostDelegateImpl, which logs them if
 * debugLogging is set and posts a runnable that calls the matching native method on the GL thread.
 * The SDK's should* questions go straight to native methods. The cache, show and hasCache paths
 * use chartboost without a null check, so onCreate must run first.
 */
package com.solrivia.ngex.chartboost;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.solrivia.nge.nge;

public class ChartboostManager {
	/**
	 * Set by onCreate, or fetched lazily by the lifecycle methods; the UI-thread runnables also
	 * read it.
	 */
	static Chartboost chartboost;
	/**
	 * Created on the first onCreate and reused after that.
	 */
	private static ChartboostDelegate delegate;
	private static boolean debugLogging;

	static void doCacheInterstitial(String location){
		// trim makes a blank location such as "  " use the default call; a null location throws.
		if (location.trim().equals(""))
			chartboost.cacheInterstitial();
		else
			chartboost.cacheInterstitial(location);
	}
	
	public static void cacheInterstitial(String location) {
		if (isMainThread())
			doCacheInterstitial(location);
		else
			nge.getActivity().runOnUiThread(new CacheInterstitialRunnable(location));

		// This logs on the calling thread, even when the cache call was posted and has not run
		// yet.
		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost cacheInterstitial location=="
					+ location);
	}

	public static void cacheMoreApps() {
		if (isMainThread())
			chartboost.cacheMoreApps();
		else
			nge.getActivity().runOnUiThread(new CacheMoreAppsRunnable());
	}

	/**
	 * Implemented in native code; the Did*Runnable classes call these on the GL thread.
	 */
	public static native void didCacheInterstitial();

	public static native void didCacheMoreApps();

	public static native void didClickInterstitial();

	public static native void didClickMoreApps();

	public static native void didCloseInterstitial();

	public static native void didCloseMoreApps();

	public static native void didDismissInterstitial();

	public static native void didDismissMoreApps();

	public static native void didFailToLoadInterstitial();

	public static native void didFailToLoadMoreApps();

	/**
	 * Compares the current thread's id with the main looper's thread to choose between a direct
	 * call and runOnUiThread.
	 */
	private static boolean isMainThread() {
		return Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId();
	}

	public static boolean hasCacheInterstitial(String location) {
		// There is no trim here, unlike the cache and show paths, so "  " goes to the SDK as a
		// named location.
		return location.equals("") ? chartboost.hasCachedInterstitial()
				: chartboost.hasCachedInterstitial(location);
	}

	public static boolean onBackPressed() {
		if (chartboost == null)
			chartboost = Chartboost.sharedChartboost();

		return chartboost.onBackPressed();
	}

	public static void onCreate(Activity activity, String appId,
			String appSignature, boolean debugLogging) {
		ChartboostManager.debugLogging = debugLogging;

		// The shared instance is fetched again on every onCreate before the delegate is registered
		// and the session starts.
		chartboost = Chartboost.sharedChartboost();

		if (delegate == null) {
			delegate = new ChartboostDelegateImpl();
		}
		chartboost.onCreate(activity, appId, appSignature, delegate);
		chartboost.startSession();
		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost onCreate appId==" + appId);

	}

	public static void onDestroy(Activity activity) {
		if (chartboost == null)
			chartboost = Chartboost.sharedChartboost();

		chartboost.onDestroy(activity);

		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost onDestroy---------->");
	}

	public static void onStart(Activity activity) {
		if (chartboost == null)
			chartboost = Chartboost.sharedChartboost();

		chartboost.onStart(activity);
		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost onStart---------->");

	}

	public static void onStop(Activity activity) {
		if (chartboost == null)
			chartboost = Chartboost.sharedChartboost();

		chartboost.onStop(activity);
		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost onStop---------->");

	}

	/**
	 * Native answers to the SDK's questions, reached through the delegate's should* methods.
	 */
	public static native boolean shouldDisplayInterstitial(String location);

	public static native boolean shouldDisplayLoadingViewForMoreApps();

	public static native boolean shouldDisplayMoreApps();

	public static native boolean shouldRequestInterstitial(String location);

	public static native boolean shouldRequestInterstitialsInFirstSession();

	public static void showInterstitial(String location) {
		if (isMainThread())
			doShowInterstitial(location);
		else
			nge.getActivity().runOnUiThread(new ShowInterstitialRunnable(location));

		if (debugLogging)
			Log.i("ChartboostManager", "Chartboost showInterstitial location=="
					+ location);
	}

	static void doShowInterstitial(String location){
		// Same rule as doCacheInterstitial: a blank location shows the default interstitial.
		if (location.trim().equals(""))
			chartboost.showInterstitial();
		else
			chartboost.showInterstitial(location);
	}
	
	public static void showMoreApps() {
		if (isMainThread())
			chartboost.showMoreApps();
		else
			nge.getActivity().runOnUiThread(new ShowMoreAppsRunnable());
	}

	/**
	 * Receives SDK events. Events that native code must see are re-posted to the GL thread;
	 * display and request questions are forwarded to native methods.
	 */
	static final class ChartboostDelegateImpl implements ChartboostDelegate {

		@Override
		public final void didCacheInterstitial(String location) {
			if (debugLogging)
				Log.i("ChartboostManager", "INTERSTITIAL '" + location + "' CACHED");
			// Native code is not called on the callback's own thread; a runnable is posted to the
			// GL thread instead.
			nge.getActivity().runOnGLThread(new DidCacheInterstitialRunnable(this));
		}

		@Override
		public final void didCacheMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "MORE APPS CACHED");
			nge.getActivity().runOnGLThread(new DidCacheMoreAppsRunnable(this));
		}

		@Override
		public final void didClickInterstitial(String location) {
			if (debugLogging)
				Log.i("ChartboostManager", "DID CLICK INTERSTITIAL '" + location
						+ "'");
			nge.getActivity().runOnGLThread(new DidClickInterstitialRunnable(this));
		}

		@Override
		public final void didClickMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "MORE APPS CLICKED");
			nge.getActivity().runOnGLThread(new DidClickMoreAppsRunnable(this));
		}

		@Override
		public final void didCloseInterstitial(String location) {
			if (debugLogging)
				Log.i("ChartboostManager", "INSTERSTITIAL '" + location + "' CLOSED");
			nge.getActivity().runOnGLThread(new DidCloseInterstitialRunnable(this));
		}

		@Override
		public final void didCloseMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "MORE APPS CLOSED");
			nge.getActivity().runOnGLThread(new DidCloseMoreAppsRunnable(this));
		}

		@Override
		public final void didDismissInterstitial(String location) {
			// The next interstitial for the same location is requested as soon as one is
			// dismissed, before native code is told.
			chartboost.cacheInterstitial(location);
			if (debugLogging)
				Log.i("ChartboostManager", "INTERSTITIAL '" + location
						+ "' DISMISSED");
			nge.getActivity().runOnGLThread(new DidDismissInterstitialRunnable(this));
		}

		@Override
		public final void didDismissMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "MORE APPS DISMISSED");
			nge.getActivity().runOnGLThread(new DidDismissMoreAppsRunnable(this));
		}

		@Override
		public final void didFailToLoadInterstitial(String location) {
			if (debugLogging)
				Log.e("ChartboostManager", "INTERSTITIAL '" + location
						+ "' REQUEST FAILED");
			nge.getActivity().runOnGLThread(new DidFailToLoadInterstitialRunnable(this));
		}

		@Override
		public final void didFailToLoadMoreApps() {
			if (debugLogging)
				Log.e("ChartboostManager", "MORE APPS REQUEST FAILED");
			nge.getActivity().runOnGLThread(new DidFailToLoadMoreAppsRunnable(this));
		}

		@Override
		public final void didShowInterstitial(String location) {
			// Only logged; this event is not forwarded to native code.
			if (debugLogging)
				Log.i("ChartboostManager", "INTERSTITIAL '" + location + "' SHOWN");
		}

		@Override
		public final void didShowMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "MORE APPS SHOWED");
		}

		@Override
		public final boolean shouldDisplayInterstitial(String location) {
			if (debugLogging)
				Log.i("ChartboostManager",
						"SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
			return ChartboostManager.shouldDisplayInterstitial(location);
		}

		@Override
		public final boolean shouldDisplayLoadingViewForMoreApps() {
			// Forwarded to native code, without logging.
			return ChartboostManager.shouldDisplayLoadingViewForMoreApps();
		}

		@Override
		public final boolean shouldDisplayMoreApps() {
			if (debugLogging)
				Log.i("ChartboostManager", "SHOULD DISPLAY MORE APPS?");
			return ChartboostManager.shouldDisplayMoreApps();
		}

		@Override
		public final boolean shouldRequestInterstitial(String location) {
			if (debugLogging)
				Log.i("ChartboostManager", "SHOULD REQUEST INSTERSTITIAL '"
						+ location + "'?");

			return ChartboostManager.shouldRequestInterstitial(location);
		}

		@Override
		public final boolean shouldRequestInterstitialsInFirstSession() {
			return ChartboostManager.shouldRequestInterstitialsInFirstSession();
		}

		@Override
		public final boolean shouldRequestMoreApps() {
			// More Apps requests are always allowed, without asking native code.
			return true;
		}

	}
}
