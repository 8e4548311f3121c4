// Stand-in for Firebase Remote Config with no server to reach: values come from the app's XML defaults, and a fetch completes unsuccessfully.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;

	private final Context context;
	private final Map<String, String> defaults = new HashMap<>();
	private FirebaseRemoteConfigSettings settings;

	private FirebaseRemoteConfig(Context context) {
		this.context = context;
	}

	/**
	 * The one instance, bound to the running application, as the SDK's start-up provider binds
	 * it.
	 */
	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			Context application;
			try {
				application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			} catch (Exception e) {
				throw new IllegalStateException("FirebaseRemoteConfig needs a running application", e);
			}
			instance = new FirebaseRemoteConfig(application);
		}
		return instance;
	}

	public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
		this.settings = settings;
	}

	/**
	 * Reads a defaults resource: &lt;defaultsMap&gt; of &lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;.
	 * A resource that cannot be read leaves the defaults as they were.
	 */
	public void setDefaults(int resourceId) {
		Map<String, String> read = new HashMap<>();
		XmlResourceParser parser = null;
		try {
			parser = context.getResources().getXml(resourceId);
			String tag = null;
			String key = null;
			String value = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT) {
					if ("key".equals(tag)) {
						key = parser.getText();
					} else if ("value".equals(tag)) {
						value = parser.getText();
					}
				} else if (event == XmlPullParser.END_TAG) {
					if ("entry".equals(parser.getName()) && key != null) {
						read.put(key, value != null ? value : "");
						key = null;
						value = null;
					}
					tag = null;
				}
			}
		} catch (Exception e) {
			return;
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
		defaults.clear();
		defaults.putAll(read);
	}

	/**
	 * The value for the key, or "" for a key the defaults do not hold.
	 */
	public String getString(String key) {
		String value = defaults.get(key);
		return value != null ? value : "";
	}

	/**
	 * There is no server to fetch from: the returned task completes unsuccessfully.
	 */
	public Task<Void> fetch(long cacheExpirationSeconds) {
		Task<Void> task = new Task<>();
		task.complete(false);
		return task;
	}

	/**
	 * Makes fetched values current; none are ever fetched, so the values stay.
	 */
	public boolean activateFetched() {
		return false;
	}
}
