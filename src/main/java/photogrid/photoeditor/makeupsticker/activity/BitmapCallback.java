/*
 * Forwards a bitmap produced by a background task to the color splash activity, which takes it as
 * its new source image through setSourceBitmap.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.graphics.Bitmap;

import org.galmerix.lib.task.BitmapResultListener;

class BitmapCallback implements BitmapResultListener {
    final ColorSplashActivity activity;

    BitmapCallback(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        activity.setSourceBitmap(bitmap);
    }
}
