// Stand-in for the ad mediation API's thread helper: runs network calls on the main thread.
package core.ads.api;

import android.os.Handler;
import android.os.Looper;

public class ThreadRunner {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void post(Runnable runnable) {
		MAIN.post(runnable);
	}
}
