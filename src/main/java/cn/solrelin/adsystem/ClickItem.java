/*
 * Holds how an ad click is handled, as a flag code, plus the link or number that the click uses.
 */
package cn.solrelin.adsystem;

/**
 * 点击信息: 1、2打开链接, 3把号码填入拨号界面
 */
public class ClickItem {
	private int iClickFlag;
	private String sLink = "";

	public int getClickFlag() {return iClickFlag;}
	public void setClickFlag(int iClickFlag) {this.iClickFlag = iClickFlag;}
	public String getLink() {return sLink;}
	public void setLink(String sLink) {this.sLink = sLink;}
}
