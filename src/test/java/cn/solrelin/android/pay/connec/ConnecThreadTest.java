/*
 * Checks ConnecThread's report handling. Constructing a ConnecThread stores a new report URL in
 * PreferUtil under a generated key, next to one saved earlier. Calling run sends every kept URL to
 * StubServer and deletes each confirmed one.
 */
package cn.solrelin.android.pay.connec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.solrelin.android.pay.PayTests;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PreferUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConnecThreadTest {

	@Test
	public void keepsEachReportSendsAllKeptAndDeletesTheConfirmed() {
		Context context = PayTests.startServer();
		String sOld = "http://pay.vendor.example/smspay/d/k/p/1/1001/a/c/3/100/100/1/2020-01-01%2000:00:00/0/1577836800000/m/r/i/o/s";
		PreferUtil.save(context, "1577836800000", sOld);

		// The constructor alone must write the new report. run is called directly on the test
		// thread rather than started, so the sending finishes before the asserts.
		ConnecThread thread = new ConnecThread(context, PayConstant.COM_CODE_SOHU, 7, 300, 2, PayConstant.PAY_STATE_SUCCESS, "no answer?");
		Set<String> keys = new HashSet<String>(PreferUtil.getAllKey(context));
		assertEquals(2, keys.size());
		for (String key : keys) {
			String sUrl = PreferUtil.getValue(context, key);
			if (!sUrl.equals(sOld)) {
				// The new URL must carry the values 7, 600, 300 and 2 in that order, then its own
				// key. It must end with the message percent-encoded, with the space as %20 and ?
				// as %3F.
				assertTrue(sUrl, sUrl.contains("/1006/sohu_app_mathblaster/sohu_9001/7/600/300/2/")
						&& sUrl.contains("/1/" + key + "/") && sUrl.endsWith("/no%20answer%3F"));
			}
		}

		thread.run();
		// The keys match the report ids the server records, so the two sets are equal only if both
		// kept reports, old and new, were sent.
		assertEquals(keys, new HashSet<String>(StubServer.reports()));
		assertTrue(PreferUtil.getAllKey(context).isEmpty());
	}
}
