package org.galmerix.lib.collagelib.layout;

import org.galmerix.lib.collagelib.model.CollageInfo;

/**
 * A collage layout shown as a scale preview.
 */
public class CollageLayout extends CollageInfo {
}
