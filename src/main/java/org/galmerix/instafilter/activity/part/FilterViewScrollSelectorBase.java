package org.galmerix.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.resource.widget.BMWBHorizontalListView;
import org.galmerix.lib.resource.widget.BgGroupAdapter;

/**
 * A filter bar: a horizontal list of filters. Subclasses inflate the list, fill the adapter in
 * setDataAdapter and report taps to the listener.
 */
public abstract class FilterViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener {

	public interface OnResourceChangedListener {
		void onResourceChanged(BMWBRes res, String tag, int count, int position);
	}

	protected BMWBHorizontalListView horizontalListView;
	protected BgGroupAdapter groupAdapter;
	protected OnResourceChangedListener listener;

	public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setDataAdapter(BMWBResList resList);
}
