/*
 * Click handler for the dialog's dismiss view: closes the owning NativeAdDialog's dialog without
 * telling its listener, and does nothing when no dialog exists.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.view.View;

class DialogDismissClickListener
  implements View.OnClickListener
{
  final NativeAdDialog dialog;
  
  DialogDismissClickListener(NativeAdDialog nativeAdDialog)
  {
    this.dialog = nativeAdDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.dialog.dialog != null) {
      this.dialog.dialog.dismiss();
    }
  }
}
