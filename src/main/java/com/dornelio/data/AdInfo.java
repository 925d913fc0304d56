package com.dornelio.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of the more-apps list: an AppEntry with the group the catalog tabs by (its
 * packageName), a category and a description.
 */
public final class AdInfo extends AppEntry {

	private final String packageName;

	private final String category;

	private final String description;

	public AdInfo(JSONObject json) throws JSONException {
		super(json);
		packageName = json.getString("packageName");
		category = json.optString("category");
		description = json.optString("description");
	}

	public String getPackageName() {
		return packageName;
	}

	public String getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}
}
