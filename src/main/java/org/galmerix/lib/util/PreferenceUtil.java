package org.galmerix.lib.util;

import android.content.Context;

/**
 * The same string preferences as PreferencesUtil, under the names the camera settings use.
 */
public class PreferenceUtil {

	public static String get(Context context, String prefName, String key) {
		return PreferencesUtil.get(context, prefName, key);
	}

	public static void put(Context context, String prefName, String key, String value) {
		PreferencesUtil.save(context, prefName, key, value);
	}
}
