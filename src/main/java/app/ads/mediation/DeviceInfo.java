/*
 * Static helpers read device, locale and app facts for upload events. Most lookups that can fail
 * return "", 0 or a fallback value. Each call that takes a Context passes it through remember,
 * which stores its application context. getAndroidId takes no context and uses that stored one, so
 * it returns "" until some context-taking call has run. Dates are formatted in the device's
 * default time zone.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device and app facts an upload event carries.
 */
public class DeviceInfo {
    /** The application context of the last call that had one, for getAndroidId. */
    private static Context appContext;

    /**
     * Returns the context unchanged so callers can chain on it; a null context leaves the stored
     * one as it was, and callers chaining on it then fail.
     */
    private static Context remember(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        return context;
    }

    public static String formatCreateDate(long time) {
        // A new formatter on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    public static String formatLogTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * The advertising id from Google Play services, or "" where they are not installed.
     */
    public static String getAdvertisingId(Context context) {
        remember(context);
        try {
            // Reflection keeps Play services optional: a missing class, a missing method or a
            // failing call all end in the catch and give "".
            Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                    .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Object id = info.getClass().getMethod("getId").invoke(info);
            return id == null ? "" : id.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId() {
        if (appContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package manager does not know the package.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A PackageInfo whose versionName is null returns null here, not "".
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // NameNotFoundException is turned into null, which both version getters map to their
            // defaults.
            return remember(context).getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getCpu() {
        // The first ABI is the device's preferred one; an empty array gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getCountry(Context context) {
        return locale(context).getCountry();
    }

    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    private static Locale locale(Context context) {
        Locale locale = remember(context).getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }

    public static int getDpi(Context context) {
        return remember(context).getResources().getDisplayMetrics().densityDpi;
    }

    public static String getOperator(Context context) {
        // No telephony service or a null operator name gives "".
        TelephonyManager tm = (TelephonyManager) remember(context).getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperatorName();
        return operator == null ? "" : operator;
    }

    public static int getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return remember(context).getPackageName();
    }

    /**
     * Total memory in bytes, from /proc/meminfo; the VM's limit where that cannot be read.
     */
    public static long getRam() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                // Only the first line is read, which on Linux is MemTotal in kB. Every non-digit
                // is stripped and the number is multiplied by 1024, so "MemTotal: 3809692 kB"
                // gives 3809692 * 1024 bytes. A missing file or a null line throws and falls back
                // to the VM's heap limit.
                String line = reader.readLine();
                return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return Runtime.getRuntime().maxMemory();
        }
    }

    /**
     * Total internal storage in bytes.
     */
    public static long getRom(Context context) {
        remember(context);
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size as longs, so large volumes do not overflow.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static String getTimeZone(Context context) {
        // The context is only remembered; the zone comes from the JVM default.
        remember(context);
        return TimeZone.getDefault().getID();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Any package the manager can look up counts as installed; NameNotFoundException means it
        // does not.
        try {
            remember(context).getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
