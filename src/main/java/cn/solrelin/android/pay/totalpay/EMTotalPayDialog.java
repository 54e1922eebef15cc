/*
 * Confirmation dialog whose confirm button passes the product name, description and type, along
 * with the base dialog's id, price and listener, to EMTotalPayManager.pay.
 */
package cn.solrelin.android.pay.totalpay;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

/**
 * TotalPay支付对话框
 *
 */
public class EMTotalPayDialog extends PayDialog {
	private String sProduct;
	private String sMessage;
	private String sType;

	public EMTotalPayDialog(Context context, int proid, int univalent, int titleId, String text,
			String product, String message, String type, OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);
		sProduct = product;
		sMessage = message;
		sType = type;
		// The base constructor leaves the confirm button without a click handler, so the handler
		// is attached here after the fields are stored.
		btnYes.setOnClickListener(mClick);
	}
	
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.setEnabled(false);
			EMTotalPayDialog.this.dismiss();
			EMTotalPayManager.pay(mContext, iProid, iUnivalent, sProduct, sMessage, sType, listener);
		}
	};
}
