/*
 * Animates a container's translationY and alpha with nineoldandroids ObjectAnimator to slide it
 * in, fade it in or move it to an offset. Every helper reads the shared static duration when it
 * builds its animators, starts them at once and returns without waiting.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimUtils {

    /**
     * Length in milliseconds of every animation built here; being a mutable static, a change
     * applies to all later calls but not to animators already running.
     */
    public static int duration = 300;

    public static void show(ViewGroup container, int top, @Nullable Animator.AnimatorListener listener) {
        // Passes no update listener, so only the given end listener, attached to the fade, is
        // used.
        showWithFade(container, top, listener, null);

    }

    /**
     * 滑动到指定偏移量
     */
    public static void moveToOffset(ViewGroup container, int offset, @Nullable Animator.AnimatorListener listener, @Nullable final ValueAnimator.AnimatorUpdateListener updateListener) {

        // Slides from the current translationY to -offset over the whole duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", -offset);
        animator.setDuration(duration);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void showWithFade(ViewGroup container, int top, @Nullable Animator.AnimatorListener listener, @Nullable final ValueAnimator.AnimatorUpdateListener updateListener) {
        // The slide and the fade run side by side for the same duration; update callbacks come
        // from the slide and listener callbacks from the fade.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", top, 0f);
        animator.setDuration(duration);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }

        animator.start();

        animator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void slideFromAbove(ViewGroup container, int top, @Nullable Animator.AnimatorListener listener, @Nullable final ValueAnimator.AnimatorUpdateListener updateListener) {
        // Starts top pixels above the resting spot: with top 200 the view moves from -200 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", -top, 0);
        animator.setDuration(duration);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

}
