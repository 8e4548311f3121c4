/*
 * Callback for an image resource load: on success the bitmap becomes the template view's resource
 * image, and on failure a long toast is shown and the view is left unchanged.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import org.galmerix.lib.resource.BMWBImageRes;

class ImageResLoadListener implements BMWBImageRes.OnResImageLoadListener {
    final TemplateCollageNewActivity activity;

    ImageResLoadListener(TemplateCollageNewActivity templateCollageNewActivity) {
        this.activity = templateCollageNewActivity;
    }

    @Override
    public void onImageLoadFail() {
        Toast.makeText(this.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageLoadSuccess(Bitmap bitmap) {
        this.activity.templateView.setResImage(bitmap);
    }
}
