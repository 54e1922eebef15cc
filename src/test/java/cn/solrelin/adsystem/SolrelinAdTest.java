/*
 * Robolectric tests of SolrelinAd against a local stub server. In each test, an activity showing
 * the ad gains window focus and the ad's WebView receives its HTML. Simulated taps on that WebView
 * are then checked for the activity they start, the click reports the stub server receives, and
 * whether any HTTP request ran on the main thread.
 */
package cn.solrelin.adsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.solrelin.util.Wait;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SolrelinAdTest {
	private final List<String> listRequests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> listMainThreadRequests = Collections.synchronizedList(new ArrayList<String>());
	private ProxySelector oldSelector;
	private Activity activity;
	private SolrelinAd ad;
	private WebView web;

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		// Every HTTP request asks the proxy selector first, on the thread that makes it.
		oldSelector = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				listRequests.add(uri.toString());
				// A request made on the main looper's thread also lands in the second list, which
				// the tests expect to stay empty.
				if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
					listMainThreadRequests.add(uri.toString());
				}
				// Delegating to the previous selector keeps normal routing, so recording does not
				// change where requests go.
				return oldSelector.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
				oldSelector.connectFailed(uri, sa, e);
			}
		});
	}

	@After
	public void tearDown() {
		ProxySelector.setDefault(oldSelector);
		// the ad stops loading once its activity finishes
		activity.finish();
		// Waiting until the ad has no children keeps its work from running into the next test.
		Wait.until(() -> ad.getChildCount() == 0);
	}

	private void showAd() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		ad = new SolrelinAd(activity);
		// The 320 by 50 layout is the size the ad request must report, as the first test checks.
		activity.setContentView(ad, new ViewGroup.LayoutParams(320, 50));
		// In these tests, window focus is what starts the ad load.
		controller.windowFocusChanged(true);
		web = (WebView) ad.getChildAt(0);
		// Waits until the WebView has been handed the ad's HTML, since loading does not finish
		// within setup.
		Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
	}

	private Intent tap(String sUrl) {
		// Simulates a tap by giving the URL to the WebView client, then waits for a started
		// activity, which may appear only after background work.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sUrl);
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void focusedActivityLoadsAdAndClickOpensLink() {
		StubServer.putAd("ad7", "http://ads.example/game7");
		showAd();
		assertEquals(Arrays.asList("320x50"), StubServer.adRequests());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href=\"http://ads.example/game7\""));

		Intent intent = tap("http://ads.example/game7");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ads.example/game7", intent.getDataString());
		assertEquals(Arrays.asList("ad7"), StubServer.clicks());
		assertEquals(Collections.emptyList(), listMainThreadRequests);
	}

	@Test
	public void scriptAdOpensTappedPageAndReportsToItsLinkOffMainThread() {
		// Ad type 3 makes the tapped page open while the click report goes to the ad's own link.
		StubServer.setAdType(3);
		StubServer.putAd("ad8", "http://ads.example/game8");
		showAd();

		Intent intent = tap("http://ads.example/page8");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ads.example/page8", intent.getDataString());
		// The report is awaited through the proxy log because it is made on a background thread.
		Wait.until(() -> listRequests.contains("http://ads.example/game8"));
		assertEquals(Collections.emptyList(), listMainThreadRequests);
	}

	@Test
	public void phoneClickOnlyFillsTheDialer() {
		// Click code 3 puts the ad's link into the dialer as a phone number without placing the
		// call.
		StubServer.setClickCode(3);
		StubServer.putAd("ad9", "10086");
		showAd();

		Intent intent = tap("http://ads.example/page9");
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:10086", intent.getDataString());
	}
}
