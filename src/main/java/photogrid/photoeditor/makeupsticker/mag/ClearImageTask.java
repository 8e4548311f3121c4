/*
 * A Runnable that hides the activity's flying image view, detaches its bitmap, and then recycles
 * and clears flyBitmap.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class ClearImageTask implements Runnable {
    final RecycleAnimationListener outer;

    ClearImageTask(RecycleAnimationListener recycleAnimationListener) {
        this.outer = recycleAnimationListener;
    }

    @Override
    public void run() {
        this.outer.activity.flyImage.setVisibility(View.GONE);
        // The bitmap is detached from the view before it is recycled, so the view never draws a
        // recycled bitmap.
        this.outer.activity.flyImage.setImageBitmap(null);
        if (this.outer.activity.flyBitmap != null && !this.outer.activity.flyBitmap.isRecycled()) {
            this.outer.activity.flyBitmap.recycle();
            this.outer.activity.flyBitmap = null;
        }
    }
}
