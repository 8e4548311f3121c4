/*
 * A frame layout that reports each touch position to a callback as fractions of its own width and
 * height.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BodyTouchView extends FrameLayout {
	public static abstract interface TouchEventCallBack {
		public abstract void onPointTouched(float x, float y);
	}

	private Context context;
	private TouchEventCallBack callback;

	public BodyTouchView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.callback != null) {
			// A touch at x = 300 in a 600-pixel-wide view is reported as 0.5. Down, move and up
			// all report, so dragging moves the point continuously, and a drag past the edges can
			// give values outside 0 to 1.
			this.callback.onPointTouched(event.getX() / getWidth(), event.getY()
					/ getHeight());
		}
		// Touches are consumed even without a callback, so the move events that follow a down keep
		// arriving here.
		return true;
	}

	public void setTouchEventCallBack(TouchEventCallBack callback) {
		this.callback = callback;
	}
}
