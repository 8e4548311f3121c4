/*
 * Click handler that opens the camera through the view's openCamera.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class ThemeViewClickListener implements View.OnClickListener {
    final ThemePhotoSelectView view;

    ThemeViewClickListener(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openCamera();
    }
}
