/*
 * Applies the same end-of-animation rule as the fade listener and skips the work while busy is
 * set. After hiding the preview, it redraws only splashImage instead of the whole splash view.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;
import android.view.animation.Animation;

class ColorSplashInvalidateListener implements  Animation.AnimationListener {

    final ColorSplashView splashView;

    ColorSplashInvalidateListener(ColorSplashView view) {
        splashView = view;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (!splashView.busy) {
            splashView.previewImageView.setVisibility(View.INVISIBLE);
            splashView.splashImage.invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }

    @Override
    public void onAnimationStart(Animation anim) {

    }
}
