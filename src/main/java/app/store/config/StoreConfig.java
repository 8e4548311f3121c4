package app.store.config;

import android.content.Context;

/**
 * Store settings: whether the resource bars use the new online store. The flag is the
 * "new_store" entry of the "store_config" preferences; off unless set.
 */
public class StoreConfig {

	public static boolean isNewStore(Context context) {
		return context.getSharedPreferences("store_config", Context.MODE_PRIVATE).getBoolean("new_store", false);
	}
}
