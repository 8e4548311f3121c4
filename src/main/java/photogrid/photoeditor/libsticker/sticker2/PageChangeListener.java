/*
 * Keeps the group strip in step with the pager: when a page is selected, it highlights the
 * matching group and scrolls the strip to that group.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.support.v4.view.ViewPager;

import org.galmerix.lib.util.DisplayUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LibStickerBarView barView;

    PageChangeListener(LibStickerBarView piHost) {
        this.barView = piHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        barView.stickerGroupAdapter.setSelectedPosition(position);
        // Treats each group cell as 100dp wide. For example, with 300px cells on a 1080px screen,
        // position 3 gives 900 + (300 - 1080) / 2 = 510.
        int x = DisplayUtil.dip2px(barView.context, 100f) * position + (DisplayUtil.dip2px(barView.context, 100f) - DisplayUtil.getScreenWidth(barView.context)) / 2;
        barView.stickerGroupList.scrollTo(x);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
