/*
 * Click handler that forwards to onHideFilterClicked on the owning bar's listener. It reads the
 * field at click time, so a listener set later still applies.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarHideFilterClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarHideFilterClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onHideFilterClicked();
        }
    }
}
