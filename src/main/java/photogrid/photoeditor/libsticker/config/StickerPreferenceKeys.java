package photogrid.photoeditor.libsticker.config;

/**
 * Preference names of the sticker groups: the file that records unlocked groups (one entry per
 * group name) and the key of the cached sticker list.
 */
public class StickerPreferenceKeys {

	public static final String PREF_NAME = "sticker_unlock";
	public static final String UNLOCK_TAG = PREF_NAME;
	public static final String UNLOCK_PREFS_KEY = PREF_NAME;
	public static final String CONFIG_KEY = "sticker_config_json";
}
