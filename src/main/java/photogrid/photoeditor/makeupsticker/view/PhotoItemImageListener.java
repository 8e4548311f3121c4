/*
 * Sets a loaded thumbnail on the PhotoItemView2's image view only when the load's tag equals the
 * view's current tag. A result for an older request is dropped once the tag has changed, and so is
 * any result while the view or its tag is null.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.graphics.Bitmap;

import org.galmerix.lib.imageloader.OnImageLoadedListener;

class PhotoItemImageListener implements OnImageLoadedListener {
    final PhotoItemView2 photoItemView;

    PhotoItemImageListener(final PhotoItemView2 photoItemView) {
        this.photoItemView = photoItemView;

    }

    @Override
    public void onImageLoaded(final Bitmap imageUrlThumbBitmap, final String tag) {
        if (photoItemView.imageView == null
                || photoItemView.imageView.getTag() == null) {
            return;
        }

        if (tag.equals(photoItemView.imageView.getTag())){
            photoItemView.imageView.setImageBitmap(imageUrlThumbBitmap);
        }

    }
}
