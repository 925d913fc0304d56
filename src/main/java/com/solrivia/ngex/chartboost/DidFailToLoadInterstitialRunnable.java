/*
 * Posted to the GL thread by ChartboostDelegateImpl.didFailToLoadInterstitial; run tells native
 * code through ChartboostManager.didFailToLoadInterstitial about the failed request.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidFailToLoadInterstitialRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidFailToLoadInterstitialRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;		
	}

	@Override
	public final void run() {
		ChartboostManager.didFailToLoadInterstitial();
	}

}
