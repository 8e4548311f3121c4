package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;

/**
 * Click handler for sticker_store. It also forwards to onAddClicked, the same as sticker_new.
 */
class SecondButtonClickListener implements View.OnClickListener {
    final MupStickerView stickerView;

    SecondButtonClickListener(MupStickerView stickerView2) {
        this.stickerView = stickerView2;
    }

    @Override
    public void onClick(View v) {
        if (stickerView.stickerListener != null) {
            stickerView.stickerListener.onAddClicked();
        }
    }
}
