/*
 * Gathers the host app's identity for upload. The constructor reads the package name, version
 * name, display name, first-install time and stored init time, and picks an SDK type label from
 * TalkingDataGA.sPlatformType. toJson serialises the fields and records this object in
 * lastInstance. The version name must be read before the install time, because getFirstInstallTime
 * only uses the PackageInfo that getVersionName caches.
 */
package com.tendcloud.tenddata.event;

import com.tendcloud.tenddata.TalkingDataGA;

public final class AppProfile
{
  private static AppProfile lastInstance = null;

  String packageName = "";
  String versionName = "";
  String displayName = "";
  long initTime = 0L;
  long installTime = 0L;
  boolean cracked = false;
  int purchaseTime = 0;
  String sdkVersion = "2.0.7.31";
  String partner;
  String sdkType;
  String sequenceNumber;

  public AppProfile()
  {
    this.partner = TalkingDataGA.c();
    this.sdkType = "Android SDK";
    this.sequenceNumber = TalkingDataGA.b();

    this.packageName = PackageInfoUtil.getPackageName(TalkingDataGA.a());
    this.versionName = PackageInfoUtil.getVersionName(TalkingDataGA.a());

    this.initTime = PrefStore.getInitTime();
    this.installTime = PackageInfoUtil.getFirstInstallTime();
    this.displayName = PackageInfoUtil.getAppLabel(TalkingDataGA.a());

    // Values 1 to 3 select engine-specific labels; any other value, including 0, gives the native
    // label.
    switch (TalkingDataGA.sPlatformType)
    {
    case 1:
      this.sdkType = "Android_cocos2d-x_SDK";
      break;
    case 2:
      this.sdkType = "Android_Unity_SDK";
      break;
    case 3:
      this.sdkType = "Android_AIR_SDK";
      break;
    default:
      this.sdkType = "Android_Native_SDK";
    }
  }

  public final String toJson()
  {
    JsonBuilder jsonBuilder = new JsonBuilder();
    jsonBuilder.put("sequenceNumber", sequenceNumber);
    jsonBuilder.put("partner", partner);
    jsonBuilder.put("appPackageName", packageName);
    jsonBuilder.put("appVersionName", versionName);
    jsonBuilder.put("appDisplayName", displayName);
    jsonBuilder.put("isCracked", cracked);
    jsonBuilder.put("installationTime", installTime);
    jsonBuilder.put("purchaseTime", purchaseTime);
    jsonBuilder.put("sdkVersion", sdkVersion);
    jsonBuilder.put("sdkType", sdkType);

    // lastInstance is overwritten on every call, so it always holds the profile serialised most
    // recently.
    lastInstance = this;
    return jsonBuilder.build();
  }
}
