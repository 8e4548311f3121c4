/*
 * Writes error and info logs under the one tag UpdateLib.
 */
package com.solvefen.util;

import android.util.Log;

/**
 * @desc 日志工具
 * 
 */
public class LogUtil {
	private static final String TAG = "UpdateLib";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
