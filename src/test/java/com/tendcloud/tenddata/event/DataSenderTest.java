/*
 * Tests DataSender's store-and-send path directly. Events stored in the normal_event table of
 * tdgame.db go out as one JSON package to /td with the app and device profiles. They are deleted
 * only after the server accepts them and kept when it answers 500. An empty store posts nothing.
 * Each test resumes TalkingDataGA first, so SessionState.activeSessionId is set before anything is
 * stored.
 */
package com.tendcloud.tenddata.event;

import static org.junit.Assert.assertEquals;
import static com.dornelio.ExchangeRule.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Message;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import exchange.ExchangeServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataSenderTest {
  private ExchangeServer server;
  private Activity activity;
  private SQLiteDatabase db;

  @Before
  public void start() throws Exception {
    server = ExchangeServer.start(18765, new File("stubs/exchange"));
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    TalkingDataGA.onResume(activity);
    // The test opens the same database file to count rows in normal_event itself.
    db = activity.openOrCreateDatabase("tdgame.db", 0, null);
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Matches a substring of any TDLog message, so waitFor can wait on text logged off the test
   * thread.
   */
  private boolean logged(String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TDLog")) {
      if (item.msg.contains(text)) return true;
    }
    return false;
  }

  /** Stored events go out in one package with the app's and device's profiles. */
  @Test
  public void storedEventsAreSentWithTheProfilesAndDeleted() throws Exception {
    TDGAAccount account = TDGAAccount.setAccount("u2");
    DataSender.store(new G2Event());
    DataSender.store(new VirtualCurrencyEvent(SessionState.activeSessionId, account, "m2", 5, "gift"));
    TalkingDataGA.onPause(activity);

    waitFor(() -> server.received("/td").size() == 1);
    JSONObject pack = new JSONObject(server.received("/td").get(0));
    JSONObject app = pack.getJSONObject("appProfile");
    assertEquals("demo-app com.solrivia.nge 1.0", app.getString("sequenceNumber") + " "
        + app.getString("appPackageName") + " " + app.getString("appVersionName"));
    JSONArray events = pack.getJSONArray("events");
    // Three events though two were stored. setAccount also stores an AccountEvent, so the order is
    // account at 0, G2 at 1 and the virtual-currency event at 2.
    assertEquals(3, events.length());
    assertEquals("G2", events.getJSONObject(1).getString("type"));
    JSONObject g15 = events.getJSONObject(2).getJSONObject("params");
    // VirtualCurrencyEvent is sent as type G15 and carries the session id that was active when it
    // was made.
    assertEquals("G15 u2 m2 5 gift " + SessionState.activeSessionId, events.getJSONObject(2).getString("type")
        + " " + g15.get("userID") + " " + g15.get("mission") + " " + g15.get("virtualCurrencyAmount") + " "
        + g15.get("reason") + " " + g15.get("gameSessionID"));
    waitFor(() -> DatabaseUtils.queryNumEntries(db, "normal_event") == 0);
  }

  @Test
  public void refusedPackageIsKeptForTheNextSend() throws Exception {
    // While failing, the server answers 500, and the stored row must survive the refused send.
    server.setFailing(true);
    DataSender.store(new G2Event());
    DataSender.send();
    waitFor(() -> logged("refused with 500"));
    assertEquals(1, DatabaseUtils.queryNumEntries(db, "normal_event"));

    server.setFailing(false);
    DataSender.send();
    waitFor(() -> DatabaseUtils.queryNumEntries(db, "normal_event") == 0);
    // Only the last /td package is checked, the one sent after the server accepts again.
    String last = server.received("/td").get(server.received("/td").size() - 1);
    assertEquals("G2", new JSONObject(last).getJSONArray("events").getJSONObject(0).getString("type"));
  }

  /** Nothing stored posts nothing; missions are timed in whole seconds; a bad message is caught. */
  @Test
  public void emptySendsAndEventRules() throws Exception {
    // With nothing stored, a send only logs "events size is 0" and posts nothing.
    DataSender.send();
    waitFor(() -> logged("events size is 0"));
    assertEquals(0, server.received("/td").size());

    JSONObject failed = new JSONObject(new MissionEvent("s", TDGAAccount.setAccount("u3"), "m3", "boss", 1999L,
        MissionEvent.Status.FAILED).toJson()).getJSONObject("params");
    // 1999 ms gives a timeConsuming of 1, so milliseconds are cut to whole seconds, not rounded.
    // FAILED is sent as status 3.
    assertEquals("1 3 boss", failed.get("timeConsuming") + " " + failed.get("status") + " " + failed.get("cause"));

    // A message with what 7 is not handled. The error is logged and caught, so the test goes on to
    // check the log.
    new SendHandler(Looper.getMainLooper()).handleMessage(Message.obtain(null, 7));
    assertTrue(logged("Post handleMessage() error"));
  }
}
