/*
 * Stand-in for the TalkingData SDK's missions (the SDK is not part of this project). a_4 is the
 * current mission; begin, completion and failure are recorded as MissionEvents, the last two with
 * the time since the mission began.
 */
package com.tendcloud.tenddata;

import com.tendcloud.tenddata.event.DataSender;
import com.tendcloud.tenddata.event.MissionEvent;
import com.tendcloud.tenddata.event.PrefStore;
import com.tendcloud.tenddata.event.SessionState;

import java.util.HashMap;
import java.util.Map;

public class TDGAMission {
    public static String a_4 = "";
    private static final Map<String, Long> beginTimes = new HashMap<String, Long>();

    public static void onBegin(String missionId) {
        a_4 = missionId;
        PrefStore.setMissionId(missionId);
        beginTimes.put(missionId, System.currentTimeMillis());
        record(missionId, null, 0L, MissionEvent.Status.START);
    }

    public static void onCompleted(String missionId) {
        end(missionId, null, MissionEvent.Status.COMPLETED);
    }

    public static void onFailed(String missionId, String cause) {
        end(missionId, cause, MissionEvent.Status.FAILED);
    }

    private static void end(String missionId, String cause, MissionEvent.Status status) {
        Long begin = beginTimes.remove(missionId);
        // A mission whose begin this process did not see is sent with no time.
        long timeConsumingMs = begin == null ? 0L : System.currentTimeMillis() - begin;
        if (missionId.equals(a_4)) {
            a_4 = "";
            PrefStore.setMissionId("");
        }
        record(missionId, cause, timeConsumingMs, status);
    }

    private static void record(String missionId, String cause, long timeConsumingMs, MissionEvent.Status status) {
        DataSender.store(new MissionEvent(SessionState.activeSessionId, TDGAAccount.current(), missionId, cause,
                timeConsumingMs, status));
    }
}
