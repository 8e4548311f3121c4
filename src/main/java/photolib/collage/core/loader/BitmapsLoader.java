package photolib.collage.core.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.bitmap.BitmapUtil;

/**
 * Decodes a list of photos off the main thread, each no larger than a given size on its longer
 * side, and reports on the main thread: onLoadStart, then onBitmapsLoaded with the photos in
 * order (photos that can't be read are left out), or onLoadError when the decoding failed.
 */
public class BitmapsLoader {

    public interface LoadListener {
        void onLoadStart();

        void onBitmapsLoaded(List<Bitmap> bitmaps);

        void onLoadError();
    }

    public static void load(Context context, final List<Uri> uris, final int maxSize, final LoadListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onLoadStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                boolean failed = false;
                try {
                    for (Uri uri : uris) {
                        Bitmap bitmap = BitmapUtil.loadSampledBitmap(appContext, uri, maxSize);
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    failed = true;
                }
                final boolean error = failed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error) {
                            for (Bitmap bitmap : bitmaps) {
                                bitmap.recycle();
                            }
                            listener.onLoadError();
                        } else {
                            listener.onBitmapsLoaded(bitmaps);
                        }
                    }
                });
            }
        }).start();
    }
}
