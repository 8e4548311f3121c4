/*
 * Click handler that clears the view's selection through clearAll and does nothing while no URI
 * has been picked.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class ThemeDoneClickListener implements View.OnClickListener {
    final ThemePhotoSelectView view;

    ThemeDoneClickListener(ThemePhotoSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.uris.size() == 0) {
            return;
        } else {
            view.clearAll();
        }
    }
}
