/*
 * Carries one payment's details through the Purchase SDK callbacks. onInitFinish marks the manager
 * initialized on code 100 and places the order whatever the code. onBillingFinish maps the result
 * code to a status, starts a ConnecThread report and then notifies the caller's listener.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 移动监听类
 *
 */
public class EMOnPurchaseListener implements OnPurchaseListener {
	
	private Context mContext;
	private String sPayCode;
	private int iProid;        // 用户商品id
	private int iUnivalent;    // 单价
	private OnPayFinishListener payListener;
	
	/**
	 * 监听构造人
	 * @param context     上下文
	 * @param payCode     支付代码
	 * @param proid      用户商品Id
	 * @param univalent   单价
	 * @param listener	         支付完成监听
	 */
	public EMOnPurchaseListener(Context context, int proid, int univalent, String payCode, OnPayFinishListener listener) {
		mContext = context;
		sPayCode = payCode;
		iProid = proid;
		iUnivalent = univalent;
		payListener = listener;
	}
	
	@Override
	public void onAfterApply() {}
	
	@Override
	public void onAfterDownload() {}
	
	@Override
	public void onBeforeApply() {}
	
	@Override
	public void onBeforeDownload() {}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		int iResult;
		// Code 102 maps to 1 and 104 maps to 4. Every other code becomes 0, the same status values
		// EMBxPayManager reports.
		if(code == 102) {
			iResult = 1;
		} else if(code == 104) {
			iResult = 4;
		} else {
			iResult = 0;
		}

		// showMsg is null here, so that URL field is formatted as the text null.
		ConnecThread thread = new ConnecThread(mContext, PayConstant.COM_CODE_MM, iProid, iUnivalent, 1, iResult, null);
		thread.start();
		payListener.onPayFinish(iResult);
	}
	
	@Override
	public void onInitFinish(int code) {
		if (code == 100) {
			// 设置购买初始化
			EMMMBillingManager.getInstance().bInit = true;
		}
		try {    	
			// The order is placed even when init returned a code other than 100. bInit stays false
			// then, so the next pay initializes again.
			Purchase.getInstance().order(mContext, sPayCode, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onQueryFinish(int code, HashMap map) {}
	
	@Override
	public void onUnsubscribeFinish(int arg0) {}
}
