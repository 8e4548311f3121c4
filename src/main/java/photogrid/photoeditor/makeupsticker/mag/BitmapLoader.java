/*
 * Decodes images named by media-store content URIs on a new thread and reports them through
 * LoadCallback. The static load builds a loader, sets the callback and starts a thread running a
 * BitmapLoaderTask that receives the loader itself. loadBitmap turns one URI into a bitmap decoded
 * with size and rotated upright, and the handler is created on the constructing thread for use by
 * that task.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.List;

import org.galmerix.lib.bitmap.BgFragment;

public class BitmapLoader {

    private Context context;

    List<Uri> uris;

    private int size;

    final Handler handler;

    LoadCallback callback;

    // Reads path and orientation from the media store and returns the decoded bitmap rotated upright
    Bitmap loadBitmap(Uri uri) {

        String path = null;

        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String imgDegree;
            try {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                imgDegree = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            } finally {
                // The cursor is closed in finally before the slower decode, so it is released even
                // if reading a column throws.
                cursor.close();
            }
            if (path != null) {
                Bitmap picture = BgFragment.decodeBitmap(path, size);
                int degree = 0;
                // A null or empty orientation counts as 0 degrees; a non-numeric one makes
                // parseInt throw NumberFormatException.
                if (imgDegree != null && !"".equals(imgDegree)) {
                    degree = Integer.parseInt(imgDegree);
                }
                if (degree != 0 && picture != null) {
                    Matrix m = new Matrix();
                    int width = picture.getWidth();
                    int height = picture.getHeight();
                    m.setRotate(degree);
                    // Rotating by 90 or 270 swaps the sides: a 400x300 picture with orientation 90
                    // comes back as 300x400.
                    Bitmap rotaBitmap = Bitmap.createBitmap(picture, 0, 0, width, height, m, true);
                    // createBitmap may return its source unchanged, so the original is recycled
                    // only when a new bitmap was made, keeping the returned one usable.
                    if (picture != rotaBitmap) {
                        if (picture != null && !picture.isRecycled()) {
                            picture.recycle();
                        }
                    }

                    picture = rotaBitmap;
                }

                return picture;
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return null;
    }

    /**
     * Loads the bitmaps of the given uris on a background thread.
     */
    public static void load(Context context, List<Uri> uris, int size, LoadCallback callback) {
        BitmapLoader loader = new BitmapLoader(context, uris, size);
        loader.setCallback(callback);
        loader.start();
    }

    public static interface LoadCallback {
        void onStart();

        void onLoaded(List<Bitmap> bitmaps);

        void onFailed();
    }

    public void start() {

        Thread thread = new Thread(new BitmapLoaderTask(this));
        thread.start();
    }


    public BitmapLoader(Context context, List<Uri> uris, int size) {
        // The no-argument Handler binds to the calling thread's Looper, so the loader must be
        // built on a thread that has one, such as the main thread.
        handler = new Handler();
        this.context = context;
        this.uris = uris;
        this.size = size;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }
}
