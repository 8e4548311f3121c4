package org.galmerix.lib.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads MediaStore.Images, newest first, and groups the images by folder (bucket). The folder that
 * holds the newest image comes first, and each folder lists its newest image first.
 */
public class MediaStoreQuery {

	private static final String[] PROJECTION = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.ORIENTATION };

	/**
	 * The images grouped by folder. With a folder path only the images directly in that folder
	 * are read; null reads all images. An unreadable store gives an empty list.
	 */
	List<List<BMImageMediaItem>> query(Context context, String folder) {
		Map<String, List<BMImageMediaItem>> buckets = new LinkedHashMap<String, List<BMImageMediaItem>>();
		String selection = null;
		String[] args = null;
		if (folder != null) {
			selection = MediaStore.Images.Media.DATA + " LIKE ?";
			args = new String[] { new File(folder).getAbsolutePath() + File.separator + "%" };
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
					selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (path == null || (folder != null
						&& !new File(folder).getAbsoluteFile().equals(new File(path).getParentFile()))) {
					continue;
				}
				BMImageMediaItem item = new BMImageMediaItem();
				item.setId(cursor.getString(0));
				item.setPath(path);
				item.setBucketId(cursor.getString(2));
				item.setBucketName(cursor.getString(3));
				item.setDateAdded(cursor.getLong(4));
				item.setOrientation(cursor.getInt(5));
				String key = cursor.getString(2) != null ? cursor.getString(2) : new File(path).getParent();
				List<BMImageMediaItem> bucket = buckets.get(key);
				if (bucket == null) {
					bucket = new ArrayList<BMImageMediaItem>();
					buckets.put(key, bucket);
				}
				bucket.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList<List<BMImageMediaItem>>(buckets.values());
	}
}
