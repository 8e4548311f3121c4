package photogrid.photoeditor.makeupsticker.stickervertical;

import android.support.v4.view.ViewPager;

/**
 * The page mover of the makeup sticker panel; see ViewPagerHelper.
 */
public class PageController extends ViewPagerHelper {
	public PageController(ViewPager viewPager) {
		super(viewPager);
	}
}
