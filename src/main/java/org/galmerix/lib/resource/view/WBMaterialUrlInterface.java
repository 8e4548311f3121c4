package org.galmerix.lib.resource.view;

/**
 * Marks a source of online material addresses that a selector can be given.
 */
public interface WBMaterialUrlInterface {
}
