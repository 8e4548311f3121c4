/*
 * Handles the apply button. When the bar has a listener, it runs the bar's tone curve filter over
 * the source bitmap and passes the result on through ApplyResultCallback.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.view.View;

import org.galmerix.instafilter.FilterApplier;

class ApplyClickListener implements View.OnClickListener {
    final CurveAdjustBar bar;

    ApplyClickListener(CurveAdjustBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (bar.barListener != null) {
            FilterApplier.applyFilter(bar.sourceBitmap, bar.filter, new ApplyResultCallback(this));
        }
    }
}
