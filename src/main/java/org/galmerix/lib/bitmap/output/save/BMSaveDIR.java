package org.galmerix.lib.bitmap.output.save;

/**
 * Where a saved image goes. PICTURESAPPDIR is the app's own folder under the public Pictures
 * directory, named after the app.
 */
public enum BMSaveDIR {
	PICTURESAPPDIR
}
