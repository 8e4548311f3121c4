/*
 * Button click that sets the FitView to LEFT, recenters the seek bar at 50, and sends onCancel,
 * which SingleFitOpListener maps to a LEFT state change.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.View;

class FitLeftClickListener implements View.OnClickListener {
    final FitView fitView;

    FitLeftClickListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onClick(View v) {
        fitView.applyState(FitView.FitState.LEFT);
        fitView.seekBar.setProgress(50);
        if (fitView.listener != null)
            fitView.listener.onCancel();
    }
}
