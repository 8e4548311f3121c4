/*
 * Keeps the banner's page indicator in step with the sticker banner pager by marking the newly
 * selected page. Scroll and scroll-state events are ignored.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final StickerListFragment.StickerListAdapter.BannerViewHolder holder;

    BannerPageChangeListener(StickerListFragment.StickerListAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // The ViewPager reports the selected page index, and it is passed unchanged to the
        // indicator, so both share the same zero-based page numbering.
        holder.indicator.setSelected(i);
    }
}
