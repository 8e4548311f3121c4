package org.galmerix.lib.io;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Finds the image Uri in a picker or camera result: the data Uri, else a Uri in the extras
 * (EXTRA_STREAM or EXTRA_OUTPUT), else the camera's "data" thumbnail written to a JPEG file in the
 * temporary folder. Null when the result holds no image.
 */
public class IntentUriUtil {

	public static Uri getUri(Intent data) {
		if (data == null) {
			return null;
		}
		if (data.getData() != null) {
			return data.getData();
		}
		Bundle extras = data.getExtras();
		if (extras == null) {
			return null;
		}
		Object value = extras.get(Intent.EXTRA_STREAM);
		if (!(value instanceof Uri)) {
			value = extras.get(MediaStore.EXTRA_OUTPUT);
		}
		if (value instanceof Uri) {
			return (Uri) value;
		}
		value = extras.get("data");
		if (value instanceof Bitmap) {
			File file = new File(System.getProperty("java.io.tmpdir"), "picked_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				((Bitmap) value).compress(Bitmap.CompressFormat.JPEG, 100, out);
				return Uri.fromFile(file);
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
		return null;
	}
}
