/*
 * Receives the first of two online images for one splash effect. It shares a two-slot bitmap array
 * with SecondImageLoadListener and fills slot 0. Whichever listener finishes last finds both slots
 * set, so it hides the progress bar and passes the pair to the splash view for this index. A
 * failure posts LoadFailedTask to the main-thread executor.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.graphics.Bitmap;
import android.view.View;

import org.galmerix.lib.onlineImage.OnlineImageLoader;
import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;

class FirstImageLoadListener implements OnlineImageLoader.OnImageLoadListener {
    final SplashActivity activity;
    final Bitmap[] bitmaps;
    final int index;

    FirstImageLoadListener(SplashActivity activity, Bitmap[] bitmaps, int index) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.index = index;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        bitmaps[0] = bitmap;
        if (bitmaps[0] != null && bitmaps[1] != null) {
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            if (activity.splashView != null) {
                // Slot 1 is passed before slot 0 here, the same order SecondImageLoadListener
                // uses.
                activity.splashView.setEffectBitmaps(index, bitmaps[1], bitmaps[0]);
            }
        }
    }

    @Override
    public void onImageLoadFailed(Exception e) {
        AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new LoadFailedTask(this));
    }
}
