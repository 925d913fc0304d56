/*
 * Base game activity that keeps the screen in low-profile mode and forwards lifecycle events to
 * the purchase, ad and analytics managers. onCreate dims the system bars, installs a listener that
 * restores low profile whenever the system UI leaves it, then runs nge.Init and the ad manager
 * setup. Chartboost and Tapjoy forwarding is gated by flags that a subclass sets by calling
 * initChartboost or initTapJoy, so those calls must come before the lifecycle events they should
 * receive.
 */
package com.solrivia.nge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.solrivia.iap.IAPManager;
import com.solrivia.ngex.admob.AdmobManager;
import com.solrivia.ngex.chartboost.ChartboostManager;
import com.solrivia.ngex.googleanalytics.GAManager;
import com.solrivia.ngex.talkinggame.TalkingGameManager;
import com.solrivia.ngex.tapjoy.TapJoyManager;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ngeActivity extends Cocos2dxActivity {

    protected boolean chartboostEnabled = false;
    protected boolean tapjoyEnabled = false;

    @SuppressLint("NewApi")
    public static void setViewLowProfile(View view) {
        // Build.VERSION.SDK is a string, so it is parsed before comparing with the API level
        // constant; older devices and a null view get no change.
        if (view != null && Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * 启动tapjoy
     */
    protected final void initTapJoy(final Context context, final String name, final String key) {
        // From here on, pause and resume events are forwarded to Tapjoy.
        tapjoyEnabled = true;
        TapJoyManager.init(context, name, key);
    }

    protected final void initChartboost(final String appId, final String appSignature) {
        // From here on, start, stop, destroy and back-press events are forwarded to Chartboost.
        chartboostEnabled = true;
        ChartboostManager.onCreate(this, appId, appSignature, nge.IsDebug());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IAPManager sees the result first; the base class gets it only when IAPManager returns
        // false.
        if (!IAPManager.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Chartboost may consume the back press only when it was initialised; otherwise, or when
        // it declines, the default back behaviour runs.
        if (!chartboostEnabled || !ChartboostManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setViewLowProfile(getWindow().getDecorView());
            mGLSurfaceView.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(mGLSurfaceView));
        }
        nge.Init(this);
        AdmobManager.init(this);
    }

    @Override
    protected void onDestroy() {
        // Native code is told before the base class tears the activity down.
        nge.OnActivityDestroyed();

        super.onDestroy();

        IAPManager.onActivityDestroy();

        if (chartboostEnabled) {
            ChartboostManager.onDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        TalkingDataGA.onPause(this);

        if (tapjoyEnabled) {
            TapJoyManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IAPManager.onActivityResume();

        TalkingGameManager.onResume(this);

        if (tapjoyEnabled) {
            TapJoyManager.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        IAPManager.onActivityStart();

        if (chartboostEnabled) {
            ChartboostManager.onStart(this);
        }

        GAManager.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        IAPManager.onActivityStop();

        if (chartboostEnabled) {
            ChartboostManager.onStop(this);
        }

        GAManager.onStop(this);
    }

    final class UiVisibilityListener implements
            View.OnSystemUiVisibilityChangeListener {
        private View view;

        public UiVisibilityListener(View view) {
            this.view = view;
        }

        @Override
        public final void onSystemUiVisibilityChange(int visibility) {
            // Acts only when the low-profile bit has been cleared; the change caused by the
            // runnable itself keeps the bit set, so it schedules nothing and the cycle stops.
            if (view != null
                    && (visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                // Restores low profile 2000 ms after the system UI leaves it.
                view.getHandler().postDelayed(
                        new LowProfileRunnable(ngeActivity.this), 2000L);
            }
        }
    }

}
