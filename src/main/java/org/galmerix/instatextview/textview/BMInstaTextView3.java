package org.galmerix.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text view for layouts that name this class; it shares the font list of BMInstaTextView.
 */
public class BMInstaTextView3 extends BMInstaTextView {

	public BMInstaTextView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
