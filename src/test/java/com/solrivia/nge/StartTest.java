package com.solrivia.nge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the game's activity as Android would, then leaves it. README's start command
 * runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void launchesNgeActivity() {
    ActivityController<ngeActivity> controller = Robolectric.buildActivity(ngeActivity.class).setup();
    ngeActivity activity = controller.get();

    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE,
        activity.getWindow().getDecorView().getSystemUiVisibility());
    assertTrue(nge.getDeviceID().matches("[0-9a-f]{40}|ANDROID_DEVICE_ID_UNKNOW"));
    assertNotNull(nge.getActivity());
    // The GL view and AdmobManager's banner container.
    assertEquals(2, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

    controller.pause().stop().destroy();
    assertTrue(activity.isDestroyed());
  }
}
