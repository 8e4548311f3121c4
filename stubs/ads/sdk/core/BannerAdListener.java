// Stand-in for the ad SDK's BannerAdListener: the same callbacks as AdListener2.
package ads.sdk.core;

public interface BannerAdListener extends AdListener2 {
}
