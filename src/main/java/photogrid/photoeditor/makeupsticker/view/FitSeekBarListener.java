/*
 * Seek-bar listener for FitView. Moving the bar off 50 while in ORIGINAL switches the view to FIT
 * and confirms, and any change outside ORIGINAL is forwarded as progress.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.widget.SeekBar;

class FitSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FitView fitView;
    private boolean applying;

    FitSeekBarListener(final FitView fitView) {
        this.fitView = fitView;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Blocks re-entry in case applyState moves the bar and calls back here during the switch.
        if (applying)
            return;
        if (fitView.state == FitView.FitState.ORIGINAL && progress != 50) {
            applying = true;
            try {
                fitView.applyState(FitView.FitState.FIT);
            } finally {
                applying = false;
            }
            if (fitView.listener != null)
                fitView.listener.onConfirm();
        }

        // State is read again, so once the switch has left ORIGINAL, the same move also goes out
        // as progress; for example, dragging 50 to 60 confirms FIT and then sends 60.
        if (fitView.state != FitView.FitState.ORIGINAL && fitView.listener != null)
            fitView.listener.onProgress(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
