package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarSecondClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarSecondClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onFlipLeftRight();
        }
    }
}
