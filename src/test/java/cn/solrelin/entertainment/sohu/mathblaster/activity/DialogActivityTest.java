/*
 * Tests DialogActivity, the result screen, in two ways. It is built directly from the extras
 * PlayActivity puts on it, where text reads a view only when visible and star checks for the
 * finish_xingxing background. It is also reached through a RaceDriver: the race's handler gets a
 * win message, the started DialogActivity is built from that Intent, one of its buttons is clicked
 * inside race.visit, and the test then reads race.act. Scores, gold and unlocked levels live in
 * MathBlasterAPP, so each test first saves what it will read.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RaceDriver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

	/**
	 * Robolectric creates a fresh application for each test, so values saved in one test are not
	 * seen in the next.
	 */
	private final MathBlasterAPP app = (MathBlasterAPP) RuntimeEnvironment.getApplication();

	/** The result screen as PlayActivity opens it. */
	private static DialogActivity result(int iShowDialog, int iPlaysort, int iPlaylevel, int iScore) {
		Intent intent = new Intent().putExtra("iShowDialog", iShowDialog).putExtra("iPlaysort", iPlaysort)
				.putExtra("iPlaylevel", iPlaylevel).putExtra("iScore", iScore);
		DialogActivity act = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
		// Idling three seconds of main-looper time runs delayed posts, so anything the screen
		// shows after a delay is in place before the views are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return act;
	}

	private static String text(DialogActivity act, int id) {
		View view = act.findViewById(id);
		// Returns null for a hidden view, so a test can tell "not shown" apart from an empty text.
		return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
	}

	private static boolean star(DialogActivity act, int id) {
		View star = act.findViewById(id);
		// A star counts as lit only if its background was made from finish_xingxing; a missing
		// background counts as unlit.
		return star.getBackground() != null
				&& shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.finish_xingxing;
	}

	@Test
	public void aWinShowsTheScoreKeepsTheBestAndSavesANewOrEqualRecord() {
		app.saveScore(2, 3, 100);
		// A score of 90 under a best of 100 shows both numbers, sets no new record, keeps 100
		// stored and lights two of three stars.
		DialogActivity act = result(2, 2, 3, 90);
		assertEquals(View.VISIBLE, act.findViewById(R.id.rel_player_win).getVisibility());
		assertEquals("90", text(act, R.id.tv_now_score1));
		assertEquals("100", text(act, R.id.tv_best_score1));
		assertEquals(null, text(act, R.id.tv_new_jilu1));
		assertEquals(100, app.getScore(2, 3));
		assertTrue(star(act, R.id.img_xingxing1) && star(act, R.id.img_xingxing2) && !star(act, R.id.img_xingxing3));

		// A score equal to the best, 100, counts as a new record, and the best-score line is
		// hidden.
		act = result(2, 2, 3, 100);
		assertEquals("100", text(act, R.id.tv_new_jilu1));
		assertEquals(null, text(act, R.id.tv_best_score1));

		// A score of 121 replaces the stored best and lights the third star. Level 3 pays no gold,
		// against level 9 below.
		act = result(2, 2, 3, 121);
		assertEquals("121", text(act, R.id.tv_new_jilu1));
		assertEquals(121, app.getScore(2, 3));
		assertTrue(star(act, R.id.img_xingxing3));
		assertEquals(0, app.getGold());
	}

	@Test
	public void levelNinePaysFourCoinsOnceAndAComputerWinShowsItsOwnLayout() {
		// Level 9 of category 5 pays 4 coins on the first player win.
		DialogActivity act = result(2, 5, 9, 40);
		assertEquals("4", text(act, R.id.tv_jinbi1));
		assertEquals(4, app.getGold());
		// A second win at the same level pays nothing and hides the coin line, so the reward is
		// given once.
		act = result(2, 5, 9, 40);
		assertEquals(null, text(act, R.id.tv_jinbi1));
		assertEquals(4, app.getGold());

		// With iShowDialog 1, rel_pc_win is shown instead of rel_player_win and no coins are paid.
		act = result(1, 5, 9, 40);
		assertEquals(View.GONE, act.findViewById(R.id.rel_player_win).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.rel_pc_win).getVisibility());
		assertEquals(4, app.getGold());
	}

	/** The race opens the result screen (1: computer win, 2: player win); a button on it is clicked. */
	private static void choose(RaceDriver race, int iShowDialog, int button) throws InterruptedException {
		// The message chosen here decides which result layout the started DialogActivity opens.
		race.act.handler.sendEmptyMessage(iShowDialog == 1 ? PlayActivity.MSG_PC_WIN_SHOW : PlayActivity.MSG_PLAYER_WIN_SHOW);
		Intent shown = race.nextStarted();
		assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
		// The result screen is built from the very Intent the race started, so it gets the extras
		// PlayActivity put on it.
		race.visit(() -> Robolectric.buildActivity(DialogActivity.class, shown).setup().get()
				.findViewById(button).performClick());
	}

	/** The race opened the level list and finished, and stopping it opens no pause screen. */
	private static void leftForTheLevelList(RaceDriver race, int iPlaysort) throws InterruptedException {
		Intent level = race.nextStarted();
		assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(iPlaysort, level.getIntExtra("iPlaysort", 0));
		// Going to the level list must also finish the race activity. After race.finish nothing
		// else may start, so no pause screen appears on stop.
		assertTrue(race.act.isFinishing());
		race.finish();
		assertNull(race.nextStarted());
	}

	@Test
	public void itsButtonsLeadToTheNextLevelAReplayOrTheLevelList() throws Exception {
		// Category 3 is unlocked up to level 4, the level being raced, so a win raises it to 5.
		app.saveLevel(3, 4);
		RaceDriver race = new RaceDriver(3, 4);
		choose(race, 2, R.id.btn_BPok);
		// BPok after a player win moves the same race on to level 5 and shows img_Ready again.
		assertEquals(5, race.act.iPlaylevel);
		assertEquals(5, app.getLevel(3));
		assertEquals(View.VISIBLE, race.act.findViewById(R.id.img_Ready).getVisibility());

		// The score is set so its reset can be seen: PCok after a computer win keeps level 5 and
		// zeroes the score.
		race.act.iScore = 40;
		choose(race, 1, R.id.btn_PCok);
		assertEquals(5, race.act.iPlaylevel);
		assertEquals(0, race.act.iScore);

		// PCback leaves for category 3's level list without changing the unlocked level.
		choose(race, 1, R.id.btn_PCback);
		leftForTheLevelList(race, 3);
		assertEquals(5, app.getLevel(3));
	}

	@Test
	public void theUnlockedLevelIsNeverLoweredAndStopsAtNine() throws Exception {
		StubServer.start();
		// With category 1 unlocked to 3, winning level 2 keeps 3 rather than setting 2.
		app.saveLevel(1, 3);
		RaceDriver race = new RaceDriver(1, 2);
		choose(race, 2, R.id.btn_BPok);
		leftForTheLevelList(race, 1);
		assertEquals(3, app.getLevel(1));

		// Already at 9, a win at level 4 followed by BPback keeps 9.
		app.saveLevel(6, 9);
		race = new RaceDriver(6, 4);
		choose(race, 2, R.id.btn_BPback);
		leftForTheLevelList(race, 6);
		assertEquals(9, app.getLevel(6));

		// Winning level 9 of category 6 and pressing BPok moves the race to level 1 of category 7.
		// Category 6 stays at 9.
		race = new RaceDriver(6, 9);
		choose(race, 2, R.id.btn_BPok);
		assertEquals(9, app.getLevel(6));
		assertEquals(7, race.act.iPlaysort);
		assertEquals(1, race.act.iPlaylevel);
		race.finish();
	}
}
