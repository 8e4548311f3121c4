/*
 * Reload-view handler for viewGiftAdInterisist: asks the native ad manager to reload when one is
 * set, then restarts the gift animation, which also requests the interstitial again.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class GiftInterstitialRetryListener
  implements View.OnClickListener
{
  final viewGiftAdInterisist adView;
  
  GiftInterstitialRetryListener(viewGiftAdInterisist viewGiftAdInterisist)
  {
    this.adView = viewGiftAdInterisist;
  }
  
  @Override
  public void onClick(View view)
  {
    if (adView.nativeAdManager != null) {
      adView.nativeAdManager.reload();
    }
    adView.restartAnimation();
  }
}
