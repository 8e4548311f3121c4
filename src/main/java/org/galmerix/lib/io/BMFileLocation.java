package org.galmerix.lib.io;

/**
 * Where a resource's files are read from: the app's assets or the external storage.
 */
public enum BMFileLocation {
	ASSERT, SDCARD
}
