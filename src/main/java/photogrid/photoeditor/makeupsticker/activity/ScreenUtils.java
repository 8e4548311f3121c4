/*
 * Static helpers that give screen size and convert dp to pixels, using the context's display
 * metrics or the library's DisplayUtil.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.Context;

import org.galmerix.lib.util.DisplayUtil;

public class ScreenUtils {

    public static boolean isWideScreen(Context context) {

        int scrrenWidth = DisplayUtil.getScreenWidth(context);

        // The test is strict: a width of exactly 480 px counts as not wide.
        return scrrenWidth > 480;

    }

    /**
     * Rounds to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

}
