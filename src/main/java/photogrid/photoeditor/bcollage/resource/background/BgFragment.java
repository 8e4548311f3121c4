/*
 * Shows one page of a background group as a six-column grid of 48dp swatches and reports a tapped
 * swatch to the listener with its index in the whole group. setPage must be called before the view
 * is created, because onCreateView reads page and type once to load the page's items from
 * BgPageSource. The adapter reads the items field on every call, so emptying it in release leaves
 * the grid with nothing to show.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;

/**
 * One page of a background group: a grid of swatches; a tap hands the background to the
 * listener.
 */
public class BgFragment extends Fragment {

	public interface BgItemClickListener {
		void onItemClick(BMWBRes res, int position);
	}

	/**
	 * Zero-based page within the group; with type it picks the items loaded in onCreateView.
	 */
	private int page;
	private int type;
	private BgItemClickListener listener;
	private BMWBRes[] items = new BMWBRes[0];
	private GridView grid;

	public void setPage(int page, int type) {
		this.page = page;
		this.type = type;
	}

	public void setListener(BgItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page is loaded each time the view is recreated, so a new type or page set before
		// then takes effect.
		items = new BgPageSource(getContext(), type).getPage(page);
		grid = new GridView(getContext());
		grid.setNumColumns(6);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.length;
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
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
				// Swatch side in pixels; for example, at density 2.0 it is 96.
				int size = (int) (48 * getResources().getDisplayMetrics().density);
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageDrawable(iconOf(items[position]));
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The index reported is within the whole group: on page 2, the fourth swatch
					// (position 3) gives 2 * 12 + 3 = 27.
					listener.onItemClick(items[position], page * BgPageSource.PAGE_SIZE + position);
				}
			}
		});
		return grid;
	}

	/**
	 * Checks in order: a colour resource becomes a flat colour, a BackgroundRes with no icon file
	 * becomes its gradient, and anything else uses its icon bitmap, or grey when there is none.
	 */
	private Drawable iconOf(BMWBRes res) {
		if (res instanceof ColorBgRes) {
			return new ColorDrawable(((ColorBgRes) res).getColor());
		}
		if (res instanceof BackgroundRes && res.getIconFileName() == null) {
			return ((BackgroundRes) res).getGradientDrawable();
		}
		Bitmap icon = res.getIconBitmap();
		return icon != null ? new android.graphics.drawable.BitmapDrawable(getResources(), icon) : new ColorDrawable(Color.GRAY);
	}

	/**
	 * Drops the page's pictures.
	 */
	public void release() {
		// Null when the view was never created; the items are still emptied.
		if (grid != null) {
			grid.setAdapter(null);
		}
		items = new BMWBRes[0];
	}
}
