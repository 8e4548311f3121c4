// Stand-in for Umeng analytics (the served jar fails JVM verification): once UMConfigure has run, keeps events and page times in memory, sending nothing.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final int MAX_EVENTS = 500;

	private static final List<String> events = new ArrayList<>();
	private static final Map<String, Long> resumedAt = new HashMap<>();

	/**
	 * Records an event with its attributes and value; the oldest go once 500 are kept.
	 */
	public static synchronized void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
		record(eventId + " " + attributes + " value=" + value);
	}

	/**
	 * A page (the context's class) comes to the front.
	 */
	public static synchronized void onResume(Context context) {
		resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
	}

	/**
	 * The page leaves the front: its time in front is recorded.
	 */
	public static synchronized void onPause(Context context) {
		String page = context.getClass().getName();
		Long start = resumedAt.remove(page);
		if (start != null) {
			record("page " + page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}

	private static void record(String event) {
		if (!UMConfigure.isInit()) {
			return;
		}
		if (events.size() >= MAX_EVENTS) {
			events.remove(0);
		}
		events.add(event);
		Log.d(TAG, event);
	}
}
