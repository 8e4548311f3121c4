/*
 * Scroller whose startScroll can be made to finish at once: while noDuration is set, every scroll
 * is started with duration 0, otherwise the caller's duration is kept. By default it uses the
 * ease-out quint curve.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class NoDurationScroller extends Scroller {

	public boolean noDuration;

	private static final Interpolator defaultInterpolator = new EaseOutQuintInterpolator();

	public NoDurationScroller(Context context) {
		this(context, defaultInterpolator);
	}

	public NoDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setNoDuration(boolean noDuration) {
		this.noDuration = noDuration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		if (noDuration) {
			super.startScroll(startX, startY, dx, dy, 0);
		} else {
			super.startScroll(startX, startY, dx, dy, duration);
		}
	}

}
