package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.util.Wait;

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
		StubServer.reset();
		app = (MathBlasterAPP) RuntimeEnvironment.getApplication();
		app.saveGold(10);
		reward = Robolectric.buildActivity(MyRewardActivity.class, new Intent(app, MyRewardActivity.class))
				.setup().get();
	}

	private static String waitForAlert(final String sPrevious) {
		Wait.until(() -> {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			return alert != null && alert.isShowing() && shadowOf(alert).getTitle() != null
					&& !shadowOf(alert).getTitle().toString().equals(sPrevious);
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void claimAddsTypeThreeCountsToGold() {
		StubServer.putReward("r1", "Reward claimed", 3, 100, 1, 7, 3, 20);
		reward.fetch("r1");
		assertEquals("Reward claimed", waitForAlert(""));
		assertEquals(130, app.getGold());
	}

	@Test
	public void unknownRewardShowsServerTextAndAddsNothing() {
		reward.fetch("r9");
		assertEquals("No reward for r9", waitForAlert(""));
		assertEquals(10, app.getGold());
	}

	@Test
	public void claimWithinThirtyMinutesShowsWaitingMessage() {
		StubServer.putReward("r1", "Reward claimed", 3, 100);
		reward.getSharedPreferences("reward", 0).edit()
				.putLong("r1", System.currentTimeMillis() - 29 * 60 * 1000).commit();
		reward.fetch("r1");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You can only claim one reward every 30 minutes, please try again later.",
				shadowOf(alert).getTitle().toString());

		reward.getSharedPreferences("reward", 0).edit()
				.putLong("r1", System.currentTimeMillis() - 31 * 60 * 1000).commit();
		reward.fetch("r1");
		assertEquals("Reward claimed", waitForAlert(shadowOf(alert).getTitle().toString()));
		assertEquals(110, app.getGold());
	}
}
