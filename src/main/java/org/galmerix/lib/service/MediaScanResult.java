package org.galmerix.lib.service;

import java.util.List;

/**
 * What the media scanners hand to OnMediaScanListener.
 */
public class MediaScanResult extends ImageMediaData {

	MediaScanResult(List<List<BMImageMediaItem>> groups) {
		super(groups);
	}

	public List<List<BMImageMediaItem>> getImageBuckets() {
		return getGroupedItems();
	}
}
