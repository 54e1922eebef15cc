package cn.solrelin.android.pay.common;

/**
 * 支付完成监听
 *
 */
public interface OnPayFinishListener {
	/**
	 * @param result 支付结果，PayConstant的PAY_STATE_*值
	 */
	public void onPayFinish(int result);
}
