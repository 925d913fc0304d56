package com.tendcloud.tenddata.event;

import android.os.SystemClock;

import java.util.UUID;

/**
 * The session the events belong to. PrefStore.init loads the last stored id at startup.
 */
public final class SessionState
{
  public static String activeSessionId;

  public static void start()
  {
    activeSessionId = UUID.randomUUID().toString();
    PrefStore.setActiveSessionId(activeSessionId);
    // Start and end are taken on the uptime clock; the wall-clock start is kept beside them.
    PrefStore.setSessionStart(SystemClock.elapsedRealtime());
    PrefStore.setSessionStartSystem();
  }

  public static void end()
  {
    PrefStore.setSessionEnd(SystemClock.elapsedRealtime());
  }
}
