/*
 * Checks the main menu that the launcher opens. setUp starts the stub server and asks the package
 * manager which activity answers the launcher intent; it must be MainActivity. It then builds that
 * activity with the same intent, so each test begins on a fully set-up menu. The tests press menu
 * buttons and read what Robolectric records: the next started intent for the more-games page, and
 * the exit dialog's buttons followed by the activity's finishing flag.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String sName = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		// The first resolved launcher activity must be MainActivity; if the launcher pointed
		// elsewhere, every test would fail here before any click.
		assertEquals(MainActivity.class.getName(), sName);
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void launcherOpensMenuWithSevenButtons() {
		assertTrue(activity.getApplication() instanceof MathBlasterAPP);
		int[] ids = { R.id.btn_Play, R.id.btn_More, R.id.btn_Rank, R.id.btn_Sound,
				R.id.btn_Exit, R.id.btn_Help, R.id.btn_About };
		for (int id : ids) {
			View btn = activity.findViewById(id);
			// Each of the seven buttons must be both visible on screen and wired to a click
			// listener.
			assertTrue(btn.isShown() && btn.hasOnClickListeners());
		}
	}

	@Test
	public void moreOpensTheMoreGamesPage() {
		activity.findViewById(R.id.btn_More).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The page is opened as a plain ACTION_VIEW intent whose data is exactly the GameInterface
		// more-games URL.
		assertEquals(GameInterface.URL_MORE_GAMES, intent.getDataString());
	}

	@Test
	public void exitLeavesOnlyWhenConfirmed() {
		activity.findViewById(R.id.btn_Exit).performClick();
		// Pressing the negative button first proves that declining leaves the activity running;
		// the same dialog flow is then repeated and accepted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's button listener is delivered through a message on the main looper, so the
		// looper is drained before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.btn_Exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
