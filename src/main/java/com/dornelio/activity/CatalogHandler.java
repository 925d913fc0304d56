/*
 * Handles the catalog loader's result on the UI thread and fills AppCatalog's tabs. Every message
 * first dismisses the loading overlay. For what == 1, it takes up to four distinct package names
 * from allApps as tab categories and labels, and removes ads whose app id is among the user's
 * installed packages. It then sorts the remaining ads into the tab lists by package name, picks a
 * starting page and refreshes all four adapters. What == 2 shows the error layout and 3 the
 * offline layout; any other value only dismisses the overlay.
 */
package com.dornelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dornelio.data.AdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.dornelio.util.AppUtils;

final class CatalogHandler extends Handler
{

	CatalogHandler(AppCatalog catalogInstance)
	{
		this.catalog = catalogInstance;
	}
	
	
	public final void handleMessage(Message msg)
	{
		if (this.catalog.loadingOverlay != null)
		{
			this.catalog.loadingOverlay.setLoading(false);
			// Cleared after hiding, so later messages do not touch the overlay again.
			this.catalog.loadingOverlay = null;
		}

		switch (msg.what)
		{
			case 1:
				List distinctPackages = new ArrayList();

				// Keeps package names in first-seen order. For example, packages A, B, A, C give
				// tabs A, B and C; the fourth tab keeps its layout text and fourthCategory stays
				// null.
				for (Iterator it = this.catalog.allApps.iterator(); it
						.hasNext();)
				{
					AdInfo anAd = (AdInfo) it
							.next();
					String packageName = anAd.getPackageName();
					if (!distinctPackages.contains(packageName))
					{
						distinctPackages.add(packageName);
					}
				}

				if (distinctPackages.size() > 0)
				{
					this.catalog.firstCategory = ((String) distinctPackages
							.get(0));
					this.catalog.firstTab.setText(this.catalog.firstCategory);
				}
				if (distinctPackages.size() >= 2)
				{
					this.catalog.secondCategory = ((String) distinctPackages
							.get(1));
					this.catalog.secondTab.setText(this.catalog.secondCategory);
				}
				if (distinctPackages.size() >= 3)
				{
					this.catalog.thirdCategory = ((String) distinctPackages
							.get(2));
					this.catalog.thirdTab.setText(this.catalog.thirdCategory);
				}
				if (distinctPackages.size() >= 4)
				{
					this.catalog.fourthCategory = ((String) distinctPackages
							.get(3));
					this.catalog.fourthTab.setText(this.catalog.fourthCategory);
				}

				// Categories were chosen before installed apps are removed, so a tab can be
				// labelled with a package whose ads were all filtered out.
				List userApps = AppUtils.getUserPackages(this.catalog);

				for (Iterator it = this.catalog.allApps.iterator(); it
						.hasNext();)
				{
					if (userApps
							.contains(((AdInfo) it
									.next()).getAppId()))
					{
						it.remove();
					}

				}

				if (this.catalog.allApps.size() == 0)
				{
					this.catalog.emptyLayout.setVisibility(View.VISIBLE);
					this.catalog.loadingLayout.setVisibility(View.GONE);
				}
				else
				{
					for (Iterator it = this.catalog.allApps.iterator(); it
							.hasNext();)
					{
						AdInfo anAd = (AdInfo) it.next();

						String packageName = anAd.getPackageName();
						// Ads from a fifth or later package match no category and appear in no
						// tab.
						if ((this.catalog.firstCategory != null)
								&& (packageName
										.equals(this.catalog.firstCategory)))
						{
							this.catalog.firstApps.add(anAd);
						}
						else if ((this.catalog.secondCategory != null)
								&& (packageName
										.equals(this.catalog.secondCategory)))
						{
							this.catalog.secondApps.add(anAd);
						}
						else if ((this.catalog.thirdCategory != null)
								&& (packageName
										.equals(this.catalog.thirdCategory)))
						{
							this.catalog.thirdApps.add(anAd);
						}
						else if ((this.catalog.fourthCategory != null)
								&& (packageName
										.equals(this.catalog.fourthCategory)))
						{
							this.catalog.fourthApps.add(anAd);
						}
					}

					// Starts on a random non-empty tab among the first three. The fourth tab is
					// chosen only when those three are empty and it has ads; otherwise the pager
					// stays on page 0. Example: with the first and third tabs non-empty, the pager
					// starts on page 0 or page 2 at random.
					List shuffledTabs = new LinkedList();

					if (!this.catalog.firstApps.isEmpty())
						shuffledTabs.add(0);
					if (!this.catalog.secondApps.isEmpty())
						shuffledTabs.add(1);
					if (!this.catalog.thirdApps.isEmpty())
					{
						shuffledTabs.add(2);
					}

					Collections.shuffle(shuffledTabs);

					if (shuffledTabs.size() > 0)
					{
						this.catalog.pager.setCurrentItem(((Integer) shuffledTabs
								.get(0)).intValue());
					}
					else if (this.catalog.fourthApps.size() == 0)
						this.catalog.pager.setCurrentItem(0);
					else {
						this.catalog.pager.setCurrentItem(3);
					}
					// The lists were changed in place, so the adapters must be notified before the
					// ListViews show the new rows.
					this.catalog.firstAdapter.notifyDataSetChanged();
					this.catalog.secondAdapter.notifyDataSetChanged();
					this.catalog.thirdAdapter.notifyDataSetChanged();
					this.catalog.fourthAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				this.catalog.errorLayout.setVisibility(View.VISIBLE);
				this.catalog.loadingLayout.setVisibility(View.GONE);
				break;
			case 3:
				this.catalog.offlineLayout.setVisibility(View.VISIBLE);
				this.catalog.loadingLayout.setVisibility(View.GONE);
		
		}
	}

	/**
	 * Holding catalog instance
	 */
	final AppCatalog catalog;
}
