// Stand-in for the ad mediation API's banner ad: a view of a requested size.
package core.ads.api;

import android.view.ViewGroup;

public interface BannerAd {

	AdSize getAdSize();

	ViewGroup getContextView();
}
