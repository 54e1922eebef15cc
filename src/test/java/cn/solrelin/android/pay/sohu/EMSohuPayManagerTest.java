/*
 * Calls EMSohuPayManager.pay twice, with the boolean flag true and then false. Without
 * GameInterface.setNextPaid the listener gets PAY_STATE_FAILED, and after it PAY_STATE_SUCCESS.
 * Each pay must leave one report that the server confirms and PreferUtil no longer keeps.
 */
package cn.solrelin.android.pay.sohu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMSohuPayManagerTest {

	@Test
	public void payAnswersUnpaidUnlessPaidAndReportsEach() {
		Context context = PayTests.startServer();
		PayTests.Result result = new PayTests.Result();
		EMSohuPayManager.pay(context, 1, 200, "001", true, result);
		assertEquals(PayConstant.PAY_STATE_FAILED, result.await());

		GameInterface.setNextPaid();
		EMSohuPayManager.pay(context, 1, 200, "001", false, result);
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(context, 2);
	}
}
