/*
 * Declares another empty package-private class, with no members at all.
 */
package meltavik.best.libcamera.thumbnail;

class ReservedPlaceholder {
}
