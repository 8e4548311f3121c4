package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One filter group of the filter bar: a header (first child) that opens and closes the group's
 * filter list (second child) sideways.
 */
public class ExpandableLayout extends LinearLayout {

	/**
	 * The bar's listeners name the four events onSelected/onReselected/onCollapsed/onHighlighted;
	 * the PIP bar's name them onFilterSelected/onExpandStart/onExpandEnd/onFilterRestore.
	 */
	public interface ExpandListener {
		/** The header was tapped to open the group. */
		default void onSelected() {
			onFilterSelected();
		}

		/** The group finished opening. */
		default void onReselected() {
			onExpandStart();
		}

		/** The header was tapped to close the group. */
		default void onCollapsed() {
			onExpandEnd();
		}

		/** Each frame of the opening. */
		default void onHighlighted() {
			onFilterRestore();
		}

		default void onFilterSelected() {
		}

		default void onExpandStart() {
		}

		default void onExpandEnd() {
		}

		default void onFilterRestore() {
		}
	}

	long animationDuration = 300;
	boolean clickLocked = false;
	boolean expanded = false;
	View contentView;
	ExpandListener expandListener;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			getChildAt(0).setOnClickListener(new ToggleClickListener(this));
			contentView = getChildAt(1);
			contentView.setVisibility(View.GONE);
		}
	}

	public void setonExpandableLayoutListener(ExpandListener listener) {
		expandListener = listener;
	}

	void expand(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		int targetWidth = view.getMeasuredWidth();
		view.getLayoutParams().width = 0;
		view.setVisibility(View.VISIBLE);
		ExpandAnimation animation = new ExpandAnimation(this, view, targetWidth);
		animation.setDuration(animationDuration);
		view.startAnimation(animation);
	}

	void collapse(View view) {
		CollapseAnimation animation = new CollapseAnimation(this, view, view.getMeasuredWidth());
		animation.setDuration(animationDuration);
		view.startAnimation(animation);
	}

	/**
	 * Closes the group at once, without animation or events.
	 */
	public void collapse() {
		if (contentView != null) {
			contentView.clearAnimation();
			contentView.setVisibility(View.GONE);
		}
		expanded = false;
	}
}
