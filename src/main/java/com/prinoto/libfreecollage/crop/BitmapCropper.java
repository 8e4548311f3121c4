package com.prinoto.libfreecollage.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.media.BitmapDecoder;

/**
 * Reads the picked photos off the main thread, each no larger than cropSize on its longer side.
 * The listener hears onCropStart, then onCropSuccess with the photos that could be read (in
 * order), then onCropEnd, all on the main thread.
 */
public class BitmapCropper {

    public interface OnCropListener {
        void onCropStart();

        void onCropSuccess(List<Bitmap> bitmaps);

        void onCropEnd();
    }

    public static void crop(Context context, final List<Uri> uris, final int cropSize, final OnCropListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onCropStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                for (Uri uri : uris) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapDecoder.decode(appContext, uri, cropSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCropSuccess(bitmaps);
                        listener.onCropEnd();
                    }
                });
            }
        }).start();
    }
}
