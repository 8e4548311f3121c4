package org.galmerix.lib.service;

import java.util.List;

/**
 * The device's images grouped by folder, as MediaStoreQuery reads them.
 */
public class ImageMediaData {
	private final List<List<BMImageMediaItem>> groups;

	ImageMediaData(List<List<BMImageMediaItem>> groups) {
		this.groups = groups;
	}

	/** One list per folder; the first item of each names the folder (getBucketName). */
	public List<List<BMImageMediaItem>> getGroupedItems() {
		return groups;
	}
}
