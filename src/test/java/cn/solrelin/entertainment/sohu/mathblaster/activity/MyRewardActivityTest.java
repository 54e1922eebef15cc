/*
 * Drives the reward screen's claim flow against the stub server. setUp clears the server's
 * rewards, sets the app's gold to 10 and opens MyRewardActivity. Each test registers rewards and
 * calls fetch, either directly or through the page's JavaScript bridge on its own thread. It then
 * waits for the titled alert that reports the outcome and checks the gold. waitForAlert takes the
 * previous title, so a second claim in one test waits for the new alert instead of returning the
 * old one still on top.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.util.Wait;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyRewardActivityTest {
	private MathBlasterAPP app;
	private MyRewardActivity reward;

	@Before
	public void setUp() {
		StubServer.start();
		// Reset after start so that rewards and response codes set by an earlier test do not carry
		// over.
		StubServer.reset();
		app = (MathBlasterAPP) RuntimeEnvironment.getApplication();
		// Starting gold of 10 is the base that every expected total below adds to.
		app.saveGold(10);
		reward = Robolectric.buildActivity(MyRewardActivity.class, new Intent(app, MyRewardActivity.class))
				.setup().get();
	}

	private static String waitForAlert(final String sPrevious) {
		// Polls until the latest alert is showing with a non-empty title that differs from
		// sPrevious; passing "" accepts any titled alert.
		Wait.until(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			// the loading dialog is an AlertDialog too, without a title
			return alert != null && alert.isShowing() && shadowOf(alert).getTitle() != null
					&& shadowOf(alert).getTitle().length() > 0
					&& !shadowOf(alert).getTitle().toString().equals(sPrevious);
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void claimAddsTypeThreeCountsToGold() {
		// Only type 3 entries count toward gold: the pairs (3, 100), (1, 7) and (3, 20) give 10 +
		// 100 + 20 = 130, with the type 1 count of 7 left out.
		StubServer.putReward("r1", "Reward claimed", 3, 100, 1, 7, 3, 20);
		reward.fetch("r1");
		assertEquals("Reward claimed", waitForAlert(""));
		assertEquals(130, app.getGold());
	}

	@Test
	public void failedClaimShowsErrorAndCanBeRetriedAtOnce() {
		StubServer.putReward("r1", "Reward claimed", 3, 100);
		// With the server answering 500, the claim shows the connection error alert and adds
		// nothing; switching back to 200 lets the very next fetch succeed, adding 100 to reach
		// 110.
		StubServer.setRewardCode(500);
		reward.fetch("r1");
		assertEquals("Connec error!", waitForAlert(""));

		StubServer.setRewardCode(200);
		reward.fetch("r1");
		assertEquals("Reward claimed", waitForAlert("Connec error!"));
		assertEquals(110, app.getGold());
	}

	@Test
	public void unknownRewardShowsServerTextAndAddsNothing() {
		// r9 was never registered, so the alert carries the server's own text and gold stays at
		// 10.
		reward.fetch("r9");
		assertEquals("No reward for r9", waitForAlert(""));
		assertEquals(10, app.getGold());
	}

	// Calls fetch the way the page does: through its bridge, on the WebView's bridge thread.
	private void pageFetch(final String sId) throws Exception {
		// The page's WebView is taken as the first child of the content view.
		WebView web = (WebView) ((ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0);
		final Object bridge = shadowOf(web).getJavascriptInterface("reward");
		// Every public method of the bridge must either come from Object or carry
		// @JavascriptInterface; the offending method's name becomes the assertion message.
		for (Method m : bridge.getClass().getMethods()) {
			assertTrue(m.getName(), m.getDeclaringClass() == Object.class
					|| m.isAnnotationPresent(JavascriptInterface.class));
		}
		final Method fetch = bridge.getClass().getMethod("fetch", String.class);
		fetch.setAccessible(true);
		// fetch runs on a separate thread, as a page call would, and join waits for it to return
		// before the test goes on; any reflection failure is rethrown unchecked.
		Thread page = new Thread(() -> {
			try {
				fetch.invoke(bridge, sId);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		page.start();
		page.join();
	}

	@Test
	public void pageClaimWithinThirtyMinutesShowsWaitingMessage() throws Exception {
		StubServer.putReward("r1", "Reward claimed", 3, 100);
		// The "reward" preferences keep the last claim time per reward id in milliseconds; a claim
		// 29 minutes ago is inside the 30-minute window, so the waiting message appears.
		reward.getSharedPreferences("reward", 0).edit()
				.putLong("r1", System.currentTimeMillis() - 29 * 60 * 1000).commit();
		pageFetch("r1");
		String sWaiting = waitForAlert("");
		assertEquals("You can only claim one reward every 30 minutes, please try again later.", sWaiting);

		// Moving the stored time to 31 minutes ago puts it outside the window, so the same page
		// call now claims 100 gold: 10 + 100 = 110.
		reward.getSharedPreferences("reward", 0).edit()
				.putLong("r1", System.currentTimeMillis() - 31 * 60 * 1000).commit();
		pageFetch("r1");
		assertEquals("Reward claimed", waitForAlert(sWaiting));
		assertEquals(110, app.getGold());
	}
}
