/*
 * Download listener for ad images that only logs, the exception message on error and the returned
 * string on success; nothing is retried or reported further.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.util.Log;

import org.galmerix.lib.onlineImage.OnlineImageDownloader;

class ImageDownloadCallback implements OnlineImageDownloader.OnDownloadListener {
    final AdManager adManager;
    ImageDownloadCallback(AdManager manager){
        adManager=manager;
    }
    @Override
    public void onError(Exception w) {
        Log.i("下载ddao地址","w="+w.getMessage());
    }

    @Override
    public void onSuccess(String s) {
        Log.i("下载ddao地址","s="+s);
    }
}
