/*
 * Forwards the bitmap that FilterApplier produces to the listener of the CurveAdjustBar, reached
 * through the owning ApplyClickListener.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.graphics.Bitmap;

import org.galmerix.lib.task.callback.OnBitmapResultListener;

class ApplyResultCallback implements OnBitmapResultListener {
    final ApplyClickListener owner;

    ApplyResultCallback(ApplyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapResult(Bitmap bitmap) {
        owner.bar.barListener.onBitmapReady(bitmap);
    }
}
