/*
 * Wraps SharedPreferences for single string values. Every reader ends in get and every writer in
 * put. Each call opens the named file in private mode, so any reader sees what any writer stored
 * under the same file and key.
 */
package photogrid.photoeditor.makeupsticker.util.prefs;

import android.content.Context;

/**
 * String values kept in named SharedPreferences files. A key that was never written reads as null.
 */
public class PrefsHelper {

	public static final String PREFS_NAME = "app_prefs";
	public static final String FILE_NAME = "user_guide";
	public static final String KEY_GUIDE = "guide_shown";
	/** File and key of the back-save ad counter. */
	public static final String adTime = "ad_time";
	public static final String adShow = "ad_show_count";

	public static String get(Context context, String name, String key) {
		// MODE_PRIVATE keeps the file readable by this app only. The null default is how an
		// unwritten key reads.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void put(Context context, String name, String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so an
		// immediate get already sees the new value.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * Same as get, as are getValue and readCache below.
	 */
	public static String getString(Context context, String name, String key) {
		return get(context, name, key);
	}

	public static String getValue(Context context, String name, String key) {
		return get(context, name, key);
	}

	public static String readCache(Context context, String name, String key) {
		return get(context, name, key);
	}

	/**
	 * putString, setValue and saveString all write through put.
	 */
	public static void putString(Context context, String name, String key, String value) {
		put(context, name, key, value);
	}

	public static void setValue(Context context, String name, String key, String value) {
		put(context, name, key, value);
	}

	public static void saveString(Context context, String name, String key, String value) {
		put(context, name, key, value);
	}
}
