package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

import org.galmerix.view.BM_view_native_layout;

class GiftNativeLayoutListener
  implements BM_view_native_layout.NativeLayoutListener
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
