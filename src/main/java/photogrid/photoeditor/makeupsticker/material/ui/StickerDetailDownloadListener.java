/*
 * Relays sticker group download events from StickerManager to the detail screen through its
 * package-visible progress bar and action button. Progress shows a percentage on both. Completion
 * hides the bar, re-enables the button and adds the group name to the recent sticker store. An
 * error re-enables the button and shows a short toast.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;

class StickerDetailDownloadListener implements StickerManager.DownloadListener {
  final StickerMaterialDetail detail;

  StickerDetailDownloadListener(StickerMaterialDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onComplete() {
    detail.progressBar.setVisibility(View.GONE);
    detail.actionButton.setBackgroundColor(detail.getResources().getColor(2131099686));
    detail.actionButton.setText(detail.getString(2131689913));
    detail.actionButton.setClickable(true);
    RecentStickerStore.getInstance().addRecent(detail, detail.stickerGroup.getName());
  }

  @Override
  public void onProgress(int item, int itemNumber) {
    // Float division keeps the fraction: 1 of 4 items gives 0.25 × 100 = 25, shown as 25%.
    int pro = (int) ((float) item / itemNumber * 100);
    detail.progressBar.setProgress(pro);
    String txt = String.valueOf(pro) + "%";
    detail.actionButton.setText(txt);
  }

  @Override
  public void error() {
    detail.actionButton.setText(detail.getString(2131689731));
    Toast.makeText(detail, "download error", Toast.LENGTH_SHORT).show();
    detail.actionButton.setClickable(true);
  }
}
