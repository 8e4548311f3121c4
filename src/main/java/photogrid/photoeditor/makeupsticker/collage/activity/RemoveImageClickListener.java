/*
 * On click, takes the snap image out of its container, blanks and hides the view, and recycles and
 * drops the snap bitmap.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.View;

/** Click listener for removing the snap image. */
class RemoveImageClickListener implements View.OnClickListener {
    RemoveImageClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // removeView runs before the null check on snapImage. The view is emptied and hidden as
        // well as detached.
        activity.snapContainer.removeView(activity.snapImage);
        if (activity.snapImage != null) {
            activity.snapImage.setImageBitmap(null);
            activity.snapImage.setVisibility(View.INVISIBLE);
        }
        // The isRecycled check stops a second recycle. The field is set to null in every case, so
        // later code sees no bitmap.
        if (activity.snapBitmap != null && !activity.snapBitmap.isRecycled()) {
            activity.snapBitmap.recycle();
        }
        activity.snapBitmap = null;
    }

    final CollageActivity activity;
}
