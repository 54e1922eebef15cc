/*
 * Starts a BXPay payment for a pay code. When the SDK calls back, it maps the result string to a
 * numeric status, reports that status to the server on a ConnecThread and passes it to the
 * caller's listener.
 */
package cn.solrelin.android.pay.bxpay;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.bx.pay.BXPay;

import java.util.Map;

/**
 * 百信管理者
 *
 */
public class EMBxPayManager {
	
	/**
	 * 支付
	 * @param mContext   上下文
	 * @param proid      用户商品id
	 * @param univalent  单价
	 * @param payCode    支付代码
	 * @param listener   支付返回监听
	 */
	public static void pay(final Context mContext, final int proid, final int univalent, String payCode, final OnPayFinishListener listener) {
		BXPay bxPay = new BXPay(mContext);
		boolean bShowClose = false;
		try {
			// Reads the boolean WIIPAY_SHOW_CLOSE_BUTTON from the app's manifest meta-data and
			// defaults to false when it is absent. If the package lookup fails, the close button
			// stays hidden.
			bShowClose = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("WIIPAY_SHOW_CLOSE_BUTTON", false);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		bxPay.setClose(bShowClose);
		bxPay.pay(payCode, new BXPay.PayCallback() {
			
			@Override
			public void pay(Map<String, String> resultInfo) {
				String result = resultInfo.get("result");
				String showMsg = resultInfo.get("showMsg");

				// Mapping: success gives 1, pass 4, fail 0, error 3 and cancel 2. Any other result
				// string keeps this default of 0, the same as fail.
				int iResult = 0;
				if(result.equals("success")) {                         // 支付成功
					iResult = 1;
				} else if(result.equals("pass")) {                     // 记费点
					iResult = 4;
				} else if(result.equals("fail")) {                     // 支付失败
					iResult = 0;
				} else if(result.equals("error")) {                    // 系统错误
					iResult = 3;
					PayLog.e(mContext, "pay error ---- " + showMsg);
				} else if(result.equals("cancel")) {					// 取消
					iResult = 2;
				}

				// Quantity is fixed at 1, so the amount reported equals the unit price. The report
				// thread is started before the listener is told.
				ConnecThread thread = new ConnecThread(mContext, PayConstant.COM_CODE_BX, proid, univalent, 1, iResult, showMsg);
				thread.start();
				listener.onPayFinish(iResult);
			}
		});    
	}
}
