package photogrid.photoeditor.makeupsticker.Indicator;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.viewpagerindicator.BMCirclePageIndicator;

/**
 * The dots under the sticker pages; see BMCirclePageIndicator.
 */
public class CirclePageIndicator extends BMCirclePageIndicator {

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
