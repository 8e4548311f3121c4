package org.galmerix.lib.collagelib.model;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A collage layout offered in the collage screen's lists.
 */
public class CollageInfo extends BMWBRes {
}
