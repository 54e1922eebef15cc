// Stand-in for the BX (WiiPay) SDK: the members this project calls; a payment answers "fail" unless a test asks otherwise.
package com.bx.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BXPay {
	private static volatile String sNextResult = "fail";

	private Context mContext;
	private boolean bClose;

	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}

	public BXPay(Context context) {
		mContext = context;
	}

	/** Test hook: the result ("success", "pass", "fail", "error", "cancel") the next pay answers with. */
	public static void setNextResult(String result) {
		sNextResult = result;
	}

	public void setClose(boolean close) {
		bClose = close;
	}

	public void pay(String payCode, final PayCallback callback) {
		final Map<String, String> map = new HashMap<String, String>();
		map.put("result", sNextResult);
		map.put("showMsg", payCode + "_" + sNextResult);
		sNextResult = "fail";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.pay(map);
			}
		});
	}
}
