/*
 * Checks that AppFloodManager passes its show calls on to v on the main thread. The init calls are
 * recorded at once. The four shows, made from another thread, appear only after the main looper
 * runs, and each one carries the activity.
 */
package com.solrivia.ngex.appflood;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appflood.v;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFloodManagerTest {
	// The shows, asked from the game's thread, reach the SDK on the UI thread.
	@Test
	public void showsReachSdkOnUiThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The lists are static and shared between tests, so they are emptied first.
		v.calls.clear();
		v.activities.clear();
		AppFloodManager.init(activity, activity, "key", "uid");
		Thread game = new Thread(() -> {
			AppFloodManager.showAppList();
			AppFloodManager.showMoreApps();
			AppFloodManager.showFullScreen();
			AppFloodManager.showInterstitial();
		});
		game.start();
		game.join();
		// After join, only the two init calls are present; the shows are still waiting in the main
		// looper's queue.
		assertEquals("key uid " + asList("a(context)", "b()"), v.appKey + " " + v.uid + " " + v.calls);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("a(context)", "b()", "b(activity)", "d(activity)", "a(activity)", "c(activity)"),
				v.calls);
		assertEquals(asList(activity, activity, activity, activity), v.activities);
	}
}
