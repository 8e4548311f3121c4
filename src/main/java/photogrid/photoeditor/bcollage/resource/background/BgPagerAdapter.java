/*
 * Feeds a ViewPager with one BgFragment per page of backgrounds for a single resource type, taking
 * page count and titles from a BgPageSource. The source is created lazily on first use, because
 * getCount, getItem or getPageTitle may be called first. The adapter keeps only the fragment it
 * created last, so release reaches that one fragment.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BgPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Created on first use by whichever override runs first, then shared by all three for this
     * adapter's resourceType.
     */
    BgPageSource titleProvider;
    BgFragment.BgItemClickListener listener;
    protected int resourceType = 0;
    protected Context context;
    /**
     * The fragment created most recently; FragmentStatePagerAdapter may create neighbouring pages
     * ahead, so it need not be the page on screen.
     */
    BgFragment currentFragment;

    public BgPagerAdapter(FragmentManager fm, Context context, int type) {
        super(fm);
        this.context = context;
        this.resourceType = type;
    }

    /**
     * Only fragments created after this call get the new listener, because getItem copies the
     * listener into each fragment when it builds it.
     */
    public void setListener(BgFragment.BgItemClickListener listener) {
        this.listener = listener;
    }

    public void release()
    {
       if(currentFragment != null)
       {
           currentFragment.release();
       }
    }

    @Override
    public int getCount() {
        if (titleProvider == null) {
            titleProvider = new BgPageSource(context, resourceType);
        }
        return titleProvider.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        if (titleProvider == null) {
            titleProvider = new BgPageSource(context, resourceType);
        }

        // A new fragment is built for every call; the adapter itself does no caching.
        currentFragment = new BgFragment();
        currentFragment.setPage(position,resourceType);
        currentFragment.setListener(this.listener);

        return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleProvider == null) {
            titleProvider = new BgPageSource(context, resourceType);
        }
        return titleProvider.getPageTitle(position);
    }
}
