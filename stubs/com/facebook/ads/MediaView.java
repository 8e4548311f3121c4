// Stand-in for the Facebook Audience Network SDK: shows a native ad's cover, here its plain placeholder.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
	private boolean autoplay;
	private boolean autoplayOnMobile;

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoplay(boolean autoplay) {
		this.autoplay = autoplay;
	}

	public void setAutoplayOnMobile(boolean autoplayOnMobile) {
		this.autoplayOnMobile = autoplayOnMobile;
	}

	public void setNativeAd(NativeAd nativeAd) {
		setScaleType(ScaleType.FIT_XY);
		NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
	}
}
