package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;

import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The stickers of one group of the square sticker bar, split into pages of PAGE_SIZE.
 */
public class BgPageSource {

	static final int PAGE_SIZE = 8;

	private final StickerResourceList stickers;

	public BgPageSource(Context context, int group) {
		stickers = new StickerResourceList(context, group, OnlineStoreHelper.getStoreItems());
	}

	/**
	 * The number of pages.
	 */
	public int getCount() {
		return (stickers.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	public CharSequence getPageTitle(int page) {
		return String.valueOf(page + 1);
	}

	BMWBRes[] getPage(int page) {
		int start = page * PAGE_SIZE;
		int count = Math.max(0, Math.min(PAGE_SIZE, stickers.getCount() - start));
		BMWBRes[] res = new BMWBRes[count];
		for (int i = 0; i < count; i++) {
			res[i] = stickers.getItem(start + i);
		}
		return res;
	}
}
