package photogrid.photoeditor.bcollage.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The collage's filter bar: one row of filters (LibCollageViewSelectorFilter).
 */
public class LibCollageFilterBarView extends FrameLayout {

    private final LibCollageViewSelectorFilter selector;

    public LibCollageFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selector = new LibCollageViewSelectorFilter(context, null);
        addView(selector, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Frees the filter row and takes the bar off the screen.
     */
    public void release() {
        selector.release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
