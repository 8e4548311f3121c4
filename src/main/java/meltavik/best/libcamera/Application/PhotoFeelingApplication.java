/*
 * Runs at process start to keep the application context in a static field and to sort the device
 * into one of three memory tiers from ActivityManager.getMemoryClass(), published as static flags
 * for other code to read.
 */
package meltavik.best.libcamera.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class PhotoFeelingApplication extends Application {

    public static boolean isLowMemory = false;
    public static boolean isMidMemory = false;
    public static boolean isHighMemory = false;
    int memoryClass = 0;
    private int cachedMemoryClass = 0;
    static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        memoryClass = activityManager.getMemoryClass();
        isLowMemory = activityManager.getMemoryClass() <= 32;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        cachedMemoryClass =  activityManager.getMemoryClass();
        // A memory class of 32 or below gives isLowMemory, 33 to 63 gives isMidMemory, and 64 or
        // above gives isHighMemory, so after onCreate exactly one flag is true; for example, 48
        // sets only isMidMemory.
        if(activityManager.getMemoryClass()>32&&activityManager.getMemoryClass()<64) {
            isMidMemory = true;
        }
        isHighMemory = activityManager.getMemoryClass() >= 64;
    }
}
