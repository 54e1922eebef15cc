/*
 * Starts a TotalPay purchase. When the SDK reports back, it turns the paid flag into a PAY_STATE
 * value, reports the outcome to the server on a new ConnecThread, and then tells the caller's
 * listener.
 */
package cn.solrelin.android.pay.totalpay;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import com.totalpay.sdk.TotalPay;

/**
 * TotalPay支付管理类
 *
 */
public class EMTotalPayManager {
	
	/**
	 * 支付
	 * @param context    上下文
	 * @param proid      用户商品id
	 * @param univalent  单价
	 * @param product    商品自定义名称
	 * @param message    商品静态描述
	 * @param type       商品类型:0基础版本，1道具，2游戏关卡
	 * @param listener   支付返回监听
	 */
	public static void pay(final Context context, final int proid, final int univalent, String product, String message, String type,
			final OnPayFinishListener listener) {
		// TotalPay的AppID和渠道号见getAppKeyByCompany的对照
		String sAppID = CommonFunc.getChannelIDByCompany(context, PayConstant.COM_CODE_TOTALPAY);
		String sChannelID = CommonFunc.getAppKeyByCompany(context, PayConstant.COM_CODE_TOTALPAY);
		TotalPay.pay(context, sAppID, sChannelID, univalent, product, message, type, new TotalPay.PayCallback() {
			
			@Override
			public void onPayResult(boolean bPaid, String msg) {
				// Only two outcomes come out of this callback: paid becomes success and anything
				// else becomes failed, so no cancel state is produced here.
				int iResult = bPaid ? PayConstant.PAY_STATE_SUCCESS : PayConstant.PAY_STATE_FAILED;
				//连接Server
				ConnecThread thread = new ConnecThread(context, PayConstant.COM_CODE_TOTALPAY, proid, univalent, 1, iResult, msg);
				// The server report runs on its own thread, so the listener is called without
				// waiting for it to finish.
				thread.start();
				listener.onPayFinish(iResult);
			}
		});
	}
}
