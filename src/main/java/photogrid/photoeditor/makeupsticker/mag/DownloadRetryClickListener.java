/*
 * Click handler that reaches the activity through the failure listener and its handler, then
 * finishes it with a result.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class DownloadRetryClickListener implements View.OnClickListener {
    final DownloadFailureListener outer;

    DownloadRetryClickListener(DownloadFailureListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.activity.finishWithResult();
    }
}
