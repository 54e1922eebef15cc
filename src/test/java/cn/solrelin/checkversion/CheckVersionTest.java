/*
 * Tests the version check that MainActivity makes on launch, with StubServer answering a latest
 * version number and a link. A number of 2 must bring up an AlertDialog whose positive button
 * opens the link with ACTION_VIEW. A number of 1 must bring up none. The check's one recorded
 * request carries the package name.
 */
package cn.solrelin.checkversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.solrelin.entertainment.sohu.mathblaster.activity.MainActivity;
import cn.solrelin.util.Wait;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionTest {
	private static final String PACKAGE = "cn.solrelin.entertainment.sohu.mathblaster";

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
	}

	@Test
	public void newerVersionIsOfferedAndOpensItsLink() {
		StubServer.setLatestVersion(2, "http://version.gamesite.example/get/mathblaster.apk");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The check answers off the main thread, so Wait.until polls until the dialog exists
		// before the request log is read.
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(Arrays.asList(PACKAGE), StubServer.versionChecks());

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted, so the looper is drained before the started Intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://version.gamesite.example/get/mathblaster.apk", intent.getDataString());
	}

	@Test
	public void equalVersionIsNotOffered() throws InterruptedException {
		// Here the server's latest number is 1, against 2 in the other test, and no dialog may
		// follow.
		StubServer.setLatestVersion(1, "http://version.gamesite.example/get/mathblaster.apk");
		Robolectric.setupActivity(MainActivity.class);
		Wait.until(() -> !StubServer.versionChecks().isEmpty());
		// the check's thread parses the answer after the request; give it time to post a dialog
		Thread.sleep(300);
		Wait.until(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
