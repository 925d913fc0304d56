/*
 * Posted to the GL thread by ChartboostDelegateImpl.didFailToLoadMoreApps; run tells native code
 * through ChartboostManager.didFailToLoadMoreApps.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidFailToLoadMoreAppsRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidFailToLoadMoreAppsRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		ChartboostManager.didFailToLoadMoreApps();
	}

}
