/*
 * Finishes a shutter animation for the camera activity. Only the end event acts, and only for a
 * shrink to zero while a callback is pending: the callback runs, is cleared so it cannot fire
 * twice, and animating goes back to false.
 */
package meltavik.best.libcamera.activity;

import android.animation.Animator;

class ShutterAnimatorListener implements Animator.AnimatorListener {

    final TemplateCameraActivity activity;
    final float fromScale;
    final float toScale;

    ShutterAnimatorListener(TemplateCameraActivity activity, float fromScale, float toScale) {
        this.activity = activity;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: a 1 to 0 animation fires the callback; a 0 to 1 grow-back, or any end with no
        // callback set, does nothing here.
        if (activity.animationEndCallback != null && fromScale > 0 && toScale == 0) {
            activity.animationEndCallback.onAnimationFinished();
            activity.animationEndCallback = null;
            activity.animating = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
