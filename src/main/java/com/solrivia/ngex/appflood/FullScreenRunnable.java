/*
 * Posted by AppFloodManager.showFullScreen; calls the library with the saved activity on the UI
 * thread.
 */
package com.solrivia.ngex.appflood;

import com.appflood.v;

final class FullScreenRunnable implements Runnable {

	@Override
	public final void run() {
		v.a(AppFloodManager.activity);
	}

}
