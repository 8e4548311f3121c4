/*
 * Shows the unfiltered image while the compare button is pressed and hides it on release.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {

	final BodyShaperBar shaperBar;

	PreviewTouchListener(final BodyShaperBar bar) {
		this.shaperBar = bar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			shaperBar.originalImageView.setVisibility(View.VISIBLE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			shaperBar.originalImageView.setVisibility(View.GONE);
		}
		// Consuming the down event makes the matching up event arrive here.
		return true;
	}

}
