// Stand-in for the Umeng common SDK's set-up (the served jar fails JVM verification): until it runs, analytics records nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
	private static boolean initialized;

	public static synchronized void init(Context context, int deviceType, String pushSecret) {
		initialized = true;
		Log.d("UMConfigure", "analytics set up for " + context.getPackageName() + ", device type " + deviceType);
	}

	public static synchronized boolean isInit() {
		return initialized;
	}
}
