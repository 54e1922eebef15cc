// Stand-in for the Unicom SMS billing SDK: the members this project calls; a payment answers failed unless a test asks otherwise.
package com.multimode_billing_sms.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MultiModePay {
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAILED = 2;

	private static MultiModePay pay;
	private static volatile int iNextResult = RESULT_FAILED;

	private boolean bEnableSend;
	private boolean bSupportOtherPay;
	private ProgressDialog progress;

	public interface SMSCallBack {
		void SmsResult(int result, String desc);
		void ButtonCLick(int button);
	}

	public static synchronized MultiModePay getInstance() {
		if (pay == null) {
			pay = new MultiModePay();
		}
		return pay;
	}

	/** Test hook: the result code the next sms answers with. */
	public static void setNextResult(int result) {
		iNextResult = result;
	}

	public void setEnableSend(boolean enable) {
		bEnableSend = enable;
	}

	public void setSupportOtherPay(boolean support) {
		bSupportOtherPay = support;
	}

	public void sms(Context context, String companyName, String servicePhone, String appName, String payName,
			String price, String payCode, final SMSCallBack callBack) {
		// Unlike the real SDK, which sends a billing SMS, this sends nothing; the result comes
		// from setNextResult, and only after setEnableSend(true).
		final int iResult = bEnableSend ? iNextResult : RESULT_FAILED;
		iNextResult = RESULT_FAILED;
		if (context instanceof Activity) {
			progress = ProgressDialog.show(context, payName, price);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.SmsResult(iResult, "result " + iResult);
			}
		});
	}

	public void DismissProgressDialog() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
}
