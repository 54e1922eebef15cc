/*
 * Pays through Apis only when a network is connected. A non-cancelable progress dialog covers SDK
 * setup on a worker thread. The boolean result is then reported to the server via ConnecThread and
 * to the listener as PAY_STATE_SUCCESS or PAY_STATE_FAILED. Offline, only a toast shows and the
 * listener is never called.
 */
package cn.solrelin.android.pay.tom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Toast;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import com.tom.pay.apis.Apis;
import com.tom.pay.apis.OnPayFinish;

/**
 * 盟诺支付管理类
 *
 *
 */
public class EMTomPayManager {
	public static void pay(final Activity act,final int proid,final int univalent,final OnPayFinishListener listener) {
		if(!CommonFunc.checkConnected(act)) {
			Toast.makeText(act, "请联接网络", Toast.LENGTH_LONG).show();
		}else {
			final ProgressDialog progress=new ProgressDialog(act);
			progress.setCancelable(false);
			progress.setMessage("初始化...");
			progress.show();

			new Thread() {//在子线程中初始化SDK并发起支付
				public void run() {
					super.run();
					// Looper.prepare lets the SDK create handlers on this worker thread, and
					// loop() at the end keeps the thread serving their messages so the pay
					// callback can arrive.
					Looper.prepare();
					Apis.getInstance().initSdk(act);

					progress.dismiss();
					// This is integer division: univalent 150 is sent as 1, and anything under 100
					// as 0. The undivided univalent is what goes to ConnecThread.
					Apis.PaywithNOTip(act, univalent/100, new OnPayFinish() {
						@Override
						public void onPayFinish(boolean payState) {
							if(payState) {
								//连接Server
								ConnecThread thread=new ConnecThread(act,PayConstant.COM_CODE_TOM,proid,univalent,PayConstant.CONNEC_SUCCESS,PayConstant.PAY_STATE_SUCCESS,null);
								thread.start();
								listener.onPayFinish(PayConstant.PAY_STATE_SUCCESS);
							}else{
								//连接Server
								ConnecThread thread=new ConnecThread(act,PayConstant.COM_CODE_TOM,proid,univalent,PayConstant.CONNEC_SUCCESS,PayConstant.PAY_STATE_FAILED,null);
								thread.start();
								listener.onPayFinish(PayConstant.PAY_STATE_FAILED);
							}
						}
					},0);

					Looper.loop();
				}
			}.start();
		}
	}
}
