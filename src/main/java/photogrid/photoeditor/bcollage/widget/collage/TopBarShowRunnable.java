/*
 * Makes the top bar's light line visible again; it is posted with a delay from
 * TopBarAnimationListener's start callback.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class TopBarShowRunnable implements Runnable {
    private final TopBarAnimationListener owner;

    TopBarShowRunnable(TopBarAnimationListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reaches the top bar through the animation listener's package-private owner field.
        this.owner.owner.lightLine.setVisibility(View.VISIBLE);
    }
}
