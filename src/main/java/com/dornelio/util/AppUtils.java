/*
 * Helpers for listing user-installed packages, finding the first uninstalled entry, opening links
 * with click reporting, and checking the network and empty strings. getUserPackages refills one
 * shared static list on every call and returns that same object. A list held from an earlier call
 * therefore changes when findUninstalled, isInstalled or MessageHandler calls it again.
 */
package com.dornelio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.dornelio.DorneLio;
import com.dornelio.ResourceIds;
import com.dornelio.ads.AdApi;
import com.dornelio.ads.AdApi.AdType;
import com.dornelio.data.AppEntry;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class AppUtils {
    /**
     * Reused buffer, so callers must not keep a reference across calls.
     */
    private static List installedPackages = new ArrayList();

    /**
     * Returns the first entry whose app id is not among the user packages, or null when the list
     * is empty or every entry is installed.
     */
    public static AppEntry findUninstalled(List entries) {
        AppEntry entry = null;
        List packages = AppUtils.getUserPackages(DorneLio.getContext());
        Iterator iterator = entries.iterator();
        while (true) {
            if (iterator.hasNext()) {
                entry = (AppEntry) iterator.next();
                if (!packages.contains(entry.getAppId())) {
                    break;
                }
            } else {
                entry = null;
                break;
            }
        }
        return entry;
    }

    // Packages of installed apps that are neither system apps nor updated system apps
    public static List getUserPackages(Context context) {
        // Cleared before refilling, because the list would otherwise grow with duplicates on each
        // call.
        installedPackages.clear();
        List<ApplicationInfo> packages = context.getPackageManager()
                .getInstalledApplications(0);
        if (packages != null && packages.size() > 0) {
            for (ApplicationInfo application : packages) {
                // Both system apps and updated system apps are excluded, so only apps the user
                // installed remain.
                if ((application.packageName != null)
                        && ((application.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                                && (application.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)) {
                    installedPackages.add(application.packageName);
                }
            }
        }
        return installedPackages;
    }

    /**
     * packageNames and entryIds are caller-owned buffers. On success this app's package and appId
     * are appended, sent via sendClickStats, and then both lists are cleared, even when sending
     * threw one of the caught exceptions. On failure a toast is shown and the lists stay
     * untouched.
     */
    public static void openUrl(Context context, String url, String appId,
            List packageNames, List entryIds, AdType adType) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No click is reported when opening failed with an exception
        boolean failed = false;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            failed = true;
            Toast.makeText(context, ResourceIds.Strings.openFailed,
                    Toast.LENGTH_SHORT).show();
        } finally {
            if (!failed) {
                packageNames.add(context.getPackageName());
                entryIds.add(appId);
                try {
                    AdApi.sendClickStats(packageNames, entryIds, adType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                packageNames.clear();
                entryIds.clear();
            }
        }
    }

    public static boolean isInstalled(String packageName) {
        return getUserPackages(DorneLio.getContext()).contains(packageName);

    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network means no connection.
        return ni != null && ni.isConnected();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
