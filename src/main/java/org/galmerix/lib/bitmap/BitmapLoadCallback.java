package org.galmerix.lib.bitmap;

import org.galmerix.lib.imageloader.OnImageLoadedListener;

/**
 * Receives a thumbnail from ThumbnailLoader.loadThumbnail, with the id of the media item.
 */
public interface BitmapLoadCallback extends OnImageLoadedListener {
}
