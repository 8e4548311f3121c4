package org.galmerix.lib.util;

import android.util.Log;

/**
 * Writes to the Android log. Debug lines are written only while debugging is on; errors always.
 */
public class AppLogger {

	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg == null ? "" : msg);
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg == null ? "" : msg);
	}
}
