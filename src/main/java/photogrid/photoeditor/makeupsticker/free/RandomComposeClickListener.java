/*
 * Picks a new compose layout at random while avoiding the current index, then resets, lays out and
 * redraws the free view at the canvas size.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

import java.util.Random;

class RandomComposeClickListener implements View.OnClickListener {
    final TemplateFreeCollageActivityNew activity;

    RandomComposeClickListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissEditorBar();
        Random random = new Random();
        int len = activity.freeView.getStickerFreeCount();
        int current = activity.freeView.getComposeIndex();
        int result = 0;

        // With more than one sticker the draw is 0 to 4, and a draw equal to the current index
        // moves up by one; for example, current 4 and draw 4 give 5.
        if (len > 1) {
            result = random.nextInt(5);
            if (result == current) {
                result += 1;
                if (result > 5) {
                    result -= 2;
                }
            }
        } else {
            // With one sticker or none the draw is 0 or 1; for example, current 1 and draw 1 give
            // 2.
            result = random.nextInt(2);
            if (result == current) {
                result += 1;
                if (result > 2) {
                    result -= 2;
                }
            }
        }

        activity.freeView.setComposeIndex(result);
        activity.freeView.resetCompose();
        activity.freeView.layoutCompose(activity.canvasWidth, activity.canvasHeight);
        activity.freeView.invalidate();
    }
}
