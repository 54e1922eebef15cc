/*
 * Writes verbose log lines under one shared tag; the two-argument form writes only when it is
 * given the debug marker.
 */
package cn.solrelin.adsystem;

import android.util.Log;

public class AdLog {
	public static final String TAG = "SOLRELIN_AD";
	private static final String DEBUG = "/debug/";

	public static void v(String message) {
		Log.v(TAG, message);
	}

	/**
	 * 只在debug模式下输出
	 * @param sDebug SolrelinAd的sDebug, "/debug/"为debug模式
	 */
	public static void v(String sDebug, String message) {
		// Calling equals on the constant means a null marker is simply not logged.
		if (DEBUG.equals(sDebug)) {
			Log.v(TAG, message);
		}
	}
}
