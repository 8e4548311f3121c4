package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.view.View;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;

class StickerGroupClickListener implements View.OnClickListener {

    final StickerPagerAdapter pagerAdapter;

    final StickerGroup group;

    StickerGroupClickListener(StickerPagerAdapter adapter, StickerGroup group) {
        this.pagerAdapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // Both values are read at click time. A click is dropped when the group is null or no
        // stickerListener is registered yet.
        if (this.group != null && this.pagerAdapter.stickerView.stickerListener != null) {
            this.pagerAdapter.stickerView.stickerListener.onGroupChosen(this.group);
        }
    }
}
