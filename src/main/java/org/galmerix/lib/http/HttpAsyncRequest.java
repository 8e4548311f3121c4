/*
 * Adapts HttpHelper's callbacks to an AsyncLoader.LoadListener: a body becomes a load success, an
 * error a load failure.
 */
package org.galmerix.lib.http;

import org.galmerix.lib.net.AsyncLoader;
import org.galmerix.lib.net.AsyncTextHttp;

/**
 * HttpHelper.requestAsync for an AsyncLoader.LoadListener.
 */
public class HttpAsyncRequest {

	public static void get(String url, final AsyncLoader.LoadListener listener) {
		HttpHelper.requestAsync(url, new AsyncTextHttp.OnRequestListener() {
			@Override
			public void onRequestDone(String text) {
				// A null listener still runs the request and drops its result.
				if (listener != null) {
					listener.onLoadSuccess(text);
				}
			}

			@Override
			public void onRequestError(Exception e) {
				if (listener != null) {
					listener.onLoadFailed(e);
				}
			}
		});
	}
}
