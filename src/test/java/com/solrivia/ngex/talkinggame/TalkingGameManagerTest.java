/*
 * Runs TalkingGameManager's calls for a new user against a local ExchangeServer on port 18765. It
 * checks the single package posted to /td when the activity pauses: its profiles and the order and
 * fields of its events. It then checks that the normal_event table empties afterward and what was
 * logged under ngTalkingGame and TDLog.
 */
package com.solrivia.ngex.talkinggame;

import static org.junit.Assert.assertEquals;
import static com.dornelio.ExchangeRule.waitFor;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.solrivia.nge.ngeActivity;

import exchange.ExchangeServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TalkingGameManagerTest {
  private ExchangeServer server;

  @Before
  public void startServer() throws Exception {
    // Each test starts its own server on the fixed port and stops it after, so the next test can
    // bind the port again.
    server = ExchangeServer.start(18765, new File("stubs/exchange"));
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** A new user's account, mission, charge and events, sent when the game pauses. */
  @Test
  public void newUsersEventsReachTheServerWhenTheGamePauses() throws Exception {
    ActivityController<ngeActivity> controller = Robolectric.buildActivity(ngeActivity.class).setup();
    // Gender is set before any account, which is refused. The first ngTalkingGame log is that
    // error, and every account event below has sex 0.
    TalkingGameManager.setGender(TalkingGameManager.kGenderMale);
    // setAccount, setLevel and setAccountType each add one G7 account event with the state so far:
    // level 0 and type 0, then level 3, then type 12.
    TalkingGameManager.setAccount("u1");
    TalkingGameManager.setLevel(3);
    TalkingGameManager.setAccountType(12);
    // The mission begin and completion become G6 with status 1 and 2. The charge request and
    // success become G9 with status 1 and 2.
    TalkingGameManager.onMissionBegin("m1");
    TalkingGameManager.onMissionCompleted("m1");
    TalkingGameManager.onChargeRequest("o1", "gold", 0.99, "USD", 100, "card");
    TalkingGameManager.onChargeSuccess("o1");
    TalkingGameManager.onEvent("e", "{\"k\":1}");
    // "{" is not valid JSON; the log checked below shows it replaced by {noEvent=noEvent}.
    TalkingGameManager.onEvent("bad", "{");
    // Pausing the activity is what sends the stored events.
    controller.pause();

    waitFor(() -> server.received("/td").size() == 1);
    JSONObject pack = new JSONObject(server.received("/td").get(0));
    assertEquals("Android_cocos2d-x_SDK", pack.getJSONObject("appProfile").getString("sdkType"));
    assertEquals("demo-partner", pack.getJSONObject("appProfile").getString("partner"));
    assertTrue(pack.getJSONObject("deviceProfile").has("osVersion"));
    JSONArray events = pack.getJSONArray("events");
    List<String> got = new ArrayList<>();
    for (int i = 0; i < events.length(); i++) {
      JSONObject p = events.getJSONObject(i).getJSONObject("params");
      got.add(events.getJSONObject(i).getString("type") + " " + p.getString("userID") + " level " + p.get("level")
          + " type " + p.opt("accountType") + " sex " + p.opt("sex") + " status " + p.opt("status"));
    }
    // The two onEvent calls add no event to the package; they appear only in the TDLog lines
    // checked at the end.
    assertEquals("[G7 u1 level 0 type 0 sex 0 status null, G7 u1 level 3 type 0 sex 0 status null, "
        + "G7 u1 level 3 type 12 sex 0 status null, G6 u1 level 3 type null sex null status 1, "
        + "G6 u1 level 3 type null sex null status 2, G9 u1 level 3 type null sex null status 1, "
        + "G9 u1 level 3 type null sex null status 2]", got.toString());

    SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("tdgame.db", 0, null);
    // Once the server has accepted the package, the stored rows are deleted.
    waitFor(() -> DatabaseUtils.queryNumEntries(db, "normal_event") == 0);
    assertEquals("Error! setGender when account not set!",
        ShadowLog.getLogsForTag("ngTalkingGame").get(0).msg);
    List<String> logged = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TDLog")) {
      logged.add(item.msg);
    }
    assertTrue(logged.contains("TalkingDataGA.onEvent e {k=1}"));
    assertTrue(logged.contains("TalkingDataGA.onEvent bad {noEvent=noEvent}"));
  }
}
