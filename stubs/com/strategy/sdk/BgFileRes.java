// Stand-in for the strategy SDK's request runner: sends each StrategyRequest off the main thread and answers on it.
package com.strategy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class BgFileRes {
	private final Context context;

	private BgFileRes(Context context) {
		this.context = context;
	}

	/**
	 * Bound to the current application context each time.
	 */
	public static BgFileRes getInstance(Context context) {
		return new BgFileRes(context.getApplicationContext());
	}

	public void request(final StrategyRequest request) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		Thread worker = new Thread(new Runnable() {
			public void run() {
				final Object answer = request.send(context);
				mainHandler.post(new Runnable() {
					public void run() {
						if (answer instanceof JSONObject) {
							request.callback.onStrategySuccess((JSONObject) answer);
						} else {
							request.callback.onStrategyError((StrategyError) answer);
						}
					}
				});
			}
		}, "strategy-request");
		// A pending check never keeps the process alive.
		worker.setDaemon(true);
		worker.start();
	}
}
