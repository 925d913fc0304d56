/*
 * Posted to the GL thread by ChartboostDelegateImpl.didCloseInterstitial; run tells native code
 * through ChartboostManager.didCloseInterstitial.
 */
package com.solrivia.ngex.chartboost;

import com.solrivia.ngex.chartboost.ChartboostManager.ChartboostDelegateImpl;

final class DidCloseInterstitialRunnable implements Runnable{

	final ChartboostDelegateImpl listener;
	
	DidCloseInterstitialRunnable(ChartboostDelegateImpl listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		ChartboostManager.didCloseInterstitial();
	}

}
