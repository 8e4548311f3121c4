/*
 * Reacts to a failed native ad load in viewGiftAdNative by hiding the gift content and revealing
 * the reload view, whose click retries; onAdError causes no change.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

import org.galmerix.view.BMNativeAdLayout;

class GiftNativeLayoutListener
  implements BMNativeAdLayout.NativeLayoutListener
{
  final viewGiftAdNative adView;
  
  GiftNativeLayoutListener(viewGiftAdNative viewGiftAdNative)
  {
    this.adView = viewGiftAdNative;
  }
  
  @Override
  public void onAdFailed()
  {
    adView.contentView.setVisibility(View.GONE);
    adView.reloadView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onAdError(String error) {}
}
