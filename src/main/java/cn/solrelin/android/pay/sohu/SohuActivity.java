/*
 * Base activity that sends game exit through the billing SDK's exit prompt and finishes itself
 * only when the player confirms.
 */
package cn.solrelin.android.pay.sohu;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

/**
 * 搜狐渠道的基础Activity，游戏主界面继承它
 *
 */
public class SohuActivity extends Activity {
	/**
	 * 通过渠道SDK退出游戏，确认退出后关闭界面
	 */
	public void exitGame() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				SohuActivity.this.finish();
			}
			
			@Override
			public void onCancelExit() {}
		});
	}
}
