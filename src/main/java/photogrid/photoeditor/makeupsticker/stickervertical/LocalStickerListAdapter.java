/*
 * Builds a flat list of StickerItem entries for one grid page and exposes it through the
 * BMWBResList count and get calls. Items come either from a group's online sticker prefix or from
 * its cache file names. Both add methods append from a start index and stop once the list holds
 * eight items, which matches the eight stickers per page that StickerManager uses when it counts
 * pages.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;

import java.util.ArrayList;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class LocalStickerListAdapter implements BMWBResList {

	private Context context;

	private ArrayList<StickerItem> stickers;

	public LocalStickerListAdapter(Context context) {
		this.context = context;
		this.stickers = new ArrayList<StickerItem>();
	}

	@Override
	public int getCount() {
		return stickers.size() > 0 ? stickers.size() : 0;
	}

	@Override
	public StickerItem getSticker(int index) {
		return (stickers != null && stickers.size() > 0) ? stickers.get(index) : null;
	}

	protected StickerItem createLocalSticker(String name, String iconFilepath) {
		StickerItem frame = new StickerItem();
		frame.setContext(context);
		frame.setName(name);
		frame.setIconFileName(iconFilepath);
		frame.setIconType(BMWBRes.LocationType.CACHE);
		frame.setInAssets(false);
		frame.setImageFileName(iconFilepath);
		frame.setImageType(BMWBRes.LocationType.CACHE);
		return frame;
	}

	protected StickerItem createOnlineSticker(String name, String iconFilepath, String stickerName,
			boolean inAssets) {
		StickerItem sticker = new StickerItem();
		sticker.setContext(context);
		sticker.setName(name);
		sticker.setIconFileName(iconFilepath);
		sticker.setIconType(BMWBRes.LocationType.ONLINE);
		sticker.setInAssets(inAssets);
		sticker.setImageFileName(stickerName);
		sticker.setImageType(BMWBRes.LocationType.ONLINE);
		return sticker;
	}

	public void addLocalPages(StickerItem item, int imageIndex) {
		// Appends stickers from imageIndex upward. Names are the group name plus i, and icon files
		// are the prefix plus i + 1 plus ".png", so i = 0 with prefix "s" gives "s1.png". The size
		// check counts items already in the list, so a list that already holds seven items takes
		// only one more.
		for (int i = imageIndex; i < item.getStickerNumber(); i++) {
			stickers.add(createOnlineSticker(item.getName() + i,
					item.getStickerPrefix() + (i + 1) + ".png", item.getName(), item
							.isInAssets()));
			if (stickers.size() >= 8) {
				break;
			}
		}
	}

	public void addAssetPages(StickerItem item, int imageIndex) {
		for (int i = imageIndex; i < item.getStickerNumber(); i++) {
			// The name and the path both come from getStickerFiles()[i]. The path is the group
			// path, then the material, then "/" and the file name, and it is used for both the
			// icon and the image with CACHE location.
			stickers.add(createLocalSticker(
					item.getStickerFiles()[i],
					item.getPath() + item.getMaterial() + "/"
							+ item.getStickerFiles()[i]));
			if (stickers.size() >= 8) {
				break;
			}
		}
	}
}
