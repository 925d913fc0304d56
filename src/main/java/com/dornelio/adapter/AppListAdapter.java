/*
 * Array adapter over a list of ads owned by the caller. Rows are inflated from the app_row layout
 * and reused. Each row keeps an AppRowHolder bound to the same list, which fills the row's views.
 * getCount reads the list's size directly, so in-place changes appear after notifyDataSetChanged.
 */
package com.dornelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dornelio.ResourceIds;
import com.dornelio.adapter.holder.AppRowHolder;
import com.dornelio.activity.AppCatalog;

import java.util.List;

public final class AppListAdapter extends ArrayAdapter {

	private List items;

	public AppListAdapter(Context context, List items) {
		super(context, ResourceIds.layout.app_row, items);

		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View newView;
		AppRowHolder aHolder;

		if(convertView == null) {
			// Takes the inflater from AppCatalog.getInstance(), so rows can only be built after a
			// catalog has been created.
			LayoutInflater inflater = (LayoutInflater) AppCatalog.getInstance()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			newView = inflater.inflate(ResourceIds.layout.app_row, parent, false);
			aHolder = new AppRowHolder(newView, this.items);
			newView.setTag(aHolder);
		} else {
			newView = convertView;
			// A reused row already carries the holder stored in its tag.
			aHolder = (AppRowHolder) convertView.getTag();
		}

		// Update fields
		aHolder.bind(position);

		return newView;
	}

}
