/*
 * Dialog button handler for the sticker material detail screen; its click only dismisses the
 * dialog whose button was pressed.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final StickerMaterialDetail activity;

    DismissDialogListener(StickerMaterialDetail parent) {
        activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
