/*
 * Covers EMMMBillingManager's two-step flow and EMOnPurchaseListener's code mapping. With bInit
 * cleared, the first pay initialises billing and ends FAILED, because no paid result was set. Once
 * bInit is true, the next pay orders directly, and a setNextPaid purchase succeeds. The listener
 * maps billing codes 102, 104 and 103 to states 1, 4 and 0.
 */
package cn.solrelin.android.pay.mmbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMMMBillingManagerTest {

	@Test
	public void firstPayInitsThenOrdersLaterPaysOrderAtOnce() {
		Context context = PayTests.startServer();
		PayTests.Result result = new PayTests.Result();
		// The manager is a singleton, so bInit is reset here to make the first pay take the init
		// path whatever earlier tests left.
		EMMMBillingManager.getInstance().bInit = false;
		EMMMBillingManager.getInstance().pay(context, 5, 800, "M5", result);
		assertEquals(PayConstant.PAY_STATE_FAILED, result.await());
		assertTrue(EMMMBillingManager.getInstance().bInit);

		Purchase.setNextPaid();
		EMMMBillingManager.getInstance().pay(context, 5, 800, "M5", result);
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(context, 2);
	}

	@Test
	public void billingCodesMapToPayStates() {
		Context context = PayTests.startServer();
		PayTests.Result result = new PayTests.Result();
		EMOnPurchaseListener listener = new EMOnPurchaseListener(context, 5, 800, "M5", result);
		int[] code = {102, 104, 103};
		int[] state = {1, 4, 0};
		for (int i = 0; i < code.length; i++) {
			// Codes are fed to the listener directly with a null second argument. The same
			// listener reports every code to result in turn.
			listener.onBillingFinish(code[i], null);
			assertEquals("code " + code[i], state[i], result.await());
		}
	}
}
