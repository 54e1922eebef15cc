package cn.solrelin.adsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.solrelin.util.Wait;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SolrelinAdTest {
	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
	}

	@Test
	public void focusedActivityLoadsAdAndClickOpensLink() {
		StubServer.putAd("ad7", "http://ads.example/game7");
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		final Activity activity = controller.get();
		final SolrelinAd ad = new SolrelinAd(activity);
		activity.setContentView(ad, new ViewGroup.LayoutParams(320, 50));
		controller.windowFocusChanged(true);

		final WebView web = (WebView) ad.getChildAt(0);
		Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals(Arrays.asList("320x50"), StubServer.adRequests());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href=\"http://ads.example/game7\""));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.example/game7");
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ads.example/game7", intent.getDataString());
		assertEquals(Arrays.asList("ad7"), StubServer.clicks());

		activity.finish();
		Wait.until(() -> ad.getChildCount() == 0);
	}
}
