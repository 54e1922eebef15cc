// Stand-in for the MM purchase SDK: the members this project calls; an order answers unpaid unless a test asks otherwise.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int CODE_INIT_OK = 100;
	public static final int CODE_ORDER_OK = 102;
	public static final int CODE_ORDER_FAILED = 0;

	private static Purchase purchase;
	private static volatile boolean bNextPaid;

	private String sAppId;
	private String sAppKey;
	private boolean bInit;

	public static synchronized Purchase getInstance() {
		if (purchase == null) {
			purchase = new Purchase();
		}
		return purchase;
	}

	/** Test hook: the next order answers paid. */
	public static void setNextPaid() {
		bNextPaid = true;
	}

	public void setAppInfo(String appId, String appKey) {
		sAppId = appId;
		sAppKey = appKey;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		bInit = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(CODE_INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		final boolean bPaid = bNextPaid && bInit && sAppId != null && sAppKey != null;
		bNextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(bPaid ? CODE_ORDER_OK : CODE_ORDER_FAILED, null);
			}
		});
	}
}
