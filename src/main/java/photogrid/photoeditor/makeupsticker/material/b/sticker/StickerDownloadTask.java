/*
 * Starts the zip and icon downloads for one StickerGroup under the app's makeup cache folder. The
 * zip download is skipped when the group has no zip URL, and a failure to start it is reported on
 * the main thread through ZipErrorTask. The icon download is tried on every run, and a failure
 * there is only printed.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

/**
 * Runnable that kicks off two independent downloads via FileDownloader - the
 * sticker zip (whose completion triggers unzipping) and the group icon (whose
 * completion finalizes the group as ready once the zip is ready too).
 */
class StickerDownloadTask implements Runnable {

    final MakeupStickerManager manager;

    final StickerGroup group;

    final Context context;

    final FileDownloader downloader;

    final MakeupStickerManager.MakeupDownloadCallback callback;

    StickerDownloadTask(MakeupStickerManager manager, StickerGroup group, Context context, FileDownloader downloader, MakeupStickerManager.MakeupDownloadCallback callback) {
        this.manager = manager;
        this.group = group;
        this.context = context;
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void run() {
        String fileInfo = group.getStickers_zip();
        if (!TextUtils.isEmpty(fileInfo)) {
            try {
                // Takes the text after the last '/', so "a/b/pack.zip" gives "pack.zip"; with no
                // '/', lastIndexOf is -1 and the whole string is used.
                String zipName = fileInfo.substring(fileInfo.lastIndexOf("/") + 1);
                String zipPath = FileCache.CACHE_DIR
                        + context.getPackageName() + "/makeup/" + zipName;
                String unzipDir = FileCache.CACHE_DIR
                        + context.getPackageName() + "/makeup/" + group.getName() + "_material/";
                String makeupDir = FileCache.CACHE_DIR + context.getPackageName() + "/makeup/";
                // Both paths are compared after canonical resolution, so a group name such as
                // "../x" that climbs out of the makeup folder throws and ends in ZipErrorTask
                // instead of a download.
                if (!isInside(makeupDir, zipPath) || !isInside(makeupDir, unzipDir)) {
                    throw new IOException("Path outside of makeup folder");
                }
                downloader.download(group.getStickers_zip(), zipPath, new ZipDownloadListener(this, zipPath, unzipDir));
            } catch (Exception e) {
                AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new ZipErrorTask(this));
            }
        }
        try {
            // The icon file is named by the md5 of its URL rather than by the URL text.
            String fileName = FileCache.CACHE_DIR + context.getPackageName() + "/makeup/" + FileCache.md5(group.getIcon());
            downloader.download(group.getIcon(), fileName, new IconDownloadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInside(String baseDir, String path) throws IOException {
        // The trailing separator keeps a sibling folder such as "makeupX" from matching the
        // "makeup" prefix.
        String base = new File(baseDir).getCanonicalPath() + File.separator;
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base);
    }
}
