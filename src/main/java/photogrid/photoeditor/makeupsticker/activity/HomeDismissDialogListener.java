/*
 * Dialog button listener that dismisses the dialog it was clicked on, whichever button was
 * pressed.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.DialogInterface;

class HomeDismissDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
