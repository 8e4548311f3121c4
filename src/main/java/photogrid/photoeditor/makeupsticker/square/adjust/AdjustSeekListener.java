/*
 * Relays each seek bar change on a SquareAdjustBarView to its listener and to applyValue for the
 * view's current mode.
 */
package photogrid.photoeditor.makeupsticker.square.adjust;

import android.widget.SeekBar;

class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SquareAdjustBarView view;

    AdjustSeekListener(SquareAdjustBarView squareAdjustBarView) {
        this.view = squareAdjustBarView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.view.listener != null) {
            this.view.listener.onValueChanged(i);
        }
        // Runs even with no listener, so the view's stored value follows the bar; it comes before
        // onFilterAdded so that the listener receives the updated group.
        this.view.applyValue(seekBar.getProgress(), this.view.currentMode);
        if (this.view.listener != null) {
            this.view.listener.onFilterAdded(this.view.filterGroup);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
