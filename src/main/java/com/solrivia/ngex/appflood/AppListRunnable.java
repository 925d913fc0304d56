/*
 * Posted by AppFloodManager.showAppList; calls the library with the saved activity on the UI
 * thread.
 */
package com.solrivia.ngex.appflood;

import com.appflood.v;

final class AppListRunnable implements Runnable {

	@Override
	public final void run() {
		v.b(AppFloodManager.activity);
	}

}
