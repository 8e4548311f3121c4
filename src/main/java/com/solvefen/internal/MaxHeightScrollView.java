package com.solvefen.internal;

import android.content.Context;
import android.widget.ScrollView;

/**
 * @desc 限高滚动视图
 * 
 */
public class MaxHeightScrollView extends ScrollView {

	public MaxHeightScrollView(Context context) {
		super(context);
	}

	/**
	 * A long message scrolls inside a third of the screen height instead of pushing the buttons
	 * off the card.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = getResources().getDisplayMetrics().heightPixels / 3;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
