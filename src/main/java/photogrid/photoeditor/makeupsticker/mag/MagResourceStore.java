/*
 * File cache for downloaded magazine packs, kept under the external storage root, then
 * "photostudio", the package name and "mag". download starts a MagDownloadTask on the shared
 * executor. isCached checks whether a resource's archive and its non-empty unpacked folder already
 * exist, and if so points the resource at that folder. cacheDir and materialDir are read and
 * written by the download classes in this package.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Context;
import android.os.Environment;

import com.commonmeg.squaremaker.mag.res.mag.MagRes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;

public class MagResourceStore extends FileCache {

    private List<MagRes> resList = new ArrayList<MagRes>();
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/photostudio/";
    String cacheDir;
    String materialDir;
    public MagResourceStore(Context context) {
        // The same directory string is passed to FileCache, stored in cacheDir and set on each
        // downloader, so all three must stay in step.
        super(context, new File(ROOT_DIR + context.getPackageName() +"/mag/"), "mag.config");
        cacheDir = ROOT_DIR + context.getPackageName() +"/mag/";
    }

    public interface MagDownloadListener {
        public void onSuccess();
        public void onProgress(int loaded, int total);
        public void error();
    }


    /**
     * A null resource is ignored and no listener method is called.
     */
    public void download(Context context,final MagRes res, MagDownloadListener listener) {
        if(res==null)
            return;
        FileDownloader downloader = new FileDownloader();
        downloader.setDirectory(ROOT_DIR +
                context.getPackageName() +"/mag/");
        AsyncExecutorProvider
                .getExecutor().execute(
                        new MagDownloadTask(this, res, downloader, listener)
                );
    }

    /**
     * Built-in entries and ones already resolved by an earlier call return true at once.
     */
    public boolean isCached(MagRes res){
        if(res.isContentExit())
            return true;
        if(res !=null){
            String dataUrl = res.getDataUrl();
            String temp = dataUrl.substring( dataUrl.lastIndexOf("/")+1 );
            String localPath = cacheDir + temp;
            // Same containment checks as MagDownloadTask; a path that resolves outside cacheDir
            // counts as not cached.
            if (!isInside(cacheDir, localPath)
                    || !isInside(cacheDir, cacheDir + res.getResName()+"_"+res.getResId()+"_material/")) {
                return false;
            }

            File fgg = new File( localPath );
            File ft = new File( cacheDir + res.getResName()+"_"+res.getResId()+"_material");
            // Counts as not cached unless the archive file exists and the material folder exists
            // with at least one entry.
            if (fgg.exists() == false || ft.exists() == false || ft.list().length <= 0
                    ) {

            } else {
                // On a hit the resource is switched to CACHE locations and marked present, so
                // later calls return early; the store's materialDir is overwritten too.
                materialDir = cacheDir + res.getResName()+"_"+res.getResId()+"_material/";
                res.setResAddr(materialDir);
                res.setIconType(BMWBRes.LocationType.CACHE);
                res.setResType(BMWBRes.LocationType.CACHE);
                res.setIsContentExit(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Called on the main thread by MagPrepareFinishRunnable after unpacking; its body is empty.
     */
    public void onReady() {

    }

    /**
     * Same rule as in MagDownloadTask: true only strictly below base, and an IOException means
     * outside.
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
