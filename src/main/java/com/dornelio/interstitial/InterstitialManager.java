package com.dornelio.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dornelio.ads.AdApi;
import com.dornelio.ads.AdApi.AdType;
import com.dornelio.data.AppEntry;
import com.dornelio.data.CachedImage;
import com.dornelio.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the interstitial entries AdApi loads and shows one of them on every interval-th display
 * check.
 */
public final class InterstitialManager {

	private static List pendingAds = new ArrayList();

	private static int interval = 1;

	private static int checks = 0;

	private static List packageNames = new ArrayList();

	private static List entryIds = new ArrayList();

	/**
	 * Told by AdApi when the entries have loaded (what 1); it then starts loading their pictures,
	 * so they are ready when shown.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				for (Object entry : pendingAds) {
					CachedImage image = ((AppEntry) entry).getLandscapeImage();
					if (!image.isLoaded()) {
						image.load(this);
					}
				}
			}
		}
	};

	public static List getPendingAds() {
		return pendingAds;
	}

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Counting starts again, so the interval-th check from now is the first to show.
	 */
	public static void setInterval(int interval) {
		InterstitialManager.interval = interval;
		checks = 0;
	}

	/**
	 * Counts one display check; every interval-th one shows the first pending entry that is not
	 * installed, if there is one.
	 */
	public static void showIfNeeded(Activity activity) {
		checks++;
		if (checks >= interval) {
			checks = 0;
			AppEntry entry = AppUtils.findUninstalled(pendingAds);
			if (entry != null) {
				show(activity, entry);
			}
		}
	}

	/**
	 * A full-screen dialog with the entry's picture, which opens the entry's link, and a close
	 * button; the show is reported.
	 */
	private static void show(final Activity activity, final AppEntry entry) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		FrameLayout frame = new FrameLayout(activity);

		ImageView picture = new ImageView(activity);
		CachedImage image = entry.getLandscapeImage();
		picture.setTag(image.getUrl());
		image.loadInto(picture);
		picture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				AppUtils.openUrl(activity, entry.getLink(), entry.getAppId(), packageNames,
						entryIds, AdType.INTERSTITIAL);
			}
		});
		frame.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Button close = new Button(activity);
		close.setText("X");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		dialog.setContentView(frame);
		dialog.show();

		AdApi.reportShow(activity, entry.getAppId(), AdType.INTERSTITIAL);
	}
}
