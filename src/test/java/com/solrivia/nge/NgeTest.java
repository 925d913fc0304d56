/*
 * Tests the static nge entry points against a freshly built ngeActivity. It covers device identity
 * hashing, locale and device queries, app configs, opening URLs, and store links with their
 * fallbacks. It also covers quitting, the low-profile system UI timer, the WebDialog bridge and
 * the two crypto helpers. Calls that post work to the UI thread are followed by idling the main
 * looper before their results are checked.
 */
package com.solrivia.nge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solrivia.nge.util.AesEncryptor;
import com.solrivia.nge.util.Sha1Hasher;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NgeTest {
  private ngeActivity activity;

  @Before
  public void setUp() {
    // Each test gets a new activity; the nge calls below take no context, so they act on the
    // activity nge holds.
    activity = Robolectric.buildActivity(ngeActivity.class).setup().get();
  }

  private TelephonyManager telephony() {
    return (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
  }

  private Intent nextStarted() {
    // Starts may be posted, so the looper is idled before the next started intent is taken.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void initHashesTheFirstIdFound() {
    shadowOf(telephony()).setDeviceId("imei-1");
    // Init keeps the SHA-1 hex of the first usable ID: the device ID when one is set, else
    // android_id, and the SIM serial when android_id is the placeholder.
    nge.Init(activity);
    assertEquals(Sha1Hasher.sha1Hex("imei-1"), nge.getDeviceID());
    assertEquals("imei-1", nge.getImei());

    shadowOf(telephony()).setDeviceId(null);
    Settings.Secure.putString(activity.getContentResolver(), "android_id", "aid-2");
    nge.Init(activity);
    assertEquals(Sha1Hasher.sha1Hex("aid-2"), nge.getDeviceID());
    // With no device ID, getImei returns a fixed unknown marker rather than null.
    assertEquals("ANDROID_IMEI_UNKNOW", nge.getImei());
    assertEquals("aid-2", nge.getAndoridId());

    // The known placeholder android_id is skipped for the SIM serial.
    Settings.Secure.putString(activity.getContentResolver(), "android_id", "9774d56d682e549c");
    shadowOf(telephony()).setSimSerialNumber("sim-3");
    nge.Init(activity);
    assertEquals(Sha1Hasher.sha1Hex("sim-3"), nge.getDeviceID());
  }

  @Test
  public void deviceAndLocaleQueries() {
    // The default locale is JVM-wide, and both locale getters read it.
    Locale.setDefault(new Locale("fr", "CA"));
    assertEquals("fr", nge.getLocaleLanguage());
    assertEquals("CA", nge.getLocaleRegion());
    // Spaces in the model become hyphens, so a model named "Tab 7" gives "Tab-7".
    assertEquals(Build.MODEL.replace(" ", "-"), nge.getDeviceName());
    assertEquals("Android_" + nge.getDeviceName() + "_" + Build.VERSION.RELEASE,
        nge.getDeviceTypeVersion());
    assertEquals(Build.VERSION.SDK, nge.getDeviceSDK());
    assertFalse(nge.getLocalMacAddress().isEmpty());
  }

  @Test
  public void appConfigs() {
    nge.SetAppConfigs(true, "agent-x", "channel-y");
    assertTrue(nge.IsDebug());
    assertEquals("agent-x", nge.GetAgent());
    assertEquals("channel-y", nge.GetChannel());
  }

  @Test
  public void loadUrlOpensBrowserOrWebDialog() {
    // With true, the URL goes to an external ACTION_VIEW intent.
    nge.loadUrl("http://localhost/a", true);
    Intent browser = nextStarted();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(Uri.parse("http://localhost/a"), browser.getData());

    // With false, a WebDialog inside the app loads the URL instead, shown through a post to the UI
    // thread.
    nge.loadUrl("http://localhost/b", false);
    shadowOf(Looper.getMainLooper()).idle();
    WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("http://localhost/b", shadowOf(dialog.getWebView()).getLastLoadedUrl());
  }

  @Test
  public void marketLinksFallBack() {
    nge.openGoogleMarket("market://details?id=x");
    Intent market = nextStarted();
    assertEquals(Uri.parse("market://details?id=x"), market.getData());
    assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, market.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);

    // Without a market app: the web store page, or the fallback that loadApkUrl gave.
    shadowOf(activity.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/"));
    // With activity checking on, starting an intent that nothing resolves fails, so the market
    // link fails and a fallback is used; only the store web URL and the apk URL are given a
    // browser to resolve them.
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new android.content.pm.ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=x")), browser);
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/apk")), browser);
    nge.openGoogleMarket("market://details?id=x");
    // The market link fails, and the store page for the same id opens instead.
    assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=x"), nextStarted().getData());

    nge.loadApkUrl("market://details?id=x", "http://localhost/apk");
    // With a fallback URL given, the failed market link opens that URL instead of the store page.
    assertEquals(Uri.parse("http://localhost/apk"), nextStarted().getData());

    // Not a market link: the URL opens in the browser at once.
    nge.loadApkUrl("http://localhost/apk", "http://localhost/apk");
    assertEquals(Uri.parse("http://localhost/apk"), nextStarted().getData());
  }

  @Test
  public void quitApplicationFinishesAndExits() {
    SecurityManager previous = System.getSecurityManager();
    // Turning System.exit into a SecurityException that carries the status lets the test catch the
    // exit; every other permission check is allowed, which also lets the finally block restore the
    // previous manager.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      nge.quitApplication();
      shadowOf(Looper.getMainLooper()).idle();
      // Reached only if neither quitApplication nor the work it posted called System.exit.
      fail("System.exit was not called");
    } catch (SecurityException expected) {
      assertEquals("exit 0", expected.getMessage());
    } finally {
      System.setSecurityManager(previous);
    }
    // The activity was finished before the exit was reached.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void lowProfileReturnsTwoSecondsAfterAVisibilityChange() {
    View decor = activity.getWindow().getDecorView();
    View glView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    // The two-second timer from startup runs out first, so only the visibility change below drives
    // the next timer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    glView.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
    // At 1999 ms the flags are still unchanged; one more millisecond makes 2000 and restores low
    // profile.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
    assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
  }

  @Test
  public void webDialogClearsCacheAndAddsTheBridge() {
    WebDialog dialog = new WebDialog(activity);
    WebDialog.JsBridge bridge = new WebDialog.JsBridge();
    bridge.jsName = "game";
    bridge.jsObject = new Object();
    dialog.setJavaScriptCallJava(bridge);
    dialog.setClearCache();
    dialog.show();
    WebView webView = dialog.getWebView();
    ShadowWebView shadow = shadowOf(webView);
    // After show, JavaScript is on, the cache has been cleared and the bridge object is registered
    // under its jsName.
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertTrue(shadow.wasClearCacheCalled());
    assertSame(bridge.jsObject, shadow.getJavascriptInterface("game"));

    // Without a name the bridge is not added.
    WebDialog plain = new WebDialog(activity);
    WebDialog.JsBridge unnamed = new WebDialog.JsBridge();
    unnamed.jsObject = bridge.jsObject;
    plain.setJavaScriptCallJava(unnamed);
    plain.show();
    assertNull(shadowOf(plain.getWebView()).getJavascriptInterface("game"));
  }

  @Test
  public void encryptorAndHasherKnownAnswers() {
    assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1Hasher.sha1Hex("abc"));
    // AES-128/ECB/PKCS5 of "abc" with key "0123456789abcdef".
    assertEquals("1D25821C3E311EEA2D4DD8633A25C1B5", AesEncryptor.encrypt("abc", "0123456789abcdef"));
    // AES keys must be 16, 24 or 32 bytes long, so a 5-byte key fails in the cipher and comes back
    // as a RuntimeException carrying the wrapping message.
    try {
      AesEncryptor.encrypt("abc", "short");
      fail("a 5-byte key is refused");
    } catch (RuntimeException expected) {
      assertTrue(expected.getMessage().contains("AES encrypt exception"));
    }
  }
}
