/*
 * Carries the location to the UI thread, so cacheInterstitial can run doCacheInterstitial there
 * when it is called from another thread.
 */
package com.solrivia.ngex.chartboost;

final class CacheInterstitialRunnable implements Runnable {
	private final String location;

	CacheInterstitialRunnable(String location) {
		this.location = location;
	}

	@Override
	public final void run() {
		ChartboostManager.doCacheInterstitial(location);
	}

}
