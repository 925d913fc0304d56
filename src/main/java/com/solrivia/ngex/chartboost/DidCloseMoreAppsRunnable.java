/*
 * Posted to the GL thread by ChartboostDelegateImpl.didCloseMoreApps; run tells native code
 * through ChartboostManager.didCloseMoreApps.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidCloseMoreAppsRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidCloseMoreAppsRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}

	@Override
	public final void run() {
		ChartboostManager.didCloseMoreApps();
	}

}
