package org.galmerix.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import org.galmerix.lib.image.OrientationUtil;

/**
 * Decodes bitmaps from the assets, the resources and image uris, and scales them. Uris are read
 * through the ContentResolver (file and content schemes), sampled down to the size asked and turned
 * upright.
 */
public class BitmapUtil {

	/** The asset at path (for example "filter/mm.jpg"), or null when it cannot be read. */
	public static Bitmap getImageFromAssetsFile(Resources res, String path) {
		if (path == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = res.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static Bitmap getImageFromAssets(Resources res, String path) {
		return getImageFromAssetsFile(res, path);
	}

	public static Bitmap getImageFromAsset(Resources res, String path) {
		return getImageFromAssetsFile(res, path);
	}

	public static Bitmap fromAsset(Resources res, String path) {
		return getImageFromAssetsFile(res, path);
	}

	public static Bitmap loadFromAssets(Resources res, String path) {
		return getImageFromAssetsFile(res, path);
	}

	public static Bitmap loadBitmap(Resources res, String path) {
		return getImageFromAssetsFile(res, path);
	}

	public static Bitmap decodeResource(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	/**
	 * The image at uri with its longer side at most maxSize: decoded with the largest power of two
	 * inSampleSize that keeps it at maxSize or above, turned upright, then scaled down to fit. Null
	 * when the uri cannot be read.
	 */
	public static Bitmap loadSampledBitmap(Context context, Uri uri, int maxSize) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			close(in);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap == null) {
				return null;
			}
			bitmap = rotate(bitmap, rotationOf(context, uri));
			int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (maxSize > 0 && longer > maxSize) {
				float ratio = (float) maxSize / longer;
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
						Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
				if (scaled != bitmap) {
					bitmap.recycle();
				}
				bitmap = scaled;
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static Bitmap loadBitmapFromUri(Context context, Uri uri, int maxSize) {
		return loadSampledBitmap(context, uri, maxSize);
	}

	public static Bitmap loadFromUri(Context context, Uri uri, int maxSize) {
		return loadSampledBitmap(context, uri, maxSize);
	}

	/**
	 * A new width x height bitmap filled by the source at its own aspect ratio, centred and cropped
	 * (a 400x200 photo gives a 100x100 thumbnail of its middle square). Null for a missing or
	 * recycled source.
	 */
	public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
		if (src == null || src.isRecycled() || width <= 0 || height <= 0) {
			return null;
		}
		float ratio = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
		int cropWidth = Math.min(src.getWidth(), Math.round(width / ratio));
		int cropHeight = Math.min(src.getHeight(), Math.round(height / ratio));
		int left = (src.getWidth() - cropWidth) / 2;
		int top = (src.getHeight() - cropHeight) / 2;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, new Rect(left, top, left + cropWidth, top + cropHeight), new Rect(0, 0, width, height),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	public static Bitmap scale(Bitmap src, int width, int height) {
		return scaleBitmap(src, width, height);
	}

	/** The largest power of two that keeps the longer side at maxSize or more. */
	static int sampleSize(int width, int height, int maxSize) {
		int sample = 1;
		int longer = Math.max(width, height);
		while (maxSize > 0 && longer / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		return sample;
	}

	private static int rotationOf(Context context, Uri uri) {
		try {
			return OrientationUtil.getOrientationFromMediaStore(context, uri);
		} catch (Exception e) {
			// not a MediaStore uri: read the EXIF tag of the file
		}
		try {
			String path = OrientationUtil.getRealPath(context, uri);
			if (path != null) {
				return OrientationUtil.exifToDegrees(new ExifInterface(path)
						.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
			}
		} catch (Exception e) {
			// unreadable EXIF: leave the image as it is
		}
		return 0;
	}

	private static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * The bounds of the image at uri, read from its stream without decoding the pixels; outWidth
	 * and outHeight are -1 when the uri cannot be read as an image.
	 */
	public static BitmapFactory.Options readBounds(Context context, Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			options.outWidth = -1;
			options.outHeight = -1;
		} finally {
			close(in);
		}
		return options;
	}

	static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do with a stream that will not close
			}
		}
	}
}
