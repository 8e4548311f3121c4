package org.galmerix.instafilter.resource;

import android.graphics.Bitmap;

import org.galmerix.instafilter.InstaFilterUtil;
import org.galmerix.lib.filter.gpu.GPUFilterFactory;
import org.galmerix.lib.filter.gpu.GPUFilterType;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.IconBitmapCallback;

/**
 * A filter in a filter bar: a built-in look (filter type) or, when a manager name is set, the
 * tone curve file of that name. Its icon is the source bitmap run through the filter.
 */
public class InstaFilterItem extends BMWBImageRes {
	private GPUFilterType filterType = GPUFilterType.NOFILTER;
	private String managerName;
	private Bitmap sourceBitmap;
	private Bitmap filteredBitmap;

	public GPUFilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	/** The curve file when there is one, else the filter type's name. */
	public String getKey() {
		return managerName != null && managerName.length() > 0 ? managerName : String.valueOf(filterType);
	}

	public Bitmap getSourceBitmap() {
		return sourceBitmap;
	}

	public void setSourceBitmap(Bitmap bitmap) {
		if (bitmap != sourceBitmap) releaseBitmap();
		sourceBitmap = bitmap;
	}

	public void setSrcBitmap(Bitmap bitmap) {
		setSourceBitmap(bitmap);
	}

	/** Drops the filtered icon made from the source; the source belongs to the caller. */
	public void releaseBitmap() {
		if (filteredBitmap != null && filteredBitmap != sourceBitmap && !filteredBitmap.isRecycled()) {
			filteredBitmap.recycle();
		}
		filteredBitmap = null;
	}

	/** Filters the source bitmap off the main thread; without a source the plain icon is given. */
	@Override
	public void getAsyncIconBitmap(final IconBitmapCallback callback) {
		if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
			callback.onBitmapReady(filteredBitmap);
			return;
		}
		if (sourceBitmap == null || sourceBitmap.isRecycled()) {
			super.getAsyncIconBitmap(callback);
			return;
		}
		final Bitmap src = sourceBitmap;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap result = InstaFilterUtil.applyFilter(src, managerName != null && managerName.length() > 0
						? GPUFilterFactory.createFilter(context, managerName)
						: GPUFilterFactory.createFilterForType(context, filterType));
				new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (src == sourceBitmap) filteredBitmap = result;
						callback.onBitmapReady(result);
					}
				});
			}
		}).start();
	}
}
