/*
 * Image background resource that adds a cached-file source to the inherited loaders. For
 * LocationType.CACHE the icon or full image is decoded straight from a file path at full size;
 * other location types go to BgFragment.loadBitmap or to the superclass.
 */
package photogrid.photoeditor.libsquare.manager.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import org.galmerix.lib.bitmap.BgFragment;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

public class CacheImageRes extends BMWBImageRes {
	private boolean enabled = true;
	private int loadCount = 0;
	private boolean isLoading = false;

	/**
	 * Decodes the file with the given inSampleSize, where 1 keeps full resolution and 2 halves
	 * each side; returns null if the file can't be opened or decoded, and closes the stream in
	 * every case.
	 */
	private Bitmap loadSampledBitmap(Context context, String file_path,
			int sample) {
		FileInputStream in = null;
		Bitmap bitmap = null;

		try {
			in = new FileInputStream(file_path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;

	}

	@Override
	public void getImageBitmap(Context context, BMWBImageRes.OnResImageLoadListener loadListener) {
		// A missing imageType reports failure to the listener, if there is one, and loads nothing.
		if (imageType == null && loadListener != null) {
			loadListener.onImageLoadFailed();
		}
		if (imageType == null) {
			return;
		}

		switch (imageType) {
			// RES and ASSERT both load imageFileName through BgFragment.loadBitmap; only CACHE
			// reads a file path.
			case RES:
				if (loadListener == null) {
					return;
				}

				Bitmap tmp = BgFragment.loadBitmap(getResources(), imageFileName);

				loadListener.onImageLoadFinished(tmp);
				break;
	
			case ASSERT:
				if (loadListener == null) {
					return;
				}
	
				Bitmap bitmap = BgFragment.loadBitmap(getResources(), imageFileName);
				loadListener.onImageLoadFinished(bitmap);
				break;
	
			case CACHE:
				Bitmap cached = loadSampledBitmap(context, getImageFileName(), 1);
				if (loadListener == null) {
					return;
				}
	
				loadListener.onImageLoadFinished(cached);
				break;
		}
	}

	@Override
	public Bitmap getLocalImageBitmap() {
		if (imageType == BMWBRes.LocationType.CACHE) {
			return loadSampledBitmap(context, getImageFileName(), 1);
		}
		return super.getLocalImageBitmap();
	}

	@Override
	public Bitmap getIconBitmap() {
		// With no icon name the result is null, which BackgroundAdapter shows as an empty image.
		if (getIconFileName() == null) {
			return null;
		}
		if (getIconType() == BMWBRes.LocationType.CACHE) {
			return loadSampledBitmap(context, getIconFileName(), 1);
		}
		return super.getIconBitmap();
	}

}
