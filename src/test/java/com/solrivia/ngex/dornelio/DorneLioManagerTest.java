/*
 * Drives DorneLioManager inside Robolectric against the local exchange server held by
 * ExchangeRule, calling it in order: init, then the catalog, then interstitials. Init should
 * register once and leave two interstitials pending. showCatalog should start AppCatalog. With an
 * interval of 2, only every second showInterstitial should put up a dialog, and each dialog shown
 * should be reported to /stats/show.
 */
package com.solrivia.ngex.dornelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dornelio.ExchangeRule;
import com.dornelio.activity.AppCatalog;
import com.dornelio.interstitial.InterstitialManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DorneLioManagerTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	@Test
	public void initOpensTheCatalogAndEverySecondInterstitial() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		DorneLioManager.init(game, game);
		// The pending ads are polled for, not asserted at once, so the register count is checked
		// only after init's loading has finished.
		ExchangeRule.waitFor(() -> InterstitialManager.getPendingAds().size() == 2);
		assertEquals(1, exchange.server.received("/register").size());

		DorneLioManager.showCatalog();
		// Idling the main looper runs what the call posted there before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppCatalog.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		DorneLioManager.setInterstitialInterval(2);
		for (int i = 1; i <= 4; i++) {
			DorneLioManager.showInterstitial();
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// For i = 1..4 this expects no dialog, shown, no dialog, shown. On odd rounds the
			// latest dialog may still be the one dismissed before, so it must not be showing
			// rather than merely be null.
			assertEquals(i % 2 == 0, dialog != null && dialog.isShowing());
			if (dialog != null) {
				// Dismissing the dialog keeps a shown dialog from passing the next round's check.
				dialog.dismiss();
			}
		}
		// Rounds 2 and 4 showed a dialog, so two /stats/show posts are expected.
		ExchangeRule.waitFor(() -> exchange.server.received("/stats/show").size() == 2);
	}
}
