/*
 * Robolectric tests for Ad_Activity against the local AppServer. startWith serves a folder on a
 * free port and points the JVM's HTTP proxy properties at it, so the activity's requests for the
 * app server host reach that folder. Tests then poll the main looper for the ad picture or a
 * started activity, and check the APPURL that Main_Activity receives. stopServer undoes both after
 * each test.
 */
package com.dorrelix.appclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
	private static final String HOME = "http://www.appserver.example/m/index.aspx?r=";
	private static final String[] PROXY = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
	private HttpServer server;

	private Ad_Activity startWith(Path folder) throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		server = AppServer.start(0, folder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// An empty list leaves no host exempt from the proxy.
		System.setProperty("http.nonProxyHosts", "");
		return Robolectric.buildActivity(Ad_Activity.class).setup().get();
	}

	private Ad_Activity startWithPicture() throws Exception {
		Ad_Activity ad = startWith(Paths.get("stubs/server/appserver"));
		ImageView picture = ad.findViewById(R.id.iv_bg);
		await(() -> picture.getDrawable() != null);
		return ad;
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 10 seconds, idling the main looper on each pass so posted callbacks such
		// as the image load or the timer can run.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static String mainUrl(Activity ad) {
		// getNextStartedActivity removes the intent it returns, unlike peekNextStartedActivity
		// used elsewhere.
		Intent next = shadowOf(ad).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("APPURL");
	}

	@After
	public void stopServer() {
		server.stop(0);
		for (String key : PROXY) {
			System.clearProperty(key);
		}
	}

	@Test
	public void tapOnPictureOpensServersAppUrl() throws Exception {
		Ad_Activity ad = startWithPicture();
		ad.findViewById(R.id.iv_bg).performClick();
		assertEquals("http://www.appserver.example/m/index.aspx?from=ad", mainUrl(ad));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void skipButtonOpensHomePage() throws Exception {
		Ad_Activity ad = startWithPicture();
		ad.findViewById(R.id.button).performClick();
		assertEquals(HOME, mainUrl(ad));
	}

	@Test
	public void timerOpensHomePageAfterThreeSeconds() throws Exception {
		Ad_Activity ad = startWithPicture();
		// At 2.5 s, before the three-second timer, nothing may have started yet; await then waits
		// for the timer.
		Thread.sleep(2500);
		assertEquals(null, shadowOf(ad).peekNextStartedActivity());
		await(() -> shadowOf(ad).peekNextStartedActivity() != null);
		assertEquals(HOME, mainUrl(ad));
	}

	@Test
	public void skipBeforePictureArrivesOpensMainOnce() throws Exception {
		Ad_Activity ad = startWith(Paths.get("stubs/server/appserver"));
		ad.findViewById(R.id.button).performClick();
		assertEquals(HOME, mainUrl(ad));
		await(() -> ((ImageView) ad.findViewById(R.id.iv_bg)).getDrawable() != null);
		// Waits past the three-second timer to check that the skip left no second start of
		// Main_Activity.
		Thread.sleep(3500);
		shadowOf(getMainLooper()).idle();
		assertEquals(null, shadowOf(ad).peekNextStartedActivity());
	}

	@Test
	public void failedRequestOpensHomePage() throws Exception {
		// An empty folder makes the server answer 404 to the parameter request.
		Ad_Activity ad = startWith(Files.createTempDirectory("empty"));
		await(() -> shadowOf(ad).peekNextStartedActivity() != null);
		assertEquals(HOME, mainUrl(ad));
	}
}
