/*
 * UI-thread step for showMoreApps; it reads the shared chartboost field when it runs.
 */
package com.solrivia.ngex.chartboost;

final class ShowMoreAppsRunnable implements Runnable {

	@Override
	public final void run() {
		ChartboostManager.chartboost.showMoreApps();
	}

}
