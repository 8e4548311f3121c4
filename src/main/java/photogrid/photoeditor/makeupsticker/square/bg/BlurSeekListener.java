/*
 * Reports the blur seek bar to the SquareBlurView's listener only when a drag ends, so a drag from
 * 10 to 60 produces one onBlurChanged(60) rather than a call per step.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.widget.SeekBar;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SquareBlurView owner;

    BlurSeekListener(SquareBlurView squareBlurView) {
        this.owner = squareBlurView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.owner.listener != null) {
            this.owner.listener.onBlurChanged(seekBar.getProgress());
        }
    }
}
