/*
 * Pages through sticker groups, taking the page count from the shared StickerDataManager. Each
 * page is built on demand as a four-column grid of 64 dp icons drawn from its group's resource
 * list. The grid is tagged with a StickerMode holding its position and added to the container
 * here; destroyItem removes it again. One item-click listener is shared by every grid, so it must
 * tell groups apart by the tag of the clicked grid.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * One page per sticker group, a grid of the group's stickers; each grid is tagged with its
 * StickerMode so a tap can be traced back to the group.
 */
public class StickerPagerAdapter extends PagerAdapter {

	private final Context context;
	/**
	 * Read when a page is built, so set it before pages are instantiated; grids built earlier keep
	 * the old listener.
	 */
	private AdapterView.OnItemClickListener itemClickListener;

	public StickerPagerAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return StickerDataManager.getInstance(context).getCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final StickerModeManager.StickerMode mode = new StickerModeManager.StickerMode(position);
		final BMWBResList stickers = StickerModeManager.getResList(context, mode);
		GridView grid = new GridView(context);
		grid.setNumColumns(4);
		grid.setTag(mode);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return stickers.getCount();
			}

			@Override
			public Object getItem(int i) {
				return stickers.getSticker(i);
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			@Override
			public View getView(int i, View convertView, ViewGroup parent) {
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
				int size = (int) (64 * context.getResources().getDisplayMetrics().density);
				image.setLayoutParams(new AbsListView.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A new StickerRes is made and its bitmap decoded on every getView call, including
				// when a recycled ImageView is reused.
				image.setImageBitmap(stickers.getSticker(i).getIconBitmap());
				return image;
			}
		});
		grid.setOnItemClickListener(itemClickListener);
		container.addView(grid);
		// The grid itself is the page key, and isViewFromObject matches it by identity.
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
