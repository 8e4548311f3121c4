/*
 * Starts a magazine download on a worker. It works out the archive path and the material directory
 * under the owner's cache directory and checks that both stay inside it. It then records the
 * directory on the owner and starts the downloader with a MagDownloadCallback. Any exception on
 * this path posts MagErrorRunnable to the main thread, so the listener gets error().
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.text.TextUtils;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.io.File;
import java.io.IOException;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

class MagDownloadTask implements Runnable {

    final MagResourceStore owner;
    final MagRes res;
    final FileDownloader downloader;
    final MagResourceStore.MagDownloadListener listener;

    MagDownloadTask(MagResourceStore owner, MagRes res,
                    FileDownloader downloader, MagResourceStore.MagDownloadListener listener) {

        this.owner = owner;
        this.res = res;
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public void run() {
        String dataUrl = res.getDataUrl();
        // A null or empty data URL does nothing at all: no callback fires and the listener hears
        // nothing.
        if (!TextUtils.isEmpty(dataUrl)) {
            try {
                // The archive name is the text after the last slash, e.g. ".../packs/a.zip" gives
                // "a.zip"; with no slash, lastIndexOf gives -1 and the whole URL is kept.
                String tmp = dataUrl.substring( dataUrl.lastIndexOf("/")+1 );
                String localPath = owner.cacheDir + tmp;
                // For example, name "retro" and id "42" give cacheDir + "retro_42_material/".
                String dir = owner.cacheDir + res.getResName()+"_"+res.getResId()+"_material/";
                // The URL, name and id come from feed data and could contain "..", so both paths
                // are resolved canonically and rejected if they land outside cacheDir.
                if (!isInside(owner.cacheDir, localPath) || !isInside(owner.cacheDir, dir)) {
                    throw new IllegalArgumentException("Invalid resource path");
                }

                // Stored on the owner because MagDownloadRunnable later reads materialDir from
                // there as the unzip target.
                owner.materialDir = dir;

                downloader.download(res.getDataUrl(), localPath, new MagDownloadCallback(this, localPath));
            } catch (Exception e) {
                AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new MagErrorRunnable(this));
            }
        }
    }

    /**
     * True only when the path resolves strictly below base. The appended separator stops "/mag2/x"
     * passing for base "/mag", and it also rejects base itself. Any IOException counts as outside.
     */
    private static boolean isInside(String base, String path) {
        try {
            String b = new File(base).getCanonicalPath();
            String p = new File(path).getCanonicalPath();
            return p.startsWith(b + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
