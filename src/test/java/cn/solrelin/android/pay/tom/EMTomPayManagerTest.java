/*
 * Checks both ways into EMTomPayManager. Confirming an EMTomPayDialog starts a pay that ends
 * FAILED, since no paid result is set. Calling pay directly after Apis.setNextPaid ends SUCCESS.
 * Result.await polls for up to 5 s while draining the main looper, so a result reported from
 * another thread is still awaited. Both pays must leave confirmed reports.
 */
package cn.solrelin.android.pay.tom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;

import com.tom.pay.apis.Apis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMTomPayManagerTest {

	@Test
	public void dialogYesPaysThroughTheSdkOnItsOwnThread() {
		PayTests.startServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayTests.Result result = new PayTests.Result();
		EMTomPayDialog dialog = new EMTomPayDialog(activity, 6, 1000, 0, "角色", result);
		dialog.show();
		PayTests.click(dialog, "确定");
		assertEquals(PayConstant.PAY_STATE_FAILED, result.await());

		Apis.setNextPaid();
		EMTomPayManager.pay(activity, 6, 1000, result);
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(activity, 2);
	}
}
