/*
 * Decides whether an ad should appear by combining a persisted call counter with a random
 * percentage roll. shouldShowAd reads the interval and the percentage by key from Firebase Remote
 * Config, runs the counter first and rolls only when the counter lets the call through.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Random;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class AdProbability
{
  public static Boolean isHitByPercent(int range, String percent)
  {
    if (isNumeric(percent)) {
      // nextInt(range) + 1 spans 1..range, so with range 100 and percent "30" exactly 30 of the
      // 100 values hit; "0" never hits, and text that is not all digits returns false.
      if (new Random().nextInt(range) + 1 <= Integer.parseInt(percent)) {
        return Boolean.valueOf(true);
      }
    }
    return Boolean.valueOf(false);
  }
  
  public static boolean shouldShowByCount(Context context, int interval, String prefsName, String key)
  {
    String stored = PrefsHelper.getValue(context, prefsName, key);
    int count;
    if (stored != null && isNumeric(stored)) {
      count = Integer.parseInt(stored);
    } else {
      count = 0;
    }
    // The count always advances, shown or not; interval 2 shows at counts 0, 3 and 6, meaning the
    // first call and then every third.
    boolean show = count == 0 || count % (interval + 1) == 0;
    PrefsHelper.setValue(context, prefsName, key, "" + (count + 1));
    return show;
  }
  
  public static boolean shouldShowAd(Context context, String intervalKey, String percentKey, String prefsName, String key)
  {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    String str = remoteConfig.getString(intervalKey);
    boolean bool = shouldShowByCount(context, !isNumeric(str) ? 0 : Integer.parseInt(str), prefsName, key);
    return bool ? isHitByPercent(100, remoteConfig.getString(percentKey)).booleanValue() : bool;
  }
  
  public static boolean isNumeric(String value)
  {
    if (value != null) {
      return value.matches("^\\d+$");
    }
    return false;
  }
  
  public static boolean isRandomHit(String percentKey)
  {
    return isHitByPercent(100, FirebaseRemoteConfig.getInstance().getString(percentKey)).booleanValue();
  }
}
