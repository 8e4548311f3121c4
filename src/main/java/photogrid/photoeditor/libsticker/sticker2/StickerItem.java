package photogrid.photoeditor.libsticker.sticker2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

import org.galmerix.lib.resource.BMWBImageRes;

import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;

/**
 * A sticker group of the sticker bar: its icon, and stickerNumber stickers named
 * stickers + n + ".png" (n from 1). A native group's files are assets; the others were
 * downloaded into the sticker folder.
 */
public class StickerItem extends BMWBImageRes {

	private boolean nativeGroup;
	private boolean lock;
	private boolean isNew;
	private int position;
	private int stickerNumber;
	private String stickers;

	public void setNative(boolean nativeGroup) {
		this.nativeGroup = nativeGroup;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setStickerNumber(int stickerNumber) {
		this.stickerNumber = stickerNumber;
	}

	int getStickerNumber() {
		return stickerNumber;
	}

	public void setStickers(String stickers) {
		this.stickers = stickers;
	}

	/**
	 * The file of sticker n (from 0).
	 */
	String getStickerFile(int n) {
		return stickers + (n + 1) + ".png";
	}

	/**
	 * Reads a file of the group: from the assets for a native group, else from the sticker folder.
	 */
	Bitmap readBitmap(String file) {
		if (file == null || context == null) {
			return null;
		}
		try {
			if (nativeGroup) {
				InputStream in = context.getAssets().open(file);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
			return BitmapFactory.decodeFile(StickerManager.getStickerDir(context) + file);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Bitmap getIconBitmap() {
		return readBitmap(getIconFileName());
	}

	public Bitmap loadIconBitmap(ImageView iconView, ImageView newTagView) {
		return getIconBitmap();
	}
}
