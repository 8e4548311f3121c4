/*
 * Reports a tap on the bar's root layout as onClose to the bar's choose listener, if one is set.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final LibStickerBarView barView;

    RootClickListener(LibStickerBarView piHost) {
        this.barView = piHost;
    }

    @Override
    public void onClick(View v) {
        if (barView.chooseListener != null) {
            barView.chooseListener.onClose();
        }
    }
}
