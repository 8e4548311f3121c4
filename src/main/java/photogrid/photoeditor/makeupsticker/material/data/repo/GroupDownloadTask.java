/*
 * Downloads one sticker group's zip and icon into the sticker folder under CACHE_DIR for a
 * StickerManager. It unzips the zip into a name_material folder and parses the manager's stickers
 * again. The manager's loading field marks the zip side done and its ready field marks the icon
 * side done. Whichever completion finds the other flag already set resets both, calls saveConfig
 * and then onComplete. Errors in building paths or starting a download are posted to the main
 * thread as error().
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import org.galmerix.lib.zip.ZipUtil;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider.MainThreadExecutor;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class GroupDownloadTask implements Runnable {
    final StickerManager manager;
    final StickerGroup group;
    final Context context;
    final FileDownloader downloader;
    /**
     * May be null; every use checks it first.
     */
    final StickerManager.DownloadListener callback;

    GroupDownloadTask(StickerManager manager, StickerGroup group, Context context, FileDownloader downloader,
                      final StickerManager.DownloadListener callback) {
        this.manager = manager;
        this.group = group;
        this.context = context;
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void run() {
        String zip = group.getStickers_zip();
        if (!TextUtils.isEmpty(zip)) {
            try {
                // a/b/c.zip gives c.zip; with no slash the whole value is kept.
                final String zipName = zip.substring(zip.lastIndexOf("/") + 1);
                final String zipPath = FileCache.CACHE_DIR + context.getPackageName() + "/sticker/" + zipName;
                final String materialDir = FileCache.CACHE_DIR + context.getPackageName()
                        + "/sticker/" + group.getName() + "_material/";
                final String stickerDir = FileCache.CACHE_DIR + context.getPackageName() + "/sticker/";
                // The zip name and the group name come from the group's data. One that escapes the
                // sticker folder throws here and goes to the error branch without downloading.
                requireInside(stickerDir, zipPath);
                requireInside(stickerDir, materialDir);
                downloader.download(group.getStickers_zip(), zipPath,
                        new FileDownloader.DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The zip counts as done on the main thread after the unzip.
                                AsyncExecutorProvider.getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unzip and parse run on the background executor, and
                                        // parseStickers is passed no listener.
                                        ZipUtil.unzip(zipPath, materialDir);
                                        // fetch all directory.
                                        manager.parseStickers(null);
                                        MainThreadExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Here loading means the zip side is finished; this
                                                // check runs on the main thread.
                                                manager.loading = true;
                                                if (manager.ready) {
                                                    // Both flags go back to false before saving, so the
                                                    // next group starts clear.
                                                    manager.loading = false;
                                                    manager.ready = false;
                                                    manager.saveConfig();
                                                    if (callback != null) {
                                                        callback.onComplete();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onDownloadProgress(int downloaded, int total) {
                                if (callback != null) {
                                    callback.onProgress(downloaded, total);
                                }
                            }
                        });

            } catch (Exception e) {
                // The zip error is reported, but the icon download below still starts.
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.error();
                        }
                    }
                });
            }
        } else {
            // No zip means nothing to wait for on that side, so the flag is set directly on this
            // thread.
            manager.loading = true;
        }

        try {
            // The icon file is named by the md5 of its address.
            String iconName = FileCache.CACHE_DIR + context.getPackageName() + "/sticker/" + FileCache.md5(group.getIcon());
            downloader.download(group.getIcon(), iconName, new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // Unlike the zip side, this sets and checks the flags directly in the
                    // downloader's callback instead of posting to the main thread.
                    manager.ready = true;
                    if (manager.loading) {
                        manager.loading = false;
                        manager.ready = false;
                        manager.saveConfig();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.error();
                    }
                }
            });
        }
    }

    /**
     * Same containment test as in MakeupStickerManager. With base /c/sticker it accepts
     * /c/sticker/g_material but rejects /c/sticker/../x and /c/stickerX/a, because the canonical
     * target must start with the canonical base plus a separator.
     */
    private static void requireInside(String base, String path) throws IOException {
        String baseDir = new File(base).getCanonicalPath() + File.separator;
        String target = new File(path).getCanonicalPath();
        if (!target.startsWith(baseDir)) {
            throw new IOException("Path outside of " + baseDir + ": " + path);
        }
    }
}
