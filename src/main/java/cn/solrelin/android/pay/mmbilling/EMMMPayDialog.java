/*
 * Confirmation dialog whose confirm button hands the purchase to the MM billing manager with the
 * stored pay code, product id, price and listener.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

/**
 * 移动MM支付对话框
 *
 */
public class EMMMPayDialog extends PayDialog {
	private String sPayCode;

	public EMMMPayDialog(Context context, int proid, int univalent, int titleId,
			String text, String payCode, OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);
		sPayCode = payCode;
		btnYes.setOnClickListener(mClick);
	}
	
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button first stops a second tap from starting another payment while
			// the dialog closes.
			v.setEnabled(false);
			EMMMPayDialog.this.dismiss();
			EMMMBillingManager.getInstance().pay(mContext, iProid, iUnivalent, sPayCode, listener);
		}
	};
}
