/*
 * Relays makeup download events from MakeupStickerManager to the detail screen, writing its
 * package-visible progress bar and action button directly. Progress moves the bar and shows a
 * percentage on the button. Completion hides the bar, re-enables the button and adds the group
 * name to the makeup history. An error re-enables the button and shows a toast.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;
import android.widget.Toast;

import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupHistoryStore;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;

class MakeupDetailDownloadListener implements MakeupStickerManager.MakeupDownloadCallback {

  final StickerMaterialDetail detail;

  MakeupDetailDownloadListener(StickerMaterialDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onReady() {
    detail.progressBar.setVisibility(View.GONE);
    detail.actionButton.setBackgroundColor(detail.getResources().getColor(2131099686));
    detail.actionButton.setText(detail.getString(2131689913));
    detail.actionButton.setClickable(true);
    MakeupHistoryStore.getInstance().addHistory(detail, detail.stickerGroup.getName());
  }

  @Override
  public void onProgress(int item, int itemNumber) {
    // Float division keeps the fraction before scaling and the cast truncates: 2 of 3 items gives
    // 66, shown as 66%.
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
