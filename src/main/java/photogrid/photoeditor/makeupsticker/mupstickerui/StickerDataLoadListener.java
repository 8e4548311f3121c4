/*
 * Reacts to the sticker data finishing its load. It refreshes the view's adapter and rebuilds its
 * pages, and when normalShow is false it also reselects the group whose name was saved in
 * preferences.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.os.Handler;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class StickerDataLoadListener implements StickerDataManager.OnLoadedListener
{
    final MupStickerView stickerView;

    StickerDataLoadListener(MupStickerView view) {
        this.stickerView = view;
    }

    @Override
    public void onLoaded() {
        this.stickerView.adapter.notifyDataSetChanged();
        this.stickerView.setupPages();
        if (!this.stickerView.normalShow) {
            // Select the group stored in preferences after a short delay
            String savedGroup = PrefsHelper.getString(this.stickerView.context, "sp_smd", "key_smd_apply");
            int index = this.stickerView.adapter.indexOfSticker(savedGroup);
            // indexOfSticker gives -1 when the saved name is not found, and then nothing is
            // selected. Otherwise the selection is posted 300 ms later, after setupPages has run,
            // through a Handler bound to the calling thread's Looper.
            if (index != -1) {
                new Handler().postDelayed(new DelayedSelectTask(this, index), 300L);
            }
        }
    }
}
