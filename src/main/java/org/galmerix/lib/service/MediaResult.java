package org.galmerix.lib.service;

import java.util.List;

/**
 * The images of a media load, grouped by folder.
 */
public class MediaResult extends ImageMediaData {

	MediaResult(List<List<BMImageMediaItem>> groups) {
		super(groups);
	}

	public List<List<BMImageMediaItem>> getBuckets() {
		return getGroupedItems();
	}
}
