/*
 * Turns a click into onFlipLeftRight on the bar's listener, looked up at click time; while no
 * listener is set, clicks do nothing.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarFlipLeftRightClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarFlipLeftRightClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onFlipLeftRight();
        }
    }
}
