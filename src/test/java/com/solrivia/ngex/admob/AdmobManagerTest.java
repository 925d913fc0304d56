package com.solrivia.ngex.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.solrivia.nge.ngeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
	// The banner in the newest container AdmobManager added to the activity.
	private static AdView banner(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		return container.getChildCount() == 0 ? null : (AdView) container.getChildAt(0);
	}

	private static int[] rules(View view) {
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
	}

	// AdmobManager keeps its state in statics, so init, show and re-init run in this one test.
	@Test
	public void bannerFollowsNativeCalls() {
		Activity first = Robolectric.buildActivity(ngeActivity.class).setup().get();
		AdmobManager.nativeInit(1, AdmobManager.kAdPosTop, "pub-1");
		assertNull(banner(first));
		shadowOf(Looper.getMainLooper()).idle();
		AdView view = banner(first);
		assertSame(AdSize.c, view.size);
		assertEquals("pub-1 1", view.publisherId + " " + view.requests.size());
		assertEquals(RelativeLayout.TRUE, rules(view)[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules(view)[RelativeLayout.CENTER_HORIZONTAL]);
		AdmobManager.nativeSetVisible(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, view.getVisibility());

		// a new activity gets the banner rebuilt with the saved values
		Activity second = Robolectric.buildActivity(ngeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(AdSize.c, banner(second).size);
		assertEquals(View.INVISIBLE, banner(second).getVisibility());

		// a size out of range gives the banner size
		AdmobManager.init(second);
		AdmobManager.nativeInit(9, AdmobManager.kAdPosBottom, "pub-2");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(AdSize.b, banner(second).size);
		assertEquals(RelativeLayout.TRUE, rules(banner(second))[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}
}
