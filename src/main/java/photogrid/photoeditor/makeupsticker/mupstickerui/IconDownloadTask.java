/*
 * Background job that downloads a sticker group's icon to the given file path. The data manager
 * queues it on the shared executor only when that file is missing. The download gets a null
 * listener, and any exception is printed and swallowed, so the caller never learns whether it
 * failed.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class IconDownloadTask implements Runnable {
    final StickerDataManager dataManager;
    final FileDownloader downloader;
    final StickerGroup group;
    final String savePath;

    IconDownloadTask(
            StickerDataManager manager,
            FileDownloader downloader,
            StickerGroup group,
            String savePath) {
        this.dataManager = manager;
        this.downloader = downloader;
        this.group = group;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        try {
            downloader.download(group.getIcon(), savePath, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
