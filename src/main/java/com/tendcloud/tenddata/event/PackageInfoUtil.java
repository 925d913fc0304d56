/*
 * Static helpers that read the host package's name, version, label and first-install time.
 * getVersionName loads the PackageInfo once and caches it, along with the PackageManager, in
 * static fields. getFirstInstallTime reads only that cache, so it returns -1 until getVersionName
 * has succeeded.
 */
package com.tendcloud.tenddata.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoUtil
{
  static PackageInfo packageInfo;
  static PackageManager packageManager;

  public static long getFirstInstallTime()
  {
    long firstInstallTime = -1L;
    try
    {
      // Build.VERSION.SDK is a string that is parsed here; any failure leaves the result at -1.
      int sdk = Integer.valueOf(Build.VERSION.SDK).intValue();
      // firstInstallTime exists from API level 9, so the field read lives in a nested class that
      // is only reached on those levels.
      if (sdk >= Build.VERSION_CODES.GINGERBREAD)
        firstInstallTime = FirstInstallTimeHolder.readFirstInstallTime();
    }
    catch (Exception e)
    {
    }
    return firstInstallTime;
  }

  public static String getPackageName(Context context)
  {
    return context.getPackageName();
  }

  public static String getVersionName(Context context)
  {
    String versionName = "unknown";
    try
    {
      // A failed lookup leaves packageInfo null, so the next call tries again.
      if (packageInfo == null)
      {
        packageManager = context.getPackageManager();
        try
        {
          packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
      }
      // If the lookup failed, this dereference throws, the exception is caught below, and
      // "unknown" is returned.
      versionName = packageInfo.versionName;
    }
    catch (Exception e)
    {
    }
    return versionName;
  }

  public static String getAppLabel(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  private static final class FirstInstallTimeHolder
  {
    static long readFirstInstallTime()
    {
      long firstInstallTime = -1L;
      try
      {
        firstInstallTime = PackageInfoUtil.packageInfo.firstInstallTime;
      }
      catch (Exception e)
      {
      }
      return firstInstallTime;
    }
  }
}
