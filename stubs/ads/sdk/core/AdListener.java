// Stand-in for the ad SDK's AdListener: the same callbacks as AdListener2.
package ads.sdk.core;

public interface AdListener extends AdListener2 {
}
