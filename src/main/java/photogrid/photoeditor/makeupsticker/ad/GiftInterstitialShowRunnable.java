/*
 * Posted by showGiftAd with a 500 ms delay when an ad is already preloaded: hides the gift
 * content, shows the ad, then calls the view's callback.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

import ads.sdk.core.AdRegistry;

class GiftInterstitialShowRunnable
  implements Runnable
{
  final viewGiftAdInterisist adView;
  
  GiftInterstitialShowRunnable(viewGiftAdInterisist viewGiftAdInterisist)
  {
    this.adView = viewGiftAdInterisist;
  }
  
  @Override
  public void run()
  {
    adView.contentView.setVisibility(View.GONE);
    // Rechecked when the runnable runs, since an error or close during the delay can clear
    // adLoaded; the callback still fires when nothing is shown.
    if ((adView.adLoaded) && (adView.loadedAd != null)) {
      AdRegistry.showAd(adView.loadedAd);
    }
    if (adView.listener != null) {
      adView.listener.onCallback();
    }
  }
}
