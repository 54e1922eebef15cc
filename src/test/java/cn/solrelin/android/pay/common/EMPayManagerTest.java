/*
 * Tests EMPayManager's entry points against StubServer and the SDK classes' setNext hooks. choose
 * asks the server for a channel and saves it. payCommon pays through the channel saved in
 * PreferUtil: it returns null for BX even with the confirm flag set, and a showing PayDialog for
 * TOTALPAY with the flag set. payAutoOperators picks its route from the SIM operator. Each test
 * reads outcomes through one Result, so results must be awaited in the order the pays were made.
 */
package cn.solrelin.android.pay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;

import com.bx.pay.BXPay;
import com.totalpay.sdk.TotalPay;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EMPayManagerTest {
	private Activity activity;
	/**
	 * JUnit makes a fresh instance for each test method, so results never mix between tests.
	 */
	private PayTests.Result result = new PayTests.Result();

	@Before
	public void setUp() {
		PayTests.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void chooseAsksTheServerAndSavesItsChannel() {
		StubServer.setChoose(PayConstant.COMPANY_CHOOSE_CHANGE, PayConstant.COM_CODE_BX);
		EMPayManager.choose(activity);
		PayTests.waitFor("channel saved", () -> PreferUtil.getCurCompany(activity) == PayConstant.COM_CODE_BX);
		// The choose request must be recorded exactly once, with "1000" as its entry.
		assertEquals(Arrays.asList("1000"), StubServer.chooseRequests());
	}

	@Test
	public void payCommonPaysThroughTheSavedChannel() {
		PreferUtil.saveCurCompany(activity, PayConstant.COM_CODE_BX);
		BXPay.setNextResult("cancel");
		// With BX saved, the call returns null despite the true flag, and BXPay's "cancel" arrives
		// as PAY_STATE_CANCEL.
		assertNull(EMPayManager.payCommon(activity, 1, 200, "W1", 0, "金币", "coins", "msg", "1", true, result));
		assertEquals(PayConstant.PAY_STATE_CANCEL, result.await());

		PreferUtil.saveCurCompany(activity, PayConstant.COM_CODE_TOTALPAY);
		TotalPay.setNextPaid();
		// Under TOTALPAY with the flag false, no dialog is made and the paid result arrives as
		// PAY_STATE_SUCCESS.
		assertNull(EMPayManager.payCommon(activity, 1, 200, "W1", 0, "金币", "coins", "msg", "1", false, result));
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());
		PayTests.awaitReports(activity, 2);
	}

	@Test
	public void payCommonDialogShowsGoodsAndPriceAndPaysOnlyOnYes() {
		PreferUtil.saveCurCompany(activity, PayConstant.COM_CODE_TOTALPAY);
		PayDialog dialog = EMPayManager.payCommon(activity, 1, 250, "W1", 0, "金币", "coins", "msg", "1", true, result);
		assertTrue(dialog.isShowing());
		// A price of 250 is shown as 2.50元, so the amount is divided by 100 and shown with two
		// decimals. The goods name passed in is shown as given.
		assertTrue(PayTests.text(dialog), PayTests.text(dialog).contains("金币") && PayTests.text(dialog).contains("2.50元"));
		// Declining closes the dialog and still reports PAY_STATE_CANCEL to the listener.
		PayTests.click(dialog, "取消");
		assertFalse(dialog.isShowing());
		assertEquals(PayConstant.PAY_STATE_CANCEL, result.await());

		// With a null name, the string resource id (android.R.string.ok) supplies the goods text,
		// and 5 shows as 0.05元.
		dialog = EMPayManager.payCommon(activity, 1, 5, "W1", android.R.string.ok, null, "coins", "msg", "1", true, result);
		assertTrue(PayTests.text(dialog), PayTests.text(dialog).contains(activity.getString(android.R.string.ok))
				&& PayTests.text(dialog).contains("0.05元"));
		PayTests.click(dialog, "确定");
		assertFalse(dialog.isShowing());
		// Confirming with no setNextPaid call gives PAY_STATE_FAILED. The test then waits for one
		// confirmed report.
		assertEquals(PayConstant.PAY_STATE_FAILED, result.await());
		PayTests.awaitReports(activity, 1);
	}

	@Test
	public void payAutoOperatorsTakesMmUnlessTheSimIsUnicomOrTelecom() {
		Purchase.setNextPaid();
		// With the default SIM, the route goes through Purchase and shows a dialog that must be
		// confirmed.
		PayDialog dialog = EMPayManager.payAutoOperators(activity, 2, 400, "W2", "M2", 0, "角色", true, result);
		PayTests.click(dialog, "确定");
		assertEquals(PayConstant.PAY_STATE_SUCCESS, result.await());

		// Setting the SIM operator to 46003 switches the route to BXPay, which pays without a
		// dialog.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46003");
		BXPay.setNextResult("pass");
		assertNull(EMPayManager.payAutoOperators(activity, 2, 400, "W2", "M2", 0, "角色", true, result));
		assertEquals(PayConstant.PAY_STATE_PASS, result.await());
		PayTests.awaitReports(activity, 2);
	}
}
