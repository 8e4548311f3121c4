/*
 * Click handler that makes the material library finish through finishWithResult, setting its
 * result code before closing.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final MaterialLibraryActivity activity;

  BackClickListener(MaterialLibraryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finishWithResult();
  }

}
