package org.galmerix.lib.border.res;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A frame border offered in the border list.
 */
public class BMWBBorderRes extends BMWBRes {
}
