package org.galmerix.lib.stickers.resource.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The built-in stickers of one group in the assets: stickers/GROUP/N.png with the icon
 * stickers/GROUP/icons/icon_N.png, named GROUP_0000 for N = 1 and counting up.
 */
public class StickerOperation {

	/** A sticker image that can be read on a worker thread. */
	public static class StickerRes extends BMWBImageRes {

		/** Reads the image off the main thread and hands it to the callback on the main thread. */
		public void getBitmapAsync(final Context context, final LoadCallback callback) {
			final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (StickerRes.this.context == null) setContext(context);
					final android.graphics.Bitmap bitmap = getLocalImageBitmap();
					main.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap == null) callback.onLoadFailed();
							else callback.onLoadSuccess(bitmap);
						}
					});
				}
			}).start();
		}
	}

	private final String group;
	private final int count;
	protected Context context;
	private final List<StickerRes> items = new ArrayList<StickerRes>();

	public StickerOperation(String group, int count) {
		this.group = group;
		this.count = count;
	}

	public void init(Context context) {
		this.context = context;
	}

	public void loadRes() {
		items.clear();
		for (int i = 0; i < count; i++) {
			StickerRes res = new StickerRes();
			res.setContext(context);
			res.setName(String.format(java.util.Locale.US, "%s_%04d", group, i));
			res.setIconFileName("stickers/" + group + "/icons/icon_" + (i + 1) + ".png");
			res.setIconType(BMWBRes.LocationType.ASSERT);
			res.setImageFileName("stickers/" + group + "/" + (i + 1) + ".png");
			res.setImageType(BMWBRes.LocationType.ASSERT);
			items.add(res);
		}
	}

	/** The sticker of that name; null when the group has none. */
	public StickerRes getRes(String name) {
		for (StickerRes res : items) {
			if (res.getName().equals(name)) return res;
		}
		return null;
	}
}
