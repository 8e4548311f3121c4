package photogrid.photoeditor.makeupsticker.activity;

import android.content.Context;

import org.galmerix.lib.display.DisplayUtil;

public class ScreenUtils {

    /**
     * True only for widths strictly above 480, so a width of exactly 480 counts as narrow.
     */
    public static boolean isWideScreen(Context context) {

        int scrrenWidth = DisplayUtil.getScreenWidth(context);

        return scrrenWidth > 480;

    }

}
