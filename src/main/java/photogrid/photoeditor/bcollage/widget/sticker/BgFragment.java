/*
 * Shows one page of a sticker group as a four-column grid of 64 dp icons and reports each tap with
 * the sticker's index across the whole group. setPageInfo must be called before the view is
 * created, because onCreateView loads the page from those values through loadPage, which asks a
 * new BgPageSource for it. The adapter and the click handler both read the items field, which
 * release empties after detaching the adapter.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.graphics.Bitmap;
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

/**
 * One page of a sticker group: a grid of sticker icons; a tap hands the sticker to the
 * listener.
 */
public class BgFragment extends Fragment {

	public interface BgItemClickListener {
		void onResItemClick(BMWBRes res, int position);
	}

	/**
	 * Zero until setPageInfo runs, so a fragment that was never set up shows page 0 of group 0.
	 */
	private int page;
	private int group;
	private BgItemClickListener listener;
	/**
	 * Never null: it starts empty, and release resets it to empty.
	 */
	private BMWBRes[] items = new BMWBRes[0];
	private GridView grid;

	public void setPageInfo(int page, int group) {
		this.page = page;
		this.group = group;
	}

	public void setListener(BgItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Loaded on every view creation, so a recreated view reads its page from the source again.
		items = loadPage(page, group);
		grid = new GridView(getContext());
		grid.setNumColumns(4);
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
				int size = (int) (64 * getResources().getDisplayMetrics().density);
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				Bitmap icon = items[position].getIconBitmap();
				image.setImageBitmap(icon);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position counts within this page; onPicked turns it into the index within
				// the group.
				onPicked(items[position], page, position);
			}
		});
		return grid;
	}

	/**
	 * The stickers on the page.
	 */
	protected BMWBRes[] loadPage(int page, int group) {
		return new BgPageSource(getContext(), group).getPage(page);
	}

	/**
	 * Hands the tapped sticker to the listener with its place in the whole group.
	 */
	protected void onPicked(BMWBRes res, int page, int index) {
		if (listener != null) {
			// Page 2, index 3 with PAGE_SIZE 8 gives 2 * 8 + 3 = 19.
			listener.onResItemClick(res, page * BgPageSource.PAGE_SIZE + index);
		}
	}

	public void release() {
		if (grid != null) {
			// With the adapter detached, the grid makes no more calls into the items array that is
			// emptied below.
			grid.setAdapter(null);
		}
		items = new BMWBRes[0];
	}
}
