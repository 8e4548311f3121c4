/*
 * Turns touches on the dialog's hue bar into a hue from the horizontal position. It then updates
 * the saturation/brightness view, the cursor and the new-color preview.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.MotionEvent;
import android.view.View;

class HueTouchListener implements View.OnTouchListener {
	
	final ColorPickerDialog dialog;
	
	HueTouchListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {
			float y = event.getX();
			if (y < 0.f)
				y = 0.f;
			if (y > dialog.hueView.getMeasuredWidth())
				y = dialog.hueView.getMeasuredWidth() - 0.001f; 
			// The hue runs from 360 at the left edge down toward 0 at the right. For example, on a
			// 360-px bar a touch at 90 gives 270. Positions past the width are held just below it,
			// and an exact 360 is folded to 0.
			float hue = 360.f - 360.f / dialog.hueView.getMeasuredWidth() * y;
			if (hue == 360.f)
				hue = 0.f;
			dialog.setHue(hue);
			
			dialog.satBriView.setHue(dialog.getHue());
			dialog.updateCursorPosition();
			
			// update view color
			dialog.newColorView.setBackgroundColor(dialog.getColor());
			
			return true;
		}
		return false;
	}
}
