/*
 * Starts a new thread per request, reads the whole body into memory, and posts the text or the
 * exception through the main-looper handler, so listeners run on the main thread.
 */
package org.galmerix.lib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.galmerix.lib.net.AsyncTextHttp;

/**
 * GETs a url on a worker thread and hands the body (UTF-8) to the listener on the main thread; a
 * status other than 2xx is an error.
 */
public class HttpHelper {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void requestAsync(final String url, final AsyncTextHttp.OnRequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = get(url);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onRequestDone(body);
							}
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onRequestError(e);
							}
						}
					});
				}
			}
		}).start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			// Any code outside 200..299 fails, e.g. 304 / 100 = 3; the body of such a reply is not
			// read.
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// Gathers the whole body before decoding, so a multi-byte UTF-8 character split
				// across reads is decoded intact.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// Disconnects in every case, after the stream is closed, including when the status
			// check throws.
			conn.disconnect();
		}
	}
}
