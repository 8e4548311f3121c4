/*
 * Grows a view's width from zero toward targetWidth and drives the owning layout's listener:
 * onHighlighted fires on every frame, and onReselected plus expanded = true fire only on the final
 * one.
 */
package photogrid.photoeditor.makeupsticker.lib.filterbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {

    final int targetWidth;

    final View view;
    final ExpandableLayout layout;

    ExpandAnimation(ExpandableLayout layout, View v, int targetWidth) {

        this.layout = layout;
        this.view = v;
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (1 == interpolatedTime) {
            if (null != layout.expandListener) layout.expandListener.onReselected();
            layout.expanded = true;
        }

        // At the end the width becomes WRAP_CONTENT so the content sizes itself; before that,
        // targetWidth 400 at time 0.5 gives 200.
        view.getLayoutParams().width = 1 == interpolatedTime ?
                ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetWidth * interpolatedTime);
        view.requestLayout();
        if (null != layout.expandListener) layout.expandListener.onHighlighted();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
