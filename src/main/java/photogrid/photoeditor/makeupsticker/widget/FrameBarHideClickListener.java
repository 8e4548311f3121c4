/*
 * On click, makes the given SquareFrameBarView INVISIBLE, which keeps its layout space, but only
 * while its frameChangedListener is set; the listener itself is not called.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class FrameBarHideClickListener implements View.OnClickListener {
    final SquareFrameBarView frameBar;

    FrameBarHideClickListener(SquareFrameBarView frameBar) {
        this.frameBar = frameBar;
    }

    @Override
    public void onClick(View v) {
        if (frameBar.frameChangedListener != null) {
            frameBar.setVisibility(View.INVISIBLE);
        }
    }
}
