/*
 * Checks that the ranking screen sends the saved total score to the ranking server once, clears
 * the changed-top-score flag only when that submit succeeds, and loads its web page on the main
 * thread. UiThreadWebView makes a loadUrl from any other thread throw. setUp gives each test a
 * fresh StubServer, and rankingPage pumps the main looper until the page has loaded.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.util.Wait;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RankingActivityTest.UiThreadWebView.class)
public class RankingActivityTest {
	/** A WebView that, like the platform's, refuses a page load from another thread. */
	@Implements(WebView.class)
	public static class UiThreadWebView extends ShadowWebView {
		@Implementation
		@Override
		protected void loadUrl(String url) {
			// On a plain worker thread myLooper is null, which also differs from the main looper
			// and so throws.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new IllegalStateException("loadUrl on " + Thread.currentThread().getName());
			}
			super.loadUrl(url);
		}
	}

	private MathBlasterAPP app;

	@Before
	public void setUp() {
		StubServer.start();
		// start keeps one server for the whole run and its records are static, so without reset
		// the submit of an earlier test would be counted here.
		StubServer.reset();
		app = (MathBlasterAPP) RuntimeEnvironment.getApplication();
	}

	// Runs the ranking screen until it loads its page, which it does after the submit ends.
	private static String rankingPage(Intent intent) {
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
		final WebView web = (WebView) ((ViewGroup) ranking.findViewById(android.R.id.content)).getChildAt(0);
		// Wait pumps the main looper every 10 ms until some URL has been loaded, and fails the
		// test after 10 s.
		Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void rankButtonSubmitsTotalScoreOnceAndClearsFlag() {
		app.saveScore(1, 1, 300);
		app.saveScore(12, 9, 45);
		app.saveChangeTopScore(true);
		// This account's name is what the submit sends as the name field, the second entry of each
		// StubServer submit.
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_Rank).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());

		assertTrue(rankingPage(intent).startsWith("http://rank.gamesite.example/app/index.php?"));
		List<String[]> submits = StubServer.submits();
		assertEquals(1, submits.size());
		assertEquals("player@example.com", submits.get(0)[1]);
		// The two saved scores, 300 and 45, add up to 345.
		assertEquals("345", submits.get(0)[2]);
		assertEquals(false, app.getChangeTopScore());

		// The flag is now false, so opening the screen again loads its page without a new submit.
		rankingPage(intent);
		assertEquals(1, StubServer.submits().size());
	}

	@Test
	public void failedSubmitKeepsFlag() {
		StubServer.setRankCode(500);
		app.saveScore(2, 3, 80);
		app.saveChangeTopScore(true);
		rankingPage(new Intent(app, RankingActivity.class));
		assertEquals(1, StubServer.submits().size());
		// The server answered 500, so the flag stays set.
		assertTrue(app.getChangeTopScore());
	}
}
