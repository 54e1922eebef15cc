/*
 * Plays races through RaceDriver. The driver is built with a question sort and a level, and it
 * lets a test draw frames, wait for the start and read the next started intent. Helpers read the
 * shown sort 1 question to pick a right or wrong button. playToResult draws frames, answering with
 * a given move whenever the answer panel is visible, until an intent is started. The tests cover
 * scoring, jumping and falling, winning and losing, hints and their purchase path, the back dialog
 * and pausing, finish-line ties, bitmap recycling during a frame, and the computer runner's
 * hurdles.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RaceDriver;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BarSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.FinishingLineSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.PCSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.RunSprite;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayActivityTest {

	/**
	 * The four plain answer buttons, in panel order.
	 */
	private static final int[] ANSWERS = { R.id.btn_Answer1, R.id.btn_Answer2, R.id.btn_Answer3,
			R.id.btn_Answer4 };
	private final MathBlasterAPP app = (MathBlasterAPP) RuntimeEnvironment.getApplication();

	/**
	 * True while the plain-button answer panel is visible, which the tests treat as a question
	 * waiting for an answer.
	 */
	private static boolean asking(RaceDriver race) {
		return race.act.findViewById(R.id.lay_Answer).getVisibility() == View.VISIBLE;
	}

	/** For a shown sort 1 level 1 question "a+b": the button with the sum, or the first without. */
	private static Button answer(RaceDriver race, boolean right) {
		// Splits text such as "7+5" into 7 and 5, then returns the button showing 12 when right is
		// true, or the first button not showing 12 when it is false.
		String[] ab = ((TextView) race.act.findViewById(R.id.txt_Question)).getText().toString().split("\\+");
		String sum = String.valueOf(Integer.parseInt(ab[0]) + Integer.parseInt(ab[1]));
		for (int id : ANSWERS) {
			Button button = (Button) race.act.findViewById(id);
			if (button.getText().toString().equals(sum) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer");
	}

	/** Draws frames, running the player's move on each question, until the result screen opens. */
	private static Intent playToResult(RaceDriver race, Runnable move) {
		// 6000 frames is the cap; a race that has started nothing by then fails the test.
		for (int i = 0; i < 6000; i++) {
			race.frame();
			if (asking(race)) {
				move.run();
			}
			// Any started intent ends the loop and is returned; the callers check that it is the
			// result screen.
			Intent started = race.nextStarted();
			if (started != null) {
				return started;
			}
		}
		throw new AssertionError("no result");
	}

	@Test
	public void rightAnswersJumpScoreAndWinTheRace() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		View ready = race.act.findViewById(R.id.img_Ready);
		assertEquals(View.VISIBLE, ready.getVisibility());
		race.waitForGo();
		assertEquals(View.INVISIBLE, ready.getVisibility());

		race.framesUntil(1000, () -> asking(race));
		answer(race, true).performClick();
		// A right answer given at once is worth 15 points.
		assertEquals(15, race.act.iScore);
		// framesUntil is given a limit of 200, so a count below 200 means state 4 was reached
		// before the limit.
		assertTrue(race.framesUntil(200, () -> race.view.brinjaulperson.iState == 4) < 200);

		Intent result = playToResult(race, () -> answer(race, true).performClick());
		assertEquals(DialogActivity.class.getName(), result.getComponent().getClassName());
		// iShowDialog 2 marks a win and 1 a loss, as the winning and losing races here show.
		assertEquals(2, result.getIntExtra("iShowDialog", 0));
		assertEquals(150, result.getIntExtra("iScore", 0));
		race.finish();
	}

	@Test
	public void wrongOrNoAnswerFallsAndTheComputerWins() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		race.waitForGo();
		race.framesUntil(1000, () -> asking(race));
		answer(race, false).performClick();
		assertEquals(0, race.act.iScore);
		// A wrong answer scores nothing and must bring the player to state 3 within 200 frames.
		assertTrue(race.framesUntil(200, () -> race.view.brinjaulperson.iState == 3) < 200);
		// A condition that never holds makes framesUntil simply draw 20 frames; after them the
		// newest bar must be of TYPE_DOWN.
		race.framesUntil(20, () -> false);
		assertEquals(PlayActivity.TYPE_DOWN, race.view.arrBar.get(race.view.arrBar.size() - 1).iType);

		// The empty move never answers, so the computer wins: iShowDialog 1 and a score of 0.
		Intent result = playToResult(race, () -> { });
		assertEquals(1, result.getIntExtra("iShowDialog", 0));
		assertEquals(0, result.getIntExtra("iScore", -1));
		race.finish();
	}

	@Test
	public void theNextLevelIsRacedOnAFreshTrack() throws Exception {
		// Twenty hints let btn_result answer every question of both levels.
		app.saveJinShouZhi(20);
		RaceDriver race = new RaceDriver(1, 7);
		Runnable hint = () -> race.act.findViewById(R.id.btn_result).performClick();
		race.waitForGo();
		Intent won = playToResult(race, hint);
		assertEquals(2, won.getIntExtra("iShowDialog", 0));
		// Pressing btn_BPok on the win dialog must start the next level on the same driver; the
		// second result must carry level 8 and another win.
		race.visit(() -> Robolectric.buildActivity(DialogActivity.class, won).setup().get()
				.findViewById(R.id.btn_BPok).performClick());
		race.waitForGo();
		Intent result = playToResult(race, hint);
		assertEquals(8, result.getIntExtra("iPlaylevel", 0));
		assertEquals(2, result.getIntExtra("iShowDialog", 0));
		race.finish();
	}

	@Test
	public void scoreFollowsTheLevelAndTheAnswerTime() throws Exception {
		app.saveJinShouZhi(9);
		// At level 1, a hint after 0, 75 and 100 frames scores 15, 13 and 11, so slower answers
		// earn less; at level 9, a hint after 100 frames still scores 15.
		assertArrayEquals(new int[] { 15, 13, 11 }, hintScores(1, 0, 75, 100));
		assertArrayEquals(new int[] { 15 }, hintScores(9, 100));
	}

	/** The points each question gives when answered (by hint) that many frames after it shows. */
	private int[] hintScores(int iPlaylevel, int... waits) throws Exception {
		RaceDriver race = new RaceDriver(1, iPlaylevel);
		race.waitForGo();
		int[] scores = new int[waits.length];
		for (int i = 0; i < waits.length; i++) {
			race.framesUntil(2000, () -> asking(race));
			// A condition that never holds makes framesUntil draw exactly waits[i] frames before
			// the hint.
			race.framesUntil(waits[i], () -> false);
			int before = race.act.iScore;
			race.act.findViewById(R.id.btn_result).performClick();
			// The hint's points are read as the score difference across the click.
			scores[i] = race.act.iScore - before;
		}
		race.finish();
		return scores;
	}

	@Test
	public void hintsAnswerUntilNoneAreLeftThenAnUnpaidPurchaseResumesTheRace() throws Exception {
		StubServer.start();
		RaceDriver race = new RaceDriver(1, 1);
		TextView count = (TextView) race.act.findViewById(R.id.txt_jinshouzhi_count);
		// A fresh app shows 3 hints.
		assertEquals("3", count.getText().toString());
		race.waitForGo();
		race.framesUntil(1000, () -> asking(race));
		// A hint answers at once: the panel hides, 15 points are added, and one hint is taken from
		// both the label and the stored count.
		race.act.findViewById(R.id.btn_result).performClick();
		assertFalse(asking(race));
		assertEquals(15, race.act.iScore);
		assertEquals("2", count.getText().toString());
		assertEquals(2, app.getJinShouzhi());
		assertTrue(race.framesUntil(200, () -> race.view.brinjaulperson.iState == 4) < 200);

		app.saveJinShouZhi(0);
		race.framesUntil(1000, () -> asking(race));
		race.act.findViewById(R.id.btn_result).performClick();
		// With no hints left, btn_result freezes the race (idecrease 0, player state 7) instead of
		// answering.
		assertEquals(0f, RunSprite.idecrease, 0f);
		assertEquals(7, race.view.brinjaulperson.iState);
		// Running the pending main-looper work must resume the race with idecrease 2.5 and state
		// 0, still with 0 hints and a score of 15.
		RaceDriver.idle();
		assertEquals(2.5f, RunSprite.idecrease, 0f);
		assertEquals(0, race.view.brinjaulperson.iState);
		assertEquals(0, app.getJinShouzhi());
		assertEquals(15, race.act.iScore);
		race.finish();
	}

	@Test
	public void backAsksFirstNoAndCloseResumeLeavingThenPausesYesGoesToTheLevelList() throws Exception {
		RaceDriver race = new RaceDriver(5, 2);
		race.waitForGo();
		// Back is pressed twice, closed once with btn_no and once with btn_close_back. Each time
		// the dialog shows text, idecrease drops to 0 and the computer's state to 7. Closing
		// restores 2.5, sets the computer's speed to act.fSpeed and returns its state to 0.
		for (int id : new int[] { R.id.btn_no, R.id.btn_close_back }) {
			race.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertFalse(((TextView) dialog.findViewById(R.id.tvShowContent_1)).getText().toString().isEmpty());
			assertEquals(0f, RunSprite.idecrease, 0f);
			assertEquals(7, race.view.pc.iState);
			dialog.findViewById(id).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(2.5f, RunSprite.idecrease, 0f);
			assertEquals(race.act.fSpeed, PCSprite.idecrease, 0f);
			assertEquals(0, race.view.pc.iState);
		}
		// Pausing the activity itself starts PauseActivity; after resume, a third back press
		// answered with btn_yes must open LevelActivity for sort 5 and finish the race.
		race.controller.pause();
		assertEquals(PauseActivity.class.getName(), race.nextStarted().getComponent().getClassName());
		race.controller.resume();
		race.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		Intent level = race.nextStarted();
		assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(5, level.getIntExtra("iPlaysort", 0));
		assertTrue(race.act.isFinishing());
		race.finish();
	}

	@Test
	public void whenBothRunnersReachTheLineInOneFrameTheComputerWins() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		float d = PlayActivity.fDensity;
		// The line sits at 500, the player at 440 and the computer at 420, all scaled by fDensity.
		// A single getBitmap call on the line decides the race, and it must be a loss (iShowDialog
		// 1).
		FinishingLineSprite line = new FinishingLineSprite(race.act, 500 * d, 0, race.view, d);
		race.view.brinjaulperson.fx = 440 * d;
		race.view.pc.fx = 420 * d;
		line.getBitmap();
		Intent result = race.nextStarted();
		assertEquals(DialogActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(1, result.getIntExtra("iShowDialog", 0));
		race.finish();
	}

	@Test
	public void leavingWhileAFrameIsDrawnRecyclesNoBitmapThatFrameUses() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		race.surfaceDestroyed();
		CountDownLatch drawing = new CountDownLatch(1);
		AtomicBoolean recycledDrawn = new AtomicBoolean();
		// The first drawBitmap call counts down the latch and then waits up to 50 × 10 ms = 500 ms
		// for that bitmap to be recycled; any call that receives a recycled bitmap sets
		// recycledDrawn instead of drawing.
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				if (drawing.getCount() > 0) {
					drawing.countDown();
					for (int i = 0; i < 50 && !bitmap.isRecycled(); i++) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							throw new RuntimeException(e);
						}
					}
				}
				if (bitmap.isRecycled()) {
					recycledDrawn.set(true);
				} else {
					super.drawBitmap(bitmap, left, top, paint);
				}
			}
		};
		// The proxy answers lockCanvas with the test canvas, every boolean method with false and
		// everything else with null.
		SurfaceHolder live = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		race.surfaceCreated(live);
		// Once a frame is inside drawBitmap, the test pauses, stops and destroys the activity and
		// tells every surface callback the surface is gone; no drawBitmap call may have received a
		// recycled bitmap.
		assertTrue(drawing.await(5, TimeUnit.SECONDS));
		race.controller.pause().stop();
		for (SurfaceHolder.Callback c : race.callbacks()) {
			c.surfaceDestroyed(live);
		}
		race.controller.destroy();
		assertFalse(recycledDrawn.get());
	}

	/** Puts a hurdle just ahead of the PC, another further on, and draws the PC twice. */
	private static void hurdleAhead(RaceDriver race, Canvas canvas) {
		PCSprite pc = race.view.pc;
		pc.onDraw(canvas);
		float d = PlayActivity.fDensity;
		race.view.arrBar.clear();
		for (float x : new float[] { 105, 117.5f, 405, 417.5f }) {
			// Bars are placed 105, 117.5, 405 and 417.5 units past the computer's x, scaled by
			// fDensity, between its two draws.
			race.view.arrBar.add(new BarSprite(race.act, pc.fx + x * d, 0, race.view, 0, d));
		}
		pc.onDraw(canvas);
	}

	@Test
	public void theComputerJumpsTheOlderHurdleWhileANewerIsOnTrackAndEndsJumpsAfterBackMidJump() throws Exception {
		RaceDriver race = new RaceDriver(1, 1);
		race.waitForGo();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		PCSprite pc = race.view.pc;
		// With iCount at 100, the computer must jump (state 4) over the near hurdles even though
		// farther ones are on the track.
		race.view.iCount = 100;
		hurdleAhead(race, canvas);
		assertEquals(4, pc.iState);
		for (int i = 0; i < 50; i++) {
			pc.onDraw(canvas);
		}
		// After 50 more draws, back is pressed and dismissed with btn_close_back.
		race.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_back).performClick();
		// With iCount set to act.iError[0], the same hurdles must give state 3, which turns into
		// state 2 after 40 more draws.
		race.view.iCount = race.act.iError[0];
		hurdleAhead(race, canvas);
		assertEquals(3, pc.iState);
		for (int i = 0; i < 40; i++) {
			pc.onDraw(canvas);
		}
		assertEquals(2, pc.iState);
		race.finish();
	}
}
