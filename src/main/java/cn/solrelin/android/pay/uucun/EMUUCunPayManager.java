/*
 * Wraps the AppConnect payment SDK, which is fetched per context. init configures it with the app
 * key and channel ID looked up for COM_CODE_UUCUN, and destroy tears it down. pay starts a charge.
 * On success or error, pay starts a ConnecThread that reports the outcome code (1 or 3) and then
 * hands that same code to the caller's listener.
 */
package cn.solrelin.android.pay.uucun;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.google.pay.AppConnect;
import com.google.pay.FeeCallBack;

public class EMUUCunPayManager {

	public static void init(Context context) {
		AppConnect.getInstance(context).initSdk(CommonFunc.getAppKeyByCompany(context, PayConstant.COM_CODE_UUCUN), CommonFunc.getChannelIDByCompany(context, PayConstant.COM_CODE_UUCUN));
	}

	public static void destroy(Context context) {
		AppConnect.getInstance(context).finalize();
	}

	public static void pay(final Context context, final int proid, final int univalent, int feeType,
			String secretKey, String uupayPassId, final OnPayFinishListener listener) {
		// secretKey and uupayPassId go to the SDK unchanged, and univalent is both the amount sent
		// and the amount later reported.
		AppConnect.getInstance(context).pay(CommonFunc.getAppName(context), univalent, feeType, secretKey, null, new FeeCallBack() {

			@Override
			public void onSuccess() {
				// Starts the success report (code 1) on its own thread and tells the listener
				// right away, without waiting for the report to finish.
				ConnecThread connecThread = new ConnecThread(context, PayConstant.COM_CODE_UUCUN, proid, univalent, 1, 1, null);
				connecThread.start();
				listener.onPayFinish(1);
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onResult(int resultType, String msg) {
				PayLog.e(context, "resultType = " + resultType + "---" + msg);
			}

			@Override
			public void onError(int errorType, String msg) {
				PayLog.e(context, "errorType = " + errorType + "---" + msg);
				// Same report as on success, but with code 3, which is also the code given to the
				// listener.
				ConnecThread connecThread = new ConnecThread(context, PayConstant.COM_CODE_UUCUN, proid, univalent, 1, 3, null);
				connecThread.start();
				listener.onPayFinish(3);
			}
		}, uupayPassId);
	}
}
