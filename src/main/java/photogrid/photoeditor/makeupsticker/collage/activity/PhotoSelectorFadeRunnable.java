package photogrid.photoeditor.makeupsticker.collage.activity;

import android.animation.ObjectAnimator;
import android.view.View;

/** Fades out the left panel of the photo selector and shows the right panel. */
class PhotoSelectorFadeRunnable implements Runnable {
    PhotoSelectorFadeRunnable(CollagePhotoSelector selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        // The fade lasts 1000 ms from opaque to transparent. The right panel appears at once, not
        // after the fade. leftPanel keeps its visibility and layout space at alpha 0.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(selector.leftPanel, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(1000L);
        fadeOut.start();
        selector.rightPanel.setVisibility(View.VISIBLE);
    }

    final CollagePhotoSelector selector;
}
