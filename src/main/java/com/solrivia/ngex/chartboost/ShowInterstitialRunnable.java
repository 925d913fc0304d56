/*
 * Carries the location to the UI thread, so showInterstitial can run doShowInterstitial there when
 * it is called from another thread.
 */
package com.solrivia.ngex.chartboost;

final class ShowInterstitialRunnable implements Runnable {
	private final String location;

	ShowInterstitialRunnable(String location) {
		this.location = location;
	}

	@Override
	public final void run() {
		ChartboostManager.doShowInterstitial(location);
	}

}
