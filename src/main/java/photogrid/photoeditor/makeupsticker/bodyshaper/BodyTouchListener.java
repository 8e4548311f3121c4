/*
 * Moves the bulge center to the touched point, given as fractions of the touch view, and
 * re-renders the preview.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.graphics.PointF;

class BodyTouchListener implements BodyTouchView.TouchEventCallBack {

	final BodyShaperBar shaperBar;

	BodyTouchListener(final BodyShaperBar bar) {
		this.shaperBar = bar;
	}

	@Override
	public void onPointTouched(float x, float y) {

		// Clearing the flag before setProgress(60) means the resulting onProgressChanged sees it
		// already false. That call then sets radius 60/200 = 0.3, which matches the value set
		// directly here.
		if (this.shaperBar.adjusted) {
			this.shaperBar.adjusted = (!this.shaperBar.adjusted);
			this.shaperBar.bulgeFilter.setRadius(0.3F);
			this.shaperBar.distortionSeekBar.setProgress(60);
		}

		this.shaperBar.bulgeFilter.setCenter(new PointF(x, y));
		this.shaperBar.gpuImageView.requestRender();
	}

}
