package org.galmerix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts ad clicks by the place the ad was shown in (home top, share, exit, charge, other) and
 * app starts, in the app's own preferences. report counts a start once prepare has run.
 */
public class AdReporter {

	private static final String PREF_NAME = "ad_report";
	private static boolean prepared = false;

	private static void count(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
	}

	public static void prepare(Context context) {
		prepared = context != null;
	}

	public static void report(Context context) {
		if (prepared) {
			count(context, "start");
		}
	}

	public static void reportHomeTop(Context context) {
		count(context, "click_hometop");
	}

	public static void reportShare(Context context) {
		count(context, "click_share");
	}

	public static void reportExit(Context context) {
		count(context, "click_exit");
	}

	public static void reportCharge(Context context) {
		count(context, "click_charge");
	}

	public static void reportOther(Context context) {
		count(context, "click_other");
	}
}
