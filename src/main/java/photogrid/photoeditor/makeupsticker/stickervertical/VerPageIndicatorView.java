/*
 * Row of small dots that shows which page of the current sticker group is visible. setPageCount
 * rebuilds the row with one equal-size dot per page and highlights the first dot. setSelectedPage
 * repaints every dot, highlighting only the given position, using a second pair of drawables.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;

public class VerPageIndicatorView extends LinearLayout {

	private Context context = null;

	private int itemSize = 5;

	private int itemMargin = 5;

	private List<View> pageViews = null;

	public VerPageIndicatorView(Context context) {
		this(context, null);
	}

	public VerPageIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerPageIndicatorView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		init(context);

	}

	private void init(Context context) {
		this.context = context;
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Size and margin start as 5 dp and are converted to pixels once, here.
		this.itemSize = DisplayUtil.dip2px(context, this.itemSize);
		this.itemMargin = DisplayUtil.dip2px(context, this.itemMargin);
	}

	public void setPageCount(int numbers) {
		// The first call creates the list. Later calls remove the old dots first, so calling it
		// again for another group replaces the row.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		} else {
			pageViews.clear();
			removeAllViews();
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				itemSize, itemSize);
		// One LayoutParams instance is shared by all dots.
		lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);

		for (int i = 0; i < numbers; i++) {
			View mImageView = new View(context);
			mImageView.setBackgroundResource(R.drawable.effect_layout_point);
			addView(mImageView, lp);
			pageViews.add(mImageView);
		}

		// A page count of zero leaves an empty row with nothing highlighted.
		if (pageViews.size() > 0) {
			pageViews.get(0)
					.setBackgroundResource(R.drawable.effect_layout_point_bright);
		}

	}

	public void setSelectedPage(int position) {

		// setPageCount must have run first, since pageViews starts null. A position outside the
		// range leaves every dot unhighlighted.
		for (int i = 0; i < pageViews.size(); i++) {
			if (i == position) {
				pageViews.get(i)
						.setBackgroundResource(
								R.drawable.effect_layout_point_bright2);
			} else {
				pageViews.get(i).setBackgroundResource(
						R.drawable.effect_layout_point2);
			}
		}

	}

}
