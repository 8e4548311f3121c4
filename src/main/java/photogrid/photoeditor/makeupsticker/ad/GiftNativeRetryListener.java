/*
 * Reload-view handler for viewGiftAdNative: restartAnimation restores the gift content and builds
 * a fresh native ad layout.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class GiftNativeRetryListener
  implements View.OnClickListener
{
  final viewGiftAdNative adView;
  
  GiftNativeRetryListener(viewGiftAdNative viewGiftAdNative)
  {
    this.adView = viewGiftAdNative;
  }
  
  @Override
  public void onClick(View view)
  {
    adView.restartAnimation();
  }
}
