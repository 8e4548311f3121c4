/*
 * Dialog button handler for the background view whose onClick is empty, so pressing its button
 * leaves the owner untouched.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.DialogInterface;

class TemplateBgNoopDialogListener implements DialogInterface.OnClickListener {
    private final ViewTemplateBg owner;

    TemplateBgNoopDialogListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
