/*
 * Draws a splash effect that uses one effect bitmap twice. It is drawn once as the background and
 * once, through the xfermode, against the frame inside an offscreen layer. The colour filter goes
 * on only one of the two copies, and the applied flag picks which. The overlay is drawn last, and
 * the shared paint's filter and xfermode are reset after each draw.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.graphics.Canvas;
import android.graphics.Matrix;

class ScaledEffectDrawer implements SplashEffectView.EffectDrawer {
    final SplashEffectView view;

    ScaledEffectDrawer(SplashEffectView view) {
        this.view = view;
    }

    @Override
    public void drawScaled(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // This is the ratio of canvas width to image width. The matrices are copies, so
        // post-scaling them leaves the view's own matrices unchanged.
        float scale = canvasWidth / view.imageWidth;
        Matrix matrix = new Matrix();
        matrix.set(view.baseMatrix);
        Matrix maskMatrix = new Matrix();
        maskMatrix.set(view.maskMatrix);
        matrix.postScale(scale, scale);
        maskMatrix.postScale(scale, scale);

        if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            // When not applied, the background copy gets the filter.
            if (!view.applied) {
                view.paint.setColorFilter(view.colorFilter);
            }
            canvas.drawBitmap(view.effectBitmap, matrix, view.paint);
            view.paint.setColorFilter(null);
        }

        int saveCount = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null,
                Canvas.ALL_SAVE_FLAG);

        if (view.frameBitmap != null && !view.frameBitmap.isRecycled()) {
            canvas.drawBitmap(view.frameBitmap, maskMatrix, view.paint);
        }

        if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            view.paint.setXfermode(view.xfermode);
            // When applied, the framed copy gets the filter instead.
            if (view.applied) {
                view.paint.setColorFilter(view.colorFilter);
            }
            canvas.drawBitmap(view.effectBitmap, matrix, view.paint);
            view.paint.setColorFilter(null);
            view.paint.setXfermode(null);
        }

        // The layer is merged before the overlay, so the xfermode compositing does not touch the
        // overlay.
        canvas.restoreToCount(saveCount);
        if (view.overlayBitmap != null && !view.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(view.overlayBitmap, maskMatrix, view.paint);
        }
    }

    @Override
    public void drawFullSize(Canvas canvas) {
        if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            if (!view.applied) {
                view.paint.setColorFilter(view.colorFilter);
            }
            canvas.drawBitmap(view.effectBitmap, view.baseMatrix, view.paint);
            view.paint.setColorFilter(null);
        }

        int saveCount = canvas.saveLayer(0, 0, view.imageWidth, view.imageHeight, null,
                Canvas.ALL_SAVE_FLAG);

        // Unlike drawScaled, this method draws the frame only when the effect bitmap exists. Its
        // layer spans the image size rather than the canvas.
        if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            if (view.frameBitmap != null && !view.frameBitmap.isRecycled()) {
                canvas.drawBitmap(view.frameBitmap, view.maskMatrix, view.paint);
            }
            view.paint.setXfermode(view.xfermode);
            if (view.applied) {
                view.paint.setColorFilter(view.colorFilter);
            }
            canvas.drawBitmap(view.effectBitmap, view.baseMatrix, view.paint);
            view.paint.setColorFilter(null);
            view.paint.setXfermode(null);
        }

        canvas.restoreToCount(saveCount);
        if (view.overlayBitmap != null && !view.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(view.overlayBitmap, view.maskMatrix, view.paint);
        }
    }
}
