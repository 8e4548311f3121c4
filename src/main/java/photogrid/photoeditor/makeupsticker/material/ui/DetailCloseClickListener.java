/*
 * Click handler for the detail screen's close button; it finishes that screen directly without
 * setting any result code.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
  final StickerMaterialDetail detail;

  DetailCloseClickListener(StickerMaterialDetail detail) {
    this.detail = detail;
  }

  @Override public void onClick(View v) {
    detail.finish();
  }

}
