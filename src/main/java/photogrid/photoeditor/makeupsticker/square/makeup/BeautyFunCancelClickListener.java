/*
 * Cancel button of BeautyFunView: calls controlListener.onCancel when one is set, and leaves the
 * view itself unchanged.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

class BeautyFunCancelClickListener implements View.OnClickListener {
    final BeautyFunView view;

    BeautyFunCancelClickListener(BeautyFunView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.controlListener != null) {
            view.controlListener.onCancel();
        }
    }
}
