package photogrid.photoeditor.libsticker.sticker2;

import android.content.Context;
import android.graphics.Bitmap;

import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * The stickers of each group of the sticker bar, one page (mode) per group.
 */
public class StickerModeManager {

	/**
	 * One page of the sticker pager: the group at its index.
	 */
	public static class StickerMode {
		final int groupIndex;

		StickerMode(int groupIndex) {
			this.groupIndex = groupIndex;
		}
	}

	/**
	 * One sticker of a group, read from where its group keeps its files.
	 */
	static class StickerRes extends BMWBImageRes {
		private final StickerItem group;
		private final String file;

		StickerRes(StickerItem group, String file) {
			this.group = group;
			this.file = file;
			setName(file);
			setIconFileName(file);
			setImageFileName(file);
			setIconType(group.getIconType());
			setImageType(group.getIconType());
		}

		@Override
		public Bitmap getIconBitmap() {
			return group.readBitmap(file);
		}

		@Override
		public Bitmap getLocalImageBitmap() {
			return group.readBitmap(file);
		}
	}

	public static BMWBResList getResList(Context context, StickerMode mode) {
		final StickerItem group = StickerDataManager.getInstance(context).getSticker(mode.groupIndex);
		return new BMWBResList() {
			@Override
			public int getCount() {
				return group == null ? 0 : group.getStickerNumber();
			}

			@Override
			public BMWBRes getSticker(int index) {
				return new StickerRes(group, group.getStickerFile(index));
			}
		};
	}
}
