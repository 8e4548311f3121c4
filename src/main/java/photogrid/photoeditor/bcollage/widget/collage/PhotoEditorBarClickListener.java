/*
 * Click handler for the photo editor bar that stores its owner but whose onClick is empty, so
 * clicks change nothing.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarClickListener implements View.OnClickListener {
    private final ViewTemplatePhotoEditorBar owner;

    PhotoEditorBarClickListener(ViewTemplatePhotoEditorBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
