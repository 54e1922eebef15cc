/*
 * Checks two rules in the util package. CommonFunc.connecChoose refuses a server switch to MM,
 * keeping BX, but saves a switch to TOTALPAY. PreferUtil.delete removes a kept report only when
 * the Item's state is CONNEC_SUCCESS.
 */
package cn.solrelin.android.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.connec.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

	@Test
	public void channelSwitchIsTakenOnlyWhenTheManifestHoldsThatChannelsId() {
		Context context = PayTests.startServer();
		PreferUtil.saveCurCompany(context, PayConstant.COM_CODE_BX);
		StubServer.setChoose(PayConstant.COMPANY_CHOOSE_CHANGE, PayConstant.COM_CODE_MM);
		// The saved channel is read right after the call on the same thread, so connecChoose must
		// finish its request before returning.
		CommonFunc.connecChoose(context);
		assertEquals(PayConstant.COM_CODE_BX, PreferUtil.getCurCompany(context));

		StubServer.setChoose(PayConstant.COMPANY_CHOOSE_CHANGE, PayConstant.COM_CODE_TOTALPAY);
		CommonFunc.connecChoose(context);
		assertEquals(PayConstant.COM_CODE_TOTALPAY, PreferUtil.getCurCompany(context));
	}

	@Test
	public void deleteKeepsAReportTheServerDidNotConfirm() {
		Context context = PayTests.startServer();
		PreferUtil.save(context, "11", "http://pay.vendor.example/smspay/11");
		PreferUtil.save(context, "12", "http://pay.vendor.example/smspay/12");
		Item item = new Item();
		// The key has a leading newline and a trailing space, yet with CONNEC_SUCCESS it still
		// removes "11". Whitespace around the key is therefore ignored.
		item.setKey("\n11 ");
		item.setState(PayConstant.CONNEC_FAILED);
		PreferUtil.delete(context, item);
		assertNotNull(PreferUtil.getValue(context, "11"));

		item.setState(PayConstant.CONNEC_SUCCESS);
		PreferUtil.delete(context, item);
		assertNull(PreferUtil.getValue(context, "11"));
		// Only the matching key goes; "12" stays.
		assertNotNull(PreferUtil.getValue(context, "12"));
	}
}
