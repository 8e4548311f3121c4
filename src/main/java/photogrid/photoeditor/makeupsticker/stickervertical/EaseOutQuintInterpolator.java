/*
 * Ease-out curve 1 + (t − 1)^5: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1 gives 1.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		float x = input - 1.0f;
		return 1.0f + x * x * x * x * x;
	}

}
