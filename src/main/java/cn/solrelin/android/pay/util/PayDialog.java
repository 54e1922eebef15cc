/*
 * Base confirmation dialog built in code that shows the product name and price with confirm and
 * cancel buttons. Cancel closes the dialog and reports PAY_STATE_CANCEL to the listener. Confirm
 * has no handler here, so each subclass attaches its own after calling this constructor, using the
 * protected context, id, price and listener.
 */
package cn.solrelin.android.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solrelin.android.pay.common.OnPayFinishListener;

/**
 * 支付确认对话框，各渠道对话框继承它并设置确定按钮的点击
 *
 */
public class PayDialog extends Dialog {
	protected Context mContext;
	protected int iProid;          // 用户商品id
	protected int iUnivalent;      // 单价，单位为分
	protected OnPayFinishListener listener;
	protected Button btnYes;
	private Button btnNo;
	
	/**
	 * @param context    上下文
	 * @param proid      用户商品id
	 * @param univalent  单价(分)
	 * @param titleId    商品名称的资源id，为0时用text
	 * @param text       商品名称
	 * @param listener   支付返回监听
	 */
	public PayDialog(Context context, int proid, int univalent, int titleId, String text, OnPayFinishListener listener) {
		super(context);
		mContext = context;
		iProid = proid;
		iUnivalent = univalent;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so the back key and outside taps do not close it; it closes only through
		// its buttons.
		setCancelable(false);
		
		// Ten density-independent pixels converted to pixels; for example, density 2.0 gives 20.
		int iPadding = (int)(10 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(iPadding, iPadding, iPadding, iPadding);
		
		TextView tvName = new TextView(context);
		// A resource id of 0 means there is no resource, so the plain text is shown instead.
		tvName.setText("商品：" + (titleId == 0 ? text : context.getString(titleId)));
		layout.addView(tvName);
		
		TextView tvPrice = new TextView(context);
		// The price is held in fen: 1250 shows as 12.50, and the remainder is padded to two
		// digits, so 1205 shows as 12.05.
		tvPrice.setText(String.format("价格：%d.%02d元", univalent / 100, univalent % 100));
		layout.addView(tvPrice);
		
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER);
		btnYes = new Button(context);
		btnYes.setText("确定");
		buttons.addView(btnYes);
		btnNo = new Button(context);
		btnNo.setText("取消");
		buttons.addView(btnNo);
		layout.addView(buttons);
		
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayDialog.this.dismiss();
				PayDialog.this.listener.onPayFinish(PayConstant.PAY_STATE_CANCEL);
			}
		});
		setContentView(layout);
	}
}
