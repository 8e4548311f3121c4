/*
 * Click handler for the preview after a finished download; it finishes the activity with a result.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DownloadProgressListener outer;

    RetryClickListener(DownloadProgressListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.finishWithResult();
    }
}
