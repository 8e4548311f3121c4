package com.solvefen.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * @desc 绘制工具
 * 
 */
public class DrawUtils {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The launcher icon of the app, or null when it can't be loaded.
	 */
	public static Drawable getAppLogo(Context context) {
		try {
			return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A filled rectangle with rounded corners of the given radius in px.
	 */
	public static Drawable getDrawable(int radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static Drawable getSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
		selector.addState(new int[]{}, normal);
		return selector;
	}

	/**
	 * True when Color.parseColor accepts the text, e.g. "#85a5ff" or "#ff85a5ff".
	 */
	public static boolean isColor(String color) {
		if (color == null || color.length() == 0) {
			return false;
		}
		try {
			Color.parseColor(color);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
