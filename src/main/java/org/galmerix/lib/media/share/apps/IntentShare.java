package org.galmerix.lib.media.share.apps;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Shares an image with an ACTION_SEND intent: to one app by package, or through the system chooser.
 * A file uri is sent as its MediaStore content uri when the file is in the MediaStore.
 */
public class IntentShare {

	/** Lets the user pick any app that takes an image. */
	public static void share(Context context, Uri uri) {
		send(context, null, null, uri, "image/*");
	}

	/** Sends the image to the app with the package name; a toast says when it is not installed. */
	public static void share(Context context, String packageName, Uri uri) {
		send(context, packageName, null, uri, "image/*");
	}

	static void send(Context context, String packageName, String text, Uri uri, String type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);
		if (uri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, contentUri(context, uri));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		try {
			if (packageName == null) {
				Intent chooser = Intent.createChooser(intent, null);
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(chooser);
			} else {
				intent.setPackage(packageName);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "App not installed: " + packageName, Toast.LENGTH_SHORT).show();
		}
	}

	private static Uri contentUri(Context context, Uri uri) {
		if (!"file".equalsIgnoreCase(uri.getScheme())) {
			return uri;
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + " = ?",
					new String[] { uri.getPath() }, null);
			if (cursor != null && cursor.moveToFirst()) {
				return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri;
	}
}
