/*
 * Checks that GAManager ignores purchases and activity starts before init(true) and passes them to
 * the shared tracker j after it. Transactions are read back from j's sent list.
 */
package com.solrivia.ngex.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.analytics.tracking.android.ax;
import com.google.analytics.tracking.android.j;
import com.solrivia.nge.ngeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GAManagerTest {
	// init cannot be undone, so before and after init are seen in this one test.
	@Test
	public void tracksAndSendsOnlyAfterInit() {
		j tracker = j.a();
		// j is one static instance kept across tests, so later counts are taken relative to what
		// it already holds.
		int sent = tracker.sent.size();
		GAManager.onPurchaseCompleted("store", "o0", "sku", "Gold", 1.5f, "USD");
		ActivityController<ngeActivity> early = Robolectric.buildActivity(ngeActivity.class).setup();
		assertFalse(tracker.started.contains(early.get()));

		GAManager.init(true);
		// The activity built before init is still reported as stopped once init has run.
		early.pause().stop();
		assertTrue(tracker.stopped.contains(early.get()));
		ngeActivity late = Robolectric.buildActivity(ngeActivity.class).setup().get();
		assertTrue(tracker.started.contains(late));

		GAManager.onPurchaseCompleted("store", "o1", "sku", "Gold", 1.5f, "USD");
		GAManager.onPurchaseCompleted("store", "o2", "", "Gold", 1.5f, "USD");
		// Only o1 counts. o0 came before init, and o2 has an empty sku, so neither is sent.
		assertEquals(sent + 1, tracker.sent.size());
		ax transaction = tracker.sent.get(sent);
		// The price 1.5 becomes 1500000 micros, i.e. times 1,000,000, and the transaction carries
		// one item.
		assertEquals("o1 1500000 store USD 1", transaction.orderId + " " + transaction.totalMicros + " "
				+ transaction.affiliation + " " + transaction.currencyCode + " " + transaction.items.size());
		ax.b item = transaction.items.get(0);
		// The item repeats the same micros and is filed under the category IAP.
		assertEquals("sku Gold 1500000 IAP", item.sku + " " + item.name + " " + item.priceMicros + " " + item.category);
	}
}
