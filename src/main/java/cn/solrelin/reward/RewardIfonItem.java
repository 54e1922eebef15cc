/*
 * Reward result: an integer status and a title string that starts empty so parsed text can be
 * appended to it.
 */
package cn.solrelin.reward;

/**
 * 奖励结果: 状态(1为成功)和提示
 */
public class RewardIfonItem {
	private int iStatus;
	private String sTitle = "";

	public int getStatus() {return iStatus;}
	public void setStatus(int iStatus) {this.iStatus = iStatus;}
	public String getsTitle() {return sTitle;}
	public void setsTitle(String sTitle) {this.sTitle = sTitle;}
}
