package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

/**
 * Click handler that only triggers the owning ThemeActivity's saveImage.
 */
class ToggleClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    ToggleClickListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.saveImage();
    }
}
