/*
 * Background task that has AdApi.loadMoreAds fill the catalog's allApps and report back through
 * the catalog's messageHandler.
 */
package com.dornelio.activity;

import com.dornelio.ads.AdApi;

final class CatalogLoader implements Runnable
{

	CatalogLoader(AppCatalog catalogInstance)
	{
		catalog = catalogInstance;
	}
	
	
	public final void run()
	{
		AdApi.loadMoreAds(catalog.allApps,
				catalog.messageHandler);
	}

	/**
	 * Holding catalog instance
	 */
	final AppCatalog catalog;
}
