/*
 * Sends an SMS payment through MultiModePay, priced from univalent. It then maps the SDK result
 * code onto a PayConstant pay state, reports that state to the server via ConnecThread and passes
 * it to the listener.
 */
package cn.solrelin.android.pay.unicom;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.multimode_billing_sms.ui.MultiModePay;

/**
 * 联通支付管理类
 *
 *
 */
public class EMUnicomManager {
	public static void pay(final Context context,final int proid,final int univalent,final String payCode,String payName,String companyName,
			final OnPayFinishListener listener){
		
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().setSupportOtherPay(false);
		// Float division keeps fractions: univalent 150 becomes "1.5" and 200 becomes "2.0".
		String sPrice=String.valueOf(univalent/100f);
		MultiModePay.getInstance().sms(context, companyName,
				"0000-00000000", 
				CommonFunc.getAppName(context), payName,sPrice, payCode, new MultiModePay.SMSCallBack() {
					
					@Override
					public void SmsResult(int result, String desc) {
						PayLog.e(context, desc);
						// The SDK's progress dialog is closed for every result, before the code is
						// mapped.
						MultiModePay.getInstance().DismissProgressDialog();
						
						int iResultCode;
						// Results 1 and 3 both count as success, 2 as failure and 4 as cancel. Any
						// other code becomes -1, which matches no PAY_STATE constant but is still
						// reported and passed on.
						switch(result) {
							case 1:
								iResultCode=PayConstant.PAY_STATE_SUCCESS;
								break;
							case 2:
								iResultCode=PayConstant.PAY_STATE_FAILED;
								break;
							case 3:
								iResultCode=PayConstant.PAY_STATE_SUCCESS;
								break;
							case 4:
								iResultCode=PayConstant.PAY_STATE_CANCEL;
								break;
							default:
								iResultCode=-1;
								break;
						}
						//连接Server
						ConnecThread thread=new ConnecThread(context,PayConstant.COM_CODE_UNICOM,proid,univalent,PayConstant.CONNEC_SUCCESS,iResultCode,null);
						thread.start();
						listener.onPayFinish(iResultCode);
					}
					
					@Override
					public void ButtonCLick(int arg0) {
						
					}
				});
	}
	
	
	
}
