/*
 * Drives the top bar's light line around an animation: on start it schedules a show 500 ms later
 * through the owner's handler, and on end it hides the line.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;
import android.view.animation.Animation;

class TopBarAnimationListener implements Animation.AnimationListener {
    /**
     * Package-private so TopBarShowRunnable can reach the top bar through owner.owner.
     */
    final TemplateTopBar owner;

    TopBarAnimationListener(TemplateTopBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the animation finishes within 500 ms, the delayed show runs after this hide, leaving
        // the line visible.
        owner.lightLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // show the line again shortly after the animation begins
        owner.handler.postDelayed(new TopBarShowRunnable(this), 500l);
    }
}
