/*
 * On an item click, stores the position as cameraIndex and then shows the fragment for that
 * position, so cameraIndex is already set when showFragment runs.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemePhotoSelectView view;

    ThemeItemClickListener(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        view.cameraIndex = position;
        view.showFragment(position);
    }
}
