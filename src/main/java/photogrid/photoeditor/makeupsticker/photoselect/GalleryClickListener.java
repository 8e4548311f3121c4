/*
 * Opens the activity's choose bar when the gallery control is tapped.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final PhotoSelectActivity owner;

    GalleryClickListener(PhotoSelectActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        owner.chooseBar.show();
    }
}
