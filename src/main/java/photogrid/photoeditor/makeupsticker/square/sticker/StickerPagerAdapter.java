/*
 * Supplies sticker pages to a ViewPager. Page count and titles come from a BgPageSource that is
 * built lazily from the context and type on first use. Each page is a new BgFragment set to its
 * position and type. The click listener is copied into each fragment as it is created, so
 * setListener has to run before pages are built for them to receive it.
 */
package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    protected Context context;
    BgFragment.BgItemClickListener listener;
    BgPageSource stickerData;
    protected int type = 0;
    /**
     * Holds only the fragment most recently returned by getItem, since each call overwrites it;
     * releaseCurrentFragment acts on that one.
     */
    BgFragment fragment;

    public StickerPagerAdapter(FragmentManager fm, Context context, int type) {
        super(fm);
        this.context = context;
        this.type = type;
    }

    public void setListener(BgFragment.BgItemClickListener listener) {
        this.listener = listener;
    }

    public void releaseCurrentFragment() {
        if (fragment != null) fragment.release();
    }

    @Override
    public int getCount() {
        if (stickerData == null) stickerData = new BgPageSource(this.context, this.type);
        return stickerData.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        if (stickerData == null) stickerData = new BgPageSource(this.context, this.type);
        fragment = new BgFragment();
        fragment.setPage(position, this.type);
        fragment.setOnItemClickListener(listener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (stickerData == null) stickerData = new BgPageSource(this.context, this.type);
        return stickerData.getPageTitle(position);
    }
}
