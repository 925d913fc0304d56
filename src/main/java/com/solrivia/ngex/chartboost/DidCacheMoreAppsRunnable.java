/*
 * Posted to the GL thread by ChartboostDelegateImpl.didCacheMoreApps; run tells native code
 * through ChartboostManager.didCacheMoreApps.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidCacheMoreAppsRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidCacheMoreAppsRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}	
	
	@Override
	public final void run() {
		ChartboostManager.didCacheMoreApps();
	}

}
