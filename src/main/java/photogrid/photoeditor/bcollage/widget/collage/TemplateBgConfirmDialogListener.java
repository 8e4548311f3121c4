/*
 * Dialog button handler that tells the owner's color picker to confirm its current selection.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.DialogInterface;

class TemplateBgConfirmDialogListener implements DialogInterface.OnClickListener {
    private final ViewTemplateBg owner;

    TemplateBgConfirmDialogListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires colorPickerView to be non-null when the dialog button is pressed, since it is
        // called without a check.
        this.owner.colorPickerView.confirm();
    }
}
