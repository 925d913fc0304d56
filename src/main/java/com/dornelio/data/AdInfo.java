package com.dornelio.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of the more-apps list: an AppEntry with the group the catalog tabs by (its
 * packageName) and a category.
 */
public final class AdInfo extends AppEntry {

	private final String packageName;

	private final String category;

	public AdInfo(JSONObject json) throws JSONException {
		super(json);
		packageName = json.getString("packageName");
		category = json.optString("category");
	}

	public String getPackageName() {
		return packageName;
	}

	public String getCategory() {
		return category;
	}
}
