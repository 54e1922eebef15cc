package cn.solrelin.android.pay.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.bxpay.EMBxPayManager;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.android.pay.mmbilling.EMMMPayDialog;
import cn.solrelin.android.pay.totalpay.EMTotalPayDialog;
import cn.solrelin.android.pay.totalpay.EMTotalPayManager;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;

/**
 * 支付管理
 *
 */
public class EMPayManager {
	
	/**
	 * 选择最优计费
	 * @param context
	 */
	public static void choose(final Context context) {
		// The choice involves a network request, so it runs off the calling thread.
		Thread thread = new Thread() {
			public void run() {
				super.run();
				CommonFunc.connecChoose(context);
			}
		};
		thread.start();
	}
	
	/**
	 * 调用支付
	 * @param context  上下文
	 * @param proid    用户商品id
	 * @param univalent  单价
	 * @param payCode_w  百信支付代码
	 * @param titleId_t  商品自定义名称的资源id
	 * @param text_t	 商品名称
	 * @param product_t  商品自定义名称
	 * @param message_t  商品静态描述
	 * @param type_t     商品类型:0基础版本，1道具，2游戏关卡
	 * @param showDialog 是否显示系统支付对话框
	 * @param listener   支付返回监听
	 * @return PayDialog 支付对话框
	 */
	public static PayDialog payCommon(Context context, int proid, int univalent, String payCode_w, int titleId_t, String text_t, String product_t, String message_t, String type_t, boolean showDialog, OnPayFinishListener listener) {
		// A dialog is returned only for TOTALPAY with showDialog. Every other path returns null
		// and reports only through the listener. A company code not handled here starts no payment
		// and never calls the listener.
		int iCompany = PreferUtil.getCurCompany(context);
		switch (iCompany) {
			case PayConstant.COM_CODE_BX :	
				EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
				break;
			case PayConstant.COM_CODE_TOTALPAY :
				
				if (showDialog) {
					EMTotalPayDialog dialog = new EMTotalPayDialog(context, proid, univalent, titleId_t, text_t, product_t, message_t, type_t, listener);
					dialog.show();
					return dialog;
				} else {
					EMTotalPayManager.pay(context, proid, univalent, product_t, message_t, type_t, listener);
				}
				break;
		}
		return null;
	}
	
	/**
	 * 调用管理监听
	 * @param context
	 * @param proid
	 * @param univalent
	 * @param payCode_w
	 * @param payCode_m
	 * @param titleId_m    当前支付点名称的资源id
	 * @param text_m	   当前支付点名称
	 * @param showDialog
	 * @param listener
	 * @return PayDialog 支付对话框
	 */
	public static PayDialog payAutoOperators(Context context, int proid, int univalent, String payCode_w, String payCode_m, int titleId_m, String text_m, boolean showDialog, OnPayFinishListener listener) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = tm.getSimOperator();
		// && binds tighter than ||, so this reads: no operator, or neither of the two codes. Any
		// other operator uses MM billing.
		if ( (sOperator == null)                                                   // 没有安装运营商
				|| (!sOperator.trim().equals("46001"))                             // 不是联通运营商
				&& (!sOperator.trim().equals("46003")) ){                          // 不是电信运营商
			
			// With a dialog, the dialog handles payment and the direct MM call below is skipped.
			if (showDialog) {
				EMMMPayDialog dialog = new EMMMPayDialog(context, proid, univalent, titleId_m, text_m, payCode_m, listener);
				dialog.show();
				return dialog;
			}
			EMMMBillingManager.getInstance().pay(context, proid, univalent, payCode_m, listener);
		} else {                                                                   // 安装联通或者电信运营商
			EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
		}
		return null;
	}
}
