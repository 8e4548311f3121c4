/*
 * Dialog button handler that dismisses whichever dialog reported the click, whichever button was
 * pressed.
 */
package photogrid.photoeditor.makeupsticker.home;

import android.content.DialogInterface;

/**
 * Allows dismissing dialogs.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

  final MainActivity activity;

  DismissClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
