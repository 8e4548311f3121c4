/*
 * Button click that sets the FitView to FULL, moves its seek bar to 100, and sends onReset, which
 * SingleFitOpListener maps to a FULL state change.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.View;

class FitFullClickListener implements View.OnClickListener {
    final FitView fitView;

    FitFullClickListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onClick(View v) {
        fitView.applyState(FitView.FitState.FULL);
        fitView.seekBar.setProgress(100);
        if (fitView.listener != null)
            fitView.listener.onReset();
    }
}
