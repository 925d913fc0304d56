/*
 * Holds static, process-wide state for the game's Java side and exposes it through static methods:
 * app config, device identifiers and locale. Init must run first with the activity: it stores the
 * activity, calls into native code, creates the MessageHandler on the calling thread and computes
 * the hashed device id. URL, market and quit requests are posted as messages to that handler
 * instead of being carried out directly, so they run on the handler's thread whatever thread calls
 * them. The handler calls back into openGoogleMarketImpl for market requests.
 */
package com.solrivia.nge;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solrivia.nge.util.Sha1Hasher;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class nge {
	private static boolean debugMode = false;
	private static String agent = "android";
	private static String channel = "android";
	/**
	 * SHA-1 hex of the first usable identifier found by Init, or the unknown marker; null before
	 * Init has run.
	 */
	private static String deviceId;
	private static Handler handler;
	/**
	 * Set only by loadApkUrl for a market link and consumed by the next openGoogleMarketImpl call.
	 */
	private static String fallbackUrl;
	static Cocos2dxActivity activity;

 	public static boolean IsDebug() {
 		return debugMode;
 	}
 	
	public static void SetAppConfigs(boolean isDebug, String agentName, String channelName)
	{
		debugMode = isDebug;
		agent = agentName;
		channel = channelName;
	}
	
	public static String GetAgent()
	{
		return agent;
	}
	
	public static String GetChannel()
	{
		return channel;
	}
	
	public static Cocos2dxActivity getActivity() {
		return activity;
	}

	public static void Init(Cocos2dxActivity cocos2dxActivity) {
		activity = cocos2dxActivity;
		
		InitJVM();

		// A no-argument Handler binds to the calling thread's looper; ngeActivity calls Init from
		// onCreate, so messages are handled on the UI thread.
		handler = new MessageHandler();

		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Tries sources in order: telephony device id, then ANDROID_ID, then SIM serial, then
		// Build.SERIAL. A later source is read only when the earlier one is null or empty, or, for
		// ANDROID_ID, the placeholder.
		String id = telephonyManager.getDeviceId();
		if ((id == null) || (id.equals("")))
		{
			id = android.provider.Settings.Secure.getString(
					activity.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			// skip a missing android_id and the known placeholder value
			if ((id == null) || (id.equals(""))
					|| (id.equals("9774d56d682e549c")))
			{
				id = telephonyManager.getSimSerialNumber();
				if ((id == null) || (id.equals(""))) {
					id = Build.SERIAL;
				}
			}
		}
		// Only a null result gets the marker; any value found is hashed, so the raw identifier is
		// not stored.
		if (id != null)
			id = Sha1Hasher.sha1Hex(id);
		else
			id = "ANDROID_DEVICE_ID_UNKNOW";

		deviceId = id;
	}
	
	public static native void InitJVM();

	public static native void OnActivityDestroyed();


	public static String getAndoridId()
	{
		String androidId = android.provider.Settings.Secure.getString(
				activity.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// Unlike getDeviceID, this returns the raw, unhashed ANDROID_ID and works without Init
		// having run, as long as activity is set.
		return androidId != null ? androidId : "ANDROID_DEVICE_ID_UNKNOW";
	}
	
	public static String getDeviceID() {
		return deviceId;
	}
	public static String getDeviceName() {
		return Build.MODEL.replace(" ", "-");
	}
	
	public static String getDeviceSDK() {
		return Build.VERSION.SDK;
	}

	public static String getDeviceTypeVersion() {
		return ("Android_" + getDeviceName() + "_" + getDeviceVersion());
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getImei() {
		String imei = "";

		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);

		imei = telephonyManager.getDeviceId();
		if (imei == null)
			imei = "ANDROID_IMEI_UNKNOW";
		return imei;
	}

	public static String getLocalMacAddress() {
		String mac = "";
		WifiManager wifiManager = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);

		try {
			WifiInfo info = wifiManager.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {
			Log.e("nge", e.toString());
			mac = "";
		}

		// An exception, a null address or an empty one all fall back to the hashed device id,
		// which is null unless Init has run.
		if (mac == null || mac.equals(""))
			mac = getDeviceID();

		return mac;
	}

	public static String getLocaleLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public static String getLocaleRegion()
	{
		return Locale.getDefault().getCountry();
	}

	public static void loadApkUrl(String marketUrl, String url) {
		// Clearing first drops a fallback left by an earlier request that never reached
		// openGoogleMarketImpl.
		fallbackUrl = null;
		if (marketUrl != null && marketUrl.contains("market://")) {
			fallbackUrl = url;
			openGoogleMarket(marketUrl);
		} else if (url != null) {
			loadUrl(url, true);
		}
	}

	/*
	 * @param: startBrowser if startBrowser == true, start the default system
	 * browser, other wise use the webview component in the app.
	 */
	public static void loadUrl(String url, boolean startBrowser) {
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("browerUrl", url);
		bundle.putBoolean("startBrowser", startBrowser);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	public static void openGoogleMarket(final String url) {
		Message message = new Message();
		message.what = 3;
		Bundle bundle = new Bundle();
		bundle.putString("googleMarket", url);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	public static void openGoogleMarketImpl(String url) {
		// The fallback serves only the request that set it, not a later direct call.
		String fallback = fallbackUrl;
		fallbackUrl = null;
		if (url != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				activity.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				// The fallback goes through loadUrl, so it is posted back to the handler as an
				// external-browser request rather than opened here.
				if (fallback != null) {
					loadUrl(fallback, true);
				} else {
					url = url
							.replaceAll("market://",
									"https://play.google.com/store/apps/");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));

					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					activity.startActivity(intent);
					
				}
			}
		}
	}

	public static void quitApplication() {
		Message message = new Message();
		message.what = 2;
		handler.sendMessage(message);
	}
}
