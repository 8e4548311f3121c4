/*
 * Splits one group's stickers, read through a StickerAdapter given the store's sticker items, into
 * pages of PAGE_SIZE.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;

import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The stickers of one group (0 the built-in ones, then the downloaded packs), split into pages
 * of PAGE_SIZE.
 */
public class BgPageSource {

	static final int PAGE_SIZE = 8;

	private final StickerAdapter stickers;

	public BgPageSource(Context context, int group) {
		stickers = new StickerAdapter(context, group, OnlineStoreHelper.getItems("sticker"));
	}

	public int getPageCount() {
		// Ceiling division: 17 stickers give (17 + 7) / 8 = 3 pages, and 0 stickers give 0 pages.
		return (stickers.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	public String getPageTitle(int page) {
		return String.valueOf(page + 1);
	}

	BMWBRes[] getPage(int page) {
		int start = page * PAGE_SIZE;
		// With 17 stickers, page 2 holds 1; a page past the end clamps to max(0, negative) = 0 and
		// yields an empty array.
		int count = Math.max(0, Math.min(PAGE_SIZE, stickers.getCount() - start));
		BMWBRes[] res = new BMWBRes[count];
		for (int i = 0; i < count; i++) {
			res[i] = stickers.getRes(start + i);
		}
		return res;
	}
}
