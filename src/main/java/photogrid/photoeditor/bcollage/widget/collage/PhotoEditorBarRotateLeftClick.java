/*
 * Turns a click into onRotateLeft on the bar's listener, read at click time; a click with no
 * listener set is ignored.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarRotateLeftClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarRotateLeftClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onRotateLeft();
        }
    }
}
