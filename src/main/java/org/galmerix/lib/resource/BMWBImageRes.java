package org.galmerix.lib.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;

import java.io.File;

/**
 * A resource that carries a full image besides its icon. The image is read from the place
 * imageType names, like the icon of BMWBRes. The load methods report the image through their
 * callback on the calling thread; a missing image reports failure.
 */
public class BMWBImageRes extends BMWBRes {

	/**
	 * How a background image fills its view: TITLE repeats it as tiles, SCALE stretches it.
	 */
	public enum FitType {
		TITLE,
		SCALE
	}

	public interface OnImageLoadListener {
		void onImageLoadFinish(Bitmap bitmap);

		void onImageLoadFail();
	}

	/**
	 * Implementations give onImageLoadSuccess and onImageLoadFail; the other names lead to them.
	 */
	public interface OnResImageLoadListener {
		void onImageLoadSuccess(Bitmap bitmap);

		void onImageLoadFail();

		default void onImageLoadFinish(Bitmap bitmap) {
			onImageLoadSuccess(bitmap);
		}

		default void onImageLoadFinished(Bitmap bitmap) {
			onImageLoadSuccess(bitmap);
		}

		default void onImageLoadFailed() {
			onImageLoadFail();
		}
	}

	/**
	 * Implementations override onImageLoaded or onBitmapLoaded; the image is handed to
	 * onImageLoaded.
	 */
	public interface ImageLoadCallback {
		void onLoadFailed();

		default void onImageLoaded(Bitmap bitmap) {
			onBitmapLoaded(bitmap);
		}

		default void onBitmapLoaded(Bitmap bitmap) {
		}
	}

	/**
	 * Implementations override onLoadSuccess or onLoaded; the image is handed to onLoadSuccess.
	 */
	public interface LoadCallback {
		void onLoadFailed();

		default void onLoadSuccess(Bitmap bitmap) {
			onLoaded(bitmap);
		}

		default void onLoaded(Bitmap bitmap) {
		}
	}

	protected LocationType imageType;
	protected String imageFileName;
	protected FitType fitType;
	private boolean favorite = false;

	public LocationType getImageType() {
		return imageType;
	}

	public void setImageType(LocationType imageType) {
		this.imageType = imageType;
	}

	public String getImageFileName() {
		return imageFileName;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public FitType getFitType() {
		return fitType;
	}

	public void setFitType(FitType fitType) {
		this.fitType = fitType;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * A liked resource shows as selected.
	 */
	public boolean isSelected() {
		return favorite;
	}

	public Resources getResources() {
		return context == null ? null : context.getResources();
	}

	/**
	 * An ONLINE image counts as downloaded once its file is on storage; other images ship with
	 * the app.
	 */
	public boolean isDownloaded(Context context) {
		if (imageType != LocationType.ONLINE) {
			return true;
		}
		return imageFileName != null && new File(imageFileName).exists();
	}

	/**
	 * Reads the image at full size; null when there is none.
	 */
	public Bitmap getLocalImageBitmap() {
		if (context == null || imageType == null || imageFileName == null) {
			return null;
		}
		switch (imageType) {
			case ASSERT:
			case RES:
			case FILTERED:
				return decodeAsset(context, imageFileName);
			case CACHE:
			case ONLINE:
				return BitmapFactory.decodeFile(imageFileName);
		}
		return null;
	}

	public Bitmap getMainBitmap() {
		return getLocalImageBitmap();
	}

	/**
	 * The selected row of an image list shows the image itself; the icon when there is none.
	 */
	public Bitmap getSelectedIconBitmap() {
		Bitmap bitmap = getLocalImageBitmap();
		return bitmap != null ? bitmap : getIconBitmap();
	}

	private Bitmap loadWith(Context context) {
		if (context != null && this.context == null) {
			this.context = context;
		}
		return getLocalImageBitmap();
	}

	public void getImageBitmap(Context context, OnImageLoadListener listener) {
		Bitmap bitmap = loadWith(context);
		if (listener == null) {
			return;
		}
		if (bitmap == null) {
			listener.onImageLoadFail();
		} else {
			listener.onImageLoadFinish(bitmap);
		}
	}

	public void getAsyncImageBitmap(Context context, OnImageLoadListener listener) {
		getImageBitmap(context, listener);
	}

	public void getImageBitmap(Context context, OnResImageLoadListener listener) {
		Bitmap bitmap = loadWith(context);
		if (listener == null) {
			return;
		}
		if (bitmap == null) {
			listener.onImageLoadFail();
		} else {
			listener.onImageLoadSuccess(bitmap);
		}
	}

	public void loadImage(Context context, OnResImageLoadListener listener) {
		getImageBitmap(context, listener);
	}

	public void load(Context context, ImageLoadCallback callback) {
		Bitmap bitmap = loadWith(context);
		if (callback == null) {
			return;
		}
		if (bitmap == null) {
			callback.onLoadFailed();
		} else {
			callback.onImageLoaded(bitmap);
		}
	}

	public void loadImageAsync(Context context, ImageLoadCallback callback) {
		load(context, callback);
	}

	public void loadBitmap(Context context, LoadCallback callback) {
		Bitmap bitmap = loadWith(context);
		if (callback == null) {
			return;
		}
		if (bitmap == null) {
			callback.onLoadFailed();
		} else {
			callback.onLoadSuccess(bitmap);
		}
	}

	public void loadImageBitmap(Context context, LoadCallback callback) {
		loadBitmap(context, callback);
	}
}
