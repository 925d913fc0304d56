/*
 * Keeps one banner ad view inside a full-screen RelativeLayout laid over an activity's content.
 * init must run first, because it creates the container and the handler. nativeInit and
 * nativeSetVisible save their arguments in static fields and post a message. AdmobHandler then
 * calls doNativeInit or doNativeSetVisible with those fields.
 */
package com.solrivia.ngex.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.c_2;

public class AdmobManager {
	private static Activity activity;
	private static RelativeLayout adContainer;
	static int adSize;
	static int adAlignment;
	static String publisherId;
	private static Handler handler;
	private static AdView adView = null;
	private static int parentMode;
	static boolean visible;
	
	public static void doNativeInit(int adSize, int adAlignment, String publisherId) {
		// While a view exists, a repeated call does nothing, so a new size or publisher id only
		// takes effect after init clears adView.
		if (AdmobManager.adView == null) {
			AdSize[] availableSizes = new AdSize[] { AdSize.b, AdSize.c, AdSize.d,
					AdSize.e, AdSize.f };

			// An out-of-range index falls back to index 0; e.g. adSize 7 or -1 uses
			// availableSizes[0].
			if (adSize < 0 || ((adSize >= availableSizes.length)))
				adSize = kAdSizeBanner;

			adView = new AdView(activity, availableSizes[adSize], publisherId);
			adView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

			// parentMode is 0 after init, so this adds the new view to the container.
			setParent(1);
			// kAdPosTop gives vertical 1 (top). Any other value, kAdPosBottom included, gives -1
			// (bottom).
			setAlignment(kAdAlignCenter, (adAlignment == kAdPosTop ? 1 : -1));
			
			adView.a(new c_2());
		}
	}
	
	public static void doNativeSetVisible(boolean visible) {
		if (adView != null) {
			adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	public static void init(Activity activity) {
		// 已有adView时丢弃它，并按保存的参数重新初始化
		if (adView != null) {
			AdmobManager.adView = null;
			if (publisherId != null) {
				// These messages go through the handler from the previous init, before that
				// handler is replaced below.
				nativeReInit();
				nativeSetVisible(visible);
			}
		}
		AdmobManager.activity = activity;
		// Reset so the next setParent(1) adds the view to the fresh container.
		parentMode = 0;
		adContainer = new RelativeLayout(AdmobManager.activity);

		activity.addContentView(
				adContainer,
				new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// A Handler built without a looper uses the calling thread's looper, so the queued ad
		// calls run on the thread that called init.
		handler = new AdmobHandler();
	}

	public static void nativeInit(int adSize, int adAlignment,
			String publisherId) {
		Message msg = new Message();
		msg.what = 1;
		AdmobManager.adSize = adSize;
		AdmobManager.adAlignment = adAlignment;
		AdmobManager.publisherId = publisherId;
		handler.sendMessage(msg);
	}
	
	/**
	 * 用已保存的参数重建AdView
	 */
	public static void nativeReInit() {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public static void nativeSetVisible(boolean visible) {
		Message msg = new Message();
		msg.what = 2;
		AdmobManager.visible = visible;
		handler.sendMessage(msg);
	}

	// Ad Position
	public static final int kAdPosTop = 0;
	public static final int kAdPosBottom = 1;

	// Ad Alignment
	private static final int kAdAlignCenter = 0;

	// Ad size definition
	private static final int kAdSizeBanner = 0;

	/**
	 * Positive means right or top, negative means left or bottom, and zero means center. E.g. (0,
	 * -1) gives CENTER_HORIZONTAL plus ALIGN_PARENT_BOTTOM.
	 */
	public static void setAlignment(int horizontal, int vertical) {
		LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		layout.addRule((horizontal > 0 ? RelativeLayout.ALIGN_PARENT_RIGHT
				: (horizontal < 0 ? RelativeLayout.ALIGN_PARENT_LEFT
						: RelativeLayout.CENTER_HORIZONTAL)));
		layout.addRule((vertical > 0 ? RelativeLayout.ALIGN_PARENT_TOP
				: (vertical < 0 ? RelativeLayout.ALIGN_PARENT_BOTTOM
						: RelativeLayout.CENTER_VERTICAL)));

		adView.setLayoutParams(layout);
	}

	public static void setParent(int targetParent) {
		// The view is added or removed only when the mode switches between zero and nonzero, so a
		// repeated setParent(1) never adds it twice.
		if (targetParent == 0 && parentMode != 0) {
			adContainer.removeView(adView);
		} else if (targetParent != 0 && parentMode == 0) {
			adContainer.addView(adView);
		}

		parentMode = targetParent;
	}
	
	

}
