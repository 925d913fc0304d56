/*
 * Static wrapper over the "pref_file" SharedPreferences, which holds the account id, per-account
 * game names, mission id, session timestamps, active session id, app-list time and init time. init
 * must run before any other method, because every method reads the prefs field and throws
 * NullPointerException while it is null. init also loads the saved active session id and mission
 * id into SessionState and TDGAMission. Every setter commits synchronously.
 */
package com.tendcloud.tenddata.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

public final class PrefStore
{
  private static SharedPreferences prefs;

  private static long getLongPref(SharedPreferences preferences, String key, long defaultValue)
  {
    return preferences.getLong(key, defaultValue);
  }

  public static String getAccountId()
  {
    return getStringPref(prefs, "pref.accountid.key", "");
  }

  private static String getStringPref(SharedPreferences preferences, String key, String defaultValue)
  {
    return preferences.getString(key, defaultValue);
  }

  public static String getAccountGame(String accountId)
  {
    // The key is the account id followed by a fixed suffix, so each account keeps its own entry;
    // an account with no entry gives "".
    return getStringPref(prefs, accountId + "pref.accountgame.key", "");
  }

  public static void setAppListTime(long time)
  {
    putLongPref(prefs, "pref.applisttime.key", time);
  }

  public static final void init(Context context)
  {
    prefs = context.getSharedPreferences("pref_file", Context.MODE_PRIVATE);
    // Restores the id saved by setActiveSessionId; the value is null if none was saved.
    SessionState.activeSessionId = getActiveSessionId();
    TDGAMission.a_4 = getStringPref(prefs, "TDGApref.missionid.key", "");
  }

  public static void setAccountGame(String accountId, String game)
  {
    putStringPref(prefs, accountId + "pref.accountgame.key", game);
  }

  public static long getAppListTime()
  {
    // Unset app-list, session-start and start-system times read back as 868, while an unset
    // session end or init time reads back as 0.
    return getLongPref(prefs, "pref.applisttime.key", 868L);
  }

  static void setSessionStart(long time)
  {
    putLongPref(prefs, "TDGApref.session.start.key", time);
  }

  private static void putLongPref(SharedPreferences preferences, String key, long value)
  {
    // commit writes to disk before returning, so the value persists even if the process ends right
    // after.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    editor.commit();
  }

  private static void putStringPref(SharedPreferences preferences, String key, String value)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static void setAccountId(String accountId)
  {
    putStringPref(prefs, "pref.accountid.key", accountId);
  }

  static long getSessionStart()
  {
    return getLongPref(prefs, "TDGApref.session.start.key", 868L);
  }

  static void setSessionEnd(long time)
  {
    putLongPref(prefs, "TDGApref.session.end.key", time);
  }

  public static void setMissionId(String missionId)
  {
    putStringPref(prefs, "TDGApref.missionid.key", missionId);
  }

  static long getSessionStartSystem()
  {
    return getLongPref(prefs, "TDGApref.session.startsystem.key", 868L);
  }

  public static void setInitTime(long time)
  {
    // The key has TalkingDataGA.b appended, so values stored under different values of it are kept
    // apart; getInitTime builds the same key.
    putLongPref(prefs, "pref.init.key" + TalkingDataGA.b, time);
  }

  static void setActiveSessionId(String sessionId)
  {
    putStringPref(prefs, "TDGApref.activesessionid.key", sessionId);
  }

  static void setSessionStartSystem()
  {
    // Stores the wall-clock time of this call instead of a value passed in by the caller.
    putLongPref(prefs, "TDGApref.session.startsystem.key", System.currentTimeMillis());
  }

  static long getSessionEnd()
  {
    return getLongPref(prefs, "TDGApref.session.end.key", 0L);
  }

  static String getActiveSessionId()
  {
    return getStringPref(prefs, "TDGApref.activesessionid.key", null);
  }

  public static long getInitTime()
  {
    return getLongPref(prefs, "pref.init.key" + TalkingDataGA.b, 0L);
  }
}
