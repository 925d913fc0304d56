/*
 * Handles an install-referrer broadcast. It extracts utm_source and utm_medium from the "referrer"
 * extra and saves them in private preferences as the advertiser type and the source package,
 * resetting install_post_successful to 0. It then reports the install and the app list through
 * AdApi. When there are no extras or the referrer is empty, it only sets the shared context.
 */
package com.dornelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dornelio.DorneLio;
import com.dornelio.ads.AdApi;
import com.dornelio.util.AppUtils;
import com.dornelio.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final Pattern utmSourcePattern;
    private static final Pattern utmMediumPattern;

    static {
        // A value runs up to the next '&' or to the end of the referrer.
        utmSourcePattern = Pattern.compile("utm_source=([^&]+)");
        utmMediumPattern = Pattern.compile("utm_medium=([^&]+)");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the first broadcast sets the context, and it stores the application context, which
        // outlives this call.
        if (DorneLio.getContext() == null) {
            DorneLio.setContext(context.getApplicationContext());
        }

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            String referrer = bundle.getString("referrer");

            if (!AppUtils.isEmpty(referrer)) {
                String advType;
                String fromPackage = advType = "";

                Matcher sourceMatcher = utmSourcePattern.matcher(referrer);
                Matcher mediumMatcher = utmMediumPattern.matcher(referrer);

                // For example, "utm_source=promo&utm_medium=pkg.name" gives advType "promo" and
                // fromPackage "pkg.name".
                if (sourceMatcher.find()) {
                    advType = sourceMatcher.group(1);
                }

                if (mediumMatcher.find()) {
                    fromPackage = mediumMatcher.group(1);
                }

                // Without a utm_source, the whole referrer becomes the source package under the
                // type "other", and any utm_medium already found is discarded. For example,
                // "abc=1" gives fromPackage "abc=1".
                if (AppUtils.isEmpty(advType)) {
                    advType = "other";
                    fromPackage = referrer;
                }

                SharedPreferences advState = context.getSharedPreferences("DorneLioAdvertiserState", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = advState.edit();
                DeviceInfo.init(context);

                editor.putString("fromPackage", fromPackage);
                editor.putString("adv_type", advType);
                editor.putInt("install_post_successful", 0);
                // commit writes synchronously, so the values are on disk before the network calls
                // start.
                editor.commit();

                // Only encoding and JSON failures are caught and printed; any other exception from
                // these calls escapes onReceive.
                try {
                    AdApi.sendInstall(fromPackage, context.getPackageName(), advType);
                    AdApi.sendAppList(context);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
