/*
 * Checks that DorneLio.initialize, with a stored install not yet accepted, registers with the
 * exchange server, resends that install and loads the interstitial entries.
 */
package com.dornelio;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.dornelio.interstitial.InterstitialManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DorneLioTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	@Test
	public void initializeRegistersLoadsInterstitialsAndResendsAFailedInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final SharedPreferences state = app.getSharedPreferences("DorneLioAdvertiserState", 0);
		// A value of 0 marks the install as not yet accepted, so initialize is expected to post it
		// again with fromPackage b.
		state.edit().putInt("install_post_successful", 0).putString("fromPackage", "b")
				.putString("adv_type", "a").commit();

		DorneLio.initialize(app);

		// Passes once the install callback has stored 1 and the interstitial fetch has refilled
		// the list; the expected 2 comes from the answer under stubs/exchange.
		ExchangeRule.waitFor(() -> state.getInt("install_post_successful", 0) == 1
				&& InterstitialManager.getPendingAds().size() == 2);
		String register = exchange.server.received("/register").get(0);
		assertTrue(register.contains("\"key\":\"demo-key\"") && register.contains("\"secret\":\"demo-secret\""));
		assertTrue(exchange.server.received("/install").get(0).contains("\"fromPackage\":\"b\""));
	}
}
