/*
 * Keeps a shared history of category ids as one JSON array string, stored through PrefsHelper
 * under "sp_makeup_store" and "key_makeup_store". addHistory reads that value, puts a new id in
 * front and writes it back, and saveHistory overwrites it whole.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/**
 * Singleton that keeps a list of makeup entries in
 * SharedPreferences as a JSON array string.
 */
public class MakeupHistoryStore {

    private static volatile MakeupHistoryStore instance;

    private MakeupHistoryStore() {

    }

    public static MakeupHistoryStore getInstance() {
        if (instance == null) {
            synchronized (MakeupHistoryStore.class) {
                if (instance == null) {
                    instance = new MakeupHistoryStore();
                }
            }
        }

        return instance;
    }

    public void addHistory(Context context, String categoryId) {
        if (context == null) {
            return;
        }
        String flag = PrefsHelper.get(context, "sp_makeup_store", "key_makeup_store");
        // Nothing is added while the stored value is empty, so the list only grows once
        // saveHistory has written a value.
        if (TextUtils.isEmpty(flag)) {
            return;
        }

        // A stored value that is not a JSON array throws and is ignored, which leaves the stored
        // value unchanged.
        try {
            JSONArray obj = new JSONArray(flag);
            List<String> stores = new ArrayList<>();
            // The new id goes first and duplicates are kept: a stored ["a","b"] plus "c" saves
            // ["c","a","b"].
            stores.add(categoryId);
            for (int i = 0; i < obj.length(); i++) {
                stores.add(obj.getString(i));
            }
            JSONArray array = new JSONArray(stores);
            saveHistory(context, array.toString());
        } catch (Exception e) {

        }
    }

    public void saveHistory(Context context, String key) {
        if (context == null) {
            return;
        }
        PrefsHelper.put(context, "sp_makeup_store", "key_makeup_store", key);
    }
}
