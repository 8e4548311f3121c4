package com.prinoto.libfreecollage.setting;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device-dependent settings of the collage: the output size for each save quality, chosen once
 * from the memory the system gives the app, and whether new resources are marked as new.
 */
public class ResourceFlags {

    private static int memoryClass = 64;

    /**
     * Reads the app's memory class; call before getSaveSize.
     */
    public static void init(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            memoryClass = manager.getMemoryClass();
        }
    }

    /**
     * Output width in pixels for "low", "middle" or "high"; a device with little memory gets the
     * next size down.
     */
    public static int getSaveSize(String quality) {
        int[] sizes = {720, 1080, 1440, 2048};
        int index = "high".equals(quality) ? 3 : "low".equals(quality) ? 1 : 2;
        if (memoryClass < 128) {
            index--;
        }
        return sizes[Math.max(0, index)];
    }

    /**
     * Whether resources not yet seen carry a "new" badge.
     */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("free_resource_flags", Context.MODE_PRIVATE).getBoolean("new_badge", true);
    }
}
