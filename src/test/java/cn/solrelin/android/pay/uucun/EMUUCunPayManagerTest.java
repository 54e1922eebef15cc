/*
 * Runs EMUUCunPayManager.pay from a started UUCunActivity. Without AppConnect.setNextPaid the
 * listener gets PAY_STATE_ERROR rather than FAILED, and after it PAY_STATE_SUCCESS. The arguments
 * are identical both times, so only the SDK's result differs, and each pay must leave a confirmed
 * report.
 */
package cn.solrelin.android.pay.uucun;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;

import com.google.pay.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMUUCunPayManagerTest {

	@Test
	public void payFromTheUUCunActivityAnswersErrorUnlessPaid() {
		PayTests.startServer();
		Activity activity = Robolectric.buildActivity(UUCunActivity.class).setup().get();
		PayTests.Result result = new PayTests.Result();
		EMUUCunPayManager.pay(activity, 7, 600, 1, "secret", "pass", result);
		assertEquals(PayConstant.PAY_STATE_ERROR, result.await());

		AppConnect.setNextPaid();
		EMUUCunPayManager.pay(activity, 7, 600, 1, "secret", "pass", result);
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(activity, 2);
	}
}
