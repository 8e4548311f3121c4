/*
 * Turns the adjust seek bar's progress into a 0–1 ratio for the camera activity, then moves a
 * value label to sit over the thumb and shows a signed value.
 */
package meltavik.best.libcamera.activity;

import android.widget.FrameLayout;
import android.widget.SeekBar;

class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final TemplateCameraActivity activity;

	/**
	 * Inset in pixels at each end of the bar, so the thumb travels across the bar width minus
	 * twice this.
	 */
	final int offset;

	AdjustSeekBarListener(TemplateCameraActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.adjustProgress = activity.adjustSeekBar.getProgress();

		float pro = activity.adjustProgress / 100.0f;

		activity.setAdjustRatio(pro);

		// keep the value label above the seek bar thumb
		activity.adjustLabelParams = (FrameLayout.LayoutParams) activity.adjustLabel
				.getLayoutParams();
		// With bar width 600, left 20, offset 30 and progress 50, the margin is 0.5*540 + 20 + 30
		// = 320 minus half the label width, which centres the label on the thumb.
		activity.adjustLabelParams.leftMargin = (int) (pro * (activity.adjustBarWidth - offset * 2)
				+ activity.adjustBarLeft + offset - activity.adjustLabelHalfWidth);

		activity.adjustLabel.setLayoutParams(activity.adjustLabelParams);
		// Progress 50 reads 0; above it, (progress−50)/50 times adjustMaxValue, so 75 with max 100
		// shows 50; below it, the same fraction times adjustMinValue with the sign flipped.
		if (activity.adjustProgress >= 50) {
			activity.adjustLabel.setText((int) (((activity.adjustProgress - 50) / 50f) * activity.adjustMaxValue)
					+ "");
		} else {
			activity.adjustLabel.setText(-(int) (((activity.adjustProgress - 50) / 50f) * activity.adjustMinValue)
					+ "");
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
