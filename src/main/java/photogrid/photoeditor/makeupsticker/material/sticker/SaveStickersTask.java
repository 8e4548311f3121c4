/*
 * Saves a serialized list of recent stickers through RecentStickerStore. It is a Runnable so the
 * save can run wherever the caller posts it.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import org.json.JSONArray;

import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;

class SaveStickersTask implements Runnable {
    final StickerPickerFragment.StickerAdapter adapter;
    final JSONArray json;

    SaveStickersTask(StickerPickerFragment.StickerAdapter adapter, JSONArray json) {
        this.adapter = adapter;
        this.json = json;
    }

    @Override
    public void run() {
        // toString() runs when the task executes, so it stores the array as it is at that time,
        // not when the task was built. The picker fragment must still have a context at that
        // point.
        RecentStickerStore.getInstance().saveRecent(adapter.getFragment().getContext(), json.toString());
    }
}
