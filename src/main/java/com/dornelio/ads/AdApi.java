package com.dornelio.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dornelio.DorneLio;
import com.dornelio.data.AdInfo;
import com.dornelio.data.AppEntry;
import com.dornelio.util.AppUtils;
import com.dornelio.util.DeviceInfo;
import com.dornelio.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the ad server, whose address is the MORE_EXCHANGE_SERVER meta-data of the app's
 * manifest. Every request is a POST of a JSON object carrying the key, the secret and the device.
 * Bodies are built on the caller's thread; the network work runs off it.
 */
public final class AdApi {

	/**
	 * The kind of ad a report is about; sent as its lower-case name.
	 */
	public enum AdType {
		MORE, INTERSTITIAL, NOTIFICATION
	}

	/**
	 * One daemon thread runs the requests of UI-thread callers in the order they were made.
	 */
	private static final ExecutorService worker = Executors
			.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable task) {
					Thread thread = new Thread(task, "AdApi");
					thread.setDaemon(true);
					return thread;
				}
			});

	public static void register(Context context) throws UnsupportedEncodingException,
			JSONException {
		JSONObject fields = new JSONObject();
		fields.put("package", context.getPackageName());
		send("/register", request(fields), null);
	}

	public static void loadInterstitials(final List ads, final Handler handler) {
		worker.execute(new Runnable() {
			public void run() {
				fetch("/interstitials", ads, handler, false);
			}
		});
	}

	/**
	 * Runs on the calling thread, which is CatalogLoader's own.
	 */
	public static void loadMoreAds(List ads, Handler handler) {
		fetch("/more", ads, handler, true);
	}

	/**
	 * Runs on the calling thread, which is ExpiryCheckTask's own.
	 */
	public static void loadNotifications(List entries, Handler handler) {
		fetch("/notifications", entries, handler, false);
	}

	/**
	 * Once the server took the install, install_post_successful = 1 is stored, so
	 * DorneLio.initialize does not send it again.
	 */
	public static void sendInstall(String fromPackage, String packageName, String advType)
			throws UnsupportedEncodingException, JSONException {
		JSONObject fields = new JSONObject();
		fields.put("fromPackage", fromPackage);
		fields.put("packageName", packageName);
		fields.put("advType", advType);
		send("/install", request(fields), new Runnable() {
			public void run() {
				DorneLio.getContext()
						.getSharedPreferences("DorneLioAdvertiserState", Context.MODE_PRIVATE)
						.edit().putInt("install_post_successful", 1).commit();
			}
		});
	}

	public static void sendAppList(Context context) throws UnsupportedEncodingException,
			JSONException {
		JSONObject fields = new JSONObject();
		fields.put("packages", new JSONArray(AppUtils.getUserPackages(context)));
		send("/applist", request(fields), null);
	}

	public static void sendShowStats(List packageNames, List ids, AdType type)
			throws UnsupportedEncodingException, JSONException {
		send("/stats/show", request(stats(packageNames, ids, type)), null);
	}

	/**
	 * Reports one show of appId from this app; a body that cannot be built is only printed.
	 */
	public static void reportShow(Context context, String appId, AdType type) {
		try {
			sendShowStats(Collections.singletonList(context.getPackageName()),
					Collections.singletonList(appId), type);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendClickStats(List packageNames, List ids, AdType type)
			throws UnsupportedEncodingException, JSONException {
		send("/stats/click", request(stats(packageNames, ids, type)), null);
	}

	/**
	 * The lists are copied here, since the callers clear them right after the call.
	 */
	private static JSONObject stats(List packageNames, List ids, AdType type) throws JSONException {
		JSONObject fields = new JSONObject();
		fields.put("packages", new JSONArray(packageNames));
		fields.put("ids", new JSONArray(ids));
		fields.put("type", type.name().toLowerCase(Locale.US));
		return fields;
	}

	private static byte[] request(JSONObject fields) throws UnsupportedEncodingException,
			JSONException {
		fields.put("key", DorneLio.getApiKey());
		fields.put("secret", DorneLio.getApiSecret());
		fields.put("deviceId", DeviceInfo.getDeviceId());
		fields.put("deviceName", DeviceInfo.getDeviceName());
		fields.put("osVersion", DeviceInfo.getOsVersion());
		fields.put("country", DeviceInfo.getCountry());
		fields.put("language", DeviceInfo.getLanguage());
		fields.put("version", DeviceInfo.getVersion());
		return fields.toString().getBytes("UTF-8");
	}

	private static void send(final String path, final byte[] body, final Runnable onSuccess) {
		worker.execute(new Runnable() {
			public void run() {
				try {
					if (post(path, body) != null && onSuccess != null) {
						onSuccess.run();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loads a list of entries (AdInfo when more is set, else AppEntry). On the handler's thread the
	 * list is then refilled and the handler gets 1 (loaded), 2 (server error or unreadable
	 * answer) or 3 (server out of reach); the list is left alone on 2 and 3.
	 */
	private static void fetch(String path, final List entries, final Handler handler, boolean more) {
		final List loaded = new ArrayList();
		int what = 1;
		try {
			String answer = post(path, request(new JSONObject()));
			if (answer == null) {
				what = 2;
			} else {
				JSONArray list = new JSONArray(answer);
				for (int i = 0; i < list.length(); i++) {
					JSONObject json = list.getJSONObject(i);
					loaded.add(more ? new AdInfo(json) : new AppEntry(json));
				}
			}
		} catch (JSONException e) {
			what = 2;
		} catch (IOException e) {
			what = 3;
		}
		final int result = what;
		handler.post(new Runnable() {
			public void run() {
				if (result == 1) {
					entries.clear();
					entries.addAll(loaded);
				}
				handler.sendEmptyMessage(result);
			}
		});
	}

	/**
	 * Returns the server's answer, or null when it answers with a status other than 200.
	 */
	private static String post(String path, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server() + path)
				.openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			IoUtils.closeQuietly(in);
			return answer.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static String server() throws IOException {
		Context context = DorneLio.getContext();
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("MORE_EXCHANGE_SERVER");
		} catch (PackageManager.NameNotFoundException e) {
			throw new IOException(e);
		}
	}
}
