package org.galmerix.lib.service;

import java.util.List;

/**
 * What the media loaders hand to OnMediaLoadListener and OnMediaLoadedListener.
 */
public class MediaLoadResult extends MediaResult {

	MediaLoadResult(List<List<BMImageMediaItem>> groups) {
		super(groups);
	}
}
