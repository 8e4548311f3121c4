/*
 * Keeps a SquareFrameBarView reference but ignores every click, so a view using it takes taps
 * without any effect.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class FrameBarNoOpClickListener implements View.OnClickListener {
    final SquareFrameBarView frameBar;

    FrameBarNoOpClickListener(SquareFrameBarView frameBar) {
        this.frameBar = frameBar;
    }

    @Override
    public void onClick(View view) {
        // No operation - empty implementation
    }
}
