/*
 * Updates the detail screen's progress bar and action button as a sticker download reports back.
 * Progress is shown as a percentage in both widgets. On completion the bar is hidden, the button
 * shows the apply label, and the group name is added to the recent sticker store. On failure the
 * button goes back to the download label and a toast appears. In both end cases the button is made
 * clickable again.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;

class StickerDownloadCallback implements StickerManager.DownloadListener {
    final StickerMaterialDetail activity;

    StickerDownloadCallback(StickerMaterialDetail parent) {
        activity = parent;
    }

    @Override
    public void onComplete() {
        activity.progressBar.setVisibility(View.GONE);
        activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.secondary));
        activity.actionButton.setText(activity.getString(R.string.ui_button_apply));
        activity.actionButton.setClickable(true);
        RecentStickerStore.getInstance().addRecent(activity, activity.stickerGroup.getName());
    }

    @Override
    public void onProgress(int current, int total) {
        // Float division keeps fractions: 5 of 20 gives 0.25, times 100, cast to 25.
        int percent = (int) (((float) current / total) * 100.0F);
        activity.progressBar.setProgress(percent);
        activity.actionButton.setText(percent + "%");
    }

    @Override
    public void error() {
        activity.actionButton.setText(activity.getString(R.string.ui_button_download));
        Toast.makeText(activity, "download error", Toast.LENGTH_SHORT).show();
        activity.actionButton.setClickable(true);
    }
}
