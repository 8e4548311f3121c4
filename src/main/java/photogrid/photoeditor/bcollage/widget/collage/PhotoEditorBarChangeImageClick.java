/*
 * Relays a click to the photo editor bar's listener as onChangeImage; the listener field is read
 * on each click, and a null one drops it.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarChangeImageClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarChangeImageClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onChangeImage();
        }
    }
}
