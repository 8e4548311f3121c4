/*
 * Forwards taps on the pull-down area straight to FilterBarViewListener.onPullDown, so the
 * listener must be set first.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.view.View;

class PullDownClickListener implements View.OnClickListener {
    final FilterBarView filterBarView;

    PullDownClickListener(FilterBarView filterBarView) {
        this.filterBarView = filterBarView;
    }

    @Override
    public void onClick(View v) {
        filterBarView.filterBarListener.onPullDown();
    }
}
