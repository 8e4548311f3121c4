/*
 * Dialog button handler for the background view whose onClick is empty, so pressing that button
 * changes nothing in the owner.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.DialogInterface;

class TemplateBgCancelDialogListener implements DialogInterface.OnClickListener {
    private final ViewTemplateBg owner;

    TemplateBgCancelDialogListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
