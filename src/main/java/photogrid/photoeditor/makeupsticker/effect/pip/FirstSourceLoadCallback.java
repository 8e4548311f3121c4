/*
 * Receives the first of two overlay downloads. It shares a two-slot array with
 * SecondSourceLoadCallback and writes slot 0, while the other callback writes slot 1. Whichever
 * download finishes last finds both slots filled and passes the pair to the view.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.graphics.Bitmap;
import android.view.View;

import org.galmerix.lib.net.onlineImag.download.DownloadCallback;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;

class FirstSourceLoadCallback implements DownloadCallback {
    final PIPMainActivity activity;

    final Bitmap[] bitmaps;

    FirstSourceLoadCallback(PIPMainActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        this.bitmaps[0] = bitmap;

        // The first arrival stops here; if its partner fails, the failure task hides the loading
        // image instead.
        if ((bitmaps[0] == null) || (bitmaps[1] == null)) {
            return;
        }

        activity.findViewById(R.id.loading_image).setVisibility(View.GONE);

        if (activity.pipView != null) {
            activity.pipView.setOverlayBitmaps(bitmaps[0], bitmaps[1]);
        }
    }

    @Override
    public void onDownloadFailed(Exception e) {
        // The failure is passed to the main thread because handling it touches views and shows a
        // toast.
        AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new FirstSourceFailedTask(this));
    }
}
