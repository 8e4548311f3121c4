/*
 * Sizes dragSnapView2 to the collage view's current width and height and then redraws it. Because
 * it reads getWidth and getHeight, it gives useful sizes only after collageView has been laid out;
 * before that both are 0.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.widget.FrameLayout;

/** Updates the preview drag container size to match the collage view. */
class PreviewLayoutUpdater implements Runnable {
    PreviewLayoutUpdater(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires dragSnapView2's layout params to be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.dragSnapView2.getLayoutParams();
        lp.width = activity.collageView.getWidth();
        lp.height = activity.collageView.getHeight();
        activity.dragSnapView2.setLayoutParams(lp);
        activity.dragSnapView2.invalidate();
    }

    final CollageActivity activity;
}
