/*
 * Draws a splash effect by stacking four bitmaps: a full picture, an effect picture, a frame mask
 * and an overlay. The applied flag decides which picture is the background and which is composited
 * against the frame. drawScaled fits everything to the canvas width, and drawFullSize uses the
 * view's own matrices. Both borrow the view's shared paint.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

class FullScreenEffectDrawer implements SplashEffectView.EffectDrawer {
    final SplashEffectView view;

    FullScreenEffectDrawer(SplashEffectView view) {
        this.view = view;
    }

    @Override
    public void drawScaled(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // This is the ratio of canvas width to image width. Both matrices are copies, so
        // post-scaling them maps image coordinates onto the canvas without changing the view's own
        // matrices.
        float scale = canvasWidth / view.imageWidth;
        Matrix matrix = new Matrix();
        matrix.set(view.baseMatrix);
        Matrix maskMatrix = new Matrix();
        maskMatrix.set(view.maskMatrix);
        matrix.postScale(scale, scale);
        maskMatrix.postScale(scale, scale);

        // This is the background pass. When not applied, the full picture is stretched over the
        // whole canvas; when applied, the effect picture is drawn through the scaled matrix
        // instead.
        if (!view.applied) {
            if (view.fullBitmap != null && !view.fullBitmap.isRecycled()) {
                canvas.drawBitmap(view.fullBitmap, null,
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), view.paint);
                view.paint.setColorFilter(null);
            }
        } else if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            canvas.drawBitmap(view.effectBitmap, matrix, view.paint);
            view.paint.setColorFilter(null);
        }

        // The offscreen layer makes the xfermode below composite only against the frame drawn into
        // it, not against the background.
        int saveCount = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null,
                Canvas.ALL_SAVE_FLAG);

        if (view.frameBitmap != null && !view.frameBitmap.isRecycled()) {
            canvas.drawBitmap(view.frameBitmap, maskMatrix, view.paint);
        }

        // This is the foreground pass, the reverse of the background choice. The other picture
        // goes through the xfermode over the frame, so the frame's pixels decide where it shows.
        if (view.applied) {
            if (view.fullBitmap != null && !view.fullBitmap.isRecycled()) {
                view.paint.setXfermode(view.xfermode);
                canvas.drawBitmap(view.fullBitmap, null,
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), view.paint);
                view.paint.setColorFilter(null);
                // The paint is shared, so the xfermode is cleared here; otherwise the overlay and
                // later draws would be composited with it.
                view.paint.setXfermode(null);
            }
        } else if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            view.paint.setXfermode(view.xfermode);
            canvas.drawBitmap(view.effectBitmap, matrix, view.paint);
            view.paint.setColorFilter(null);
            view.paint.setXfermode(null);
        }

        // The layer is merged before the overlay, so the overlay sits on top and is not masked.
        canvas.restoreToCount(saveCount);
        if (view.overlayBitmap != null && !view.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(view.overlayBitmap, maskMatrix, view.paint);
        }
    }

    @Override
    public void drawFullSize(Canvas canvas) {
        // These are the same passes as drawScaled, but with unscaled matrices and a layer bounded
        // by the image size. The full picture is still stretched to the canvas bounds.
        if (!view.applied) {
            if (view.fullBitmap != null && !view.fullBitmap.isRecycled()) {
                canvas.drawBitmap(view.fullBitmap, null,
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), view.paint);
                view.paint.setColorFilter(null);
            }
        } else if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            canvas.drawBitmap(view.effectBitmap, view.baseMatrix, view.paint);
            view.paint.setColorFilter(null);
        }

        int saveCount = canvas.saveLayer(0, 0, view.imageWidth, view.imageHeight, null,
                Canvas.ALL_SAVE_FLAG);

        if (view.frameBitmap != null && !view.frameBitmap.isRecycled()) {
            canvas.drawBitmap(view.frameBitmap, view.maskMatrix, view.paint);
        }

        if (view.applied) {
            if (view.fullBitmap != null && !view.fullBitmap.isRecycled()) {
                view.paint.setXfermode(view.xfermode);
                canvas.drawBitmap(view.fullBitmap, null,
                        new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), view.paint);
                view.paint.setColorFilter(null);
                view.paint.setXfermode(null);
            }
        } else if (view.effectBitmap != null && !view.effectBitmap.isRecycled()) {
            view.paint.setXfermode(view.xfermode);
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
