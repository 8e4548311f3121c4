// Stand-in for the strategy SDK's request: posts app key, package, version code, service ids and request type as JSON to the update server.
package com.strategy.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StrategyRequest {
	/** System property that points the client at the update server. */
	public static final String URL_PROPERTY = "strategy.url";
	public static final String DEFAULT_URL = "http://127.0.0.1:8731/strategy";

	private final String appKey;
	final StrategyCallback callback;
	private int[] serviceIds = new int[0];
	private int requestType;

	public StrategyRequest(String appKey, StrategyCallback callback) {
		this.appKey = appKey;
		this.callback = callback;
	}

	public void setServiceIds(int[] serviceIds) {
		this.serviceIds = serviceIds;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	JSONObject body(Context context) throws Exception {
		JSONArray ids = new JSONArray();
		for (int id : serviceIds) {
			ids.put(id);
		}
		JSONObject body = new JSONObject();
		body.put("app_key", appKey);
		body.put("package", context.getPackageName());
		body.put("version_code", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		body.put("service_ids", ids);
		body.put("request_type", requestType);
		return body;
	}

	/**
	 * Runs on a worker thread: the answer object, or a StrategyError.
	 */
	Object send(Context context) {
		HttpURLConnection conn = null;
		try {
			byte[] out = body(context).toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();
			int status = conn.getResponseCode();
			String text = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
			if (status != HttpURLConnection.HTTP_OK) {
				return new StrategyError(status, text.length() > 0 ? text : "HTTP " + status);
			}
			try {
				return new JSONObject(text);
			} catch (JSONException e) {
				return new StrategyError(StrategyError.CODE_PARSE, "bad answer: " + e.getMessage());
			}
		} catch (Exception e) {
			return new StrategyError(StrategyError.CODE_NETWORK, String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
