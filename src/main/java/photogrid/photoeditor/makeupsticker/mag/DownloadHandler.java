/*
 * Moves the progress bar by two for each timer message until the 35th, then stops the timer and
 * starts the real download with a DownloadFailureListener.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final DownloadActivity activity;

    DownloadHandler(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.progress++;
            // Ticks 1 to 34 show 2 to 68; the 35th tick cancels the timer instead of drawing 70.
            if (activity.progress < 35) {
                activity.progressView.setProgress(activity.progress * 2);
            } else {
                activity.timer.cancel();
                activity.downloader.download(activity, activity.magRes, new DownloadFailureListener(this));
            }
        }
        super.handleMessage(msg);
    }
}
