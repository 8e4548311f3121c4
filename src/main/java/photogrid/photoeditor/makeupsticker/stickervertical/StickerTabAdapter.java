/*
 * Adapter for the horizontal tab strip. Each cell shows one sticker group's icon and name from the
 * StickerManager, a light grey background when it is the selected index, a new badge and a lock
 * icon. It keeps every view holder it binds so recycleViews can free their icon bitmaps. Selecting
 * a tab recycles all held icons and rebinds, which reloads each visible icon from its item.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.libsticker.config.StickerPreferenceKeys;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class StickerTabAdapter extends BaseAdapter {

	private static class StickerViewHolder {

		public ImageView icon;
		public TextView nameView;
		public ImageView newBadge;
		public ImageView lockIcon;
		public View background;

		/**
		 * The view is cleared before the bitmap is recycled so it never draws a recycled bitmap.
		 * The drawable must be a BitmapDrawable, or the cast throws.
		 */
		private void recycleImage(ImageView image) {
			if (image != null) {
				Drawable drawable = image.getDrawable();
				image.setImageBitmap(null);
				if (drawable != null) {
					BitmapDrawable bitDrawable = (BitmapDrawable) drawable;
					bitDrawable.setCallback(null);
					Bitmap bitmap = bitDrawable.getBitmap();
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
		}

		public void recycle() {
			recycleImage(icon);
		}
	}

	private StickerManager stickerManager;

	/**
	 * Every holder bound so far. The contains check keeps duplicates out, and recycleViews empties
	 * it.
	 */
	private List<StickerViewHolder> holders;

	private Context context;

	private int selectedIndex = 0;

	VerStickerView stickerView;

	public StickerTabAdapter(Context context, VerStickerView stickerView,
			StickerManager manager) {
		super();
		this.stickerManager = manager;
		this.holders = new ArrayList<StickerViewHolder>();
		this.context = context;
		this.stickerView = stickerView;
	}

	public int findGroupIndex(int stickerIndex) {
		return stickerManager.findGroupForPosition(stickerIndex);
	}

	public int findPositionByName(String stickerName) {
		if (TextUtils.isEmpty(stickerName)) {
			return -1;
		} else {
			return stickerManager.indexOfName(stickerName);
		}
	}

	/**
	 * Turns a page's distance from the group's first page into a sticker offset at 2 × 4 = 8 per
	 * page: page start 3 and position 5 give 16.
	 */
	public int getPageOffset(StickerItem group, int absPosition) {

		int offset = absPosition - group.getPageStart();
		return offset * 2 * 4;

	}

	public void recycleViews() {
		for (StickerViewHolder holder : holders) {
			holder.recycle();
		}
		holders.clear();
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Icons are freed before the notify, and getView then reloads the icon of each visible
		// cell.
		recycleViews();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stickerManager != null ? stickerManager.getCount() : 0;
	}

	@Override
	public StickerItem getItem(int position) {
		return stickerManager != null ? stickerManager.getSticker(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView = convertView;
		StickerViewHolder holder;
		if (itemView == null) {

			itemView = LayoutInflater.from(context).inflate(
					R.layout.vertical_sticker_page_cell, parent, false);
			holder = new StickerViewHolder();
			holder.icon = (ImageView) itemView.findViewById(R.id.icon);
			holder.nameView = (TextView) itemView.findViewById(R.id.name);
			holder.newBadge = (ImageView) itemView.findViewById(R.id.new_icon);
			holder.lockIcon = (ImageView) itemView.findViewById(R.id.lock_icon);
			holder.background = itemView.findViewById(R.id.group_item);
			itemView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (StickerViewHolder) itemView.getTag();
			// A reused cell drops its old icon bitmap before showing another group.
			holder.recycle();
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		}

		// The selected cell uses a fixed light grey, and every other cell uses the sticker_color
		// resource.
		int bgColor = selectedIndex == position ? 0xfff1f1f1 : context
				.getResources().getColor(R.color.sticker_color);

		holder.background.setBackgroundColor(bgColor);

		if (stickerManager != null) {
			Bitmap statusBitmap = stickerManager.getSticker(position).getIconBitmap(
					holder.icon, holder.newBadge);
			holder.icon.setImageBitmap(statusBitmap);
			holder.nameView.setText(stickerManager.getSticker(position)
					.getName());
		}
		if (stickerManager.getSticker(position).isNew()) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}

		// The lock shows only when the group is locked and no unlock preference is stored under
		// its name.
		if (stickerManager.getSticker(position).isLocked()
				&& PrefsHelper.get(context,
						StickerPreferenceKeys.UNLOCK_TAG,
						stickerManager.getSticker(position).getName()) == null) {
			holder.lockIcon.setVisibility(View.VISIBLE);
		} else {
			holder.lockIcon.setVisibility(View.GONE);
		}
		return itemView;
	}
}
