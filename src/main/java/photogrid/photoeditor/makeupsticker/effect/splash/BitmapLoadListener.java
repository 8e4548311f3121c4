package photogrid.photoeditor.makeupsticker.effect.splash;

import android.graphics.Bitmap;

import photogrid.photoeditor.makeupsticker.view.BitmapCallback;
import org.galmerix.lib.io.BitmapFileCache;

class BitmapLoadListener implements BitmapCallback {
    final SplashActivity activity;

    BitmapLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null or recycled bitmap skips setup, but dismissProcessDialog is called in every case.
        if (bitmap != null && !bitmap.isRecycled()) {
            activity.sourceBitmap = bitmap;
            // The size is taken before onPlaceholder runs. The cached copy is saved after
            // it, before the blur.
            activity.viewWidth = bitmap.getWidth();
            activity.viewHeight = bitmap.getHeight();
            activity.onPlaceholder();
            BitmapFileCache.save("xsplash_ori_img", activity.sourceBitmap);
            activity.applyBlurEffect();
        }
        activity.dismissProcessDialog();
    }
}
