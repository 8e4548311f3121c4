package org.galmerix.instatextview.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.galmerix.instatextview.labelview.BMListLabelView;

/**
 * The label list of the online text view. No label store is reachable, so it holds the built-in
 * label list.
 */
public class BM_OnlineListLabelView extends FrameLayout {
	private final BMListLabelView listLabelView;

	public BM_OnlineListLabelView(Context context) {
		this(context, null);
	}

	public BM_OnlineListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listLabelView = new BMListLabelView(context);
		addView(listLabelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public BMListLabelView getListLabelView() {
		return listLabelView;
	}
}
