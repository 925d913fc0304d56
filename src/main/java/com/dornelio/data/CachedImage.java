package com.dornelio.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dornelio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URL;

/**
 * An image at a URL, downloaded off the calling thread and kept once loaded.
 */
public final class CachedImage {

	private final String url;

	/**
	 * Soft, so the system may take the bitmap back; callers then show a default picture.
	 */
	private volatile SoftReference<Bitmap> bitmapRef = new SoftReference<Bitmap>(null);

	public CachedImage(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public Reference<Bitmap> getBitmapRef() {
		return bitmapRef;
	}

	public Bitmap getBitmap() {
		return bitmapRef.get();
	}

	public boolean isLoaded() {
		return bitmapRef.get() != null;
	}

	/**
	 * Downloads the image on a new thread and sends 4097 to handler once it is loaded.
	 */
	public void load(final Handler handler) {
		new Thread(new Runnable() {
			public void run() {
				if (download()) {
					handler.sendEmptyMessage(4097);
				}
			}
		}).start();
	}

	/**
	 * Shows the image in view, at once if loaded, else once downloaded; only while the view's tag
	 * still names this URL, since a recycled row may show another ad by then.
	 */
	public void loadInto(final ImageView view) {
		if (isLoaded()) {
			show(view);
			return;
		}
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				if (download()) {
					uiHandler.post(new Runnable() {
						public void run() {
							show(view);
						}
					});
				}
			}
		}).start();
	}

	private void show(ImageView view) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null && url.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}

	private boolean download() {
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				bitmapRef = new SoftReference<Bitmap>(bitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		IoUtils.closeQuietly(in);
		return isLoaded();
	}

	/**
	 * Frees the image's bitmap; image may be null or not loaded.
	 */
	public static void recycle(CachedImage image) {
		if (image != null && image.isLoaded()) {
			image.getBitmap().recycle();
			image.bitmapRef = new SoftReference<Bitmap>(null);
		}
	}
}
