/*
 * Button click that sets the FitView to RIGHT, recenters the seek bar at 50, and sends onFinish,
 * which SingleFitOpListener maps to a RIGHT state change.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.View;

class FitRightClickListener implements View.OnClickListener {
    final FitView fitView;

    FitRightClickListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onClick(View v) {
        fitView.applyState(FitView.FitState.RIGHT);
        fitView.seekBar.setProgress(50);
        if (fitView.listener != null)
            fitView.listener.onFinish();
    }
}
