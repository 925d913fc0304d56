/*
 * Caches device identity and locale in static fields that init fills once and the getters read, so
 * every getter except getVersion returns null before init. The device id comes from the telephony
 * service, with ANDROID_ID as the fallback.
 */
package com.dornelio.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceInfo {
    private static String deviceId;
    private static String osVersion;

    private static String country;
    private static String language;

    private static String deviceName;

    /**
     * Fixed value that init never changes.
     */
    private static String version = "1.0.0";

    public static String getDeviceId() {
        return deviceId;
    }

    public static void init(Context context) {

        // deviceId doubles as the done-once guard. If both sources yield null, the next init call
        // computes every field again.
        if (deviceId == null) {
            TelephonyManager telephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            Locale locale = Locale.getDefault();
            country = locale.getCountry();
            language = locale.getLanguage();
            if (telephonyMgr != null) {
                deviceId = telephonyMgr.getDeviceId();
            }
            if (deviceId == null) {
                deviceId = Settings.System.getString(context.getContentResolver(),
                        Settings.System.ANDROID_ID);
            }

            if (Build.BRAND != null) {
                deviceName = Build.BRAND;
                // With brand "b", manufacturer "m" and model "x", the name becomes "b m x".
                deviceName = deviceName + " ";
            }
            if (Build.MANUFACTURER != null) {
                deviceName = deviceName + Build.MANUFACTURER;
                deviceName = deviceName + " ";
            }
            deviceName = deviceName + Build.MODEL;

            osVersion = Build.VERSION.RELEASE;
        }
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getCountry() {
        return country;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getVersion() {
        return version;
    }
}
