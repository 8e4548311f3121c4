/*
 * Dialog button handler held by a ViewTemplateBg whose click does nothing, so pressing it changes
 * no background state.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.DialogInterface;

class BgDialogCancelListener implements DialogInterface.OnClickListener {
    final ViewTemplateBg bgView;

    BgDialogCancelListener(ViewTemplateBg v) {
        bgView = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
