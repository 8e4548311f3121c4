/*
 * Forwards a tap on one banner image to the owning adapter's banner listener with the item fixed
 * at construction; the listener is read at tap time and a null one ignores the tap.
 */
package photogrid.photoeditor.makeupsticker.home.mainscreen;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final BannerPagerAdapter.BannerItem bannerItem;

    BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter, BannerPagerAdapter.BannerItem bannerItem) {
        adapter = bannerPagerAdapter;
        this.bannerItem = bannerItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onBannerClick(bannerItem);
        }
    }
}
