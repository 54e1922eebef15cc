/*
 * Holds the server's payment-channel choice as two integers, a choice status and a channel code,
 * both 0 until set.
 */
package cn.solrelin.android.pay.choose;

/**
 * 服务器返回的支付渠道选择
 *
 */
public class ChooseItem {
	private int status;    // PayConstant.COMPANY_CHOOSE_*
	private int title;     // 渠道代码
	
	public int getStatus() {return status;}
	public void setStatus(int status) {this.status = status;}
	
	public int getTitle() {return title;}
	public void setTitle(int title) {this.title = title;}
}
