/*
 * Feeds EMUnicomManager.pay each MultiModePay result (1, 2, 3, 4 and 9) and expects states 1, 0,
 * 1, 2 and -1; for example, 9 arrives as -1. By the time each result arrives, the progress dialog
 * shown during the pay must have closed. Every pay must also leave a confirmed report.
 */
package cn.solrelin.android.pay.unicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import cn.solrelin.android.pay.PayTests;

import com.multimode_billing_sms.ui.MultiModePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EMUnicomManagerTest {

	@Test
	public void eachSmsResultMapsToItsPayStateAndTheProgressCloses() {
		PayTests.startServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayTests.Result result = new PayTests.Result();
		int[] sdk = {1, 2, 3, 4, 9};
		int[] state = {1, 0, 1, 2, -1};
		for (int i = 0; i < sdk.length; i++) {
			MultiModePay.setNextResult(sdk[i]);
			EMUnicomManager.pay(activity, 4, 600, "U4", "金币", "solrelin", result);
			// Taken right after pay and before awaiting, so it is the dialog that this pay opened.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertEquals("sms " + sdk[i], state[i], result.await());
			assertFalse(progress.isShowing());
		}
		PayTests.awaitReports(activity, sdk.length);
	}
}
