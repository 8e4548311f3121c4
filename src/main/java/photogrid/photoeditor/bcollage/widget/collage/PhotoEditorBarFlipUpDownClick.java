/*
 * Click handler that calls onFlipUpDown on the owning bar's listener; when no listener is set, the
 * click is dropped.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarFlipUpDownClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarFlipUpDownClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onFlipUpDown();
        }
    }
}
