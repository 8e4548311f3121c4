/*
 * When the photo button is clicked, logs the click, appends "_photo" to the activity's current
 * save path, and then opens the photo selection panel.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class ThemeActivityPhotoClickListener implements View.OnClickListener {

    final ThemeActivity activity;

    ThemeActivityPhotoClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ThemeActivity.logBottomClick(activity, "photo");

        activity.setSavePath(activity.getSavePath() + "_photo");


        activity.showPhotoSelectPanel();

    }
}
