// Stand-in for the Facebook Audience Network SDK: a native ad's callbacks, with its media download.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

	void onMediaDownloaded(Ad ad);
}
