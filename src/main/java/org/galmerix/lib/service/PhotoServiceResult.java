package org.galmerix.lib.service;

import java.util.List;

/**
 * What PhotoService hands to its PhotoServiceListener.
 */
public class PhotoServiceResult extends MediaLoadResult {

	PhotoServiceResult(List<List<BMImageMediaItem>> groups) {
		super(groups);
	}
}
