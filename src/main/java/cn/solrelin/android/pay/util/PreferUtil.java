/*
 * Keeps two preference files. One maps pay record keys to URLs; save writes to it, getAllKey lists
 * it, getValue reads it and delete clears entries. The other holds the single current channel code
 * that connecChoose reads and replaces.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solrelin.android.pay.connec.Item;

import java.util.HashMap;
import java.util.Set;

/**
 * 对SharedPreferences的常见操作
 * 
 *
 */
public class PreferUtil {
	private static final String PREFER_FILE_PAY="solrelin_pay_pay.src";
	
	private static final String PREFER_FILE_CHOOSE="solrelin_pay_choose.src";
	private static final String PREFER_KEY_COMPANY="cur_company";
	
	/**
	 * 保存支付Item
	 * @param context
	 * @param key
	 * @param url
	 */
	public static void save(Context context,String key,String url) {
		SharedPreferences pref=context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=pref.edit();
		// Concatenation turns a null key into the text "null"; any other key is stored as given.
		editor.putString(key+"", url);
		editor.commit();
	}
	
	/**
	 * 删除支付Item
	 * @param context
	 * @param item
	 */
	public static void delete(Context context,Item item) {
		// Records are removed only when the item reports CONNEC_SUCCESS. The key is trimmed first,
		// so only an entry saved without surrounding spaces matches.
		if(item.getState()==PayConstant.CONNEC_SUCCESS) {
			SharedPreferences pref=context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=pref.edit();
			editor.remove(item.getKey().trim());
			editor.commit();
		}
	}
	
	/**
	 * 或得所有的Key
	 * @param context
	 * @return
	 */
	public static Set<String> getAllKey(Context context) {
		SharedPreferences pref=context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
		HashMap<String,String> map=(HashMap<String,String>)pref.getAll();
		// Every key in the pay file is returned, in no defined order.
		return map.keySet();
	}
	
	/**
	 * 根据支付Key获得支付URL
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getValue(Context context,String key) {
		return context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE).getString(key, null);
	}
	
	/**
	 * 获得当前渠道
	 * @param context
	 * @return
	 */
	public static int getCurCompany(Context context) {
		// Returns COM_CODE_NONE until saveCurCompany has stored a value, which connecChoose treats
		// as the cue to use the manifest default.
		return context.getSharedPreferences(PREFER_FILE_CHOOSE, Context.MODE_PRIVATE).getInt(PREFER_KEY_COMPANY, PayConstant.COM_CODE_NONE);
	}
	
	/**
	 * 保存当前渠道
	 * @param context
	 * @param company
	 */
	public static void saveCurCompany(Context context,int company) {
		SharedPreferences pref=context.getSharedPreferences(PREFER_FILE_CHOOSE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt(PREFER_KEY_COMPANY,company);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}
}
