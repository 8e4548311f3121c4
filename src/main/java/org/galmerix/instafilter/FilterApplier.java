package org.galmerix.instafilter;

import android.graphics.Bitmap;

import org.galmerix.lib.filter.gpu.adjust.ToneCurveFilter;
import org.galmerix.lib.task.callback.OnBitmapResultListener;

/** Applies a tone curve in the background and hands the result on on the main thread. */
public class FilterApplier {

	public static void applyFilter(Bitmap src, ToneCurveFilter filter, final OnBitmapResultListener listener) {
		InstaFilterUtil.applyAsync(src, filter, new InstaFilterUtil.ResultHandler() {
			@Override
			public void onResult(Bitmap bitmap) {
				if (listener != null) listener.onBitmapResult(bitmap);
			}
		});
	}
}
