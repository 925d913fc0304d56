/*
 * Posted to the GL thread by ChartboostDelegateImpl.didClickMoreApps; run tells native code
 * through ChartboostManager.didClickMoreApps.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidClickMoreAppsRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidClickMoreAppsRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		ChartboostManager.didClickMoreApps();
	}

}
