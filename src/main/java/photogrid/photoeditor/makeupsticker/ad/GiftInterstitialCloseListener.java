/*
 * Close-button handler for viewGiftAdInterisist that only forwards to its callback; it neither
 * hides the view nor touches the ad, and does nothing without a callback.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class GiftInterstitialCloseListener
  implements View.OnClickListener
{
  final viewGiftAdInterisist adView;
  
  GiftInterstitialCloseListener(viewGiftAdInterisist viewGiftAdInterisist)
  {
    this.adView = viewGiftAdInterisist;
  }
  
  @Override
  public void onClick(View view)
  {
    if (adView.listener != null) {
      adView.listener.onCallback();
    }
  }
}
