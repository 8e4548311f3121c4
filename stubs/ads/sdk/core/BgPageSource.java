// Stand-in for the ad SDK's setup: runs once, in the app's main process only, and keeps the config it is given.
package ads.sdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class BgPageSource {
	private static final BgPageSource INSTANCE = new BgPageSource();

	private AdsConfig config;

	public static BgPageSource getInstance() {
		return INSTANCE;
	}

	/**
	 * True in the app's main process (named like the package) while not yet set up; other
	 * processes of the app skip the setup. A process that cannot be found counts as the main one.
	 */
	public boolean shouldInit(Context context) {
		if (config != null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					return context.getPackageName().equals(info.processName);
				}
			}
		}
		return true;
	}

	/**
	 * Keeps the config; onReady, when given, runs once the setup is done.
	 */
	public void init(Context context, AdsConfig config, Runnable onReady, boolean debug) {
		this.config = config;
		if (onReady != null) {
			onReady.run();
		}
	}

	public void release(Context context) {
		config = null;
	}
}
