/*
 * Posted by AppFloodManager.showInterstitial; calls the library with the saved activity on the UI
 * thread.
 */
package com.solrivia.ngex.appflood;

import com.appflood.v;

final class InterstitialRunnable implements Runnable {

	@Override
	public final void run() {
		v.c(AppFloodManager.activity);
	}

}
