/*
 * A LinearLayout that claims every touch event reaching its own onTouchEvent.
 */
package photogrid.photoeditor.makeupsticker.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TopFloorLinearLayout extends LinearLayout {

	public TopFloorLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TopFloorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopFloorLinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true claims touches that no child handled, so they stop here instead of going
		// back up to the parent.
		return true;
	}

}
