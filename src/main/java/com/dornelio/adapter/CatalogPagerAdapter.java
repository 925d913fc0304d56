/*
 * Supplies the four catalog pages to the ViewPager. All four pages are inflated from the same
 * catalog_page layout in the constructor and kept for the adapter's lifetime. That way each page's
 * ListView exists before the pager requests the page, and AppCatalog can attach adapters right
 * away. instantiateItem and destroyItem only add or remove the stored view, and the view itself
 * serves as the page key.
 */
package com.dornelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dornelio.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class CatalogPagerAdapter extends PagerAdapter {

	private List pages;

	private View firstPage;

	private View secondPage;

	private View thirdPage;

	private View fourthPage;

	public CatalogPagerAdapter(Context context) {
		pages = new ArrayList();
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflated with no parent, so the root layout params are not resolved until the pager adds
		// the view.
		firstPage = inflater.inflate(ResourceIds.layout.catalog_page, null);
		secondPage = inflater.inflate(ResourceIds.layout.catalog_page, null);
		thirdPage = inflater.inflate(ResourceIds.layout.catalog_page, null);
		fourthPage = inflater.inflate(ResourceIds.layout.catalog_page, null);

		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pages.add(fourthPage);
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) pages.get(position), 0);
		// Returning the view itself lets isViewFromObject use a simple identity check.
		return pages.get(position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages.get(position));
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final ListView getFirstList() {
		// Each page was inflated separately, so each lookup of the list id returns that page's own
		// ListView.
		return (ListView) firstPage.findViewById(ResourceIds.id.list);
	}

	public final ListView getSecondList() {
		return (ListView) secondPage.findViewById(ResourceIds.id.list);
	}

	public final ListView getThirdList() {
		return (ListView) thirdPage.findViewById(ResourceIds.id.list);
	}

	public final ListView getFourthList() {
		return (ListView) fourthPage.findViewById(ResourceIds.id.list);
	}
}
