package cn.solrelin.entertainment.sohu.mathblaster.canvas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import cn.solrelin.entertainment.sohu.mathblaster.activity.PlayActivity;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the host's part for PlayActivity's RunCanvas, as Robolectric makes no surface: it calls the
 * holder's callbacks with a surface that gives the game's RunThread no canvas until the surface is
 * destroyed, and draws the frames itself into a bitmap, one at a time, running the messages each
 * frame posts to the main looper.
 */
public class RaceDriver {

	public final ActivityController<PlayActivity> controller;
	public final PlayActivity act;
	public final RunCanvas view;
	/**
	 * The canvas has the same 800 x 480 size that surfaceChanged reports.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private SurfaceHolder holder;
	private CountDownLatch gone;

	/** Opens a level the way LevelActivity does and creates the surface. */
	public RaceDriver(int iPlaysort, int iPlaylevel) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
				.putExtra("iPlaylevel", iPlaylevel).putExtra("iPlaysort", iPlaysort)
				.putExtra("sRole", "huanggua").putExtra("sPCRole", "qiezi");
		controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		act = controller.get();
		view = (RunCanvas) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		surfaceCreated();
	}

	public Iterable<SurfaceHolder.Callback> callbacks() {
		return Shadow.<ShadowSurfaceView>extract(view).getFakeSurfaceHolder().getCallbacks();
	}

	public void surfaceCreated() {
		// Each surface gets its own latch, so visit can destroy one surface and create another.
		final CountDownLatch latch = new CountDownLatch(1);
		gone = latch;
		holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (p, m, a) -> {
					if (m.getName().equals("lockCanvas")) {
						// lockCanvas blocks until surfaceDestroyed counts the latch down, then
						// throws, so the thread never draws and is made to stop.
						latch.await();
						// printStackTrace is empty so that printing this throw adds nothing to the
						// test output.
						throw new IllegalStateException() {
							@Override
							public void printStackTrace() {
							}
						};
					}
					// A proxy returning null for a primitive boolean would fail on unboxing, so
					// boolean methods get false.
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		surfaceCreated(holder);
	}

	/** Creates the surface with a holder of the test's own, such as one that gives canvases. */
	public void surfaceCreated(SurfaceHolder holder) {
		for (SurfaceHolder.Callback c : callbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, PixelFormat.RGBA_8888, 800, 480);
		}
	}

	public void surfaceDestroyed() throws InterruptedException {
		for (SurfaceHolder.Callback c : callbacks()) {
			c.surfaceDestroyed(holder);
		}
		// The latch is released only after the destroy callbacks have run. join then waits up to 5
		// s for the thread to end.
		gone.countDown();
		view.mThread.join(5000);
	}

	/** Waits, in real time as the countdown runs on a Timer, until the runners are released. */
	public void waitForGo() throws InterruptedException {
		// At most 100 waits of 100 ms, about 10 s, until pc.iState is 0.
		for (int i = 0; i < 100 && view.pc.iState != 0; i++) {
			Thread.sleep(100);
			idle();
		}
		idle();
	}

	public void frame() {
		// Frames are drawn here rather than by the game's thread, which gets no canvas.
		view.onDraw(canvas);
		idle();
	}

	/** Draws frames until the condition holds, at most max; returns how many were drawn. */
	public int framesUntil(int max, BooleanSupplier until) {
		int n = 0;
		for (; n < max && !until.getAsBoolean(); n++) {
			frame();
		}
		return n;
	}

	/** The game opened a screen of its own (pause, result): leaves for it, runs it, comes back. */
	public void visit(Runnable screen) throws InterruptedException {
		// The activity is stopped before its surface goes, as happens when another screen covers
		// it.
		controller.pause().stop();
		surfaceDestroyed();
		screen.run();
		controller.restart().start().resume();
		// Runs the messages posted while resuming before the new surface is created.
		idle();
		surfaceCreated();
	}

	public Intent nextStarted() {
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public void finish() throws InterruptedException {
		surfaceDestroyed();
		// The surface goes first so the game's thread has ended before the activity is destroyed.
		controller.pause().stop().destroy();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
