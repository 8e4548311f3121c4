/*
 * Downloads a group's icon to the given path with no listener, so completion goes unreported, and
 * any exception from the downloader is only printed.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class IconDownloadTask implements Runnable {

   final StickerManager manager;
   final String path;
   final FileDownloader downloader;
   final StickerGroup group;

    IconDownloadTask(StickerManager manager, FileDownloader downloader, StickerGroup group, String path) {
        this.manager = manager;
        this.downloader = downloader;
        this.group = group;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            this.downloader.download(group.getIcon(), path, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
