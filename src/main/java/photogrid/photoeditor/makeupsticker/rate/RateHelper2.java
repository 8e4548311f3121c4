/*
 * Keeps the rating prompt's state as strings in the "labrate_prefs" preference group through
 * PrefsHelper, and each getter parses its key and falls back to a fixed default when the value is
 * missing or unparseable. shouldShowRate combines two of these values: a nonzero
 * "rate_dont_show_again" flag, which setDontShowAgain writes, blocks the prompt outright, and
 * otherwise rollChance draws against the stored rate, 80 by default. Counters such as the request
 * key and the total show count are read, incremented and written back as strings. hasEnteredApp
 * and markUserEntered track whether the user has come back, and an app version upgrade also counts
 * as a return.
 */
package photogrid.photoeditor.makeupsticker.rate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Random;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/**
 * 评分配置管理
 */
public class RateHelper2 {

    /**
     * 增加评分提交的次数，并返回新的次数
     */
    public static int incrementRequestKey(Context context) {
        // The count is read through getRequestKey, so a missing or unparseable value counts as 0.
        // For example, a stored "3" is written back as "4" and 4 is returned, while no stored
        // value gives "1" and 1.
        int requestKey = getRequestKey(context);
        PrefsHelper.put(context, "labrate_prefs", "rate_request_key", "" + (requestKey + 1));
        return requestKey + 1;
    }

    /**
     * 生成一个随机数，与好评率比较
     */
    public static Boolean rollChance(long prob) {
        // prob为1~100，对应1%~100%的概率
        if (prob > 0) {
            Random rng = new Random();
            // nextInt(100) gives 0..99, so val runs from 1 to 100 and val <= prob holds for
            // exactly prob of the 100 values. With prob 80 the draw passes on 1..80, and any prob
            // of 100 or more always passes.
            int val = rng.nextInt(100) + 1;

            // 概率取决于prob百分比
            return val <= prob;
        } else
            return false;
    }


    public static void setRatePosition(Context context, String v) {
        PrefsHelper.put(context, "labrate_prefs", "rate_position", v);
    }

    /**
     * 设置 好评率
     */
    public static void setRateRate(Context context, String v) {
        PrefsHelper.put(context, "labrate_prefs", "rate_rate", v);
    }

    /**
     * 标识是否第一次进入主界面
     */
    public static boolean isFirstIntoHome(Context context) {
        // Only a null lookup counts as the first time. The marker written here makes every later
        // call return false.
        if (null == PrefsHelper.get(context, "labrate_prefs", "firstinto_home")) {
            PrefsHelper.put(context, "labrate_prefs", "firstinto_home", "false");
            return true;
        }
        return false;
    }

