/*
 * Singleton that keeps recently used sticker names as a JSON array string, stored through
 * PrefsHelper under sp_sticker_store and key_sticker_store. addRecent puts a name at the front,
 * sortByRecent reorders a sticker list from the stored names, and saveRecent writes the string.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class RecentStickerStore {

    private static volatile RecentStickerStore instance;

    /**
     * Double-checked locking on the volatile field creates a single instance.
     */
    public static RecentStickerStore getInstance() {
        if (instance == null) {
            synchronized (RecentStickerStore.class) {
                if (instance == null) {
                    instance = new RecentStickerStore();
                }
            }
        }

        return instance;
    }

    private RecentStickerStore() {

    }

    /**
     * add new using sticker name
     */
    public void addRecent(Context ctx, String name) {
        if (ctx == null) {
            return;
        }

        // An empty stored value is treated as an empty array.
        String oldRecent = PrefsHelper.getString(ctx, "sp_sticker_store", "key_sticker_store");
        if (TextUtils.isEmpty(oldRecent)) {
            oldRecent = "[]";
        }

        try {
            JSONArray array = new JSONArray(oldRecent);
            List<String> data = new ArrayList<>();
            // The new name goes first, and older names follow with duplicates skipped: stored
            // [b,a] plus a gives [a,b]. A stored value that fails to parse is dropped silently,
            // and nothing is saved.
            data.add(name);
            for (int i = 0; i < array.length(); i++) {
                String item = array.getString(i);
                if (!data.contains(item)) {
                    data.add(item);
                }
            }
            JSONArray jsonArray = new JSONArray(data);
            saveRecent(ctx, jsonArray.toString());
        } catch (Exception e) {

        }
    }

    /**
     * sort stickers by the stored recent list.
     */
    public void sortByRecent(Context ctx, List<StickerEntry> stickers) {
        if (ctx == null) {
            return;
        }

        String oldRecent = PrefsHelper.getString(ctx, "sp_sticker_store", "key_sticker_store");
        if (TextUtils.isEmpty(oldRecent)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(oldRecent);
            // Sorts in place only when the list holds at least as many stickers as there are
            // stored names. Walking the names from last to first, each match is swapped into that
            // name's index. For example, names [b,a] with the list [a,b,c] give [b,a,c].
            if (array.length() <= stickers.size()) {
                for (int i = array.length() - 1; i >= 0; i--) {
                    String name = array.getString(i);
                    for (int j = 0; j < stickers.size(); j++) {
                        if (stickers.get(j).getName().equals(name)) {
                            Collections.swap(stickers, i, j);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * save sticker using history.
     */
    public void saveRecent(Context ctx, String json) {
        if (ctx == null) {
            return;
        }

        // Overwrites the whole stored list with json as given.
        PrefsHelper.putString(ctx, "sp_sticker_store", "key_sticker_store", json);
    }
}
