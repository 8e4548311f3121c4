/*
 * Apply button of BeautyFunView: passes the view's current sourceBitmap to
 * controlListener.onBitmapReady, and does nothing when no control listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class BeautyFunApplyClickListener implements View.OnClickListener {
    final BeautyFunView view;

    BeautyFunApplyClickListener(BeautyFunView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.controlListener != null) {
            view.controlListener.onBitmapReady(view.sourceBitmap);
        }
    }
}
