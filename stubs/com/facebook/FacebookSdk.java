// Stand-in for the Facebook SDK's entry point: hands out the application context, as the SDK's own start-up provider records it.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context applicationContext;

	/**
	 * The running application, found once through the process's ActivityThread.
	 */
	public static synchronized Context getApplicationContext() {
		if (applicationContext == null) {
			try {
				applicationContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			} catch (Exception e) {
				return null;
			}
		}
		return applicationContext;
	}
}
