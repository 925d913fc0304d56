/*
 * Posted to the GL thread by ChartboostDelegateImpl.didClickInterstitial; run tells native code
 * through ChartboostManager.didClickInterstitial.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidClickInterstitialRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidClickInterstitialRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}

	@Override
	public final void run() {
		ChartboostManager.didClickInterstitial();
	}

}
