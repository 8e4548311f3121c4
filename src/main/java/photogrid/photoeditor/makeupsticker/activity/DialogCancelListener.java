/*
 * Dismisses the back/save dialog when its cancel button is pressed, then calls the callback's
 * cancel. A null callback only dismisses the dialog.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final BackSaveAdHelper.BackSaveDialogCallback dialogListener;

    DialogCancelListener(BackSaveAdHelper.BackSaveDialogCallback dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.cancel();
        }
    }
}
