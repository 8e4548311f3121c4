/*
 * Runs after the 1500 ms delay: it dismisses the progress dialog, shows the loaded save ad, then
 * saves the bitmap that was captured when processBitmap posted the task.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.graphics.Bitmap;

import ads.sdk.core.AdRegistry;

class SaveAfterAdTask implements Runnable {
    final FreeCollageActivity activity;
    final Bitmap bitmap;

    SaveAfterAdTask(FreeCollageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.dismissProcessDialog();
        AdRegistry.showAd(activity.saveAd);
        activity.saveBitmap(bitmap);
    }
}
