/*
 * Hands the context, app key and user id to the com.appflood library in init and keeps the
 * activity. Each show method posts a runnable to that activity's UI thread. init must come first,
 * because the runnables read AppFloodManager.activity.
 */
package com.solrivia.ngex.appflood;

import android.app.Activity;
import android.content.Context;

import com.appflood.v;

public class AppFloodManager {
    static Activity activity;
    public static void init(Context context, Activity activity, String appkey, String uid){
        AppFloodManager.activity = activity;
        v.a(context,appkey, uid);
        v.b();
    }

    public static void showAppList(){
        activity.runOnUiThread(new AppListRunnable());
    }

    public static void showMoreApps(){
        activity.runOnUiThread(new MoreAppsRunnable());
    }

    public static void showFullScreen(){
        activity.runOnUiThread(new FullScreenRunnable());
    }
    
    public static void showInterstitial(){
        activity.runOnUiThread(new InterstitialRunnable());
    }
}
