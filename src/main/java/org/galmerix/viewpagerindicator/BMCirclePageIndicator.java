/*
 * Draws one dot per page of the attached ViewPager and keeps the current page's dot filled.
 * setViewPager registers this view as the pager's page-change listener and reads its current item.
 * notifyDataSetChanged reads the page count from the pager's adapter and keeps currentPage inside
 * it. onPageSelected and setCurrentItem move currentPage, and each of these calls invalidate so
 * that onDraw repaints the row from the shared currentPage and pageCount.
 */
package org.galmerix.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, centred in the view; the current page's dot is
 * filled, the others are drawn as rings. It follows the pager as the user swipes.
 */
public class BMCirclePageIndicator extends View implements PagerIndicator, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage = 0;
	private int pageCount = 0;
	private final float radius;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BMCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// The dot radius is 3 dp in pixels, so a density of 2 gives a 6 px radius.
		radius = 3 * density;
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(Color.GRAY);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		// Passing the same pager again only recounts its pages, so the listener is not added a
		// second time.
		if (viewPager == pager) {
			notifyDataSetChanged();
			return;
		}
		if (viewPager != null) {
			// Detaches from the old pager so its swipes no longer move these dots.
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = pager;
		if (pager != null) {
			pager.addOnPageChangeListener(this);
			currentPage = pager.getCurrentItem();
		}
		notifyDataSetChanged();
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// currentPage is also set here directly, so the dot moves even when no pager is attached.
		currentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		pageCount = (viewPager != null && viewPager.getAdapter() != null) ? viewPager.getAdapter().getCount() : 0;
		// Clamps the page after the adapter shrinks: with 5 pages and page 4 current, a drop to 3
		// pages gives 2, and 0 pages gives 0.
		if (currentPage >= pageCount) {
			currentPage = Math.max(0, pageCount - 1);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Zero or one page draws nothing.
		if (pageCount <= 1) {
			return;
		}
		float gap = radius * 3;
		// Dot centres are 3 radii apart and the row is centred: width 300, radius 6 and 5 pages
		// give a gap of 18 and startX (300 - 72) / 2 = 114, so the dots sit at 114 to 186.
		float startX = (getWidth() - gap * (pageCount - 1)) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < pageCount; i++) {
			canvas.drawCircle(startX + i * gap, y, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
