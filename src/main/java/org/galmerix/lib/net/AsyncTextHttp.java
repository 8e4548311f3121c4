package org.galmerix.lib.net;

/**
 * A text request over http; see HttpHelper.requestAsync.
 */
public class AsyncTextHttp {

	/** Told on the main thread with the body of the reply, or why there is none. */
	public interface OnRequestListener {
		void onRequestDone(String text);

		void onRequestError(Exception e);
	}
}
