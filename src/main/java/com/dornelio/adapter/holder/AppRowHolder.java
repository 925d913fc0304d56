/*
 * Caches one row's icon and three text views and fills them from the ad at a given position in the
 * shared list. Binding also adds the ad's app id to AppCatalog's reported list, so an id counts as
 * shown once its row has been bound. The contains check stores each id once, even when rows are
 * rebound while scrolling.
 */
package com.dornelio.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornelio.ResourceIds;
import com.dornelio.activity.AppCatalog;
import com.dornelio.data.AdInfo;
import com.dornelio.data.CachedImage;

import java.util.List;

public final class AppRowHolder {

	private ImageView icon;

	private TextView titleText;

	private TextView detailText;

	private TextView extraText;

	private List items;

	public AppRowHolder(View row, List items) {
		this.items = items;

		icon = (ImageView) row.findViewById(ResourceIds.id.icon);
		titleText = (TextView) row.findViewById(ResourceIds.id.title);
		detailText = (TextView) row.findViewById(ResourceIds.id.detail);
		extraText = (TextView) row.findViewById(ResourceIds.id.extra);
	}

	public final void bind(int position) {
		AdInfo anAd = (AdInfo) items.get(position);

		List reported = AppCatalog.getReportedPackages();

		CachedImage cachedImage = anAd.getLandscapeImage();
		ImageView aView = icon;
		int defaultResid = ResourceIds.drawable.default_icon;
		if (cachedImage != null) {
			// The image URL goes into the view tag before loadInto. It is set to null for ads
			// without an image, so a reused view does not keep an earlier row's URL.
			aView.setTag(cachedImage.getUrl());
			cachedImage.loadInto(aView);
			// If the cached reference holds no bitmap at this point, the default icon is shown.
			if (cachedImage.getBitmapRef().get() == null) {
				aView.setImageResource(defaultResid);
			}
		} else {
			aView.setTag(null);
			aView.setImageResource(defaultResid);
		}

		titleText.setText(anAd.getAppName());
		detailText.setText(anAd.getCategory());
		extraText.setText(anAd.getDescription());

		if (!reported.contains(anAd.getAppId())) {
			reported.add(anAd.getAppId());
		}
	}
}
