/*
 * Closes the sticker "more" dialog when its cancel button is tapped, without changing the list.
 */
package photogrid.photoeditor.makeupsticker.material.sticker;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MoreClickListener owner;
    final AlertDialog dialog;

    DismissDialogListener(MoreClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
