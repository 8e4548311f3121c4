/*
 * Receives StickerStore download callbacks for one StickerMaterialDetailActivity and drives its
 * hint button and progress bar. The button shows percentage text while the download runs, the
 * Apply state on success and an error message on failure.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.view.View;
import android.widget.Toast;

import com.solrario.libstickercollage.R;
import com.solrario.libstickercollage.stickervertical.sticker.StickerStatistics;
import com.solrario.libstickercollage.stickervertical.sticker.StickerStore;

class DownloadListener implements StickerStore.StickerDownloadCallback {
    final StickerMaterialDetailActivity activity;

    DownloadListener(StickerMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.downloaded = true;
        activity.progressBar.setVisibility(View.GONE);
        activity.hintView.setBackgroundColor(activity.getResources().getColor(R.color.app_theme_color));
        activity.hintView.setText(activity.getString(R.string.material_apply));//下载完成后显示Apply
        // Clicks were disabled when the download started. Turning them back on lets the next tap
        // take the already-downloaded branch of onClick.
        activity.hintView.setClickable(true);
        StickerStatistics.getInstance().recordApply(activity, activity.stickerGroup.getName());
    }

    @Override
    public void onProgress(int position, int total) {
        // Whole percent done, truncated: position 3 of total 8 gives 37.
        int every = (int) (((float) position / (float) total) * 100);
        activity.progressBar.setProgress(every);
        String progress = String.valueOf(every) + "%";
        activity.hintView.setText(progress);
    }

    @Override
    public void error() {
        activity.hintView.setText(activity.getString(R.string.data_error));
        Toast.makeText(activity, "download error", Toast.LENGTH_SHORT).show();
        // Enables the button again so the user can tap to retry.
        activity.hintView.setClickable(true);
    }
}
