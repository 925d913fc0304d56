/*
 * Checks the interstitial flow. DorneLio.initialize loads two pending entries and the second one's
 * landscape image, and after that mode 2 makes every second catalog request show a dialog. The
 * dialog offers goalkick, the first entry that is not installed, because starrun is installed. One
 * child of the dialog closes it after a show is reported; the other opens the store and reports a
 * click.
 */
package com.dornelio.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.dornelio.DorneLio;
import com.dornelio.ExchangeRule;
import com.dornelio.data.AppEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	@Test
	public void everySecondCheckShowsTheFirstUninstalledEntry() throws Exception {
		ExchangeRule.install("com.example.starrun");
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		DorneLio.initialize(game);
		ExchangeRule.waitFor(() -> InterstitialManager.getPendingAds().size() == 2
				&& ((AppEntry) InterstitialManager.getPendingAds().get(1)).getLandscapeImage().isLoaded());
		DorneLio.setMode(2);

		assertEquals(null, show(game));
		Dialog dialog = show(game);
		ExchangeRule.waitFor(() -> exchange.server.received("/stats/show").size() == 1);
		String shown = exchange.server.received("/stats/show").get(0);
		assertTrue(shown.contains("com.example.goalkick") && shown.contains("\"type\":\"interstitial\""));
		// Child 1 of the dialog's root layout dismisses the dialog.
		content(dialog).getChildAt(1).performClick();
		assertFalse(dialog.isShowing());

		// The third request shows nothing again, and the fourth shows goalkick once more.
		show(game);
		dialog = show(game);
		content(dialog).getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.example.goalkick",
				shadowOf(game).getNextStartedActivity().getDataString());
		ExchangeRule.waitFor(() -> exchange.server.received("/stats/click").size() == 1);
	}

	private static Dialog show(Activity game) {
		DorneLio.openCatalogOnUiThread(game);
		// The catalog opens through a post to the main looper, so idle runs it before the latest
		// dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog that is no longer showing, such as the one dismissed earlier, counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static ViewGroup content(Dialog dialog) {
		// The dialog's own layout is the first child of the window's content frame.
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}
}
