/*
 * Makes the text view use BM_OnlineListLabelView as its label list;
 * BMInstaTextView.createLabelViews recognises that wrapper and takes the inner BMListLabelView
 * from it.
 */
package org.galmerix.instatextview.online;

import android.content.Context;
import android.util.AttributeSet;

import org.galmerix.instatextview.textview.BMInstaTextView;

/**
 * The text view whose label list is the online one.
 */
public class BM_OnlineInstaTextView extends BMInstaTextView {

	public BM_OnlineInstaTextView(Context context) {
		super(context);
	}

	public BM_OnlineInstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BM_OnlineListLabelView createListLabelView() {
		return new BM_OnlineListLabelView(getContext());
	}
}
