/*
 * Small static helpers: the device id through CommonFunc, the first device account name, and
 * resource lookup by name plus number.
 */
package cn.solrelin.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import cn.solrelin.android.pay.util.CommonFunc;

public class EMUtil {
	/**
	 * 手机唯一Id
	 */
	public static String getDeviceID(Context context) {
		return CommonFunc.getDeviceID(context);
	}

	/**
	 * 排行榜显示的名字: 手机上第一个帐户名, 没有帐户时为null
	 */
	public static String getUserName(Context context) {
		Account[] accounts = AccountManager.get(context).getAccounts();
		if (accounts.length > 0) {
			return accounts[0].name;
		}
		return null;
	}

	/**
	 * 资源名为name + i的资源Id
	 * @param type 资源类型, 如"drawable"
	 */
	public static int getResIDByName(Context context, String name, int i, String type) {
		// For example, name tv, i 5 and type id look up tv5; getIdentifier returns 0 when no such
		// resource exists.
		return context.getResources().getIdentifier(name + i, type, context.getPackageName());
	}
}
