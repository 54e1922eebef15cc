/*
 * Wraps GameInterface billing. pay starts a billing request whose callback handles cancel, success
 * and failure the same way: it starts a ConnecThread that reports that pay state with
 * COM_CODE_SOHU, proid and univalent, then passes the same state to the listener. isMusicOn and
 * moreGame forward to GameInterface unchanged.
 */
package cn.solrelin.android.pay.sohu;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;

/**
 * 搜狐支付管理器
 * 
 *
 */
public class EMSohuPayManager {
	/**
	 * 发起支付，结果上报服务器后回调给监听器
	 */
	public static void pay(final Context context,final int proid,final int univalent,final String payCode,Boolean isRepeated,
			final OnPayFinishListener listener) {
		// The callback may fire after pay has returned. In each branch the report thread starts
		// before the listener is told, and the connection argument is CONNEC_SUCCESS in all three
		// branches.
		GameInterface.doBilling(context, true, isRepeated, payCode, new GameInterface.BillingCallback() {
			
			@Override
			public void onUserOperCancel(String cpparam) {
				//连接Server
				ConnecThread thread=new ConnecThread(context,PayConstant.COM_CODE_SOHU,proid,univalent,PayConstant.CONNEC_SUCCESS,PayConstant.PAY_STATE_CANCEL,null);
				thread.start();
				listener.onPayFinish(PayConstant.PAY_STATE_CANCEL);			
			}
			
			@Override
			public void onBillingSuccess(String cpparam) {
				//连接Server
				ConnecThread thread=new ConnecThread(context,PayConstant.COM_CODE_SOHU,proid,univalent,PayConstant.CONNEC_SUCCESS,PayConstant.PAY_STATE_SUCCESS,null);
				thread.start();
				listener.onPayFinish(PayConstant.PAY_STATE_SUCCESS);			
			}
			
			@Override
			public void onBillingFail(String cpparam) {
				//连接Server
				ConnecThread thread=new ConnecThread(context,PayConstant.COM_CODE_SOHU,proid,univalent,PayConstant.CONNEC_SUCCESS,PayConstant.PAY_STATE_FAILED,null);
				thread.start();
				listener.onPayFinish(PayConstant.PAY_STATE_FAILED);			
			}
		});
	}
	
	public static boolean isMusicOn() {
		return GameInterface.isMusicEnabled();
	}
	
	public static void moreGame(Context context) {
		GameInterface.viewMoreGames(context);
	}
		
}
