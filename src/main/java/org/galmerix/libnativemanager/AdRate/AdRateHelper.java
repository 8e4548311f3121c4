package org.galmerix.libnativemanager.AdRate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain stand-in for the ad-rate service: no ad server is asked. init records the app's name and
 * how many times the app was started, which is all the service would be told.
 */
public class AdRateHelper {

	private static final String PREF_NAME = "ad_rate";

	public static void init(String appName, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		prefs.edit().putString("app_name", appName)
				.putInt("start_count", prefs.getInt("start_count", 0) + 1).apply();
	}
}
