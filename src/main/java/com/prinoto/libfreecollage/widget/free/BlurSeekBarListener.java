/*
 * Turns blur seek bar movement into a ratio for the owning ViewBgImageBlur's listener by dividing
 * progress by 100, so progress 50 is reported as 0.5.
 */
package com.prinoto.libfreecollage.widget.free;

import android.widget.SeekBar;

class BlurSeekBarListener
implements SeekBar.OnSeekBarChangeListener {

	final ViewBgImageBlur blurView;
	
	BlurSeekBarListener(ViewBgImageBlur v) {
		blurView =v;
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		float ratio = blurView.blurSeekBar.getProgress() / 100f;
		
		// While dragging, only a drop to zero is reported at once; any other value is reported
		// when the drag ends.
		if(ratio == 0) {
			blurView.blurStyleListener.onBlurChanged(ratio);
		}
	}

	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The released progress is stored in the view's blurProgress before the ratio is reported.
		blurView.blurProgress =blurView.blurSeekBar.getProgress();
		float ratio = blurView.blurSeekBar.getProgress() / 100f;
		blurView.blurStyleListener.onBlurChanged(ratio);
	}

}
