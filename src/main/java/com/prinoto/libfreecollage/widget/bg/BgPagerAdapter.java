/*
 * Pager adapter for the background pages of one group. The page count and titles come from a
 * BackgroundProvider for the group type, built on first use. Each page is a new BackgroundFragment
 * that is told its position and the type. The last fragment made is kept so that release() can
 * free its adapter.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prinoto.libfreecollage.widget.bg.BackgroundFragment.OnItemSelectedListener;

public class BgPagerAdapter extends FragmentStatePagerAdapter {

	protected int type = 0;
	BackgroundProvider source;
	protected Context context;
	OnItemSelectedListener itemListener;

	public BgPagerAdapter(FragmentManager fm, Context c,
			int newType) {
		super(fm);
		context = c;
		type = newType;
	}
	
	
	/**
	 * Holds only the most recently created page; other pages the pager still holds are not tracked
	 * here.
	 */
	BackgroundFragment currentFragment;

	public void setItemListener(OnItemSelectedListener listener) {
		itemListener = listener;
	}

	public void release() {
		if(currentFragment != null) {
			currentFragment.releaseAdapter();
		}
	}
	
	@Override
	public int getCount() {
		// Each of the three provider users builds the provider if it is missing, so whichever the
		// pager calls first creates it.
		if (source == null) {
			source = new BackgroundProvider(context, type);
		}
		return source.getType();
	}

	@Override
	public Fragment getItem(int position) {
		if (source == null) {
			source = new BackgroundProvider(context, type);
		}
		BackgroundFragment f = new BackgroundFragment();
		currentFragment = f;
		currentFragment.setLoadParams(position, type);
		// The listener is copied when the page is made, so setItemListener must come before the
		// pager asks for pages for them to get it.
		currentFragment.setOnItemSelectedListener(itemListener);
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (source == null) {
			source = new BackgroundProvider(context, type);
		}
		return source.getLabel(position);
	}
}
