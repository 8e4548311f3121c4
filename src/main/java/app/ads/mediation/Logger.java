/*
 * Writes a debug-level message to the Android log under the caller's tag.
 */
package app.ads.mediation;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