    public static int getVersionCode(Context context)//获取版本号
    {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers get 0 instead
        // of an exception.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
            Log.d("TAG", "当前版本号：" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 评分时，“以后再说”的次数
     */
    public static void setRateAgainTimes(Context context, String v) {
        PrefsHelper.put(context, "labrate_prefs", "rate_again_times", v);
    }

    /**
     * 获取评分的位置
     */
    public static long getRatePosition(Context context) {
        // A missing, empty or non-numeric value falls back to 0.
        String strUserRatePos = PrefsHelper.get(context, "labrate_prefs", "rate_position");
        if (!TextUtils.isEmpty(strUserRatePos)) {
            try {
                return Long.parseLong(strUserRatePos);
            } catch (Exception e) {
            }
        }

        return 0;
    }

    public static void setRateUser(Context context, String v) {
        PrefsHelper.put(context, "labrate_prefs", "rate_user", v);
    }

    /**
     * 好评率
     */
    public static long getRateRate(Context context) {
        // Defaults to 80 when the value is unset or unparseable. shouldShowRate passes this to
        // rollChance, which makes it an 80 percent chance.
        String strRateRate = PrefsHelper.get(context, "labrate_prefs", "rate_rate");
        if (!TextUtils.isEmpty(strRateRate)) {
            try {
                return Long.parseLong(strRateRate);
            } catch (Exception e) {
            }
        }

        return 80;
    }

    public static long getRateAgainTimes(Context context) {
        // Defaults to 2 when the value is unset or unparseable.
        String strRateRate = PrefsHelper.get(context, "labrate_prefs", "rate_again_times");
        if (!TextUtils.isEmpty(strRateRate)) {
            try {
                return Long.parseLong(strRateRate);
            } catch (Exception e) {
            }
        }

        return 2;
    }

    public static long getRateUser(Context context) {
        String strUserRate = PrefsHelper.get(context, "labrate_prefs", "rate_user");
        if (!TextUtils.isEmpty(strUserRate)) {
            try {
                return Long.parseLong(strUserRate);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 返回总共弹出的次数
     */
    public static long getTotalShow(Context context) {
        // Unlike the other getters, this one also stores "0" when the value is missing or empty.
        // An unparseable stored value is left in place and still reads as 0.
        String strTotalShow = PrefsHelper.get(context, "labrate_prefs", "total_show");
        if (!TextUtils.isEmpty(strTotalShow)) {
            try {
                return Long.parseLong(strTotalShow);
            } catch (Exception e) { // 否则返回默认值0
            }
        } else {
            PrefsHelper.put(context, "labrate_prefs", "total_show", "0");
        }
        return 0;
    }

    /**
     * 获取提交评分的次数
     */
    public static int getRequestKey(Context ctx) {
        // The value is parsed as an int, so text outside int range or non-numeric text reads as 0,
        // the same as a missing value.
        String strRequestKey = PrefsHelper.get(ctx, "labrate_prefs", "rate_request_key");

        int requestKey = 0;

        if (TextUtils.isEmpty(strRequestKey)) {
            requestKey = 0;
        } else {
            try {
                requestKey = Integer.parseInt(strRequestKey);
            } catch (Exception e) {
                requestKey = 0;
            }
        }

        return requestKey;
    }

    /**
     * 判断是否可以弹出评分
     */
    public static boolean shouldShowRate(Context ctx) {
        // Any value that parses to nonzero blocks the prompt; setDontShowAgain writes "1". A value
        // that fails to parse leaves showed at 0 and does not block.
        String strValue = PrefsHelper.get(ctx, "labrate_prefs",
                "rate_dont_show_again");

        boolean canShow = true;

        if (!TextUtils.isEmpty(strValue)) {
            long showed = 0;
            try {
                showed = Long.parseLong(strValue);
            } catch (Exception e) {

            }

            if (showed != 0) {
                canShow = false;
            }
        }

        if (!canShow)
            return false;
        // 生成一个随机数，与好评率比较
        return RateHelper2.rollChance(getRateRate(ctx));
    }

    /**
     * 判断用户是否已经进入app
     */
    public static boolean hasEnteredApp(Context ctx) {
        // hasVersionChanged stores the new version when it detects an upgrade, so it reports true
        // only on the first call after that upgrade. Later calls fall through to the enter count.
        if (hasVersionChanged(ctx))
            return true;

        String strValue = PrefsHelper.get(ctx, "labrate_prefs", "user_enter_cnt");

        if (!TextUtils.isEmpty(strValue)) {
            long enterCount = 0;
            try {
                enterCount = Long.parseLong(strValue);
            } catch (Exception e) {
            }

            return enterCount > 0;
        }

        return false;
    }

    public static boolean hasVersionChanged(Context ctx) {
        try {
            int nVersionCode = RateHelper2.getVersionCode(ctx);

            String strVersionCode = PrefsHelper.get(ctx, "labrate_prefs", "app_version");
            // On the first run the current version is stored as the baseline and no change is
            // reported.
            if (strVersionCode == null) {
                PrefsHelper.put(ctx, "labrate_prefs", "app_version", String.valueOf(nVersionCode));
                return false;
            } else {
                int nLastVersion = Integer.parseInt(strVersionCode);
                // Only a higher version counts, and it becomes the new baseline; an equal or lower
                // version leaves the stored value alone. A non-numeric stored value makes parseInt
                // throw, and that is reported as no change.
                if (nVersionCode > nLastVersion) {
                    PrefsHelper.put(ctx, "labrate_prefs", "app_version", String.valueOf(nVersionCode));
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * 用户点击后不再提示评分
     */
    public static void setDontShowAgain(Context ctx) {
        PrefsHelper.put(ctx, "labrate_prefs", "rate_dont_show_again", "1");
    }


    /**
     * 标识用户已经进入app
     */
    public static void markUserEntered(Context ctx) {
        String strEnteredCount = PrefsHelper.get(ctx, "labrate_prefs",
                "user_enter_cnt");

        String strNewCount = "";
        // The first call stores "0", which hasEnteredApp still treats as not entered. The second
        // call stores "1", and after that the early return leaves the value alone. Trace: none →
        // "0" → "1" → unchanged.
        if (TextUtils.isEmpty(strEnteredCount)) {
            strNewCount = "0";
        } else {
            long enterCount = 0;
            try {
                enterCount = Long.parseLong(strEnteredCount);
            } catch (Exception e) {
            }

            if (enterCount >= 1)
                return;
            strNewCount = "1";
        }

        PrefsHelper.put(ctx, "labrate_prefs", "user_enter_cnt", strNewCount);
    }

    /**
     * 增加评分调用的次数
     */
    public static void incrementTotalShow(Context ctx) {
        // getTotalShow seeds "0" when the key is missing, so the first call here ends with "1"
        // stored.
        long nRateTotalShow = getTotalShow(ctx);

        PrefsHelper.put(ctx, "labrate_prefs", "total_show", "" + (nRateTotalShow + 1));
    }
}
