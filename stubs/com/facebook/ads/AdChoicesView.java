// Stand-in for the Facebook Audience Network SDK: the small "AdChoices" label on a native ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
		setText(expandable ? "AdChoices" : "Ad");
		setTextSize(10);
		setTextColor(Color.rgb(0x21, 0x21, 0x21));
		setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
		setPadding(6, 2, 6, 2);
	}
}
