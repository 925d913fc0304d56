/*
 * Sends install referrers to InstallReferrerReceiver and checks what it stores in the
 * DorneLioAdvertiserState preferences and what it posts to the exchange server. The referrer's
 * utm_source and utm_medium become adv_type and fromPackage. An install request carries both
 * values, and an app list is posted.
 */
package com.dornelio.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dornelio.ExchangeRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	private final Application app = RuntimeEnvironment.getApplication();

	private final SharedPreferences state = app.getSharedPreferences("DorneLioAdvertiserState", 0);

	@Test
	public void referrerBroadcastStoresTheValuesAndPostsInstallAndAppList() throws Exception {
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=a&utm_medium=b"));
		// The broadcast is delivered through the main looper, so the looper must idle before the
		// preferences are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("a b", state.getString("adv_type", null) + " " + state.getString("fromPackage", null));
		ExchangeRule.waitFor(() -> state.getInt("install_post_successful", 0) == 1
				&& exchange.server.received("/applist").size() == 1);
		String install = exchange.server.received("/install").get(0);
		assertTrue(install.contains("\"advType\":\"a\"") && install.contains("\"fromPackage\":\"b\""));
	}

	@Test
	public void referrerParsing() throws Exception {
		// Parameter order and unknown keys do not matter. A missing medium leaves fromPackage
		// empty, and a missing source gives adv_type other with the whole referrer string as
		// fromPackage.
		assertEquals("s m", receive("x=1&utm_medium=m&utm_source=s"));
		assertEquals("s ", receive("utm_source=s"));
		assertEquals("other utm_medium=m", receive("utm_medium=m"));

		// After the clear, an empty referrer and an intent with no referrer both leave adv_type
		// unset.
		state.edit().clear().commit();
		receive("");
		new InstallReferrerReceiver().onReceive(app, new Intent());
		assertFalse(state.contains("adv_type"));
		ExchangeRule.waitFor(() -> exchange.server.received("/applist").size() == 3);
	}

	private String receive(String referrer) {
		new InstallReferrerReceiver().onReceive(app, new Intent().putExtra("referrer", referrer));
		// Joins adv_type and fromPackage with a space; a missing key prints as null, and an empty
		// value leaves only the space, as in "s ".
		return state.getString("adv_type", null) + " " + state.getString("fromPackage", null);
	}
}
