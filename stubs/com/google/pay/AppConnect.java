// Stand-in for the UUCun pay SDK: the members this project calls; a payment answers unpaid unless a test asks otherwise.
package com.google.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppConnect {
	public static final int ERROR_NOT_INIT = 1;
	public static final int ERROR_NOT_PAID = 2;

	private static AppConnect connect;
	private static volatile boolean bNextPaid;

	private String sAppKey;
	private String sChannelId;

	public static synchronized AppConnect getInstance(Context context) {
		if (connect == null) {
			connect = new AppConnect();
		}
		return connect;
	}

	/** Test hook: the next payment answers paid. */
	public static void setNextPaid() {
		bNextPaid = true;
	}

	public void initSdk(String appKey, String channelId) {
		sAppKey = appKey;
		sChannelId = channelId;
	}

	@Override
	public void finalize() {
		sAppKey = null;
		sChannelId = null;
	}

	public void pay(String appName, int price, int feeType, String secretKey, String extra, final FeeCallBack callBack, String passId) {
		final boolean bInit = sAppKey != null;
		final boolean bPaid = bNextPaid && bInit;
		bNextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.onStart();
				if (bPaid) {
					callBack.onSuccess();
				} else if (!bInit) {
					callBack.onError(ERROR_NOT_INIT, "not initialised");
				} else {
					callBack.onError(ERROR_NOT_PAID, "not paid");
				}
			}
		});
	}
}
