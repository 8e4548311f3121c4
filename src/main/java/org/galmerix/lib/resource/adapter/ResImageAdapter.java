package org.galmerix.lib.resource.adapter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The items of a BMResImageLayout. Each item is a map with the keys "image" (Bitmap), "text"
 * (String), "textColor" (Integer), "imageSelAssetFile" (asset path of the selected image) and
 * "id" (Integer, reported on click). Images are shown at the image size in dp.
 */
public class ResImageAdapter {

	protected final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private int imageWidth = 40;
	private int imageHeight = 40;

	public int getCount() {
		return items.size();
	}

	public Map<String, Object> getItem(int position) {
		return items.get(position);
	}

	public void setImageSize(int widthDp, int heightDp) {
		this.imageWidth = widthDp;
		this.imageHeight = heightDp;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * Recycles the item images and empties the list.
	 */
	public void dispose() {
		for (Map<String, Object> item : items) {
			Object image = item.get("image");
			if (image instanceof Bitmap && !((Bitmap) image).isRecycled()) {
				((Bitmap) image).recycle();
			}
		}
		items.clear();
	}
}
