/*
 * Drives EMBxPayManager.pay once for each result string BXPay can be set to return, and checks the
 * pay state the listener receives by pairing sdk[i] with state[i]; for example, "pass" must come
 * back as 4. It then waits until the server has confirmed one report per pay and none is still
 * kept.
 */
package cn.solrelin.android.pay.bxpay;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.solrelin.android.pay.PayTests;

import com.bx.pay.BXPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMBxPayManagerTest {

	@Test
	public void eachSdkResultMapsToItsPayState() {
		Context context = PayTests.startServer();
		PayTests.Result result = new PayTests.Result();
		String[] sdk = {"success", "pass", "fail", "error", "cancel"};
		int[] state = {1, 4, 0, 3, 2};
		for (int i = 0; i < sdk.length; i++) {
			BXPay.setNextResult(sdk[i]);
			EMBxPayManager.pay(context, 3, 100, "W3", result);
			assertEquals(sdk[i], state[i], result.await());
		}
		PayTests.awaitReports(context, sdk.length);
	}
}
