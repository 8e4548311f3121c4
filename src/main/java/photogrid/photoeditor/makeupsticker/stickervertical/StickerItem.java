package photogrid.photoeditor.makeupsticker.stickervertical;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * A sticker group of the sticker panels: its tab icon, its stickers (from assets, or files under
 * path + material) and the pages it takes in the sticker pager, eight stickers a page. A
 * recommended group is a not yet downloaded banner with no page indicator.
 */
public class StickerItem extends BMWBImageRes {

	private String groupIconFileName;
	private String stickerPrefix;
	private int stickerNumber;
	private int position;
	private boolean locked;
	private boolean isNew;
	private boolean inAssets;
	private boolean recommended;
	private int pageCount;
	private int pageStart;
	private String[] stickerFiles;
	private String path;
	private String material;
	private String images;
	private int gid;
	private boolean overrideVipResIcon;

	public void setGroupIconFileName(String groupIconFileName) {
		this.groupIconFileName = groupIconFileName;
	}

	public String getStickerPrefix() {
		return stickerPrefix;
	}

	public void setStickerPrefix(String stickerPrefix) {
		this.stickerPrefix = stickerPrefix;
	}

	public int getStickerNumber() {
		return stickerNumber;
	}

	public void setStickerNumber(int stickerNumber) {
		this.stickerNumber = stickerNumber;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isInAssets() {
		return inAssets;
	}

	public void setInAssets(boolean inAssets) {
		this.inAssets = inAssets;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageStart() {
		return pageStart;
	}

	public void setPageStart(int pageStart) {
		this.pageStart = pageStart;
	}

	public String[] getStickerFiles() {
		return stickerFiles;
	}

	public void setStickerFiles(String[] stickerFiles) {
		this.stickerFiles = stickerFiles;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	/** The makeup panel's sticker prefix (the "stickers" of its groups file). */
	public void setImages(String images) {
		this.images = images;
		this.stickerPrefix = images;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	/** The makeup panel's flag for a group of the app's assets. */
	public void setOverrideVipResIcon(boolean overrideVipResIcon) {
		this.overrideVipResIcon = overrideVipResIcon;
		this.inAssets = overrideVipResIcon;
	}

	public int getStartPage() {
		return pageStart;
	}

	public void setStartPage(int startPage) {
		this.pageStart = startPage;
	}

	public boolean isAssetRes() {
		return inAssets;
	}

	public boolean isBannerItem() {
		return recommended;
	}

	public boolean hidesIndicator() {
		return recommended;
	}

	/** The makeup panel's group icon, as the sticker panel's setGroupIconFileName. */
	public void setStickerFileName(String stickerFileName) {
		this.groupIconFileName = stickerFileName;
	}

	public void setStickerCount(int count) {
		this.stickerNumber = count;
	}

	public void setStickers(String[] stickers) {
		this.stickerFiles = stickers;
	}

	/**
	 * The group's tab icon, from assets for a built-in group and from its file otherwise; null
	 * while a downloaded icon is not there yet.
	 */
	public Bitmap getIconBitmap(ImageView iconView, ImageView badgeView) {
		String file = getIconFileName();
		if (file == null || file.length() == 0) {
			return null;
		}
		try {
			if (inAssets || getIconType() == LocationType.ASSERT) {
				InputStream in = iconView.getContext().getAssets().open(file);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
			return BitmapFactory.decodeFile(file);
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap loadIcon(ImageView iconView, ImageView badgeView) {
		return getIconBitmap(iconView, badgeView);
	}
}
