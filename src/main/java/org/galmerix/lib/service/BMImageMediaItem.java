package org.galmerix.lib.service;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.galmerix.lib.media.BMMediaItemRes;

/**
 * One image of MediaStore.Images: its row id, the folder (bucket) it is in, when it was added and
 * how far it is turned.
 */
public class BMImageMediaItem extends BMMediaItemRes {
	private String id;
	private String bucketId;
	private String bucketName;
	private long dateAdded;
	private int orientation;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setBucketDisplayName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/** The file path (the MediaStore _data column). */
	public String getData() {
		return getPath();
	}

	/** The content uri of the MediaStore row, or null for an item without an id. */
	public Uri getContentUri() {
		if (id == null) {
			return null;
		}
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
	}

	/** The content uri, or the file uri for an item that has a path but no id. */
	public Uri getUri() {
		if (id == null && getPath() != null) {
			return Uri.fromFile(new File(getPath()));
		}
		return getContentUri();
	}
}
