/*
 * Reports a resource download to the activity: progress as a percentage on the bar, success by
 * marking it done and making a tap on the preview finish with a result, and errors as a toast.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;
import android.widget.Toast;

class DownloadProgressListener implements MagResourceStore.MagDownloadListener {
    final DownloadActivity activity;

    DownloadProgressListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.downloadDone = true;
        activity.previewImage.setVisibility(View.VISIBLE);
        activity.previewImage.setOnClickListener(new RetryClickListener(this));
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int load, int total) {
        // Float division keeps the fraction: 512 of 1024 gives 50, and the cast truncates, so 1023
        // of 1024 gives 99.
        int p = (int) ((float) load / total * 100);
        activity.progressView.setProgress(p);
    }

    @Override
    public void error() {
        Toast.makeText(activity, "download error", Toast.LENGTH_SHORT).show();
    }
}
