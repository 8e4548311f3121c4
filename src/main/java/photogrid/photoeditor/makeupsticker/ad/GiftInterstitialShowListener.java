/*
 * Callback for the load that showGiftAd starts when no ad was preloaded. The ad is shown as soon
 * as it loads, replacing the gift content, and the view's callback is then called. Closing that ad
 * clears adLoaded and preloads again through loadAd; an error only clears the flag, leaving the
 * gift content on screen.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.util.Log;
import android.view.View;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;
import ads.sdk.core.AdRegistry;

class GiftInterstitialShowListener
  implements AdListener2
{
  final viewGiftAdInterisist adView;
  
  GiftInterstitialShowListener(viewGiftAdInterisist viewGiftAdInterisist)
  {
    this.adView = viewGiftAdInterisist;
  }
  
  @Override
  public void onAdClicked(AdInfo adInfo) {}
  
  @Override
  public void onAdError(String error)
  {
    Log.i("lucaad", "showGiftInAd  onAdError:" + error);
    adView.adLoaded = false;
  }
  
  @Override
  public void onAdLoaded(AdInfo adInfo)
  {
    Log.i("lucaad", "showGiftInAd  onAdLoaded");
    adView.contentView.setVisibility(View.GONE);
    adView.loadedAd = adInfo;
    adView.adLoaded = true;
    // adLoaded was just set, so the ad is shown only when the SDK passed a non-null AdInfo.
    if ((adView.adLoaded) && (adView.loadedAd != null)) {
      AdRegistry.showAd(adView.loadedAd);
    }
    if (adView.listener != null) {
      adView.listener.onCallback();
    }
  }
  
  @Override
  public void onAdClosed(AdInfo adInfo)
  {
    this.adView.adLoaded = false;
    this.adView.loadAd();
  }
  
  @Override
  public void onAdImpression() {}
}
