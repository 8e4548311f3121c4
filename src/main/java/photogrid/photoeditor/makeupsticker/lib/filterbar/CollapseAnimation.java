/*
 * Shrinks a view's width from targetWidth to zero over the animation, then hides the view and
 * marks the owning ExpandableLayout as collapsed.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final int targetWidth;

    final View view;
    final ExpandableLayout layout;

    CollapseAnimation(ExpandableLayout layout, View v, int targetWidth) {

        this.layout = layout;
        this.view = v;
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // On the last frame the view becomes GONE, so expanded stays true for the whole shrink.
        if (1 == interpolatedTime) {
            view.setVisibility(View.GONE);
            layout.expanded = false;
        } else {
            // For example, targetWidth 300 at interpolatedTime 0.25 gives 300 - 75 = 225.
            view.getLayoutParams().width =
                    this.targetWidth - (int) (targetWidth * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
