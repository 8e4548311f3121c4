/*
 * Reports whether the device runs Android Honeycomb or a later API level.
 */
package photogrid.photoeditor.makeupsticker.widget.crop;

import android.os.Build;

/**
 * SDK version Util
 */
public class SdkVersionUtil {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
