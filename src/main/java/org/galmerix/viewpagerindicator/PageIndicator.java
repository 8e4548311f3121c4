package org.galmerix.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is current.
 */
public interface PageIndicator {

	void setViewPager(ViewPager pager);

	void setCurrentItem(int item);

	/**
	 * Reads the page count again after the pager's adapter changed.
	 */
	void notifyDataSetChanged();
}
