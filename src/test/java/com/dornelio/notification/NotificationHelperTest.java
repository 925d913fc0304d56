/*
 * Drives the daily notification. After DorneLio.initialize, the first uninstalled entry, wordhunt,
 * is posted as a notification, reported under type notification, and counted in a record that
 * NotificationHelper reads back from external storage. The test then shows that the record keeps a
 * second run within a day from fetching the list again. It also shows that, after a backdated day,
 * an entry already notified is not shown again.
 */
package com.dornelio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornelio.DorneLio;
import com.dornelio.ExchangeRule;
import com.dornelio.ResourceIds;
import com.dornelio.util.Codec;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
	@Rule
	public ExchangeRule exchange = new ExchangeRule();

	@Test
	public void firstEligibleEntryIsNotifiedOnceADay() throws Exception {
		// The record file sits under the external storage directory, so the storage state is set
		// to mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ExchangeRule.install("com.example.tilematch");
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		DorneLio.initialize(app);

		ExchangeRule.waitFor(() -> shadowOf(manager).size() == 1
				&& exchange.server.received("/stats/show").size() == 1);
		String shown = exchange.server.received("/stats/show").get(0);
		assertTrue(shown.contains("com.example.wordhunt") && shown.contains("\"type\":\"notification\""));
		// Inflating the notification's RemoteViews shows the entry's description in the detail
		// view.
		View view = shadowOf(manager).getAllNotifications().get(0).contentView.apply(app, null);
		assertEquals("Find the hidden words.", ((TextView) view.findViewById(ResourceIds.Id.detail)).getText().toString());
		JSONObject record = NotificationHelper.readRecord();
		assertEquals(1, record.getInt("com.example.wordhunt"));
		// Within a day the list is not even loaded again.
		new ExpiryCheckTask().run();
		assertEquals(1, exchange.server.received("/notifications").size());

		// A day later the only uninstalled entry has been notified already: nothing is shown.
		record.put("notify.time", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
		// Two days back is 2 × 86,400,000 = 172,800,000 ms before now, which puts the last
		// notification more than a day in the past; the record is then written to the rndata file
		// under external storage.
		FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "examplestudio/rndata"));
		// The JSON text is encoded with Codec before writing, so readRecord can decode it as it
		// did above.
		writer.write(Codec.encode(record.toString().getBytes("UTF-8")));
		writer.close();
		manager.cancelAll();
		// Message 1 starts the daily check again, and idling the main looper lets it run before
		// the notification count is checked.
		NotificationHelper.handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).size());
	}
}
