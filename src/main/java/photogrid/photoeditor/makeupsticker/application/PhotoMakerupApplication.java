/*
 * Application subclass that prepares process-wide state before any screen runs: it installs
 * MultiDex, records a memory tier, resets static editor selections, preloads classes and, when
 * BgPageSource allows, configures it with an AdsConfig and initialises UMConfigure. Static fields
 * hold the application context, a shared bitmap and a pending Uri for other code to read or set.
 * The class preloads and the ad setup are each wrapped so that any Throwable is ignored and
 * onCreate carries on. onTerminate releases the BgPageSource set up here.
 */
package photogrid.photoeditor.makeupsticker.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import ads.sdk.core.AdsConfig;
import ads.sdk.core.BgPageSource;

import com.umeng.commonsdk.UMConfigure;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.util.AppLogger;

import meltavik.best.libcamera.Border.BorderInfo;

public class PhotoMakerupApplication extends Application {

    static Context appContext;
    public static boolean lowMemoryDevice;
    public static boolean highMemoryDevice;
    public static boolean mediumMemoryDevice;
    public static boolean started = false;
    private static boolean featureEnabled = true;

    int memoryClass;
    private static Bitmap sharedBitmap;
    private static BorderInfo.BorderType borderType;

    private static GPUFilterType filterType;

    public static PowerManager.WakeLock wakeLock;
    private static int defaultIndex;
    private static Uri pendingUri;

    public static Context getAppContext() {
        // Null until onCreate has run.
        return appContext;
    }

    public static void setSharedBitmap(Bitmap sharedBitmap) {
        PhotoMakerupApplication.sharedBitmap = sharedBitmap;
    }

    public static void setPendingUri(Uri pendingUri) {
        PhotoMakerupApplication.pendingUri = pendingUri;
    }

    public static Bitmap getSharedBitmap() {
        return sharedBitmap;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // once startup code runs.
        MultiDex.install(base);
    }

    @Override
    protected void finalize() throws Throwable {
        Log.i("SquareMaker", "Application finalize");
        wakeLock.release();
        super.finalize();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        memoryClass = am.getMemoryClass();
        // Same tiers by memory class: 32 or less is low, 33 to 63 medium, 64 or more high; for
        // example 128 sets only highMemoryDevice.
        lowMemoryDevice = am.getMemoryClass() <= 32;
        if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            mediumMemoryDevice = true;
        }
        highMemoryDevice = am.getMemoryClass() >= 64;

        // These selections are static and live as long as the process, so each start resets them
        // to no border, no filter and index 3.
        borderType = null;
        filterType = null;
        defaultIndex = 3;

        AppLogger.setDebug(false);

        try {
            Class.forName(GPUImageNativeLibrary.class.getName()); // its static block loads the native library
        } catch (Throwable ignore) {
        }

        // Loads AsyncTask early on the main thread
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        try {
            // Setup runs only when shouldInit agrees for this context; a failure anywhere in this
            // block, including build or init, is swallowed and startup continues.
            if (BgPageSource.getInstance().shouldInit(this)) {

                AdsConfig.OnDataChangedListener builder = new AdsConfig.OnDataChangedListener();
                builder.setApiKey("YOUR_API_KEY");
                builder.setAppId("YOUR_APP_ID");
                builder.setAppSecret("YOUR_APP_SECRET");
                builder.setAppKey("YOUR_APP_KEY");
                builder.setPublisherId("YOUR_PUBLISHER_ID");
                builder.setAccessToken("YOUR_ACCESS_TOKEN");
                builder.setMode(1);
                AdsConfig adsConfig = builder.build();

                BgPageSource.getInstance().init(this, adsConfig, null, false);

                UMConfigure.init(this, 1, "");
            }
        } catch (Throwable ignore) {
        }

        // Replaces the VM policy with an empty one
        if (Build.VERSION.SDK_INT >= 23) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static boolean isFeatureEnabled() {
        // featureEnabled is private and set only by its initializer, so this returns true.
        return featureEnabled;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases what BgPageSource.init set up in onCreate.
        BgPageSource.getInstance().release(this);
    }
}
