package org.galmerix.lib.service;

/**
 * ImageCacheService under the name the single photo selector uses.
 */
public class MediaCacheManager extends ImageCacheService {
}
