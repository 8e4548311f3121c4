package org.galmerix.lib.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Converts between dp, sp and pixels and reads the screen size. Sizes named "Dp" are in
 * density-independent pixels, all others in pixels.
 */
public class DisplayUtil {

	private static DisplayMetrics getMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * Rounds to the nearest pixel.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = getMetrics(context).density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static float sp2px(Context context, int spValue) {
		return spValue * getMetrics(context).scaledDensity;
	}

	private static int px2dip(Context context, float pxValue) {
		float scale = getMetrics(context).density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	public static int getScreenWidthPx(Context context) {
		return getScreenWidth(context);
	}

	public static int screenWidthPx(Context context) {
		return getScreenWidth(context);
	}

	public static int getDisplayWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenWidthDp(Context context) {
		return px2dip(context, getScreenWidth(context));
	}

	public static int screenWidthDp(Context context) {
		return getScreenWidthDp(context);
	}

	public static int getScreenHeightDp(Context context) {
		return px2dip(context, getScreenHeight(context));
	}

	/**
	 * The longer side of the screen in pixels, the largest size an image needs to fill it.
	 */
	public static int getDisplaySize(Context context) {
		return Math.max(getScreenWidth(context), getScreenHeight(context));
	}

	/**
	 * Hides the status bar of an activity; other contexts are left alone.
	 */
	public static void setFullScreen(Context context) {
		if (context instanceof Activity) {
			((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
