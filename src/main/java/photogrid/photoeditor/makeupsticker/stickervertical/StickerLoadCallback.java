/*
 * Finishes a sticker load for the view-side StickerManager. On success it first parses the bundled
 * asset groups, then appends one cache-located group per repository entry after asking
 * RecentStickerStore to sort the entries, then adds the recommended groups that are not yet
 * downloaded, and only then notifies the listener. On error only the asset and recommended groups
 * are added. This order sets the tab order, and createSticker gives each group its page start in
 * that same order.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;

import java.util.List;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;

class StickerLoadCallback implements photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager.LoadListener {

	final StickerManager manager;

	final Context context;

	final StickerManager.OnStickersLoadedListener loadedListener;

	StickerLoadCallback(StickerManager manager, Context context,
			StickerManager.OnStickersLoadedListener loadedListener) {
		this.manager = manager;
		this.context = context;
		this.loadedListener = loadedListener;
	}

	@Override
	public void onLoaded(List<StickerEntry> stickerEntries) {
		manager.parseStickers(context);
		RecentStickerStore.getInstance().sortByRecent(context,
				stickerEntries);
		for (StickerEntry entry : stickerEntries) {
			// A null sticker array is replaced by an empty one so .length is safe. Such a group
			// gets zero pages.
			if (entry.getStickers() == null) {
				entry.setStickers(new String[] {});
			}
			StickerItem item = manager.createSticker(entry.getName(),
					entry.getPath() + entry.getIcon(),
					entry.getPath() + entry.getIcon(), "", 0,
					entry.getStickers().length, 0, false, false,
					BMWBRes.LocationType.CACHE);
			item.setStickerFiles(entry.getStickers());
			item.setPath(entry.getPath());
			item.setMaterial(entry.getMaterial());
			manager.stickers.add(item);
		}
		manager.refreshStickers();
		if (loadedListener != null) {
			loadedListener.onLoaded();
		}

	}

	@Override
	public void error() {
		manager.parseStickers(context);
		manager.refreshStickers();
		if (loadedListener != null) {
			loadedListener.onLoaded();
		}

	}

}
