package com.dornelio.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app the server promotes, read from an entry of its JSON lists.
 */
public class AppEntry {

	private final String appId;

	private final String appName;

	private final String link;

	private final String description;

	private final CachedImage landscapeImage;

	public AppEntry(JSONObject json) throws JSONException {
		appId = json.getString("appId");
		appName = json.getString("appName");
		link = json.getString("link");
		description = json.optString("description");
		landscapeImage = new CachedImage(json.getString("image"));
	}

	/**
	 * The promoted app's package name.
	 */
	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * The ad's link, which the callers open.
	 */
	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public CachedImage getLandscapeImage() {
		return landscapeImage;
	}
}
