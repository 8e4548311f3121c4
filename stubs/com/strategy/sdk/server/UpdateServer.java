// Stand-in for the update (strategy) server: answers service 31 with the version it holds when it is newer than the asking app's.
package com.strategy.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.strategy.sdk.StrategyRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

public class UpdateServer implements HttpHandler {
	public static final String PATH = "/strategy";
	/** The update notice service that CheckImpl asks for. */
	public static final int SERVICE_UPDATE = 31;
	/** Request type of a test check: the held version is offered whatever the app's version. */
	public static final int REQUEST_TEST = 999;
	/** Hours between two shows of the notice on one device. */
	public static final int FREQUENCY = 24;

	private final int versionCode;
	private final String versionName;
	private final String notes;
	private final boolean force;
	private HttpServer server;

	public UpdateServer(int versionCode, String versionName, String notes, boolean force) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.notes = notes;
		this.force = force;
	}

	/**
	 * Listens on 127.0.0.1 (port 0 takes a free one) and returns the URL to give the client in
	 * the system property strategy.url.
	 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String text;
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				status = 405;
				text = "POST only";
			} else {
				text = answer(new JSONObject(read(exchange.getRequestBody())));
				if (text == null) {
					status = 400;
					text = "app_key missing";
				}
			}
		} catch (Exception e) {
			status = 400;
			text = "bad request: " + e.getMessage();
		}
		byte[] out = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * {"service_31":{"configs":[...]}} for each asked service that is served: one config when the
	 * app is older than the held version (or the check is a test), none when it is up to date.
	 */
	String answer(JSONObject request) throws Exception {
		if (request.optString("app_key").trim().length() == 0) {
			return null;
		}
		boolean offer = request.optInt("request_type") == REQUEST_TEST || request.optInt("version_code") < versionCode;
		JSONObject answer = new JSONObject();
		JSONArray ids = request.optJSONArray("service_ids");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			if (ids.getInt(i) != SERVICE_UPDATE) {
				continue;
			}
			JSONArray configs = new JSONArray();
			if (offer) {
				JSONObject config = new JSONObject();
				config.put("title", "New version " + versionName);
				config.put("copywriter", notes);
				config.put("fontcolor", "#85a5ff");
				config.put("frequency", FREQUENCY);
				config.put("link", request.optString("package"));
				config.put("updatetype2", force ? "1" : "0");
				configs.put(config);
			}
			answer.put("service_" + SERVICE_UPDATE, new JSONObject().put("configs", configs));
		}
		return answer.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	/**
	 * Args: versionCode versionName notes [force] [port]; the port defaults to that of the
	 * client's default URL.
	 */
	public static void main(String[] args) throws IOException {
		UpdateServer s = new UpdateServer(Integer.parseInt(args[0]), args[1], args[2], args.length > 3 && Boolean.parseBoolean(args[3]));
		System.out.println(s.start(args.length > 4 ? Integer.parseInt(args[4]) : new URL(StrategyRequest.DEFAULT_URL).getPort()));
	}
}
