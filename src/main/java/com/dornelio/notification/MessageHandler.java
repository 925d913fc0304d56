/*
 * Handles messages on the shared handler to pick and show at most one app notification a day. What
 * 1 scans the shared entries for the first one that is neither a user-installed package nor
 * already counted in the stored record. It saves that entry in currentEntry, then shows it if its
 * landscape image is loaded, or else starts loading the image with the same handler. What 4097
 * checks the daily limit, the record count and installation again for currentEntry before showing
 * it. currentEntry is the state the two cases share.
 */
package com.dornelio.notification;

import android.os.Handler;
import android.os.Message;

import com.dornelio.data.AppEntry;
import com.dornelio.util.AppUtils;

import java.util.List;

import org.json.JSONObject;

final class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        JSONObject record;
        int count;
        switch (msg.what) {
            case 1:
                record = NotificationHelper.readRecord();
                if (NotificationHelper.isExpired(record)) {
                    List installedPackages = AppUtils
                            .getUserPackages(NotificationHelper.context);
                    // Pick the first entry that is neither installed nor notified before
                    NotificationHelper.currentEntry = null;
                    // optInt gives 0 for a missing key, and a null record leaves the count at 0,
                    // so for a record {"com.x":1} the entry com.x is skipped while com.y is
                    // picked.
                    for (AppEntry entry : (List<AppEntry>) NotificationHelper.entries) {
                        if (!installedPackages.contains(entry.getAppId())) {
                            int tempCount = 0;
                            if (record != null) {
                                tempCount = record.optInt(entry.getAppId());
                            }
                            if (tempCount == 0) {
                                NotificationHelper.currentEntry = entry;
                                break;
                            }
                        }
                    }
                    if (NotificationHelper.currentEntry != null) {
                        if (NotificationHelper.currentEntry.getLandscapeImage()
                                .isLoaded()) {
                            NotificationHelper
                                    .showNotification(NotificationHelper.currentEntry);
                            // Returning here skips the image load, because the bitmap is already
                            // available.
                            return;
                        }
                        NotificationHelper.currentEntry.getLandscapeImage()
                                .load(NotificationHelper.handler);
                    }
                }
                break;
            case 4097:
                record = NotificationHelper.readRecord();
                if (NotificationHelper.isExpired(record)) {
                    // currentEntry may still be null if case 1 found nothing, and then nothing is
                    // shown.
                    if (NotificationHelper.currentEntry != null) {
                        String appId = NotificationHelper.currentEntry.getAppId();
                        boolean show = true;
                        count = 0;
                        if (record != null) {
                            count = record.optInt(appId);
                        }
                        // The state is read again at this point because the record or the
                        // installed apps may have changed since case 1 picked the entry.
                        if (count != 0) {
                            show = false;
                        } else if (AppUtils.isInstalled(appId)) {
                            show = false;
                        }
                        if (show) {
                            NotificationHelper.showNotification(NotificationHelper.currentEntry);
                        }
                    } 
                } 
            default:
                break;
        }
    }
}
