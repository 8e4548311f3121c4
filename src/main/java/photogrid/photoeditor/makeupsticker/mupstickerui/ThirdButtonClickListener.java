/*
 * Click handler for the sticker panel's close button. It forwards the tap to the panel's listener
 * as onCloseClicked and does nothing when no listener is set.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;

class ThirdButtonClickListener implements View.OnClickListener {
    final MupStickerView stickerView;

    ThirdButtonClickListener(MupStickerView stickerView2) {
        this.stickerView = stickerView2;
    }

    @Override
    public void onClick(View v) {
        if (stickerView.stickerListener != null) {
            stickerView.stickerListener.onCloseClicked();
        }
    }
}
