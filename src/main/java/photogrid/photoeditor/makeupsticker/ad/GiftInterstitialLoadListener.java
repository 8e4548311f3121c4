/*
 * Callback for the preload started by viewGiftAdInterisist.loadAd. A successful load stores the ad
 * and sets adLoaded, so a later showGiftAd takes the delayed-show path instead of loading again.
 * An error clears adLoaded, sending the next show down the load-and-show path; clicks and
 * impressions are only logged.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.util.Log;

import ads.sdk.core.AdInfo;
import ads.sdk.core.AdListener2;

class GiftInterstitialLoadListener
  implements AdListener2
{
  final viewGiftAdInterisist adView;
  
  GiftInterstitialLoadListener(viewGiftAdInterisist viewGiftAdInterisist)
  {
    this.adView = viewGiftAdInterisist;
  }
  
  @Override
  public void onAdClicked(AdInfo adInfo)
  {
    Log.i("lucaad", "loadGiftInAd onAdClicked");
  }
  
  @Override
  public void onAdError(String error)
  {
    Log.i("lucaad", "loadGiftInAd onAdError:" + error);
    adView.adLoaded = false;
  }
  
  @Override
  public void onAdLoaded(AdInfo adInfo)
  {
    Log.i("lucaad", "loadGiftInAd onAdLoaded");
    adView.loadedAd = adInfo;
    adView.adLoaded = true;
  }
  
  @Override
  public void onAdClosed(AdInfo adInfo)
  {
    Log.i("lucaad", "loadGiftInAd onAdClosed");
    // Closing the shown ad starts another preload, and loadAd clears adLoaded before its request.
    adView.loadAd();
  }
  
  @Override
  public void onAdImpression()
  {
    Log.i("lucaad", "loadGiftInAd onAdImpression");
  }
}
