/*
 * On click, calls confirm on the frameChangedListener of the given SquareFrameBarView; when that
 * field is null at click time, the click does nothing.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class FrameBarConfirmClickListener implements View.OnClickListener {
    final SquareFrameBarView frameBar;

    FrameBarConfirmClickListener(SquareFrameBarView frameBar) {
        this.frameBar = frameBar;
    }

    @Override
    public void onClick(View v) {
        if (frameBar.frameChangedListener != null) {
            frameBar.frameChangedListener.confirm();
        }
    }
}
