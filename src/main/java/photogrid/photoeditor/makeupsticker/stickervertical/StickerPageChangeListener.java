/*
 * When the pager settles on a page, the tab adapter finds the group holding that page and selects
 * it. The page dots are then hidden for a recommended group, or set to the group's page count and
 * to the page's place within the group.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the group tab and the page dots in step with the sticker pager.
 */
class StickerPageChangeListener implements ViewPager.OnPageChangeListener {
	final VerStickerView stickerView;
	final VerPageIndicatorView indicator;

	StickerPageChangeListener(VerStickerView stickerView, VerPageIndicatorView indicator) {
		this.stickerView = stickerView;
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		int index = stickerView.tabAdapter.findGroupIndex(position);
		stickerView.tabAdapter.setSelectedIndex(index);
		StickerItem group = stickerView.tabAdapter.getItem(index);
		// No group for this page leaves the dots as they were.
		if (group == null) {
			return;
		}
		if (group.isRecommended()) {
			indicator.setVisibility(View.GONE);
		} else {
			indicator.setVisibility(View.VISIBLE);
			indicator.setPageCount(group.getPageCount());
			// For example, a group starting at page 6 with the pager on page 7 selects dot 1.
			indicator.setSelectedPage(position - group.getPageStart());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
