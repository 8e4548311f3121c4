/*
 * Keeps the group list and the page indicator in step with the pager. When a page is selected, the
 * group owning that page is looked up, marked selected, and the indicator is set to that group's
 * page count and to the page's place within the group.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.support.v4.view.ViewPager;
import android.view.View;

import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;
import photogrid.photoeditor.makeupsticker.stickervertical.VerPageIndicatorView;

class StickerPageChangeListener implements ViewPager.OnPageChangeListener {

    final MupStickerView stickerView;

    final VerPageIndicatorView indicatorView;

    StickerPageChangeListener(MupStickerView view, VerPageIndicatorView verPageIndicatorView) {
        this.stickerView = view;
        this.indicatorView = verPageIndicatorView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the global pager position to the index of the group that owns it.
        int index = stickerView.adapter.getGroupIndex(position);

        stickerView.adapter.setSelected(index);

        StickerItem item = stickerView.adapter.getItem(index);

        // Banner groups get no indicator: the page count is set to zero and the view is hidden.
        if (item.isBannerItem()) {
            indicatorView.setPageCount(0);
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setPageCount(item.getPageCount());
            indicatorView.setVisibility(View.VISIBLE);
        }

        // Gives the page within the group: for a group starting at page 4, position 6 selects page
        // 2.
        indicatorView.setSelectedPage(position - item.getStartPage());
    }
}
