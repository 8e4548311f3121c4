package photogrid.photoeditor.makeupsticker.frame.view;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.lib.resource.widget.BMWBHorizontalListView;

/**
 * The one-row scrolling list of the sticker tabs and the frame bar.
 */
public class HorizontalListView extends BMWBHorizontalListView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollToX(int x) {
		scrollTo(x);
	}
}
