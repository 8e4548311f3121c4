/*
 * Dismisses the back/save dialog when its confirm button is pressed, then calls the callback's
 * onConfirm. A null callback only dismisses the dialog.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final BackSaveAdHelper.BackSaveDialogCallback dialogListener;

    DialogConfirmListener(BackSaveAdHelper.BackSaveDialogCallback dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }
}
