/*
 * Dialog button handler that resets the background view's color picker; colorPickerView must be
 * set before the button is pressed.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.DialogInterface;

class BgDialogClearListener implements DialogInterface.OnClickListener {
    final ViewTemplateBg bgView;

    BgDialogClearListener(ViewTemplateBg v) {
        bgView = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bgView.colorPickerView.reset();
    }
}
