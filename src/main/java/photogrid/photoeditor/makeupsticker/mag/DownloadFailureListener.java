package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;
import android.widget.Toast;

/**
 * Listens to the real download that follows the timer progress. On success it swaps the progress
 * bar for a preview that finishes the activity.
 */
class DownloadFailureListener implements MagResourceStore.MagDownloadListener {
    final DownloadHandler outer;

    DownloadFailureListener(DownloadHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        outer.activity.previewImage.setVisibility(View.VISIBLE);
        outer.activity.previewImage.setOnClickListener(new DownloadRetryClickListener(this));
        outer.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int load, int total) {
        int p = (int) ((float) load / total * 100);
        // The bar is drawn only when progress computes to 70 or more. Lower values leave it where
        // the timer put it, at most 34*2 = 68.
        if (p >= 70) {
            outer.activity.progressView.setProgress(p);
        }
    }

    @Override
    public void error() {
        Toast.makeText(outer.activity, "download error", Toast.LENGTH_SHORT).show();
    }
}
