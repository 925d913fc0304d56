/*
 * Holds the SDK's process-wide state in static fields: the application context, and the API key
 * and secret read from the app's manifest meta-data. initialize does the one-time setup. It stores
 * the context and reads the keys. When the device is online, it registers through AdApi, asks for
 * interstitials to be loaded into InterstitialManager's pending list and handler, and re-sends an
 * install report that shared preferences mark as unsent. The other static methods hand off to
 * InterstitialManager or start AppCatalog. getApiKey and getApiSecret return null until initialize
 * has read the meta-data.
 */
package com.dornelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dornelio.activity.AppCatalog;
import com.dornelio.ads.AdApi;
import com.dornelio.interstitial.InterstitialManager;
import com.dornelio.notification.NotificationHelper;
import com.dornelio.util.AppUtils;
import com.dornelio.util.DeviceInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public final class DorneLio {
	private static String apiKey;

	private static String apiSecret;

	/**
	 * Set by initialize to the application context rather than the passed context; setContext can
	 * overwrite it with any context.
	 */
	private static Context appContext;

	/**
	 * Set to true before any setup work, so a later call skips setup even if the first attempt
	 * threw partway through. NotificationHelper.init sits outside this check and runs on every
	 * call.
	 */
	private static boolean initialized = false;

	public static Context getContext() {
		return DorneLio.appContext;
	}

	public static String getApiKey() {
		return DorneLio.apiKey;
	}

	public static void setMode(int interval) {
		InterstitialManager.setInterval(interval);
	}

	/**
	 * Posts an InterstitialCheck, which runs InterstitialManager.showIfNeeded on the UI thread; it
	 * does not start AppCatalog.
	 */
	public static void openCatalogOnUiThread(Activity activity) {
		activity.runOnUiThread(new InterstitialCheck(activity));
	}

	/**
	 * AppCatalog.onCreate calls initialize itself, so the catalog can be opened even if the host
	 * app never initialized the SDK.
	 */
	public static void openCatalog(Activity activity) {
		Intent i = new Intent(activity, AppCatalog.class);
		activity.startActivity(i);
	}

	public static void setContext(Context context) {
		DorneLio.appContext = context;
	}

	public static String getApiSecret() {
		return DorneLio.apiSecret;
	}

	public static void initialize(Context context) {
		try {
			if (!initialized) {
				initialized = true;
				appContext = context.getApplicationContext();
				DeviceInfo.init(context);

				try {
					PackageManager manager = context.getPackageManager();
					ApplicationInfo info = manager.getApplicationInfo(
							context.getPackageName(),
							PackageManager.GET_META_DATA);
					Bundle metaData = info.metaData;
					// Keys missing from the meta-data leave apiKey or apiSecret null.
					apiKey = metaData.getString("MORE_EXCHANGE_KEY");
					apiSecret = metaData.getString("MORE_EXCHANGE_SECRET");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// When offline, registration, interstitial loading and the install retry are all
				// skipped. Because initialized is already true, a later call in this process does
				// not retry them.
				if (AppUtils.isNetworkConnected(context)) {
					/**
					 * Register device and start loading interstitials
					 */
					try {
						AdApi.register(context);
						AdApi.loadInterstitials(
								InterstitialManager.getPendingAds(),
								InterstitialManager.getHandler());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					/**
					 * Check if install post was successful according to
					 * shared preferences and it wasn't try resending it
					 */
					SharedPreferences pref = context.getSharedPreferences(
							"DorneLioAdvertiserState",
							Context.MODE_PRIVATE);
					// The default of 1 treats a missing entry as a success, so a retry happens
					// only when 0 was stored explicitly. The stored fromPackage and adv_type are
					// re-sent as they are, or as empty strings if absent.
					if (pref.getInt("install_post_successful", 1) == 0) {
						String fromPackage = pref.getString(
								"fromPackage", "");
						String advType = pref.getString("adv_type",
								"");
						try {
							AdApi.sendInstall(fromPackage,
									context.getPackageName(), advType);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
								e.printStackTrace();
						}					
					}
				}
			}
			/**
			 * Initialize notifications helpers
			 */
			NotificationHelper.init();
		}
		// Catch Throwable to ensure initialization will not fail for any reason
		catch(Throwable error) {
			error.printStackTrace();
		}
	}
}
