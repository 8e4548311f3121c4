package org.galmerix.lib.util;

import android.content.Context;

/**
 * dp to pixel conversion, same as DisplayUtil.
 */
public class ScreenUtil {

	public static int dip2px(Context context, float dpValue) {
		return DisplayUtil.dip2px(context, dpValue);
	}
}
