/*
 * Result of a payment report: a key string that starts empty so text can be appended to it, and an
 * integer state.
 */
package cn.solrelin.android.pay.connec;

/**
 * 支付上报后服务器返回的结果
 *
 */
public class Item {
	private String key = "";
	private int state;
	
	public String getKey() {return key;}
	public void setKey(String key) {this.key = key;}
	
	public int getState() {return state;}
	public void setState(int state) {this.state = state;}
}
