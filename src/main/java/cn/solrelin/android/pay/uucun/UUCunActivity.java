/*
 * Ties the payment SDK to this activity: it is initialised on every resume and torn down on
 * destroy.
 */
package cn.solrelin.android.pay.uucun;

import android.app.Activity;

public class UUCunActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so init may repeat several times before a single destroy.
		EMUUCunPayManager.init(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMUUCunPayManager.destroy(this);
	}
}
