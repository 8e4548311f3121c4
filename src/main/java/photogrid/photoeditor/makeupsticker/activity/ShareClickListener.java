/*
 * Prepares the painted result for sharing. It records whether controls are enabled, takes the
 * view's result bitmap, caches it under a fixed key, then passes it to onBitmapLoaded. Without a
 * splash view nothing happens.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

import org.galmerix.lib.io.BitmapIoCache;

class ShareClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    ShareClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.colorSplashView != null) {
            activity.controlEnabled = activity.colorSplashView.isControlEnabled();
            activity.previewBitmap = activity.colorSplashView.getResultBitmap();
            BitmapIoCache.putBitmap("colorphoto_share_img", activity.previewBitmap);
            activity.onBitmapLoaded(activity.previewBitmap);
        }
    }
}
