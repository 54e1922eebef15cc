/*
 * Lazily created singleton that starts a Purchase order for a pay code. Before the Purchase SDK is
 * initialized, pay sets the app info and calls init, handing it a listener. That listener's
 * onInitFinish sets bInit and places the order. Once bInit is true, pay orders directly.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import mm.purchasesdk.Purchase;

/**
 * 移动管理类
 *
 */
public class EMMMBillingManager {
	
	// 唯一实例
	private static EMMMBillingManager manager;
	// 购买初始化标志
	protected boolean bInit;
	
	public static EMMMBillingManager getInstance() {
		if (null == manager) {
			manager = new EMMMBillingManager();
			// bInit stays false until EMOnPurchaseListener.onInitFinish receives code 100.
			manager.bInit = false;
		}
		return manager;
	}
	
	/**
	 * 支付
	 * @param context	  上下文
	 * @param proid       用户商品ID
	 * @param univalent   单价
	 * @param payCode     支付代码
	 * @param listener	         支付完成监听
	 */
	public void pay(Context context, int proid, int univalent, String payCode, OnPayFinishListener listener) {
		EMOnPurchaseListener purchaseListener = new EMOnPurchaseListener(context,  proid, univalent, payCode, listener);
		// A failed init leaves bInit false, so the next pay runs setAppInfo and init again.
		if (bInit) {
			try {    	
				Purchase.getInstance().order(context, payCode, purchaseListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Channel ID and app key are looked up for the COM_CODE_MM company before the SDK is
			// set up.
			String sChannelID = CommonFunc.getChannelIDByCompany(context, PayConstant.COM_CODE_MM);
			String sAppKey = CommonFunc.getAppKeyByCompany(context, PayConstant.COM_CODE_MM);
			Purchase purchase = Purchase.getInstance();
			try {   
				// 设置应用信息
				purchase.setAppInfo(sChannelID, sAppKey); 
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// 初始化购买操作实例
				purchase.init(context, purchaseListener);   
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
