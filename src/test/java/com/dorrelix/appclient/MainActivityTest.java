/*
 * Robolectric tests for Main_Activity, its WebView and its bottom tab grid; HomeFragmentTest and
 * ShakeTest use the static helpers as well. controller builds the activity through setup() with an
 * optional APPURL extra, url reads the WebView's last loaded URL from its shadow, and tab clicks a
 * grid cell and idles the main looper so posted work runs. URLs are matched as regexes because
 * each carries an r value from 1 to 10.
 */
package com.dorrelix.appclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String SITE = "http://www.appserver.example/m/";
	/**
	 * Matches ?r= followed by one non-zero digit or 10, so r=7 and r=10 pass while r=0 and r=11
	 * fail.
	 */
	static final String R_N = "\\?r=([1-9]|10)";

	static ActivityController<Main_Activity> controller(String appUrl) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Activity.class);
		if (appUrl != null) {
			intent.putExtra("APPURL", appUrl);
		}
		return Robolectric.buildActivity(Main_Activity.class, intent).setup();
	}

	static Main_Activity start() {
		return controller(null).get();
	}

	static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webView);
	}

	static String url(Activity activity) {
		return shadowOf(webView(activity)).getLastLoadedUrl();
	}

	static void tab(Activity activity, int position) {
		GridView grid = activity.findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(getMainLooper()).idle();
	}

	static void assertUrl(String regex, Activity activity) {
		// The loaded URL is the failure message, so a mismatch shows what was actually loaded.
		assertTrue(url(activity), url(activity).matches(regex));
	}

	@Test
	public void loadsAppUrlOrHomePage() {
		// An app server APPURL gets &r= appended; a javascript: URL is not loaded and, like a
		// missing extra, gives the home page.
		assertUrl("http://www\\.appserver\\.example/m/ad\\.aspx\\?id=1&r=([1-9]|10)",
				controller("http://www.appserver.example/m/ad.aspx?id=1").get());
		assertUrl(SITE + "index\\.aspx" + R_N, controller("javascript:alert(1)").get());
		assertUrl(SITE + "index\\.aspx" + R_N, start());
	}

	@Test
	public void orderAndMeTabsLoadTheirPages() {
		Main_Activity main = start();
		tab(main, 3);
		assertUrl(SITE + "orderlist\\.aspx" + R_N, main);
		// The order tab hides the content area, so its page shows only in the WebView.
		assertEquals(View.GONE, main.findViewById(R.id.content).getVisibility());
		tab(main, 4);
		assertUrl(SITE + "user\\.aspx" + R_N, main);
		main.findViewById(R.id.user_more).performClick();
		assertEquals(More_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nearTabUsesGpsOrNetworkFixOrAsks() {
		Main_Activity main = start();
		ShadowLocationManager locations = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
		// With GPS enabled, its last fix is used, and the coordinates go into the URL as Double
		// text, 42.5 and 93.75.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location gpsFix = new Location(LocationManager.GPS_PROVIDER);
		gpsFix.setLatitude(42.5);
		gpsFix.setLongitude(93.75);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix);
		tab(main, 1);
		assertUrl(SITE + "near\\.aspx" + R_N + "&lat=42\\.5&lng=93\\.75", main);

		// With GPS off and network on, the network provider's last fix is used instead.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(121.25);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		tab(main, 1);
		assertUrl(SITE + "near\\.aspx" + R_N + "&lat=31\\.5&lng=121\\.25", main);

		// With both providers off, a toast and a dialog ask for GPS; the dialog's negative button
		// loads near.aspx without coordinates.
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		tab(main, 1);
		assertEquals("无法获取地理位置信息,请打开gps", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertUrl(SITE + "near\\.aspx" + R_N, main);
	}

	@Test
	public void exitTabAsksAndCancelStays() {
		Main_Activity main = start();
		tab(main, 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void pageLoadingErrorsAndTelLinks() throws Exception {
		Main_Activity main = start();
		WebView web = webView(main);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The WebViewClient is driven by hand: a page start shows a CustomProgressDialog and a
		// page finish dismisses it.
		client.onPageStarted(web, SITE, null);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof CustomProgressDialog && progress.isShowing());
		client.onPageFinished(web, SITE);
		assertFalse(progress.isShowing());

		client.onPageStarted(web, SITE, null);
		// A load error replaces the page with the bundled 404.htm asset, which is opened to check
		// that it exists and is not empty.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", SITE);
		assertEquals("file:///android_asset/404.htm", url(main));
		try (InputStream page = main.getAssets().open("404.htm")) {
			assertTrue(page.read() > 0);
		}

		// tel: links return true, so the WebView does not load them, and an ACTION_VIEW intent is
		// started with the same number.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:09012345678"));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:09012345678", dial.getDataString());
	}

	@Test
	public void backWalksHistoryThenWarnsThenLeaves() {
		Main_Activity main = start();
		// The shadow's canGoBack flag picks the path: with true, back calls goBack once; with
		// false, the first back only shows a toast and a second full press finishes the activity.
		shadowOf(webView(main)).setCanGoBack(true);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webView(main)).getGoBackInvocations());

		shadowOf(webView(main)).setCanGoBack(false);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次离开", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void fileChooserHandsBackPickedFileOrNull() {
		Main_Activity main = start();
		Uri[] received = new Uri[1];
		// A one-slot array holds the received value, because a lambda can only capture effectively
		// final locals.
		ValueCallback<Uri> callback = value -> received[0] = value;
		Uri picked = Uri.parse("content://media/external/images/1");

		// Uses the single-Uri openFileChooser form; the activity answers by starting a chooser for
		// a result.
		shadowOf(webView(main)).getWebChromeClient().openFileChooser(callback, "image/*", "");
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, received[0]);

		shadowOf(webView(main)).getWebChromeClient().openFileChooser(callback, "image/*", "");
		// A cancelled pick with no data hands null to the callback, overwriting the earlier Uri.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(null, received[0]);
	}

	@Test
	public void notificationPostedAndLocationUpdatesFollowResume() {
		ActivityController<Main_Activity> controller = controller(null);
		NotificationManager notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
		// setup() has already resumed the activity, so notification 100 is posted and one GPS
		// update listener is registered; pausing removes every location listener.
		assertNotNull(shadowOf(notifications).getNotification(100));
		ShadowLocationManager locations = shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE));
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		controller.pause();
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
	}
}
