/*
 * Posted to the GL thread by ChartboostDelegateImpl.didCacheInterstitial; run tells native code
 * through ChartboostManager.didCacheInterstitial.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidCacheInterstitialRunnable implements Runnable{
	final ChartboostDelegateImpl listener;
	
	DidCacheInterstitialRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}

	@Override
	public final void run() {
		ChartboostManager.didCacheInterstitial();
	}

}
