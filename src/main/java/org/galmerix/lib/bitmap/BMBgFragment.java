package org.galmerix.lib.bitmap;

/**
 * BitmapUtil under the name the fit view uses for its resource icons.
 */
public class BMBgFragment extends BitmapUtil {
}
