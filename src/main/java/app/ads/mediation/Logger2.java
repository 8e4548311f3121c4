/*
 * Writes a debug-level message to the Android log under the fixed AdMediation tag.
 */
package app.ads.mediation;

import android.util.Log;

public class Logger2 {

    public static void log(String message) {
        Log.d("AdMediation", message);
    }
}
