/*
 * Stamps the preview activity's timeStampText onto the bottom-right corner of its preview bitmap
 * and swaps the stamped copy in as previewBitmap. It then rewrites the copy to the bitmap cache at
 * bitmapIoPath and posts message 2 to the activity's handler. A missing or recycled bitmap is
 * reloaded from the cache first. Message 2 is still sent when the drawing block throws.
 */
package meltavik.best.libcamera.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.galmerix.lib.io.BitmapIoCache;

import java.io.IOException;

class WatermarkRunnable implements Runnable {
    final TemplatePreviewActivity activity;

    WatermarkRunnable(TemplatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.previewBitmap == null || this.activity.previewBitmap.isRecycled()) {
            this.activity.previewBitmap = BitmapIoCache.getBitmap(this.activity.bitmapIoPath);
        }
        int picWidth = this.activity.previewBitmap.getWidth();
        int picHeight = this.activity.previewBitmap.getHeight();
        try {
            Bitmap result = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(5.0f);
            // -1 as an ARGB int is opaque white.
            paint.setColor(-1);
            // text size grows with the picture width
            int textSize = 10;
            if (picWidth >= 240 && picWidth >= 480) {
                if (picWidth < 768) {
                    textSize = 20;
                } else if (picWidth < 960) {
                    textSize = 30;
                } else if (picWidth < 1200) {
                    textSize = 40;
                } else if (picWidth < 1536) {
                    textSize = 50;
                } else if (picWidth < 1920) {
                    textSize = 60;
                } else {
                    textSize = 70;
                }
            }
            paint.setTextSize(textSize);
            int textWidth = (int) paint.measureText(this.activity.timeStampText);
            canvas.drawBitmap(this.activity.previewBitmap, 0.0f, 0.0f, paint);
            // time stamp in the bottom right corner
            canvas.drawText(this.activity.timeStampText, picWidth - textWidth - textSize / 2, picHeight - textSize / 2, paint);
            canvas.save();
            canvas.restore();
            if (this.activity.previewBitmap != null && !this.activity.previewBitmap.isRecycled()) {
                // The old bitmap is recycled here, so nothing may draw it after this point.
                this.activity.previewBitmap.recycle();
                this.activity.previewBitmap = null;
            }
            // The result is kept as the preview before the cache is touched, so a failed write
            // leaves the watermarked photo in place.
            this.activity.previewBitmap = result;
            try {
                BitmapIoCache.remove(this.activity.bitmapIoPath);
                BitmapIoCache.putBitmap(this.activity.bitmapIoPath, result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.activity.handler.sendEmptyMessage(2);
    }
}
