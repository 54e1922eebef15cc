// Stand-in for the TotalPay billing SDK: the member EMTotalPayManager calls; a payment answers unpaid unless a test asks otherwise.
package com.totalpay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TotalPay {
	private static volatile boolean bNextPaid;

	public interface PayCallback {
		void onPayResult(boolean bPaid, String msg);
	}

	/** Test hook: the next payment answers paid. */
	public static void setNextPaid() {
		bNextPaid = true;
	}

	public static void pay(Context context, String appId, String channelId, int price, String product, String message,
			String type, final PayCallback callback) {
		final boolean bPaid = bNextPaid && appId != null;
		bNextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onPayResult(bPaid, bPaid ? "paid" : "unpaid");
			}
		});
	}
}
