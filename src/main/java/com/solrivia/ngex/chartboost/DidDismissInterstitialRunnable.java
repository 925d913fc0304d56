/*
 * Posted to the GL thread by ChartboostDelegateImpl.didDismissInterstitial after the next
 * interstitial is requested; run tells native code through
 * ChartboostManager.didDismissInterstitial.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidDismissInterstitialRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidDismissInterstitialRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		ChartboostManager.didDismissInterstitial();
	}

}
