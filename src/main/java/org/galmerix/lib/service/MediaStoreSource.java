package org.galmerix.lib.service;

/**
 * The MediaStoreQuery a shared loader is started with: all images, grouped by folder.
 */
public class MediaStoreSource extends MediaStoreQuery {
}
