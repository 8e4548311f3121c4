/*
 * Click handler that calls setupSelectorFilter on the owning bar; unlike its sibling handlers, it
 * checks for no listener first.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarResetClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarResetClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setupSelectorFilter();
    }
}
