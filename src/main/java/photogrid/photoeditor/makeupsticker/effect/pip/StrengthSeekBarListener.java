/*
 * Passes the strength bar's progress to the PIP bar's listener as an index.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.widget.SeekBar;

/**
 * The strength bar sets how far the PIP photo is zoomed.
 */
class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PIPOperationBar bar;

	StrengthSeekBarListener(PIPOperationBar bar) {
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user moves are passed on, so setting the progress in code fires nothing; moves with
		// no listener set are dropped.
		if (fromUser && bar.listener != null) {
			bar.listener.onIndexSelected(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
