package photogrid.photoeditor.makeupsticker.material.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the material server's JSON replies, keyed by URL. A reply is kept in memory (state 0)
 * or in a file under CACHE_DIR/json (state 1); its expiry time is kept in the preferences.
 */
public class JsonCache {

	/**
	 * Listeners override the pair they need: onSuccess/onFailure or onJsonLoaded/onJsonError.
	 */
	public interface CacheListener {
		default void onSuccess(String json) {
		}

		default void onFailure() {
		}

		default void onJsonLoaded(String json) {
		}

		default void onJsonError() {
		}

		default void onLoaded(String json) {
			onSuccess(json);
			onJsonLoaded(json);
		}

		default void onEmpty() {
			onFailure();
			onJsonError();
		}
	}

	private static final Map<String, String> MEMORY = new HashMap<>();
	private static final Map<String, Integer> STATES = new HashMap<>();
	private static final String PREFS = "json_cache";

	private final Context context;
	CacheListener listener;

	public JsonCache(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setListener(CacheListener listener) {
		this.listener = listener;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static File fileFor(String key) {
		return new File(FileCache.CACHE_DIR + "json", FileCache.md5(key));
	}

	/**
	 * True when nothing is cached for the URL or its lifetime is over.
	 */
	public boolean isExpired(Context context, String url) {
		long expiry = prefs(context).getLong(url, 0L);
		return !isValid(context, url) || System.currentTimeMillis() >= expiry;
	}

	/**
	 * As HomeGroupManager and StickerGroupManager read it: true when a fetch is due (isExpired),
	 * false when a fresh reply is held and is read instead.
	 */
	public boolean hasCache(Context context, String url) {
		return isExpired(context, url);
	}

	/**
	 * True when a reply for the URL is held, whatever its age.
	 */
	public boolean isValid(Context context, String url) {
		synchronized (MEMORY) {
			if (MEMORY.containsKey(url)) {
				return true;
			}
		}
		return fileFor(url).exists();
	}

	public boolean isCacheValid(Context context, String url) {
		return isValid(context, url);
	}

	public boolean isUpdated(Context context, String url) {
		return isValid(context, url);
	}

	/**
	 * Where the next fetch of the URL keeps its reply: 0 memory, 1 file.
	 */
	public void setState(String url, int state) {
		synchronized (STATES) {
			STATES.put(url, state);
		}
	}

	public void setStatus(String url, int state) {
		setState(url, state);
	}

	/**
	 * The reply stays fresh for lifetime ms from now; 0 makes it stale at once.
	 */
	public void cacheJson(Context context, String url, long lifetime) {
		prefs(context).edit().putLong(url, System.currentTimeMillis() + lifetime).apply();
	}

	/**
	 * The held reply, or "" with none.
	 */
	public String readCache(String url) {
		synchronized (MEMORY) {
			String json = MEMORY.get(url);
			if (json != null) {
				return json;
			}
		}
		File file = fileFor(url);
		if (!file.exists()) {
			return "";
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			String json = readAll(in);
			return json;
		} catch (Exception e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public String read(String url) {
		return readCache(url);
	}

	public String getCachedJson(String url) {
		return readCache(url);
	}

	void saveToMemory(String key, String json) {
		synchronized (MEMORY) {
			MEMORY.put(key, json);
		}
	}

	void saveToFile(String key, final String json) {
		final File file = fileFor(key);
		FileCache.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				FileOutputStream out = null;
				try {
					file.getParentFile().mkdirs();
					out = new FileOutputStream(file);
					out.write(json.getBytes("UTF-8"));
					out.close();
					out = null;
				} catch (Exception e) {
					e.printStackTrace();
					if (out != null) {
						try {
							out.close();
						} catch (Exception ignored) {
						}
					}
					file.delete();
				}
			}
		});
		saveToMemory(key, json);
	}

	/**
	 * Fetches the URL, keeps the reply as its state says and marks it fresh for lifetime ms.
	 */
	public void fetch(Context context, String url, long lifetime) {
		Integer state;
		synchronized (STATES) {
			state = STATES.get(url);
		}
		request(url, state == null ? 1 : state, lifetime);
	}

	public void load(Context context, String url, long lifetime) {
		fetch(context, url, lifetime);
	}

	/**
	 * Fetches the URL with the given state; the listener decides how long to keep it (cacheJson).
	 */
	public void loadJson(String url, int state) {
		request(url, state, -1L);
	}

	private void request(final String url, final int state, final long lifetime) {
		final JsonFetchCallback callback = new JsonFetchCallback(this, state, url);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream in = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					in = conn.getInputStream();
					final String body = readAll(in);
					in.close();
					conn.disconnect();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (lifetime >= 0 && body.length() > 0) {
								cacheJson(context, url, lifetime);
							}
							callback.onRequestDidFinishLoad(body);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onRequestDidFailedStatus(e);
						}
					});
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}
}
