/*
 * Button click that sets ORIGINAL and puts the seek bar at 50, the one value at which
 * FitSeekBarListener leaves ORIGINAL alone, then sends onDismiss.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.View;

class FitOriginalClickListener implements View.OnClickListener {
    final FitView fitView;

    FitOriginalClickListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onClick(View v) {
        fitView.applyState(FitView.FitState.ORIGINAL);
        fitView.seekBar.setProgress(50);
        if (fitView.listener != null)
            fitView.listener.onDismiss();
    }
}
