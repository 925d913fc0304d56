/*
 * Stand-in for the TalkingData game analytics SDK's entry class (the SDK is not part of this
 * project). It keeps only what the code calls: the context, app id and partner (manifest meta-data
 * TD_APP_ID and TD_CHANNEL_ID), sessions on resume and pause, a send on pause, and custom events,
 * which no event class carries, written to the log.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tendcloud.tenddata.event.DataSender;
import com.tendcloud.tenddata.event.Logger;
import com.tendcloud.tenddata.event.PrefStore;
import com.tendcloud.tenddata.event.SessionState;

import java.util.Map;

public class TalkingDataGA {
    /** 1: the cocos2d-x build of the SDK. */
    public static int sPlatformType = 1;
    /** The app id. */
    public static String b;
    private static String partner;
    private static Context context;

    public static Context a() {
        return context;
    }

    public static String b() {
        return b;
    }

    public static String c() {
        return partner;
    }

    /**
     * The first resume with an application context sets everything up for it; each resume starts a
     * session.
     */
    public static void onResume(Activity activity) {
        Context app = activity.getApplicationContext();
        if (app != context) {
            try {
                Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                b = metaData.getString("TD_APP_ID");
                partner = metaData.getString("TD_CHANNEL_ID");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("TalkingDataGA.onResume() " + e.getMessage());
            }
            context = app;
            PrefStore.init(app);
            if (PrefStore.getInitTime() == 0L) {
                PrefStore.setInitTime(System.currentTimeMillis());
            }
            DataSender.ready();
        }
        SessionState.start();
    }

    public static void onPause(Activity activity) {
        SessionState.end();
        DataSender.send();
    }

    public static void onEvent(String eventId, Map map) {
        Logger.log("TalkingDataGA.onEvent " + eventId + " " + map);
    }
}
