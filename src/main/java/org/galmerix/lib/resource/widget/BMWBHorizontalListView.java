/*
 * Implements a sideways-scrolling list that keeps one integer scroll offset and rebuilds its
 * visible children on every layout pass. Touches go to a GestureDetector whose drags and flings
 * change the offset through moveTo, and a fling goes on through the Scroller polled in
 * computeScroll; each move asks for a new layout. onLayout measures the first item to fix one
 * shared item width, derives the first and last visible positions from the offset, and reuses the
 * previous children as convert views. Adapter changes reset that width so the next layout measures
 * again.
 */
package org.galmerix.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that lays its items out in one row and scrolls sideways. Items come from a ListAdapter;
 * a tap on an item goes to the OnItemClickListener. Only the items on screen are kept as child
 * views.
 */
public class BMWBHorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int scrollX = 0;
	/**
	 * The real bound is set in onLayout; until then moveTo only clamps at zero.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	/**
	 * 0 means not yet measured; onLayout then measures position 0 and uses its width for every
	 * item.
	 */
	private int itemWidth = 0;
	/**
	 * Adapter position of child index 0, set on each layout.
	 */
	private int firstPosition = 0;
	private final Scroller scroller;
	public final GestureDetector gestureDetector;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetItems();
		}

		@Override
		public void onInvalidated() {
			// An invalidated data set also sends the row back to its start.
			scrollX = 0;
			resetItems();
		}
	};

	public BMWBHorizontalListView(Context context) {
		this(context, null);
	}

	public BMWBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch down stops a running fling, so the finger takes over at the current
				// offset.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the offset grows and later
				// items come into view.
				moveTo(scrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated so a leftward fling raises the offset, bounded by 0 and
				// maxScrollX.
				scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return clickChildAt((int) e.getX(), (int) e.getY());
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves with the adapter, so only the current adapter triggers resets.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Views of the old adapter are not handed to the new one.
		removeAllViewsInLayout();
		scrollX = 0;
		resetItems();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Scrolls so that the row starts x pixels in, kept within the row.
	 */
	public void scrollTo(int x) {
		scroller.forceFinished(true);
		moveTo(x);
	}

	private void moveTo(int x) {
		// For example, with maxScrollX 300 an x of 350 gives 300, and an x of -20 gives 0.
		scrollX = Math.max(0, Math.min(x, maxScrollX));
		requestLayout();
		invalidate();
	}

	/**
	 * The item views stay as children, so the next layout hands them back to the adapter.
	 */
	private void resetItems() {
		itemWidth = 0;
		requestLayout();
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the fling runs, each frame moves to the scroller's position and asks for another
		// frame.
		if (scroller.computeScrollOffset()) {
			moveTo(scroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = gestureDetector.onTouchEvent(ev);
		// On the first touch the parent is told not to take the gesture, so an enclosing scroller
		// does not take over sideways drags.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event stops here, so taps reach items through clickChildAt and not through the
		// children's own handlers.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private boolean clickChildAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The tap and the child bounds share this view's coordinates, because children are
			// laid out at their scrolled positions.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				int position = getPositionForView(child);
				if (position != INVALID_POSITION && getOnItemClickListener() != null) {
					getOnItemClickListener().onItemClick(this, child, position, adapter.getItemId(position));
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getPositionForView(View view) {
		int index = indexOfChild(view);
		return index < 0 ? INVALID_POSITION : firstPosition + index;
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	/**
	 * Without an exact height the row is as tall as its first item; without an exact width it is
	 * as wide as all its items.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if ((heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) || adapter == null || adapter.getCount() == 0) {
			return;
		}
		// The first item, built without a convert view, stands for the size of every item.
		View first = adapter.getView(0, null, this);
		LayoutParams params = first.getLayoutParams();
		int childHeightSpec = (params != null && params.height > 0)
				? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
		// With WRAP_CONTENT in a 200 px parent and a 48 px first item the height is 48; the
		// AT_MOST cap below only cuts a taller item.
		int height = heightMode == MeasureSpec.EXACTLY ? getMeasuredHeight() : first.getMeasuredHeight();
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		// A 60 px first item and 10 items want 600 px; an AT_MOST of 400 then caps the width at
		// 400.
		int width = widthMode == MeasureSpec.EXACTLY ? getMeasuredWidth() : first.getMeasuredWidth() * adapter.getCount();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * All items take the width of the first one. Only the items within the visible part of the
	 * row are asked from the adapter; the views that scroll out are handed back to it for reuse.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The current children become convert views, and all are detached so the visible set can
		// be rebuilt in position order.
		List<View> spare = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			spare.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		if (adapter == null || adapter.getCount() == 0) {
			firstPosition = 0;
			return;
		}
		int width = right - left;
		int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
		int count = adapter.getCount();
		if (itemWidth <= 0) {
			View first = adapter.getView(0, spare.isEmpty() ? null : spare.remove(0), this);
			measureItem(first, heightSpec);
			itemWidth = Math.max(1, first.getMeasuredWidth());
			// The measured first view goes back to the front of the spares, so the loop below
			// reuses it.
			spare.add(0, first);
		}
		// With itemWidth 100, 10 items and width 350, maxScrollX is 650; a scrollX of 230 gives
		// firstPosition 2 and lastPosition min(9, 580 / 100) = 5, so positions 2 to 5 are laid out
		// and the first starts at x -30.
		maxScrollX = Math.max(0, itemWidth * count - width);
		scrollX = Math.max(0, Math.min(scrollX, maxScrollX));
		firstPosition = scrollX / itemWidth;
		int lastPosition = Math.min(count - 1, (scrollX + width) / itemWidth);
		for (int position = firstPosition; position <= lastPosition; position++) {
			// A spare is reused only when the adapter has one view type, since a spare could
			// belong to another type.
			View convert = (spare.isEmpty() || adapter.getViewTypeCount() != 1) ? null : spare.remove(0);
			View child = adapter.getView(position, convert, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// A child without params fills the row height at the shared width.
				params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			measureItem(child, heightSpec);
			int x = position * itemWidth - scrollX;
			// Each child is placed at itemWidth even if it measured another width; its height is
			// its own measured height.
			child.layout(x, 0, x + itemWidth, child.getMeasuredHeight());
		}
	}

	private void measureItem(View child, int heightSpec) {
		LayoutParams params = child.getLayoutParams();
		// An exact width in the child's params comes first, then the shared itemWidth, and before
		// that is known the child picks its own width.
		int widthSpec = (params != null && params.width > 0)
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: (itemWidth > 0 ? MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		child.measure(widthSpec, heightSpec);
	}
}
