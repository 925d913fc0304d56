/*
 * Wraps each test: before resets DorneLio's static state and starts the exchange server on port
 * 18765 with the files under stubs/exchange, and after stops it. waitFor polls a condition while
 * running the main looper's queued tasks. install registers a package with Robolectric's package
 * manager.
 */
package com.dornelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dornelio.interstitial.InterstitialManager;

import exchange.ExchangeServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Runs the stand-in exchange server on the manifest's port and gives DorneLio's statics a fresh start. */
public class ExchangeRule extends ExternalResource {
	public ExchangeServer server;

	@Override
	protected void before() throws Exception {
		// The field is private, so reflection clears it, and each test then calls initialize with
		// the flag unset.
		Field initialized = DorneLio.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(null, false);
		DorneLio.setContext(null);
		// The list is static and outlives a test, so an entry left over would change the size a
		// test waits for.
		InterstitialManager.getPendingAds().clear();
		server = ExchangeServer.start(18765, new File("stubs/exchange"));
	}

	@Override
	protected void after() {
		server.stop();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 500 rounds of about 10 ms each, roughly five seconds in all. Each round runs
		// tasks posted to the main looper, such as AdApi's handler posts; the assert below fails
		// if the condition is still false.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
