/*
 * Pages one sticker group in a ViewPager. Page count and titles come from a BgPageSource that is
 * created for the stored context and type by whichever method runs first. Each page is a new
 * BgFragment given its position, the type and the current listener.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {

	BgPageSource pageSource;
	BgFragment.BgItemClickListener listener;

	/**
	 * Holds only the latest fragment from getItem, so releaseFragment releases that one alone.
	 */
	BgFragment fragment;

	protected int type = 0;
	protected Context context;

	/**
	 * Fragments already created keep the listener they were given.
	 */
	public void setListener(BgFragment.BgItemClickListener listener) {
		this.listener = listener;
	}

	public StickerPagerAdapter(FragmentManager fm, Context context, int type) {
		super(fm);
		this.context = context;
        this.type = type;
	}

    public void releaseFragment() {
        if (fragment != null) {
            fragment.release();
        }
    }
	
	@Override
	public int getCount() {
		if(pageSource == null) {
			pageSource = new BgPageSource(context, type);
		}
		return pageSource.getPageCount();
	}

	@Override
	public Fragment getItem(int position) {
		if(pageSource == null) {
			pageSource = new BgPageSource(context, type);
		}
		fragment = new BgFragment();
		fragment.setPageInfo(position, type);
		fragment.setListener(listener);
		return fragment;
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
		if(pageSource == null) {
			pageSource = new BgPageSource(context, type);
		}
        return pageSource.getPageTitle(position);
    }

}
