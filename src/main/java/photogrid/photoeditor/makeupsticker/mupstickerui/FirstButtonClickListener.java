/*
 * Click handler for the sticker panel's new-sticker button. It forwards the tap to the panel's
 * listener as onAddClicked and does nothing when no listener is set.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
    final MupStickerView stickerView;

    FirstButtonClickListener(MupStickerView stickerView2) {
        this.stickerView = stickerView2;
    }

    @Override
    public void onClick(View v) {
        if (stickerView.stickerListener != null) {
            stickerView.stickerListener.onAddClicked();
        }
    }
}
