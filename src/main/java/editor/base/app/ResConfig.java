package editor.base.app;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Image sizes for the device: lowQuality is set on devices with little memory, which then decode
 * and save smaller.
 */
public class ResConfig {

    public static boolean lowQuality = false;

    /**
     * Reads the memory the system gives the app; call once before the sizes are used.
     */
    public static void init(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        lowQuality = manager == null || manager.getMemoryClass() < 128;
    }

    /**
     * Longest side in pixels for "low", "middle" or "high".
     */
    public static int getMaxSize(String quality) {
        if ("high".equals(quality)) {
            return lowQuality ? 1280 : 2048;
        }
        if ("low".equals(quality)) {
            return lowQuality ? 480 : 720;
        }
        return lowQuality ? 960 : 1440;
    }
}
