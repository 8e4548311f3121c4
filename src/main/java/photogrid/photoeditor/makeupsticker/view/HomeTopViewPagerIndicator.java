/*
 * Shows a row of page-indicator dots inside a container inflated from a layout; each dot's
 * selector background reflects its selected state. setViewCount rebuilds the dots, and setSelected
 * marks exactly one of them.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import photogrid.photoeditor.makeupsticker.R;

public class HomeTopViewPagerIndicator extends FrameLayout {

    public HomeTopViewPagerIndicator(@NonNull Context context) {
        super(context);
        initIndicator();
    }

    public HomeTopViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    private ViewGroup indicatorContainer;

    /**
     * Runs from both constructors, so indicatorContainer is set before the other methods use it
     * without null checks.
     */
    private void initIndicator() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_indicator, this, true);
        indicatorContainer = (ViewGroup) this.findViewById(R.id.homeIndicatorContainer);
    }

    /**
     * Clears every dot and then selects the one at lastposition, which must lie in 0 to childCount
     * - 1.
     */
    public void setSelected(int lastposition) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setSelected(false);
        }
        indicatorContainer.getChildAt(lastposition).setSelected(true);
    }

    public void setViewCount(int count, int contentWidth, int margin) {
        // Old dots are removed first so repeated calls do not pile up; with a count of 0 the
        // container is left empty and nothing is selected.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            // Each dot is a contentWidth square with margin on both sides, so neighboring dots sit
            // 2 * margin apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentWidth);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            view.setBackgroundResource(R.drawable.bm_indicator_selector);
            indicatorContainer.addView(view, layoutParams);
            // This runs after each add, so the first dot is the selected one once the loop
            // finishes.
            setSelected(0);
        }
    }
}
