/*
 * Each public method passes an event name to send, a fixed one or the caller's own for logEvent.
 * send builds the attribute map and reports it to MobclickAgent. Only logEvent sends no name.
 */
package photogrid.photoeditor.makeupsticker.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands usage events to the analytics. Grouped events carry the item under the "name" attribute.
 */
public class EventLogger {

	public static void logEvent(Context context, String event) {
		send(context, event, null);
	}

	public static void logClick(Context context, String button) {
		send(context, "click", button);
	}

	public static void logFilterGroup(Context context, String group) {
		send(context, "filter_group", group);
	}

	public static void logGroupEvent(Context context, String group) {
		send(context, "sticker_group", group);
	}

	public static void logHomeTopEvent(Context context, String image) {
		send(context, "home_top", image);
	}

	private static void send(Context context, String event, String name) {
		Map<String, String> attributes = new HashMap<String, String>();
		// A null item leaves the map empty instead of storing a null name.
		if (name != null) {
			attributes.put("name", name);
		}
		// Every call reports the event with the value 1.
		MobclickAgent.onEventValue(context, event, attributes, 1);
	}
}
