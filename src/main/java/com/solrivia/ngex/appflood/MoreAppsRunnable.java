/*
 * Posted by AppFloodManager.showMoreApps; calls the library with the saved activity on the UI
 * thread.
 */
package com.solrivia.ngex.appflood;

import com.appflood.v;

final class MoreAppsRunnable implements Runnable {

	@Override
	public final void run() {
		v.d(AppFloodManager.activity);
	}

}
