/*
 * Handles the outcome of the background file download started by BackgroundJsonListener, reading
 * that listener's view, file name, resource and callback. A failure shows a toast and reaches the
 * callback. A success records the saved path in the "PicsJoinBg" preferences under the file name.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import org.galmerix.lib.onlineImage.OnlineImageLoader;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class BackgroundDownloadCallback implements OnlineImageLoader.OnFileDownloadListener {
    final BackgroundJsonListener task;

    BackgroundDownloadCallback(final BackgroundJsonListener task) {
        this.task = task;
    }

    @Override
    public void onDownloadFail(Exception e) {
        Log.i("下载ddao地址", "w=" + e.getMessage());

        if (this.task.callback != null) {
            Toast.makeText(
                    this.task.sizeView.getContext(),
                    "Fail to download!",
                    Toast.LENGTH_LONG).show();

            this.task.callback.onImageLoadFail(e);
        }
    }

    @Override
    public void onDownloadSuccess(String url) {
        PrefsHelper.putString(this.task.sizeView.context,
                "PicsJoinBg", this.task.fileName, url);

        // The bitmap is decoded and delivered only while the view's current background resource id
        // still matches the resource this download was for, so a stale download changes nothing on
        // screen. The path is saved either way.
        if (this.task.callback != null
                && this.task.sizeView.bgRes.getResourceId() == this.task.resource.getResourceId()) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            this.task.callback.onImageLoadSuccess(bitmap);
        }

        Log.i("下载ddao地址", "s=" + url);
    }
}
