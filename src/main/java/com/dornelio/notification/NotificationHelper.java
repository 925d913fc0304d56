/*
 * Shows app-promotion notifications and keeps a record on external storage of which app ids were
 * notified and when. init stores the context and starts ExpiryCheckTask. readRecord and isExpired
 * are used by that task and by MessageHandler to allow at most one notification per 24 hours.
 * showNotification builds a custom-layout notification that opens the entry's link, then saves the
 * updated record and reports the show. The static fields context, entries, currentEntry and
 * handler are shared with the other classes in the package, and context must be set by init before
 * any notification is shown.
 */
package com.dornelio.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;

import com.dornelio.DorneLio;
import com.dornelio.ResourceIds;
import com.dornelio.ads.AdApi;
import com.dornelio.ads.AdApi.AdType;
import com.dornelio.data.AppEntry;
import com.dornelio.util.Codec;
import com.dornelio.util.IoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NotificationHelper {
    /**
     * Null until init runs, and showNotification dereferences it.
     */
    static Context context;

    /**
     * Raw list that is passed to AdApi.loadNotifications and read by MessageHandler as AppEntry
     * items.
     */
    static List entries = new ArrayList();
    private static Bitmap bitmap;
    static AppEntry currentEntry;
    /**
     * The no-argument Handler constructor binds to the looper of whichever thread first
     * initializes this class.
     */
    static Handler handler = new MessageHandler();

    public static void init() {
        context = DorneLio.getContext();
        new Thread(new ExpiryCheckTask()).start();
    }

    public static void showNotification(AppEntry notificationEntry) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        RemoteViews view = new RemoteViews(context.getPackageName(), ResourceIds.Layout.notification);
        view.setTextViewText(ResourceIds.Id.appName, notificationEntry.getAppName());
        view.setTextViewText(ResourceIds.Id.detail, notificationEntry.getDescription());
        bitmap = notificationEntry.getLandscapeImage().getBitmap();
        view.setImageViewBitmap(ResourceIds.Id.image, bitmap);
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.contentView = view;
        notification.icon = ResourceIds.Drawable.icon;

        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationEntry.getLink()));
        notification.contentIntent = PendingIntent.getActivity(context, 0, openUrlIntent, 0);

        // The fixed id 1 makes each new notification replace the previous one from this app.
        notificationManager.notify(1, notification);

        // Remember that this entry was shown and when, so it is not notified again
        String packageName = notificationEntry.getAppId();
        JSONObject record = readRecord();
        int count = 0;
        if (record == null) {
            record = new JSONObject();
        } else {
            count = record.optInt(packageName);
        }
        // Only a first show writes the file, so when the count is already positive, notify.time is
        // not updated.
        if (count <= 0) {
            try {
                record.put(packageName, 1);
                // isExpired measures the 24-hour gap from this timestamp.
                record.put("notify.time", System.currentTimeMillis());
                BufferedWriter writer = null;
                try {
                    String content = Codec.encode(toUtf8Bytes(record.toString()));
                    File sdcardDir = Environment.getExternalStorageDirectory();
                    if (sdcardDir != null) {
                        StringBuilder builder = new StringBuilder(sdcardDir.getAbsolutePath());
                        builder.append("/").append("examplestudio");
                        File recordDir = new File(builder.toString());
                        // mkdirs creates missing parents, and the exists check afterwards guards
                        // against a failed create.
                        boolean dirAvailable = recordDir.exists() || recordDir.mkdirs();
                        if (dirAvailable && recordDir.exists()) {
                            builder.append("/").append("rndata");
                            File recordFile = new File(builder.toString());
                            if (!recordFile.exists()) {
                                recordFile.createNewFile();
                            }
                            // FileWriter truncates the file, so it always holds the single encoded
                            // line that readRecord reads with readLine.
                            writer = new BufferedWriter(new FileWriter(recordFile));
                            writer.write(content);
                            writer.newLine();
                        }
                    } 
                } catch (Throwable e) {
                    // Write errors are printed and swallowed, so the show is still reported below.
                    e.printStackTrace();
                }
                IoUtils.closeQuietly(writer);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Each report carries exactly one package/id pair.
        AdApi.reportShow(context, notificationEntry.getAppId(), AdType.NOTIFICATION);
    }

    /**
     * Falls back to the platform default charset if UTF-8 is reported unsupported.
     */
    private static byte[] toUtf8Bytes(String content) {
        byte[] bytes;
        try {
            bytes = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = content.getBytes();
        }
        return bytes;
    }

    /**
     * Returns null when there is no storage directory, no file, or any read, decode or parse
     * error, and callers treat null as having no history.
     */
    static JSONObject readRecord() {
        JSONObject record = null;
        File sdcardDir = Environment.getExternalStorageDirectory();
        if (sdcardDir != null) {
            StringBuilder builder = new StringBuilder(sdcardDir.getAbsolutePath());
            builder.append("/").append("examplestudio").append("/").append("rndata");
            File recordFile = new File(builder.toString());
            if (recordFile.exists()) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(recordFile));
                    String content = reader.readLine();
                    record = new JSONObject(new String(Codec.decode(content)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                IoUtils.closeQuietly(reader);
            }
        } 
        return record;
    }

    // A new notification is allowed when more than a day has passed since the last one
    static boolean isExpired(JSONObject record) {
        boolean expired = true;
        if (record != null) {
            long notifyTime = record.optLong("notify.time");
            // The window is 24*60*60*1000 = 86,400,000 ms. A record saved at time t allows a new
            // notification from t+86,400,001. A record without notify.time gives 0 and so is
            // always expired.
            expired = System.currentTimeMillis() - notifyTime > 24 * 60 * 60 * 1000;
        }
        return expired;
    }
}
