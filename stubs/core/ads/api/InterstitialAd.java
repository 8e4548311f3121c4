// Stand-in for the ad mediation API's interstitial ad: shown on request.
package core.ads.api;

public interface InterstitialAd {

	void showAd();
}
