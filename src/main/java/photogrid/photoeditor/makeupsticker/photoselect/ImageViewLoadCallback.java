/*
 * Bitmap load callback that sets each loaded bitmap on the ImageView captured at construction, so
 * one instance belongs to one target view.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.galmerix.lib.bitmap.BitmapLoadCallback;

class ImageViewLoadCallback implements BitmapLoadCallback {
    final ImageView imageView;
    final PhotoGalleryAdapter adapter;
    ImageViewLoadCallback(PhotoGalleryAdapter galleryAdapter,ImageView iv){
        adapter=galleryAdapter;
        imageView=iv;
    }
    @Override
    public void onImageLoaded(Bitmap bitmap, String path) {
        imageView.setImageBitmap(bitmap);
    }
}
