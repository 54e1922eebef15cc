/*
 * Helpers the pay tests share. startServer starts and clears StubServer and returns the
 * Robolectric application, and waitFor polls a condition while draining the main looper. click and
 * text walk a dialog's view tree through texts. Result collects onPayFinish codes in arrival order
 * so a test can await each one in turn. awaitReports combines StubServer's report list with
 * PreferUtil's kept keys to tell when every report went out and was removed.
 */
package cn.solrelin.android.pay;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PreferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared test helpers for the pay package: server stand-in, waiting, dialog clicks. */
public class PayTests {

	public static Context startServer() {
		// reset follows start, so each caller gets a cleared StubServer before any pay call.
		StubServer.start();
		StubServer.reset();
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until cond holds, for at most 5 s. */
	public static void waitFor(String what, BooleanSupplier cond) {
		// The deadline is fixed once. Each loop runs queued main-looper work and then sleeps 10
		// ms, so a condition that depends on posted callbacks can become true. An interrupt ends
		// the wait early, and the final assert then decides.
		long lEnd = System.currentTimeMillis() + 5000;
		while (!cond.getAsBoolean() && System.currentTimeMillis() < lEnd) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		assertTrue(what, cond.getAsBoolean());
	}

	/** Waits until the server confirmed count reports and none is kept. */
	public static void awaitReports(final Context context, final int count) {
		// Both halves are needed: the count shows the server got the reports, and an empty key set
		// shows the kept copies were deleted afterwards. Using >= lets extra reports pass.
		waitFor("reports confirmed", () -> StubServer.reports().size() >= count && PreferUtil.getAllKey(context).isEmpty());
	}

	public static void click(Dialog dialog, String text) {
		// Buttons are TextView subclasses, so texts finds them too. The first Button whose text
		// matches exactly is clicked and the search stops there.
		for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>())) {
			if (view instanceof Button && text.equals(view.getText().toString())) {
				view.performClick();
				return;
			}
		}
		fail("no button " + text);
	}

	/** All text the dialog shows, one view a line. */
	public static String text(Dialog dialog) {
		StringBuilder sb = new StringBuilder();
		for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>())) {
			sb.append(view.getText()).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Walks depth-first in child order. A TextView is not searched further, and the same list is
	 * filled and returned through the recursion.
	 */
	private static List<TextView> texts(View view, List<TextView> list) {
		if (view instanceof TextView) {
			list.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), list);
			}
		}
		return list;
	}

	public static class Result implements OnPayFinishListener {
		/**
		 * Guarded by this object's monitor, since onPayFinish may run on a pay thread while await
		 * reads on the test thread.
		 */
		private final List<Integer> listResults = new ArrayList<Integer>();

		public synchronized void onPayFinish(int result) {
			listResults.add(result);
		}

		private synchronized boolean has() {
			return !listResults.isEmpty();
		}

		/** The next result the pay code reported. */
		public int await() {
			// waitFor drains the main looper, so results posted there arrive. Removing index 0
			// hands out results first in, first out, one per call.
			waitFor("pay result", this::has);
			synchronized (this) {
				return listResults.remove(0);
			}
		}
	}
}
