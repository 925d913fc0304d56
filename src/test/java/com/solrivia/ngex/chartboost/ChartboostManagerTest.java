/*
 * Checks how ChartboostManager passes activity lifecycle and ad calls between the Chartboost and
 * Tapjoy classes and the game's native side. GameActivity sets up both SDKs in onCreate. The first
 * test follows the lifecycle into both. The second replaces the manager's native methods with
 * ShadowNatives, drives caching, showing and back presses, and checks the order of the callbacks.
 */
package com.solrivia.ngex.chartboost;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.solrivia.nge.ngeActivity;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class ChartboostManagerTest {
	public static class GameActivity extends ngeActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			// Both setups run after super.onCreate, so ngeActivity's own creation has finished
			// first.
			initChartboost("cb-app", "cb-sig");
			initTapJoy(this, "tj-app", "tj-key");
		}
	}

	// The game's native side: says yes to every request and display, records the callbacks.
	@Implements(ChartboostManager.class)
	public static class ShadowNatives {
		/**
		 * Collects every callback in order; nothing clears it, so the final assert expects the
		 * whole sequence from the one test that uses it.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static boolean shouldRequestInterstitialsInFirstSession() { return true; }

		@Implementation
		protected static boolean shouldRequestInterstitial(String location) { return true; }

		@Implementation
		protected static boolean shouldDisplayInterstitial(String location) { return true; }

		@Implementation
		protected static boolean shouldDisplayMoreApps() { return true; }

		@Implementation
		protected static void didCacheInterstitial() { calls.add("cacheI"); }

		@Implementation
		protected static void didCloseInterstitial() { calls.add("closeI"); }

		@Implementation
		protected static void didDismissInterstitial() { calls.add("dismissI"); }

		@Implementation
		protected static void didCacheMoreApps() { calls.add("cacheM"); }

		@Implementation
		protected static void didDismissMoreApps() { calls.add("dismissM"); }
	}

	// The activity's lifecycle reaches Chartboost and TapJoy once the game set them up.
	@Test
	public void lifecycleReachesChartboostAndTapJoy() {
		Chartboost chartboost = Chartboost.sharedChartboost();
		// sharedChartboost returns one shared object, so calls left by earlier activities are
		// cleared first.
		chartboost.calls.clear();
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		game.pause().stop().destroy();

		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		assertEquals("tj-app tj-key", tapjoy.appId + " " + tapjoy.secretKey);
		// Tapjoy receives only resume and pause, while Chartboost receives start, stop and
		// destroy.
		assertEquals(asList("appResume", "appPause"), tapjoy.calls);
		assertEquals("cb-app cb-sig", chartboost.appId + " " + chartboost.appSignature);
		assertEquals(asList("onStart", "onStop", "onDestroy"), chartboost.calls);
	}

	// Cache, show and back press; the SDK's delegate calls reach the natives.
	@Test
	@Config(shadows = ShadowNatives.class)
	public void delegateCallsReachNatives() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ChartboostManager.cacheInterstitial("");
		// An empty location name is accepted both for caching and for the check.
		assertTrue(ChartboostManager.hasCacheInterstitial(""));
		ChartboostManager.showInterstitial("level");
		// With an interstitial on screen, Chartboost takes the back press and the activity keeps
		// running.
		game.onBackPressed();
		assertFalse(game.isFinishing());

		// off the UI thread the call is posted to it
		Thread gl = new Thread(ChartboostManager::cacheMoreApps);
		gl.start();
		gl.join();
		// Until the main looper runs the posted call, no more-apps cache callback has been
		// recorded.
		assertFalse(ShadowNatives.calls.contains("cacheM"));
		shadowOf(Looper.getMainLooper()).idle();
		ChartboostManager.showMoreApps();
		// The first back press closes the more-apps view; the second has nothing to close and
		// returns false.
		assertTrue(ChartboostManager.onBackPressed());
		assertFalse(ChartboostManager.onBackPressed());

		// a dismissed interstitial is cached again
		assertEquals(asList("cacheI", "cacheI", "closeI", "cacheI", "dismissI", "cacheM", "dismissM"),
				ShadowNatives.calls);
	}
}
