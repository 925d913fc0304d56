/*
 * Posted to the GL thread by ChartboostDelegateImpl.didDismissMoreApps; run tells native code
 * through ChartboostManager.didDismissMoreApps.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidDismissMoreAppsRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidDismissMoreAppsRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		ChartboostManager.didDismissMoreApps();
	}

}
