/*
 * Stand-in for the cocos2d-x engine's activity (the engine and its GL renderer are not part of this
 * project). It keeps only what nge calls: a content view in mGLSurfaceView and runOnGLThread,
 * which runs the task at once since there is no GL thread here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    protected View mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLSurfaceView = new View(this);
        setContentView(mGLSurfaceView);
    }

    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
