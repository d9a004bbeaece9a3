/*
 * Tests the home page's controls inside Main_Activity through MainActivityTest's helpers: search,
 * the home_shake button, sharing and the About icon. Each checks either the WebView's last loaded
 * URL or the intent Main_Activity started.
 */
package com.dorrelix.appclient;

import static com.dorrelix.appclient.MainActivityTest.SITE;
import static com.dorrelix.appclient.MainActivityTest.R_N;
import static com.dorrelix.appclient.MainActivityTest.assertUrl;
import static com.dorrelix.appclient.MainActivityTest.start;
import static com.dorrelix.appclient.MainActivityTest.url;
import static com.dorrelix.appclient.MainActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Test
	public void searchNeedsTextAndEncodesIt() {
		Main_Activity main = start();
		String home = url(main);
		main.findViewById(R.id.home_search).performClick();
		assertEquals("请输入你要查找的内容", ShadowToast.getTextOfLatestToast());
		// An empty search only shows a toast and leaves the loaded page unchanged.
		assertEquals(home, url(main));

		((EditText) main.findViewById(R.id.search_content)).setText("麻辣 香锅");
		main.findViewById(R.id.home_search).performClick();
		// Each Chinese character becomes three UTF-8 %XX bytes and the space becomes +, written \+
		// because assertUrl matches a regex.
		assertUrl(SITE + "search\\.aspx" + R_N + "&key=%E9%BA%BB%E8%BE%A3\\+%E9%A6%99%E9%94%85", main);
	}

	@Test
	public void guessYouLikeLoadsItsPage() {
		Main_Activity main = start();
		main.findViewById(R.id.home_shake).performClick();
		assertUrl(SITE + "cnxh\\.aspx" + R_N, main);
	}

	@Test
	public void shareOffersShownPage() {
		Main_Activity main = start();
		main.findViewById(R.id.home_fx).performClick();
		// Sharing arrives as a chooser around an ACTION_SEND intent whose text holds both the page
		// title and its URL.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(webView(main).getTitle()) && text.contains(url(main)));
	}

	@Test
	public void aboutIconOpensAboutScreen() {
		Main_Activity main = start();
		main.findViewById(R.id.iv_about).performClick();
		// The For-Result lookup shows About was started with startActivityForResult and request
		// code 1.
		ShadowActivity.IntentForResult about = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AboutActivity.class.getName(), about.intent.getComponent().getClassName());
		assertEquals(1, about.requestCode);
	}
}
