package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarThirdClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarThirdClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing and nothing is queued.
        if (bar.listener != null) {
            bar.listener.onFlipUpDown();
        }
    }
}
