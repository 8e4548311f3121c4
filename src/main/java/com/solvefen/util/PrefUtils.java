/*
 * Reads and writes one private preferences file. The setters use apply, so the stored value
 * changes at once in memory while the disk write happens in the background.
 */
package com.solvefen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc 偏好存储
 * 
 */
public class PrefUtils {
	private static final String SP_NAME = "update_lib_sp";

	public static SharedPreferences getCommonSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void setCommonSP(Context context, String key, String value) {
		getCommonSP(context).edit().putString(key, value).apply();
	}

	public static void setCommonSP(Context context, String key, long value) {
		getCommonSP(context).edit().putLong(key, value).apply();
	}
}
