package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;

import org.galmerix.lib.onlinestore.activity.OnlineStoreType;
import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;

/**
 * The backgrounds of one group (0 gradients, 1 colors, 2 images, 3 on the downloaded packs),
 * split into pages of PAGE_SIZE.
 */
public class BgPageSource {

	static final int PAGE_SIZE = 12;

	private final BgPresetProvider provider;

	public BgPageSource(Context context, int type) {
		provider = new BgPresetProvider(context, type, OnlineStoreHelper.getDownloadedList(OnlineStoreType.BACKGROUND));
	}

	public int getPageCount() {
		return (provider.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	public String getPageTitle(int page) {
		return String.valueOf(page + 1);
	}

	/**
	 * The backgrounds on the page, at most PAGE_SIZE.
	 */
	BMWBRes[] getPage(int page) {
		int start = page * PAGE_SIZE;
		int count = Math.max(0, Math.min(PAGE_SIZE, provider.getCount() - start));
		BMWBRes[] res = new BMWBRes[count];
		for (int i = 0; i < count; i++) {
			res[i] = provider.getRes(start + i);
		}
		return res;
	}
}
