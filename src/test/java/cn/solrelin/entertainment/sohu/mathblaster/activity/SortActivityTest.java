/*
 * Exercises SortActivity's pager of twelve categories: swipes move the current page, the page dots
 * show a number only for the current page, that page is centred on the 800-pixel screen, and the
 * sort button starts LevelActivity for the current category and finishes. swipe feeds a hand-built
 * touch gesture through the decor view, and dot reads a page's indicator by its generated id.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.view.ScrollLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

	/** A horizontal swipe of dx pixels over the screen, taking the given time. */
	private static void swipe(View root, int dx, long millis) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 240, 0));
		// Four moves cover dx in quarters at fifths of the time; for dx -200 over 1000 ms, x goes
		// 350, 300, 250, 200 at 200 to 800 ms, and the finger lifts at 200 at 1000 ms.
		for (int i = 1; i <= 4; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 5, MotionEvent.ACTION_MOVE,
					400 + dx * i / 4, 240, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 400 + dx, 240, 0));
		// Runs two seconds of main-looper time so any delayed work the gesture posted is done.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Drawing the decor view calls computeScroll on the views under it, so a scroll the layout
		// computes there is applied before the asserts.
		root.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	private static String dot(SortActivity act, int page) {
		// Page 3 reads the view with id tv4.
		int id = act.getResources().getIdentifier("tv" + (page + 1), "id", act.getPackageName());
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void pagesTheTwelveCategoriesAndOpensTheLevelsOfTheCurrentOne() {
		SortActivity act = Robolectric.buildActivity(SortActivity.class,
				new Intent().putExtra("iWitchScreen", 3)).setup().get();
		ScrollLayout scroll = (ScrollLayout) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		String[] names = act.getResources().getStringArray(R.array.sort_name);
		assertEquals(12, scroll.getChildCount());
		for (int i = 0; i < 12; i++) {
			assertEquals(names[i], ((TextView) scroll.getChildAt(i).findViewById(R.id.tv_sort1)).getText());
		}
		assertEquals("4", dot(act, 3));
		// With pages 220 pixels wide, centring on 800 puts the page's left edge 290 pixels right
		// of the scroll offset.
		assertEquals((800 - 220) / 2, scroll.getChildAt(3).getLeft() - scroll.getScrollX());

		View root = act.getWindow().getDecorView();
		swipe(root, -200, 1000);
		// A slow 200-pixel drag to the left moves one page forward, from index 3 to 4.
		assertEquals("5", dot(act, 4));
		assertEquals("", dot(act, 3));
		assertEquals((800 - 220) / 2, scroll.getChildAt(4).getLeft() - scroll.getScrollX());
		// A 60-pixel flick in 30 ms, about 2000 pixels a second, is short but fast, and it goes
		// back a page.
		swipe(root, 60, 30);
		assertEquals("4", dot(act, 3));
		assertEquals((800 - 220) / 2, scroll.getChildAt(3).getLeft() - scroll.getScrollX());

		act.findViewById(R.id.btn_Sort).performClick();
		Intent level = shadowOf(act).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
		// Page index 3 is passed on as category 4, one-based.
		assertEquals(4, level.getIntExtra("iPlaysort", 0));
		assertTrue(act.isFinishing());
	}

	@Test
	public void theMenuOpensTheFirstPageAndBackReturnsToIt() {
		// Points the JVM's HTTP at the stub server before the menu screen starts.
		StubServer.start();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.btn_Play).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		SortActivity act = Robolectric.buildActivity(SortActivity.class, intent).setup().get();
		assertEquals("1", dot(act, 0));
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}
}
