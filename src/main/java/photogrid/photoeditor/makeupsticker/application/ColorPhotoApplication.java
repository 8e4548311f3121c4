/*
 * Application subclass that, at process start, sorts the device into a low, medium or high memory
 * tier from the per-app heap class, and takes a full wake lock kept in a public static field,
 * which finalize releases.
 */
package photogrid.photoeditor.makeupsticker.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.PowerManager;

public class ColorPhotoApplication extends Application {

    static Context appContext;
    public static boolean lowMemoryDevice;
    public static boolean highMemoryDevice;
    public static boolean mediumMemoryDevice;

    int memoryClass;
    private static Bitmap sharedBitmap;

    private static PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;

    public static void setSharedBitmap(Bitmap sharedBitmap) {
        ColorPhotoApplication.sharedBitmap = sharedBitmap;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the lock acquired in onCreate before normal finalization.
        wakeLock.release();
        super.finalize();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = am.getMemoryClass();
        // Tiers by memory class in MB: 32 or less is low, 33 to 63 medium, 64 or more high; for
        // example 48 sets only mediumMemoryDevice.
        lowMemoryDevice = am.getMemoryClass() <= 32;
        if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            mediumMemoryDevice = true;
        }
        highMemoryDevice = am.getMemoryClass() >= 64;
        // Held for the whole lifetime of the application
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and CPU on while held; the tag only labels the lock.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "KEEP WEEK LOCK");
        wakeLock.acquire();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
