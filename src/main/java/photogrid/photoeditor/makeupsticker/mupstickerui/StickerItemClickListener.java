/*
 * Handles clicks in the group list by passing the clicked position straight to the sticker view's
 * selectGroup with true, where the delayed selection after loading passes false.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {

    final MupStickerView stickerView;

    StickerItemClickListener(MupStickerView view) {
        this.stickerView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.stickerView.selectGroup(position, true);
    }
}
