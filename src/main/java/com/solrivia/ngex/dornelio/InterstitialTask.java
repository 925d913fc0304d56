/*
 * Runnable that passes the activity saved by init to DorneLio.openCatalogOnUiThread.
 */
package com.solrivia.ngex.dornelio;

import com.dornelio.DorneLio;

final class InterstitialTask implements Runnable {
	@Override
	public final void run() {
		DorneLio.openCatalogOnUiThread(DorneLioManager.activity);
	}
}
