/*
 * Tests LevelActivity, the level grid of one category opened with iPlaysort. Each cell's image
 * comes from the stored unlocked level and best scores. Clicking an unlocked cell starts
 * PlayActivity with the level, the category and both role names, while a locked one starts
 * nothing. Level 3 of category 2 is held behind a GameInterface payment, back returns to
 * SortActivity, and the role button opens ChooseRoleActivity.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

	private final MathBlasterAPP app = (MathBlasterAPP) RuntimeEnvironment.getApplication();

	private static LevelActivity open(int iPlaysort) {
		return Robolectric.buildActivity(LevelActivity.class,
				new Intent().putExtra("iPlaysort", iPlaysort)).setup().get();
	}

	private static Intent click(LevelActivity act, int position) {
		GridView grid = (GridView) act.findViewById(R.id.gv_PlayLevel);
		grid.performItemClick(grid.getChildAt(position), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the click started no activity, which is how a locked level shows up in
		// these tests.
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void showsStarsAndLocksAndOpensAnUnlockedLevel() {
		app.saveLevel(4, 4);
		app.saveScore(4, 1, 121);
		app.saveScore(4, 2, 61);
		app.saveScore(4, 3, 1);
		LevelActivity act = open(4);
		GridView grid = (GridView) act.findViewById(R.id.gv_PlayLevel);
		// Scores 121, 61 and 1 give 3, 2 and 1 stars for levels 1 to 3. Level 4 is unlocked with
		// no score, and from level 5 on the cells are closed. Cell i therefore expects
		// images[min(i, 4)].
		int[] images = { R.drawable.btn_level3, R.drawable.btn_level2, R.drawable.btn_level1,
				R.drawable.btn_level0, R.drawable.btn_levle_close };
		for (int i = 0; i < 9; i++) {
			ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.item_ImageView);
			assertEquals(images[Math.min(i, 4)], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		// The category header follows the category number: levle_sort04 for category 4.
		assertEquals(R.drawable.levle_sort04,
				shadowOf(act.findViewById(R.id.img_sort).getBackground()).getCreatedFromResId());

		// Cell index 4 is level 5, past the unlocked 4, so nothing starts. Index 3 is level 4, and
		// clicking it opens that level.
		assertNull(click(act, 4));
		Intent play = click(act, 3);
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(4, play.getIntExtra("iPlaylevel", 0));
		assertEquals(4, play.getIntExtra("iPlaysort", 0));
		// With no role id saved, the player is huanggua, the name that role id 0 gives in
		// theOpponentIsNeverThePlayersRole.
		assertEquals("huanggua", play.getStringExtra("sRole"));
		assertTrue(act.isFinishing());
	}

	@Test
	public void levelThreeStaysShutUnpaidTakesOnePaymentAtATimeAndOpensOncePaid() {
		StubServer.start();
		app.saveLevel(2, 3);
		LevelActivity act = open(2);
		GridView grid = (GridView) act.findViewById(R.id.gv_PlayLevel);
		// This click is made without draining the looper, so the next click comes while it is
		// still pending. Neither click starts a level or marks the fee paid.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		GameInterface.setNextPaid();
		assertNull(click(act, 2));
		assertFalse(app.getScenIfFees());
		assertFalse(act.isFinishing());

		// The next click opens level 3, and getScenIfFees turns true.
		assertEquals(3, click(act, 2).getIntExtra("iPlaylevel", -1));
		assertTrue(app.getScenIfFees());
	}

	@Test
	public void theOpponentIsNeverThePlayersRole() {
		// Role names indexed by role id 0 to 4.
		String[] roles = { "huanggua", "qiezi", "xiangjiao", "yumi", "juzi" };
		for (int role = 0; role < 5; role++) {
			app.saveRoleID(role);
			LevelActivity act = open(1);
			// Each role is tried forty times, and no try may give the computer the player's role.
			for (int i = 0; i < 40; i++) {
				Intent play = click(act, 0);
				assertEquals(roles[role], play.getStringExtra("sRole"));
				assertNotEquals(roles[role], play.getStringExtra("sPCRole"));
			}
		}
	}

	@Test
	public void backGoesToItsCategoryPageAndTheRoleButtonToRoleChoice() {
		LevelActivity act = open(7);
		act.findViewById(R.id.btn_Gorole).performClick();
		Intent role = shadowOf(act).getNextStartedActivity();
		assertEquals(ChooseRoleActivity.class.getName(), role.getComponent().getClassName());
		assertEquals(7, role.getIntExtra("iPlaysort", 0));

		act = open(7);
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent sort = shadowOf(act).getNextStartedActivity();
		assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
		// Back passes iWitchScreen 6 for category 7.
		assertEquals(6, sort.getIntExtra("iWitchScreen", -1));
		assertTrue(act.isFinishing());
	}
}
