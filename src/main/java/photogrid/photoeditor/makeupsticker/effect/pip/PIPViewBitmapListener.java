/*
 * Receives a ready bitmap for an EffectPIPView, stores it in the view's displayBitmap field and
 * invalidates the view so it redraws.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.graphics.Bitmap;

import org.galmerix.lib.callback.bitmap.OnBitmapReadyListener;

class PIPViewBitmapListener implements OnBitmapReadyListener {
    final EffectPIPView pipView;

    PIPViewBitmapListener(EffectPIPView view) {
        pipView = view;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        pipView.displayBitmap = bitmap;
        pipView.invalidate();
    }
}
