package org.galmerix.lib.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps on disk under a key, so that one screen can hand a large bitmap to the next. A key
 * that is an absolute path names the file itself; any other key is a file in the temporary folder
 * (the app's cache folder on Android). Bitmaps are stored as PNG, so nothing is lost.
 */
public class BitmapIoCache {

	public static void putBitmap(String key, Bitmap bitmap) {
		if (key == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		FileOutputStream out = null;
		try {
			File file = fileOf(key);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The bitmap stored under key, or null when there is none. */
	public static Bitmap getBitmap(String key) {
		if (key == null) {
			return null;
		}
		File file = fileOf(key);
		return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	/** Deletes the bitmap stored under key; throws when it is there and can't be deleted. */
	public static void remove(String key) throws IOException {
		if (key == null) {
			return;
		}
		File file = fileOf(key);
		if (file.exists() && !file.delete()) {
			throw new IOException("can't delete " + file);
		}
	}

	static File fileOf(String key) {
		if (key.startsWith(File.separator)) {
			return new File(key);
		}
		return new File(System.getProperty("java.io.tmpdir"), key);
	}
}
