/*
 * Click listener for the share screen's compare overlay; a tap shrinks the enlarged photo back
 * through animateToFit.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class ShareCompareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareCompareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateToFit();
    }
}
