/*
 * Shows a thumbnail once its bitmap has loaded. It sets the bitmap on the captured holder's image
 * view and makes that view visible.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

import android.graphics.Bitmap;
import android.view.View;

import org.galmerix.lib.resource.OnBitmapLoadedListener;

class ThumbBitmapCallback implements OnBitmapLoadedListener {
    final ThumbAdapter.ThumbViewHolder holder;

    ThumbBitmapCallback(ThumbAdapter.ThumbViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        holder.imageView.setImageBitmap(bitmap);
        holder.imageView.setVisibility(View.VISIBLE);
    }
}
