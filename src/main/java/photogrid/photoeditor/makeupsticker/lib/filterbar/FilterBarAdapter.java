/*
 * Supplies the icon cells of one filter group's list. Each cell is a 65 dp frame holding the icon
 * and a dark label across its bottom; the selected position gets a white background. An icon is
 * read from the file named name + ".abc" in the icon folder. When that file is absent, unreadable
 * or a refresh is asked for, the item makes its icon asynchronously. A ThumbnailCallback, given
 * the holder, the folder and the name, takes the result. needRefresh lasts until the last position
 * has been drawn.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.galmerix.instafilter.resource.InstaFilterItem;

/**
 * Icons of one filter group. A filtered icon is made once, then read back from the icon folder
 * (name + ".abc") until the folder is cleared.
 */
public class FilterBarAdapter extends BaseAdapter {

	/**
	 * Views of one cell, kept in the cell's tag so that a reused cell skips building.
	 */
	class ViewHolder {
		ImageView image;
		TextView label;
	}

	Context context;
	private InstaFilterItem[] items;
	private int selectedIndex = 0;
	private boolean needRefresh = false;

	public FilterBarAdapter(Context context, InstaFilterItem[] items) {
		this.context = context;
		this.items = items;
	}

	public static String getIconDir() {
		// A single folder under the external storage root, shared by every group.
		return Environment.getExternalStorageDirectory().getPath() + "/SquareMakerFilterIcon";
	}

	public static String getCacheDirPath() {
		return getIconDir();
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	/**
	 * The next redraw makes the icons again instead of reading them from the folder.
	 */
	public void setNeedRefresh(boolean refresh) {
		needRefresh = refresh;
	}

	public void setRefreshing(boolean refresh) {
		setNeedRefresh(refresh);
	}

	@Override
	public int getCount() {
		// A released adapter, whose items are null, reports no cells.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The cell side is 65 dp, e.g. 195 px at density 3.0.
			int size = (int) (65 * context.getResources().getDisplayMetrics().density);
			FrameLayout cell = new FrameLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			holder = new ViewHolder();
			holder.image = new ImageView(context);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(holder.image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			holder.label = new TextView(context);
			holder.label.setTextColor(Color.WHITE);
			holder.label.setTextSize(10);
			holder.label.setGravity(Gravity.CENTER);
			holder.label.setBackgroundColor(Color.argb(120, 0, 0, 0));
			cell.addView(holder.label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InstaFilterItem item = items[position];
		holder.label.setText(item.getShowText());
		// The background shows only in the 3 px padding around the full-size icon, as the white
		// frame of the selected cell.
		convertView.setBackgroundColor(position == selectedIndex ? Color.WHITE : Color.TRANSPARENT);
		convertView.setPadding(3, 3, 3, 3);
		File cached = new File(getIconDir(), item.getName() + ".abc");
		// needRefresh skips the file even when it exists; decodeFile gives null for an unreadable
		// file, which then also takes the async path.
		Bitmap icon = needRefresh || !cached.exists() ? null : BitmapFactory.decodeFile(cached.getPath());
		if (icon != null) {
			holder.image.setImageBitmap(icon);
			holder.image.setVisibility(View.VISIBLE);
		} else {
			// Clearing first keeps a reused cell from showing the previous item's icon until the
			// callback answers.
			holder.image.setImageBitmap(null);
			item.getAsyncIconBitmap(new ThumbnailCallback(this, holder, getIconDir(), item.getName()));
		}
		// The flag drops once the last position is drawn, so one full pass remakes the icons. If
		// the last cell is never drawn, the flag stays set.
		if (position == getCount() - 1) {
			needRefresh = false;
		}
		return convertView;
	}

	/**
	 * Frees the filtered icons; they are made again when shown.
	 */
	public void recycleIcons() {
		if (items != null) {
			for (InstaFilterItem item : items) {
				// Only the items' bitmaps are released; the files in the icon folder stay.
				item.releaseBitmap();
			}
		}
	}

	public void release() {
		recycleIcons();
		// After this getCount is 0, and notifyDataSetChanged lets the list drop its cells.
		items = null;
		notifyDataSetChanged();
	}
}
