package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarFifthClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarFifthClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onRotateLeft();
        }
    }
}
