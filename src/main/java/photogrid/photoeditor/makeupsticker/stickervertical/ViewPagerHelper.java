package photogrid.photoeditor.makeupsticker.stickervertical;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * Moves a ViewPager to a page, either scrolling or jumping at once, by giving the pager a
 * NoDurationScroller.
 */
public class ViewPagerHelper {

	private final ViewPager viewPager;
	private NoDurationScroller scroller;

	public ViewPagerHelper(ViewPager viewPager) {
		this.viewPager = viewPager;
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new NoDurationScroller(viewPager.getContext());
			field.set(viewPager, scroller);
		} catch (Exception e) {
			scroller = null;
		}
	}

	public void setCurrentPage(int page, boolean smooth) {
		if (scroller != null) {
			scroller.setNoDuration(!smooth);
		}
		viewPager.setCurrentItem(page, smooth);
		if (scroller != null) {
			scroller.setNoDuration(false);
		}
	}
}
