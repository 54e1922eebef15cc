/*
 * Starts the app as a launcher would and saves what it draws. StubServer is started before the
 * activity, so it is up for anything the launch requests. The launcher activity is found through
 * the package manager rather than named, built through setup, and the main looper is drained. Only
 * then is the decor view drawn into an ARGB_8888 bitmap and written as a PNG.
 */
package cn.solrelin.entertainment.sohu.mathblaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README): Robolectric hosts the game. The server stand-in runs and the JVM's
 * HTTP proxy points at it, the manifest's LAUNCHER activity opens, and its first screen is saved
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Class<? extends android.app.Activity> cls = Class.forName(info.activityInfo.name)
				.asSubclass(android.app.Activity.class);
		android.app.Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// Drained so that work posted during creation has run before the screen is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/start.png");
		FileOutputStream fos = new FileOutputStream(out);
		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println(info.activityInfo.name + " started; first screen saved to " + out.getAbsolutePath());
	}
}
