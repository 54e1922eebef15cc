package cn.solrelin.util;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background threads work, until the condition holds (10 s at most). */
public class Wait {
	public static void until(BooleanSupplier condition) {
		// The deadline is in real time, because the background threads run in real time, not on
		// the looper's clock.
		long lEnd = System.currentTimeMillis() + 10000;
		while (true) {
			// Moves the looper's clock 10 ms and runs what is due. The sleep below then gives the
			// background threads real time to work.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > lEnd) {
				fail("condition not reached in 10 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
