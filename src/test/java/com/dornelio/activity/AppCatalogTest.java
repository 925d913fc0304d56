/*
 * Runs the AppCatalog activity under Robolectric against the exchange server from ExchangeRule,
 * and checks both what the user sees and what the server receives. The first test loads the
 * catalog and checks the tab titles. It keeps tab clicks and pager moves in step, opens a store
 * link from a row, and waits for the click and show reports. The second test restarts the server
 * offline, failing and with an empty list, then removes the network, and checks that each case
 * shows its own layout.
 */
package com.dornelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.dornelio.ExchangeRule;
import com.dornelio.adapter.CatalogPagerAdapter;
import com.solrivia.nge.R;

import exchange.ExchangeServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppCatalogTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	@Test
	public void tabsRowsClicksAndShowReport() throws Exception {
		ExchangeRule.install("com.example.blockdrop");
		ActivityController<AppCatalog> controller = Robolectric.buildActivity(AppCatalog.class).setup();
		AppCatalog catalog = controller.get();
		// The load runs off the test thread, so the test polls until the activity clears
		// loadingOverlay before it reads any tab or list.
		ExchangeRule.waitFor(() -> catalog.loadingOverlay == null);

		assertEquals("Puzzle Arcade Cards Sports", catalog.firstTab.getText() + " " + catalog.secondTab.getText()
				+ " " + catalog.thirdTab.getText() + " " + catalog.fourthTab.getText());
		assertEquals(1, catalog.firstApps.size());
		assertEquals(View.VISIBLE, catalog.loadingLayout.getVisibility());

		catalog.thirdTab.performClick();
		// Pager pages count from zero, so the third tab is page 2.
		assertEquals(2, catalog.pager.getCurrentItem());
		assertTab(catalog, R.id.third_tab_content);
		// Setting the pager directly must switch the visible content too, so tabs and pager stay
		// in step in both directions.
		catalog.pager.setCurrentItem(1);
		assertTab(catalog, R.id.second_tab_content);

		((CatalogPagerAdapter) catalog.pager.getAdapter()).getSecondList().performItemClick(null, 0, 0);
		// Position 0 of the second tab's list is the starrun entry, so its store URL is the next
		// started activity.
		assertEquals("market://details?id=com.example.starrun",
				shadowOf(catalog).getNextStartedActivity().getDataString());
		ExchangeRule.waitFor(() -> exchange.server.received("/stats/click").size() == 1);
		assertTrue(exchange.server.received("/stats/click").get(0).contains("com.example.starrun"));

		// The show report arrives after the activity is torn down and lists the shown entries
		// under type more.
		controller.pause().stop().destroy();
		ExchangeRule.waitFor(() -> exchange.server.received("/stats/show").size() == 1);
		String shown = exchange.server.received("/stats/show").get(0);
		assertTrue(shown.contains("\"type\":\"more\"") && shown.contains("com.example.tilematch")
				&& shown.contains("com.example.starrun"));
	}

	private static void assertTab(AppCatalog catalog, int shown) {
		// Exactly one content view is VISIBLE; the other three must be INVISIBLE, not GONE.
		for (int id : new int[] { R.id.first_tab_content, R.id.second_tab_content, R.id.third_tab_content, R.id.fourth_tab_content }) {
			assertEquals(id == shown ? View.VISIBLE : View.INVISIBLE, catalog.findViewById(id).getVisibility());
		}
	}

	@Test
	public void offlineServerErrorAndEmptyListEachShowTheirLayout() throws Exception {
		exchange.server.stop();
		assertShows(R.id.offline_layout);
		// Each restart uses port 18765 with a different setup: first the usual stubs with failing
		// set, then a temp directory whose more.json is an empty JSON array.
		exchange.server = ExchangeServer.start(18765, new File("stubs/exchange"));
		exchange.server.setFailing(true);
		assertShows(R.id.error_layout);
		exchange.server.stop();
		File empty = Files.createTempDirectory("exchange").toFile();
		Files.write(new File(empty, "more.json").toPath(), "[]".getBytes());
		exchange.server = ExchangeServer.start(18765, empty);
		assertShows(R.id.empty_layout);

		// Offline from the start, no load begins and the error layout shows.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppCatalog catalog = Robolectric.buildActivity(AppCatalog.class).setup().get();
		assertEquals(View.VISIBLE, catalog.errorLayout.getVisibility());
	}

	private static void assertShows(int layout) throws Exception {
		AppCatalog catalog = Robolectric.buildActivity(AppCatalog.class).setup().get();
		ExchangeRule.waitFor(() -> catalog.loadingOverlay == null);
		assertEquals(View.VISIBLE, catalog.findViewById(layout).getVisibility());
		// In all three failure cases the loading layout ends GONE, whereas after a good load it
		// stays VISIBLE.
		assertEquals(View.GONE, catalog.loadingLayout.getVisibility());
	}
}
