/*
 * Finishes a StickerDataManager load once the makeup manager reports the downloaded groups. On
 * success it sorts the entries by recent use and turns each into an item at the front of the list.
 * It then appends the recommended groups and the asset JSON groups. On error it appends only those
 * last two sources. In both cases the listener, if any, is told afterwards, and this call order
 * fixes both list order and page numbering.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.content.Context;

import java.util.List;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;

class StickerLoadCallback implements MakeupStickerManager.MakeupListCallback {
    final StickerDataManager dataManager;
    final Context context;
    final StickerDataManager.OnLoadedListener callback;

    StickerLoadCallback(StickerDataManager manager, Context context, StickerDataManager.OnLoadedListener listener) {
        dataManager = manager;
        this.context = context;
        callback = listener;
    }

    @Override
    public void onLoaded(List<StickerEntry> entries) {
        // The sort runs before any item is built, so item order and page order follow it.
        RecentStickerStore.getInstance().sortByRecent(context, entries);
        for (StickerEntry entry : entries) {
            // A null sticker array becomes an empty one so that its length can be read; such a
            // group gets a count of 0 and therefore no pages.
            if (entry.getStickers() == null) {
                entry.setStickers(new String[0]);
            }

            // The icon path is the entry's directory plus its icon name, used for both the icon
            // and sticker file slots; gid is 0, and the item is unlocked and not new.
            StickerItem stickerItem = dataManager.createItem(entry.getName(),
                    entry.getPath() + entry.getIcon(),
                    entry.getPath() + entry.getIcon(), "",
                    0,
                    entry.getStickers().length,
                    0,
                    false,
                    false,
                    BMWBRes.LocationType.CACHE);
            stickerItem.setStickers(entry.getStickers());
            stickerItem.setPath(entry.getPath());
            stickerItem.setMaterial(entry.getMaterial());
            dataManager.stickers.add(stickerItem);
        }
        dataManager.addNewGroups();
        dataManager.parseStickersJson(context);
        if (callback != null) {
            callback.onLoaded();
        }
    }

    @Override
    public void error() {
        dataManager.addNewGroups();
        dataManager.parseStickersJson(context);
        if (callback != null) {
            callback.onLoaded();
        }
    }
}
