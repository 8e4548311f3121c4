package org.galmerix.instatextview.online;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.labelview.BMListLabelView;

/**
 * The label list of the online text view.
 */
public class BM_OnlineListLabelView extends BMListLabelView {

	public BM_OnlineListLabelView(Context context) {
		super(context);
	}

	public BM_OnlineListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
