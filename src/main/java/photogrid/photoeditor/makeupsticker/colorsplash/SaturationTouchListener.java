/*
 * Maps touches on the dialog's saturation/brightness square to saturation and brightness. It then
 * moves the target marker and updates the new-color preview.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.MotionEvent;
import android.view.View;

class SaturationTouchListener implements View.OnTouchListener {

	final ColorPickerDialog dialog;

	SaturationTouchListener(ColorPickerDialog dialog) {
		this.dialog =dialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			if (x < 0.f)
				x = 0.f;
			if (x > dialog.satBriView.getMeasuredWidth())
				x = dialog.satBriView.getMeasuredWidth();
			if (y < 0.f)
				y = 0.f;
			if (y > dialog.satBriView.getMeasuredHeight())
				y = dialog.satBriView.getMeasuredHeight();
			// After clamping, saturation grows from left to right and brightness falls from top to
			// bottom, both within 0..1. For example, on a 200x200 square a touch at (50, 150)
			// gives saturation 0.25 and brightness 0.25.
			dialog.setSaturation(1.f / dialog.satBriView.getMeasuredWidth() * x);
			dialog.setBrightness(1.f - (1.f / dialog.satBriView.getMeasuredHeight() * y));
			dialog.updateTargetPosition();
			
			dialog.newColorView.setBackgroundColor(dialog.getColor());
			return true;
		}
		return false;
	}
}
