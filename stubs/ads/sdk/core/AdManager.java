// Stand-in for the ad SDK's AdManager: show hands on to AdRegistry.
package ads.sdk.core;

public class AdManager {

	public static void show(AdInfo adInfo) {
		AdRegistry.showAd(adInfo);
	}
}
