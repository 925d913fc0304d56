package com.solrivia.ngex.dornelio;

import com.dornelio.DorneLio;

/**
 * Reads the activity stored by DorneLioManager.init when it runs.
 */
final class CatalogTask implements Runnable {
	@Override
	public final void run() {
		DorneLio.openCatalog(DorneLioManager.activity);
	}
}
