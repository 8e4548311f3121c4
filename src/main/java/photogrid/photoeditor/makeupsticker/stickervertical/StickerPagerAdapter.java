/*
 * Feeds the sticker pager. The page count comes from the panel's sticker manager, and each page is
 * drawn by one grid from a fixed list, chosen by position modulo the list size. The grid adapter
 * in the same slot is rebound to the page's group and to the page's offset inside that group.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Every sticker page of every group; five grids are reused in turn.
 */
class StickerPagerAdapter extends PagerAdapter {
	final VerStickerView stickerView;
	final List<GridView> gridViews;

	StickerPagerAdapter(VerStickerView stickerView, List<GridView> gridViews) {
		this.stickerView = stickerView;
		this.gridViews = gridViews;
	}

	@Override
	public int getCount() {
		// There are zero pages until a sticker manager exists.
		return stickerView.stickerManager == null ? 0 : stickerView.stickerManager.getPageCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With five grids, page 7 uses slot 2, so pages five apart share a grid and its adapter.
		int slot = position % gridViews.size();
		StickerItem group = stickerView.tabAdapter.getItem(stickerView.tabAdapter.findGroupIndex(position));
		stickerView.gridAdapters.get(slot).bindPage(group,
				group == null ? 0 : stickerView.tabAdapter.getPageOffset(group, position));
		GridView grid = gridViews.get(slot);
		// A view can have only one parent, so the reused grid is detached from its old place
		// before it is added.
		if (grid.getParent() != null) {
			((ViewGroup) grid.getParent()).removeView(grid);
		}
		container.addView(grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The grid is reused; instantiateItem moves it to its new place.
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the grid itself, so plain identity matches a page to its view.
		return view == object;
	}
}
