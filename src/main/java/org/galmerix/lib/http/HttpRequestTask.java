package org.galmerix.lib.http;

/**
 * The listener of an http request's reply body.
 */
public class HttpRequestTask {

	public interface OnRequestListener {
		void onRequestSuccess(String response);

		void onRequestFail(Exception e);
	}
}
