/*
 * Handles clicks on a sticker grid. The clicked position is looked up in the grid adapter given at
 * construction, and the item found there is passed to the sticker view's notifyStickerChosen.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;
import android.widget.AdapterView;

import photogrid.photoeditor.makeupsticker.stickervertical.StickerGridAdapter;

class StickerCategoryClickListener implements AdapterView.OnItemClickListener {

    final MupStickerView stickerView;

    final StickerGridAdapter gridAdapter;

    StickerCategoryClickListener(MupStickerView view, StickerGridAdapter adapter) {
        this.stickerView = view;
        this.gridAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.stickerView.notifyStickerChosen(this.gridAdapter.getItem(position));
    }
}
