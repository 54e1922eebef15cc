package cn.solrelin.ranking;

/**
 * Only success or failure is passed, no status code or score.
 */
public interface OnSubmitFinishListener {
	/**
	 * 提交分数结束
	 * @param bSuccess 服务器返回200时为true
	 */
	public void onSubmitFinish(boolean bSuccess);
}
