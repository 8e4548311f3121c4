/*
 * Removes the color bar from the bottom bar when the animation it is attached to ends, so the bar
 * stays visible throughout the animation and disappears only afterwards.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.animation.Animation;

class RemoveViewAnimationListener implements Animation.AnimationListener {
    final ColorSplashActivity activity;

    RemoveViewAnimationListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bottomBar.removeView(activity.colorBar);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
