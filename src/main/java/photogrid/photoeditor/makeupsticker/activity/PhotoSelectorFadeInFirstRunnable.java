/*
 * Runnable that fades the first hint view from opaque to transparent over 1000 ms and shows the
 * hint layout; the layout becomes visible as the fade starts, not after it.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class PhotoSelectorFadeInFirstRunnable implements Runnable {
    final SinglePhotoSelectorActivity activity;

    PhotoSelectorFadeInFirstRunnable(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ObjectAnimator.ofFloat(activity.firstHintView, "alpha", 1.0f, 0.0f).setDuration(1000).start();
        activity.hintLayout.setVisibility(View.VISIBLE);
    }
}
