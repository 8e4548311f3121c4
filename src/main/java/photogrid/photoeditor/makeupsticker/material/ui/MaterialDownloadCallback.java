/*
 * Updates the detail screen's progress bar and action button as a makeup sticker download reports
 * back. Progress is shown as a percentage in both widgets. On success the bar is hidden, the
 * button shows the apply label, and the group name is added to the makeup history. On failure the
 * button goes back to the download label and a toast appears. In both end cases the button is made
 * clickable again.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupHistoryStore;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;

class MaterialDownloadCallback implements MakeupStickerManager.MakeupDownloadCallback {
    final StickerMaterialDetail activity;

    MaterialDownloadCallback(StickerMaterialDetail parent) {
        activity = parent;
    }

    @Override
    public void onReady() {
        activity.progressBar.setVisibility(View.GONE);
        activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.secondary));
        activity.actionButton.setText(activity.getString(R.string.ui_button_apply));
        activity.actionButton.setClickable(true);
        MakeupHistoryStore.getInstance().addHistory(activity, activity.stickerGroup.getName());
    }

    @Override
    public void onProgress(int current, int total) {
        // Float division keeps fractions that integer division would drop: 3 of 12 gives 0.25,
        // times 100, cast to 25.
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
