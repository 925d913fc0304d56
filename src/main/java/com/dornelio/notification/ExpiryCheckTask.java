/*
 * Runs on the background thread that init starts. When external storage is mounted and the stored
 * record allows a new notification, it asks AdApi to load entries into the shared list, with the
 * shared handler passed along.
 */
package com.dornelio.notification;

import android.os.Environment;

import com.dornelio.ads.AdApi;

import org.json.JSONObject;

final class ExpiryCheckTask implements Runnable {

    @Override
    public void run() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            JSONObject record = NotificationHelper.readRecord();
            // A null record, meaning no file or an unreadable one, counts as expired, so a first
            // run always loads.
            if (NotificationHelper.isExpired(record)) {
                AdApi.loadNotifications(NotificationHelper.entries,
                        NotificationHelper.handler);
            }
        }
    }
}
