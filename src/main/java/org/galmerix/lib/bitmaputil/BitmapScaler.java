package org.galmerix.lib.bitmaputil;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * BitmapUtil under the name the PIP bar uses for its thumbnails.
 */
public class BitmapScaler extends BitmapUtil {
}
