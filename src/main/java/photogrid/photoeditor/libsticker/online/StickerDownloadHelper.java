package photogrid.photoeditor.libsticker.online;

import android.app.Activity;
import android.content.Context;

import org.galmerix.lib.util.PreferencesUtil;

import photogrid.photoeditor.libsticker.config.StickerPreferenceKeys;

/**
 * Unlocks the locked sticker groups: once the online sticker config is stored, a locked group
 * can be offered to the user in a running screen.
 */
public class StickerDownloadHelper {

	/**
	 * Told when the helper is ready.
	 */
	public interface StickerLoadCallback {
		default void onLoaded() {
		}
	}

	private Context context;
	private StickerLoadCallback callback;

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLoadCallback(StickerLoadCallback callback) {
		this.callback = callback;
		if (context != null && callback != null) {
			callback.onLoaded();
		}
	}

	/**
	 * True in a running screen once the online sticker config is stored.
	 */
	public boolean canShow(Activity activity) {
		return activity != null && !activity.isFinishing() && context != null
				&& PreferencesUtil.get(context, StickerPreferenceKeys.PREF_NAME, StickerPreferenceKeys.CONFIG_KEY) != null;
	}
}
