package org.galmerix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values in the app's SharedPreferences, one preferences file per name.
 * A value never written reads as null.
 */
public class PreferencesUtil {

	private static SharedPreferences prefs(Context context, String prefName) {
		return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public static String get(Context context, String prefName, String key) {
		return prefs(context, prefName).getString(key, null);
	}

	public static String getString(Context context, String prefName, String key) {
		return get(context, prefName, key);
	}

	/**
	 * Writes at once; the value is readable by the next get.
	 */
	public static void save(Context context, String prefName, String key, String value) {
		prefs(context, prefName).edit().putString(key, value).commit();
	}

	public static void putString(Context context, String prefName, String key, String value) {
		save(context, prefName, key, value);
	}
}
