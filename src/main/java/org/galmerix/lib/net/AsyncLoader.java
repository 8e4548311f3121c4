package org.galmerix.lib.net;

/**
 * A text load over http; see HttpAsyncRequest.get.
 */
public class AsyncLoader {

	/** Told on the main thread with the loaded text, or why there is none. */
	public interface LoadListener {
		void onLoadSuccess(String text);

		void onLoadFailed(Exception e);
	}
}
