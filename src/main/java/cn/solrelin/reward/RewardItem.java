/*
 * One reward entry: an integer type and count, both 0 until set.
 */
package cn.solrelin.reward;

/**
 * 一项奖励: 类型和数量
 */
public class RewardItem {
	private int iType;
	private int iCount;

	public int getType() {return iType;}
	public void setType(int iType) {this.iType = iType;}
	public int getCount() {return iCount;}
	public void setCount(int iCount) {this.iCount = iCount;}
}
