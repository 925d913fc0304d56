/*
 * UI-thread step for cacheMoreApps; it reads the shared chartboost field when it runs.
 */
package com.solrivia.ngex.chartboost;

final class CacheMoreAppsRunnable implements Runnable {

	@Override
	public final void run() {
		ChartboostManager.chartboost.cacheMoreApps();
	}

}
