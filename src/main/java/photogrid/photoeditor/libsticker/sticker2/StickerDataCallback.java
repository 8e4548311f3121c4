/*
 * A load callback for StickerDownloadHelper that keeps a reference to the StickerDataManager that
 * created it.
 */
package photogrid.photoeditor.libsticker.sticker2;

import photogrid.photoeditor.libsticker.online.StickerDownloadHelper;

class StickerDataCallback implements StickerDownloadHelper.StickerLoadCallback {
    final StickerDataManager manager;

    StickerDataCallback(StickerDataManager manager) {
        this.manager = manager;
    }
}
