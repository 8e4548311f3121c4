package org.galmerix.lib.filter.gpu.core;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/**
 * First link of the camera chain: draws the camera frame as it is, so the chain always has an
 * input stage before the style filters.
 */
public class BaseCameraFilter extends GPUImageFilter {
}
