package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;

import org.galmerix.lib.onlinestore.activity.OnlineStoreType;
import org.galmerix.lib.onlinestore.data.manager.OnlineStoreHelper;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The picture backgrounds of one category of the collage's background panel: 65282 the built-in
 * pictures, the other codes (65281, 65283, 65284, 65285) the downloaded packs in order; a pack
 * that is not there falls back to the built-in pictures.
 */
public class BackgroundImageManager implements BMWBResList {

	private final BgPresetProvider provider;

	public BackgroundImageManager(Context context, int category) {
		int index = category - 65281;
		int type = 2;
		if (index != 1) {
			int pack = index == 0 ? 0 : index - 1;
			if (OnlineStoreHelper.getDownloadedList(OnlineStoreType.BACKGROUND) != null
					&& pack < OnlineStoreHelper.getDownloadedList(OnlineStoreType.BACKGROUND).size()) {
				type = 3 + pack;
			}
		}
		provider = new BgPresetProvider(context, type, OnlineStoreHelper.getDownloadedList(OnlineStoreType.BACKGROUND));
	}

	@Override
	public int getCount() {
		return provider.getCount();
	}

	@Override
	public BMWBRes getRes(int index) {
		return provider.getRes(index);
	}
}
