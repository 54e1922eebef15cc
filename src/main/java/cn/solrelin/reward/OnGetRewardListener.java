package cn.solrelin.reward;

import java.util.ArrayList;

/**
 * Called only when a claim succeeds; failures have no callback here.
 */
public interface OnGetRewardListener {
	/**
	 * 领取奖励成功
	 * @param list 奖励列表
	 */
	public void onGetReward(ArrayList<RewardItem> list);
}
