/*
 * Click handler for the dialog's primary view: dismisses the owning NativeAdDialog's dialog first,
 * then calls onPrimaryClick if a listener is set, so the callback runs with the dialog already
 * closed.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class DialogPrimaryClickListener
  implements View.OnClickListener
{
  final NativeAdDialog dialog;
  
  DialogPrimaryClickListener(NativeAdDialog nativeAdDialog)
  {
    this.dialog = nativeAdDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.dialog.dialog != null) {
      this.dialog.dialog.dismiss();
    }
    if (this.dialog.listener != null) {
      this.dialog.listener.onPrimaryClick();
    }
  }
}
