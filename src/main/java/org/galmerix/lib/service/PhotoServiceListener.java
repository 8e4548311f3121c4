/*
 * Receives PhotoService's folder lists, newest folder first, on the main thread.
 */
package org.galmerix.lib.service;

public interface PhotoServiceListener {
	void onLoaded(PhotoServiceResult result);
}
