/*
 * Logs under one tag. v writes only when the manifest's debug meta-data allows it, while e always
 * writes.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PayLog {
	//在log日志里查询的名称
	public static final String TAG="SOLRELIN_PAY"; 
	
	public static void v(Context context,String message) {
		boolean bDubug=true;
		//读取debug配置失败时，默认开启测试模式
		try {
			// A missing debug key makes getBoolean return false, which silences v. Only a failed
			// package lookup leaves the default of true.
			bDubug=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.
			getBoolean("debug");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		//如果Debug模式
		if(bDubug) {
			Log.v(TAG, message);
		}
		
	}
	
	public static void e(Context context,String message) {
		Log.e(TAG, message);
	}
}
