/*
 * Gathers this device's model, OS, locale, screen and time-zone fields and writes them as one JSON
 * object. The Build and Locale fields are set by initializers before the constructor body runs.
 * The body then adds the Android id and screen size from TalkingDataGA.a()'s context, so
 * construction throws if that context is null.
 */
package com.tendcloud.tenddata.event;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Locale;
import java.util.TimeZone;

/**
 * This device's fields, read when the profile is built.
 */
public final class DeviceProfile
{
  String deviceId;
  String model = Build.MODEL;
  String manufacturer = Build.MANUFACTURER;
  String osVersion = Build.VERSION.RELEASE;
  int osSdk = Build.VERSION.SDK_INT;
  String pixel;
  String language = Locale.getDefault().getLanguage();
  String country = Locale.getDefault().getCountry();
  // Offset from UTC in minutes.
  int timezone = TimeZone.getDefault().getRawOffset() / 60000;

  public DeviceProfile()
  {
    Context context = TalkingDataGA.a();
    this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // A 1080 by 1920 screen at 480 dpi gives "1080*1920*480".
    this.pixel = metrics.widthPixels + "*" + metrics.heightPixels + "*" + metrics.densityDpi;
  }

  public final String toJson()
  {
    JsonBuilder jsonBuilder = new JsonBuilder();
    jsonBuilder.put("deviceId", deviceId);
    jsonBuilder.put("mobileModel", model);
    jsonBuilder.put("manufacturer", manufacturer);
    jsonBuilder.put("osVersion", osVersion);
    jsonBuilder.put("osSdk", osSdk);
    jsonBuilder.put("pixel", pixel);
    jsonBuilder.put("language", language);
    jsonBuilder.put("country", country);
    // getRawOffset leaves out daylight saving, so UTC+5:30 gives 330 all year.
    jsonBuilder.put("timezone", timezone);
    return jsonBuilder.build();
  }
}
