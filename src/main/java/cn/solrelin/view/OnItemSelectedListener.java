package cn.solrelin.view;

/**
 * ScrollLayout does not call it when the index is unchanged.
 */
public interface OnItemSelectedListener {

	/**
	 * Called whenever the ScrollLayout's current card changes; index is 0-based.
	 */
	public void onItemSelected(ScrollLayout view, int index);
}
