package org.galmerix.lib.onlinestore.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import org.galmerix.lib.onlinestore.activity.OnlineStoreType;
import org.galmerix.lib.onlinestore.data.OnlineStoreItem;

/**
 * The store material on this device: each type ("sticker", "background") is a folder
 * material/<type> in the app's files folder, one sub-folder per downloaded group, listed by name.
 * load reads a type; getItems gives what was read (an empty list before); hasNew tells whether
 * the type has more groups than when it was last asked.
 */
public class OnlineStoreHelper {
	private static final String STICKER = "sticker";
	private static final Map<String, List<OnlineStoreItem>> items = new HashMap<String, List<OnlineStoreItem>>();
	private static SharedPreferences prefs;

	public static void loadItems(Context context, String type) {
		prefs = context.getSharedPreferences("online_store", Context.MODE_PRIVATE);
		List<OnlineStoreItem> list = new ArrayList<OnlineStoreItem>();
		File[] dirs = new File(new File(context.getFilesDir(), "material"), type).listFiles();
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs) {
				if (dir.isDirectory()) {
					OnlineStoreItem item = new OnlineStoreItem(type, dir, readExtraData(dir));
					if (item.isDownloaded()) {
						list.add(item);
					}
				}
			}
		}
		synchronized (items) {
			items.put(type, list);
		}
	}

	public static List<OnlineStoreItem> getItems(String type) {
		synchronized (items) {
			List<OnlineStoreItem> list = items.get(type);
			return list != null ? list : new ArrayList<OnlineStoreItem>();
		}
	}

	/** True when the type has more groups than the last time this was asked. */
	public static boolean hasNewItems(String type) {
		int count = getItems(type).size();
		if (prefs == null) {
			return false;
		}
		int seen = prefs.getInt("count_" + type, 0);
		prefs.edit().putInt("count_" + type, count).apply();
		return count > seen;
	}

	/** Drops what was read; the next getItems gives an empty list until load runs again. */
	public static void clear() {
		synchronized (items) {
			items.clear();
		}
	}

	public static void load(Context context, OnlineStoreType type) {
		loadItems(context, name(type));
	}

	public static void loadDownloaded(Context context, OnlineStoreType type) {
		loadItems(context, name(type));
	}

	public static void initialize(Context context) {
		loadItems(context, STICKER);
	}

	public static List<OnlineStoreItem> getItems(OnlineStoreType type) {
		return getItems(name(type));
	}

	public static List<OnlineStoreItem> getMaterials(OnlineStoreType type) {
		return getItems(name(type));
	}

	public static List<OnlineStoreItem> getDownloadedList(OnlineStoreType type) {
		return getItems(name(type));
	}

	public static List<OnlineStoreItem> getStoreItems() {
		return getItems(STICKER);
	}

	public static boolean hasNew(OnlineStoreType type) {
		return hasNewItems(name(type));
	}

	public static boolean hasNewItems(OnlineStoreType type) {
		return hasNewItems(name(type));
	}

	private static String name(OnlineStoreType type) {
		return type.name().toLowerCase(Locale.US);
	}

	/** The "extraData" array of the group's JSONInfo.txt, as strings; null without one. */
	private static Object[] readExtraData(File dir) {
		File info = new File(dir, "JSONInfo.txt");
		if (!info.isFile()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(info);
			byte[] bytes = new byte[(int) info.length()];
			int read = 0;
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			JSONArray array = new JSONObject(new String(bytes, 0, read, "UTF-8")).optJSONArray("extraData");
			if (array == null) {
				return null;
			}
			Object[] data = new Object[array.length()];
			for (int i = 0; i < data.length; i++) {
				data[i] = array.optString(i, null);
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
