/*
 * Dialog confirm handler that takes the drawable built by the background view's gradient editor
 * and hands it to the selector listener as an image, when a listener is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import android.content.DialogInterface;

class BgGradientConfirmListener implements DialogInterface.OnClickListener {
    final ViewTemplateBg bgView;

    BgGradientConfirmListener(ViewTemplateBg v) {
        bgView = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (bgView.bgSelectorListener != null) {
            bgView.bgSelectorListener.onImageSelected(
                    bgView.gradientView.getGradientDrawable());
        }
    }
}
