// Stand-in for the ad SDK's AdLoadListener: the same callbacks as AdListener2.
package ads.sdk.core;

public interface AdLoadListener extends AdListener2 {
}
