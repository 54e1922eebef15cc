/*
 * PayDialog whose confirm button closes the dialog and passes its stored product id, price and
 * listener to EMTomPayManager.pay.
 */
package cn.solrelin.android.pay.tom;

import android.app.Activity;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

/**盟诺支付对话框
 * 
 *
 */
public class EMTomPayDialog extends PayDialog{

	public EMTomPayDialog(Activity act, int proid, int univalent, int titleId,
			String text, OnPayFinishListener listener) {
		super(act, proid, univalent, titleId, text, listener);
		btnYes.setOnClickListener(mClick);
	}
	
	private View.OnClickListener mClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button first stops a second tap from starting a second payment.
			v.setEnabled(false);
			EMTomPayDialog.this.dismiss();
			EMTomPayManager.pay((Activity)mContext, iProid, iUnivalent,listener);
		}
	};

}
