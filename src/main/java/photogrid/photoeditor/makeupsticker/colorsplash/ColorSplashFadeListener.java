/*
 * When an animation ends and busy is false, hides the preview image and redraws the whole splash
 * view; while busy marks a drag in progress, the preview stays visible. The other two callbacks do
 * nothing.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;
import android.view.animation.Animation;

class ColorSplashFadeListener implements  Animation.AnimationListener {

    final ColorSplashView splashView;

    ColorSplashFadeListener(ColorSplashView view) {
        splashView = view;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (!splashView.busy) {
            splashView.previewImageView.setVisibility(View.INVISIBLE);
            splashView.invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }

    @Override
    public void onAnimationStart(Animation anim) {

    }
}
