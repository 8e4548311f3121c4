/*
 * Backs one grid page of the sticker pager. bindPage frees the bitmaps of every cell made so far
 * and swaps in a fresh LocalStickerListAdapter filled for the group and offset. getView then
 * decodes each sticker's icon through StickerItem.getIconBitmap into a square ImageView. Every
 * cell created is kept in views so that recycle can free its bitmap later.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the sticker pager: up to eight stickers of a group, from a given sticker offset.
 */
public class StickerGridAdapter extends BaseAdapter {

	private final Context context;
	private LocalStickerListAdapter page;
	private final List<ImageView> views = new ArrayList<>();

	public StickerGridAdapter(Context context) {
		this.context = context;
		this.page = new LocalStickerListAdapter(context);
	}

	/**
	 * Shows the stickers of the group from offset on: downloaded groups list their files, built-in
	 * ones are numbered from their prefix.
	 */
	public void bindPage(StickerItem group, int offset) {
		recycle();
		page = new LocalStickerListAdapter(context);
		if (group != null) {
			// A non-empty stickerFiles array picks addAssetPages; a null or empty one falls back
			// to addLocalPages.
			if (group.getStickerFiles() != null && group.getStickerFiles().length > 0) {
				page.addAssetPages(group, offset);
			} else {
				page.addLocalPages(group, offset);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return page.getCount();
	}

	@Override
	public StickerItem getItem(int position) {
		return page.getSticker(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			// Four cells fit the parent's width, or each is 80 dp before the parent is measured: a
			// grid 480 px wide gives 120 px cells with 15 px padding.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : (int) (80 * context.getResources().getDisplayMetrics().density);
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			int pad = size / 8;
			image.setPadding(pad, pad, pad, pad);
			views.add(image);
		} else {
			// A reused cell's old icon is freed first, since getIconBitmap decodes a new bitmap on
			// each call.
			recycleImage(image);
		}
		StickerItem item = getItem(position);
		image.setImageBitmap(item == null ? null : item.getIconBitmap(image, null));
		return image;
	}

	private static void recycleImage(ImageView image) {
		Drawable drawable = image.getDrawable();
		// The drawable is cleared before recycling, so the view does not draw a recycled bitmap.
		image.setImageBitmap(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Frees the icons of every cell this adapter made.
	 */
	public void recycle() {
		for (ImageView image : views) {
			recycleImage(image);
		}
	}
}
