/*
 * Scale callback from the collage main-op view for SingleFitOpView. Choosing a scale resets the
 * fit view's seek bar and passes the reciprocal to the listener, while the background and preview
 * callbacks do nothing.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.util.Log;
import android.widget.ImageView;

import org.galmerix.lib.collagelib.model.CollageInfo;
import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.makeupsticker.collage.view.mainOp.CollageMainOpView;

class SingleFitScaleListener implements CollageMainOpView.ScaleCallback {
    final SingleFitOpView singleFitOp;

    SingleFitScaleListener(final SingleFitOpView singleFitOp) {
        this.singleFitOp = singleFitOp;
    }

    @Override
    public void onScaleSelected(float scale) {
        if (singleFitOp.fitView != null)
            singleFitOp.fitView.resetSeekBar();
        if (singleFitOp.listener != null)
            singleFitOp.listener.onScale(1f / scale);
        Log.i("luca", "onLayoutScale:" + scale);
    }

    @Override
    public void onBackgroundSelected(final BMWBRes background) {

    }

    @Override
    public void loadPreview(final ImageView imageView, final CollageInfo preview) {

    }
}
