package photogrid.photoeditor.makeupsticker.collage.view;

import android.widget.RelativeLayout;

/**
 * view container of filter
 * 
 */
public class FilterBarView extends RelativeLayout {

	private FilterBarListener listener;

	protected FilterBarView() {
		super(null);
	}

	/**
	 * set event listener
	 * 
	 * @param listener
	 */
	public void setOnFilterBarViewListener(FilterBarListener listener) {
		this.listener = listener;
	}

	/**
	 * filter event
	 * 
	 */
	public static interface FilterBarListener {

	}
}
