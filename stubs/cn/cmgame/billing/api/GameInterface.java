// Stand-in for the channel billing SDK's GameInterface: the members this project calls; billing answers unpaid unless a test asks otherwise.
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {
	public static final String URL_MORE_GAMES = "http://moregames.example/";

	private static volatile boolean bNextPaid;

	public interface BillingCallback {
		void onBillingSuccess(String cpparam);
		void onBillingFail(String cpparam);
		void onUserOperCancel(String cpparam);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	/** Test hook: the next doBilling answers paid. */
	public static void setNextPaid() {
		bNextPaid = true;
	}

	/**
	 * Unlike the real SDK, which carries out a payment, this ignores context, bUseSms and
	 * isRepeated and answers only from setNextPaid, posted to the main looper.
	 */
	public static void doBilling(Context context, boolean bUseSms, boolean isRepeated, final String payCode, final BillingCallback callback) {
		final boolean bPaid = bNextPaid;
		bNextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (bPaid) {
					callback.onBillingSuccess(payCode);
				} else {
					callback.onBillingFail(payCode);
				}
			}
		});
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_MORE_GAMES));
		context.startActivity(intent);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
			.setMessage("确定退出游戏吗？")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.onConfirmExit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.onCancelExit();
				}
			})
			.show();
	}
}
