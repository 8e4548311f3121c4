/*
 * Switches panel and bottom-group visibility around a bar slide animation, treating a target value
 * of 0 as one direction and any other value as the other.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BarSlideAnimatorListener extends AnimatorListenerAdapter {
    final TemplateFreeCollageActivityNew activity;
    final float targetValue;
    BarSlideAnimatorListener(TemplateFreeCollageActivityNew activity, float targetValue) {
        this.activity = activity;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Target 0 empties and clears the panels and shows the bottom group; any other target
        // shows the panel container and hides the bottom group.
        if (targetValue == 0.0f) {
            activity.panelContainer.removeAllViews();
            activity.clearPanels();
            activity.bottomGroup.setVisibility(View.VISIBLE);
        } else {
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.bottomGroup.setVisibility(View.INVISIBLE);
        }
        // Both flags are written whichever way the bar moved; bottomBarShown is true exactly when
        // the target is non-zero.
        activity.barVisible = false;
        activity.bottomBarShown = targetValue != 0.0f;


    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The hint is set at the start, before the bar moves: false for target 0 and true for any
        // other target.
        if (targetValue == 0.0f) {
            activity.bottomGroup.setVisibility(View.VISIBLE);
            activity.isBottomBarHint(false);
            return;
        }
        activity.isBottomBarHint(true);
    }
}
