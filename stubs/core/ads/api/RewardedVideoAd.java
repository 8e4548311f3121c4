// Stand-in for the ad mediation API's rewarded video ad: shown on request.
package core.ads.api;

public interface RewardedVideoAd {

	void showAd();
}
