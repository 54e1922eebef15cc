// Stand-in for the Tom pay SDK: the members this project calls; a payment answers unpaid unless a test asks otherwise.
package com.tom.pay.apis;

import android.app.Activity;
import android.os.Handler;

public class Apis {
	private static Apis apis;
	private static volatile boolean bNextPaid;

	private volatile boolean bInit;

	public static synchronized Apis getInstance() {
		if (apis == null) {
			apis = new Apis();
		}
		return apis;
	}

	/** Test hook: the next payment answers paid. */
	public static void setNextPaid() {
		bNextPaid = true;
	}

	public void initSdk(Activity act) {
		bInit = true;
	}

	/** Answers on the calling thread's Looper. */
	public static void PaywithNOTip(Activity act, int price, final OnPayFinish listener, int type) {
		final boolean bPaid = bNextPaid && getInstance().bInit;
		bNextPaid = false;
		new Handler().post(new Runnable() {
			public void run() {
				listener.onPayFinish(bPaid);
			}
		});
	}
}
