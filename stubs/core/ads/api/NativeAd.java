// Stand-in for the ad mediation API's native ad: a view laid out by a template.
package core.ads.api;

import android.view.ViewGroup;

public interface NativeAd {

	ViewGroup getContextView(NativeAdTemplate nativeAdTemplate);

	int getNativeAdOptions();
}
