package org.galmerix.lib.net;

/**
 * The listeners of an http request's reply body.
 */
public class HttpRequest {

	public interface OnResponseListener {
		void onResponse(String response);

		void onError(Exception e);
	}

	public interface RequestListener {
		void onRequestDidFinishLoad(String response);

		void onRequestDidFailedStatus(Exception e);
	}
}
