/*
 * Forwards shutter taps to the bar listener's onShutterClick and ignores taps while no listener is
 * registered.
 */
package meltavik.best.libcamera.widget.filterbar;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {
    final FilterBarView filterBarView;

    ShutterClickListener(FilterBarView filterBarView) {
        this.filterBarView = filterBarView;
    }

    @Override
    public void onClick(View v) {
        if (filterBarView.filterBarListener != null) {
            filterBarView.filterBarListener.onShutterClick();
        }
    }
}
