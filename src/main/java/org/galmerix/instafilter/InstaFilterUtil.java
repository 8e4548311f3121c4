/*
 * applyFilter renders the source through the filter into a PixelBuffer the size of the source,
 * reads the result back, and then releases the filter, the image and the buffer. The other public
 * methods build a filter from a type or forward their arguments to applyFilter. applyAsync does
 * the same work on a new thread and posts the result through MAIN, so every ResultHandler call
 * runs on the main thread.
 */
package org.galmerix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Runs a bitmap through a filter on GPUImage's off-screen renderer and returns a new bitmap; the
 * source is left as it is. A library filter with an intensity below 1 is mixed with the source.
 */
public class InstaFilterUtil {
	/**
	 * This handler is bound to the main looper; applyAsync posts its results here.
	 */
	static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static Bitmap applyFilter(Bitmap src, jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
		if (src == null || src.isRecycled()) return null;
		// With no filter, or with the plain base class, the image would come out unchanged, so a
		// mutable copy is returned without using the GPU.
		if (filter == null || filter.getClass() == GPUImageFilter.class) {
			return src.copy(Bitmap.Config.ARGB_8888, true);
		}
		GPUImageRenderer renderer = new GPUImageRenderer(filter);
		PixelBuffer buffer = new PixelBuffer(src.getWidth(), src.getHeight());
		buffer.setRenderer(renderer);
		renderer.setImageBitmap(src, false);
		Bitmap result = buffer.getBitmap();
		// The filter is destroyed after a single use, so a filter object can't be passed to a
		// second call.
		filter.destroy();
		renderer.deleteImage();
		buffer.destroy();
		// For example, an intensity of 0.6 gives an alpha of round(153.0) = 153. The filtered
		// image is then drawn at 60% over a copy of the source, and the unmixed result is
		// recycled.
		if (filter instanceof GPUImageFilter && ((GPUImageFilter) filter).getIntensity() < 1f) {
			Bitmap mixed = src.copy(Bitmap.Config.ARGB_8888, true);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setAlpha(Math.round(255 * ((GPUImageFilter) filter).getIntensity()));
			new Canvas(mixed).drawBitmap(result, 0, 0, paint);
			result.recycle();
			result = mixed;
		}
		return result;
	}

	public static Bitmap applyFilter(Context context, Bitmap src, GPUFilterType type) {
		return applyFilter(src, GPUFilterFactory.createFilterForType(context, type));
	}

	public static Bitmap applyFilterType(Context context, Bitmap src, GPUFilterType type) {
		return applyFilter(context, src, type);
	}

	public static Bitmap applyGpuFilter(Bitmap src, jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
		return applyFilter(src, filter);
	}

	/** Filters on a worker thread and hands the result to done on the main thread. */
	static void applyAsync(final Bitmap src, final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter,
			final ResultHandler done) {
		// Each call starts a new thread, and nothing limits how many run at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap result = applyFilter(src, filter);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						done.onResult(result);
					}
				});
			}
		}).start();
	}

	interface ResultHandler {
		void onResult(Bitmap bitmap);
	}
}
