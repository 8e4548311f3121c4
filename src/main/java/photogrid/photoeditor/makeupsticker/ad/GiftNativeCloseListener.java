/*
 * Close-button handler for viewGiftAdNative: calls the view's callback when one is set and changes
 * nothing else.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class GiftNativeCloseListener
  implements View.OnClickListener
{
  final viewGiftAdNative adView;
  
  GiftNativeCloseListener(viewGiftAdNative viewGiftAdNative)
  {
    this.adView = viewGiftAdNative;
  }
  
  @Override
  public void onClick(View view)
  {
    if (adView.callback != null) {
      adView.callback.onCallback();
    }
  }
}
