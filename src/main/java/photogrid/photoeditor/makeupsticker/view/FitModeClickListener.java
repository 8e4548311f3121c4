/*
 * Button click that sets the FitView to FIT, recenters the seek bar at 50, and sends onConfirm,
 * which SingleFitOpListener maps to a FIT state change.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.View;

class FitModeClickListener implements View.OnClickListener {
    final FitView fitView;

    FitModeClickListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onClick(View v) {
        fitView.applyState(FitView.FitState.FIT);
        fitView.seekBar.setProgress(50);
        if (fitView.listener != null)
            fitView.listener.onConfirm();
    }
}
