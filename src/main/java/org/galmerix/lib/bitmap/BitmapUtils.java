package org.galmerix.lib.bitmap;

/**
 * BitmapUtil under the name the sticker resources use.
 */
public class BitmapUtils extends BitmapUtil {
}
