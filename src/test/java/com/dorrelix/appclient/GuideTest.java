/*
 * Checks that the manifest's launcher is Splash_Activity, that its guide pager has four pages, and
 * that the last page's start button opens Ad_Activity and finishes the splash screen.
 */
package com.dorrelix.appclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void launcherShowsGuideWhoseLastPageLeadsToAd() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
		Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
		ViewPager pager = splash.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());

		// Moving to page 3, the last of four, and idling the looper gets that page instantiated
		// and attached, so guide_start can be found under the pager.
		pager.setCurrentItem(3);
		shadowOf(getMainLooper()).idle();
		pager.findViewById(R.id.guide_start).performClick();
		assertEquals(Ad_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
